/*
 * Routes bottom-bar taps by item id to the bottom-navigator activity. Ids 1, 2 and 9 first dismiss
 * the menu and then finish the activity, open MainActivity with a home-tab action and goTop set,
 * or inject a share script; id 6 shows the menu. Returning true marks the click as handled.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Intent;
import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.searchbox.MainActivity;

public class BottomMenuListener implements BottomBarClickListener {
    public final LightBrowserBottomNavigatorActivity activity;

    public BottomMenuListener(LightBrowserBottomNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View v, BottomBarInfo info) {
        switch(info.getItemId()) {
            case 1:
                activity.dismissMenu();
                activity.finish();
                return true;

            case 2:
                activity.dismissMenu();
                // The intent is built from the clicked view's context, so it does not depend on
                // the activity field.
                Intent intent = new Intent(v.getContext(),MainActivity.class);
                intent.setAction("com.baidu.searchbox.action.HOME_TAB");
                intent.putExtra("goTop", true);
                v.getContext().startActivity(intent);
                return true;

            case 6:
                activity.showMenu();
                return true;

            case 9:
                activity.dismissMenu();
                // The injected script shares window.BoxShareData when it has an options object,
                // filling a missing successcallback or errorcallback with an empty string.
                // Otherwise it requests a native share. Each call goes through the
                // Bdbox_android_utils bridge, or through a window.prompt prefixed with 'BdboxApp:'
                // when that bridge is undefined.
                activity.loadJavaScript("var BoxApi=function(){return{shareClick:function(){var c={options:{},successcallback:\"\",errorcallback:\"\"},a=window.BoxShareData;if(\"undefined\"===typeof a||\"object\"!==typeof a.options) {if(typeof(window.Bdbox_android_utils)!='undefined') { Bdbox_android_utils.callNativeShare(); }else {window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils', func:'callNativeShare', args:[]}))}} else {for(var b in c)a.hasOwnProperty(b)||(a[b]=c[b]);if(typeof(window.Bdbox_android_utils)!='undefined'){Bdbox_android_utils.callShare(JSON.stringify(a.options),a.successcallback,false,false,a.errorcallback)} else {window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options),a.successcallback,false,false,a.errorcallback]}))}}}}}();BoxApi.shareClick();");
                return true;
            // Any other id returns false, leaving the click unhandled here.
            default: return false;
        }
    }
}
