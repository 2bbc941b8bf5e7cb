/*
 * Gives fragments activity-style hooks: onCreate takes the shared MainContext from the host
 * activity, the host sets and reads an Intent, and the key, focus, finish and animation hooks
 * default to doing nothing or to no animation. enableSliding wraps a view in a SlidingPanelWrapper
 * kept in mSlideHelper and attaches a HomeSlideListener, which reads that helper back to fade the
 * content and calls finishAfterSlide once the panel is fully open. onConfigurationChanged keeps
 * sliding enabled only outside landscape. Most methods consult $ic before running their own body.
 */
package com.baidu.searchbox.home.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BaseCaptureFragment;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.widget.SlideInterceptor;
import com.baidu.searchbox.widget.SlidingPanelWrapper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class HomeBaseFragment extends BaseCaptureFragment {
    // Hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public static final String TAG = "HomeBaseFragment";
    /**
     * Gates the focus-change logging in onWindowFocusChanged.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Written only by setIntent and returned by getIntent; null until setIntent is called.
     */
    public Intent mIntent;
    /**
     * Stays null if onCreate ran while the fragment had no activity.
     */
    public MainContext mMainContext;
    /**
     * Null until enableSliding runs, and replaced on each call; HomeSlideListener and
     * onConfigurationChanged both read it.
     */
    public SlidingPanelWrapper mSlideHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(23410, this, savedInstanceState) != null) {
            return;
        }
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        // With no activity attached the context lookup is skipped, and getMainContext then returns
        // null.
        if (activity != null) {
            // The host activity must implement MainContextProvider, or creation fails with an
            // exception rather than leaving the context unset.
            if (!(activity instanceof MainContextProvider)) {
                throw new IllegalArgumentException(
                        "Activity attach did not implement MainContextHolder");
            }

            mMainContext = ((MainContextProvider) activity).getMainContext();
        }
    }

    public MainContext getMainContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(23401, this);
            if (result != null) {
                return (MainContext) result.objValue;
            }
        }
        return mMainContext;
    }

    public void onWindowFocusChanged(boolean focused) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(23427, this, focused) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "ActivityState#onWindowFocusChanged()----- class = "
                    + getClass().getCanonicalName() + ", hasFocus = " + focused);
        }
    }

    /**
     * Apart from $ic, the default body does nothing with the intent.
     */
    public void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(23418, this, intent);
        }
    }

    public Intent getIntent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(23400, this);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        return mIntent;
    }

    public void setIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(23428, this, intent) != null) {
            return;
        }
        mIntent = intent;
    }

    /**
     * Key events handed on by the host (HomeFragmentSwitcher). A fragment that does not override
     * this leaves the key unhandled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Same contract as onKeyDown: false means the key is left unhandled.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * By default every fragment reports that it is in the back stack.
     */
    public boolean inBackStack() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(23404, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return true;
    }

    /**
     * The default body does nothing, so sliding the panel open has no effect unless finish is
     * given a body.
     */
    public void finish() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(23395, this);
        }
    }

    /**
     * Reached from HomeSlideListener.onPanelOpened, so a fully opened slide panel ends in
     * finish().
     */
    public void finishAfterSlide() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23396, this) != null) {
            return;
        }
        finish();
    }

    public int[] getEnterAnimation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(23398, this);
            if (result != null) {
                return (int[]) result.objValue;
            }
        }
        // A fresh two-element array of zeros on each call, meaning no enter animation.
        return new int[]{0, 0};
    }

    public int[] getExitAnimation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(23399, this);
            if (result != null) {
                return (int[]) result.objValue;
            }
        }
        // Like getEnterAnimation, zeros mean no exit animation.
        return new int[]{0, 0};
    }

    protected View enableSliding(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(23393, this, view);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // A view that itself implements SlideInterceptor serves as its own interceptor; any other
        // view gets none.
        SlideInterceptor slideInterceptor = null;
        if (view instanceof  SlideInterceptor) {
            slideInterceptor = ((SlideInterceptor) view);
        }

        return enableSliding(view, slideInterceptor);
    }

    protected View enableSliding(View view, SlideInterceptor slideInterceptor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(23394, this, view, slideInterceptor);
            if (result != null) {
                return (View) result.objValue;
            }
        }

        // Any orientation other than landscape, including undefined, counts as portrait here.
        boolean portrait = getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;

        // Each call builds a new wrapper, and mSlideHelper drops any earlier one.
        mSlideHelper = new SlidingPanelWrapper();

        // The result is the view built by wrapView, which this method returns in place of the view
        // passed in.
        View slideTrigger = mSlideHelper.wrapView(view.getContext(), view, slideInterceptor);

        mSlideHelper.setSliderFadeColor(0);
        // sliding back is only allowed in portrait
        mSlideHelper.setCanSlidable(portrait);

        // The listener reads mSlideHelper when the panel moves, so the field must already hold
        // this wrapper.
        mSlideHelper.setPanelSlideListener(new HomeSlideListener(this));

        return slideTrigger;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(23409, this, newConfig) != null) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Applies the same portrait-only rule as enableSliding, so rotating the device turns
        // sliding off or back on; the null checks cover fragments that never called enableSliding.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mSlideHelper != null) {
                mSlideHelper.setCanSlidable(false);
            }
        } else {
            if (mSlideHelper != null) {
                mSlideHelper.setCanSlidable(true);
            }
        }
    }
}
