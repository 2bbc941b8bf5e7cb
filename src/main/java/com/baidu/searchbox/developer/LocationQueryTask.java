/*
 * Posts a form-encoded location query to a map location service and shows the raw response text as
 * a toast. run builds the parameters: device uid, access-point info, local IP, product and
 * version, address detail and coordinate type. It sends them through a DataflowHttpClient, reads
 * the whole body into a string and posts a ShowResultToastTask to the UI thread. Request and read
 * failures are only printed, and no toast appears.
 */
package com.baidu.searchbox.developer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.searchbox.net.DataflowHttpClient;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public final class LocationQueryTask implements Runnable {

    public final Context context;
    /**
     * May be null or empty. In that case run fetches the access-point info itself.
     */
    public final String apInfo;

    public LocationQueryTask(Context context, String apInfo) {
        super();
        this.context = context;
        this.apInfo = apInfo;
    }

    @Override
    public void run() {
        HttpPost httpPost = new HttpPost("http://loc.map.baidu.com/loc");

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("cuid", UrlProcessor.getInstance(context).getUid()));

        String apinfo = apInfo;
        // A null or empty apInfo falls back to UrlProcessor.getApInfo. A value given by the caller
        // is sent unchanged.
        if (TextUtils.isEmpty(apinfo)) {
            apinfo = UrlProcessor.getInstance(context).getApInfo(true,
                    8, "UTF-8");
        }
        params.add(new BasicNameValuePair("apinfo", apinfo));
        params.add(new BasicNameValuePair("cip", AboutSettingsActivity.getLocalIpAddress()));

        // if the version lookup fails, the "prod" pair is added a second time in place of "ver"
        NameValuePair pair = new BasicNameValuePair("prod", "baiduboxapp");
        params.add(pair);
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            pair = new BasicNameValuePair("ver", pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.add(pair);
        params.add(new BasicNameValuePair("addr", "detail"));
        params.add(new BasicNameValuePair("coor", "bd09mc"));
        // If the UTF-8 encoding were unsupported, entity would stay null and the POST would still
        // be sent without a body.
        UrlEncodedFormEntity entity = null;
        try {
            entity = new UrlEncodedFormEntity(params, "utf-8");
            entity.setContentType("application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        httpPost.setEntity(entity);
        // A new client is created for each run and closed in the finally block, whether the
        // request succeeds or throws.
        DataflowHttpClient httpClient = new DataflowHttpClient(context);
        try {
            HttpResponse resp = httpClient.executeSafely(httpPost);
            // The body is read fully on this thread, and only the toast is moved to the UI thread.
            // If executeSafely returns null, the resulting NullPointerException is caught below
            // and no toast is shown.
            String result = Utility.getStringFromInput(resp.getEntity().getContent());
            Utility.runOnUiThread(new ShowResultToastTask(this, result));
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.close();
        }
    }
}
