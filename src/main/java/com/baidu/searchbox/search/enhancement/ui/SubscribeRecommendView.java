/*
 * Shows a recommendation banner for one subscription target, driven by a SubscribeStateData whose
 * level selects the control: 0 shows the success icon, 1 the add icon, and 2 a progress bar. A
 * status click at level 0 opens the target's page and dismisses the banner. At level 1 it starts a
 * subscription, either through SubscribeDataLoader or through ImSdkManager.subscribePa, and the
 * second path logs in first through LoginResultListener when no account is logged in. Results come
 * back through onSubscribeResult and onFailure, which post task objects to the view. The static
 * accessors give those helper classes access to private state. A single timeoutRunnable is
 * restarted on each attempt and each time the banner is shown.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.search.enhancement.EnhancementManager;
import com.baidu.searchbox.search.enhancement.SubscribeDataLoader;
import com.baidu.searchbox.search.enhancement.data.SubscribeItem;
import com.baidu.searchbox.search.enhancement.data.SubscribeStateData;
import com.baidu.searchbox.search.enhancement.data.UrlState;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.subscribes.SubscribeManager;
import com.baidu.searchbox.ui.SmoothProgressBar;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class SubscribeRecommendView extends RecommendView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Each method first offers its call to this hook. If the hook is set and returns non-null, the
     * method returns at once, and getChildView returns the hook's object instead.
     */
    public static Interceptable $ic;
    /**
     * The "& true" leaves the value equal to AppContextHolder.DEBUG, so debug logging follows that
     * flag.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    /**
     * Delay in milliseconds for postDelayed, so a scheduled SubscribeFinishTask runs 10 seconds
     * after it is posted.
     */
    private static final long TIMEOUT_NUMB = 10000;
    public ImageView addButton;
    public SmoothProgressBar progressBar;
    public LinearLayout statusLayout;
    public ImageView closeButton;
    public View downLayout;
    public CheckBox foreverCloseBox;
    public TextView serviceInfoView;
    public TextView serviceMsgView;
    public RelativeLayout contentLayout;
    public TextView mTitleView;
    /**
     * The three colors are read once in initView and swapped in by updateUIForNight.
     */
    public int nightTextColor;
    public int titleTextColor;
    public int serviceInfoTextColor;
    /**
     * Assigned only by setData. The click handlers and subscribe paths dereference it, so setData
     * must run before the user can click.
     */
    public SubscribeStateData data;
    /**
     * At most one SubscribeFinishTask is pending at a time, because scheduleTimeout removes the
     * previous one before it posts another.
     */
    public Runnable timeoutRunnable;
    /**
     * Set through setLoadUrl. onStatusClick tries this URL first before it searches the subscribed
     * list.
     */
    public String mLoadUrl;

    /**
     * Returns the URL it stored, so a caller can assign and use the value in one expression.
     */
    public static String setLoadUrl(SubscribeRecommendView view, String loadUrl) {
        view.mLoadUrl = loadUrl;
        return loadUrl;
    }

    /**
     * LoginResultListener calls this on result code 0 to continue the subscription that
     * subscribeWithLoginCheck deferred.
     */
    public static void subscribeAfterLogin(SubscribeRecommendView view) {
        view.subscribeByPaId();
    }

    /**
     * These static getters expose private views and state to the result listeners and posted
     * tasks, which take the view as an argument.
     */
    public static ImageView getAddButton(SubscribeRecommendView view) {
        return view.addButton;
    }

    public static SmoothProgressBar getProgressBar(SubscribeRecommendView view) {
        return view.progressBar;
    }

    public static SubscribeStateData getStateData(SubscribeRecommendView view) {
        return view.data;
    }

    public static TextView getTitleView(SubscribeRecommendView view) {
        return view.mTitleView;
    }

    public SubscribeRecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SubscribeRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubscribeRecommendView(Context context) {
        super(context);
    }

    /**
     * Inflates with this view as the root, so the ids below resolve inside the banner. The
     * listeners, colors and clickable flag are set up once here.
     */
    @Override
    protected void initView(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43120, this, context) != null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.subscribe_recommend, this);
        downLayout = findViewById(R.id.subscribe_recommend_down_layout);
        progressBar = (SmoothProgressBar) findViewById(R.id.subscribe_progress_bar);
        mTitleView = (TextView) findViewById(R.id.subscribe_title);
        addButton = (ImageView) findViewById(R.id.subscribe_recommend_add);
        closeButton = (ImageView) findViewById(R.id.subscribe_close);
        foreverCloseBox = (CheckBox) findViewById(R.id.subscribe_forever_close);
        statusLayout = (LinearLayout) findViewById(R.id.subscribe_status);
        serviceInfoView = (TextView) findViewById(R.id.subscribe_service_info);
        contentLayout = (RelativeLayout) findViewById(R.id.subscribe_content);
        serviceMsgView = (TextView) findViewById(R.id.subscribe_service_msg);
        //添加下划线
        serviceInfoView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
        // The close button, status area and service-info text all report to onClick, which
        // dispatches on the view id.
        closeButton.setOnClickListener(this);
        statusLayout.setOnClickListener(this);
        foreverCloseBox.setOnCheckedChangeListener(this);
        serviceInfoView.setOnClickListener(this);

        nightTextColor = context.getResources().getColor(R.color.subscribe_night_text_color);
        titleTextColor = context.getResources().getColor(R.color.subscribe_title_text_color);
        serviceInfoTextColor = context.getResources().getColor(R.color.subscribe_service_info_text_color);
        // A clickable view consumes its own touch events, so taps on empty parts of the banner do
        // not reach the views behind it.
        setClickable(true);
    }

    @Override
    public void setData(UrlState state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43128, this, state) != null) {
            return;
        }
        // The cast throws ClassCastException unless the state is a SubscribeStateData.
        data = (SubscribeStateData) state;
        // Level 1 shows the add icon and keeps the button visible. Level 0 shows the success icon.
        // Level 2 also gets the add icon, but the block below hides the button and shows the
        // progress bar.
        if (data.getLevel() != 0) {
            addButton.setBackgroundResource(R.drawable.subscribe_recommend_add);
        } else {
            addButton.setBackgroundResource(R.drawable.subscribe_recommend_success);
        }
        mTitleView.setText(data.getSubscribeData().getTitle());
        if (data.getLevel() == 2) {
            addButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void updateUIForNight(boolean isNight) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(43130, this, isNight) != null) {
            return;
        }
        // This container is the same view that getChildView returns.
        LinearLayout layout = (LinearLayout) findViewById(R.id.subscribe_recommend);
        if (isNight) {
            layout.setBackgroundResource(R.drawable.recommended_guide_background_night);
            closeButton.setImageResource(R.drawable.recommended_guide_close_message_selector_night);
            foreverCloseBox.setBackgroundResource(R.drawable.recommended_guide_selector_night);
            serviceInfoView.setTextColor(nightTextColor);
            serviceMsgView.setTextColor(nightTextColor);
            mTitleView.setTextColor(nightTextColor);
        } else {
            layout.setBackgroundResource(R.drawable.recommended_guide_background);
            closeButton.setImageResource(R.drawable.recommended_guide_close_message_selector);
            foreverCloseBox.setBackgroundResource(R.drawable.recommended_guide_selector);
            serviceInfoView.setTextColor(serviceInfoTextColor);
            serviceMsgView.setTextColor(serviceInfoTextColor);
            mTitleView.setTextColor(titleTextColor);
        }
    }

    public void onStatusClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(43107, this) != null) {
            return;
        }
        // Only levels 0 and 1 act. At level 2, set while a subscription is in flight, status
        // clicks are ignored.
        switch (data.getLevel()) {
            case 0:
                // Type 0 looks up the stored SubscribeInfo by appId and opens its processed URL
                // only when the info and its appId are non-null. Otherwise nothing opens, but the
                // banner still slides out below.
                if (data.getSubscribeData().getSubscribeType() == 0) {
                    //open pa acc info
                    String openUrl = null;
                    SubscribeInfo info = SubscribeManager.getInstance().getSubscribeInfo(data.getSubscribeData().getAppId());
                    if (info != null && info.getAppId() != null) {
                        openUrl = info.getUrl();
                        openUrl = UrlProcessor.getInstance(getContext()).processUrl(openUrl);
                        Utility.loadUrl(getContext(), openUrl, true, false);
                    }
                } else {
                    //open cuid site
                    String openUrl = mLoadUrl;
                    // When mLoadUrl is empty, the code queries the subscribed list synchronously
                    // and takes the first item whose appId equals the paid as text. For example, a
                    // paid of 123 matches the appId "123".
                    if (TextUtils.isEmpty(openUrl)) {
                        List<com.baidu.searchbox.subscribes.SubscribeItem> allPaList = ImSdkManager.getInstance(getContext()).querySubscribedPaListSync();
                        if (allPaList != null && allPaList.size() > 0) {
                            for (com.baidu.searchbox.subscribes.SubscribeItem item : allPaList) {
                                if (TextUtils.equals(item.getAppId(), String.valueOf(data.getSubscribeData().getPaid()))) {
                                    openUrl = item.getUrl();
                                    break;
                                }

                            }
                        }
                    }

                    if (!TextUtils.isEmpty(openUrl)) {
                        openUrl = UrlProcessor.getInstance(getContext()).processUrl(openUrl);
                        Utility.loadUrl(getContext(), openUrl, true, false);
                    }
                }

                // Whether or not a URL was opened, the banner leaves and its enhancement is
                // removed.
                slideOut();
                EnhancementManager.removeEnhancement(data);
                break;
            case 1: {
                if (DEBUG) {
                    Log.i("SubscribeRecommendView", "click subscribeStatus:" + data.getLevel());
                }
                // perform click event
                if (data.getSubscribeData().getSubscribeType() == 0) {
                    // Type 0 subscribes through SubscribeDataLoader. Every other type subscribes
                    // by pa id, behind a login check.
                    subscribeCuidSite();
                } else {
                    subscribeWithLoginCheck();
                }
                // The statistics payload holds the subscribe type first and the appId second.
                List<String> list = new ArrayList<String>();
                list.add(String.valueOf(data.getSubscribeData().getSubscribeType()));
                list.add(data.getSubscribeData().getAppId());
                StatisticsHelper.onEvent(getContext(), "017603", list);
                break;
            }
        }
    }

    private void subscribeWithLoginCheck() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(43108, this) != null) {
            return;
        }
        // A logged-in user is subscribed at once. Otherwise the level becomes 2 so further status
        // clicks are ignored, any pending timeout is cancelled while the login runs, and
        // subscribeByPaId restarts the timeout once login succeeds.
        if (BoxAccountManagerFactory.getBoxAccountManager(getContext()).isLogin()) {
            subscribeByPaId();
        } else {
            // update progress sign
            data.setLevel(2);
            scheduleTimeout(false, 0);
            ImSdkManager.getInstance(AppContextHolder.getAppContext()).login(new LoginResultListener(this));
        }
    }

    private void subscribeCuidSite() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(43109, this) != null) {
            return;
        }
        // The UI switches to progress and the level becomes 2 before the request, so a second
        // click cannot start another load. The 10-second timeout runs alongside the request.
        addButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        data.setLevel(2);
        scheduleTimeout(true, TIMEOUT_NUMB);
        String url = data.getUrl();
        // The listener holds this view, so the load's outcome can reach the view's result
        // handlers.
        SubscribeResultListener resultListener = new SubscribeResultListener(this);
        SubscribeDataLoader.loadSubscribeData(AppContextHolder.getAppContext(), url, data.getSubscribeData().getAppId(), resultListener, true);
        if (DEBUG) {
            Log.d("SubscribeRecommendView", "subscribeCuidSite subscirbeToBoxMessage");
        }
    }

    private void subscribeByPaId() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(43110, this) != null) {
            return;
        }
        // SubscribeStateResetTask is queued on the view before the request starts and runs when
        // the view processes its message queue.
        post(new SubscribeStateResetTask(this));
        scheduleTimeout(true, TIMEOUT_NUMB);
        try {
            // If the conversion throws NumberFormatException, nothing is sent and only debug
            // builds log it. The timeout scheduled above still runs.
            ImSdkManager.getInstance(AppContextHolder.getAppContext()).subscribePa(Long.valueOf(data.getSubscribeData().getPaid()).longValue(), new SubscribeSyncCallback(this));
        } catch (NumberFormatException e) {
            if (DEBUG) {
                Log.e("SubscribeRecommendView", "subscribepa paId:" + data.getSubscribeData().getAppId() + ",e:" + e);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(43129, this, visibility) != null) {
            return;
        }
        // Each time the banner becomes visible, SubscribeDataLoader decides whether to show the
        // lower layout. When it does not, the content height is set from a dimension instead. Any
        // other visibility cancels the pending timeout.
        if (visibility == View.VISIBLE) {
            if (SubscribeDataLoader.shouldShowDownLayout()) {
                downLayout.setVisibility(View.VISIBLE);
                // The loader is told that the lower layout was shown.
                SubscribeDataLoader.onDownLayoutShown();
            } else {
                contentLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.subscribe_content_height);
                downLayout.setVisibility(View.GONE);
            }
            //set a timer to finish subscribe if timeout
            scheduleTimeout(true, TIMEOUT_NUMB);
        } else {
            //cancel timer
            scheduleTimeout(false, 0);
        }
        // The base visibility change is applied only after the timer has been set or cancelled.
        super.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43122, this, v) != null) {
            return;
        }
        switch (v.getId()) {
            case R.id.subscribe_status:
                onStatusClick();
                break;
            case R.id.subscribe_close:
                // Closing removes the enhancement, slides the banner out and records event
                // "015610".
                EnhancementManager.removeEnhancement(data);
                slideOut();
                StatisticsHelper.onEvent(getContext(), "015610");
                break;
            case R.id.subscribe_service_info:
                // Opens a fixed service-information URL in LightBrowserActivity, started through
                // the application context.
                Intent intent = new Intent();
                intent.setClass(AppContextHolder.getAppContext(), LightBrowserActivity.class);
                intent.putExtra("bdsb_light_start_url", "http://subscriptions.example/service/subscriptions?vit=app&osname=android");
                Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(43121, this, buttonView, isChecked) != null) {
            return;
        }
        // The checkbox state is saved on every change. Unchecking it also shows a toast and
        // records event "016909".
        SubscribeDataLoader.saveCheckState(isChecked);

        if (!isChecked) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.enhancement_uncheck_recommend_checkbox_toast).showToast();
            StatisticsHelper.onEvent(getContext(), "016909");
        }
    }

    /**
     * Work is posted to the view so SubscribeErrorTask runs through the view's message queue,
     * whichever thread reports the failure. LoginResultListener and onSubscribeResult both call
     * this method.
     */
    public void onFailure() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(43123, this) != null) {
            return;
        }
        post(new SubscribeErrorTask(this));
    }

    public void onSubscribeResult(SubscribeItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43104, this, item) != null) {
            return;
        }
        // When the count is exactly 1, the subscribe info must be saved first, and a failed save
        // ends in onFailure. Any other count, such as 2, skips the save and goes straight to the
        // success task.
        if (item.getCount() == 1 && !SubscribeManager.getInstance().saveSubscribeInfo(item.getSubscribeInfo())) {
            onFailure();
            return;
        }
        post(new SubscribeSuccessTask(this, item));
    }

    /**
     * Cancels any pending finish task and, when isTure is set, posts a new one after delay ms. For
     * example, two calls of (true, 10000) one second apart leave one task, which runs 10 seconds
     * after the second call. With false, delay is ignored and the call only cancels.
     */
    public void scheduleTimeout(boolean isTure, long delay) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook receives the primitive arguments boxed into an array.
            Object[] args = new Object[3];
            args[0] = isTure;
            args[1] = delay;
            if (interceptable.invokeCommon(43114, this, args) != null) {
                return;
            }
        }
        if (timeoutRunnable != null) {
            removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
        if (isTure) {
            timeoutRunnable = new SubscribeFinishTask(this);
            postDelayed(timeoutRunnable, delay);
        }
    }

    @Override
    protected View getChildView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(43117, this);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        return findViewById(R.id.subscribe_recommend);
    }
}
