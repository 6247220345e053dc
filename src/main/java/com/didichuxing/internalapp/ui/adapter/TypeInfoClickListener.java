/*
 * On tap, marks the tapped TypeInfo read, opens MessageListActivity with it in a Bundle under
 * "typeInfo", reports the tap through JumpHelper, then rebinds the list so the unread badge
 * disappears.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.didichuxing.internalapp.model.TypeInfo;
import com.didichuxing.internalapp.ui.activity.MessageListActivity;
import com.didichuxing.internalapp.ui.callback.JumpHelper;
import com.didichuxing.internalapp.utils.AppUtils;

final class TypeInfoClickListener
        implements View.OnClickListener {

    private TypeInfoViewHolder holder;

    TypeInfoClickListener(TypeInfoViewHolder holder, TypeInfoAdapter adapter) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View rootView) {
        TypeInfo typeInfo = (TypeInfo) rootView.getTag();
        Bundle bundle = new Bundle();
        // It is marked read before putSerializable, so the object handed to the activity is
        // already read.
        typeInfo.read = true;
        bundle.putSerializable("typeInfo", typeInfo);
        AppUtils.startActivity(holder.adapter.activity, MessageListActivity.class, bundle);
        JumpHelper.getInstance().reportUserBehaviour(typeInfo);
        holder.adapter.notifyDataSetChanged();
    }

}
