/*
 * Maps a bottom bar item id to an action on the frame view it was built with, and returns whether
 * the click counts as handled. Each click first copies the frame's current search browser type
 * into its result type field, then the switch runs the item's action. Back, menu and stop or
 * refresh also close the menu, ad flow and add-to-home banner, and log a statistics event with the
 * frame's type. Ids with no case, a stop while loading, and a click with no current window return
 * false.
 */
package com.baidu.browser.framework;

import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.PreferenceUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * the bottombar menu click listener
 */
public class BottomBarItemListener implements BottomBarClickListener {
    // runtime patch hook
    public static Interceptable $ic;
    public final BdFrameView frameView;

    public BottomBarItemListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public boolean onItemClick(View view, BottomBarInfo item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // When an installed hook returns a non-null result, its boolean replaces the whole
            // method; a null result falls through to the normal handling.
            InterceptResult result = interceptable.invokeLL(8986, this, view, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean bSuccess = true;
        // Stored before the switch, so every branch, unknown ids included, sees the type of the
        // page active at click time.
        frameView.mSearchResultType = frameView.getCurrentSearchBrowserType();
        switch (item.getItemId()) {
            case 1: // back
                // Clears the stored home suggestion flag before navigating back.
                PreferenceUtils.setBoolean("home_sug_key", false);

                frameView.dismissBrowserMenu();
                frameView.dismissAdFlowView();
                frameView.hideAddHomeScreenBanner();
                frameView.goBack();

                StatisticsHelper.onEvent(frameView.mContext, "010302", frameView.getType());

                break;
            case 12: // forward
                frameView.goForward();
                break;
            case 6: // menu
                frameView.showBrowserMenu();
                frameView.dismissAdFlowView();
                frameView.hideAddHomeScreenBanner();
                StatisticsHelper.onEvent(frameView.mContext, "010376", frameView.getType());
                break;
            case 5: // stop or refresh

                // Both the wrapper and its current window are needed to read the progress; without
                // them nothing is done and the click reports false.
                if (frameView.mWindowWrapper != null
                 && frameView.mWindowWrapper.getCurrentWindow() != null) {
                    // Progress below 100 means the page is still loading, so the button stops it
                    // and returns false; at 100 or more it reloads and keeps true. For example,
                    // progress 40 stops and progress 100 reloads.
                    if (frameView.mWindowWrapper.getCurrentWindow().getCurrentPageProgerss()
                            < 100) {
                        frameView.dismissBrowserMenu();
                        frameView.dismissAdFlowView();
                        frameView.hideAddHomeScreenBanner();
                        frameView.stopLoading();
                        StatisticsHelper.onEvent(frameView.mContext, "010305", frameView.getType());
                        bSuccess = false;
                    } else {
                        frameView.dismissBrowserMenu();
                        frameView.dismissAdFlowView();
                        frameView.hideAddHomeScreenBanner();
                        frameView.reload();
                        StatisticsHelper.onEvent(frameView.mContext, "010304", frameView.getType());
                    }
                } else {
                    bSuccess = false;
                }
                break;
            case 8: // collect
                frameView.doCollectionUrl();
                break;
            case 2: // home
                frameView.goToHome();
                break;
            case 4: // dismiss
                frameView.dismissBrowserMenu();
                frameView.dismissAdFlowView();
                frameView.hideAddHomeScreenBanner();
                break;
            case 9: // share
                // Without an object options field in window.BoxShareData, the script asks for a
                // native share with no arguments. Otherwise it fills missing options and callback
                // fields with defaults and passes them to the share call, through the injected
                // Bdbox_android_utils object when present and a prompt message when not.
                String myFunction = "var BoxApi=function(){return{shareClick:function(){var c={options:{},successcallback:\"\",errorcallback:\"\"},a=window.BoxShareData;if(\"undefined\"===typeof a||\"object\"!==typeof a.options) {" +
                         "if(typeof(window.Bdbox_android_utils)!=\'undefined\') { Bdbox_android_utils.callNativeShare(); }" +
                         "else {window.prompt(\'BdboxApp:\' + JSON.stringify({obj:\'Bdbox_android_utils\', func:\'callNativeShare\', args:[]}))}} " +
                         "else {for(var b in c)a.hasOwnProperty(b)||(a[b]=c[b]);" +
                         "if(typeof(window.Bdbox_android_utils)!=\'undefined\'){Bdbox_android_utils.callShare(JSON.stringify(a.options),a.successcallback,false,false,a.errorcallback)} " +
                         "else {window.prompt(\'BdboxApp:\' + JSON.stringify({obj:\'Bdbox_android_utils\',func:\'callShare\',args:[JSON.stringify(a.options),a.successcallback,false,false,a.errorcallback]}))}" +
                         "}}}}();";
                // Appending the call makes the script run the share right after defining BoxApi.
                myFunction += "BoxApi.shareClick();";
                frameView.loadJavaScript(myFunction);
                break;
            default:
                // Unknown ids are reported as not handled.
                bSuccess = false;
                break;
        }
        return bSuccess;
    }
}
