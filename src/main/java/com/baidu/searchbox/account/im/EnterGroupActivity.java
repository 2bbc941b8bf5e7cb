/*
 * Opens a light browser page for joining a group chat with its close view hidden, and exposes
 * EnterGroupJsInterface to the page's JavaScript for the activity's lifetime. The interface is
 * added once the light browser is initialised and removed in onDestroy before the base teardown
 * runs.
 */
package com.baidu.searchbox.account.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.util.Utility;

/**
 * 进入群聊，现在是用lightbrowser。
 */
public class EnterGroupActivity extends LightBrowserActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setIsShowCloseView(false);
		super.onCreate(savedInstanceState);

	}



	@Override
	protected void onInitLightBrowser() {
		super.onInitLightBrowser();
		// Registering here, after the base initialisation, is what lets addJavascriptInterface
		// find mLightBrowserView; if it is still null, the interface is not added.
		addJavascriptInterface();
	}

	private void addJavascriptInterface() {
		if (mLightBrowserView == null) {
			return;
		}

		// Page calls reach this activity through EnterGroupListenerImpl, and the interface's log
		// context reuses the web view's own.
		EnterGroupJsInterface java = new EnterGroupJsInterface(new EnterGroupListenerImpl(this));
		java.setReuseLogContext(mLightBrowserView.getLightBrowserWebView().getReuseContext());
		addJavascriptInterface(java, EnterGroupJsInterface.JAVASCRIPT_INTERFACE_NAME);

	}

	@Override
	protected String getHost() {
		return "EnterGroupActivity";
	}

	/**
	 * Builds an explicit intent carrying the start url and the menu flag, then launches it through
	 * Utility.startActivitySafely.
	 */
	public static void launchBrowserActivity(Context context, String url) {
		Intent intent = new Intent();
		intent.setClass(context, EnterGroupActivity.class);

		intent.putExtra("bdsb_light_start_url", url);
		intent.putExtra("bdsb_append_param", false);

		// 创建菜单
		intent.putExtra("create_menu_key", true);

		Utility.startActivitySafely(context, intent);
	}

	@Override
	protected void onDestroy() {
		// The same interface name used at registration is removed here; a null browser view or web
		// view skips the removal.
		if (mLightBrowserView != null) {
			BdSailorWebView webView = mLightBrowserView.getLightBrowserWebView().getWebView();
			if (webView != null)
				webView.removeJavascriptInterface(EnterGroupJsInterface.JAVASCRIPT_INTERFACE_NAME);
		}
		super.onDestroy();
	}

}
