/*
 * A RecyclerView that exposes its current fling velocity by reaching through private framework
 * fields, and holds a RecyclerScrollCallback set through setOnScrollEvent. init runs from every
 * constructor and walks once from the view flinger to the vertical scroller part. It caches that
 * object and its velocity field, and getCurrScrollVelocity reads through the cache. init also
 * registers an internal scroll listener, and the stored callback is read back through
 * getScrollEventListener.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.reflect.Field;

public class CommonNaRecyclerView extends RecyclerView {
    public static Interceptable $ic;
    /**
     * Vertical part of the flinger's scroller, captured at construction; null if the reflective
     * walk failed.
     */
    public Object scrollerObject;
    public Field currVelocityField;
    public RecyclerScrollCallback scrollEventListener;

    public interface RecyclerScrollCallback {
        void onScrollStart(int i);

        void onScrolled(int i, int i2, int i3);
    }

    public static RecyclerScrollCallback getScrollEventListener(CommonNaRecyclerView view) {
        return view.scrollEventListener;
    }

    public static float getScrollVelocity(CommonNaRecyclerView view) {
        return view.getCurrScrollVelocity();
    }

    public CommonNaRecyclerView(Context context) {
        super(context);
        init();
    }

    public CommonNaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonNaRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46676, this) == null) {
            try {
                // The chain runs mViewFlinger, its mScroller, that scroller's inner mScroller,
                // then mScrollerY. Any missing field ends the walk, leaves the velocity field
                // unset, and is only logged.
                Field sections = RecyclerView.class.getDeclaredField("mViewFlinger");
                sections.setAccessible(true);
                Object relyFlinger = sections.get(this);
                Field viewFlingerField = relyFlinger.getClass().getDeclaredField("mScroller");
                viewFlingerField.setAccessible(true);
                Object overScroller = viewFlingerField.get(relyFlinger);
                Field scrollerField = overScroller.getClass().getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                Object scorllerOver = scrollerField.get(overScroller);
                Field scrollerYField = scorllerOver.getClass().getDeclaredField("mScrollerY");
                scrollerYField.setAccessible(true);
                this.scrollerObject = scrollerYField.get(scorllerOver);
                this.currVelocityField = this.scrollerObject.getClass().getDeclaredField("mCurrVelocity");
                this.currVelocityField.setAccessible(true);
            } catch (Exception e) {
                Log.d("jdoe", "exception: " + new Throwable(e));
            }
            // Registered whether or not the reflection above succeeded.
            addOnScrollListener(new CommonNaRecyclerViewScrollListener(this));
        }
    }

    /**
     * Returns 0 when the cache was not built or the read fails. Otherwise it returns the live
     * value, because the field is read again on each call.
     */
    private float getCurrScrollVelocity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (!(interceptable == null || (invokeV = interceptable.invokeV(46674, this)) == null)) {
            return invokeV.floatValue;
        }
        if (this.scrollerObject != null && this.currVelocityField != null) {
            try {
                return ((Float) this.currVelocityField.get(this.scrollerObject)).floatValue();
            } catch (Exception e) {
                Log.d("jdoe", "exception: " + new Throwable(e));
                return 0.0f;
            }
        }
        return 0.0f;
    }

    public void setOnScrollEvent(RecyclerScrollCallback scrollEventListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46677, this, scrollEventListener) == null) {
            this.scrollEventListener = scrollEventListener;
        }
    }
}
