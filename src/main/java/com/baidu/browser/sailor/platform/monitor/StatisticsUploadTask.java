/*
 * Uploads monitor content to a statistics endpoint through a background task. upload2 picks
 * formats from global WebSettingsGlobalBlink flags: the session path rebuilds the '###'-separated
 * content into one JSON object, and the T5 path keeps the raw content. Each payload is
 * Base64-encoded, passed through RC4.kernelEncrypt and handed to startUpload with op code 1 and
 * serverType. startUpload executes the task, and doInBackground routes through uploadInBackground
 * to postData. postData appends serverType to the upload URL and POSTs the bytes. Errors at every
 * stage are logged and swallowed, and no result reaches the caller.
 */
package com.baidu.browser.sailor.platform.monitor;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.browser.core.async.AsyncTask;
import com.baidu.browser.core.util.BdLog;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.internal.Base64;
import com.baidu.webkit.sdk.internal.RC4;
import com.baidu.webkit.sdk.internal.blink.WebSettingsGlobalBlink;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsUploadTask extends AsyncTask {
    public static Interceptable $ic;

    /**
     * Content starting with this prefix is treated as plain JSON and left unchanged by
     * unescapeJson.
     */
    public static final String JSON_PREFIX = "{type:" + MonitorCodes.TYPE_RAW_CONTENT;

    protected StatisticsUploadTask() {
    }

    private String getUploadUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13741, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Ends in "type=", so the query that postData appends, the serverType from upload2,
        // becomes its value.
        return "https://browserkernel.example/kw?r_en=true&type=";
    }

    private String unescapeJson(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13742, this, json);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Order matters: the quote escaped with three backslashes is replaced before the singly
        // escaped one, and the slash with seven backslashes before the singly escaped slash.
        // Otherwise the shorter pattern would match the tail of the longer one and leave stray
        // backslashes.
        if (!json.startsWith(JSON_PREFIX)) {
            json = json.replace("\\\\\\\"", "\"");
            json = json.replace("\\\"", "\"");
            json = json.replace("\"emulator:", "\"");
            // Dropping quotes next to braces and brackets turns stringified nested objects and
            // arrays back into real JSON values.
            json = json.replace("\"{", "{");
            json = json.replace("}\"", "}");

            json = json.replace("\"[", "[");
            json = json.replace("]\"", "]");
            json = json.replace("\\\\\\\\\\\\\\/", "/");
            json = json.replace("\\/", "/");
        }
        return json;
    }

    private void postData(byte[] data, String query) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[3];
            params[0] = data;
            params[1] = query;
            if (interceptable.invokeCommon(13744, this, params) != null) {
                return;
            }
        }
        String uploadUrl = getUploadUrl();
        // An empty URL, possible only through the hook, skips the upload without logging.
        if (TextUtils.isEmpty(uploadUrl)) {
            return;
        }
        uploadUrl = uploadUrl + query;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(uploadUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Caching is turned off and output is enabled before the POST; the body is the
            // already-encoded bytes, sent with no content type set.
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Cache-Control", "no-cache");
            OutputStream os = conn.getOutputStream();
            // The stream is closed even if writing fails; the response code is read only to log it
            // and is not checked.
            try {
                os.write(data);
                os.flush();
            } finally {
                os.close();
            }
            int rc = conn.getResponseCode();
            BdLog.d("BdSailorMonitorEngine", "upload response : " + rc);
        } catch (Exception e) {
            BdLog.d("BdSailorMonitorEngine", "upload error " + e);
        } finally {
            // Disconnect runs on success and on failure alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private String formatLogs(String domain, String content, String serverType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(13746, this, domain, content, serverType);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String newContent = "";
        try {
            // Example: content '{"a":1}###{"b":2}' with serverType s yields an object holding a=1,
            // server_type=s and items [{"b":2}]. The first part must parse as a JSON object,
            // otherwise the result is an empty string.
            String[] data = content.split("###");
            JSONObject content_json = new JSONObject(data[0]);
            content_json.put("server_type", serverType);
            JSONArray items = new JSONArray();
            for (int i = 1; i < data.length; i++) {
                JSONObject json = null;
                try {
                    // Each part is tried after unescaping and then raw; if both parses fail, the
                    // exception reaches the outer catch and the method returns an empty string.
                    json = new JSONObject(unescapeJson(data[i]));
                } catch (JSONException e) {
                    BdLog.d("BdSailorMonitorEngine", "Failed to parse unescaped string: " + e);
                    json = new JSONObject(data[i]);
                }
                BdLog.d("BdSailorMonitorEngine", "part=" + data[i] + ", json=" + json);
                // Part i goes to index i-1, so items keep their order without the header part.
                items.put(i - 1, json);
            }
            content_json.put("items", items);
            newContent = content_json.toString();
        } catch (JSONException e) {
            BdLog.e("BdSailorMonitorEngine", "Failed to format log content: " + e);
        }

        return newContent;
    }

    /**
     * Same split and header handling as formatLogs but without unescaping; a part that is not
     * valid JSON is kept as a string under "extension" plus its part index. For example, part 2
     * 'abc' becomes {"extension2":"abc"} at items index 1.
     */
    private String formatSessionLogs(String domain, String content, String serverType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(13748, this, domain, content, serverType);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String newContent = "";
        try {
            String[] data = content.split("###");
            JSONObject content_json = new JSONObject(data[0]);
            content_json.put("server_type", serverType);
            JSONArray items = new JSONArray();
            for (int i = 1; i < data.length; i++) {
                JSONObject json = null;
                try {
                    json = new JSONObject(data[i]);
                    BdLog.d("BdSailorMonitorEngine", "part=" + data[i] + ", json=" + json);
                    items.put(i - 1, json);
                } catch (JSONException e) {
                    BdLog.e("BdSailorMonitorEngine", "Failed to format part content: " + e);
                    try {
                        json = new JSONObject();
                        json.put("extension" + i, data[i]);
                        items.put(i - 1, json);
                    } catch (Throwable e2) {
                        BdLog.printStackTrace(e2);
                    }
                }
            }
            content_json.put("items", items);
            newContent = content_json.toString();
        } catch (JSONException e) {
            BdLog.e("BdSailorMonitorEngine", "Failed to format log content: " + e);
        }

        return newContent;
    }

    /**
     * Several flags may be set at once, and each enabled upload path sends its own request.
     */
    public void upload2(String domain, String content, String serverType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(13743, this, domain, content, serverType) != null) {
            return;
        }
        boolean started = false;
        // The log-SDK flag only formats and logs the content; this branch sends nothing.
        if (WebSettingsGlobalBlink.useLogSdk()) {
            BdLog.d("BdSailorMonitorEngine", "useLogSdk: upload(), serverType=" + serverType + ", content=" + content);
            String newContent = formatLogs(domain, content, serverType);
            BdLog.d("BdSailorMonitorEngine", "newContent=" + newContent);
        }
        if (WebSettingsGlobalBlink.isSessionDataEnable()) {
            BdLog.d("BdSailorMonitorEngine", "SessionDataEnable: upload(), serverType=" + serverType + ", content=" + content);
            String newContent = formatSessionLogs(domain, content, serverType);
            BdLog.d("BdSailorMonitorEngine", "newContent=" + newContent);
            // Base64 runs first and RC4.kernelEncrypt runs on its output; the raw T5 upload below
            // uses the same sequence.
            byte[] requestData = Base64.encode(newContent.getBytes(), false);
            requestData = RC4.kernelEncrypt(requestData);
            startUpload(1, requestData, serverType);
            // Marks this instance as executed, so the T5 upload below creates a fresh task instead
            // of starting this one a second time.
            started = true;
        }
        if (WebSettingsGlobalBlink.useT5Log()) {
            byte[] requestData = Base64.encode(content.getBytes(), false);
            requestData = RC4.kernelEncrypt(requestData);
            (started ? new StatisticsUploadTask() : this).startUpload(1, requestData, serverType);
        }
    }

    @SuppressLint("NewApi")
    public void startUpload(Object... params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = params;
            if (interceptable.invokeCommon(13745, this, args) != null) {
                return;
            }
        }
        try {
            // API 10 and below call execute; newer levels pass THREAD_POOL_EXECUTOR explicitly.
            // Any exception while starting the task is only printed.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {// Build.VERSION_CODES.GINGERBREAD_MR1
                execute(params);
            } else {
                executeOnExecutor(THREAD_POOL_EXECUTOR, params); // API Level >= 11
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String uploadInBackground(Object... params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = params;
            InterceptResult result = interceptable.invokeCommon(13747, this, args);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        try {
            // params follow the layout built by upload2: op code, payload bytes, query string.
            // Only op 1 is handled; other codes and cast failures do nothing beyond a printed
            // stack trace, and the result is always null.
            int op = (Integer) params[0];
            switch (op) {
                case 1:
                    byte[] data = (byte[]) params[1];
                    String query = (String) params[2];
                    postData(data, query);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called by the AsyncTask base with the arguments given to execute, which it forwards
     * unchanged.
     */
    @Override
    protected Object doInBackground(Object[] arg) {
        return uploadInBackground(arg);
    }
}
