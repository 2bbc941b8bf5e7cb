/*
 * Sends a growth event to the growth server as a synchronous form POST and turns the JSON reply
 * into a GrowthResult with an optional score and notice toast. getGrowthNotice builds the ordered
 * form fields and derives a token from the encoded digest string, event id, app id, level,
 * timestamp and x-app id. It then hashes and encrypts that token and sends the request only when
 * the token is non-empty, reading errno, score and notice from the reply.
 */
package com.baidu.searchbox.growth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.common.util.DigestHelper;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.PostFormRequest;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.util.Base64Encoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 *  发起http请求
 */

public class GrowthNoticeRequest {
    /**
     * Read once at class load, this flag gates every log call in this class.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Blocks the calling thread until the response arrives. Returns null when no token can be
     * made, otherwise a result whose errno stays 1 unless a 200 reply is parsed. digistStr must be
     * non-null because getBytes is called on it.
     */
    public static GrowthResult getGrowthNotice(Context context, String eventId, String timeList,
                                        String info, String digistStr, int level) {
        // Insertion order is kept, so form fields are sent in the order they are put.
        Map<String, String> bdParams = new LinkedHashMap<>();
        bdParams.put("eventid", eventId);
        bdParams.put("timelist", timeList);
        // A null info is sent as an empty string, while eventId and timeList go in as given.
        bdParams.put("info", info == null ? "" : info);
        bdParams.put("withnotice", "1");
        // The token uses this int while the form sends the string "101"; both must change together
        // or the server sees different app ids.
        int appid = 101;
        bdParams.put("appid", "101");
        // Seconds since the epoch are shared by the form field and the token, for example 5999 ms
        // becomes "5".
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        bdParams.put("ts", ts);

        StringBuilder tokenBuilder = new StringBuilder();
        String xAppId = UrlProcessor.getInstance(context).getXAppId();
        // Joins the Base64 of digistStr (URL-encoded, so '+', '/', '=' become %2B, %2F, %3D),
        // eventId, appid, level, ts and xAppId with '&', e.g. "<enc>&e1&101&2&5&<xAppId>".
        tokenBuilder.append(urlEncode(new String(Base64Encoder.B64Encode(digistStr.getBytes()))))
                .append("&").append(eventId).append("&").append(appid).append
                ("&").append(level).append("&").append(ts).append("&").append
                (xAppId);

        String token = DigestHelper.digest(tokenBuilder.toString().getBytes(), false);
        try {
            // Any encryption exception sets the token to null, so no request is sent and null is
            // returned.
            token = AccountUtils.SocialCrypto.getSocialEncryption(token, "YOUR_SOCIAL_ENCRYPTION_KEY");
        } catch (Exception e) {
            token = null;
            if (DEBUG) {
                Log.e("GrowthUploadRequest", "encode token:" + e);
            }
        }

        GrowthResult result = null;

        if (!TextUtils.isEmpty(token)) {
            if (DEBUG) {
                Log.i("GrowthUploadRequest", "getGrowthNotice tokenBuilder = " + tokenBuilder.toString());
                Log.i("GrowthUploadRequest", "getGrowthNotice token = " + token);
            }
            bdParams.put("token", token);

            result = new GrowthResult();
            // Errno 1 marks failure until the server's own errno is read.
            result.setErrno(1);

            Response response = null;
            try {
                String url = UrlProcessor.getInstance(context).processUrl(AppConfig.getGrowthServerUrl());
                PostFormRequest.PostFormRequestBuilder requestBuild = HttpManager
                        .getDefault(AppContextHolder.getAppContext())
                        .postFormRequest()
                        .url(url)
                        .params(bdParams)
                        .cookieManager(new SearchBoxCookieManager(true, false));
                PostFormRequest request = requestBuild.build();
                response = request.executeSync();
                int errno = 1;
                // A null response or non-200 status leaves errno at 1 and no Reply.
                if (response != null && response.code() == 200) {
                    ResponseBody body = response.body();

                    if (body != null) {
                        String bodyStr = body.string();
                        JSONObject resJson = new JSONObject(bodyStr);
                        // A reply without "errno" is also treated as failure 1.
                        errno = resJson.optInt("errno", 1);
                        result.setErrno(errno);
                        if (errno == 0) {
                            //success
                            JSONObject dataJson = resJson.getJSONObject("data");
                            if (dataJson != null) {
                                // Reply and Toast2 are inner classes, so they are created through
                                // this result instance.
                                GrowthResult.Reply reply = result.new Reply();
                                // A missing score reads as 0; negative scores are not stored.
                                int score = dataJson.optInt("score");
                                if (score >= 0) {
                                    reply.setScore(score);
                                }
                                // A missing "notice" leaves the reply without a toast.
                                JSONObject noticeJson = dataJson.optJSONObject("notice");
                                if (noticeJson != null) {
                                    GrowthResult.Toast2 toast = result.new Toast2();

                                    String command = noticeJson.optString("command");
                                    String label = noticeJson.optString("button");
                                    String noticeStr = noticeJson.optString("text");
                                    int duration = noticeJson.optInt("duration");

                                    toast.setCommand(command);
                                    toast.setLabel(label);
                                    toast.setText(noticeStr);
                                    toast.setDuration(duration);

                                    reply.setToast(toast);
                                }
                                result.setResponse(reply);
                            }
                        }
                    }
                }

                if (DEBUG) {
                    // Only failures are logged, and only in debug builds.
                    if (errno != 0) {
                        if (response != null) {
                            Log.i("GrowthUploadRequest", "httpResponse error:" + response.body().toString());
                        } else {
                            Log.i("GrowthUploadRequest", "httpResponse null");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The body is closed on success and on exception so the connection is released.
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
        }
        return result;
    }

    private static String urlEncode(String s) {
        // If UTF-8 were unsupported the input would come back unencoded, but every Java platform
        // must support UTF-8.
        String encoded = s;
        try {
            encoded = URLEncoder.encode(encoded, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

}
