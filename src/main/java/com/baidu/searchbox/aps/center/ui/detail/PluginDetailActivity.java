/*
 * Android activity that shows the detail page of one plugin, chosen by the package name in its
 * launching intent. After checking that the plugin is initialised, it either places the plugin's
 * view from a PluginStateController into the detail zone, finishes, or shows a loading view and
 * asks PluginStatusFetcher for the status. The fetcher and PluginIconUpdateManager report back
 * through two Handlers registered at creation, and only messages naming the current package
 * trigger a refresh or icon update. When the plugin is still unavailable after a fetch, an error
 * view with a reload button appears. Lifecycle events are forwarded to the center UI callback, and
 * onDestroy unregisters the handlers and detaches the controller.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.megapp.util.ActivityUtils;
import com.baidu.searchbox.aps.base.ui.PluginLoadingView;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;
import com.baidu.searchbox.aps.center.callback.CenterCallbackController;
import com.baidu.searchbox.aps.center.callback.UICallback;
import com.baidu.searchbox.aps.center.init.manager.PluginInitManager;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.ui.ActionBarBaseActivity;
import com.baidu.searchbox.aps.center.ui.PluginIconUpdateManager;

public class PluginDetailActivity extends ActionBarBaseActivity {
    public static final String EXTRA_PACKAGE_NAME = "package_name";
    /**
     * When true in the intent, addPluginView starts an install of the package before showing its
     * view.
     */
    public static final String EXTRA_ACTION_START_INSTALL = "action_start_install";
    /**
     * Detail zone container; the plugin view and the error view both live here, but the loading
     * view does not.
     */
    public LinearLayout mRoot;
    public Intent mIntent;
    public String mPackageName;
    /**
     * Supplies the plugin view; it must be detached from this activity before it is replaced or
     * when the page is destroyed.
     */
    public PluginStateController mController;
    public Handler mHandler;
    public Handler mRefreshIconHandler;
    /**
     * Created lazily on the first failed refresh and reused afterwards.
     */
    public EmptyView mErrorView;
    /**
     * Created lazily and added to the outer root layout, so clearing mRoot never removes it; it
     * has to be hidden explicitly.
     */
    public View mLoadingView;

    /**
     * 显示可见的插件View 显示前 控制器和view对象需要被销毁
     */
    private void addPluginView() {
        // Detaching first keeps a replaced controller from staying attached to this activity.
        if (mController != null) {
            // 销毁
            mController.detach(this);
        }
        // A null result means the package has no visible plugin, so there is nothing to show and
        // the page closes.
        mController = PluginVisibility.getVisiblePlugin(this, mPackageName);
        if (mController == null) {
            finish();
            return;
        }

        if (mIntent == null) {
            finish();
            return;
        }

        // Read from the current intent on every call, including the calls made by refreshDetail
        // after a fetch.
        boolean startInstall = mIntent.getBooleanExtra(EXTRA_ACTION_START_INSTALL, false);
        if (startInstall) {
            PluginInstallManager.getInstance(this).startInstall(mPackageName, null);
        }
        // With MATCH_PARENT on both sides, the weight of 16 only matters next to other weighted
        // children; the plugin view fills the zone.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 16);
        // This also removes an error view that was attached to the zone, which is why
        // showErrorView re-adds it when it has no parent.
        mRoot.removeAllViews();
        mRoot.addView(mController.getPluginView(), params);
    }

    /**
     * 检测插件状态启动，并展示对应页面，默认展示loading
     */
    private void checkAndLoadPluginView() {
        // Enabled shows the page, and visible but not enabled closes it. Any other state is
        // unknown yet, so loading is shown and the answer arrives later through mHandler, which
        // calls refreshDetail.
        if (PluginVisibility.isPluginEnabled(this, mPackageName)) {
            addPluginView();
        } else if (PluginVisibility.isPluginVisible(this, mPackageName)) {
            finish();
        } else {
            showLoadingView();
            PluginStatusFetcher.getInstance(this).fetch(mPackageName);
        }
    }

    private void clearHandler() {
        // Clearing the singletons' handlers stops them from posting into a destroyed activity.
        PluginStatusFetcher.getInstance(this).setHandler(null);
        PluginIconUpdateManager.getInstance(this).setRefreshDetailIconHandler(null);
    }

    private void clearView() {
        if (mRoot != null) {
            mRoot.removeAllViews();
        }
        if (mController != null) {
            mController.detach(this);
        }
    }

    final void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    private void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    private void initErrorView(View.OnClickListener listener) {
        // showErrorView only calls this while mErrorView is null, so a new view is always built
        // here and the listener is bound once.
        if (mErrorView == null) {
            mErrorView = new EmptyView(this);
        }

        if (mErrorView != null) {
            mErrorView.setEmptyViewImage(ResourceUtils.getHostDrawableId("aps_center_common_icon_no_wifi"));
            mErrorView.setEmptyViewVisiblity(View.VISIBLE);
            mErrorView.setEmptyButtonVisiblity(View.VISIBLE);
            mErrorView.setDetailTitleText(
                    getResources().getString(ResourceUtils.getHostStringId("aps_center_discovery_home_net_error")));
            mErrorView.setDeatilInfoShow();
            mErrorView.setDetailInfoText(getResources().getString(
                    ResourceUtils.getHostStringId("aps_center_discovery_home_check_net_config")));
            mErrorView.setReloadClickListener(listener);
            mErrorView.requestLayout();
            mErrorView.invalidate();
        }
    }

    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The fetcher posts what == 1 with the package name in obj; updates for other
                // packages are ignored, since only one plugin is shown.
                if (msg.what == 1) { // 状态发生更新
                    String nextPackageName = (String) msg.obj;
                    if (TextUtils.equals(nextPackageName, mPackageName)) {
                        refreshDetail();
                    }
                }
            }
        };
        PluginStatusFetcher.getInstance(this).setHandler(mHandler);

        mRefreshIconHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Same message shape as the status handler, but it only refreshes the icon through
                // the current controller.
                if (msg.what == 1) {
                    String pkgName = (String) msg.obj;
                    if (TextUtils.equals(pkgName, mPackageName)) {
                        updateIcon();
                    }
                }
            }
        };
        PluginIconUpdateManager.getInstance(this).setRefreshDetailIconHandler(mRefreshIconHandler);
    }

    /**
     * Called after a fetch completes. Unlike checkAndLoadPluginView, the unknown case shows the
     * error view instead of fetching again, so an unavailable plugin does not cause an endless
     * fetch loop.
     */
    final void refreshDetail() {
        hideLoadingView();
        if (PluginVisibility.isPluginEnabled(this, mPackageName)) {
            addPluginView();
        } else if (PluginVisibility.isPluginVisible(this, mPackageName)) {
            finish();
        } else {
            showErrorView();
        }
    }

    /**
     * Added into the detail zone whenever it is not attached, while the loading view goes into the
     * root layout. Clicking
     * reload hides the error view, shows loading and fetches again.
     */
    private void showErrorView() {
        if (mErrorView == null) {
            initErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(mPackageName)) {
                        hideErrorView();
                        showLoadingView();
                        PluginStatusFetcher.getInstance(PluginDetailActivity.this).fetch(mPackageName);

                    }
                }
            });
        }
        // The parent is null on the first show, and again after addPluginView or onNewIntent has
        // cleared the detail zone.
        if (mErrorView.getParent() == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 16);
            // This looks up the same detail zone that mRoot holds.
            LinearLayout content = (LinearLayout) findViewById(ResourceUtils.getHostIdId("aps_center_detail_zone"));
            content.addView(mErrorView, params);
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    final void showLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = new PluginLoadingView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 16);
            // Placed in aps_center_root rather than the detail zone, so it covers the page
            // independently of what the zone contains.
            LinearLayout main = (LinearLayout) findViewById(ResourceUtils.getHostIdId("aps_center_root"));
            main.addView(mLoadingView, params);
        }
        mLoadingView.setVisibility(View.VISIBLE);
    }

    final void updateIcon() {
        if (mController != null) {
            mController.updateIcon();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When creation is skipped, none of the fields below are set.
        if (ActivityUtils.shouldSkipCreate(this)) {
            return;
        }
        setContentView(ResourceUtils.getHostLayoutId("aps_center_plugin_detail_main"));
        setCenterTitle(ResourceUtils.getHostStringId("aps_center_plugin_detail"));
        PluginIconUpdateManager.getInstance(this).clearRecord();
        mRoot = (LinearLayout) findViewById(ResourceUtils.getHostIdId("aps_center_detail_zone"));
        // Handlers are registered before the intent checks; if the activity then finishes,
        // onDestroy still unregisters them.
        initHandler();
        mIntent = getIntent();
        if (mIntent == null) {
            finish();
            return;
        }

        mPackageName = mIntent.getStringExtra(EXTRA_PACKAGE_NAME);
        if (TextUtils.isEmpty(mPackageName)) {
            finish();
            return;
        }

        // Page type 2 tags this page in every forwarded lifecycle event, paired with the current
        // package name.
        CenterCallbackController.getInstance(this).getUICallback().onActivityCreated(this, savedInstanceState,
                new UICallback.PageType(2, mPackageName));

        // A plugin that PluginInitManager has not initialised cannot be checked, so the page
        // closes instead of loading.
        if (!PluginInitManager.getInstance(this).hasInited(mPackageName)) {
            finish();
        } else {
            checkAndLoadPluginView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CenterCallbackController.getInstance(this).getUICallback().onActivityDestroyed(this,
                new UICallback.PageType(2, mPackageName));
        clearHandler();
        clearView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            finish();
            return;
        }

        String nextPackageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        if (TextUtils.isEmpty(nextPackageName)) {
            finish();
            return;
        }

        // A repeat request for the shown package keeps the current page as it is, with no reload.
        if (TextUtils.equals(nextPackageName, mPackageName)) {
            return;
        }
        mIntent = intent;
        mPackageName = nextPackageName;
        // Both overlays must be hidden by hand: the loading view sits outside mRoot, and the error
        // view would otherwise reappear once it is re-added to the zone.
        hideLoadingView();
        hideErrorView();
        mRoot = (LinearLayout) findViewById(ResourceUtils.getHostIdId("aps_center_detail_zone"));
        // The old controller stays attached here; addPluginView detaches it if the new package
        // gets a view.
        mRoot.removeAllViews();
        checkAndLoadPluginView();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded with the package name current at the time, which onNewIntent may have changed
        // since creation.
        CenterCallbackController.getInstance(this).getUICallback().onActivityPaused(this,
                new UICallback.PageType(2, mPackageName));
    }

    @Override
    protected void onResume() {
        super.onResume();
        CenterCallbackController.getInstance(this).getUICallback().onActivityResumed(this,
                new UICallback.PageType(2, mPackageName));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CenterCallbackController.getInstance(this).getUICallback().onActivitySaveInstanceState(this, outState,
                new UICallback.PageType(2, mPackageName));
    }

    @Override
    protected void onStart() {
        super.onStart();
        CenterCallbackController.getInstance(this).getUICallback().onActivityStarted(this,
                new UICallback.PageType(2, mPackageName));
    }

    @Override
    protected void onStop() {
        super.onStop();
        CenterCallbackController.getInstance(this).getUICallback().onActivityStopped(this,
                new UICallback.PageType(2, mPackageName));
    }

}
