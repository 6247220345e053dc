/*
 * Edits the user's nickname. The current value comes in as an intent extra, the text field limits
 * input through ChineseLengthFilter(12), and the confirm menu action sends the trimmed text to
 * UserService.saveNickName. That request runs on the io scheduler, and ModifyNickNameSubscriber
 * handles its result on the main thread.
 */
package com.didichuxing.internalapp.ui.activity;

import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.UserService;
import com.didichuxing.internalapp.utils.ChineseLengthFilter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyNickNameActivity extends BaseActivity {
    private String nickName;
    @Bind({R.id.etNickName})
    EditText etNickName;

    @Override
    final protected void initViews() {
        this.nickName = getIntent().getStringExtra("intent_key_modify_nick_name");
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new ChineseLengthFilter(12);
        // setFilters replaces any filters set in the layout. It runs before setText, so the
        // starting nickname passes through the same filter.
        this.etNickName.setFilters(filters);
        this.etNickName.setText(this.nickName);
        // Puts the cursor at the end of the text; with no extra the text is empty and the cursor
        // sits at 0.
        this.etNickName.setSelection(this.etNickName.getText().length());
        setToolbarNavigationIcon(R.drawable.icon_close);
        setNavigationClickListener(new ModifyNickNameCloseListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_confirm:
                // Leading and trailing spaces are dropped, and a blank entry is sent as an empty
                // string.
                String newNickName = this.etNickName.getText().toString().trim();
                ApiService.INSTANCE.getApiService(UserService.class).saveNickName(newNickName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModifyNickNameSubscriber(this));
                break;
        }
        // Returns true for every item, so the base class never handles a menu selection here.
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }
}
