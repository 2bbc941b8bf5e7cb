/*
 * Routes scanned QR code URLs for account features to the matching action. PC-login codes open
 * QrLoginActivity, and appeal and face-authentication codes open LoadExternalWebViewActivity with
 * a title and URL. loginWithQrPc confirms a PC login through the SAPI account service using the
 * current session's bduss. Each handle method returns whether it recognized and acted on the URL,
 * so a caller can try them in turn.
 */
package com.baidu.android.app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.app.account.activity.LoadExternalWebViewActivity;
import com.baidu.android.common.logging.Log;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.QrPcLoginCallback;
import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.QrLoginActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.Utility;

import java.util.Map;

public class QrLoginHelper {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Does nothing, and never invokes the callback, when no user is logged in; otherwise a null
     * callback is replaced by a default QrLoginCallback before the request is sent with the stored
     * bduss.
     */
    public static void loginWithQrPc(Context context, QrPcLoginCallback callback, String lp, String sign) {
        final BoxAccountManager boxAccountManager = BoxAccountManagerFactory.getBoxAccountManager(context);
        String bduss = boxAccountManager.getSession("BoxAccount_bduss");
        if (boxAccountManager.isLogin()) {
            if (callback == null) {
                callback = new QrLoginCallback();
            }
            SapiAccountManager.getInstance().getAccountService()
                    .qrPcLogin(callback, lp, sign, bduss);
        }
    }

    /**
     * Returns true only for a recognized QR login schema whose lp is "pc"; any other lp only logs
     * in debug mode and returns false without starting an activity.
     */
    public static boolean handleQrLoginSchema(String url, Activity activity, String src) {
        boolean isQR = false;
        if (SapiUtils.isQrLoginSchema(url)) {
            Map<String, String> map = SapiUtils.parseQrLoginSchema(url);
            String lp = map.get("lp");
            String sign = map.get("sign");
            Intent intent = new Intent(activity, QrLoginActivity.class);
            if (TextUtils.equals("pc", lp)) {
                if (DEBUG) {
                    Log.d("PassSapiHelper", "caller = " + src);
                }
                // An empty caller source falls back to "3", and that value goes to both the
                // statistics event and the activity extra, so a null src is recorded and passed on
                // as "3".
                if (TextUtils.isEmpty(src)) {
                    src = "3";
                }
                StatisticsHelper.onEvent(activity, "016601", src);
                intent.putExtra("lp", lp);
                intent.putExtra("sign", sign);
                intent.putExtra("intent_extra_key_login_src", src);
                isQR = true;
                if (DEBUG) {
                    Log.d("PassSapiHelper", "login qrcode is validate");
                }
                activity.startActivity(intent);
            } else {
                if (DEBUG) {
                    Log.d("PassSapiHelper", "login qrcode is invalid");
                }
            }
        }
        return isQR;
    }

    public static boolean handleQrArtificialAppeal(String uri, Activity activity) {
        boolean successParser = true;
        // The result is read as a title at index 0 and a URL at index 1; null or any other length
        // means the URI is not an appeal code, and false is returned.
        String[] result = SapiUtils.isQrArtificialAppeal(uri);
        if (result != null && result.length == 2) {
            Intent temIntent = new Intent(activity, LoadExternalWebViewActivity.class);
            temIntent.putExtra("extra_external_title", result[0]);
            temIntent.putExtra("extra_external_url", result[1]);
            Utility.startActivitySafely(activity, temIntent);
        } else {
            successParser = false;
        }
        return successParser;
    }

    public static boolean handleQrFaceAuth(String qrUrl, Activity activity) {
        boolean handled = true;
        // A null or empty parsed URL means the code is not a face-auth code; otherwise the page
        // opens under the localized real-name title.
        String url = SapiUtils.parseQrFaceAuthSchema(qrUrl);
        if (!TextUtils.isEmpty(url)) {
            Intent temIntent = new Intent(activity, LoadExternalWebViewActivity.class);
            temIntent.putExtra("extra_external_title", AppContextHolder.getAppContext().getResources().getString(R.string.account_real_name));
            temIntent.putExtra("extra_external_url", url);
            Utility.startActivitySafely(activity, temIntent);
        } else {
            handled = false;
        }
        return handled;
    }
}
