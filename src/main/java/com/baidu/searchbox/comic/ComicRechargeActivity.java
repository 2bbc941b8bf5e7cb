/*
 * Runs a recharge screen where the user picks a bean product, places a purchase order, polls for
 * its result and then returns a result to the caller. Each onResume starts a UBC flow and requests
 * the product list. ProductsCallback hands the returned RechargeInfo to applyProducts on the UI
 * thread, which fills in the balance, the choice list and the hints. Picks arrive through onChoose
 * into selectedProduct, which submit uses to create the order. The public static accessors let
 * separate callback, listener and task classes read and write the order id, retry handler and
 * success flag, and trigger requests, polling and finishing.
 */
package com.baidu.searchbox.comic;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.LightBrowserActivityStandard;
import com.baidu.searchbox.PageUtility.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.comic.model.RechargeInfo;
import com.baidu.searchbox.comic.network.BeanProductRequest;
import com.baidu.searchbox.comic.network.PurchaseOrderRequest;
import com.baidu.searchbox.comic.network.PurchaseResultRequest;
import com.baidu.searchbox.comic.network.RequestCallback;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.comic.view.PressedTextView;
import com.baidu.searchbox.comic.view.RechargeChoiceView;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.feedback.FeedbackHelper;
import com.baidu.searchbox.feedback.FeedbackNewsObservable;
import com.baidu.searchbox.plugins.utils.BitmapBase64Utils;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class ComicRechargeActivity extends BaseActivity implements View.OnClickListener, RechargeChoiceView.ChooseListener {
    /**
     * Gates the Log.e diagnostics in this class.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public FrameLayout rootLayout;
    public TextView titleView;
    public TextView comicBalanceView;
    public TextView balanceView;
    public TextView rechargeTitleView;
    public TextView rechargeTypeView;
    public TextView quickPaymentView;
    public RechargeChoiceView choiceView;
    public TextView hintView;
    public TextView hintTitleView;
    public PressedTextView helpView;
    public PressedTextView feedbackView;
    public PressedTextView submitView;
    public View separatorOne;
    public View separatorTwo;
    public View separatorThree;
    public View separatorFour;
    public View separatorFive;
    public View separatorSix;
    public NetworkErrorView networkErrorView;
    /**
     * Set only by onChoose; while it is null, submit does nothing and the returned intent has no
     * rechargeValue.
     */
    public RechargeInfo.RechargeProduct selectedProduct;
    /**
     * Ends as the intent's own "source" extra, which is null when absent; openHelp's isEmpty check
     * covers both null and "".
     */
    public String mSource = "";

    /**
     * Written through setOrderId and read by checkOrder, so it must be set before any order check
     * runs.
     */
    public String mOrderId;
    /**
     * Created lazily on the main looper by scheduleRetry unless one was supplied through
     * setRetryHandler.
     */
    public Handler retryHandler;
    /**
     * Because scheduleRetry tests retryCount++ < MAX_RETRY, counts 0 through 9 each post one poll,
     * so a single order gets 10 delayed checks.
     */
    private static final int MAX_RETRY = 10;
    public int retryCount = 0;
    /**
     * Decides the result code in finishWithResult.
     */
    public boolean paySucceeded = false;
    /**
     * Begun on every onResume and ended and cleared in onPause, so each visible period is reported
     * as one flow.
     */
    public Flow mFlow;
    /**
     * Posted by scheduleRetry; the task is built with this activity so it can reach it through the
     * static helpers.
     */
    public Runnable retryRunnable = new ReloadTask(this);

    /**
     * True only when the params JSON carries autoClose equal to "1"; exposed through isAutoClose.
     */
    public boolean autoClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comic_recharge_layout);
        rootLayout = (FrameLayout) findViewById(R.id.root);
        balanceView = (TextView) findViewById(R.id.balance);
        rechargeTitleView = (TextView) findViewById(R.id.comic_recharge_title);
        rechargeTypeView = (TextView) findViewById(R.id.comic_recharge_type);
        quickPaymentView = (TextView) findViewById(R.id.comic_quick_payment);
        choiceView = (RechargeChoiceView) findViewById(R.id.values);

        hintView = (TextView) findViewById(R.id.hint);
        hintTitleView = (TextView) findViewById(R.id.hint_title);

        comicBalanceView = (TextView) findViewById(R.id.comic_balance);
        networkErrorView = (NetworkErrorView) findViewById(R.id.network_error_view);

        separatorOne = findViewById(R.id.comic_separate_one);
        separatorTwo = findViewById(R.id.comic_separate_two);
        separatorThree = findViewById(R.id.comic_separate_three);
        separatorFour = findViewById(R.id.comic_separate_four);
        separatorFive = findViewById(R.id.comic_separate_five);
        separatorSix = findViewById(R.id.comic_separate_six);
        titleView = (TextView) findViewById(R.id.textView);

        // The error view shows its empty content and its button, and the button re-requests
        // products once the network is back.
        networkErrorView.setEmptyButtonVisiblity(View.VISIBLE);
        networkErrorView.setEmptyViewVisiblity(View.VISIBLE);
        networkErrorView.setTextButtonClickListener(new RechargeRetryClickListener(this));

        helpView = (PressedTextView) findViewById(R.id.help);
        feedbackView = (PressedTextView) findViewById(R.id.feedback);
        submitView = (PressedTextView) findViewById(R.id.submit);
        helpView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        choiceView.setChooseListener(this);

        // init reads the intent before initView colours the views; initView runs again on
        // night-mode changes.
        init();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFlow = UBC.beginFlow("346");
        // The error view only reflects connectivity; the product request below is sent either way.
        if (NetworkUtils.isNetworkConnected(this)) {
            networkErrorView.setVisibility(View.GONE);
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
        }
        // Requesting on every resume refreshes the balance when the user returns to this screen,
        // for example after paying.
        requestProducts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mFlow != null) {
            // The slog time JSON built for "recharge" and the source is wrapped in an extension
            // object and sent as the flow's duration value; clearing mFlow keeps a second onPause
            // from ending it again.
            String slog = ComicHelper.buildSimpleTimeJson("recharge", mSource);
            JSONObject extensionObject = new JSONObject();
            try {
                extensionObject.put("slog", slog);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mFlow.setValueWithDuration(extensionObject.toString());
            mFlow.end();
            mFlow = null;
        }
    }

    private void init() {
        Intent intent = getIntent();
        // The optional "params" extra is a JSON string; malformed JSON is printed and skipped,
        // leaving autoClose false.
        String params = intent.getStringExtra("params");
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject paramsObject = new JSONObject(params);
                mSource = paramsObject.optString("source");
                autoClose = "1".equals(paramsObject.optString("autoClose"));
                if (DEBUG) {
                    Log.e("ComicRecharge", "source:" + mSource + "; autoclose:" + autoClose);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Replaces any source read from params with the intent's direct "source" extra.
        mSource = intent.getStringExtra("source");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Submit places the order before logging "gopay"; back finishes without logging.
            case R.id.submit:
                commit();
                logClick("gopay");
                break;
            case R.id.back:
                finishWithResult();
                break;
            case R.id.feedback:
                captureFeedback();
                logClick("feedback");
                break;
            case R.id.help:
                openHelp();
                logClick("question");
                break;
            default:
                break;
        }
    }

    /**
     * Clears unread feedback, then screenshots the root view of the top activity, which may be a
     * different screen, and encodes it with a limit of 128 * 1024 = 131072. If the activity,
     * window, view or bitmap is missing, base64 stays null and the FAQ opens without an image.
     */
    public void captureFeedback() {
        FeedbackNewsObservable.getInstance().clearUnread();
        String base64 = null;
        Activity activity = ActivityTracker.getTopActivity();
        if (activity != null) {
            final Window window = activity.getWindow();
            if (window != null) {
                final View rootView = window.findViewById(R.id.root);
                Bitmap bitmap = null;
                if (rootView != null) {
                    bitmap = Utility.captureViewSnapshot(rootView);
                }
                if (bitmap != null) {
                    base64 = BitmapBase64Utils.encodeScaledBitmap(bitmap, 128 * 1024L);
                }
            }
        }
        FeedbackHelper.openFaq("0", base64);
    }

    /**
     * Returns result code 0 when paySucceeded and 1 otherwise. rechargeValue carries the selected
     * product's beans whether or not payment succeeded.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (selectedProduct != null) {
            intent.putExtra("rechargeValue", selectedProduct.getBeans());
        }
        setResult(paySucceeded ? 0 : 1, intent);
        finish();
    }

    private void openHelp() {
        String url = AppConfig.getHelpUrl();
        // The source is appended as a query parameter only when it is non-empty.
        if (!TextUtils.isEmpty(mSource)) {
            url = UrlUtils.addParam(url, "source", mSource);
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(this, LightBrowserActivityStandard.class));
        intent.putExtra("url", url);
        intent.putExtra("append", "1");
        intent.putExtra("menumode", "3");
        intent.putExtra("slog", ComicHelper.buildSimpleTimeJson("question", mSource));
        Utility.startActivitySafely(ComicRechargeActivity.this, intent);
    }

    /**
     * Lets the callback and listener classes trigger the private request.
     */
    public static void requestProducts(ComicRechargeActivity rechargeActivity) {
        rechargeActivity.requestProducts();
    }

    private void requestProducts() {
        if (DEBUG) {
            Log.e("ComicRecharge", "request products");
        }
        // The result comes back through ProductsCallback; request errors leave the screen
        // unchanged.
        BeanProductRequest request = new BeanProductRequest(this);
        RequestCallback callback = new ProductsCallback(this);
        request.execute(callback);
    }

    public static void applyProducts(ComicRechargeActivity rechargeActivity, RechargeInfo products) {
        rechargeActivity.applyProducts(products);
    }

    private void applyProducts(RechargeInfo products) {
        // A null RechargeInfo is ignored and the old data stays on screen.
        if (products != null) {
            if (DEBUG) {
                Log.e("ComicRecharge", "update products data");
            }
            balanceView.setText(products.getRechargeBeans() + getResources().getString(R.string.comic_bean));
            // The previous pick is saved before choiceView receives the new list and is passed
            // back through onChoose afterwards, so selectedProduct ends as the earlier pick; this
            // also logs its price again.
            RechargeInfo.RechargeProduct defaultProduct = selectedProduct;
            choiceView.setData(products.getProducts());
            if (defaultProduct != null) {
                onChoose(defaultProduct);
            }
            String[] hints = products.getDescriptions();
            // Each hint is followed by a newline, so {"a", "b"} becomes "a\nb\n"; with no hints
            // the hint views keep their layout visibility.
            if (hints != null && hints.length > 0) {
                hintTitleView.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.VISIBLE);
                String hint = "";
                for (String string : hints) {
                    hint += string;
                    hint += "\n";
                }

                hintView.setText(hint);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void commit() {
        // With no product chosen, the submit tap sends nothing; the order response goes to
        // RechargeOrderCallback.
        if (selectedProduct != null) {
            PurchaseOrderRequest request = new PurchaseOrderRequest(selectedProduct.getProductId(), this);
            RequestCallback callback = new RechargeOrderCallback(this);
            request.execute(callback);
        }
    }

    private void checkOrder() {
        if (DEBUG) {
            Log.e("ComicRecharge", " check order");
        }
        // Queries the payment result for mOrderId; the response goes to CheckOrderCallback.
        PurchaseResultRequest request = new PurchaseResultRequest(this, mOrderId);
        RequestCallback callback = new CheckOrderCallback(this);
        request.execute(callback);
    }

    public static void checkOrder(ComicRechargeActivity rechargeActivity) {
        rechargeActivity.checkOrder();
    }

    public static NetworkErrorView getNetworkErrorView(ComicRechargeActivity rechargeActivity) {
        return rechargeActivity.networkErrorView;
    }

    /**
     * The setters return the value they store so callers can use the assignment as an expression.
     */
    public static String setOrderId(ComicRechargeActivity rechargeActivity, String data) {
        rechargeActivity.mOrderId = data;
        return data;
    }

    public static Handler setRetryHandler(ComicRechargeActivity rechargeActivity, Handler handler) {
        rechargeActivity.retryHandler = handler;
        return handler;
    }

    public static boolean setPaySucceeded(ComicRechargeActivity rechargeActivity, boolean succeeded) {
        rechargeActivity.paySucceeded = succeeded;
        return succeeded;
    }

    public static FrameLayout getRootLayout(ComicRechargeActivity rechargeActivity) {
        return rechargeActivity.rootLayout;
    }

    public static boolean isPaySucceeded(ComicRechargeActivity rechargeActivity) {
        return rechargeActivity.paySucceeded;
    }

    public static Handler getRetryHandler(ComicRechargeActivity rechargeActivity) {
        return rechargeActivity.retryHandler;
    }

    public static Runnable getRetryRunnable(ComicRechargeActivity rechargeActivity) {
        return rechargeActivity.retryRunnable;
    }

    public static boolean isAutoClose(ComicRechargeActivity rechargeActivity) {
        return rechargeActivity.autoClose;
    }

    public static void finishWithResult(ComicRechargeActivity rechargeActivity) {
        rechargeActivity.finishWithResult();
    }

    public static void smartSchedule(ComicRechargeActivity rechargeActivity) {
        rechargeActivity.scheduleRetry();
    }

    /**
     * Polls the order again after 5000 ms while retries remain. Trace: calls with retryCount 0 to
     * 9 post and log retry 1 to 10, up to about 50 seconds in total. The eleventh call hides the
     * loading view on rootLayout, shows the failure toast and resets retryCount to 0, so a later
     * order starts with a full 10 polls.
     */
    private void scheduleRetry() {
        if (retryHandler == null) {
            retryHandler = new Handler(getMainLooper());
        }
        if (retryCount++ < MAX_RETRY) {
            if (DEBUG) {
                Log.e("ComicRecharge", "retry " + retryCount);
            }
            retryHandler.postDelayed(retryRunnable, 5000L);
        } else {
            if (DEBUG) {
                Log.e("ComicRecharge", "retry fail");
            }
            LoadingViewUtils.hideLoadingView(rootLayout);
            ComicHelper.showToastLong(this, R.string.comic_recharge_fail);
            paySucceeded |= false;
            retryCount = 0;
        }
    }

    /**
     * Takes the "params" value from the ActivityParams; an empty value adds no extra, so init
     * skips parsing. The caller receives result code 0 or 1 from finishWithResult under
     * requestCode.
     */
    public static void launch(Activity activity, int requestCode, ActivityParams params) {
        launchWithParams(activity, requestCode, params.getParam("params"));
    }

    public static void launchWithParams(Activity activity, int requestCode, String params) {
        Intent intent = new Intent(activity, ComicRechargeActivity.class);
        if (!TextUtils.isEmpty(params)) {
            intent.putExtra("params", params);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public void logClick(String clickId) {
        // Sends a click stat with id "511" on the recharge page, keyed by clickId.
        ComicHelper.logChannelStat("511", "click", "recharge", clickId);
    }

    @Override
    public void onChoose(RechargeInfo.RechargeProduct product) {
        this.selectedProduct = product;
        logClick(product.getPrice());
    }

    @Override
    public void onNightModeChanged(boolean isNightModel) {
        super.onNightModeChanged(isNightModel);
        // Reapplies the resource colours so they follow the new mode.
        initView();
    }

    /**
     * Every colour is read from resources at call time, which is why onNightModeChanged can reuse
     * this method.
     */
    private void initView() {
        rootLayout.setBackgroundColor(getResources().getColor(R.color.comic_white));
        titleView.setTextColor(getResources().getColor(R.color.comic_black));
        separatorOne.setBackgroundColor(getResources().getColor(R.color.comic_recharge_title_divider));
        separatorTwo.setBackgroundColor(getResources().getColor(R.color.comic_recharge_title_divider));
        separatorThree.setBackgroundColor(getResources().getColor(R.color.comic_recharge_divider));
        separatorFour.setBackgroundColor(getResources().getColor(R.color.comic_recharge_divider));
        separatorFive.setBackgroundColor(getResources().getColor(R.color.comic_recharge_divider));
        separatorSix.setBackgroundColor(getResources().getColor(R.color.recharge_border_normal));
        comicBalanceView.setTextColor(getResources().getColor(R.color.button_text_color));
        balanceView.setTextColor(getResources().getColor(R.color.comic_black));
        balanceView.setTextColor(getResources().getColor(R.color.comic_black));

        rechargeTitleView.setTextColor(getResources().getColor(R.color.comic_main_text_color));
        rechargeTypeView.setTextColor(getResources().getColor(R.color.comic_main_text_color));
        quickPaymentView.setTextColor(getResources().getColor(R.color.comic_black));

        helpView.setTextColor(getResources().getColor(R.color.recharge_help_color));
        feedbackView.setTextColor(getResources().getColor(R.color.recharge_help_color));
        submitView.setTextColor(getResources().getColor(R.color.comic_black_topay));
        submitView.setBackgroundColor(getResources().getColor(R.color.comic_yellow));

        hintView.setTextColor(getResources().getColor(R.color.comic_main_text_color));
        hintTitleView.setTextColor(getResources().getColor(R.color.comic_main_text_color));

    }

    /**
     * Same as the static finishWithResult, under a second name.
     */
    public static void finishWithResultFromActivity(ComicRechargeActivity activity) {
        activity.finishWithResult();
    }
}
