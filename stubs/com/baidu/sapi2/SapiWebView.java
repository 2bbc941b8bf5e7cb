// Stand-in for the passport (sapi) sign-in SDK's SapiWebView: the web view that shows the
// passport's pages (login, bind phone, modify password...). The passport server is not reachable
// here, so every page load shows the SDK's offline state: nothing is loaded and no callback
// reports a login.
package com.baidu.sapi2;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.sapi2.utils.enums.BindWidgetAction;

public class SapiWebView extends WebView {

    private OnBackCallback onBackCallback;

    private OnFinishCallback onFinishCallback;

    private ChangePwdCallback changePwdCallback;

    private AuthWidgetCallback authWidgetCallback;

    private AuthorizationListener authorizationListener;

    private WeixinHandler weixinHandler;

    private View noNetworkView;

    public SapiWebView(Context context) {
        super(context);
    }

    public SapiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackCallback(OnBackCallback callback) {
        onBackCallback = callback;
    }

    public void setOnFinishCallback(OnFinishCallback callback) {
        onFinishCallback = callback;
    }

    /** Kept only: with the server unreachable, no bind page ever reports an existing number. */
    public void setBindWidgetCallback(BindWidgetCallback callback) {
    }

    public void setChangePwdCallback(ChangePwdCallback callback) {
        changePwdCallback = callback;
    }

    public void setAuthorizationListener(AuthorizationListener listener) {
        authorizationListener = listener;
    }

    public void setWeixinHandler(WeixinHandler handler) {
        weixinHandler = handler;
    }

    // The page's own callbacks are taken and never called: the page never loads here.
    public void setOnNewBackCallback(OnNewBackCallback callback) {
    }

    public void setWebViewTitleCallback(WebViewTitleCallback callback) {
    }

    public void setLeftBtnVisibleCallback(LeftBtnVisibleCallback callback) {
    }

    public void setFileChooserCallback(FileChooserCallback callback) {
    }

    public void setPickPhotoCallback(PickPhotoCallback callback) {
    }

    public void setBiometricsIdentifyCallback(BiometricsIdentifyCallback callback) {
    }

    public void setSwitchAccountCallback(SwitchAccountCallback callback) {
    }

    public void setCoverWebBdussCallback(CoverWebBdussCallback callback) {
    }

    /**
     * The answer of an identity check for the page; the page is never loaded here.
     */
    public void setIdentifyToken(String token) {
    }

    public void loadExternalUrl(String url) {
        showOffline();
    }

    public void setNoNetworkView(View view) {
        noNetworkView = view;
    }

    /**
     * Every passport page ends here: the server cannot be reached, so the no-network view (if
     * the app gave one) covers the page.
     */
    private void showOffline() {
        if (noNetworkView != null && noNetworkView.getParent() == null) {
            addView(noNetworkView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void loadBindWidget(BindWidgetAction action, String bduss) {
        showOffline();
    }

    public void loadAccountCenter(String bduss, String stoken) {
        showOffline();
    }

    public void loadForgetPwd() {
        showOffline();
    }

    public void loadFillUProfile(String bduss) {
        showOffline();
    }

    public void setAuthWidgetCallback(AuthWidgetCallback callback) {
        authWidgetCallback = callback;
    }

    public void loadAuthWidget(String authUrl) {
        showOffline();
    }

    public void loadModifyPwd(String bduss) {
        showOffline();
    }

    public void loadOperationRecord(String bduss) {
        showOffline();
    }

    public void loadQuickLogin(QuickLoginHandler handler) {
        showOffline();
    }

    public void loadSocialLogin(String socialType) {
        showOffline();
    }

    public void loadWeixinSSOLogin() {
        showOffline();
    }

    /**
     * The answer of WeChat is checked by the passport server, which cannot be reached: the
     * sign-in fails with the server error.
     */
    public void weixinSSOLogin(String code, String state) {
        showOffline();
        if (authorizationListener != null) {
            authorizationListener.onFailed(com.baidu.sapi2.result.SapiResult.ERROR_CODE_NETWORK_UNAVAILABLE,
                    com.baidu.sapi2.result.SapiResult.ERROR_MSG_NETWORK_UNAVAILABLE);
        }
    }

    public interface OnBackCallback {
        void onBack();
    }

    public interface OnNewBackCallback {
        boolean onBack();
    }

    public interface OnFinishCallback {
        void onFinish();
    }

    public interface ChangePwdCallback {
        void onSuccess();
    }

    public interface AuthWidgetCallback {
        void onSuccess(String authSid);
    }

    public interface BindWidgetCallback {
        void onPhoneNumberExist(String phone);
    }

    public interface WebViewTitleCallback {
        void onTitleChange(String title);
    }

    public interface LeftBtnVisibleCallback {
        void onLeftBtnVisible(int leftVisible);
    }

    public interface FileChooserCallback {
        void onFileChooser(ValueCallback<Uri> valueCallback);

        void onFileChooserForOSVersion5(ValueCallback<Uri[]> valueCallback);
    }

    public interface QuickLoginHandler {
        void handleOtherLogin();
    }

    public interface WeixinHandler {
        void handleNotInstall();

        void handleServerError(String errorMsg);
    }

    public abstract static class SwitchAccountCallback {
        public abstract void onAccountSwitch();
    }

    public interface CoverWebBdussCallback {
        void onCoverBduss(String url, CoverWebBdussResult result);
    }

    public abstract static class CoverWebBdussResult {
        public abstract void setWebBduss(String bduss);
    }

    public interface PickPhotoCallback {
        void onPickImage(int type, PickPhotoResult result);
    }

    public abstract static class PickPhotoResult {
        public abstract void setImageData(String imageData);
    }

    public interface BiometricsIdentifyCallback {
        void onBiometricsIdentify(int bizCode, int recogType, String info, BiometricsIdentifyResult result);

        void onBiometricsIdentify(int bizCode, int recogType, String authToken, String extraInfo,
                                  BiometricsIdentifyResult result);

        void onBiometricsIdentify(int recogType, int bizCode, String certName, String certNumber, String extraInfo,
                                  BiometricsIdentifyResult result);
    }

    public abstract static class BiometricsIdentifyResult {
        public abstract void setIdentifyToken(String token);
    }
}
