/*
 * Routes action messages from the React Native side to one of five handlers: request a bundle
 * update, report whether the SIM operator is traffic-free, show a toast, or add or remove a
 * full-screen masked React view. initContext must supply the ReactApplicationContext first,
 * because the toast and mask handlers read the current activity and bundle info from it. The mask
 * handlers share the mRNMaskedView field: addMask fills it and removeMask clears it, so at most
 * one mask exists at a time. Each handler answers through the RNCallback, with positiveNotify on
 * success or negativeNotify with a reject code and message.
 */
package com.baidu.searchbox.reactnative.modules.common;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.libsimcard.model.OperatorInfo;
import com.baidu.searchbox.reactnative.bundles.BundleManager;
import com.baidu.searchbox.reactnative.RNRuntimeUtils;
import com.baidu.searchbox.reactnative.views.RNMaskedView;
import com.baidu.searchbox.rn.ability.OnTalosBundleUpdateFetcher;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.facebook.react.RNRuntime;
import com.facebook.react.ReactBundleInfo;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.AppRegistry;

import org.json.JSONObject;

public class RNCommonModule implements IRNModule {

    public static final String TAG = "RNCommonModule";
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    public ReactApplicationContext mContext;
    public Activity mActivity;

    public static final String ACTION_NAME_UPDATE_BUNDLE = "updateBundle";
    public static final String ACTION_NAME_IS_TRAFFIC_FREE = "isTrafficFree";
    public static final String ACTION_NAME_SHOW_TOAST = "showToast";
    public static final String ACTION_NAME_ADD_MASK = "addMask";
    public static final String ACTION_NAME_REMOVE_MASK = "removeMask";

    public static final String TYPE = "type";
    public static final String TOAST_CENTER = "center";
    public static final String TOAST_BOTTOM = "bottom";
    public static final String TOAST_HIGHLIGHT = "highlight";
    public static final String TOAST_CLICKABLE = "clickable";
    public static final String TOAST_CLICK_SCHEME = "scheme";
    public static final String TEXT = "text";
    public static final String DURATION_SECOND = "durationSecond";

    public static final String MASK_INTERCEPT_DISABLE = "0";
    public static final String MASK_INTERCEPT_ENABLE = "1";

    /**
     * The mask now on screen, or null when there is none; addMask refuses to run while this is
     * set, and removeMask resets it.
     */
    public RNMaskedView mRNMaskedView;


    /**
     * Used as durationSecond when the toast params have no such key.
     */
    public static final int DEFAULT_DURATION = 2;

    @Override
    public void initContext(ReactApplicationContext context) {
        mContext = context;
    }

    @Override
    public void execute(RNModuleMsg msg, RNCallback callback) {
        if (msg == null) {
            return;
        }
        String action = msg.action;

        // An action that matches no case does nothing, and the callback is never called.
        switch (action) {
            case ACTION_NAME_UPDATE_BUNDLE:
                updateBundle(msg, callback);
                break;
            case ACTION_NAME_IS_TRAFFIC_FREE:
                isTrafficFree(callback);
                break;
            case ACTION_NAME_SHOW_TOAST:
                showToast(msg, callback);
                break;
            case ACTION_NAME_ADD_MASK:
                addMask(msg, callback);
                break;
            case ACTION_NAME_REMOVE_MASK:
                removeMask(callback);
                break;
        }

    }

