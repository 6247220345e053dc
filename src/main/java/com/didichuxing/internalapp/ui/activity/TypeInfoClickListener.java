/*
 * Opens TypeInfoListActivity from MainActivity for a result under request code 100, so the result
 * returns through MainActivity's onActivityResult with that code.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;
import android.view.View;

final class TypeInfoClickListener implements View.OnClickListener {
    private MainActivity activity;
    TypeInfoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, TypeInfoListActivity.class);
        this.activity.startActivityForResult(intent, 100);
    }
}
