/*
 * Turns each toolbar menu choice for the current tab into an action, and logs a statistics event
 * for most of them. onItemSelected switches on the item id and calls one helper per action.
 * Helpers that open a screen only set the target class on a shared Intent; onItemSelected starts
 * that Intent afterwards, and only when a component was set. Some helpers also fill a shared list,
 * which then becomes the statistics payload. Nearly every helper reads toolbarTab, so setTabInfo
 * must have supplied a tab before any selection arrives.
 */
package com.baidu.browser.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.Browser;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.SearchBoxSettingsActivity;
import com.baidu.searchbox.StorageSituationActivity;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.downloads.ui.DownloadActivity;
import com.baidu.searchbox.feedback.FeedbackHelper;
import com.baidu.searchbox.feedback.FeedbackNewsObservable;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.plugins.PluginActivity;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.utils.BitmapBase64Utils;
import com.baidu.searchbox.push.MyMessageMainState;
import com.baidu.searchbox.push.PushMessageManager;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.FavorUIOperator;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.SearchBoxStateInfo;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Menu handler of the current tab's toolbar menu.
 */
public class ToolbarMenuHandler extends BaseMenuHandler {
    
    /**
     * Takes the app-wide debug flag, so it matches global debug builds.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    
    @Override
    public void setTabInfo(ToolbarTab tab) {
        // A null tab is ignored, so the previously set tab stays in use.
        if (tab != null) {
            toolbarTab = tab;
        }
    }

    @Override
    public boolean onItemSelected(View v, CommonMenuItem item) {
        // The intent and param list are created fresh for each selection and handed to helpers,
        // which may set the intent's component or append statistics values.
        Context context = v.getContext();
        Intent intent = new Intent();
        ArrayList<String> param = new ArrayList<String>();
        // Ids without a case, such as 15, do nothing and still return false. Cases 2, 6, 7, 13, 16
        // and 30 log no event here; 16 and 30 do their own logging.
        switch (item.getItemId()) {
            case 0: {
                shareCurrentPage(context);
                StatisticsHelper.onEvent(context, "010326", toolbarTab.getType());
            } break;
            case 1: {
                addToFavorites(context);
                StatisticsHelper.onEvent(context, "010323", toolbarTab.getType());
            } break;
            case 2: {
                openPageInfo(context);
            } break;
            case 3: {
                processDownload(context, intent);
                StatisticsHelper.onEvent(context, "010327", toolbarTab.getType());
            } break;
            case 4: {
                shareNative(context);
                StatisticsHelper.onEvent(context, "010329", toolbarTab.getType());
            } break;
            case 5: {
                processDayNightMode(context, intent, param);
                // The payload is whatever processDayNightMode appended; with the system-webkit
                // preference on it stays empty.
                StatisticsHelper.onEvent(context, "010335", param);
            } break;
            case 6: {
                processNoOpSix(context);
            } break;
            case 7:{
                processMultiWindow(context);
            } break;
            case 8: {
                processSettings(context, intent);
                StatisticsHelper.onEvent(context, "010328", toolbarTab.getType());
            } break;
            case 9: {
                processFeedback(context);
                StatisticsHelper.onEvent(context, "010373", toolbarTab.getType());
            } break;
            case 10: {
                copyLink();
                StatisticsHelper.onEvent(context, "010332", toolbarTab.getType());
            } break;
            case 11:{
                processPictureMode(context, intent, param);
                StatisticsHelper.onEvent(context, "010374", param);
            } break;
            case 12: {
                processPrivateMode(context, intent);
                StatisticsHelper.onEvent(context, "010375", toolbarTab.getType());
            } break;
            case 13: {
                processNoOpThirteen(context);
            } break;
            case 14: {
                processFullScreenMode(context, param);
                StatisticsHelper.onEvent(context, "010334", param);
            } break;
            case 16: {
                processExit(context);
            } break;
            case 30: {
                openMessageCenter(context);
            } break;
        }
        // Only helpers that called setClass trigger a launch. Case 3 sets DownloadActivity and
        // starts it with slide transitions, while case 0 leaves the component null and nothing
        // starts. Case 5 starts PluginActivity only when the kernel is unavailable.
        if (intent.getComponent() != null) {
            context.startActivity(intent);
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right);
        }
        // Always false, whatever item was chosen.
        return false;
    }
    
    /**
     * 添加书签。
     * @param context    Context
     */
    public void addToFavorites(Context context) {
        // Passes "browser" as the source type.
        addFavorite(context, "browser");
    }
    public void addFavorite(Context context, String fromType) {
        String url = toolbarTab.getUrl();
        // An empty tab title falls back to the URL, so a saved favorite always has a non-empty
        // title when the URL has one.
        FavorModel favor = FavorModel.createWithTitle(
                (TextUtils.isEmpty(toolbarTab.getTitle()) ? url : toolbarTab.getTitle()),
                url, null, null);
        // The favorite is saved under the current account's uid.
        String uid = AccountUtils.getUid(context);
        FavorUIOperator.saveFromBrowser(context, favor, uid);

    }
    
