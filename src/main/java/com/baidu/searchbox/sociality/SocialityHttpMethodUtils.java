package com.baidu.searchbox.sociality;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.push.UserMessageItem;
import com.baidu.searchbox.sociality.data.AccountStatusParser;
import com.baidu.searchbox.sociality.data.DataCallback;
import com.baidu.searchbox.sociality.data.MyLikeListResult;
import com.baidu.searchbox.sociality.data.StringResponseParser;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The social endpoints (follow, fans, remarks, reports, member and relation queries, contact
 * upload). Each call posts one form to its configured address; the response is parsed and handed
 * to the handler that wraps the caller's listener. With isSync the request runs on the calling
 * thread (Requester.executeAsync), otherwise it is queued (Requester.send).
 */
public class SocialityHttpMethodUtils {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String TAG = "SocialityHttpMethodUtils";

    /** How a contact sync asks for relations: upload the address book and get, or get only. */
    public enum Type {
        UP_AND_GET,
        GET_DIRECT
    }

    /** errno 0 with data on success, otherwise -1 (or the caller's code) with a message. */
    public interface CallbackListener<T> {
        void onResult(int errno, T data, String message);
    }

    /** The server's code (0 = done, 1 = no network, 2 = no answer) with its message. */
    public interface ResultListener {
        void onResult(int result, String message);
    }

    public interface RequestCallback {
        void onRequestFinished(boolean isSuccess);
    }

    /** Told when a sync of the follow list ends. */
    public interface FollowSyncListener {
        void onSyncFinished(boolean success);
    }

    private static FollowSyncListener sFollowSyncListener;

    public static FollowSyncListener getFollowSyncListener() {
        return sFollowSyncListener;
    }

