/*
 * Handles clicks on the fragment's overflow menu. A listener set on the fragment gets the first
 * chance at each click. If it does not claim the click, only the share item is handled here, by
 * injecting a share script into the page. The boolean result tells the menu whether the click was
 * consumed.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

import com.baidu.browser.menu.CommonMenuItem;
import com.baidu.browser.menu.MenuItemClickListener;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MenuShareClickListener implements MenuItemClickListener {
  // Titan hotfix hook; a non-null result replaces the method's own behavior.
  public static Interceptable $ic;
  public final LightBrowserFragment fragment;

  public MenuShareClickListener(LightBrowserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onItemClick(View v, CommonMenuItem item) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeLL(23485, this, v, item);
      if (result != null) {
        return result.booleanValue;
      }
    }
    // If the fragment's own listener returns true, the click is consumed and the built-in share
    // below never runs.
    if (fragment.mCommonMenuItemClickListener != null
        && fragment.mCommonMenuItemClickListener.onItemClick(v, item)) {
      return true;
    }
    switch (item.getItemId()) {
      // share
      case 4:
        // The script reads window.BoxShareData. If that object or its options is missing, it asks
        // the native side for a plain share. Otherwise it fills any missing options,
        // successcallback or errorcallback keys with defaults and calls callShare. Each bridge
        // call uses Bdbox_android_utils when the page exposes it, and otherwise falls back to
        // window.prompt with a 'BdboxApp:'-prefixed JSON message.
        String shareClick = "var BoxApi=function(){return{shareClick:function(){var c={options:{},successcallback:\"\",errorcallback:\"\"},a=window.BoxShareData;if(\"undef"
                + "ined\"===typeof a||\"object\"!==typeof a.options) {if(typeof(window.Bdbox_android_utils)!='undefined') { Bdbox_android_utils.callNativeShare(); }else {window.prompt"
                + "('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils', func:'callNativeShare', args:[]}))}} else {for(var b in c)a.hasOwnProperty(b)||(a[b]=c[b"
                + "]);if(typeof(window.Bdbox_android_utils)!='undefined'){Bdbox_android_utils.callShare(JSON.stringify(a.options),a.successcallback,false,false,a.errorcallback)} "
                + "else {window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options),a.successcallback,false,false,a.erro"
                + "rcallback]}))}}}}}();BoxApi.shareClick();";
        fragment.loadJavaScript(shareClick);
        return true;
      default:
        return false;

    }
  }
}
