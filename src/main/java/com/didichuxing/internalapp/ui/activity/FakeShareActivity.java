/*
 * Shares the title, description, icon and url passed as extras through App.share as soon as the
 * activity is created. It calls App.clearShareCallback when destroyed. Without extras nothing is
 * shared, and Back simply closes the screen.
 */
package com.didichuxing.internalapp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.ui.callback.ShareResultListener;

public class FakeShareActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_share);

        if (this.getIntent() != null && this.getIntent().getExtras() != null)
        {
            Bundle args = this.getIntent().getExtras();
            String title = args.getString("title");
            String icon = args.getString("icon");
            String description = args.getString("description");
            String url = args.getString("url");

            // App.share takes the description before the icon, which is not the order the extras
            // are read in.
            App.share(title, description, icon, url, new ShareResultListener(this, true));
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        App.clearShareCallback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the screen directly and consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
