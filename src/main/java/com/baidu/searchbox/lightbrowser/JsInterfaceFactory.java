/*
 * Builds JavaScript interface objects and bridge objects by reflection from integer keys. Each
 * static map links a key to a class, and each factory method looks the key up, finds a public
 * constructor taking the context plus a web view (or, for interfaces, possibly the light browser
 * holder) and invokes it. Both methods lock on the class object, so two threads never run them at
 * once. A reflection failure is printed and yields null, the same result as an unknown key.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Context;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;
import com.baidu.searchbox.home.feed.util.FeedDetailCommonJavaScriptInterface;
import com.baidu.searchbox.home.feed.util.FeedDetailJavaScriptInterface;
import com.baidu.searchbox.home.feed.widget.weather.WeatherPickerJavaScriptInterface;
import com.baidu.searchbox.ng.browser.NgWebView;
import com.baidu.searchbox.privilege.PrivilegeCenterJsInterface;
import com.baidu.searchbox.sociality.bdcomment.BDCommentJavascriptInterface;
import com.baidu.searchbox.sociality.star.webjs.StarJavaInterface;
import com.baidu.searchbox.video.download.VGetDownUrlJSInterface;
import com.baidu.searchbox.video.webjs.CapiVideoJSInterface;
import com.baidu.searchbox.xsearch.UserSubscribeJavaScriptInterface;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class JsInterfaceFactory {

    /**
     * Keys 9990 to 9999 are filled once by the static block below; a key missing from this map
     * makes createJsInterface return null.
     */
    public static HashMap<Integer, Class> jsInterfaces = new HashMap<Integer, Class>();
    /**
     * Bridge classes by key; createBridge returns null for any key not present here.
     */
    public static HashMap<Integer, Class> bridgeClasses = new HashMap<Integer, Class>();

    // register
    static {
        jsInterfaces.put(9999, FeedDetailCommonJavaScriptInterface.class);
        jsInterfaces.put(9998, FeedDetailJavaScriptInterface.class);
        jsInterfaces.put(9997, NovelJavaScriptInterface.class);
        jsInterfaces.put(9996, WeatherPickerJavaScriptInterface.class);
        jsInterfaces.put(9995, PrivilegeCenterJsInterface.class);
        jsInterfaces.put(9994, CapiVideoJSInterface.class);
        jsInterfaces.put(9993, VGetDownUrlJSInterface.class);
        jsInterfaces.put(9992, StarJavaInterface.class);
        jsInterfaces.put(9991, UserSubscribeJavaScriptInterface.class);
        jsInterfaces.put(9990, BDCommentJavascriptInterface.class);
    }

    /**
     * Returns a new interface for the key, or null when the key is unknown or a constructor lookup
     * or call fails. Example: key 9997 with a plain BdSailorWebView goes straight to the
     * NovelJavaScriptInterface (Context, BdSailorWebView) constructor.
     */
    public static BaseJavaScriptInterface createJsInterface(Context context, int key, BdSailorWebView webView) {
        synchronized (JsInterfaceFactory.class) {
            Class clazz = jsInterfaces.get(key);
            if (clazz == null) {
                return null;
            }

            BaseJavaScriptInterface instance = null;
            try {
                Class<?> target = Class.forName(clazz.getName());
                Class[] paramsType = new Class[]{Context.class, BdSailorWebView.class};
                Object[] params = new Object[]{context, webView};
                Constructor<?> cons = null;
                // Web views held by a light browser get the LightBrowserWebView constructor, with
                // the holder, where the class declares one; else the (Context, BdSailorWebView) one.
                if (webView instanceof NgWebView
                        && ((NgWebView) webView).getNgWebViewHolder() instanceof LightBrowserWebView) {
                    try {
                        // getConstructor finds only public constructors; when none matches it
                        // throws, and cons stays null for the fallback below.
                        cons = target.getConstructor(Context.class, LightBrowserWebView.class);
                        // params changes only after the constructor is found, so after a failed
                        // lookup the original (context, webView) pair still matches the fallback
                        // constructor.
                        params = new Object[]{context, ((NgWebView) webView).getNgWebViewHolder()};
                    } catch (NoSuchMethodException e) {
                        // the class takes the web view itself
                    }
                }
                if (cons == null) {
                    // If this constructor is missing too, NoSuchMethodException is caught below
                    // and instance stays null.
                    cons = target.getConstructor(paramsType);
                }

                try {
                    // An exception thrown inside the constructor arrives wrapped in
                    // InvocationTargetException; a ClassCastException from the cast is not caught
                    // here.
                    instance = (BaseJavaScriptInterface) cons.newInstance(params);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }


    /**
     * Same lookup and reflection steps as createJsInterface, using only a (Context,
     * LightBrowserView) constructor and no holder case; it returns null for an unknown key or a
     * failure.
     */
    public static LightBrowserBridge createBridge(Context context, int key, LightBrowserView webView) {
        synchronized (JsInterfaceFactory.class) {
            Class clazz = bridgeClasses.get(key);
            if (clazz == null) {
                return null;
            }

            LightBrowserBridge instance = null;
            try {
                Class<?> target = Class.forName(clazz.getName());
                Class[] paramsType = new Class[]{Context.class, LightBrowserView.class};
                Object[] params = new Object[]{context, webView};
                Constructor<?> cons = target.getConstructor(paramsType);

                try {
                    instance = (LightBrowserBridge) cons.newInstance(params);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

}
