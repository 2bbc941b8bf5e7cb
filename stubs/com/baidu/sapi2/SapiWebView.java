// Stand-in for the passport (sapi) sign-in SDK's SapiWebView: the web view that shows the
// passport's pages (login, bind phone, modify password...). The passport server is not reachable
// here, so every page load shows the SDK's offline state: nothing is loaded and no callback
// reports a login.
package com.baidu.sapi2;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.baidu.sapi2.utils.enums.BindWidgetAction;

public class SapiWebView extends WebView {

    private OnBackCallback onBackCallback;

    private OnFinishCallback onFinishCallback;

    private ChangePwdCallback changePwdCallback;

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

    public void setChangePwdCallback(ChangePwdCallback callback) {
        changePwdCallback = callback;
    }

    public void loadBindWidget(BindWidgetAction action, String bduss) {
    }

    public void loadModifyPwd(String bduss) {
    }

    public void loadOperationRecord(String bduss) {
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
