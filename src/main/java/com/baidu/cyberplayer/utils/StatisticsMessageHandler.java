/*
 * Runs on the statistics thread and turns each queued message into one log line. handleMessage
 * dispatches on msg.what: types 1, 2, 5 and 6 are formatted inline, 3 and 7 go to
 * collectExtlibInfo, 4 writes device info and 8 goes to collectLibDownloadInfo. Apart from device
 * info, each line carries values read from the shared StatisticsManager at handling time. Every
 * line is passed to writeLogLine, which may Base64-encode it and appends it through
 * StatisticsManager.appendBytes.
 */
package com.baidu.cyberplayer.utils;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.cyberplayer.core.CpuAbi;
import com.baidu.cyberplayer.core.CyberLog;
import com.baidu.cyberplayer.core.HandlerThreadWrapper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsMessageHandler implements HandlerThreadWrapper.MessageCallback {
    public static Interceptable $ic;
    /**
     * Shared with the posting threads; its fields are read here without taking its lock.
     */
    public final StatisticsManager manager;

    public StatisticsMessageHandler(StatisticsManager manager) {
        this.manager = manager;
    }

    /**
     * Returns true for types 1 through 8 even when JSON building fails, and false for any other
     * what, which writes nothing.
     */
    @Override
    public boolean handleMessage(Message msg, Handler handler) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(16761, this, msg, handler)) == null) {
            boolean isHandled = false;
            if (msg.what == 1) {
                Bundle data = msg.getData();
                if (data != null) {
                    String url = data.getString("URL");
                    String detail = data.getString("detail");
                    String curPosition = data.getString("CurrentPosition");
                    int decodeMode = data.getInt("DecodeMode");
                    // Holds the filecache extra, which is null when the caller passed no HashMap.
                    String fliecache = data.getString("filecache");
                    String feedVideo = data.getString("FeedVideo");
                    try {
                        // The node chain is built inside out from RootNode, each node taking the
                        // next one as its last argument; the text of build() is the line.
                        // ErrorCode comes from arg1, not from the bundle.
                        writeLogLine(new StringNode("FeedVideo", feedVideo, new StringNode("filecache", fliecache, new TimeNode(new StringNode("CurrentPosition", curPosition, new IntNode("DecodeMode", decodeMode, new StringNode("URL", url, new StringNode("detail", detail, new StringNode("CoreVersion", this.manager.coreVersion, new StringNode("SdkVersion", this.manager.sdkVersion, new StringNode("NetworkStatus", CpuAbi.getNetworkStatus(this.manager.context), new AppInfoNode(this.manager.appInfo, new IntNode("ErrorCode", msg.arg1, new RootNode())))))))))))).build().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                isHandled = true;
            } else if (msg.what == 2) {
                Bundle data = msg.getData();
                if (data != null) {
                    boolean mediaCodecException = data.getBoolean("MediaCodecException");
                    String url = data.getString("URL");
                    String detail = data.getString("detail");
                    if (mediaCodecException) {
                        // detail is joined directly before the Hardware field with nothing in
                        // between, as text rather than built JSON. Example: detail "a":1, gives
                        // [{"a":1,"Hardware": ...,"FINGERPRINT": ...,}].
                        detail = "[{" + detail + "\"Hardware\": \"" + Build.HARDWARE + "\",\"FINGERPRINT\": \"" + Build.FINGERPRINT + "\",}]";
                    }
                    int decodeMode = data.getInt("DecodeMode");
                    try {
                        // Here log_type is fixed text rather than taken from getLogTypeName.
                        writeLogLine(new StringNode("log_type", "mediacodec_exception", new TimeNode(new BooleanNode("MediaCodecException", mediaCodecException, new IntNode("DecodeMode", decodeMode, new StringNode("URL", url, new StringNode("detail", detail, new StringNode("CoreVersion", this.manager.coreVersion, new StringNode("SdkVersion", this.manager.sdkVersion, new StringNode("NetworkStatus", CpuAbi.getNetworkStatus(this.manager.context), new AppInfoNode(this.manager.appInfo, new IntNode("ErrorCode", msg.arg1, new RootNode()))))))))))).build().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                isHandled = true;
            } else if (msg.what == 3) {
                // Types 3 and 7 share one formatter; the type picks the log_type and whether the
                // URL is encoded.
                collectExtlibInfo(3, msg.getData());
                isHandled = true;
            } else if (msg.what == 4) {
                try {
                    JSONObject deviceInfo = new JSONObject();
                    deviceInfo.put("log_type", "device_info");
                    // Carries only log_type and CpuAbi.getDeviceInfo(), none of the manager's
                    // versions or app info.
                    deviceInfo.put("detail", CpuAbi.getDeviceInfo());
                    writeLogLine(deviceInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                isHandled = true;
            } else if (msg.what == 5) {
                Bundle data = msg.getData();
                if (data != null) {
                    String url = data.getString("URL");
                    String detail = data.getString("detail");
                    if (!TextUtils.isEmpty(detail)) {
                        // Example: detail x becomes [{x}]. A null or empty detail is left as it
                        // is.
                        detail = "[{" + detail + "}]";
                    }
                    int decodeMode = data.getInt("DecodeMode");
                    try {
                        // Unlike type 1, the URL goes through CpuAbi.encodeUrl and no ErrorCode is
                        // written.
                        writeLogLine(new StringNode("log_type", "extlib_download", new TimeNode(new IntNode("DecodeMode", decodeMode, new StringNode("URL", CpuAbi.encodeUrl(url), new StringNode("detail", detail, new StringNode("CoreVersion", this.manager.coreVersion, new StringNode("SdkVersion", this.manager.sdkVersion, new StringNode("NetworkStatus", CpuAbi.getNetworkStatus(this.manager.context), new AppInfoNode(this.manager.appInfo, new RootNode()))))))))).build().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                isHandled = true;
            } else if (msg.what == 6) {
                Bundle data = msg.getData();
                if (data != null) {
                    String url = data.getString("URL");
                    String detail = data.getString("detail");
                    if (!TextUtils.isEmpty(detail)) {
                        detail = "[{" + detail + "}]";
                    }
                    int decodeMode = data.getInt("DecodeMode");
                    try {
                        // Same layout as type 5; only log_type differs.
                        writeLogLine(new StringNode("log_type", "extlib_loaded", new TimeNode(new IntNode("DecodeMode", decodeMode, new StringNode("URL", CpuAbi.encodeUrl(url), new StringNode("detail", detail, new StringNode("CoreVersion", this.manager.coreVersion, new StringNode("SdkVersion", this.manager.sdkVersion, new StringNode("NetworkStatus", CpuAbi.getNetworkStatus(this.manager.context), new AppInfoNode(this.manager.appInfo, new RootNode()))))))))).build().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                isHandled = true;
            } else if (msg.what == 7) {
                collectExtlibInfo(7, msg.getData());
                isHandled = true;
            } else if (msg.what == 8) {
                collectLibDownloadInfo(msg.getData());
                isHandled = true;
            }
            return isHandled;
        }
        return invokeLL.booleanValue;
    }

    /**
     * Null or empty lines are skipped. Each line ends with \r\n so records stay one per line, and
     * getBytes uses the default charset.
     */
    private void writeLogLine(String logValue) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16760, this, logValue) == null) {
            if (logValue != null && logValue.length() > 0) {
                try {
                    // Lines are written base64-encoded in this output mode
                    if (1 == CyberLog.logOutput) {
                        // Flag value 2 is passed to Base64 as NO_WRAP, and the "\r\n"
                        // terminator is added after encoding.
                        StatisticsManager.appendBytes(this.manager, (android.util.Base64.encodeToString(logValue.getBytes(), android.util.Base64.NO_WRAP) + "\r\n").getBytes());
                    } else {
                        StatisticsManager.appendBytes(this.manager, (logValue + "\r\n").getBytes());
                    }
                } catch (AssertionError e) {
                    // An AssertionError raised while encoding or appending is logged and that line
                    // is dropped.
                    CyberLog.logError(StatisticsManager.LOG_TAG, "write base64 to file fail");
                }
            }
        }
    }

    /**
     * data is read without a null check. The app name and versions come from manager.appInfo,
     * which must already be set by init.
     */
    private void collectLibDownloadInfo(Bundle data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16759, this, data) == null) {
            String url = data.getString("URL");
            String detail = data.getString("detail");
            LogRecord record = new LogRecord(this.manager.context, "lib_download", this.manager.appInfo.getName(), this.manager.appInfo.getVersionName(), this.manager.appInfo.getVersionCode());
            record.putString(LogRecord.urlKey, url).putString(LogRecord.detailKey, detail).putString(LogRecord.networkStatusKey, CpuAbi.getNetworkStatus(this.manager.context));
            // The same text is also logged at info level before it is written.
            CyberLog.logInfo(StatisticsManager.LOG_TAG, "doCollectLibDownloadInfo:" + record.toString());
            writeLogLine(record.toString());
        }
    }

    /**
     * type is 3 or 7 as passed by handleMessage. Only 3 encodes the URL, so play-timeout lines
     * keep the raw URL.
     */
    private void collectExtlibInfo(int type, Bundle data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(16758, this, type, data) == null) {
            if (data != null) {
                String url = data.getString("URL");
                if (3 == type) {
                    url = CpuAbi.encodeUrl(url);
                }
                String detail = data.getString("detail");
                if (!TextUtils.isEmpty(detail)) {
                    detail = "[{" + detail + "}]";
                }
                int decodeMode = data.getInt("DecodeMode");
                String fliecache = data.getString("filecache");
                try {
                    // filecache is the text true or false from the record call. log_type comes
                    // from getLogTypeName, giving format_info or play_time_out.
                    writeLogLine(new StringNode("filecache", fliecache, new TimeNode(new StringNode("log_type", StatisticsManager.getLogTypeName(type), new IntNode("DecodeMode", decodeMode, new StringNode("URL", url, new StringNode("detail", detail, new StringNode("CoreVersion", this.manager.coreVersion, new StringNode("SdkVersion", this.manager.sdkVersion, new StringNode("NetworkStatus", CpuAbi.getNetworkStatus(this.manager.context), new AppInfoNode(this.manager.appInfo, new RootNode())))))))))).build().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