    /**
     * 分享当前页面。
     * @param context    Context
     */
    public void shareCurrentPage(Context context) {
        Browser.share(context,
                toolbarTab.getTitle(),
                toolbarTab.getUrl());
    }
    
    /**
     * 显示网页信息。
     * @param context    Context
     */
    public void openPageInfo(Context context) {
        Browser.showPageInfo(context);
    }
    
    /**
     * 设置
     * @param context    Context
     * @param intent     intent
     */
    public void processSettings(Context context, Intent intent) {
        intent.setClass(context, SearchBoxSettingsActivity.class);
    }
    
    /**
     * 分享原生
     * @param context    Context
     */
    public void shareNative(Context context) {
        // The script reads window.BoxShareData. If it is missing or its options are not an object,
        // it calls the native share with no arguments. Otherwise it fills absent keys from the
        // defaults and passes the JSON options and callbacks to callShare. When the
        // Bdbox_android_utils bridge object is absent, it sends the same call as a
        // "BdboxApp:"-prefixed JSON string through window.prompt.
        StringBuilder sb = new StringBuilder();
        sb.append("var BoxApi=function(){return{shareClick:function(){var c=");
        sb.append("{options:{},successcallback:\"\",errorcallback:\"\"},a=window.BoxShareData;");
        sb.append("if(\"undefined\"===typeof a||\"object\"!==typeof a.options) {");
        sb.append("if(typeof(window.Bdbox_android_utils)!='undefined') { Bdbox_android_utils.callNativeShare(); }");
        sb.append("else {window.prompt('BdboxApp:' + ");
        sb.append("JSON.stringify({obj:'Bdbox_android_utils', func:'callNativeShare', args:[]}))}} ");
        sb.append("else {for(var b in c)a.hasOwnProperty(b)||(a[b]=c[b]);");
        sb.append("if(typeof(window.Bdbox_android_utils)!='undefined'){Bdbox_android_utils.callShare(JSON.");
        sb.append("stringify(a.options),a.successcallback,false,false,a.errorcallback)} else {window.");
        sb.append("prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',");
        sb.append("args:[JSON.stringify(a.options),a.successcallback,false,false,a.errorcallback]}))}}");
        sb.append("}}}();BoxApi.shareClick();");
        // The script runs inside the tab's page, so the share data comes from that page rather
        // than from this class.
        toolbarTab.loadJavaScript(sb.toString());
    }
    
    /**
     * 下载。
     * @param context    Context
     * @param intent     intent
     */
    public void processDownload(Context context, Intent intent) {
        intent.setClass(context, DownloadActivity.class);
    }
    
