/*
 * On each global layout pass, measures the search activity view's visible window frame and works
 * out how much display height it leaves uncovered beyond a baseline recorded on the first pass. A
 * positive gap attaches or shows a settings view on large screens and adds, resizes and shows an
 * input-method view. A gap of zero or less hides both views. Every piece of state lives in
 * SearchFrameBase and is read and written through its static accessors, so the flags below persist
 * across passes.
 */
package com.baidu.searchbox.frame;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.titan.runtime.Interceptable;

public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public LayoutChangeListener(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void onGlobalLayout() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(18038, this) == null)) {
            return;
        }
        // If getWindowVisibleDisplayFrame throws before filling the rect, it stays all zeros, so i
        // below becomes 0.
        Rect rect = new Rect();
        if (SearchFrameBase.getSearchActivityView(this.searchFrame) != null) {
            try {
                SearchFrameBase.getSearchActivityView(this.searchFrame).getWindowVisibleDisplayFrame(rect);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            int displayHeight = DisplayUtils.getDisplayHeight(this.searchFrame.mActivity);
            // i is the visible frame height, used as the soft-key height and the settings view's
            // anchor.
            int i = rect.bottom - rect.top;
            SearchFrameBase.setInputViewHeight(this.searchFrame, i);
            int statusBarHeight = DisplayUtils.getStatusBarHeight();
            // Only the first pass, while the lock is unset, records the baseline: display minus
            // visible height minus status bar, clamped to at least 0. For example, a display of
            // 2000, visible height of 1900 and status bar of 60 give a baseline of 40.
            if (!SearchFrameBase.isQueryLocked(this.searchFrame)) {
                SearchFrameBase.setQueryLocked(this.searchFrame, true);
                SearchFrameBase.setSugSavedMode(this.searchFrame, (displayHeight - i) - statusBarHeight);
                if (SearchFrameBase.getSugSavedMode(this.searchFrame) < 0) {
                    SearchFrameBase.setSugSavedMode(this.searchFrame, 0);
                }
            }
            // The gap is display minus visible height, status bar and baseline. With the numbers
            // above and a later visible height of 1200: 2000 - 1260 - 40 = 700. On the locking
            // pass itself the gap is 0, or negative if the baseline was clamped, so that pass
            // always takes the else branch.
            displayHeight -= (i + statusBarHeight) + SearchFrameBase.getSugSavedMode(this.searchFrame);
            if (displayHeight > 0) {
                SearchFrameBase.setVisibleCount(this.searchFrame, displayHeight);
                RelativeLayout.LayoutParams layoutParams2;
                // On large screens the settings view is attached once, right-aligned by rule 11
                // (ALIGN_PARENT_RIGHT). Its top margin puts its bottom
                // fast_settings_btn_bottom_margin above height i.
                if (DeviceCapability.isLargeScreen()) {
                    if (!SearchFrameBase.isQuerySubmitted(this.searchFrame)) {
                        if (SearchFrameBase.getSettingsView(this.searchFrame) == null) {
                            this.searchFrame.initSettingsView(LayoutInflater.from(this.searchFrame.getContext()));
                        }
                        if (SearchFrameBase.getSearchActivityView(this.searchFrame) != null && SearchFrameBase.getVisibleCount(this.searchFrame) > 0) {
                            layoutParams2 = new RelativeLayout.LayoutParams(-2, this.searchFrame.getResources().getDimensionPixelSize(R.dimen.fast_settings_btn_height));
                            layoutParams2.addRule(11);
                            layoutParams2.topMargin = (i - this.searchFrame.getResources().getDimensionPixelSize(R.dimen.fast_settings_btn_height)) - this.searchFrame.getResources().getDimensionPixelSize(R.dimen.fast_settings_btn_bottom_margin);
                            // The view is detached from any previous parent first, because addView
                            // throws when the child already has one.
                            if (SearchFrameBase.getSettingsView(this.searchFrame).getParent() != null) {
                                ((ViewGroup) SearchFrameBase.getSettingsView(this.searchFrame).getParent()).removeView(SearchFrameBase.getSettingsView(this.searchFrame));
                            }
                            SearchFrameBase.getSearchActivityView(this.searchFrame).addView(SearchFrameBase.getSettingsView(this.searchFrame), layoutParams2);
                            // The QuerySubmitted flag marks the attach as done, so later
                            // large-screen passes only make the view VISIBLE.
                            SearchFrameBase.setQuerySubmitted(this.searchFrame, true);
                        }
                    } else if (SearchFrameBase.getSettingsView(this.searchFrame) != null) {
                        SearchFrameBase.getSettingsView(this.searchFrame).setVisibility(View.VISIBLE);
                    }
                } else if (SearchFrameBase.getSettingsView(this.searchFrame) != null && SearchFrameBase.getSettingsView(this.searchFrame).getVisibility() == 0) {
                    SearchFrameBase.getSettingsView(this.searchFrame).setVisibility(View.INVISIBLE);
                }
                if (SearchFrameBase.getInputMethodView(this.searchFrame) != null) {
                    // The InputMethodAdded flag guards against adding the input-method view twice.
                    if (!SearchFrameBase.isInputMethodAdded(this.searchFrame)) {
                        SearchFrameBase.getSearchActivityView(this.searchFrame).addView(SearchFrameBase.getInputMethodView(this.searchFrame));
                        SearchFrameBase.setInputMethodAdded(this.searchFrame, true);
                    }
                    // Only a change in i resizes the controller and sets InputMethodDisabled;
                    // repeated passes with the same i skip this.
                    if (SearchFrameBase.getLastSoftKeyHeight(this.searchFrame) != i) {
                        SearchFrameBase.setLastSoftKeyHeight(this.searchFrame, i);
                        SearchFrameBase.getInputMethodController(this.searchFrame).invalidateViewHeight(i);
                        SearchFrameBase.setInputMethodDisabled(this.searchFrame, true);
                    }
                    // The controller is shown only if the view exists, is not already VISIBLE, and
                    // the screen is not large.
                    if (!(SearchFrameBase.getInputMethodView(this.searchFrame) == null || SearchFrameBase.getInputMethodView(this.searchFrame).getVisibility() == 0 || DeviceCapability.isLargeScreen())) {
                        SearchFrameBase.getInputMethodController(this.searchFrame).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (SearchFrameBase.getSettingsView(this.searchFrame) != null && SearchFrameBase.getSettingsView(this.searchFrame).getVisibility() == 0) {
                    SearchFrameBase.getSettingsView(this.searchFrame).setVisibility(View.INVISIBLE);
                }
                // The height is recorded here without invalidateViewHeight, so a later positive
                // pass with this same i will not resize the controller.
                if (i != SearchFrameBase.getLastSoftKeyHeight(this.searchFrame)) {
                    SearchFrameBase.setLastSoftKeyHeight(this.searchFrame, i);
                }
                if (SearchFrameBase.getInputMethodView(this.searchFrame) != null && SearchFrameBase.getInputMethodView(this.searchFrame).getVisibility() == 0) {
                    SearchFrameBase.getInputMethodController(this.searchFrame).setVisibility(View.GONE);
                }
            }
        }
    }
}
