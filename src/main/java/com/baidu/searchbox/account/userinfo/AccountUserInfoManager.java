/*
 * Builds and sends the user-info requests for the signed-in account and keeps a few account flags
 * in local config. Each request method resolves a URL through UrlProcessor, packs its fields into
 * a single "data" JSON parameter (or plain pairs), and hands it to a Requester. A parser and a
 * listener or handler then turn the reply into a call on one of the callback interfaces. The
 * search, IM and Baidu-hao flags live in AccountConfigManager, and fetchUserInfo reads the IM flag
 * to decide what to ask for. Every public method first offers the call to $ic and runs its own
 * body only when $ic is null or returns null.
 */
package com.baidu.searchbox.account.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.AccountConfigManager;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.account.userinfo.activity.AccountUserInfoWebActivity;
import com.baidu.searchbox.account.userinfo.location.GroupQrcodeParser;
import com.baidu.searchbox.account.userinfo.location.OtherUserInfoParser;
import com.baidu.searchbox.account.userinfo.location.ProfileParser;
import com.baidu.searchbox.account.userinfo.location.UserInfoResponseParser;
import com.baidu.searchbox.account.userinfo.model.GroupQrcodeInfo;
import com.baidu.searchbox.account.userinfo.model.OtherUserInfo;
import com.baidu.searchbox.account.userinfo.model.UserCounters;
import com.baidu.searchbox.account.userinfo.model.UserInfoResponse;
import com.baidu.searchbox.account.userinfo.model.UserInfoResult;
import com.baidu.searchbox.account.userinfo.model.UserProfile;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.AccountUserInfoControl;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.personalcenter.event.BaiduHaoEvent;
import com.baidu.searchbox.util.PreferenceUtils;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountUserInfoManager {
    /**
     * When non-null, every method passes its id and arguments here first; a non-null result
     * replaces the method's own work or return value.
     */
    public static Interceptable $ic;
    /**
     * Set once in the static block below; gates all logging in this class.
     */
    public static final boolean DEBUG;

    /**
     * Receives an int code plus the parsed group qrcode info from fetchGroupQrcode through
     * GroupQrcodeHandler.
     */
    public interface GroupQrcodeCallback {
        void onGetGroupQrcodeInfo(int i, GroupQrcodeInfo groupQrcodeInfo);
    }

    public interface OtherUserInfoCallback {
        void onGetOtherUserInfo(int i, OtherUserInfo otherUserInfo);
    }

    public interface SubscribeCallback {
        void onSubscribe(boolean z, UserInfoResponse userInfoResponse);
    }

    /**
     * postUserInfo calls this directly with code 1 and two nulls when modifyFlag is 0; other calls
     * come through ModifyUserInfoListener.
     */
    public interface UserInfoCallback {
        void onUserInfo(int i, UserProfile userProfile, String str);
    }

    /**
     * postUserSwitch calls this directly with code 2 and a null string when modifyFlag is 0; other
     * calls come through ModifyUserSwitchListener.
     */
    public interface UserSwitchCallback {
        void onUserSwitchResult(int i, String str);
    }

    static {
        boolean z = true;
        // Since x & true equals x, DEBUG simply mirrors AppContextHolder.DEBUG.
        if (!(AppContextHolder.DEBUG & true)) {
            z = false;
        }
        DEBUG = z;
    }

    /**
     * Only stores the profile locally for the logged-in uid; nothing is sent to the server here.
     */
    public static void syncUserInfo(UserProfile profile, boolean isAsyncSend) {
        syncLoginUserInfo(profile, isAsyncSend);
    }

    public static void postUserInfo(int modifyFlag, UserProfile profile, UserInfoCallback callback, boolean isAsyncSend) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(38208, null, new Object[]{Integer.valueOf(modifyFlag), profile, callback, Boolean.valueOf(isAsyncSend)}) == null) {
            // Uses the same modify URL as postUserSwitch; only the keys inside "data" tell the two
            // kinds of update apart.
            String postUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(AppConfig.getUserInfoModifyUrl());
            Requester<UserInfoResult> requester = new Requester<>(AppContextHolder.getAppContext());
            // The same setup recurs in every request method below: skip-response mode and a
            // RequestInfo of type 2 for the processed URL.
            requester.setSkipResponse(true);
            RequestInfo info = new RequestInfo(postUrl, (byte) 2);
            List<ParamPair<?>> args = new LinkedList<>();
            JSONObject jsonObj = new JSONObject();
            // each bit of modifyFlag selects one profile field to send
            try {
                if ((modifyFlag & 1) != 0) {
                    jsonObj.put("birth", profile.getBirthday());
                }
                if ((modifyFlag & 16) != 0) {
                    jsonObj.put("gender", String.valueOf(profile.getGender()));
                }
                if ((modifyFlag & 256) != 0) {
                    jsonObj.put("sign", profile.getSignature());
                }
                if ((modifyFlag & 4096) != 0) {
                    jsonObj.put("cid", profile.getCity());
                }
                // Checked after the puts, but with a zero flag none of them ran. The caller gets
                // code 1 and no request is made. For example, modifyFlag 17 (1 | 16) sends only
                // birth and gender.
                if (modifyFlag == 0) {
                    callback.onUserInfo(1, null, null);
                    return;
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e("accountUserInfoManager", "http request json error:" + e);
                }
            }
            args.add(new ParamPair("data", jsonObj.toString()));
            ModifyUserInfoListener mListener = new ModifyUserInfoListener(callback);
            NetTaskResult<UserInfoResult> netTaskResult = new NetTaskResult(info, mListener);
            // isAsyncSend picks executeAsync over send; the parser and the result wrapper are the
            // same either way.
            if (isAsyncSend) {
                requester.executeAsync(info, args, new ProfileParser(), netTaskResult);
            } else {
                requester.send(info, args, new ProfileParser(), netTaskResult);
            }
        }
    }

    public static void postUserSwitch(int modifyFlag, UserCounters userCounters, UserSwitchCallback callback, boolean isAsyncSend) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(38209, null, new Object[]{Integer.valueOf(modifyFlag), userCounters, callback, Boolean.valueOf(isAsyncSend)}) == null) {
            String postUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(AppConfig.getUserInfoModifyUrl());
            Requester<UserInfoResult> requester = new Requester<>(AppContextHolder.getAppContext());
            requester.setSkipResponse(true);
            RequestInfo info = new RequestInfo(postUrl, (byte) 2);
            List<ParamPair<?>> args = new LinkedList<>();
            JSONObject jsonObj = new JSONObject();
            try {
                // Bit 65536 sends userCounters.score as "search_by_tel", and bit 1048576 sends
                // userCounters.rank as "search_by_interest". Both are sent as strings, for example
                // score 1 becomes "1".
                if ((65536 & modifyFlag) != 0) {
                    jsonObj.put("search_by_tel", String.valueOf(userCounters.score));
                }
                if ((1048576 & modifyFlag) != 0) {
                    jsonObj.put("search_by_interest", String.valueOf(userCounters.rank));
                }
                // A flag with neither bit set still sends its request, because only an exact zero
                // returns early with code 2.
                if (modifyFlag == 0) {
                    callback.onUserSwitchResult(2, null);
                    return;
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e("accountUserInfoManager", "http request json error:" + e);
                }
            }
            args.add(new ParamPair("data", jsonObj.toString()));
            ModifyUserSwitchListener mListener = new ModifyUserSwitchListener(callback);
            NetTaskResult<UserInfoResult> netTaskResult = new NetTaskResult(info, mListener);
            if (isAsyncSend) {
                requester.executeAsync(info, args, new ProfileParser(), netTaskResult);
            } else {
                requester.send(info, args, new ProfileParser(), netTaskResult);
            }
        }
    }

    public static void fetchUserInfo(int subscribeFlag, SubscribeCallback callback, boolean isAsyncSend) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(38210, null, new Object[]{Integer.valueOf(subscribeFlag), callback, Boolean.valueOf(isAsyncSend)}) == null) {
            if (DEBUG) {
                Log.i("accountUserInfoManager", "getUserInfoFrom");
            }
            String getUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(AppConfig.getUserInfoUrl());
            Requester<UserInfoResponse> requester = new Requester<>(AppContextHolder.getAppContext());
            requester.setSkipResponse(true);
            RequestInfo info = new RequestInfo(getUrl, (byte) 2);
            List<ParamPair<?>> args = new LinkedList<>();
            // The listener is built before the JSON, but nothing reaches it until the request runs
            // at the end.
            SubscribeListener mListener = new SubscribeListener(callback);
            NetTaskResult<UserInfoResponse> netTaskResult = new NetTaskResult(info, mListener);
            JSONObject jsonObj = new JSONObject();
            try {
                // Bit 1 asks for all seven profile fields and bit 16 asks for both search
                // switches. For example, subscribeFlag 17 requests nine keys, plus "im" while
                // hasSetIm() is false.
                if ((subscribeFlag & 1) != 0) {
                    jsonObj.put("birth", "1");
                    jsonObj.put("gender", "1");
                    jsonObj.put("sign", "1");
                    jsonObj.put("city", "1");
                    jsonObj.put("baiduhao", "1");
                    jsonObj.put("vip", "1");
                    jsonObj.put("level", "1");
                }
                // The IM field is asked for on every fetch until setHasSetIm(true) is stored,
                // whatever subscribeFlag holds. With flag 0 and IM already set, "data" is "{}".
                if (!hasSetIm()) {
                    jsonObj.put("im", "1");
                }
                if ((subscribeFlag & 16) != 0) {
                    jsonObj.put("search_by_tel", "1");
                    jsonObj.put("search_by_interest", "1");
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e("accountUserInfoManager", "http request json error:" + e);
                }
            }
            args.add(new ParamPair("data", jsonObj.toString()));
            if (isAsyncSend) {
                requester.executeAsync(info, args, new UserInfoResponseParser(), netTaskResult);
            } else {
                requester.send(info, args, new UserInfoResponseParser(), netTaskResult);
            }
        }
    }

    public static void refreshLoginUserInfo() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(38201, null) == null) {
            BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
            // Does nothing when logged out. The uid read from the session goes to
            // FetchUserInfoTask unchecked and runs on TaskExecutor under the name "get_user_info".
            if (accountManager.isLogin()) {
                String uid = accountManager.getSession("BoxAccount_uid");
                TaskExecutor.execute(new FetchUserInfoTask(uid), "get_user_info");
            }
        }
    }

    public static void saveUserSwitch(UserCounters userCounters) {
        Interceptable interceptable = $ic;
        // A null userCounters, or an intercepted call, leaves both stored switches unchanged.
        if ((interceptable == null || interceptable.invokeL(38212, null, userCounters) == null) && userCounters != null) {
            boolean searchByInterest;
            boolean searchByTel = true;
            // Only the exact value 1 turns a switch on. For example, rank 1 and score 0 store
            // search_by_interest true and search_by_tel false.
            if (userCounters.rank == 1) {
                searchByInterest = true;
            } else {
                searchByInterest = false;
            }
            setSearchByInterest(searchByInterest);
            if (userCounters.score != 1) {
                searchByTel = false;
            }
            setSearchByTel(searchByTel);
        }
    }

    private static void syncLoginUserInfo(UserProfile profile, boolean isAsyncSend) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(38211, null, profile, isAsyncSend) == null) {
            BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
            // The profile is saved only for a logged-in account with a non-empty session uid;
            // otherwise the call is silently dropped.
            if (accountManager.isLogin()) {
                String uid = accountManager.getSession("BoxAccount_uid");
                if (!TextUtils.isEmpty(uid)) {
                    saveUserInfoToDb(uid, profile, isAsyncSend);
                }
            }
        }
    }

    public static void saveUserInfoToDb(String mUid, UserProfile mUserProfile, boolean isAsyncSend) {
        Interceptable interceptable = $ic;
        // A null profile is skipped. Otherwise the listed profile fields are copied into a fresh
        // UserInfoData keyed by mUid, and isAsyncSend is passed on to
        // AccountUserInfoControl.saveUserInfo.
        if ((interceptable == null || interceptable.invokeCommon(38213, null, new Object[]{mUid, mUserProfile, Boolean.valueOf(isAsyncSend)}) == null) && mUserProfile != null) {
            AccountUserInfoControl.UserInfoData userInfoData = new AccountUserInfoControl.UserInfoData();
            userInfoData.mAge = mUserProfile.getAge();
            userInfoData.mGender = mUserProfile.getGender();
            userInfoData.mProvince = mUserProfile.getProvince();
            userInfoData.mSignature = mUserProfile.getSignature();
            userInfoData.mCity = mUserProfile.getCity();
            userInfoData.mUid = mUid;
            userInfoData.age_group = mUserProfile.getAgeGroup();
            userInfoData.mLevel = mUserProfile.getLevel();
            AccountUserInfoControl.getInstance(AppContextHolder.getAppContext()).saveUserInfo(userInfoData, isAsyncSend);
        }
    }

    public static void fetchOtherUserInfo(String targetUk, OtherUserInfoCallback callback, boolean isAsyncSend) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(38214, null, new Object[]{targetUk, callback, Boolean.valueOf(isAsyncSend)}) == null) {
            if (DEBUG) {
                Log.i("accountUserInfoManager", "getOtherUserInfoFromServer");
            }
            String getUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(AppConfig.getOtherUserInfoUrl());
            Requester<OtherUserInfo> requester = new Requester<>(AppContextHolder.getAppContext());
            requester.setSkipResponse(true);
            RequestInfo info = new RequestInfo(getUrl, (byte) 2);
            List<ParamPair<?>> args = new LinkedList<>();
            JSONObject jsonObj = new JSONObject();
            // The raw uk is encrypted with the "baiduuid_" prefix before sending. The handler
            // below gets the same encrypted value, not targetUk.
            String encryptUk = SocialCrypto.getSocialEncryption(targetUk, "baiduuid_");
            try {
                jsonObj.put("uk", encryptUk);
                // Fans and follow counts are always requested, in addition to whatever the parser
                // reads for the target user.
                jsonObj.put("fans_num", "1");
                jsonObj.put("follow_num", "1");
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e("accountUserInfoManager", "http request json error:" + e);
                }
            }
            args.add(new ParamPair("data", jsonObj.toString()));
            OtherUserInfoHandler mHandler = new OtherUserInfoHandler(callback, encryptUk);
            NetTaskResult<OtherUserInfo> netTaskResult = new NetTaskResult(info, mHandler);
            if (isAsyncSend) {
                requester.executeAsync(info, args, new OtherUserInfoParser(), netTaskResult);
            } else {
                requester.send(info, args, new OtherUserInfoParser(), netTaskResult);
            }
        }
    }

    public static void fetchGroupQrcode(String gid, GroupQrcodeCallback callback, boolean isAsyncSend) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(38215, null, new Object[]{gid, callback, Boolean.valueOf(isAsyncSend)}) == null) {
            if (DEBUG) {
                Log.i("accountUserInfoManager", "getGroupQrcodeInfo");
            }
            String getUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(AppConfig.getGroupQrcodeUrl());
            Requester<GroupQrcodeInfo> requester = new Requester<>(AppContextHolder.getAppContext());
            requester.setSkipResponse(true);
            RequestInfo info = new RequestInfo(getUrl, (byte) 2);
            List<ParamPair<?>> args = new LinkedList<>();
            // Unlike the other requests, gid and type go out as separate parameters rather than
            // inside a "data" JSON.
            args.add(new ParamPair("gid", gid));
            args.add(new ParamPair("type", "group"));
            GroupQrcodeHandler mHandler = new GroupQrcodeHandler(callback);
            NetTaskResult<GroupQrcodeInfo> netTaskResult = new NetTaskResult(info, mHandler);
            if (isAsyncSend) {
                requester.executeAsync(info, args, new GroupQrcodeParser(), netTaskResult);
            } else {
                requester.send(info, args, new GroupQrcodeParser(), netTaskResult);
            }
        }
    }

    public static void setSearchByTel(boolean isSearchable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(38218, null, isSearchable) == null) {
            AccountConfigManager.getInstance().putBoolean("search_by_tel", isSearchable);
        }
    }

    public static boolean isSearchByTel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeInterceptResult = interceptable.invokeV(38202, null);
            if (invokeInterceptResult != null) {
                return invokeInterceptResult.booleanValue;
            }
        }
        // An unset value reads as true, so search by phone counts as on until a false is stored.
        return AccountConfigManager.getInstance().getBoolean("search_by_tel", true);
    }

    public static void setSearchByInterest(boolean isSearchable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(38219, null, isSearchable) == null) {
            AccountConfigManager.getInstance().putBoolean("search_by_interest", isSearchable);
        }
    }

    public static boolean isSearchByInterest() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeInterceptResult = interceptable.invokeV(38203, null);
            if (invokeInterceptResult != null) {
                return invokeInterceptResult.booleanValue;
            }
        }
        // An unset value also reads as true here.
        return AccountConfigManager.getInstance().getBoolean("search_by_interest", true);
    }

    public static void setHasSetIm(boolean hasSetIm) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(38220, null, hasSetIm) == null) {
            AccountConfigManager.getInstance().putBoolean("has_set_im", hasSetIm);
        }
    }

    public static boolean hasSetIm() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeInterceptResult = interceptable.invokeV(38204, null);
            if (invokeInterceptResult != null) {
                return invokeInterceptResult.booleanValue;
            }
        }
        // An unset value reads as false, which keeps fetchUserInfo requesting "im".
        return AccountConfigManager.getInstance().getBoolean("has_set_im", false);
    }

    public static boolean hasBaiduHao() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeInterceptResult = interceptable.invokeV(38205, null);
            if (invokeInterceptResult != null) {
                return invokeInterceptResult.booleanValue;
            }
        }
        // An unset value reads as false; setHasBaiduHao writes this key.
        return AccountConfigManager.getInstance().getBoolean("has_baidu_hao", false);
    }

    public static Intent createUserInfoIntent(String passUid, String acrossUk, String uid, String avatar, String username, String vipLevel, String nickname, String trace) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeInterceptResult = interceptable.invokeCommon(38206, null, new Object[]{passUid, acrossUk, uid, avatar, username, vipLevel, nickname, trace});
            if (invokeInterceptResult != null) {
                return (Intent) invokeInterceptResult.objValue;
            }
        }
        // Delegates to the nine-argument form with a null ext; only passUid, acrossUk and trace
        // affect the Intent built there.
        return createUserInfoIntent(passUid, acrossUk, uid, avatar, username, vipLevel, nickname, trace, null);
    }

    public static Intent createUserInfoIntent(String passUid, String acrossUk, String uid, String avatar, String username, String vipLevel, String nickname, String trace, String ext) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeInterceptResult = interceptable.invokeCommon(38207, null, new Object[]{passUid, acrossUk, uid, avatar, username, vipLevel, nickname, trace, ext});
            if (invokeInterceptResult != null) {
                return (Intent) invokeInterceptResult.objValue;
            }
        }
        Intent intent = new Intent(AppContextHolder.getAppContext(), AccountUserInfoWebActivity.class);
        // an explicit uk wins; otherwise it is derived from the pass uid
        if (!TextUtils.isEmpty(acrossUk)) {
            intent.putExtra("uk", acrossUk);
        } else if (!TextUtils.isEmpty(passUid)) {
            intent.putExtra("uk", SocialCrypto.getSocialEncryption(passUid, "baiduuid_"));
        }
        // ext and src are always put, even when null.
        intent.putExtra("ext", ext);
        intent.putExtra("src", trace);
        return intent;
    }

    public static void setHasBaiduHao(boolean hasBamo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(38221, null, hasBamo) == null) {
            // After storing the flag, a new BaiduHaoEvent is passed to RxBus.unregisterInternal.
            AccountConfigManager.getInstance().putBoolean("has_baidu_hao", hasBamo);
            RxBus.unregisterInternal(new BaiduHaoEvent());
        }
    }

    public static final String getBaiduHaoCommand() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeInterceptResult = interceptable.invokeV(38198, null);
            if (invokeInterceptResult != null) {
                return (String) invokeInterceptResult.objValue;
            }
        }
        // Returns the stored command string, or the fixed JSON default when nothing is stored.
        return PreferenceUtils.getString("pref_user_baiduhao_command", "{\"mode\":\"0\",\"intent\":\"intent:#Intent;B.bdsb_append_param=true;S.bdsb_light_start_url=http://media.example/u;end\",\"class\":\"com.baidu.searchbox.xsearch.UserSubscribeCenterActivity\",\"min_v\":\"16787968\"}");
    }

    public static final boolean isBaiduHaoEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeInterceptResult = interceptable.invokeV(38199, null);
            if (invokeInterceptResult != null) {
                return invokeInterceptResult.booleanValue;
            }
        }
        // Only the exact stored string "1" counts as enabled; the default "0" and any other value
        // give false.
        return TextUtils.equals("1", PreferenceUtils.getString("pref_user_baiduhao_switch", "0"));
    }

    public static final String getBaiduHaoName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeInterceptResult = interceptable.invokeV(38200, null);
            if (invokeInterceptResult != null) {
                return (String) invokeInterceptResult.objValue;
            }
        }
        // Falls back to the localized personal_baijiahao string when no name is stored.
        return PreferenceUtils.getString("pref_user_baiduhao_name", AppContextHolder.getAppContext().getString(R.string.personal_baijiahao));
    }

    public static boolean handleQrcodeUrl(String url, Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(38222, null, url, activity);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        // An empty or null url is rejected before activity is touched.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean doPreRequest;
        // opens the user page for a user qrcode link
        if (!Utility.isPartofBaidu(url) || !url.contains("/redirect?action=qrcode&uk=")) {
            doPreRequest = false;
        } else {
            // The uk comes from the query string. A matching link with an empty uk returns false
            // and starts nothing, so activity must be non-null only when a uk is present.
            String acrossUk = Uri.parse(url).getQueryParameter("uk");
            if (TextUtils.isEmpty(acrossUk)) {
                doPreRequest = false;
            } else {
                // Only the uk and the "qrcode_src" trace reach the Intent; every other argument is
                // null.
                activity.startActivity(createUserInfoIntent(null, acrossUk, null, null, null, null, null, "qrcode_src"));
                doPreRequest = true;
            }
        }
        // True means this method consumed the URL by opening the user page; false leaves the URL
        // for the caller.
        return doPreRequest;
    }
}
