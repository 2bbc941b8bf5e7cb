/*
 * Dispatches taps on the fragment's bottom toolbar. An optional listener on the fragment may
 * consume a tap first. Otherwise the item id selects one of five actions: going back, opening the
 * home tab, showing the comment list, sharing through injected JavaScript, or opening the native
 * comment input. Each of these actions first dismisses the fragment's menu, and the comment and
 * share actions also record counters.
 */
package com.baidu.searchbox.home.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.feature.CommentStats;
import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ToolItemClickListener implements BottomBarClickListener {
  // Titan hotfix hook; a non-null result replaces the method's own behavior.
  public static Interceptable $ic;
  public final LightBrowserFragment fragment;

  public ToolItemClickListener(LightBrowserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onItemClick(View v, BottomBarInfo bottomBarItem) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeLL(23483, this, v, bottomBarItem);
      if (result != null) {
        return result.booleanValue;
      }
    }
    // If the fragment's own listener returns true, the tap is consumed before any built-in action
    // runs.
    if (fragment.mCommonToolItemClickListener != null
        && fragment.mCommonToolItemClickListener.onItemClick(v, bottomBarItem)) {
      return true;
    }
    switch (bottomBarItem.getItemId()) {
      // back
      case 1:
        fragment.dismissMenu();
        fragment.webviewGoBack();
        return true;
      // home page
      case 2:
        fragment.dismissMenu();
        // Starts the main activity with the home-tab action and a goTop extra of true, launching
        // it from the tapped view's context.
        Intent homeIntent = new Intent(v.getContext(), MainActivity.class);
        homeIntent.setAction("com.baidu.searchbox.action.HOME_TAB");
        homeIntent.putExtra("goTop", true);
        v.getContext().startActivity(homeIntent);
        return true;
      // comment list
      case 7:
        fragment.dismissMenu();
        fragment.toolCommentShow();
        // Adds one to the monitor's count of taps on the comment icon.
        CommentMonitor.getInstance(fragment.mContext).increment("clc_comment_icon", 1);
        return true;
      // share
      case 9:
        fragment.dismissMenu();
        // This is the same script as the menu's share item, except that the fourth argument passed
        // to callShare is true rather than false.
        String shareClick = "var BoxApi=function(){return{shareClick:function(){var c={options:{},successcallback:\"\",errorcallback:\"\"},a=window.BoxShareData;if(\"undef"
                + "ined\"===typeof a||\"object\"!==typeof a.options) {if(typeof(window.Bdbox_android_utils)!='undefined') { Bdbox_android_utils.callNativeShare(); }else {window.prompt"
                + "('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils', func:'callNativeShare', args:[]}))}} else {for(var b in c)a.hasOwnProperty(b)||(a[b]=c[b"
                + "]);if(typeof(window.Bdbox_android_utils)!='undefined'){Bdbox_android_utils.callShare(JSON.stringify(a.options),a.successcallback,false,true,a.errorcallback)} "
                + "else {window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options),a.successcallback,false,true,a.erro"
                + "rcallback]}))}}}}}();BoxApi.shareClick();";
        fragment.loadJavaScript(shareClick);
        // After the script is loaded, the monitor's share count goes up by one and the stats total
        // goes up by 1L. The updated stats object is then reported to the feature manager.
        CommentMonitor.getInstance(fragment.mContext).increment("share_num", 1);
        CommentStats.getInstance(fragment.mContext).accumulate("share_total_num", 1L);
        AiFeatureManager.getInstance().reportModule(CommentStats.getInstance(fragment.mContext));
        return true;
      // comment input
      case 10:
        fragment.dismissMenu();
        int commentType = fragment.getCommentType();
        String commentPlacehoder = fragment.getCommentPlaceholder();
        String commentLogId = fragment.getCommentLogId();
        if (LightBrowserFragment.DEBUG) {
          Log.i("LightBrowserFragment", "TOOL_ITEM_COMMENTINPUT type:" + commentType);
        }
        // The first two arguments are empty strings; the type, placeholder and log id come from
        // the fragment reads just above.
        fragment.invokeNativeComment("", "", commentType, commentPlacehoder, commentLogId);
        CommentMonitor.getInstance(fragment.mContext).increment("is_comment", 1);

        // Unlike the other handled items, this case breaks out to the final return false, so the
        // tap is reported as not consumed even though the input was opened.
        break;
      default:
        return false;
    }
    return false;
  }
}