    /**
     * 切换全屏。
     * @param context    Context
     * @param param      statistic control code
     */
    public void processFullScreenMode(Context context, List<String> param) {
        // Recorded as 1 when the tab is in a light app window, else 0.
        int isMysearchPage = toolbarTab.isInLightAppWindow() ? 1 : 0;
        String fullScreenStatus = "";
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context.getApplicationContext());
        // The status is read before the switch below, so "0" means full screen was on and is being
        // left, and "1" means it is being entered. Example: full screen off, in a light app
        // window, gives param ["1", "1", type].
        if (sp.getBoolean("fullscreen mode", false)) {
            fullScreenStatus = "0";
            param.add(fullScreenStatus);
        } else {
            fullScreenStatus = "1";
            param.add(fullScreenStatus);
        }
        param.add(String.valueOf(isMysearchPage));
        param.add(toolbarTab.getType());
        // The preference is not written here; the tab's switch does the toggling.
        toolbarTab.fullScreenSwitchWithAnim(true);
        // Any pending night-mode popup tip is dismissed so it does not stay over the changed
        // layout.
        toolbarTab.dismissNightModePopupTips();
    }
    
    /**
     * 切换夜间模式。若夜间模式开启，则夜间模式显示为“日间模式” ，反之亦然。
     * @param context    Context
     * @param intent     intent
     * @param param      statistic control code
     */
    public void processDayNightMode(Context context, Intent intent,
            List<String> param) {
        // When USE_SYS_WEBKIT is true, the whole method does nothing: no toggle, no toast, an
        // empty param and no intent.
        boolean useSystemWebkit = DefaultPrefs.getPrefs().getBoolean("USE_SYS_WEBKIT",
                false);
        if (!useSystemWebkit) {
            if (WebViewKernelManager.getInstance(context).isAvailable()) {
                // 夜间模式计数、日间模式计数
                boolean isNightMode = NgWebViewUtils.isNightMode(context);
                // The day mode flag is the inverse of night mode. param gets "2"
                // when night mode is on and "1" otherwise.
                NightModeHelper.setDayMode(!isNightMode);
                if (isNightMode) {
                    param.add("2");
                    // The toast names the mode that is now active: leaving night mode shows the
                    // day-mode message, and the reverse.
                    Utility.showHighlightToast(context, R.string.browser_menu_toast_day_mode,
                            R.drawable.common_menu_item_day_mode_toast_icon,
                            2);
                } else {
                    param.add("1");
                    Utility.showHighlightToast(context, R.string.browser_menu_toast_night_mode,
                            R.drawable.common_menu_item_night_mode_toast_icon,
                            2);
                }
            } else {
                // Without an available kernel there is no toggle. The intent targets
                // PluginActivity with the kernel's id as "plugin_kernel_name", and onItemSelected
                // launches it.
                param.add("1");
                intent.setClass(context, PluginActivity.class);
                WebViewKernelManager manager = WebViewKernelManager.getInstance(context);
                String id = manager.getId();
                intent.putExtra("plugin_kernel_name", id);
            }
            // The tab type is appended in both branches, so the payload is always [mode code,
            // type] here.
            param.add(toolbarTab.getType());
        }
    }
    
    /**
     * 复制链接
     */
    public void copyLink() {
        // Uses the same script shape as shareNative: it falls back to callNativeCopyLink when the
        // page has no usable BoxShareData. Otherwise it calls callCopyLink with the JSON options
        // and the success and error callbacks, which is three arguments and not callShare's five.
        StringBuilder sb = new StringBuilder();
        sb.append("var BoxApi=function(){return{copyLink:function(){var c=");
        sb.append("{options:{},successcallback:\"\",errorcallback:\"\"},a=window.BoxShareData;");
        sb.append("if(\"undefined\"===typeof a||\"object\"!==typeof a.options){");
        sb.append("if(typeof(window.Bdbox_android_utils)!='undefined'){");
        sb.append("Bdbox_android_utils.callNativeCopyLink();} ");
        sb.append("else { window.prompt('BdboxApp:' + ");
        sb.append("JSON.stringify({obj:'Bdbox_android_utils', func:'callNativeCopyLink', args:[]}))} ");
        sb.append("}else{for(var b in c) a.hasOwnProperty(b)||(a[b]=c[b]);");
        sb.append("if(typeof(window.Bdbox_android_utils)!='undefined'){ ");
        sb.append("Bdbox_android_utils.callCopyLink(JSON.stringify(a.options),");
        sb.append("a.successcallback,a.errorcallback)}else{window.prompt('BdboxApp:' + ");
        sb.append("JSON.stringify({obj:'Bdbox_android_utils', func:'callCopyLink', ");
        sb.append("args:[JSON.stringify(a.options),a.successcallback,a.errorcallback]}))}");
        sb.append("}}}}();BoxApi.copyLink();");
        toolbarTab.loadJavaScript(sb.toString());
    }
    
    /**
     * 退出
     * @param context    Context
     */
    public void processExit(Context context) {
        // When the download manager returns true, this method does nothing further; exiting is
        // left to that call.
        final boolean hasDownload = SearchBoxDownloadManager.getInstance(context)
                .exitAppWithDownloadTask(context);
        if (!hasDownload) {
            // The order matters. The exit task is only posted to the main handler and runs later,
            // state is released, and the event is logged before closeApplication so it is recorded
            // while the app is still alive.
            AppContextHolder.getMainHandler().post(new ExitActivityTask(this, context));
            SearchBoxStateInfo.release();
            StatisticsHelper.onEvent(context, "010333", toolbarTab.getType());
            Utility.closeApplication(context);
        }
    }
    
    /**
     * 无图开关。
     * @param context    Context
     * @param intent     intent
     * @param param      statistic control code
     */
    public void processPictureMode(Context context, Intent intent, List<String> param) {
        // Stays -1 when the kernel is unavailable, so the payload then is ["-1", type].
        int navigation = -1;
        if (WebViewKernelManager.getInstance(context).isAvailable()) {
            boolean imageEnable = NgWebViewUtils.isNoImageModeEnabled(context);
            // Inverts the current setting. Example: no-image mode on becomes off, navigation is 1,
            // and the "closed" toast is shown.
            NgWebViewUtils.setNoImageMode(context, !imageEnable);
            navigation = imageEnable ? 1 : 0;
            if (imageEnable) {
                ToastBuilder.makeText(context, R.string.browser_menu_toast_no_picture_closed)
                        .show();
            } else {
                ToastBuilder.makeText(context, R.string.browser_menu_toast_no_picture_open).show();
            }
        } else {
            // As in the day/night case, a missing kernel sends the user to the plugin screen for
            // its id instead of toggling.
            intent.setClass(context, PluginActivity.class);
            WebViewKernelManager manager = WebViewKernelManager.getInstance(context);
            String id = manager.getId();
            intent.putExtra("plugin_kernel_name", id);
        }
        param.add(String.valueOf(navigation));
        param.add(toolbarTab.getType());
    }
    
    /**
     * 无痕浏览。
     * @param context    Context
     * @param intent     intent
     */
    public void processPrivateMode(Context context, Intent intent) {
        intent.setClass(context, StorageSituationActivity.class);
    }
    
    /**
     * 手工设置反馈页面。
     * @param context    Context
     */
    public void processFeedback(Context context) {
        // Unread feedback news is cleared as soon as feedback is opened.
        FeedbackNewsObservable.getInstance().clearUnread();
        String snapshotUrl = null;
        String url = "";
        // The tracked top activity is the default. A context that is an Activity but not a
        // BaseActivity takes precedence over it.
        Activity topActivity = ActivityTracker.getTopActivity();
        if ((context != null)
                && (context instanceof Activity)
                && !(context instanceof BaseActivity)) {
            topActivity = (Activity) context;
        }
        if (topActivity != null) {
            Window win = topActivity.getWindow();
            if (win != null) {
                View view = win.findViewById(android.R.id.content);
                // The URL is only filled when a content view is found. Otherwise the FAQ opens
                // with an empty URL and a null snapshot.
                if (view != null) {
                    url = toolbarTab.getUrl();
                    Bitmap bitmap = Utility.captureViewSnapshot(view);
                    if (bitmap != null) {
                        // The snapshot is scaled and Base64-encoded with a limit argument of 128 *
                        // 1024 = 131072. A failed capture leaves snapshotUrl null.
                        snapshotUrl = BitmapBase64Utils.encodeScaledBitmap(bitmap, 128 * 1024L);
                    }
                }
            }
        }
        FeedbackHelper.openFaqWithUrl("0", snapshotUrl, url);
    }
    
    /**
     * 多窗.
     * @param context    Context
     */
    public void processMultiWindow(Context context) {
        // The tab handles the switch itself; no intent is set.
        toolbarTab.switchToMultiWindow();
    }
    
    /**
     * Does nothing.
     * @param context    Context
     */
    public void processNoOpSix(Context context) {
    }
    
    /**
     * Does nothing.
     * @param context    Context
     */
    public void processNoOpThirteen(Context context) {
    }
    
    /**
     * 查看消息中心页面。
     * @param context    Context
     */
    public void openMessageCenter(Context context) {
        // Builds its own intent instead of using the shared one and starts it directly.
        // onItemSelected's slide transition therefore does not apply; the "has_transition" extra
        // goes to the screen instead.
        Intent intent = new Intent();
        intent.setClass(context, MyMessageMainState.class);
        intent.putExtra("has_transition", true);
        Utility.startActivitySafely(context, intent);
        
        // Unread counts in both message sources are cleared after the launch request, whether or
        // not startActivitySafely managed to start it.
        BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).clearUnread();
        PushMessageManager.getInstance().clearUnread();
        HashMap<String, String> event = new HashMap<String, String>();
        event.put("type", "xiaoxi");
        event.put("from", "tool");
        // Logged through UBC event "162" with type "xiaoxi" and source "tool", not through
        // StatisticsHelper like the other items.
        UBC.onEvent("162", event);
    }
    
}
