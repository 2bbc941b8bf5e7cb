/*
 * Shows the user's follow list in a tab: a recycler list with empty and network-error panels,
 * buttons that open the add-follow page or reload, and a one-entry pop menu and confirm dialog for
 * removing a follow. Each onResume, and each loadContent call, asks FollowTabManager for the list
 * and passes the result to a callback object holding this state. The helper listener classes call
 * back into the package-visible members, such as delete, showRemoveDialog, addFollowContent and
 * loadContent, and read the fields holding the views and the long-pressed item. Removal drops the
 * row from the adapter first, then asks the manager to unfollow.
 */
package com.baidu.searchbox.home;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BoxAlertDialog;
import com.baidu.android.ext.widget.menu.BaseMenu;
import com.baidu.android.ext.widget.menu.WindowPopMenu;
import com.baidu.searchbox.R;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.AppRuntime;
import com.baidu.searchbox.config.UrlConfig;
import com.baidu.searchbox.follow.followtab.FollowDetailItem;
import com.baidu.searchbox.follow.followtab.FollowTabRecyclerAdapter;
import com.baidu.searchbox.follow.followtab.FollowTabManager;
import com.baidu.searchbox.follow.MyRecyclerView;
import com.baidu.searchbox.main.TabHostState;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class AttentionState extends TabHostState {
    private View view;

    MyRecyclerView rv;
    LinearLayout contentBlank;

    LinearLayout netError;
    private ImageButton renovate;

    private TextView add;
    private TextView addFollow;

    LinearLayoutManager layoutManager;
    private List<FollowDetailItem> data = new ArrayList<>();
    FollowTabRecyclerAdapter rvAdapter;
    private static final int MENU_DELETE_ID = 1;
    /**
     * Parallel menu tables: index i of ids, titles and icons makes one menu entry, and loadMenu
     * walks by the id array's length, so the other two must be at least as long.
     */
    private int[] mMenuIds;
    private int[] mMenuTitles;
    private int[] mMenuIcons;
    FollowDetailItem mLongClickItem;
    /**
     * The item and adapter position a removal acts on; delete removes the row at this position, so
     * it must be set before delete runs.
     */
    int mLongClickPosition;
    private WindowPopMenu mWindowPopMenu;
    private BaseMenu.OnItemClickListener mMenuItemListener;
    private boolean mMenuLoaded;
    BoxAlertDialog mRemoveDialog;

    /**
     * The context argument is not stored; the single menu entry gets id 1, the same value as
     * MENU_DELETE_ID.
     */
    public AttentionState(MainContext tabFragmentContext) {
        this.mMenuIds = new int[]{1};
        this.mMenuTitles = new int[]{R.string.follow_remove_title};
        this.mMenuIcons = new int[]{R.drawable.follow_remove};
        this.mMenuItemListener = new MenuItemListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume sends a fresh list request, so the list is reloaded each time the tab comes
        // back.
        new FollowTabManager().requestFollowList(getContext(), new AttentionLoadCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and reused across calls, and it is detached from any
        // parent so it can be returned again.
        if (this.view == null) {
            this.view = LayoutInflater.from(getContext()).inflate(R.layout.follow_main, container, false);
            ViewGroup parent = (ViewGroup) this.view.getParent();
            if (parent != null) {
                parent.removeView(this.view);
            }
        }
        // Runs on every call, finding the child views again and attaching new click listeners.
        init();
        this.layoutManager = new LinearLayoutManager(getContext());
        this.rv.setLayoutManager(this.layoutManager);
        this.rv.setEmptyView(this.view.findViewById(R.id.blank));
        // A new adapter replaces any earlier one on each call.
        this.rvAdapter = new FollowTabRecyclerAdapter(getContext());
        AdapterItemListener itemListener = new AdapterItemListener(this);
        this.rvAdapter.setItemRemoveListener(itemListener);
        this.rv.setAdapter(this.rvAdapter);
        this.rv.setItemAnimator(new DefaultItemAnimator());
        return this.view;
    }

    final void addFollowContent() {
        // Builds a command string that names LightBrowserActivity and passes the add-follow URL as
        // the start-URL extra, then hands it to Utility.invokeCommand.
        String url = "{\"intent\":\"intent:#Intent;S.bdsb_light_start_url=" + UrlConfig.getFollowAddUrl() + ";end\",\"min_v\":\"1\",\"mode\":\"0\",\"class\":\"com.baidu.searchbox.lightbrowser.LightBrowserActivity\"}";
        Utility.invokeCommand(AppRuntime.getAppContext(), url);
    }

    final void loadContent() {
        // Same request as onResume but with a different callback, used when a reload is asked for.
        new FollowTabManager().requestFollowList(getContext(), new LoadContentCallback(this));
    }

    private void init() {
        this.add = (TextView) this.view.findViewById(R.id.add);
        this.rv = (MyRecyclerView) this.view.findViewById(R.id.rv);
        this.contentBlank = (LinearLayout) this.view.findViewById(R.id.blank);
        this.netError = (LinearLayout) this.view.findViewById(R.id.netError);
        this.addFollow = (TextView) this.view.findViewById(R.id.addFollow);
        this.renovate = (ImageButton) this.view.findViewById(R.id.renovate);
        this.add.setOnClickListener(new AddClickListener(this));
        this.addFollow.setOnClickListener(new AddFollowClickListener(this));
        this.renovate.setOnClickListener(new RenovateClickListener(this));
    }

    private void loadMenu() {
        // The menu is anchored to the root view and filled from the parallel tables.
        this.mWindowPopMenu = new WindowPopMenu(getRootView());
        for (int i = 0; i < this.mMenuIds.length; i++) {
            this.mWindowPopMenu.add(this.mMenuIds[i], this.mMenuTitles[i], this.mMenuIcons[i]);
        }
        this.mWindowPopMenu.setOnItemClickListener(this.mMenuItemListener);
    }

    public void showWindowPopMenu() {
        ensureMenuLoaded();
        this.mWindowPopMenu.show();
    }

    private void ensureMenuLoaded() {
        if (!this.mMenuLoaded) {
            loadMenu();
        }
        // Set after loading, so later calls reuse the same menu and listener.
        this.mMenuLoaded = true;
    }

    final void delete(FollowDetailItem followItem) {
        if (this.rvAdapter != null) {
            // The row is removed before the server call, so the list changes at once whatever the
            // unfollow result.
            this.rvAdapter.removeItem(this.mLongClickPosition, followItem);
        }
        // Sends an unfollow (false) for the item's type and third id; followItem must be non-null
        // here even when no adapter exists.
        FollowTabManager.setFollowState(getContext(), followItem.getType(), followItem.getThirdId(), false, new DeleteCallback(this, followItem));
    }

    final void showRemoveDialog(FollowDetailItem followItem) {
        // The follow_remove_content string is a format whose argument is the item's title.
        String titleContent = String.format(getContext().getResources().getString(R.string.follow_remove_content), followItem.getTitle());
        // The dialog is kept in a field so the listeners can reach it; confirm and cancel each get
        // their own listener.
        this.mRemoveDialog = (BoxAlertDialog) new BoxAlertDialog.Builder(getContext()).setTitle(R.string.follow_remove_title).setMessage(titleContent).setPositiveButton(R.string.follow_remove_positive, new ConfirmRemoveListener(this, followItem)).setNegativeButton(R.string.follow_remove_negative, new CancelRemoveListener(this)).show();
    }
}
