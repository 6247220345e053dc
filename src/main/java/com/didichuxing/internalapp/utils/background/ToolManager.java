/*
 * Singleton that holds the user's tool selection while it is edited and issues the tool requests.
 * fetchUserTools fills serverTools through UserToolsSubscriber, and the edit methods change
 * selectedTools. hasUnsavedChanges compares the two lists. saveToolList sends the selection and,
 * on success, refetches so serverTools follows. Requests deliver on the main thread, where their
 * subscribers post EventBus events.
 */
package com.didichuxing.internalapp.utils.background;

import android.support.v4.app.FragmentActivity;

import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.api.ToolService;
import com.didichuxing.internalapp.model.BannerResult;
import com.didichuxing.internalapp.model.Tool;
import com.didichuxing.internalapp.model.ToolTypeMap;
import com.didichuxing.internalapp.ui.callback.JumpHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ToolManager {
    // Orders tool types by toolType.getOrder(), smallest first; ToolSorter applies it before the
    // list reaches listeners.
    public static final Comparator<ToolTypeMap> TOOL_TYPE_COMPARATOR = new ToolTypeComparator();
    private static final ToolManager instance = new ToolManager();
    // The working copy the user edits. getSelectedTools returns this same list, so callers edit it
    // directly.
    private ArrayList<Tool> selectedTools = new ArrayList();
    // The list last received from the server. It is null until fetchUserTools succeeds, and
    // hasUnsavedChanges then reports nothing to save.
    List<Tool> serverTools;

    private ToolManager() {
    }

    public static ToolManager getInstance() {
        return instance;
    }

    public static void showBanner(FragmentActivity activity, BannerResult bannerResult) {
        JumpHelper.getInstance().jump(activity, bannerResult);
    }

    // Fire-and-forget; the response and any failure are dropped.
    public static void reportToolClick(String toolId) {
        final ApiService apiService = ApiService.INSTANCE;

        apiService.getApiService(ToolService.class)
                .requestNewToolClick(toolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), Actions.empty());
    }

    public final boolean isSelected(Tool tool) {
        return selectedTools != null && selectedTools.contains(tool);
    }

    public final void fetchUserTools() {
        final ApiService apiService = ApiService.INSTANCE;

        apiService
                .getApiService(ToolService.class)
                .getUserToolList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserToolsSubscriber(this));
    }

    public final void deselectTool(Tool tool) {
        // ArrayList.remove drops only the first equal element; with no match the list is
        // unchanged.
        selectedTools.remove(tool);
    }

    public final void fetchAllTools() {
        final ApiService apiService = ApiService.INSTANCE;

        apiService
                .getApiService(ToolService.class)
                .getAllToolList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ToolSorter(this))
                .subscribe(new AllToolsSubscriber(this));
    }

    public final void toggleTool(Tool tool) {
        // Membership uses Tool.equals, so an equal but different instance toggles the same entry.
        if (selectedTools.contains(tool)) {
            selectedTools.remove(tool);
        } else {
            selectedTools.add(tool);
        }
    }

    // Copies the server list's elements rather than sharing the list, so later edits leave
    // serverTools alone. Requires serverTools to be non-null.
    public final void restoreServerTools() {
        selectedTools.clear();
        selectedTools.addAll(serverTools);
    }

    public final ArrayList<Tool> getSelectedTools() {
        return selectedTools;
    }

    public final void clearSelectedTools() {
        selectedTools.clear();
    }

    public final void saveToolList() {
        StringBuilder toolListString = new StringBuilder();
        // Joins ids with commas and no trailing comma, so ids 3, 7, 9 give "3,7,9"; an empty
        // selection sends "".
        for (int i = 0; i < selectedTools.size(); i++) {
            toolListString.append(selectedTools.get(i).getId());
            if (i != selectedTools.size() - 1) {
                toolListString.append(",");
            }
        }

        final ApiService apiService = ApiService.INSTANCE;

        apiService
                .getApiService(ToolService.class)
                .updateToolList(toolListString.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToolSaveSubscriber(this));
    }

    public final boolean hasUnsavedChanges() {
        // List.equals compares element by element in order, so reordering the same tools also
        // counts as a change.
        return serverTools != null && !serverTools.equals(selectedTools);
    }

    public final void fetchToolBanner() {
        final ApiService apiService = ApiService.INSTANCE;

        apiService.getApiService(ToolService.class)
                .requestToolBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BannerSubscriber(this));
    }

    public final void fetchUserToolsWithRed() {
        final ApiService apiService = ApiService.INSTANCE;

        apiService.getApiService(ToolService.class)
                .getUserToolWithRed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RedPointSubscriber(this));
    }
}
