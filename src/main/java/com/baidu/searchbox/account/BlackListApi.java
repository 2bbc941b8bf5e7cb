/*
 * Issues the three blacklist network calls (add, remove and a paged query), each asynchronously
 * through a Requester, against a URL taken from AppConfig and passed through UrlProcessor. Every
 * call builds a RequestInfo, a list of form parameters, a response parser and a NetTaskResult that
 * wraps a handler. Add and remove use StringResponseParser, and their ApiResponse goes to
 * BlockResponseHandler or UnblockResponseHandler; the query uses the nested BlackListParser and
 * QueryResponseHandler. Results reach callers later through the listener interfaces, never as
 * return values.
 */
package com.baidu.searchbox.account;

import android.content.Context;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.sociality.data.PagedUserListResult;
import com.baidu.searchbox.sociality.data.StringResponseParser;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public final class BlackListApi {
    /**
     * Copies the app-wide debug flag; here it only gates the parser's log output.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public interface BlockResultListener {
        void onResult(int statusCode, String errorMessage);
    }

    public interface UnblockResultListener {
        void onResult(int statusCode, String errorMessage);
    }

    public interface QueryResultListener {
        void onResult(int statusCode, PagedUserListResult result);
    }

    /**
     * The listener is called later by BlockResponseHandler: with the server's error code and
     * message, with 1 on a network exception, or with 2 when no usable response arrives.
     */
    public static void addToBlackList(final String userId, final BlockResultListener listener) {
        Context context = AppContextHolder.getAppContext();
        String url = UrlProcessor.getInstance(context)
                .processUrl(AppConfig.getBlackListAddUrl());
        Requester<ApiResponse> requester =
                new Requester<ApiResponse>(context);
        RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        List<ParamPair<?>> paramList = new LinkedList<ParamPair<?>>();
        // the user id is sent encrypted
        String encryptedUserId = AccountUtils.SocialCrypto.getSocialEncryption(userId, "baiduuid_");
        paramList.add(new ParamPair<String>("uk", encryptedUserId));

        // The handler gets the encrypted id, not the raw userId, so the local relation update in
        // BlockResponseHandler is keyed by the encrypted value.
        BlockResponseHandler responseHandler = new BlockResponseHandler(listener, encryptedUserId);
        NetTaskResult<ApiResponse> task =
                new NetTaskResult<ApiResponse>(requestInfo, responseHandler);
        requester.setSkipResponse(true);
        requester.executeAsync(requestInfo, paramList, new StringResponseParser(), task);
    }

    /**
     * Unlike addToBlackList, the userId goes into uk exactly as passed, with no encryption step,
     * and that same unchanged value keys the later relation update.
     */
    public static void removeFromBlackList(final String userId, final UnblockResultListener listener) {
        Context context = AppContextHolder.getAppContext();
        String url = UrlProcessor.getInstance(context)
                .processUrl(AppConfig.getBlackListRemoveUrl());
        Requester<ApiResponse> requester =
                new Requester<ApiResponse>(context);
        RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        List<ParamPair<?>> paramList = new LinkedList<ParamPair<?>>();
        paramList.add(new ParamPair<String>("uk", userId));

        UnblockResponseHandler responseHandler = new UnblockResponseHandler(listener, userId);
        NetTaskResult<ApiResponse> task =
                new NetTaskResult<ApiResponse>(requestInfo, responseHandler);
        requester.setSkipResponse(true);
        requester.executeAsync(requestInfo, paramList, new StringResponseParser(), task);
    }

    /**
     * Requests one page of the blacklist. max_time carries maxFollowTime unchanged and limit
     * carries count as decimal text, so a count of 20 sends limit=20. The page, or a status code,
     * reaches the listener through QueryResponseHandler.
     */
    public static void loadBlackList(String maxFollowTime, int count, final QueryResultListener listener) {
        Context context = AppContextHolder.getAppContext();
        String url = UrlProcessor.getInstance(context)
                .processUrl(AppConfig.getBlackListQueryUrl());
        Requester<PagedUserListResult> requester = new Requester<PagedUserListResult>(context);
        RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        List<ParamPair<?>> paramList = new LinkedList<ParamPair<?>>();

        paramList.add(new ParamPair<String>("max_time", maxFollowTime));
        paramList.add(new ParamPair<String>("limit", String.valueOf(count)));

        QueryResponseHandler responseHandler = new QueryResponseHandler(listener);
        NetTaskResult<PagedUserListResult> task =
                new NetTaskResult<PagedUserListResult>(requestInfo, responseHandler);
        requester.setSkipResponse(true);
        requester.executeAsync(requestInfo, paramList, new BlackListParser(), task);
    }

    static class BlackListParser implements ResponseParser {
        public BlackListParser() {
        }

        @Override
        public Object parse(Object responseData) {
            // Assumes the requester hands over an InputStream; any other type throws
            // ClassCastException.
            return parseStream((InputStream) responseData);
        }

        public PagedUserListResult parseStream(InputStream responseStream) {
            final String responseJson = Utility.streamToString(responseStream);
            // Stays null if parsing throws JSONException. The error is logged only when DEBUG is
            // on, and QueryResponseHandler then reports status 2 with no result.
            PagedUserListResult result = null;
            try {
                result = PagedUserListResult.parseUserList(responseJson);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.i("AccountBlackListTask", "BlackListParaser parseResponse exception:" + e);
                }
            }
            return result;
        }
    }
}
