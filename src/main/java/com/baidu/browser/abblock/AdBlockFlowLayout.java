/*
 * Wraps a BannerFloatView in a frame layout that can be made visible on demand or for a limited
 * number of seconds. showFor posts mTask to a main-looper handler, and every hide path (cancel,
 * open, dismiss) removes that task again so a stale timer cannot fire later. The banner's cancel
 * and open callbacks hide the layout, report to AdBlockManager and record an event; open also
 * turns ad blocking on and notifies an optional listener. A default-preferences listener hides the
 * banner when the "fullscreen mode" key becomes true.
 */
package com.baidu.browser.abblock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.browser.webapps.widget.BannerFloatView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class AdBlockFlowLayout extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener,
        BannerFloatView.OnFlowViewListener {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    /**
     * Child view created in init; its cancel and open callbacks arrive at onCancel and onOpen.
     */
    public BannerFloatView bannerView;
    public Context mContext;
    /**
     * Bound to the main looper, so the delayed mTask runs on the UI thread whichever thread called
     * showFor.
     */
    public Handler mHandler;
    /**
     * The same Runnable instance is posted and removed everywhere, which is what lets
     * removeCallbacks cancel a pending run.
     */
    public Runnable mTask = new AdBlockCloseTask(this);
    /**
     * Stays null until a non-null listener is set; called at the end of onOpen.
     */
    public OnOpenClickListener openClickListener;

    public interface OnOpenClickListener {
        void onOpenClicked();
    }

    /**
     * Only this constructor runs init, so only instances built with it get the handler, banner and
     * preference listener.
     */
    public AdBlockFlowLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public AdBlockFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBlockFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7063, this) != null) {
            return;
        }
        this.mHandler = new Handler(Looper.getMainLooper());
        this.bannerView = new BannerFloatView(this.mContext);
        addView(this.bannerView);
        this.bannerView.setOnFlowViewListener(this);
        // Listens on the application context's default preferences, so changes to any key there
        // reach onSharedPreferenceChanged.
        PreferenceManager.getDefaultSharedPreferences(this.mContext.getApplicationContext()).registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Does not touch the pending task, so a timer started by an earlier showFor keeps running.
     */
    public void show() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7072, this) != null) {
            return;
        }
        setVisibility(View.VISIBLE);
        AdBlockManager.recordEvent("adshow", false);
    }

    /**
     * mill is in seconds: showFor(5) posts mTask 5000 ms later. The earlier post is removed first,
     * so repeated calls restart the countdown instead of queuing several runs.
     */
    public void showFor(int mill) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(7058, this, mill) != null) {
            return;
        }
        show();
        if (this.mHandler != null) {
            this.mHandler.removeCallbacks(this.mTask);
            this.mHandler.postDelayed(this.mTask, (long) (mill * 1000));
        }
    }

    public void setContent(String msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7069, this, msg) != null) {
            return;
        }
        if (this.bannerView != null) {
            this.bannerView.setContent(msg);
        }
    }

    /**
     * Acts only while visible, so a second cancel neither reports to AdBlockManager nor records
     * "adclose" again.
     */
    @Override
    public void onCancel() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7067, this) != null) {
            return;
        }
        if (isShowing()) {
            setVisibility(View.GONE);
            this.mHandler.removeCallbacks(this.mTask);
            AdBlockManager.onBannerClosed();
            AdBlockManager.recordEvent("adclose", false);
        }
    }

    /**
     * The listener below is called even when the banner was already hidden, while enabling ad
     * blocking and recording "adopen" happen only if it was visible.
     */
    @Override
    public void onOpen() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7066, this) != null) {
            return;
        }
        if (isShowing()) {
            setVisibility(View.GONE);
            this.mHandler.removeCallbacks(this.mTask);
            AdBlockManager.setAdBlockEnabled(this.mContext, true, true);
            AdBlockManager.recordEvent("adopen", false);
        }
        if (this.openClickListener != null) {
            this.openClickListener.onOpenClicked();
        }
    }

    /**
     * 0 is View.VISIBLE; INVISIBLE and GONE both count as not showing.
     */
    public boolean isShowing() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7064, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return getVisibility() == 0;
    }

    /**
     * Hides and cancels the timer like onCancel, but records no event and does not call
     * AdBlockManager.
     */
    public void dismiss() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7059, this) != null) {
            return;
        }
        if (isShowing()) {
            setVisibility(View.GONE);
            this.mHandler.removeCallbacks(this.mTask);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(7068, this, sharedPreferences, key) != null) {
            return;
        }
        // TextUtils.equals accepts a null key; the banner is hidden only when the key matches and
        // the stored flag is true, not when it is switched off.
        if (TextUtils.equals(key, "fullscreen mode") && sharedPreferences.getBoolean(key, false)) {
            dismiss();
        }
    }

    /**
     * A null argument is ignored, so once set, the listener cannot be cleared through this method.
     */
    public void setOnOpenClickListener(OnOpenClickListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7070, this, listener) != null) {
            return;
        }
        if (listener != null) {
            this.openClickListener = listener;
        }
    }
}
