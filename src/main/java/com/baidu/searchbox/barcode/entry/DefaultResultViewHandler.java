/*
 * Handles scan results by opening pages in the host. queryBarcode builds a search URL from
 * searchUrl and the barcode and loads it through BarcodeEntryHandler.openUrlInHost. openXSearch
 * opens the host container through PluginInvoker. The setters only store values, and the callback,
 * view and destroy hooks do nothing.
 */
package com.baidu.searchbox.barcode.entry;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.plugin.api.PluginInvokeException;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.UrlProcessor;

import java.lang.reflect.InvocationTargetException;

public class DefaultResultViewHandler implements ResultViewHandler{
    public static final String SEARCH_URL_BASE = AppConfig.getHostUrl() + "/searchbox?action=imgsearch";

    /**
     * Starts as SEARCH_URL_BASE; call setSearchUrl before queryBarcode for a different base to
     * take effect.
     */
    public String searchUrl = SEARCH_URL_BASE;
    public boolean resultHandled;
    public int viewType;
    public String title;

    public String barcode;
    public int barcodeType;

    @Override
    public void queryBarcode(Context context, String barcode, int barcodeType) {
        String url = null;

        // The URL is built and processed before the empty check, and this.barcode is overwritten
        // even when the query is then abandoned.
        url = processUrl(searchUrl + "&type=upc");

        this.barcode = barcode;
        if (TextUtils.isEmpty(this.barcode)) {
            Log.e("ResultViewHandler", "barcode cann't be empty.");
            return;
        }
	final String BARCODE_CHECKSUM_KEY = "BARCODE_CHECKSUM_KEY_PLACEHOLDER";
        // The checksum is the MD5 of the barcode followed by a fixed key string, and it travels
        // with the barcode inside the data parameter.
        String checksum = Utility.toMd5((this.barcode+BARCODE_CHECKSUM_KEY).getBytes(), false);
        this.barcodeType = barcodeType;
        // Example: barcode "123" with type 2 gives {"barcode":"123","checksum":<the MD5
        // above>,"type":"2"}, which is URI-encoded after "data="; the type is written as a quoted
        // decimal string.
        String data = "data=" + Uri.encode(String.format("{\"barcode\":\"%1$s\",\"checksum\":\"%2$s\",\"type\":\"%3$d\"}", this.barcode, checksum, this.barcodeType));
        // The barcode appears twice: encoded on its own as barcode=, and again inside the encoded
        // data JSON.
        url += "&barcode="+Uri.encode(this.barcode)+"&"+data;
        BarcodeEntryHandler.openUrlInHost(context ,url);
        return;
    }

    private String processUrl(String url) {
        return UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(url);
    }

    public void setSearchUrl(String url) {
        this.searchUrl = url;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setResultHandled(boolean resultHandled) {
        this.resultHandled = resultHandled;
    }

    @Override
    public void setViewType(int type) {
        this.viewType = type;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setCallback(ResultCallback resultCallback) {

    }

    @Override
    public void openXSearch(Context context, String barcode) {
	try {
                // Unlike BarcodeEntryHandler.openDreamQrLightApp, this passes five arguments, with
                // the barcode second and "qr_android" fourth.
                PluginInvoker.invokeHost(6, "invokeXSearchContainer"
                        , new Class[]{Context.class, String.class, String.class, String.class, Bundle.class}
                        , new Object[]{context, barcode, "", "qr_android", null}
                        , "godeye"
                        , null
                        );
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (PluginInvokeException e) {
                e.printStackTrace();
            }

    }

    @Override
    public void attachView(ViewGroup resultView) {

    }
}
