/*
 * Dispatches taps on the light browser's bottom toolbar to actions on its LightBrowserActivity.
 * The activity's common toolbar listener is asked first and can claim the click. Otherwise the
 * item id picks back, home, comment publish, comment input or share. Every handled id first
 * dismisses the activity's menu, and the comment and share items also bump counters in
 * CommentMonitor. The return value tells the bottom bar whether the click was consumed.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.feature.CommentStats;
import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;

public class ToolItemClickListener implements BottomBarClickListener {

    private final LightBrowserActivity activity;

    public ToolItemClickListener(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, BottomBarInfo info) {
        // A null common listener is skipped, and one that returns true stops all handling below.
        if (activity.mCommonToolItemClickListener != null && activity.mCommonToolItemClickListener.onItemClick(view, info)) {
            // 点击可以被公共参数拦截
            return true;
        }

        boolean isConsumed = false;
        switch (info.getItemId()) {
        case 1: // back
            activity.dismissMenu();
            activity.webviewGoBack();
            isConsumed = true;
            break;
        case 2: // home
            activity.dismissMenu();
            // Home opens MainActivity with the home-tab action and goTop set, started from the
            // tapped view's context.
            Intent intent = new Intent(view.getContext(), MainActivity.class);
            intent.setAction("com.baidu.searchbox.action.HOME_TAB");
            intent.putExtra("goTop", true);
            view.getContext().startActivity(intent);
            isConsumed = true;
            break;
        case 7: // comment publish
            activity.dismissMenu();
            activity.toolCommentShow();
            CommentMonitor.getInstance(activity).increment("clc_comment_icon", 1);
            isConsumed = true;
            break;
        case 10: // comment input
            activity.dismissMenu();
            // Any visible share panel is hidden before the comment input opens. The type,
            // placeholder and log id come from the activity, and empty strings fill the first two
            // arguments of invokeNativeComment.
            SocialShare.getInstance(activity).hide();
            int type = activity.getCommentType();
            String placeHolder = activity.getCommentPlaceholder();
            String logId = activity.getCommentLogId();
            if (LightBrowserActivity.DEBUG) {
                Log.i("LightBrowserActivity", "TOOL_ITEM_COMMENTINPUT type:" + type);
            }
            activity.invokeNativeComment("", "", type, placeHolder, logId);
            CommentMonitor.getInstance(activity).increment("is_comment", 1);
            break;

        case 9: // share
            activity.dismissMenu();
            // Any open comment dialog is closed before the share script runs.
            CommentDialogManager.dismissDialog();
            // This is the same script as the overflow menu's share, except that callShare receives
            // true instead of false as its fourth argument.
            activity.loadJavaScript(
                    "var BoxApi=function(){return{shareClick:function(){var c={options:{},successcallback:\"\",errorcallback:\"\"},a=window.BoxShareData;"+
                    "if(\"undefined\"===typeof a||\"object\"!==typeof a.options) {"+
                    "if(typeof(window.Bdbox_android_utils)!='undefined') {"+
                    " Bdbox_android_utils.callNativeShare(); }else {"+
                    "window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils', func:'callNativeShare', args:[]}))}"+

                    "} else {for(var b in c)a.hasOwnProperty(b)||(a[b]=c[b]);"+

                    "if(typeof(window.Bdbox_android_utils)!='undefined'){"+
                    "Bdbox_android_utils.callShare(JSON.stringify(a.options),a.successcallback,false,true,a.errorcallback)"+
                    "} else {"+
                    "window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options),a.successcallback,false,true,a.errorcallback]}))"+
                    "}}}}}();BoxApi.shareClick();");
            // After the script is loaded, the share count goes to CommentMonitor and the running
            // total to CommentStats, which is then reported as a module to AiFeatureManager.
            CommentMonitor.getInstance(activity).increment("share_num", 1);
            CommentStats.getInstance(activity).accumulate("share_total_num", 1L);
            AiFeatureManager.getInstance().reportModule(CommentStats.getInstance(activity));
            isConsumed = true;
            break;
        // Unknown ids are left unconsumed and return false.
        default:
            break;
        }
        return isConsumed;
    }
}
