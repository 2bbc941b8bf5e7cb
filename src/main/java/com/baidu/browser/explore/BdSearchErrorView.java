/*
 * A full-size view shown when a search page fails: it shows a shortened query and host in a
 * description line, and after onResume it starts an automatic re-search two seconds later. The
 * query-and-host constructor inflates the layout, finds the child views and builds mDesString. The
 * AttributeSet constructors do none of this, so those fields stay null on that path. onResume
 * posts message 1 to a SearchErrorHandler, which passes getSearchStr to the AutoSearchListener.
 * onPause and onDetachedFromWindow remove that message, and onDestroy logs whether it was still
 * pending before dropping the listeners.
 */
package com.baidu.browser.explore;

import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BdSearchErrorView extends FrameLayout implements LifecycleView, NoProGuard {
    /**
     * Delay in milliseconds before the auto search; onResume posts the literal 2000, which matches
     * this value.
     */
    public static final int DELAY_TIME = 2000;
    /**
     * The only message code SearchErrorHandler acts on; the lifecycle methods use the literal 1.
     */
    public static final int MSG_START_NEW_SEARCH = 1;
    /**
     * When set and its invoke call returns non-null, each method below returns that result or
     * skips its own body.
     */
    public static Interceptable $ic;
    public BdSailorWebView mAttachedFixedWebView;
    public TextView mDescriptionTextView;
    public String mDesString;
    public Handler mHandler;
    public String mHost;
    public ImageView mImageView;
    public AutoSearchListener mListener;
    public String mQueryStr;
    public TextView mTipsTextView;
    /**
     * Called from onTouchEvent only while the default preference "fullscreen mode" is true; it is
     * separate from the View's own OnTouchListener that onDestroy clears.
     */
    public View.OnTouchListener mTouchListener;

    public interface AutoSearchListener {
        void onErrorPageAutoSearch(String searchStr);
    }

    public BdSearchErrorView(Context context, String queryStr, String host) {
        super(context);
        this.mTouchListener = null;
        this.mQueryStr = null;
        this.mHost = null;
        this.mDesString = null;
        // The no-argument Handler binds to the constructing thread's Looper, so delayed messages
        // are delivered on that thread.
        this.mHandler = new SearchErrorHandler(this);
        // Attaches the inflated layout to this view before initViews looks up its children.
        LayoutInflater.from(context).inflate(R.layout.browser_webview_search_error, this, true);
        initViews();
        this.mQueryStr = queryStr;
        this.mHost = host;
        // Null arguments become empty strings, so getShowDes and getSearchStr never concatenate or
        // measure null.
        if (this.mQueryStr == null) {
            this.mQueryStr = "";
        }
        if (this.mHost == null) {
            this.mHost = "";
        }
        // Fills the format string with the shortened text; updateUIForNight colours a span of this
        // string.
        this.mDesString = getContext().getString(R.string.search_error_view_desc, new Object[]{getShowDes()});
    }

    public BdSearchErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mTouchListener = null;
        this.mQueryStr = null;
        this.mHost = null;
        this.mDesString = null;
        this.mHandler = new SearchErrorHandler(this);
    }

    public BdSearchErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mTouchListener = null;
        this.mQueryStr = null;
        this.mHost = null;
        this.mDesString = null;
        this.mHandler = new SearchErrorHandler(this);
    }

    /**
     * Shortens for display: a 20-char query becomes its first 18 chars plus "...", and host "abc"
     * becomes " abc", giving 25 chars in total.
     */
    private String getShowDes() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(7821, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        String query = this.mQueryStr;
        if (query.length() > 18) {
            query = query.substring(0, 18) + "...";
        }
        // The leading space is added before the check, so it counts toward the 36-char limit.
        String host = " " + this.mHost;
        if (host.length() > 36) {
            host = host.substring(0, 36) + "...";
        }
        return query + host;
    }

    final String getSearchStr() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(7820, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // Joins the full, unshortened query and host with one space; with an empty host the result
        // ends in a trailing space.
        return this.mQueryStr + " " + this.mHost;
    }

    private void initViews() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7823, this) == null) {
            this.mDescriptionTextView = (TextView) findViewById(R.id.browser_search_error_des);
            this.mImageView = (ImageView) findViewById(R.id.webview_error_imageview);
            this.mImageView.setImageResource(R.drawable.empty_icon_error);
            this.mTipsTextView = (TextView) findViewById(R.id.browser_search_error_tips);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(7828, this, event);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // The preference is read on every touch event, the listener's return value is ignored, and
        // the event then goes on to FrameLayout's handling.
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("fullscreen mode", false) && this.mTouchListener != null) {
            this.mTouchListener.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7825, this) == null) {
            super.onDetachedFromWindow();
            // Drops any pending auto search so it cannot fire once the view has left the window.
            this.mHandler.removeMessages(1);
        }
    }

    @Override
    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7826, this) == null) {
            // Cancels the pending auto search; the next onResume starts a full two-second wait
            // again instead of the time that was left.
            this.mHandler.removeMessages(1);
        }
    }

    @Override
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7827, this) == null) {
            // Removing the message first keeps at most one pending, so repeated onResume calls
            // restart the countdown.
            this.mHandler.removeMessages(1);
            this.mHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    public void setTouchListener(View.OnTouchListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7832, this, listener) == null) {
            this.mTouchListener = listener;
        }
    }

    @Override
    public View getView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(7822, this);
            if (invokeV != null) {
                return (View) invokeV.objValue;
            }
        }
        return this;
    }

    @Override
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7824, this) == null) {
            // A message still pending means the view was destroyed before the auto search fired;
            // the two outcomes are logged as different values under the same event id.
            if (this.mHandler.hasMessages(1)) {
                StatisticsHelper.onEvent(getContext(), "010361", "2");
            } else {
                StatisticsHelper.onEvent(getContext(), "010361", "3");
            }
            // This clears the View's own touch listener, not mTouchListener; clearing mListener
            // next turns any message that is still pending into a no-op when it arrives.
            setOnTouchListener(null);
            setEventListener(null);
        }
    }

    public void setEventListener(AutoSearchListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7830, this, listener) == null) {
            this.mListener = listener;
        }
    }

    @Override
    public void updateUIForNight(boolean isNight) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7833, this, isNight) == null) {
            // Built from mDesString, so it relies on the query-and-host constructor having run.
            SpannableString ss = new SpannableString(this.mDesString);
            if (isNight) {
                setBackgroundColor(getContext().getResources().getColor(R.color.search_error_webview_night_bg));
                this.mImageView.setImageResource(R.drawable.empty_icon_error);
                // Night mode keeps the same error icon but draws it at half opacity.
                this.mImageView.setAlpha(0.5F);
                this.mDescriptionTextView.setTextColor(getContext().getResources().getColor(R.color.emptyview_title_text_color_night));
                this.mTipsTextView.setTextColor(getContext().getResources().getColor(R.color.emptyview_subtitle_text_color_night));
                // The span starts at index 9 and covers getShowDes().length() chars;
                // SpannableString.setSpan throws if that end passes the length of mDesString.
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.emptyview_subtitle_text_color_night)), 9, getShowDes().length() + 9, 18);
            } else {
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                this.mImageView.setImageResource(R.drawable.empty_icon_error);
                this.mImageView.setAlpha(1.0F);
                this.mDescriptionTextView.setTextColor(getContext().getResources().getColor(R.color.emptyview_title_text_color));
                this.mTipsTextView.setTextColor(getContext().getResources().getColor(R.color.browser_search_error_tips_color));
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.emptyview_subtitle_text_color)), 9, getShowDes().length() + 9, 18);
            }
            this.mDescriptionTextView.setText(ss);
        }
    }
}