    private static String url(String key, String action) {
        return AppConfig.getString(key, AppConfig.getServerUrl() + "?action=" + action);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void post(Context context, String url, boolean isSync, List<ParamPair<?>> params,
                             ResponseParser parser, ResponseCallback2.ResponseCallbackAdapter handler) {
        Requester requester = new Requester(context);
        requester.setSkipResponse(true);
        RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        NetTaskResult netTaskResult = new NetTaskResult(requestInfo, handler);
        if (isSync) {
            requester.executeAsync(requestInfo, params, parser, netTaskResult);
        } else {
            requester.send(requestInfo, params, parser, netTaskResult);
        }
    }

    private static List<ParamPair<?>> params(String... namesAndValues) {
        List<ParamPair<?>> params = new LinkedList<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                params.add(new ParamPair<>(namesAndValues[i], namesAndValues[i + 1]));
            }
        }
        return params;
    }

    private static String join(List<?> values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        return sb.toString();
    }

    /** Follows the user with the (encrypted) key uk; name is the name the user is known by here. */
    public static void follow(Context context, String uk, String name, boolean isSync, DataCallback callback) {
        post(context, AppConfig.getFollowAddUrl(), isSync, params("uk", uk, "name", name),
                new AccountStatusParser(false), new FollowStatusCallback(callback));
    }

    /** Stops following the user uk. */
    public static void updateFollowRelation(Context context, String uk, boolean isSync, DataCallback callback) {
        post(context, AppConfig.getFollowActionUrl(), isSync, params("uk", uk, "op", "cancel"),
                new AccountStatusParser(false), new UnfollowStatusCallback(callback));
    }

    /** Removes the user uk from this user's fans. */
    public static void removeFans(Context context, String uk, boolean isSync, DataCallback callback) {
        post(context, AppConfig.getFollowActionUrl(), isSync, params("uk", uk, "op", "remove_fans"),
                new AccountStatusParser(false), new CancelFollowStatusCallback(callback));
    }

    /** The social data (relation, counters) of the user uid, handed on as the response's data. */
    public static void requestSocialData(Context context, String uid, boolean isSync, DataCallback callback) {
        requestSocialDataWithExtra(context, uid, null, isSync, callback);
    }

    public static void requestSocialDataWithExtra(Context context, String uid, String extra, boolean isSync,
                                                  DataCallback callback) {
        post(context, AppConfig.getOtherUserInfoUrl(), isSync, params("uid", uid, "extra", extra),
                new StringResponseParser(), new FollowCallback(callback));
    }

    /** Reports the user targetUid on behalf of fromUid. */
    public static void reportUser(Context context, boolean isSync, String fromUid, String targetUid, String type,
                                  String reason, String picUrl, String info, DataCallback callback) {
        post(context, AppConfig.getReportUrl(), isSync, params("from_uid", fromUid, "target_uid", targetUid,
                "type", type, "reason", reason, "picurl", picUrl, "info", info),
                new StringResponseParser(), new FollowCallback(callback));
    }

    /** Loads the remark names of the users of items; each one is stored in DbControl. */
    public static void loadRemarks(Context context, List<MyMessageItem> items, boolean isSync, DataCallback callback) {
        post(context, url("REMARK_LIST_URL", "remark_list"), isSync, params("uids", join(contacterIds(items))),
                new StringResponseParser(), new RemarkListCallback(callback));
    }

    /** Saves remark as the remark name of the user uid. */
    public static void updateRemarkName(String uid, String remark, final ResultListener listener) {
        post(AppContextHolder.getAppContext(), url("REMARK_UPDATE_URL", "remark_update"), false,
                params("uid", uid, "remark", remark), new StringResponseParser(),
                new ResponseCallback2.ResponseCallbackAdapter<ApiResponse>() {
                    @Override
                    public void handleResponse(int status, List<ParamPair<String>> headers, ApiResponse response) {
                        super.handleResponse(status, headers, response);
                        if (listener != null) {
                            if (response != null) {
                                listener.onResult(response.getErrorCode(), response.getErrorMessage());
                            } else {
                                listener.onResult(2, null);
                            }
                        }
                    }

                    @Override
                    public void handleNetException(int status) {
                        super.handleNetException(status);
                        if (listener != null) listener.onResult(1, null);
                    }

                    @Override
                    public void handleNoResponse(int status, List<ParamPair<String>> headers) {
                        super.handleNoResponse(status, headers);
                        if (listener != null) listener.onResult(2, null);
                    }
                });
    }

    /** The member infos of the users uids; detail asks for the full records. */
    public static void requestMemberInfo(Context context, List uids, boolean isSync,
                                         CallbackListener callback, boolean detail) {
        fetchUserInfo(context, (List<?>) uids, isSync, callback, detail);
    }

    public static void fetchUserInfo(Context context, List<?> uids, boolean isSync,
                                     CallbackListener callback, boolean detail) {
        post(context, AppConfig.getUserInfoUrl(), isSync, params("uids", join(uids), "detail", detail ? "1" : null),
                new AccountInfoParser(), new AccountCallback(callback));
    }

    /**
     * Fetches the infos of the users of the chat items. Returns false, and starts nothing, when no
     * item names a user.
     */
    public static boolean fetchUserInfos(Context context, List<MyMessageItem> items, boolean isSync,
                                         CallbackListener callback) {
        List<Long> ids = contacterIds(items);
        if (ids.isEmpty()) {
            return false;
        }
        List<String> uids = new LinkedList<>();
        for (Long id : ids) {
            uids.add(AccountUtils.SocialCrypto.getSocialEncryption(String.valueOf(id), "baiduuid_"));
        }
        fetchUserInfo(context, uids, isSync, callback, false);
        return true;
    }

    private static List<Long> contacterIds(List<MyMessageItem> items) {
        List<Long> ids = new LinkedList<>();
        if (items != null) {
            for (MyMessageItem item : items) {
                if (item instanceof UserMessageItem && ((UserMessageItem) item).contacterId > 0) {
                    ids.add(((UserMessageItem) item).contacterId);
                }
            }
        }
        return ids;
    }

    /** Looks up the Baidu user named name; the answer is read as a user search (data.userx.search). */
    public static void searchUser(Context context, String name, boolean isSync,
                                  ResponseCallback2.ResponseCallbackAdapter callback) {
        post(context, url("SEARCH_USER_URL", "search_user"), isSync, params("name", name),
                new UserSearchParser(), callback);
    }

    /**
     * One page (from 1) of the people the user may want to follow, narrowed by the filter's
     * parameters; errno 0 hands on the page, anything else -1 with the bad-network message.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void fetchInterestingPeople(Context context, int page, Map<String, String> filter,
                                              final CallbackListener<MyLikeListResult> callback) {
        List<ParamPair<?>> params = params("page", String.valueOf(page));
        if (filter != null) {
            for (Map.Entry<String, String> entry : filter.entrySet()) {
                params.add(new ParamPair<>(entry.getKey(), entry.getValue()));
            }
        }
        post(context, url("INTERESTING_PEOPLE_URL", "interesting_people"), false, params,
                new CommonResponseParser(), new ResponseCallback2.ResponseCallbackAdapter() {
                    @Override
                    public void handleResponse(int status, List headers, Object response) {
                        MyLikeListResult result = (MyLikeListResult) response;
                        if (result != null && "0".equals(result.errorCode)) {
                            callback.onResult(0, result, null);
                        } else {
                            handleNetException(status);
                        }
                    }

                    @Override
                    public void handleNoResponse(int status, List headers) {
                        handleNetException(status);
                    }

                    @Override
                    public void handleNetException(int status) {
                        callback.onResult(-1, null,
                                AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
                    }
                });
    }

    /** The info of the star group gid. */
    public static void requestStarGroupInfo(Context context, boolean isSync, String gid, CallbackListener callback) {
        post(context, url("STAR_GROUP_INFO_URL", "star_group_info"), isSync, params("gid", gid),
                new StarGroupInfoParser(), new StarGroupInfoCallback(callback));
    }

    /** One page of the relations of the address book that was uploaded before. */
    public static void fetchRelations(Context context, int offset, int pageSize, boolean isSync,
                                      ResponseCallback2.ResponseCallbackAdapter callback) {
        post(context, url("CONTACT_RELATION_URL", "contact_relation"), isSync,
                params("start", String.valueOf(offset), "num", String.valueOf(pageSize)),
                new ContactInfoParser(), callback);
    }

    /** Uploads one batch of the address book and gets the relations of its people. */
    public static void uploadContacts(Context context, List<String> contacts, boolean isSync,
                                      ResponseCallback2.ResponseCallbackAdapter callback) {
        post(context, url("CONTACT_UPLOAD_URL", "contact_upload"), isSync, params("contacts", join(contacts)),
                new BasicResponseParser(), callback);
    }
}
