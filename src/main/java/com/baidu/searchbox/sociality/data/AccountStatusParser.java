/*
 * Turns a response stream into an AccountStatus. The stream is read into a string and handed to
 * ApiResponse.parse, and the error code, message and timestamp from that parsed envelope are
 * copied into a new status. parse is the ResponseParser entry point and casts its argument to
 * InputStream, so any other argument type throws ClassCastException.
 */
package com.baidu.searchbox.sociality.data;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.account.model.status.AccountStatus;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

public class AccountStatusParser implements ResponseParser {
    public static final boolean DEBUG = AppConfig.GLOBAL_DEBUG;
    public boolean verbose = false;

    @Override
    public Object parse(Object value) {
        return parseAccount((InputStream) value);
    }

    public AccountStatusParser(boolean verbose) {
        this.verbose = verbose;
    }

    public AccountStatus parseAccount(
            InputStream response) {
        String result = "";
        AccountStatus status = new AccountStatus();
        ApiResponse apiRes = null;
        try {
            // A read failure is swallowed and result stays the empty string, so parsing goes on
            // with "" instead of stopping.
            result = Utility.getStringFromInput(response);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d("Socila", "response: " + result);
        }
        apiRes = ApiResponse.parse(result);
        // When ApiResponse.parse gives null, the method returns null rather than an empty status,
        // so callers must check for null.
        if (null == apiRes) {
            status = null;

        } else {
            if (null != apiRes.getData()) {
            }
            status.setErrorCode(apiRes.getErrorCode());
            status.setErrorMessage(apiRes.getErrorMessage());
            status.setTimestamp(apiRes.getTimestamp());
        }
        return status;
    }
}
