/*
 * Lets the user manage tools grouped by type. initViews asks the ToolManager singleton for all
 * tools and shows a loading view; when the full list arrives as event code 17, handleEvent builds
 * one titled four-column grid per type. Adapters stay in the same order as toolTypeMaps, so a
 * user's-tools event (code 16) can refresh index 0 when that type has order 0, and a refresh event
 * (code 19) redraws every grid and re-fixes each section's height. ToolManager's selection is
 * cleared when the activity is destroyed.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynolio.droid.activity.BaseActivity;
import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.ToolType;
import com.didichuxing.internalapp.model.ToolTypeMap;
import com.didichuxing.internalapp.ui.adapter.ToolListAdapter;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.background.ToolManager;
import com.didichuxing.internalapp.widget.drag.ToolDragCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ToolManageActivity extends BaseActivity {
    ItemTouchHelper itemTouchHelper;
    private ArrayList<ToolTypeMap> toolTypeMaps = new ArrayList<>();
    /**
     * One adapter per section, in toolTypeMaps order; rebuilt on each non-empty code-17 event.
     */
    List<ToolListAdapter> adapters = new LinkedList<>();
    private LinearLayout toolContainer;
    RecyclerView mainRecyclerView;
    boolean hasLoaded;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_tool_manage;
    }

    @Override
    protected final View getLoadingTarget() {
        return findViewById(R.id.llToolManage);
    }

    @Override
    protected final void initViews() {
        setToolbarNavigationIcon(R.drawable.ic_clear_grey_600_18dp);
        setNavigationClickListener(new ToolManageCloseListener(this));

        findViewById(R.id.toolbar_right_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.toolbar_right_btn).setOnClickListener(new ToolManageEditToggleListener(this));
        ((TextView)findViewById(R.id.toolbar_right_btn)).setText(R.string.tool_management);

        toolContainer = (LinearLayout) findViewById(R.id.llToolManage);

        // handleEvent hides the loading view shown below when code 17 arrives.
        ToolManager.getInstance().fetchAllTools();

        // show the loading view
        showLoading("");
    }

    @Override
    protected final boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected final void handleEvent(EventCenter event) {
        super.handleEvent(event);

        // user's tools
        if (event.getCode() == 16) {
            ToolType myToolType = new ToolType();
            myToolType.setDescript("我的工具");
            myToolType.setOrder(0);

            // False until sections exist with an order-0 type first, so a code-16 event that
            // arrives before code 17 is ignored.
            boolean containsMine = toolTypeMaps.size() > 0 && toolTypeMaps.get(0).toolType.getOrder() == 0;
            if (containsMine && !hasLoaded) {
                // only refresh the first adapter
                adapters.get(0).setTools((ArrayList) event.getData());
            }
        }

        // all tools
        else if (event.getCode() == 17) {
            // hide the loading view
            hideLoading();
            // Replaced even when empty, but sections are rebuilt only for a non-empty list, so an
            // empty result leaves the previous ones on screen.
            toolTypeMaps = (ArrayList<ToolTypeMap>) event.getData();

            if (toolTypeMaps.size() > 0) {
                // Sections and adapters are cleared together so their indexes stay aligned.
                toolContainer.removeAllViewsInLayout();
                adapters.clear();

                for (ToolTypeMap ttm : toolTypeMaps) {
                    View headerView = LayoutInflater.from(this).inflate(R.layout.layout_tool_list, toolContainer, false);
                    TextView listHeader = (TextView) headerView.findViewById(R.id.tvToolTypeName);
                    listHeader.setText(ttm.toolType.getDescript());
                    RecyclerView toolListView = (RecyclerView) headerView.findViewById(R.id.recyclerTools);
                    toolListView.setLayoutManager(new GridLayoutManager(this, 4));
                    ToolListAdapter adapter = new ToolListAdapter(this);
                    adapters.add(adapter);

                    // A type with a null tool list still gets a section; only setTools is skipped.
                    if (ttm.toolInfosl != null) {
                        adapter.setTools(ttm.toolInfosl);
                    }

                    // Only the order-0 section becomes mainRecyclerView and gets select-all and a
                    // drag callback.
                    if (ttm.toolType.getOrder() == 0) {
                        mainRecyclerView = toolListView;
                        adapter.enableSelectAll(true);
                        ToolDragCallback callback = new ToolDragCallback(adapter);
                        itemTouchHelper = new ItemTouchHelper(callback);
                    }

                    toolListView.setAdapter(adapter);
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    // The measured height becomes a fixed pixel height in the layout params, above
                    // a 10 dp top margin converted to pixels.
                    headerView.measure(widthSpec, heightSpec);
                    int measuredHeight = headerView.getMeasuredHeight();
                    int spaceInPixel = AppUtils.dp2px(this, 10.0F);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, measuredHeight);
                    params.topMargin = spaceInPixel;
                    toolContainer.addView(headerView, params);
                }
            }
        }

        else if (event.getCode() == 19) {
            for (ToolListAdapter adapter : adapters) {
                adapter.notifyDataSetChanged();
            }

            // Heights were fixed when sections were added, so after the data changes each one is
            // measured and set again.
            adjustChildHeights();
        }
    }

    /**
     * Re-measures each container child with the same specs used when sections were added and
     * writes the measured height back into its existing layout params.
     */
    public final void adjustChildHeights() {
        for (int i = 0; i < toolContainer.getChildCount(); i ++) {
            View child = toolContainer.getChildAt(i);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, heightSpec);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.height = child.getMeasuredHeight();
            child.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Selections live in the ToolManager singleton rather than in this activity, so they are
        // cleared here.
        ToolManager.getInstance().clearSelectedTools();
    }
}
