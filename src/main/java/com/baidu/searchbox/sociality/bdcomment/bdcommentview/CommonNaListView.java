/*
 * Extends ListView with programmatic scrolling, flinging, fling stopping and velocity reading, all
 * done by reaching AbsListView's private members through reflection. A static block looks up the
 * mFlingRunnable field, its start(int) method and trackMotionScroll(int,int) once per class load.
 * The methods check these handles and skip or log when a lookup failed. setOnScrollListener only
 * stores the listener, while init installs CommonNaListScrollListener as ListView's real scroll
 * listener. Static accessors expose the stored listeners and the protected vertical-scroll
 * measures outside the class.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.OverScroller;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CommonNaListView extends ListView {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = CommonNaListView.class.getSimpleName();
    public static Field flingRunnableField = null;
    public static Method flingStartMethod = null;
    public static Method trackMotionScrollMethod = null;
    /**
     * Per-instance fling driver with its own OverScroller, created in the constructor before init
     * runs.
     */
    public FlingRunnable flingTask;
    /**
     * Platform fling runnable, created on the first flingY2 call and reused for later ones.
     */
    public Object flingRunnable;
    public AbsListView.OnScrollListener scrollListener;
    public ScrollEventListener scrollEventListener;

    static {
        try {
            flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
            flingRunnableField.setAccessible(true);
            flingStartMethod = flingRunnableField.getType().getDeclaredMethod("start", Integer.TYPE);
            flingStartMethod.setAccessible(true);
            trackMotionScrollMethod = AbsListView.class.getDeclaredMethod("trackMotionScroll", Integer.TYPE, Integer.TYPE);
            trackMotionScrollMethod.setAccessible(true);
        } catch (Exception e) {
            flingStartMethod = null;
            flingRunnableField = null;
        }
    }

    public static AbsListView.OnScrollListener getScrollListener(CommonNaListView view) {
        return view.scrollListener;
    }

    public static ScrollEventListener getScrollEventListener(CommonNaListView view) {
        return view.scrollEventListener;
    }

    /**
     * The computeVertical* methods are protected in View; these static wrappers let other classes
     * read the offset, range and extent.
     */
    public static int getVerticalScrollOffset(CommonNaListView view) {
        return view.computeVerticalScrollOffset();
    }

    public static int getVerticalScrollRange(CommonNaListView view) {
        return view.computeVerticalScrollRange();
    }

    public static int getVerticalScrollExtent(CommonNaListView view) {
        return view.computeVerticalScrollExtent();
    }

    public CommonNaListView(Context context) {
        this(context, null);
    }

    public CommonNaListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNaListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.flingTask = new FlingRunnable();
        init();
    }

    @Override
    public void scrollListBy(int y) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(46660, this, y) == null) {
            // From KITKAT on, ListView has a public scrollListBy. Below that, the private
            // trackMotionScroll is called by reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                super.scrollListBy(y);
            } else {
                scrollByReflect(this, y);
            }
        }
    }

    private void scrollByReflect(Object scrollView, int y) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(46641, this, scrollView, y) == null) {
            if (trackMotionScrollMethod != null) {
                try {
                    // Negates y for both arguments, as the platform scrollListBy does: y = 30
                    // passes -30 twice and scrolls the list 30 pixels further down.
                    trackMotionScrollMethod.invoke(scrollView, Integer.valueOf(-y), Integer.valueOf(-y));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void flingY2(int velocityY) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(46658, this, velocityY) == null) {
            if (flingStartMethod != null) {
                try {
                    // The runnable is built once through its first declared constructor, with this
                    // list as the outer instance. It is then written into mFlingRunnable, so
                    // start() and later reads of that field in getCurrScrollVelocity and
                    // stopScroll2 all see the same object.
                    if (this.flingRunnable == null) {
                        Constructor[] sections = Class.forName("android.widget.AbsListView$FlingRunnable").getDeclaredConstructors();
                        sections[0].setAccessible(true);
                        if (sections.length > 0) {
                            this.flingRunnable = sections[0].newInstance(this);
                        }
                    }
                    flingRunnableField.set(this, this.flingRunnable);
                    flingStartMethod.invoke(this.flingRunnable, Integer.valueOf(velocityY));
                } catch (Exception rte) {
                    Log.d(TAG, "###method: flingY()###", new Throwable(rte));
                }
            } else {
                Log.d(TAG, "reflect start method in ListView wrong!!!");
            }
        }
    }

    /**
     * Overridden to store the listener only. Calling super here would replace the listener that
     * init installed.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46662, this, l) == null) {
            this.scrollListener = l;
        }
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46653, this) == null) {
            super.setOnScrollListener(new CommonNaListScrollListener(this));
        }
    }

    public void setOnScrollEvent(ScrollEventListener scrollEventListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46661, this, scrollEventListener) == null) {
            this.scrollEventListener = scrollEventListener;
        }
    }

    /**
     * Works on whatever AbsListView is passed in and looks up the field on every call. endFling is
     * invoked only when a fling runnable exists.
     */
    public void stopScroll2(AbsListView absListView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46632, this, absListView) == null) {
            try {
                Field sections = AbsListView.class.getDeclaredField("mFlingRunnable");
                sections.setAccessible(true);
                Object flingRun = sections.get(absListView);
                if (flingRun != null) {
                    Method stopMethod = Class.forName("android.widget.AbsListView$FlingRunnable").getDeclaredMethod("endFling", new Class[0]);
                    stopMethod.setAccessible(true);
                    stopMethod.invoke(flingRun, new Object[0]);
                }
            } catch (Exception rte) {
                Log.d(TAG, "###method: stopScroll()###", new Throwable(rte));
            }
        }
    }

    public float getCurrScrollVelocity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(46646, this)) != null) {
            return invokeV.floatValue;
        }
        // Follows mFlingRunnable, then mScroller, then mScrollerY, then mCurrVelocity. Having no
        // fling runnable returns 0. A missing field, a null link or a null handle falls into the
        // catch and also returns 0.
        try {
            Object flingRun = flingRunnableField.get(this);
            if (flingRun != null) {
                Field scroller = flingRun.getClass().getDeclaredField("mScroller");
                scroller.setAccessible(true);
                Object Scro = scroller.get(flingRun);
                Field scrollerY = Scro.getClass().getDeclaredField("mScrollerY");
                scrollerY.setAccessible(true);
                Object ScrY = scrollerY.get(Scro);
                Field currVelocity = ScrY.getClass().getDeclaredField("mCurrVelocity");
                currVelocity.setAccessible(true);
                return ((Float) currVelocity.get(ScrY)).floatValue();
            }
        } catch (Exception e) {
            Log.d(TAG, "exception", new Throwable(e));
        }
        return 0.0f;
    }

    public interface ScrollEventListener {
        void onScrollEnd(int i);

        void onScrollStart(int i);

        void onScrolled(int i, int i2, int i3);
    }

    /**
     * Drives a fling step by step: each run advances the OverScroller, scrolls the list by the
     * change since the last step, and reposts itself until the scroller finishes.
     */
    private class FlingRunnable implements Runnable {
        public static Interceptable $ic;
        public final OverScroller mScroller;
        public int lastY;

        private FlingRunnable() {
            this.mScroller = new OverScroller(CommonNaListView.this.getContext());
        }

        @Override // java.lang.Runnable
        public void run() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(46623, this) == null) {
                boolean finished;
                // With no children there is nothing to scroll, so the fling stops at once.
                if (CommonNaListView.this.getChildCount() == 0) {
                    stopFling();
                    return;
                }
                // computeScrollOffset returns false once the animation has ended; either that or
                // isFinished ends the loop.
                if (!this.mScroller.computeScrollOffset() || this.mScroller.isFinished()) {
                    finished = true;
                } else {
                    finished = false;
                }
                int y = this.mScroller.getCurrY();
                // Example: with lastY 100 and current Y 140, delta is 40 and the list scrolls 40
                // pixels this step.
                int delta = y - this.lastY;
                if (!finished) {
                    this.lastY = y;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        CommonNaListView.this.scrollListBy(delta);
                    }
                    // Reposting runs one step per message until the scroller reports it is
                    // finished.
                    CommonNaListView.this.post(this);
                    return;
                }
                stopFling();
            }
        }

        public void stopFling() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(46622, this) == null) {
                // Pending callbacks are removed before the abort, so no queued run scrolls again
                // after the stop.
                CommonNaListView.this.removeCallbacks(this);
                this.mScroller.abortAnimation();
            }
        }
    }
}
