/*
 * A search box built from an inflated search_widget layout, holding an AutoCompleteTextView and a
 * clear icon. Callers read, set or clear the text and attach text watchers through it.
 */
package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.didichuxing.internalapp.R;

public class SearchView extends LinearLayout {
    private AutoCompleteTextView searchInput;
    private ImageView clearIcon;

    public SearchView(Context context) {
        super(context);
        initView(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.search_widget, this, true);
        searchInput = (AutoCompleteTextView) root.findViewById(R.id.search_input);
        // Suggestions appear after a single typed character.
        searchInput.setThreshold(1);

        clearIcon = (ImageView) root.findViewById(R.id.search_clear);

        // The click listener receives this view, so it can act through the public methods here.
        clearIcon.setOnClickListener(new SearchClickListener(this));
    }

    public final String getText() {
        return searchInput.getText().toString();
    }

    public final void addTextWatcher(TextWatcher textWatcher) {
        searchInput.addTextChangedListener(textWatcher);
    }

    public final void clearText() {
        searchInput.setText("");
    }

    public void setClearIconVisible(int visible) {
        clearIcon.setVisibility(visible);
    }

    public void setText(String text) {
        searchInput.setText(text);
        // The cursor moves to the end of the new text; text must not be null, since its length is
        // read.
        searchInput.setSelection(text.length());
    }
}
