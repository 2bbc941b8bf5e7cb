/*
 * Runnable that answers a page's sign request. It reads the video token from the interface; with
 * no token it sends an empty string to the named callback, otherwise it signs uid, token, salt and
 * nonce with MD5 and sends a JSON object holding sign and uid.
 */
package com.baidu.searchbox.video.webjs;

import android.text.TextUtils;

import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class SignTokenTask implements Runnable {
    public final String callbackName;
    public final String salt;
    public final String nonce;
    public final CapiVideoJSInterface jsInterface;

    public SignTokenTask(CapiVideoJSInterface obj, String callbackName,
                  String salt, String nonce) {
        this.jsInterface = obj;
        this.callbackName = callbackName;
        this.salt = salt;
        this.nonce = nonce;
    }

    @Override
    public void run() {
        final String token = jsInterface.getVideoToken();
        if (TextUtils.isEmpty(token)) {
            jsInterface.onJsCallback(callbackName, "");
        } else {
            // The uid goes both into the hash input and into the reply, so the page can match the
            // signature to the user.
            String uid = UrlProcessor.getInstance(jsInterface.mContext).getUid();
            StringBuilder sb = new StringBuilder();
            // Parts are joined with no separator in this fixed order; for uid 42, token t, salt s
            // and nonce n the hashed text is 42tsn, and any other order gives a different sign.
            sb.append(uid).append(token).append(salt).append(nonce);
            // getBytes() here encodes with the platform default charset.
            String sign = Utility.toMd5(sb.toString().getBytes(), false);
            JSONObject obj = new JSONObject();
            try {
                obj.put("sign", sign);
                obj.put("uid", uid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If a put fails, the object is still sent with whatever fields were stored before the
            // failure.
            jsInterface.onJsCallback(callbackName, obj.toString());
        }
    }
}
