/*
 * Chooses, shows and releases one introduction or splash screen inside an Activity. init2 copies
 * its varargs into params and builds an IntroductionBuilder for the requested type. isShowable and
 * show then delegate to that builder, and show makes the builder's view the activity's content.
 * mIsShowing tracks only calls to show, hide and release, not the view itself. isShowable and show
 * throw IllegalStateException when no builder exists, so init2 must come first.
 */
package com.baidu.searchbox.introduction;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class IntroductionManager {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "IntroductionManager";
    public Activity mActivity;
    /**
     * Set by show and cleared by hide and release; nothing else here changes it.
     */
    public boolean mIsShowing;
    /**
     * The varargs given to init2, passed on to the builder; ImageSplashIntroduction reads index 0
     * as its callback, and createIntroduction reads index 1 as splash data.
     */
    public ArrayList<Object> params = new ArrayList<>();

    /**
     * Selects the builder in createIntroduction; the two splash types need splash data at params
     * index 1.
     */
    public enum INTROTYPE {
        SWIPE,
        DYNAMIC,
        VIEWPAGER_DYNAMIC,
        IMG_SPLASH,
        VIDEO_SPLASH;

        public static Interceptable $ic;
    }

    /**
     * Returns the builder from the last init2 call, or null before any call.
     */
    public IntroductionBuilder getIntroduction() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(24743, this);
            if (invokeV != null) {
                return (IntroductionBuilder) invokeV.objValue;
            }
        }
        return this.introduction;
    }

    public IntroductionBuilder introduction;

    /**
     * Expects objArr[0] to be the callback and objArr[1] the splash data. Fewer than two items
     * makes createIntroduction throw IndexOutOfBoundsException for the splash types.
     */
    public void init2(Activity activity, INTROTYPE introtype, Object... objArr) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(24742, this, new Object[]{activity, introtype, objArr, null}) == null) {
            // Each init2 call starts from a fresh params list.
            this.params = new ArrayList<>();
            // Items are added one by one into the new list, so later changes to objArr do not
            // reach params.
            for (int i = 0; i < objArr.length; i++) {
                this.params.add(objArr[i]);
            }
            this.mActivity = activity;
            this.introduction = createIntroduction(activity, introtype, this.params);
            if (DEBUG) {
                Log.d(TAG, "init() INTROTYPE type: " + introtype + " params: " + objArr.toString());
            }
        }
    }

    public boolean isShowable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(24747, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (this.introduction != null) {
            return this.introduction.isShowable();
        }
        // Without init2 this throws instead of returning false.
        throw new IllegalStateException("call init first");
    }

    public void show() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(24744, this) == null) {
            if (this.introduction == null) {
                throw new IllegalStateException("call init first");
            }
            // A builder may return null, for example ImageSplashIntroduction without an inflater,
            // so a white FrameLayout is shown instead.
            View view = this.introduction.createView();
            if (view == null) {
                view = createPlaceholderView(this.mActivity);
            }
            // The view replaces the whole activity content.
            this.mActivity.setContentView(view);
            this.mIsShowing = true;
            // Video splashes start preparing playback only after their view is set as content.
            if (this.introduction instanceof VideoSplashView) {
                ((VideoSplashView) this.introduction).preparePlayVideo2();
            }
        }
    }

    public boolean isShowing() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(24745, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.mIsShowing;
    }

    /**
     * Only clears the flag; the content view and the builder are left as they are.
     */
    public void hide() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(24746, this) == null) {
            this.mIsShowing = false;
        }
    }

    /**
     * Returns a builder with the context, a LayoutInflater and the params set; if the switch
     * yields no builder, IntroductionSlipBuilder is used.
     */
    private IntroductionBuilder createIntroduction(Context context, INTROTYPE introtype, ArrayList<Object> arrayList) {
        IntroductionBuilder introductionBuilder;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(24741, this, context, introtype, arrayList);
            if (invokeLLL != null) {
                return (IntroductionBuilder) invokeLLL.objValue;
            }
        }
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Index 1 is read only for the splash types, which use it.
        Object obj = null;
        switch (introtype) {
            case SWIPE:
                introductionBuilder = new IntroductionSlipBuilder();
                break;
            case DYNAMIC:
                introductionBuilder = new IntroductionDynamicBuilder();
                break;
            case VIEWPAGER_DYNAMIC:
                introductionBuilder = new ViewPagerIntroduction();
                break;
            case IMG_SPLASH:
                obj = arrayList.get(1);
                introductionBuilder = new ImageSplashIntroduction(obj);
                break;
            case VIDEO_SPLASH:
                obj = arrayList.get(1);
                introductionBuilder = new VideoSplashView(obj);
                break;
            default:
                introductionBuilder = null;
                break;
        }
        // Covers the default branch, which sets no builder.
        if (introductionBuilder == null) {
            introductionBuilder = new IntroductionSlipBuilder();
        }
        return introductionBuilder.setContext(context).setInflater(layoutInflater).setParams(arrayList);
    }

    private View createPlaceholderView(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(24748, this, context);
            if (invokeL != null) {
                return (View) invokeL.objValue;
            }
        }
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundResource(R.drawable.white_drawable);
        return frameLayout;
    }

    /**
     * Lets the builder detach its view and clears the showing flag; the introduction field itself
     * stays set.
     */
    public void release() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(24749, this) == null) {
            if (this.introduction != null) {
                this.introduction.release();
            }
            this.mIsShowing = false;
        }
    }
}
