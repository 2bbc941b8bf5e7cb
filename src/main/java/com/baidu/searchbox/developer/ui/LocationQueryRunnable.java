/*
 * Posts a location query as a URL-encoded form to a fixed endpoint and shows the raw response body
 * as a toast. The form carries the device uid, access-point info, the local IP from
 * DebugPanelView.getLocalIpAddress, product and version pairs, and fixed address-detail and
 * coordinate-type values. The network call blocks, so this must run off the UI thread. The result
 * is handed to LocationToastRunnable through Utility.runOnUiThread. Exceptions from the request
 * are printed and swallowed, and in that case no toast appears.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.searchbox.net.DataflowHttpClient;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public final class LocationQueryRunnable implements Runnable {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final Context context;
    public final String apInfo;

    public LocationQueryRunnable(Context context, String apInfo) {
        this.context = context;
        this.apInfo = apInfo;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(46793, this) != null) {
            return;
        }
        InputStream inputStream = null;
        HttpPost post = new HttpPost("http://location.example/loc");
        List<BasicNameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("cuid", UrlProcessor.getInstance(this.context).getUid()));
        String apInfo = this.apInfo;
        // An empty or null apInfo passed to the constructor falls back to a value fetched from
        // UrlProcessor, using the arguments as they stand.
        if (TextUtils.isEmpty(apInfo)) {
            apInfo = UrlProcessor.getInstance(this.context).getApInfo(true, 8, "UTF-8");
        }
        nvps.add(new BasicNameValuePair("apinfo", apInfo));
        nvps.add(new BasicNameValuePair("cip", DebugPanelView.getLocalIpAddress()));
        BasicNameValuePair prodInfo = new BasicNameValuePair("prod", "baiduboxapp");
        nvps.add(prodInfo);
        try {
            // Flag 0 asks for no optional package fields. On success, prodInfo is reassigned to
            // the "ver" pair holding the app's own version name, so the add below appends the
            // version.
            PackageInfo info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            prodInfo = new BasicNameValuePair("ver", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the version lookup failed, the "prod" pair is added a second time.
        nvps.add(prodInfo);
        nvps.add(new BasicNameValuePair("addr", "detail"));
        nvps.add(new BasicNameValuePair("coor", "bd09mc"));
        UrlEncodedFormEntity uefEntity = null;
        try {
            // The pairs are encoded as UTF-8. setContentType then replaces the content type the
            // entity set for itself with the plain form type.
            uefEntity = new UrlEncodedFormEntity(nvps, "utf-8");
            uefEntity.setContentType("application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        post.setEntity(uefEntity);
        DataflowHttpClient httpClient = new DataflowHttpClient(this.context);
        try {
            // The response and its entity are dereferenced directly. Any failure here, including a
            // missing response, lands in the generic catch and is only printed.
            inputStream = httpClient.executeSafely(post).getEntity().getContent();
            // The whole body is read into a string on this worker thread before posting. Only the
            // toast itself runs on the UI thread.
            Utility.runOnUiThread(new LocationToastRunnable(this, Utility.getStringFromInput(inputStream)));
        } catch (ClientProtocolException e4) {
            e4.printStackTrace();
        } catch (Exception e5) {
            e5.printStackTrace();
        } finally {
            // The stream is closed before the client. A close error is printed only when
            // DebugPanelView.DEBUG is set.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    if (DebugPanelView.DEBUG) {
                        e3.printStackTrace();
                    }
                }
            }
            // The client is closed on every path, success or failure, after its stream.
            httpClient.close();
        }
    }
}
