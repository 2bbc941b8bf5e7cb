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
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.sapi2.shell.response.SapiAccountResponse;
import com.baidu.sapi2.utils.enums.BindWidgetAction;

import java.util.ArrayList;
import java.util.List;

public class SapiWebView extends WebView {

    private OnBackCallback onBackCallback;

    private OnFinishCallback onFinishCallback;

    private ChangePwdCallback changePwdCallback;

    private AuthWidgetCallback authWidgetCallback;

    private AuthorizationListener authorizationListener;

    private WeixinHandler weixinHandler;

    private View noNetworkView;

    private PickPhotoCallback pickPhotoCallback;

    private SwitchAccountCallback switchAccountCallback;

    // What the page's commands report to; the page never loads here, so none of them is set.
    private SuccessCallback successCallback;

    private ResultCallback resultCallback;

    private LoadExternalWebViewCallback loadExternalWebViewCallback;

    private BdussChangeCallback bdussChangeCallback;

    private JsPromptResult promptResult;

    private ProgressDialog progressDialog;

    private String phone;

    private final Handler mobileQuickLoginHandler = new ParamsHandler();

    private final Handler smsLoginHandler = new Handler(Looper.getMainLooper());

    private final List<Handler> registeredHandlers = new ArrayList<Handler>();

    private final Runnable timeoutRunnable = new TimeoutRunnable(this);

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
        pickPhotoCallback = callback;
    }

    public void setBiometricsIdentifyCallback(BiometricsIdentifyCallback callback) {
    }

    public void setSwitchAccountCallback(SwitchAccountCallback callback) {
        switchAccountCallback = callback;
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

    /**
     * No page is drawn here, and the host's web view engine neither sizes nor places the view: it
     * takes the room and the frame its parent gives it, which the no-network view fills.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        setLeft(l);
        setTop(t);
        setRight(r);
        setBottom(b);
        super.onLayout(changed, l, t, r, b);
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

        /**
         * The switch with the account the page names; a callback that does not take it gets
         * onAccountSwitch() instead.
         */
        public void onAccountSwitch(Result result) {
        }

        public static class Result {
            public String userName;
        }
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

    public abstract class PickPhotoResult {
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

    // ---- what the SDK's page commands reach (the page never loads here) ----

    static AuthorizationListener getAuthorizationListener(SapiWebView view) {
        return view.authorizationListener;
    }

    static SwitchAccountCallback getSwitchAccountCallback(SapiWebView view) {
        return view.switchAccountCallback;
    }

    static PickPhotoCallback getPickPhotoCallback(SapiWebView view) {
        return view.pickPhotoCallback;
    }

    static SuccessCallback getSuccessCallback(SapiWebView view) {
        return view.successCallback;
    }

    static ResultCallback getResultCallback(SapiWebView view) {
        return view.resultCallback;
    }

    static LoadExternalWebViewCallback getLoadExternalWebViewCallback(SapiWebView view) {
        return view.loadExternalWebViewCallback;
    }

    static BdussChangeCallback getBdussChangeCallback(SapiWebView view) {
        return view.bdussChangeCallback;
    }

    /**
     * The page's open prompt, which a command answers; null while no page asks.
     */
    static JsPromptResult getPromptResult(SapiWebView view) {
        return view.promptResult;
    }

    static SapiConfiguration getConfiguration(SapiWebView view) {
        SapiConfiguration configuration = SapiAccountManager.getInstance().getSapiConfiguration();
        return configuration != null ? configuration : new SapiConfiguration();
    }

    static ParamsHandler getMobileQuickLoginHandler(SapiWebView view) {
        return (ParamsHandler) view.mobileQuickLoginHandler;
    }

    static Handler getSmsLoginHandler(SapiWebView view) {
        return view.smsLoginHandler;
    }

    static Runnable getTimeoutRunnable(SapiWebView view) {
        return view.timeoutRunnable;
    }

    /**
     * Keeps a handler that waits for an answer of the device (an SMS code); none comes here.
     */
    static void registerHandler(SapiWebView view, Handler handler) {
        if (!view.registeredHandlers.contains(handler)) {
            view.registeredHandlers.add(handler);
        }
    }

    /**
     * The device's own number is not read here.
     */
    static String getLocalPhoneNumber(SapiWebView view) {
        return null;
    }

    static String getPhone(SapiWebView view) {
        return view.phone;
    }

    static ProgressDialog getProgressDialog(SapiWebView view) {
        return view.progressDialog;
    }

    static void setProgressDialog(SapiWebView view, ProgressDialog dialog) {
        view.progressDialog = dialog;
    }

    static void dismissLoading(SapiWebView view) {
        if (view.progressDialog != null) {
            view.progressDialog.dismiss();
            view.progressDialog = null;
        }
    }

    /**
     * The wait for the page timed out: the loading ends and the offline state shows.
     */
    static void onHandlerMessage(SapiWebView view) {
        dismissLoading(view);
        view.showOffline();
    }

    /**
     * The sign-in changed in the page's cookies; with the server unreachable, there is no account
     * to take from them, so the offline state shows.
     */
    static void handleBdussChange(SapiWebView view) {
        view.showOffline();
    }

    /**
     * A login or new registration answer can only come from the passport server, which is not
     * reachable here: the offline state shows.
     */
    static void onLoginResult(SapiWebView view, SapiAccountResponse response) {
        view.showOffline();
    }

    static void onNewRegResult(SapiWebView view, SapiAccountResponse response) {
        view.showOffline();
    }

    /**
     * Closes the screen that shows the page.
     */
    public void finish() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    public interface ResultCallback {
        void onSuccess(String result);
    }

    public interface BdussChangeCallback {
        void onBdussChange();
    }

    public interface LoadExternalWebViewCallback {
        void loadExternalWebview(LoadExternalWebViewResult result);
    }

    public static class LoadExternalWebViewResult {
        public String defaultTitle;
        public String externalUrl;
    }

    /**
     * A command the page sends, with its parameters.
     */
    public static class Command {
        private final List<String> actionParams = new ArrayList<String>();

        public List<String> getActionParams() {
            return actionParams;
        }
    }

    /**
     * Answers one kind of page command.
     */
    public abstract class AbstractInterpreter {
        public abstract String interpret(Command command);
    }

    /**
     * Answers the page's sign-in answer; no page answers here.
     */
    public class AuthorizedResponseInterpreter extends AbstractInterpreter {
        public final SapiWebView webView = SapiWebView.this;

        @Override
        public String interpret(Command command) {
            return null;
        }
    }

    /**
     * A handler that carries the two parameters of the page's quick-login command.
     */
    public static class ParamsHandler extends Handler {
        public String firstParam;
        public String secondParam;

        public ParamsHandler() {
            super(Looper.getMainLooper());
        }
    }

    static class TimeoutRunnable implements Runnable {
        private final SapiWebView view;

        TimeoutRunnable(SapiWebView view) {
            this.view = view;
        }

        @Override
        public void run() {
            onHandlerMessage(view);
        }
    }

    /**
     * One-key registration by SMS. It needs the passport server, which is not reachable here:
     * each step ends in the offline state.
     */
    public static class FastRegAction {
        public final SapiWebView webView;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Handler countdownHandler = new Handler(Looper.getMainLooper());
        private final Runnable timeoutRunnable;
        private final Runnable countdownRunnable;
        private boolean resendEnabled = true;
        private int state;
        private String phone;
        private SapiAccountResponse pendingResponse;

        public FastRegAction(SapiWebView webView) {
            this.webView = webView;
            this.timeoutRunnable = new TimeoutRunnable(webView);
            this.countdownRunnable = new TimeoutRunnable(webView);
        }

        static void setResendEnabled(FastRegAction action, boolean enabled) {
            action.resendEnabled = enabled;
        }

        static Handler getCountdownHandler(FastRegAction action) {
            return action.countdownHandler;
        }

        static Runnable getCountdownRunnable(FastRegAction action) {
            return action.countdownRunnable;
        }

        static Handler getHandler(FastRegAction action) {
            return action.handler;
        }

        static Runnable getTimeoutRunnable(FastRegAction action) {
            return action.timeoutRunnable;
        }

        static int getState(FastRegAction action) {
            return action.state;
        }

        static String getPhone(FastRegAction action) {
            return action.phone;
        }

        static SapiAccountResponse getPendingResponse(FastRegAction action) {
            return action.pendingResponse;
        }

        static void startCountdown(FastRegAction action) {
            action.resendEnabled = false;
        }

        static void submitFastReg(FastRegAction action, String phone, String response) {
            onFastRegFailed(action, phone);
        }

        static void onFastRegFailed(FastRegAction action, String phone) {
            dismissLoading(action.webView);
            action.webView.showOffline();
        }

        static void showSmsError(FastRegAction action) {
            action.webView.showOffline();
        }

        static void hideLoading(FastRegAction action) {
            dismissLoading(action.webView);
        }
    }
}
