/*
 * Turns the outcome of an account request into one call on a CallbackListener: a parsed
 * ImMemberListResponse whose raw text reads as the integer 0 gives code 0 with the response, and
 * every other outcome gives code -1 with a localized message. handleResponse casts the parser
 * output and hands it to onAccountResponse. Network exceptions and empty responses report the
 * bad-network text instead.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.im.ImMemberListResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;

import java.util.List;

public final class AccountCallback extends ResponseCallbackAdapter {

    /**
     * May be null, in which case every handler only runs the adapter's default handling.
     */
    public final SocialityHttpMethodUtils.CallbackListener callback;

    public AccountCallback(SocialityHttpMethodUtils.CallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public void handleResponse(int statusCode,
                               List headers, Object parsedOutput) {
        onAccountResponse(statusCode, headers, (ImMemberListResponse) parsedOutput);
    }

    public void onAccountResponse(int statusCode,
                                  List<ParamPair<String>> headers, ImMemberListResponse response) {
        super.handleResponse(statusCode, headers, response);
        if (callback != null) {
            if (response != null) {
                int errorCode;
                try {
                    // The raw text is the whole server reply: "0" gives 0 and success, while "12"
                    // or "ok" leads to -1. Integer.valueOf also throws NumberFormatException on
                    // null text, so that case lands in the catch too.
                    errorCode = Integer.valueOf(response.rawText);
                } catch (NumberFormatException e) {
                    errorCode = -1;
                    e.printStackTrace();
                }
                if (errorCode == 0) {
                    callback.onResult(0, response, null);
                } else {
                    callback.onResult(-1, null, AppContextHolder.getAppContext().getString(R.string.account_voice_record_other_error));
                }
            } else {
                callback.onResult(-1, null, AppContextHolder.getAppContext().getString(R.string.account_voice_record_other_error));
            }
        }

    }

    @Override
    public void handleNetException(int statusCode) {
        super.handleNetException(statusCode);
        if (callback != null) callback.onResult(-1, null, AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        super.handleNoResponse(statusCode, headers);
        if (callback != null) callback.onResult(-1, null, AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
    }
}
