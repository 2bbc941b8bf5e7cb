/*
 * Handles clicks on the light browser's overflow menu for a LightBrowserActivity. The activity's
 * common menu listener is asked first; if it is absent or returns false, the item id decides, and
 * only id 4 runs a share script in the page.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.View;

import com.baidu.browser.menu.CommonMenuItem;

public class MenuItemClickListener implements com.baidu.browser.menu.MenuItemClickListener {

    private final LightBrowserActivity activity;

    public MenuItemClickListener(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, CommonMenuItem menuItem) {
        // Short-circuit evaluation keeps a null common listener from being called, and a true
        // result from it ends handling here.
        if (activity.mCommonMenuItemClickListener != null && activity.mCommonMenuItemClickListener.onItemClick(view, menuItem)) {
            // 点击可以被公共参数拦截
            return true;
        }

        boolean isConsumed = false;
        switch (menuItem.getItemId()) {
        case 4: // share
            // If window.BoxShareData has an options object, the script fills any missing options
            // or callback keys with empty defaults and passes the data to callShare. Otherwise it
            // calls callNativeShare. Either call uses the bridge object when present, or else a
            // window.prompt prefixed with BdboxApp.
            activity.loadJavaScript("var BoxApi=function(){return{shareClick:function(){var c={options:{},successcallback:\"\",errorcallback:\"\"},a=window.BoxShareData;"+
                    "if(\"undefined\"===typeof a||\"object\"!==typeof a.options) {"+
                    "if(typeof(window.Bdbox_android_utils)!='undefined') {"+
                    " Bdbox_android_utils.callNativeShare(); }else {"+
                    "window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils', func:'callNativeShare', args:[]}))}"+

                    "} else {for(var b in c)a.hasOwnProperty(b)||(a[b]=c[b]);"+

                    "if(typeof(window.Bdbox_android_utils)!='undefined'){"+
                    "Bdbox_android_utils.callShare(JSON.stringify(a.options),a.successcallback,false,false,a.errorcallback)"+
                    "} else {"+
                    "window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options),a.successcallback,false,false,a.errorcallback]}))"+
                    "}}}}}();BoxApi.shareClick();");
            isConsumed = true;
            break;
        }
        // Any other id returns false, leaving the click to the caller.
        return isConsumed;
    }
}
