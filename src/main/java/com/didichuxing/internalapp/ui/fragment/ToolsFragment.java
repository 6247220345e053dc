/*
 * Shows the user's tools in a three-column grid plus an optional tool banner, both filled from
 * event-bus events. initViews sets up the grid, shows loading and asks ToolManager for the tools
 * and the banner. handleEvent turns the replies into grid items, a clickable banner image, a retry
 * view or a badge update on the last cell. Each resume also schedules a ToolsPrefetchRunnable two
 * seconds later.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.bumptech.glide.Glide;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.BannerResult;
import com.didichuxing.internalapp.model.Tool;
import com.didichuxing.internalapp.ui.adapter.RecentToolsAdapter;
import com.didichuxing.internalapp.utils.background.ToolManager;
import com.didichuxing.internalapp.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ToolsFragment extends BaseEventFragment {

    @Bind(R.id.rootView)
    View rootView;
    @Bind(R.id.gridTools)
    RecyclerView rvTools;

    private RecentToolsAdapter toolAdapter;

    @Override
    public void handleEvent(EventCenter eventCenter) {
        // Loading is hidden for every event, whatever its code; eventCenter must not be null.
        hideLoading();
        if (eventCenter.getCode() == 16) {
            ArrayList<Tool> tools = (ArrayList<Tool>) eventCenter.getData();
            // Code 16 carries the tool list. An extra entry of type 6 with the add label is passed
            // alongside it as the footer.
            Tool foot = new Tool();
            foot.setDisplayName(getString(R.string.tool_add));
            foot.setType(6);
            toolAdapter.replaceTools(tools, foot);

        } else if (eventCenter.getCode() == 18) {
            // Code 18 carries a banner: the hidden image is made visible, loaded from imgUrl with
            // Glide and set to open the banner on tap.
            final BannerResult banner = (BannerResult) eventCenter.getData();
            final ImageView ivToolBanner = (ImageView)getView().findViewById(R.id.ivToolBanner);
            ivToolBanner.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(banner.imgUrl).into(ivToolBanner);
            ivToolBanner.setOnClickListener(new ToolsBannerClickListener(this,banner));
        } else if (eventCenter.getCode() == 21) {
            showRetryView(new ToolsRefreshClickListener(this));
        } else if (eventCenter.getCode() == 27) {
            // The last tool is the add entry
            List<Tool> tools = toolAdapter.getTools();
            if(tools!=null&&tools.size()>0){
                // Code 27 carries an Integer flag for the last cell; a missing or empty tool list
                // ignores it.
                tools.get(tools.size()-1).setIsNewTool((Integer)eventCenter.getData());
                toolAdapter.notifyItemChanged(tools.size()-1);
            }
        }
    }

    @Override
    protected View getLoadingTarget() {
        return rootView;
    }

    @Override
    protected void initViews() {
        rvTools.addItemDecoration(new DividerItemDecoration(getActivity(), 2, 3));
        rvTools.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        toolAdapter = new RecentToolsAdapter(this);
        rvTools.setAdapter(toolAdapter);
        showLoading();
        ToolManager.getInstance().fetchUserTools();
        ToolManager.getInstance().fetchToolBanner();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume posts another runnable, so resuming twice within two seconds queues two of
        // them.
        rvTools.postDelayed(new ToolsPrefetchRunnable(this),2000);
    }
}
