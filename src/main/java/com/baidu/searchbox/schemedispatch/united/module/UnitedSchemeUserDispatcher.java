/*
 * Routes user-related scheme requests by their first path segment ("profile", "relation" or
 * "getZid") to screens, a portrait dialog, chat launches or a JSON callback, and records each
 * outcome as a status on the ActivityParams entity. invoke rejects requests with no action or no
 * params, answers verification-only requests with true and no side effects, then branches on the
 * action and, for profile and relation, on a second path segment. Chat requests may first go
 * through a login whose listener is given this dispatcher and the chat arguments. Chat starters
 * and the portrait dialog also get callbacks built with this dispatcher.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.activity.PortraitAlertDialog;
import com.baidu.searchbox.account.userinfo.activity.UserQrcodeActivity;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.follow.fan.FanListActivity;
import com.baidu.searchbox.follow.followaddrlist.FollowListActivity;
import com.baidu.searchbox.home.feed.FeedCommentActivity;
import com.baidu.searchbox.lightbrowser.BottomToolBarActivity;
import com.baidu.searchbox.plugins.helper.CambrianPluginHelper;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.xsearch.UserSubscribeCenterActivity;
import com.baidu.sofire.ac.FH;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UnitedSchemeUserDispatcher extends BaseDispatcher {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * getSubDispatcher reads routes from this map, so a route with no entry yields null.
     */
    public static HashMap<String, Class<? extends BaseDispatcher>> subDispatchers = new HashMap<>();
    public static final String TAG = FeedPageDispatcher.class.getSimpleName();
    /**
     * Filled once by the static initializer below with two entries, keyed "qrcode" and "open".
     */
    public static HashMap<String, Class<? extends BottomToolBarActivity>> activityMap = new HashMap<>();

    static {
        activityMap.put("qrcode", FeedCommentActivity.class);
        activityMap.put("open", UserSubscribeCenterActivity.class);
    }

    @Override
    public boolean dispatch(Context context, ActivityParams entity) {
        return super.dispatch(context, entity);
    }

    /**
     * The path read with false is used as the action and the path read with true as the
     * sub-action. The return value is false for every failure that falls through to the end, and
     * true where a branch marks success or returns early.
     */
    @Override
    public boolean invoke(Context context, ActivityParams entity, CallbackHandler handler) {
        String action = entity.getPath(false);
        HashMap<String, String> paramMap = entity.getParams();
        boolean oldIdInvokeResult = false;
        // An empty action or an empty params map fails with status 202 even in verification mode;
        // only real invocations report the scheme error.
        if (TextUtils.isEmpty(action) || paramMap == null || paramMap.size() <= 0) {
            if (!entity.isOnlyVerify()) {
                SchemeStatistics.reportSchemeError(entity.getUri(), "no action/params");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action/params is null");
            }
            entity.result = DispatchStatus.buildStatus(202);
        } else if (entity.isOnlyVerify()) {
            oldIdInvokeResult = true;
        } else {
            Intent targetIntent = new Intent();
            String action2 = entity.getPath(false);
            if (action2 != null & action2.equals("profile")) {
                String subAction = entity.getPath(true);
                // The component uses the application context, while startActivitySafely gets the
                // caller's context.
                if (subAction != null && subAction.equals("qrcode")) {
                    targetIntent.setComponent(new ComponentName(context.getApplicationContext(), UserQrcodeActivity.class));
                    Utility.startActivitySafely(context, targetIntent);
                    entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
                    oldIdInvokeResult = true;
                } else if (!(subAction != null && subAction.equals("chat"))) {
                    if (!(subAction != null && subAction.equals("entry"))) {
                        if (TextUtils.equals(subAction, "alertportrait")) {
                            // The dialog is null when no activity is on top, which the null check
                            // below covers.
                            PortraitAlertDialog dialog = createProfileDialog();
                            String params = entity.getParam("params");
                            try {
                                // A missing params value takes the same 202 path as malformed
                                // JSON; the parse below only validates and its object is not kept.
                                if (params == null) {
                                    throw new JSONException("params is null");
                                }
                                new JSONObject(params);
                                // Success is still reported when the dialog stays hidden, for
                                // example when the interval check returns false.
                                if (dialog != null && dialog.hasInitialPortrait() && dialog.shouldShowAlert(dialog.getIntervalSeconds())) {
                                    dialog.show();
                                }
                                entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
                                return true;
                            } catch (JSONException e) {
                                // After this failure, control falls through and invoke returns
                                // false.
                                entity.result = DispatchStatus.buildStatus(202);
                            }
                        } else {
                            // An unknown profile sub-action gets 302 and invoke returns false.
                            entity.result = DispatchStatus.buildStatus(302);
                        }
                    } else {
                        // getString makes "uk" required, while optString gives "" for a missing
                        // src, so the source becomes "web_". Any exception gives 202, yet the
                        // method still returns true.
                        String uriParam = paramMap.get("params");
                        try {
                            JSONObject uriParamObj = new JSONObject(uriParam);
                            String uk = uriParamObj.getString("uk");
                            String src = uriParamObj.optString("src");
                            String ext = uriParamObj.optString("ext");
                            Intent intent = AccountUserInfoManager.createUserInfoIntent(null, uk, null, null, null, null, null, "web_" + src, ext);
                            Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
                            entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
                            return true;
                        } catch (Exception e2) {
                            entity.result = DispatchStatus.buildStatus(202);
                            return true;
                        }
                    }
                } else if (TextUtils.equals(entity.getSource(), "outside")) {
                    // Chat requests from an "outside" source return false without setting a
                    // result.
                    return false;
                } else {
                    String uriParam2 = paramMap.get("params");
                    BoxAccountManager boxAccountManager = BoxAccountManagerFactory.getBoxAccountManager(context);
                    // Login parameters are built before the params are parsed, even when the user
                    // is already logged in.
                    LoginParams loginParams = new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", "im_subscribe")).setNeedUserSettingForLogin(false).build();
                    try {
                        if (uriParam2 == null) {
                            throw new JSONException("params is null");
                        }
                        JSONObject uriParamObj2 = new JSONObject(uriParam2);
                        String type = uriParamObj2.getString("type");
                        String title = uriParamObj2.getString("title");
                        // Type "0" decrypts "uk" with SocialCrypto before use. A logged-in user
                        // opens the chat at once; otherwise the login listener carries the user
                        // id, title, entity and handler.
                        if (TextUtils.equals("0", type)) {
                            String userId = SocialCrypto.getSocialDecrypt(uriParamObj2.getString("uk"), "baiduuid_");
                            if (boxAccountManager.isLogin()) {
                                openUidChat(userId, title, entity, handler);
                            } else {
                                boxAccountManager.login(context, loginParams, new UidChatLoginResultListener(this, boxAccountManager, userId, title, entity, handler));
                            }
                        } else if (TextUtils.equals("1", type)) {
                            // Type "1" uses the "paid" value as given, with no decryption.
                            String paid = uriParamObj2.getString("paid");
                            if (boxAccountManager.isLogin()) {
                                openPaidChat(paid, title, entity, handler);
                            } else {
                                boxAccountManager.login(context, loginParams, new PaidChatLoginResultListener(this, boxAccountManager, paid, title, entity, handler));
                            }
                        } else {
                            // Any other type, for example "2", fails with 202 and returns false.
                            entity.result = DispatchStatus.buildStatus(202);
                            return false;
                        }
                        // Status 0 is set as soon as the chat or the login has been started, not
                        // when the chat actually opens.
                        entity.result = DispatchStatus.buildStatus(0);
                        oldIdInvokeResult = true;
                    } catch (JSONException e3) {
                        if (DEBUG) {
                            Log.i(TAG, "MODULE_CHAT e:" + e3);
                        }
                        entity.result = DispatchStatus.buildStatus(202);
                    }
                }
            } else if (!(action2 != null & action2.equals("relation"))) {
                if (TextUtils.equals(action2, "getZid")) {
                    return handleGetZid(entity, handler);
                } else {
                    entity.result = DispatchStatus.buildStatus(301);
                }
            } else {
                String type2 = entity.getPath(true);
                // Relation requests need the sub-action "open"; anything else gets 302.
                if (type2 == null || !type2.equals("open")) {
                    entity.result = DispatchStatus.buildStatus(302);
                } else if (paramMap.get("type") != null && paramMap.get("type").equals("fans")) {
                    targetIntent.setComponent(new ComponentName(context.getApplicationContext(), FanListActivity.class));
                    Utility.startActivitySafely(context, targetIntent);
                    entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
                    oldIdInvokeResult = true;
                } else if (paramMap.get("type") == null || !paramMap.get("type").equals("follow")) {
                    // A missing type parameter, or one other than "fans" or "follow", fails with
                    // 202.
                    entity.result = DispatchStatus.buildStatus(202);
                } else {
                    targetIntent.setComponent(new ComponentName(context.getApplicationContext(), FollowListActivity.class));
                    Utility.startActivitySafely(context, targetIntent);
                    entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
                    oldIdInvokeResult = true;
                }
            }
        }
        return oldIdInvokeResult;
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String route) {
        return subDispatchers.get(route);
    }

    /**
     * Always returns true, even when building the JSON fails and no callback is sent. Timing is
     * measured only when DEBUG is set.
     */
    private boolean handleGetZid(ActivityParams entity, CallbackHandler handler) {
        long begin = 0;
        if (DEBUG) {
            begin = System.currentTimeMillis();
        }
        // The returned string is sent to the handler under the key "zid" with result code 0.
        String zid = FH.gz(AppContextHolder.getAppContext());
        if (DEBUG) {
            long end = System.currentTimeMillis();
            Log.w(TAG, "getZid start:" + begin + ",end:" + end + ";zid:" + zid);
        }
        try {
            JSONObject json = new JSONObject();
            json.put("zid", zid);
            DispatchStatus.callbackResult(handler, entity, DispatchStatus.buildResult(json, 0));
        } catch (JSONException e) {
            if (DEBUG) {
                Log.i(TAG, "invoke chat e" + e);
            }
        }
        return true;
    }

    /**
     * Starts the chat with 0 as the third argument. StartChatResultCallback is built with this
     * dispatcher, the handler and the entity, so it can answer the original request later.
     */
    public void openUidChat(String originId, String title, ActivityParams entity, CallbackHandler handler) {
        ImPluginInvoker.startChat(originId, title, 0, new StartChatResultCallback(this, handler, entity));
    }

    /**
     * Same pattern as openUidChat, but through CambrianPluginHelper with InvokeResultCallback and
     * a null last argument.
     */
    public void openPaidChat(String originId, String title, ActivityParams entity, CallbackHandler handler) {
        CambrianPluginHelper.invokeChat(originId, title, new InvokeResultCallback(this, handler, entity), null);
    }

    /**
     * Returns null when ActivityTracker has no top activity, so callers must check before use. The
     * title and the tips are both looked up with the key "account_head_icon_profile".
     */
    private PortraitAlertDialog createProfileDialog() {
        PortraitAlertDialog mDialog;
        if (ActivityTracker.getTopActivity() != null) {
            mDialog = new PortraitAlertDialog(ActivityTracker.getTopActivity(), R.style.MyDialog);
        } else {
            mDialog = null;
        }
        if (mDialog != null) {
            mDialog.setCallback(new PortraitSettingCallback(this, mDialog));
            mDialog.setTopContent(mDialog.getTitle("account_head_icon_profile"));
            mDialog.setBottomContent(mDialog.getTips("account_head_icon_profile"));
            mDialog.setFromAndPage("account", "personalpage");
        }
        return mDialog;
    }

    /**
     * Wraps the status as a string, so 3 is sent as {"status":"3"}. The outer result code is
     * always 0, whatever status is passed, and the callback is sent even if the put fails.
     */
    public void replyStatus(int status, CallbackHandler handler, ActivityParams entity) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", String.valueOf(status));
        } catch (JSONException e) {
            if (DEBUG) {
                Log.i(TAG, "invoke chat e" + e);
            }
        }
        DispatchStatus.callbackResult(handler, entity, DispatchStatus.buildResult(result, 0));
    }
}
