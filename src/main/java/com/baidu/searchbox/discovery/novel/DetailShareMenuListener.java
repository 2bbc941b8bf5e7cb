/*
 * Bottom-bar click listener for the novel detail screen that reacts only to item id 9, by
 * dismissing the menu and injecting a script that triggers sharing. Every click, handled or not,
 * returns false unless the interceptor supplies its own boolean.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DetailShareMenuListener implements BottomBarClickListener {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelDetailActivity activity;

    public DetailShareMenuListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.browser.bottombar.BottomBarClickListener
    public boolean onItemClick(View view, BottomBarInfo bottomBarInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(48174, this, view, bottomBarInfo);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (9 == bottomBarInfo.getItemId()) {
            this.activity.dismissMenu();
            // The script defines BoxApi.shareClick and calls it. If window.BoxShareData is missing
            // or its options is not an object, it requests a default share through
            // Bdbox_android_utils.callNativeShare. Otherwise it fills any absent options,
            // successcallback and errorcallback with empty defaults and passes them to callShare.
            // When the Bdbox_android_utils bridge object is absent, either call is sent instead as
            // a 'BdboxApp:' JSON message through window.prompt.
            this.activity.loadJavaScript("var BoxApi=function(){return{shareClick:function(){var c={options:{},successcallback:\"\",errorcallback:\"\"},a=window.BoxShareData;if(\"undefined\"===typeof a||\"object\"!==typeof a.options) {if(typeof(window.Bdbox_android_utils)!='undefined') { Bdbox_android_utils.callNativeShare(); }else {window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils', func:'callNativeShare', args:[]}))}} else {for(var b in c)a.hasOwnProperty(b)||(a[b]=c[b]);if(typeof(window.Bdbox_android_utils)!='undefined'){Bdbox_android_utils.callShare(JSON.stringify(a.options),a.successcallback,false,true,a.errorcallback)} else {window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options),a.successcallback,false,true,a.errorcallback]}))}}}}}();BoxApi.shareClick();");
            return false;
        }
        return false;
    }
}