    /**
     * Builds a new RNMaskedView that runs the component compName from the bundle's own
     * ReactInstanceManager, then attaches it to the current activity.
     */
    private void addMask(RNModuleMsg msg, RNCallback callback) {
        // A non-null mRNMaskedView means a mask is already shown, so a second add is rejected as
        // invalid.
        if (msg == null || mContext == null || mRNMaskedView != null) {
            callback.negativeNotify(REJECT_INVALID_PARAM, "invalid params");
            return;
        }
        Activity activity = mContext.getCurrentActivity();
        if (activity == null) {
            callback.negativeNotify(REJECT_OTHER_ERROR, "activity is null");
            return;
        }
        JSONObject params = msg.params;
        ReactBundleInfo bundleInfo = mContext.getBundleInfo();
        if (params == null || bundleInfo == null) {
            callback.negativeNotify(REJECT_INVALID_PARAM, "invalid params");
            return;
        }
        final String compName = params.optString("compName");
        String bundleId = bundleInfo.bundleId;
        if (TextUtils.isEmpty(compName) || TextUtils.isEmpty(bundleId)) {
            callback.negativeNotify(REJECT_INVALID_PARAM, "params is empty");
            return;
        }
        // The instance manager is looked up by the bundle id of this module's context, so the mask
        // component comes from the same bundle as the caller.
        final ReactInstanceManager reactManager = BundleManager.getInstance().findReactInstanceManager(
                bundleId);
        if (reactManager == null) {
            callback.negativeNotify(REJECT_EXECUTE_ERROR, "reactManager is null");
            return;
        }
        mRNMaskedView = new RNMaskedView(mContext);
        mRNMaskedView.setBackgroundColor(Color.TRANSPARENT);
        // Only the exact string "0" turns interception off. A missing key makes optString return
        // "", which is not "0", so the mask intercepts touches by default.
        if (TextUtils.equals(params.optString("intercept"), MASK_INTERCEPT_DISABLE)) {
            mRNMaskedView.setInterceptTouchEvent(false);
        } else {
            mRNMaskedView.setInterceptTouchEvent(true);
        }
        // The runnable reads this final local copy of the field, not the field itself.
        final RNMaskedView maskedView = mRNMaskedView;
        // The React application starts on the UI thread. The view is attached and the callback
        // resolved right away, without waiting for the start to run.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                maskedView.startReactApplication(reactManager, compName, null);
            }
        });
        RNRuntimeUtils.attachOrDetachView(mContext.getCurrentActivity(), mRNMaskedView, true);
        callback.positiveNotify(true);
    }

    /**
     * Undoes addMask: detaches the view, clears the field so a later addMask can run, and unmounts
     * the React component on the UI thread.
     */
    private void removeMask(RNCallback callback) {
        if (mContext == null || mRNMaskedView == null) {
            callback.negativeNotify(REJECT_INVALID_PARAM, "invalid params");
            return;
        }
        Activity activity = mContext.getCurrentActivity();
        if (activity == null) {
            callback.negativeNotify(REJECT_OTHER_ERROR, "activity is null");
            return;
        }
        RNRuntimeUtils.attachOrDetachView(mContext.getCurrentActivity(), mRNMaskedView, false);

        // The view's id serves as the React root tag. It is read before the field is nulled, and
        // the runnable uses this copy.
        final int rootTag = mRNMaskedView.getId();
        mRNMaskedView = null;
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.getJSModule(AppRegistry.class).unmountApplicationComponentAtRootTag(
                        rootTag);
            }
        });
        callback.positiveNotify(true);
    }


    /**
     * Resolves with {result: {isfree, product, userkey}}. When there is no operator info, or the
     * operator is not free, it sends "0", "0" and "".
     */
    private void isTrafficFree(RNCallback callback) {

        WritableMap msgMap = Arguments.createMap();
        SimCardManager simCardManager = SimCardManager.getInstance();
        OperatorInfo operatorInfo = simCardManager.getOperatorInfo();
        if (operatorInfo != null && simCardManager.isFreeOperator(operatorInfo)) {
            msgMap.putString("isfree", "1");
            msgMap.putString("product", operatorInfo.getProduct());
            msgMap.putString("userkey", operatorInfo.getUserKey());
        } else {
            msgMap.putString("isfree", "0");
            msgMap.putString("product", "0");
            msgMap.putString("userkey", "");
        }

        WritableMap resultMap = Arguments.createMap();
        resultMap.putMap("result", msgMap);
        // This is the only handler that checks the callback for null before using it.
        if (callback != null) {
            callback.positiveNotify(resultMap);
        }

    }

    /**
     * Shows a toast of the given type on the current activity, using text (default "") and
     * durationSecond (default 2).
     */
    private void showToast(RNModuleMsg msg, RNCallback callback) {

        if (msg == null) {
            callback.negativeNotify(REJECT_INVALID_PARAM, "invalid params");
            return;
        }
        // The current activity is saved in the mActivity field, so it also keeps the activity from
        // the last toast.
        mActivity = mContext.getCurrentActivity();
        if (mActivity == null) {
            callback.negativeNotify(REJECT_OTHER_ERROR, "activity is null");
            return;
        }

        JSONObject params = msg.params;
        if (params == null) {
            callback.negativeNotify(REJECT_INVALID_PARAM, "invalid params. no params of action");
            return;
        }

        // optString returns "" for a missing key. That "" matches no case below, so no toast
        // appears, yet the callback still reports success.
        String type = params.optString(TYPE);
        String text = params.optString(TEXT,"");
        int durationSecond = params.optInt(DURATION_SECOND,DEFAULT_DURATION);
        if (type == null) {
            callback.negativeNotify(REJECT_INVALID_PARAM, "invalid params. no type");
            return;
        }
        switch (type) {
            // The center and bottom types build the same toast.
            case TOAST_CENTER:
                ToastBuilder.makeText(mActivity, text).setDuration(durationSecond).show();
                break;
            case TOAST_BOTTOM:
                ToastBuilder.makeText(mActivity, text).setDuration(durationSecond).show();
                break;
            case TOAST_HIGHLIGHT:
                ToastBuilder.makeText(mActivity, text).setDuration(durationSecond).showHighlight();
                break;
            // A clickable toast needs a non-empty scheme param, or it is rejected before anything
            // is shown.
            case TOAST_CLICKABLE:
                String scheme = params.optString(TOAST_CLICK_SCHEME);
                if (scheme == null || scheme.isEmpty()) {
                    callback.negativeNotify(REJECT_INVALID_PARAM,
                            "invalid params. scheme is empty");
                    return;
                }
                ToastBuilder.makeText(mActivity, text).setDuration(durationSecond).setClickCallback(
                        new ToastBuilder.ToastClickCallback() {
                            @Override
                            public void onToastClick() {
                            }
                        }
                ).showClickableToast();
                break;
        }
        callback.positiveNotify(true);
    }

    /**
     * Hands the bundle id to the update fetcher, if one is registered, and always reports success
     * once params exist.
     */
    private void updateBundle(RNModuleMsg msg, RNCallback callback) {

        if (msg == null) {
            callback.negativeNotify(REJECT_INVALID_PARAM, "invalid params");
            return;
        }
        JSONObject params = msg.params;
        if (params == null) {
            callback.negativeNotify(REJECT_INVALID_PARAM, "invalid params. no params of action");
            return;
        }
        // A missing id gives "", which is passed on as it is.
        String id = params.optString("id");
        OnTalosBundleUpdateFetcher talosBundleUpdateFetcher =
                TalosAbilityFactory.getInstance().getTalosBundleUpdateFetcher();
        // With no fetcher registered, no update is requested, but the callback still reports
        // success.
        if (talosBundleUpdateFetcher != null) {
            talosBundleUpdateFetcher.updateBundle(id);
        }
        callback.positiveNotify(true);
    }
}
