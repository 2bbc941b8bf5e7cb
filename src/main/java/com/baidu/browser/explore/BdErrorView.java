/*
 * Builds the error screen as a centered vertical column: icon, network error message, retry
 * button, settings button and a hidden link text. The buttons get click listeners only when
 * setClickListener() runs, and those listeners get this view, whose mListener and
 * mAttachedFixedWebView the owner sets through the setters. onDestroy drops both references;
 * updateUIForNight recolors the background and texts.
 */
package com.baidu.browser.explore;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.R;

/**
 * The page shown over a web view whose page failed to load: the message, a button that loads the
 * page again and one that opens the system's network settings.
 */
public class BdErrorView extends LinearLayout implements LifecycleView {
    /**
     * The web view this error page covers; null until set, and again after onDestroy.
     */
    public BdSailorWebView mAttachedFixedWebView;
    public EventListener mListener;
    public ImageView mImageView;
    public TextView mMessageText;
    public TextView mLinkText;
    public Button mRetryButton;
    public Button mSettingsButton;
    private View.OnTouchListener mTouchListener;

    /** Told when the user asks for the failed page again. */
    public interface EventListener {
        void onRefresh();
    }

    /** The error page's own script asks to load the page again or to go back. */
    public interface ErrorPageListener {
        void onErrorPageRefresh();

        void onErrorPageGoBack();
    }

    public BdErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Being clickable, the view takes touches on its empty area rather than letting them reach
        // views behind it.
        setClickable(true);
        mImageView = new ImageView(context);
        mImageView.setImageResource(R.drawable.empty_icon_error);
        addView(mImageView);
        mMessageText = new TextView(context);
        mMessageText.setText(R.string.net_error);
        mMessageText.setGravity(Gravity.CENTER);
        addView(mMessageText);
        mRetryButton = new Button(context);
        mRetryButton.setText(R.string.net_error_retry_bt);
        addView(mRetryButton);
        mSettingsButton = new Button(context);
        mSettingsButton.setText(R.string.common_menu_text_settings);
        addView(mSettingsButton);
        mLinkText = new TextView(context);
        mLinkText.setGravity(Gravity.CENTER);
        // The link text starts out GONE, so it takes no space in the column.
        mLinkText.setVisibility(View.GONE);
        addView(mLinkText);
    }

    /**
     * Until this runs the two buttons do nothing when tapped.
     */
    public void setClickListener() {
        mRetryButton.setOnClickListener(new RetryClickListener(this));
        mSettingsButton.setOnClickListener(new SettingsClickListener(this));
    }

    public void setNetworkButtonShow(boolean show) {
        // GONE rather than INVISIBLE lets the column close up around the missing button.
        mSettingsButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setAttachedFixedWebView(BdSailorWebView webView) {
        mAttachedFixedWebView = webView;
    }

    public void setEventListener(EventListener listener) {
        mListener = listener;
    }

    public void setTouchListener(View.OnTouchListener listener) {
        mTouchListener = listener;
        setOnTouchListener(listener);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void updateUIForNight(boolean isNight) {
        // Night gives a black background with light gray text, day white with dark gray; the
        // buttons keep their colors.
        setBackgroundColor(isNight ? Color.BLACK : Color.WHITE);
        int textColor = isNight ? Color.LTGRAY : Color.DKGRAY;
        mMessageText.setTextColor(textColor);
        mLinkText.setTextColor(textColor);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // Clearing these means this view no longer holds the listener or web view after
        // destruction.
        mListener = null;
        mAttachedFixedWebView = null;
    }
}
