/*
 * Shows a floating add-to-home-screen banner that hides itself after an optional timeout. Tapping
 * open reports banner_add, hides the banner and tells the listener onAdded. Closing it updates the
 * close time in VisitInfoTable, hides the banner and tells the listener onCancelled;
 * BannerCloseCallback later reports banner_close with the stored close count. setPageInfo should
 * be called first, because its URL and title feed every event and the close-time update.
 */
package com.baidu.searchbox.browser.webapps.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.searchbox.browser.webapps.WebAppResourceIds;
import com.baidu.searchbox.browser.webapps.data.VisitInfoTable;
import com.baidu.searchbox.browser.webapps.statistics.StatisticsReporter;
import com.baidu.searchbox.browser.webapps.widget.BannerFloatView;

public class AddToHomeScreenBanner extends FrameLayout implements com.baidu.searchbox.browser.webapps.widget.BannerFloatView.OnFlowViewListener {

    public String mUrl;
    public String pageTitle;

    /**
     * One runnable instance is kept so that removeCallbacks can cancel exactly the pending hide.
     */
    public Runnable hideRunnable = new HideBannerRunnable(this);
    public BannerFloatView bannerView;

    public interface BannerEventListener {
        void onAdded();
        void onCancelled();
    }

    public BannerEventListener eventListener;

    public AddToHomeScreenBanner(Context context) {
        super(context);
        init();
    }
    public AddToHomeScreenBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public AddToHomeScreenBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init() {
        bannerView = new BannerFloatView(getContext());
        addView(bannerView);
        bannerView.setOnFlowViewListener(this);
        bannerView.setContent(getContext().getString(WebAppResourceIds.StringIds.add_to_homescreen_content_text));
        bannerView.setButtonText(getContext().getString(WebAppResourceIds.StringIds.add_to_homescreen_button_text));
    }
    public void setPageInfo(String url, String title) {
        mUrl = url;
        pageTitle= title;
    }
    public void setContent(String title) {
        if (bannerView != null)
            bannerView.setContent(title);
    }

    /**
     * A timeout of -1 keeps the banner up until it is closed. Any other value is taken as seconds,
     * so 5 schedules the hide after 5000 ms. Removing the pending hide first makes a repeated show
     * restart the timer instead of queuing a second hide.
     */
    public void showBanner(int timeOutSeconds) {
        // Report statistics
        reportEvent("banner_shown", "");

        // Show the banner
        setVisibility(VISIBLE);

        // Start a delayed hide task
        if (timeOutSeconds != -1) {
            getHandler().removeCallbacks(hideRunnable);
            getHandler().postDelayed(hideRunnable, timeOutSeconds * 1000);
        }
    }
    public void hideBanner() {
        setVisibility(GONE);
        getHandler().removeCallbacks(hideRunnable);
    }
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }
    public void setBannerEventListener(BannerEventListener listener) {
        eventListener = listener;
    }
    @Override
    public void onCancel() {
        // The close time is written asynchronously, so the banner_close statistic arrives after
        // the banner is already hidden.
        VisitInfoTable.updateCloseTime(getContext(), mUrl, pageTitle, null, new BannerCloseCallback(this));

        hideBanner();
        if (eventListener != null) {
            eventListener.onCancelled();
        }
    }

    @Override
    public void onOpen() {
        reportEvent("banner_add", "");

        hideBanner();
        if (eventListener != null) {
            eventListener.onAdded();
        }
    }
    public void reportEvent(String type, String value) {
        StatisticsReporter.StatisticsEvent event = new StatisticsReporter.StatisticsEvent();
        event.mFrom = "search";
        event.page = "main";
        event.mType = type;
        event.mValue = value;
        event.mUrl = mUrl;
        // The page title set by setPageInfo is carried in the event's startUrl slot.
        event.startUrl = pageTitle;
        StatisticsReporter.reportEvent(event);
    }
}
