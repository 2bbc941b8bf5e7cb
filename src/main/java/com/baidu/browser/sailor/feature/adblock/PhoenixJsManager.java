/*
 * Holds one shared copy of a JavaScript snippet and runs it on qualifying pages of the current web
 * view. The script arrives through onResourceReady from the PhoenixScriptLoader created in the
 * constructor, and reset asks that loader to reload. recordPageUrl has to see the redirect URL
 * before injectScriptIfFengchao runs, because injection needs the recorded URL to contain "fix=1"
 * and the page to be classed FENGCHAO_PAGE.
 */
package com.baidu.browser.sailor.feature.adblock;

import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.platform.monitor.BdSailorMonitorEngine;
import com.baidu.browser.sailor.util.BaseResourceLoader;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 使用phoenix优化补丁脚本管理器
 * **/
public class PhoenixJsManager implements BaseResourceLoader.ResourceListener {

    public static Interceptable $ic = null;

    /**
     * 待注入的脚本内容
     * **/
    public String script;

    public PhoenixScriptLoader phoenixLoader;

    /**
     * 单例
     * **/
    public static PhoenixJsManager instance;

    /**
     * 记录页面加载的URL
     * **/
    public String currentUrl;

    /**
     * 初始化脚本loader
     * **/
    private PhoenixJsManager() {
        if (phoenixLoader == null) {
            phoenixLoader = new PhoenixScriptLoader();
        }
        // Registering here routes every loader result into script, including the null that the
        // loader reports for an empty reply.
        phoenixLoader.setListener(this);
    }

    /**
     * 单例
     * **/
    public static PhoenixJsManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11462, null);
            if (result != null) {
                return (PhoenixJsManager) result.objValue;
            }
        }

        // Created lazily on the first call; later calls return the same object.
        if (instance == null) {
            instance = new PhoenixJsManager();
        }
        return instance;
    }

    /**
     * 记录页面的命中的完整路径
     * **/
    public void recordPageUrl(BdSailorWebView sailorWebView, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(11463, this, sailorWebView, url) != null) {
            return;
        }

        if (sailorWebView == BdSailor.getInstance().getCurSailorWebView() && !TextUtils.isEmpty(script)) {
            currentUrl = url;
        }
    }

    /**
     * 凤巢页脚本注入
     * **/
    public void injectScriptIfFengchao(BdSailorWebView sailorWebView, String url, int flags,
            int curIndex, int backListSize, int forwardListSize, int offset) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[8];
            args[0] = sailorWebView;
            args[1] = url;
            args[2] = Integer.valueOf(flags);
            args[3] = Integer.valueOf(curIndex);
            args[4] = Integer.valueOf(backListSize);
            args[5] = Integer.valueOf(forwardListSize);
            args[6] = Integer.valueOf(offset);
            if (interceptable.invokeCommon(11464, this, args) != null) {
                return;
            }
        }

        if (sailorWebView != BdSailor.getInstance().getCurSailorWebView()) {
            return;
        }

        // Any non-zero flags value skips injection.
        if (flags != 0) {
            return;
        }

        if (TextUtils.isEmpty(script)) {
            return;
        }

        //判断是否为凤巢落地页
        if (BdSailorMonitorEngine.getInstance().getCurrentPageType(sailorWebView)
                != BdSailorMonitorEngine.PageType.FENGCHAO_PAGE) {
            return;
        }

        //判断记录的URL是否包含fix=1
        if (currentUrl != null && currentUrl.indexOf("fix=1") > 0) {
            BdLog.d("BdPhoenixJsManager", "fengchao_page redirect url has fix=1, inject script");
            // Runs the script in the page by loading it as a javascript: URL.
            sailorWebView.loadUrl("javascript:" + script);
        }
    }

    /**
     * 重新加载
     * **/
    public void reset() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(11465, this) != null) {
            return;
        }

        // The reload goes through the loader, whose later callback replaces script.
        if (phoenixLoader != null) {
            phoenixLoader.reload();
        }
    }

    @Override
    public void onResourceReady(String script) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(11466, this, script) != null) {
            return;
        }

        this.script = script;
    }

}
