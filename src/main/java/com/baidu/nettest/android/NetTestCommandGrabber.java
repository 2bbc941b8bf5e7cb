/*
 * Downloads the test command list once per instance. doInBackground issues a GET on the encoded
 * url through ProxyHttpClient, and parseCommands turns the body into Command objects, which
 * onPostExecute hands to the listener on the main thread. Any failure yields an empty list rather
 * than null.
 */
package com.baidu.nettest.android;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.baidu.android.common.net.ProxyHttpClient;
import com.baidu.nettest.android.common.Constants;
import com.baidu.nettest.android.common.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the test commands from the command url: a JSON object whose "commands" array holds
 * {"type": ..., "target": {...}} items. The listener gets them on the main thread, or an empty
 * list when the fetch or the parse failed.
 */
public class NetTestCommandGrabber extends AsyncTask<Void, Void, List<NetTestCommandGrabber.Command>> {
    private static final String TAG = "NetTestCommandGrabber";

    /** One test: its type ("1" DNS, "2" ping, "3" http(s)) and its target. */
    public static class Command {
        public final String type;
        /**
         * The target JSON is kept as parsed, for TargetInfoFactory to read in the executor.
         */
        public final JSONObject target;

        public Command(String type, JSONObject target) {
            this.type = type;
            this.target = target;
        }

        @Override
        public String toString() {
            return "Command [type=" + type + ", target=" + target + "]";
        }
    }

    public interface NetTestCommandGrabListener {
        void onCommandReceived(List<Command> commands);
    }

    private final Context mContext;
    private final String mUrl;
    private NetTestCommandGrabListener mListener;

    public NetTestCommandGrabber(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    public void setListener(NetTestCommandGrabListener listener) {
        mListener = listener;
    }

    @Override
    protected List<Command> doInBackground(Void... params) {
        List<Command> commands = new ArrayList<Command>();
        ProxyHttpClient client = Utils.createHttpClient(mContext);
        try {
            HttpResponse response = client.executeSafely(new HttpGet(Utils.encodeUrl(mUrl)));
            // Any status other than 200 ends the fetch with the empty list, without reading the
            // body.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                return commands;
            }
            HttpEntity entity = response.getEntity();
            // The gzip stream is used when Utils.getGzipInputStream returns one. Otherwise the
            // entity's own content stream is read.
            InputStream in = Utils.getGzipInputStream(entity);
            String data = Utils.getStringFromInput(in != null ? in : entity.getContent());
            if (data != null) {
                // commands is replaced only after a full parse, so an exception in the read or the
                // parse leaves the empty list.
                commands = parseCommands(data);
            }
        } catch (Exception e) {
            if (Constants.DEBUG) {
                Log.e(TAG, "grab commands failed", e);
            }
        } finally {
            // The client is closed on every path, including the early return for a non-200 status.
            client.close();
        }
        return commands;
    }

    static List<Command> parseCommands(String data) throws JSONException {
        List<Command> commands = new ArrayList<Command>();
        // A body that is not a JSON object throws here. A missing or non-array commands field
        // gives an empty list.
        JSONArray array = new JSONObject(data).optJSONArray("commands");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Items that are not objects, or that lack a target object, are skipped. A missing
                // type becomes optString's default.
                if (item != null && item.optJSONObject("target") != null) {
                    commands.add(new Command(item.optString("type"), item.optJSONObject("target")));
                }
            }
        }
        return commands;
    }

    @Override
    protected void onPostExecute(List<Command> commands) {
        if (mListener != null) {
            mListener.onCommandReceived(commands);
        }
    }

    /**
     * Runs on THREAD_POOL_EXECUTOR rather than the serial default. Calling it a second time on the
     * same instance throws IllegalStateException, so each fetch needs a new grabber.
     */
    public void execute() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }
}
