/*
 * Opens a colleague's profile from a search result row, passing the colleague's mail under
 * intent_key_email.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;

import com.didichuxing.internalapp.model.SearchResult.SearchItem;
import com.didichuxing.internalapp.ui.activity.SearchActivity;
import com.didichuxing.internalapp.ui.activity.UserDataActivityForColleague;
import com.didichuxing.internalapp.utils.AppUtils;

final class ColleagueClickListener implements View.OnClickListener {
    private SearchResultAdapter adapter;
    private SearchItem searchItem;
    private ImageView avatar;

    ColleagueClickListener(SearchResultAdapter adapter, SearchItem searchItem, ImageView avatar) {
        this.adapter = adapter;
        this.searchItem = searchItem;
        this.avatar = avatar;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserDataActivityForColleague.class);
        intent.putExtra("intent_key_email", searchItem.mail);
        // On Lollipop and later, the avatar is shared into the new screen under the transition
        // name avatar_img. Because of the cast, the adapter's context must be a SearchActivity on
        // this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (SearchActivity) adapter.context, avatar, "avatar_img");
            adapter.context.startActivity(intent, options.toBundle());
        } else {
            // Older versions start the same screen with the same key and mail through AppUtils,
            // without the prepared intent or the animation.
            AppUtils.startActivity(adapter.context, UserDataActivityForColleague.class,
                    "intent_key_email", searchItem.mail);
        }
    }
}
