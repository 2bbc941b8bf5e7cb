/*
 * Requests a product code over HTTP and turns the reply into a ProductResult. queryProduct makes a
 * fresh half-UUID session key, which getUrl uses to encrypt a timestamp payload, while the key
 * itself is RSA-encrypted; the parameters are then signed and sent as a query string in a POST.
 * parseResponse decrypts the reply's data with the same key stored in sessionKey, so that field
 * must not change between building a request and parsing its reply. Failures end in a
 * ProductResult whose product is an empty string.
 */
package com.baidu.searchbox.libsimcard.telecom;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.libsimcard.model.AuthResult;
import com.baidu.searchbox.libsimcard.model.ProductResult;
import com.baidu.searchbox.libsimcard.util.HmacSigner;
import com.baidu.searchbox.libsimcard.util.JsonQueryEncoder;
import com.baidu.searchbox.libsimcard.util.RsaEncryptor;
import com.baidu.searchbox.libsimcard.util.SymmetricCipher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.UUID;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TelecomClient {

    public static final String TAG = TelecomClient.class.getSimpleName();
    public static final boolean DEBUG = AppConfig.isDebug();
    /**
     * Set at the start of each queryProduct call and read by parseResponse to decrypt that call's
     * reply.
     */
    public String sessionKey;

    public ProductResult queryProduct() {
        Response response = null;
        ProductResult result = null;

        try {
            sessionKey = generateHalfUuid();
            String url = getUrl(sessionKey);
            if (DEBUG) {
                Log.d(TAG, "telecom net request:" + url);
            }
            // All parameters travel in the URL's query string; no content is set on the request
            // here.
            response = HttpManager.getDefault(AppRuntime.getAppContext()).postStringRequest()
                    .mediaType("application/x-www-form-urlencoded; charset=utf-8")
                    .url(url)
                    .build()
                    .executeSync();
            // Only a successful HTTP status leads to parsing; any other status gives an empty
            // product.
            if (response.isSuccessful()) {
                String responseData = response.body().string();
                if (DEBUG) {
                    Log.d(TAG, "telecom net response:" + responseData);
                }
                result = parseResponse(responseData);
            } else {
                result = emptyResult();
            }
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, e.getMessage(), e);
            }
            result = emptyResult();
        } finally {
            // response stays null when the request threw before returning, so the body is closed
            // only when a response was received.
            if (null != response) {
                response.body().close();
            }
        }
        return result;
    }

    private String getUrl(String sessionKey) throws JSONException {
        JSONObject jsonObjectParams = new JSONObject();
        JSONObject jsonObjectData = new JSONObject();
        // The inner payload holds the current time in milliseconds as a string and an empty state,
        // and is encoded as a query string before encryption.
        jsonObjectData.putOpt("timeStamp", String.valueOf(System.currentTimeMillis()));
        jsonObjectData.putOpt("state", "");
        String urlData = JsonQueryEncoder.toQueryString(jsonObjectData.toString(),
                false, "");
        String paramStr = encryptParams(urlData, sessionKey);
        // paramKey carries the session key encrypted with RSA, while paramStr carries the payload
        // encrypted with that same session key.
        jsonObjectParams.put("paramKey", encryptKey(sessionKey));
        jsonObjectParams.put("paramStr", paramStr);
        jsonObjectParams.put("clientId", "YOUR_CLIENT_ID");
        jsonObjectParams.put("clientType", "30100");
        jsonObjectParams.put("format", "json");
        jsonObjectParams.put("version", "v1.5");
        // sign is computed after the other six parameters are in place, so it covers all of them
        // but not itself.
        jsonObjectParams.put("sign", signParams(jsonObjectParams));
        String queryString = JsonQueryEncoder.toQueryString(jsonObjectParams.toString(),
                false, "");
        return "http://open.e.189.cn/openapi/freeflow/auth.do?" + queryString;
    }

    /**
     * Signs the parameter values, concatenated in sorted key order.
     */
    private String signParams(JSONObject jsonObject) throws JSONException {
        String sign = "";
        // A null object gives an empty signature.
        if (jsonObject == null) {
            return sign;
        }
        ArrayList<String> arrayList = new ArrayList<String>();
        Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
            arrayList.add((String) keys.next());
        }
        // Sorting fixes the order regardless of JSONObject's iteration order; here the values are
        // joined as clientId, clientType, format, paramKey, paramStr, version, with no separators.
        Collections.sort(arrayList);
        StringBuffer buffer = new StringBuffer();
        for (String key : arrayList) {
            buffer.append(jsonObject.get(key));
        }
        // The joined values and the client secret go to HmacSigner, whose result becomes the sign
        // parameter.
        sign = HmacSigner.hmacSha1HexUpper(buffer.toString(), "YOUR_CLIENT_SECRET", "");
        return sign;
    }

    /**
     * Returns an empty string if RSA encryption throws, so the request is still sent with an empty
     * paramKey.
     */
    private String encryptKey(String sessionKey) {
        String paramKey = "";
        try {
            paramKey = RsaEncryptor.encrypt(RsaEncryptor.getPublicKey(), sessionKey);
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "getParamKey fail!" + e.toString());
            }
        }
        return paramKey;
    }

    /**
     * The state argument receives the whole encoded payload from getUrl; an exception from the
     * cipher yields an empty string.
     */
    private String encryptParams(String state, String sessionKey) {
        String paramStr = "";
        try {
            paramStr = SymmetricCipher.encrypt(state, sessionKey);
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "getParamStr fail!" + e.toString());
            }
        }
        // Also turns a null cipher result into an empty string.
        if (TextUtils.isEmpty(paramStr)) {
            paramStr = "";
        }
        return paramStr;
    }

    /**
     * Only when result is 0 is data decrypted with sessionKey and its code, openId and state read;
     * a missing result counts as -1. Example: result 0 with decrypted code 0 gives product "0",
     * and with code 1 gives "4".
     */
    private ProductResult parseResponse(String response) {
        ProductResult productResult;
        if (TextUtils.isEmpty(response)) {
            productResult = emptyResult();
        } else {
            AuthResult authResult = new AuthResult();
            try {
                JSONObject jsonObject = new JSONObject(response);
                int result = jsonObject.optInt("result", -1);
                String msg = jsonObject.optString("msg", "");
                String serverData = jsonObject.optString("data", "");

                authResult.setResult(result);
                authResult.setMsg(msg);
                if (result == 0) {
                    String decrypt = SymmetricCipher.decrypt(serverData, sessionKey);
                    // If the decrypted text is not a JSON object, this constructor throws and the
                    // catch below returns an empty result.
                    JSONObject decryptJSONObject = new JSONObject(decrypt);
                    authResult.setCode(decryptJSONObject.optInt("code", -1));
                    authResult.setOpenId(decryptJSONObject.optString("openId", ""));
                    authResult.setState(decryptJSONObject.optString("state", ""));
                    if (DEBUG) {
                        Log.d(TAG, "parseServerData success! data decrypt:" + decrypt);
                    }
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e(TAG, "parseServerData fail!" + e.toString());
                }
                // Returning here skips building a product from a partly filled AuthResult.
                return emptyResult();
            }
            // Also reached for a non-zero result, which getResultCode maps to "".
            productResult = new ProductResult();
            productResult.setProduct(authResult.getResultCode());
        }
        return productResult;
    }

    /**
     * Product "" marks every failure path, the same value getResultCode gives for unmatched cases.
     */
    private ProductResult emptyResult() {
        ProductResult productResult = new ProductResult();
        productResult.setProduct("");
        return productResult;
    }

    private String generateHalfUuid() {
        String paramKey;
        try {
            // The 36-character UUID string loses its four dashes, leaving 32 hex digits, and the
            // first 16 become the session key.
            String originParamKey = UUID.randomUUID().toString().replace("-", "");
            paramKey = originParamKey.substring(0, originParamKey.length() / 2);
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "getHalfUuid fail!" + e.toString());
            }
            // Used only if UUID generation throws; the same value is returned on every such call.
            paramKey = "smJsaHUdXaDwFrUe";
        }
        return paramKey;
    }
}
