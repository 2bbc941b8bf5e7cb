/*
 * Runs on a pool thread: it reads the kept result, posts it as UTF-8 JSON to the encoded url, and
 * deletes the kept file when the server answers 200. The task's Boolean is true only when that
 * status came back and the delete succeeded. Any other status or any exception leaves the file in
 * place for a later send.
 */
package com.baidu.nettest.android;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.baidu.android.common.net.ProxyHttpClient;
import com.baidu.nettest.android.common.Constants;
import com.baidu.nettest.android.common.Utils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

/**
 * Posts the kept test result to the send url as JSON; the kept file is removed once the server
 * took it (status 200).
 */
public class NetTestDataSender extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "NetTestDataSender";

    private final Context mContext;
    private final String mUrl;

    public NetTestDataSender(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String data = NetTestDataCache.read(mContext);
        // With nothing kept there is nothing to send, so no request is made.
        if (data == null) {
            return false;
        }
        ProxyHttpClient client = Utils.createHttpClient(mContext);
        try {
            HttpPost post = new HttpPost(Utils.encodeUrl(mUrl));
            StringEntity entity = new StringEntity(data, "UTF-8");
            entity.setContentType("application/json");
            post.setEntity(entity);
            HttpResponse response = client.executeSafely(post);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return NetTestDataCache.getFile(mContext).delete();
            }
        } catch (Exception e) {
            if (Constants.DEBUG) {
                Log.e(TAG, "send failed", e);
            }
        } finally {
            // The client is closed on every path, including after a non-200 status or an
            // exception.
            client.close();
        }
        return false;
    }

    public void execute() {
        // Uses the parallel pool instead of the default serial executor, so this send does not
        // wait behind other tasks.
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }
}
