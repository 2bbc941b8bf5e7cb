/*
 * Hosts a hybrid web profile page for another user and answers the page's "account" scheme calls
 * natively. onCreate takes the encrypted uk from the intent and decrypts it to a uid. If that uid
 * differs from the logged-in one, it fetches that user's info; if nobody is logged in, it starts
 * login first and loads the page only after login succeeds. The page registers callback names
 * through ProfileSchemeDispatcher, and the activity keeps them in fields. onActivityResult, the
 * image event handler and updateActionZones later push JSON results back through the stored
 * CallbackHandler. The overflow menu is rebuilt from the relation the page reports, and a UBC flow
 * is begun on each resume and ended or cancelled on each pause.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.event.ImageResultEvent;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.LoadingView;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.account.BlackListApi;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.growth.GrowthEventReporter;
import com.baidu.searchbox.home.HybridActivity;
import com.baidu.searchbox.sociality.Relation;
import com.baidu.searchbox.ui.CommonOverflowMenu;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountUserInfoWebActivity extends HybridActivity {
    /**
     * Gates every log line and stack trace print in this activity.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String EXTRA_EXT_KEY = "ext";
    public static final String EXTRA_SRC_KEY = "src";
    public static final String KEY_UK_PARAM = "uk";
    public static final String TAG = "AccountUserInfoWebActy";
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to pick which
     * page callback gets the returned result.
     */
    public static final int REQUEST_SET_PORTRAIT = 2001;
    public static final int REQUEST_EDIT_SIGNATURE = 2005;
    public static final int REQUEST_EDIT = 2006;
    public static final int REQUEST_CODE_REMARK_NAME = 2007;
    /**
     * Menu item ids; updateMune removes and adds items by these ids and
     * onAccOptionsMenuItemSelected switches on them, so they must stay distinct.
     */
    public static final int REMOVE_BLACK_LIST_ID = 0;
    public static final int REMARK_ID = 1;
    public static final int ADD_BLACK_LIST_ID = 2;
    public static final int REMOVE_FOLLOW_ID = 3;
    public static final int REMOVE_FANS_ID = 4;

    /**
     * Begun in onResume and closed in onPause; mFlowContent decides whether the flow is ended with
     * a value or cancelled.
     */
    public Flow mFlow;
    public String mFlowContent;
    public String mSrc;
    public String mExt;
    /**
     * Filled from the remark-name screen's result and handed back to that screen the next time the
     * remark item is chosen.
     */
    public String mRemarkName;
    /**
     * Last relation reported by the page's menu call; updateActionZones sends it back to the page.
     */
    public Relation mRelation;
    public RelativeLayout mRootView;
    public LoadingView mActionLoadingView;
    public BoxAccountManager mAccountManager;

    /**
     * Set only when the decrypted uk differs from the logged-in uid, so they stay null while
     * viewing one's own profile.
     */
    public String mOtherUid;
    public String mOtherUk;
    public String mOtherUserName;

    public String mAgeText;
    public String mCityText;
    public int mGender;
    public String mHoroscopeText;
    public String mSignatureText;

    public CommonOverflowMenu mMenu;
    /**
     * Handler from the latest menu, sign, showmore or modify call; onActivityResult and
     * onEventMainThread skip their callbacks while it is null.
     */
    public CallbackHandler mHandler;
    /**
     * Callback names supplied by the page. mRelationCallBack comes from the showmore call but also
     * carries remark results and relation updates.
     */
    public String mMenuCallback;
    public String mSignCallback;
    public String mEidtCallBack;
    public String mRelationCallBack;
    public String mOtherIm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadLocalUrl reads the account manager, so it is obtained before super.onCreate runs.
        mAccountManager = BoxAccountManagerFactory.getBoxAccountManager(getApplicationContext());
        super.onCreate(savedInstanceState);
        initActionbar();
        initMenu();
        this.setWebviewGoBack(false);
        // Loads the logged-in user's own info on a background task; does nothing while logged out.
        updateUserInfo();

        Intent intent = getIntent();
        if (intent != null) {
            final String uk = intent.getStringExtra(KEY_UK_PARAM);
            mSrc = intent.getStringExtra(EXTRA_SRC_KEY);
            mExt = intent.getStringExtra(EXTRA_EXT_KEY);
            if (DEBUG) {
                Log.i(TAG, "onCreate  src:" + mSrc + " ,ext:" + mExt);
            }
            // An empty or missing uk finishes the activity at once, before the scheme dispatcher
            // and image subscription below are registered.
            if (TextUtils.isEmpty(uk)) {
                finish();
                return;
            }
            if (mAccountManager.isLogin()) {
                // Other-user state is set only for a different uid. For example, if the decrypted
                // id equals the session uid, mOtherUid stays null and no fetch is started.
                String id = AccountUtils.SocialCrypto.getSocialDecrypt(uk, "baiduuid_");
                if (!TextUtils.equals(mAccountManager.getSession("BoxAccount_uid"), id)) {
                    mOtherUid = id;
                    mOtherUk = uk;

                    getOtherUserInfo(mOtherUid);
                }
            } else {
                // Logged out: login is started with a source tag. On success the same uid
                // comparison runs and the page is loaded; on failure the activity finishes. The
                // overridden loadLocalUrl does nothing while logged out, so this callback is what
                // loads the page.
                LoginParams params = new LoginParams.Builder()
                        .setLoginSrc(new UserxHelper.UserAccountActionItem(
                                UserxHelper.UserAccountAction.LOGIN,
                                "native",
                                "account_user_info"))
                        .build();
                mAccountManager.login(getApplicationContext(), params,
                        new BoxAccountManager.OnLoginResultListener() {
                            @Override
                            public void onResult(int resultCode) {
                                if (mAccountManager.isLogin()) {
                                    String mid = mAccountManager.getSession("BoxAccount_uid");
                                    String id = AccountUtils.SocialCrypto.getSocialDecrypt(uk, "baiduuid_");
                                    if (!TextUtils.equals(mid, id)) {
                                        mOtherUid = id;
                                        mOtherUk = uk;

                                        getOtherUserInfo(mOtherUid);
                                    }

                                    loadLocalUrl();
                                } else {
                                    finish();
                                }
                            }
                        });
            }
        }
        // Routes the page's "account" scheme calls to ProfileSchemeDispatcher for the life of this
        // activity.
        setDynamicSchemeDispatcher("account", new ProfileSchemeDispatcher());
        // Sticky subscription, so an ImageResultEvent posted before this point is still delivered;
        // onDestroy unregisters it.
        RxBus.subscribeSticky(this, ImageResultEvent.class, new ImageResultAction(this));
    }

    /**
     * Sends {"data":{"avatar":"1"},"status":"0"} to the menu callback when both the handler and
     * that callback are set. The portrait-success runnable is posted on the UI thread either way.
     */
    public void onEventMainThread(ImageResultEvent event) {
        if (DEBUG) {
            Log.i(TAG, "onEventMainThread:" + event);
        }
        JSONObject rootJson = new JSONObject();
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("avatar", "1");
            rootJson.put("data", dataJson);
            rootJson.put("status", "0");
        } catch (Exception e) {
            if (DEBUG) {
                Log.i(TAG, e.toString());
            }
        }
        String param = rootJson.toString();
        if (mHandler != null && mMenuCallback != null) {
            mHandler.handleSchemeDispatchCallback(mMenuCallback, param);
            if (DEBUG) {
                Log.i(TAG, "menuCallback:" + mMenuCallback + " , param" + param);
            }
        }

        Utility.runOnUiThread(new SetPortraitSuccessRunnable(this));
    }

    @Override
    protected void onPause() {
        // An empty mFlowContent cancels the flow, so nothing is reported. Otherwise the content is
        // recorded with its duration and the flow ends. mFlowContent is never cleared, so after
        // one ubcflow call every later pause ends a flow with that same content.
        super.onPause();
        if (mFlow != null) {
            if (TextUtils.isEmpty(mFlowContent)) {
                mFlow.cancel();
            } else {
                mFlow.setValueWithDuration(mFlowContent);
                mFlow.end();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new flow per resume, so each visible period gets its own flow, matched by the close in
        // onPause.
        mFlow = UBC.beginFlow("519");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.unregister(this);
    }

    @Override
    protected void loadLocalUrl() {
        // Keeps the page from loading until an account is logged in; the login callback in
        // onCreate calls this again after success.
        if (mAccountManager.isLogin()) {
            super.loadLocalUrl();
        }
    }

    @Override
    protected String getTemplateModuleName() {
        // Template module and page file names returned to the HybridActivity base for the local
        // profile page.
        return "profile";
    }

    @Override
    protected String getTemplateId() {
        return "profile.html";
    }

    @Override
    protected String getH5Url() {
        return "https://mbd.example/webpage?type=profile&action=profile";
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the overflow menu when the activity leaves the screen.
        if (mMenu != null) {
            mMenu.dismiss();
        }
    }

    /**
     * Handles "profile/<type>" calls from the page in invoke; getSubDispatcher returns null so no
     * action is routed elsewhere. invoke returns true only when a result was sent through the
     * handler.
     */
    private class ProfileSchemeDispatcher extends BaseDispatcher {
        @Override
        public Class<? extends SubDispatcher> getSubDispatcher(String action) {
            return null;
        }

        @Override
        public boolean invoke(Context context, ActivityParams params,
                              final CallbackHandler handler) {
            boolean needWaitCallback = false;
            String path = params.getPath(false);
            HashMap<String, String> paramsMap = params.getParams();
            // A verify-only call reports success before any field changes or screens open.
            if (params.isOnlyVerify()) {
                return true;
            }
            // Any path other than "profile", and any unknown type or missing handler below, gets
            // status 302 and false.
            if (path != null && path.equals("profile")) {
                String type = params.getPath(true);
                // Replies at once with the own uk, encrypted from the session uid, plus other, src
                // and ext. For example, with no src and ext "a":
                // {"uk":..,"other":..,"src":"other_src","ext":"a"}. org.json's put drops a key
                // whose value is null, so "other" is absent while viewing one's own profile.
                if (type != null && type.equals("context") && handler != null) {
                    JSONObject dataJSON = new JSONObject();
                    String uk = AccountUtils.SocialCrypto.getSocialEncryption(
                            mAccountManager.getSession("BoxAccount_uid"), "baiduuid_");
                    try {
                        dataJSON.put("uk", uk);
                        dataJSON.put("other", mOtherUk);
                        if (!TextUtils.isEmpty(mSrc)) {
                            dataJSON.put("src", mSrc);
                        } else {
                            dataJSON.put("src", "other_src");
                        }
                        if (!TextUtils.isEmpty(mExt)) {
                            dataJSON.put("ext", mExt);
                        }
                    } catch (JSONException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                    DispatchStatus.callbackResult(handler, params,
                            DispatchStatus.buildResult(dataJSON, 0));
                    needWaitCallback = true;
                } else if (type != null && type.equals("menu") && handler != null) {
                    // Menu calls need query params and a parseable "params" JSON; otherwise they
                    // return status 202 and false, with the menu and handler left as they were.
                    if (paramsMap == null || paramsMap.size() <= 0) {
                        params.result = DispatchStatus.buildStatus(202);
                        return false;
                    }

                    String paramsValue = params.getParam("params");
                    String relation;
                    try {
                        JSONObject jsonParam = new JSONObject(paramsValue);
                        relation = jsonParam.optString("relation");
                        mMenuCallback = jsonParam.optString("menuCallback");
                    } catch (Exception e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                        params.result = DispatchStatus.buildStatus(202);
                        return false;
                    }

                    // The menu is rebuilt for the reported relation before the handler is stored
                    // and success is called back.
                    mRelation = Relation.genRelation(relation);
                    updateMune(mRelation);
                    mHandler = handler;

                    params.result = DispatchStatus.callbackStatus(handler, params, 0);
                    needWaitCallback = true;
                } else if (type != null && type.equals("sign") && handler != null) {
                    mHandler = handler;
                    String paramsValue = params.getParam("params");
                    try {
                        JSONObject jsonParam = new JSONObject(paramsValue);
                        mSignCallback = jsonParam.optString("signCallback");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(AccountUserInfoWebActivity.this,
                            AccountUserSignatureActivity.class);
                    intent.putExtra("extra_data_signature_key", mSignatureText);
                    startActivityForResult(intent, REQUEST_EDIT_SIGNATURE);
                    params.result = DispatchStatus.callbackStatus(handler, params, 0);
                    needWaitCallback = true;
                } else if (TextUtils.equals(type, "showmore") && handler != null) {
                    mHandler = handler;
                    String paramsValue = params.getParam("params");
                    try {
                        JSONObject jsonParam = new JSONObject(paramsValue);
                        mRelationCallBack = jsonParam.optString("showmoreCallback");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    boolean toggle = toggleMenu();
                    if (toggle) {
                        needWaitCallback = true;
                        params.result = DispatchStatus.callbackStatus(handler, params, 0);
                    } else {
                        params.result = DispatchStatus.buildStatus(201);
                    }
                } else if (TextUtils.equals(type, "modify") && handler != null) {
                    mHandler = handler;
                    String paramsValue = params.getParam("params");
                    try {
                        JSONObject jsonParam = new JSONObject(paramsValue);
                        mEidtCallBack = jsonParam.optString("modifyCallback");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    edit();
                    params.result = DispatchStatus.callbackStatus(handler, params, 0);
                    needWaitCallback = true;
                } else if (TextUtils.equals(type, "ubcflow") && handler != null) {
                    // The "params" entry is taken out of the map. getString throws when "data" is
                    // missing, which gives status 202 and false. Otherwise the string is reported
                    // at the next pause.
                    String paramsValue = paramsMap.remove("params");
                    try {
                        JSONObject jsonParam = new JSONObject(paramsValue);
                        mFlowContent = jsonParam.getString("data");
                    } catch (Exception e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                        params.result = DispatchStatus.buildStatus(202);
                        return false;
                    }

                    params.result = DispatchStatus.callbackStatus(handler, params, 0);
                    needWaitCallback = true;
                } else {
                    params.result = DispatchStatus.buildStatus(302);
                }
            } else {
                params.result = DispatchStatus.buildStatus(302);
            }
            return needWaitCallback;
        }
    }

    private void initActionbar() {
        showToolBar();
    }

    protected RelativeLayout getRootView() {
        return mRootView;
    }

    /**
     * Fetches the other user's info only while logged in; the listener keeps a reference to this
     * activity for the result.
     */
    final void getOtherUserInfo(final String uid) {
        if (mAccountManager.isLogin()) {
            AccountUserInfoManager.fetchOtherUserInfo(uid, new OtherUserInfoListener(this), true);
        }
    }

    private void updateUserInfo() {
        if (mAccountManager.isLogin()) {
            String uid = mAccountManager.getSession("BoxAccount_uid");
            // Runs the local read on TaskExecutor under the given task name. It runs at creation
            // and again after edit and signature results.
            TaskExecutor.execute(new LoadLocalUserInfoRunnable(this, uid), "updateuserinfo");
        }
    }

    private void edit() {
        Intent intent = new Intent(this, AccountUserInfoEditActivity.class);

        startActivityForResult(intent, REQUEST_EDIT);
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        // Logs a click event marking navigation from the personal page to the edit page.
        editPortraitUBC();
    }

    public void editPortraitUBC() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "click");
        map.put("from", "personalpage");
        map.put("page", "editpage");
        UBC.onEvent("388", map);
    }

    /**
     * All five ids are removed first, so repeated calls never add duplicates. Items are then added
     * by relation. For example, FOLLOW_EACH_OTHER gives remark, remove follow, remove fans and
     * add-to-blacklist, while ADD_TO_BLACKLIST gives only remove-from-blacklist.
     */
    public void updateMune(Relation relation) { 
        mMenu.removeItem(ADD_BLACK_LIST_ID);
        mMenu.removeItem(REMOVE_FOLLOW_ID);
        mMenu.removeItem(REMARK_ID);
        mMenu.removeItem(REMOVE_BLACK_LIST_ID);
        mMenu.removeItem(REMOVE_FANS_ID);
        if (relation == Relation.FOLLOWED) {
            mMenu.addItem(REMARK_ID, R.string.account_user_other_menu_remark, R.drawable.account_user_remark_name);
            mMenu.addItem(REMOVE_FOLLOW_ID, R.string.account_user_other_menu_remove_follow, R.drawable.account_user_remove_fans);
        } else if (relation == Relation.FOLLOW_EACH_OTHER) {
            mMenu.addItem(REMARK_ID, R.string.account_user_other_menu_remark, R.drawable.account_user_remark_name);
            mMenu.addItem(REMOVE_FOLLOW_ID, R.string.account_user_other_menu_remove_follow, R.drawable.account_user_remove_fans);
            mMenu.addItem(REMOVE_FANS_ID, R.string.account_user_other_menu_remove_fans, R.drawable.account_user_remove_fans);
        } else if (relation == Relation.FOLLOWED_ME) {
            mMenu.addItem(REMOVE_FANS_ID, R.string.account_user_other_menu_remove_fans, R.drawable.account_user_remove_fans);
        }
         if (relation == Relation.ADD_TO_BLACKLIST) {
             mMenu.addItem(REMOVE_BLACK_LIST_ID, R.string.account_user_other_menu_remove_black_list,
                     R.drawable.account_user_add_black_list);
         } else {
             mMenu.addItem(ADD_BLACK_LIST_ID, R.string.account_user_other_menu_add_black_list,
                     R.drawable.account_user_add_black_list);
         }
        // Refreshes the menu view after the item changes.
        mMenu.notifyMenuSetChanged();

    }

    protected void onAccOptionsMenuItemSelected(ExtMenuItem item) {
        // Three items ask for confirmation in a dialog first. Remove-from-blacklist calls the API
        // directly behind a loading view and logs no statistics event. Every item dismisses the
        // menu.
        switch (item.getItemId()) {
            case ADD_BLACK_LIST_ID:
                showAddBlackListAlert();
                StatisticsHelper.onEvent(getApplicationContext(),"018809");
                dismissMenu();
                break;
            case REMARK_ID:
                // The remark screen gets the other user's name, uid and current remark; its result
                // comes back as REQUEST_CODE_REMARK_NAME.
                Intent intent = new Intent(AccountUserInfoWebActivity.this, AccountRemarkNameActivity.class);
                intent.putExtra("user_name", mOtherUserName);
                intent.putExtra("uid", mOtherUid);
                intent.putExtra("remark_name", mRemarkName);
                startActivityForResult(intent, REQUEST_CODE_REMARK_NAME);
                StatisticsHelper.onEvent(getApplicationContext(),"018807");
                dismissMenu();
                break;
            case REMOVE_BLACK_LIST_ID:
                showLoadingView(R.string.account_other_user_loading);
                BlackListApi.removeFromBlackList(mOtherUk, new RemoveBlacklistCallback(this));
                dismissMenu();
                break;
            case REMOVE_FOLLOW_ID:
                showRemoveFollowAlert();
                StatisticsHelper.onEvent(getApplicationContext(),"018808");
                dismissMenu();
                break;
            case REMOVE_FANS_ID:
                showRemoveFansAlert();
                StatisticsHelper.onEvent(getApplicationContext(),"018823");
                dismissMenu();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only when the screen returned RESULT_OK and a page handler exists.
        if (resultCode == RESULT_OK && mHandler != null) {
            switch (requestCode) {
                case REQUEST_EDIT:
                    // The edit screen's result string is passed to the page unchanged, then own
                    // info is reloaded and a growth event may be reported.
                    final String editResult = data.getStringExtra("extra_result_data_key");
                    mHandler.handleSchemeDispatchCallback(mEidtCallBack, editResult);
                    if (DEBUG) {
                        Log.i(TAG, "editCallback:" + mEidtCallBack + " , param" + editResult);
                    }
                    updateUserInfo();
                    growthEvent(data);
                    break;
                case REQUEST_CODE_REMARK_NAME:
                    // The new remark is kept for the next remark edit, and
                    // {"data":{"remark":"1"},"status":"0"} goes to mRelationCallBack, the callback
                    // from showmore.
                    mRemarkName = data.getStringExtra("remark_name");

                    JSONObject rootJson = new JSONObject();
                    try {
                        JSONObject dataJson = new JSONObject();
                        dataJson.put("remark", "1");
                        rootJson.put("data", dataJson);
                        rootJson.put("status", "0");
                    } catch (JSONException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                    String param = rootJson.toString();
                    mHandler.handleSchemeDispatchCallback(mRelationCallBack, param);
                    if (DEBUG) {
                        Log.i(TAG, "relationCallback:" + mRelationCallBack + " , param" + param);
                    }
                    break;
                case REQUEST_EDIT_SIGNATURE:
                    // Signature changes are reported as {"data":{"sign":"1"},"status":"0"} to the
                    // sign callback, then own info is reloaded.
                    JSONObject rootJson1 = new JSONObject();
                    try {
                        JSONObject dataJson = new JSONObject();
                        dataJson.put("sign", "1");
                        rootJson1.put("data", dataJson);
                        rootJson1.put("status", "0");
                    } catch (JSONException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                    String param1 = rootJson1.toString();
                    mHandler.handleSchemeDispatchCallback(mSignCallback, param1);
                    if (DEBUG) {
                        Log.i(TAG, "signCallback:" + mSignCallback + " , param" + param1);
                    }

                    updateUserInfo();
                    growthEvent(data);
                default:
                    break;
            }
        }
    }

    private void showAddBlackListAlert() {
        // The blacklist action runs only from the positive button's listener; the negative button
        // has no listener attached.
        new BaseDialog.DialogBuilder(this)
                .setTitle(R.string.add_black_list_alert_title)
                .setMessage(getString(R.string.add_black_list_alert_content))
                .setNegativeButton(R.string.add_black_list_alert_negative, null )
                .setPositiveButton(R.string.add_black_list_alert_positive,
                        new AddBlacklistClickListener(this)).show();
    }

    private void showRemoveFollowAlert() {
        new BaseDialog.DialogBuilder(this)
                .setTitle(R.string.account_user_other_menu_remove_follow)
                .setMessage(getString(R.string.account_user_other_remove_follow_content))
                .setNegativeButton(R.string.add_black_list_alert_negative, null )
                .setPositiveButton(R.string.add_black_list_alert_positive,
                        new UnfollowClickListener(this)).show();
    }

    private void showRemoveFansAlert() {
        // Removing a fan uses UnfollowDialogListener, while removing a follow above uses
        // UnfollowClickListener.
        new BaseDialog.DialogBuilder(this)
                .setTitle(R.string.account_user_other_menu_remove_fans)
                .setMessage(getString(R.string.account_user_other_remove_fans_content))
                .setNegativeButton(R.string.add_black_list_alert_negative, null )
                .setPositiveButton(R.string.add_black_list_alert_positive,
                        new UnfollowDialogListener(this)).show();
    }

    /**
     * Sends {"params":{"relation":..},"status":"0"} through mRelationCallBack, using "params"
     * where the other payloads use "data". It reads mRelation and mHandler, so a menu call must
     * have come first.
     */
    final void updateActionZones() {

        JSONObject relationJson = new JSONObject();
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("relation", mRelation.getRelation());
            relationJson.put("params", dataJson);
            relationJson.put("status", "0");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        String param = relationJson.toString();
        mHandler.handleSchemeDispatchCallback(mRelationCallBack, param);
    }

    private void growthEvent(Intent data) {
        // Reports the growth event only when the returned intent sets the flag; a null intent is
        // skipped.
        if (data != null && data.getBooleanExtra("extra_need_growth_event_key", false)) {
            GrowthEventReporter.reportEvent("110501", this);
        }
    }

    private void initMenu() {
        // Created once and anchored to the window's decor view; clicks go to OptionsMenuListener.
        if (mMenu == null) {
            mMenu = new CommonOverflowMenu(getWindow().getDecorView());
            mMenu.setMenuItemClickListener(new OptionsMenuListener(this) );
        }
    }

    public boolean toggleMenu() {
        boolean menuShowing = false;
        if (mMenu != null) {
            int rightPadding = getResources().getDimensionPixelSize(R.dimen.actionbar_menu_right_padding);
            int topMargin = getResources().getDimensionPixelSize(R.dimen.user_ctionbar_menu_margin_top);
            int w = mMenu.getView().getWidth();
            // Right-aligns the menu under the action bar. For example, a display 1080 wide,
            // padding 30 and menu width 400 give a left margin of 650.
            int leftMargin = Utility.getDisplayWidth(this) - rightPadding - w;
            mMenu.setPosition(0, leftMargin, topMargin);
            mMenu.toggle();
            // Reports true whenever a menu exists, whether the toggle opened or closed it.
            menuShowing = true;
        }
        return menuShowing;
    }

    @Override
    public void showLoadingView(final int resId) {
        // Posted to the UI thread, so result callbacks that run off the main thread can show the
        // loading view.
        Utility.runOnUiThread(new ShowLoadingRunnable(this, resId));
    }

    final void hideActionLoadingView() {
        Utility.runOnUiThread(new HideLoadingRunnable(this));
    }

    @Override
    protected void showNetWorkErrView() {
        // Only acts when the base has a network error view.
        if (null != mNetworkErrorView) {
            runOnUiThread(new EmptyRunnable(this));
            super.showNetWorkErrView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first asks the web view to go back, then the key still reaches super, so the
            // base's back handling also runs.
            webviewGoBack();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
