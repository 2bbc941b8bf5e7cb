/*
 * Comment list view that reaches into AbsListView's private fling machinery by reflection, so its
 * owner can start a fling, stop it and read its speed. It gives the platform scroll-listener slot
 * to a ListViewScrollForwarder and keeps any listener set later in scrollListener2. The forwarder
 * reads that listener, plus the ScrollEventListener and the scroll metrics, through the static
 * accessors at the end. The reflective handles are resolved once in the static block. If that
 * fails, both stay null, flingY2 does nothing and getCurrScrollVelocity returns 0.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MultiViewListView extends CommentListView {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public static Field flingRunnableField = null;
    public static Method flingStartMethod = null;

    // Reflective access to AbsListView's private fling runnable and its start(int) method.
    static {
        try {
            flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
            flingRunnableField.setAccessible(true);
            flingStartMethod = flingRunnableField.getType().getDeclaredMethod("start", int.class);
            flingStartMethod.setAccessible(true);
        } catch (Exception e) {
            // Both handles are cleared together, because the field may already be set when the
            // later method lookup fails.
            flingStartMethod = null;
            flingRunnableField = null;
        }
    }

    public com.baidu.searchbox.sociality.bdcomment.mutilview.ScrollEventListener scrollEventListener;
    /**
     * Holds the listener given to setOnScrollListener. It is kept here rather than passed to
     * AbsListView, whose slot keeps the forwarder.
     */
    public AbsListView.OnScrollListener scrollListener2;
    /**
     * Created on the first fling and reused afterwards, so every flingY2 installs the same
     * runnable instance.
     */
    public Object flingRunnable;

    public MultiViewListView(Context context) {
        this(context, null);
    }

    public MultiViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Starts a vertical fling at the given velocity. It installs a FlingRunnable into
     * mFlingRunnable and calls its start(int). Any reflective failure is swallowed, printed only
     * in debug builds, and leaves the list unscrolled.
     */
    @Override
    public void flingY2(int velocity) {
        if (flingStartMethod != null) {
            try {
                if (flingRunnable == null) {
                    Class<?> flingRunnableClass = Class.forName("android.widget.AbsListView$FlingRunnable");
                    Constructor[] constructors = flingRunnableClass.getDeclaredConstructors();
                    constructors[0].setAccessible(true);
                    if (constructors.length > 0) {
                        // The first declared constructor is called with this list as its only
                        // argument.
                        flingRunnable = constructors[0].newInstance(this);
                    }
                }
                // The runnable is stored in the list's own field before start(), because
                // getCurrScrollVelocity and stopScroll2 find the fling through that field.
                flingRunnableField.set(this, flingRunnable);
                flingStartMethod.invoke(flingRunnable, velocity);
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Ends a running fling on the given view by calling FlingRunnable.endFling. When
     * mFlingRunnable is null there is nothing to end. Failures are logged only in debug builds.
     */
    @Override
    public void stopScroll2(AbsListView view) {
        try {
            Class<?> absListClass = AbsListView.class;
            // The field is looked up again instead of using the static handle, so stopping still
            // works when the static lookup failed.
            Field flingRunnableField = absListClass.getDeclaredField("mFlingRunnable");
            flingRunnableField.setAccessible(true);
            final Object object = flingRunnableField.get(view);
            if (object != null) {
                Class<?> absFlingClass = Class.forName("android.widget.AbsListView$FlingRunnable");
                Method endFlingMethod = absFlingClass.getDeclaredMethod("endFling");
                endFlingMethod.setAccessible(true);
                endFlingMethod.invoke(object);
            }
        } catch (Exception e) {
            if (DEBUG) {
                Log.i(TAG, e.toString());
            }
        }
    }

    private void init() {
        // This calls super directly because the override below only stores the listener. The
        // forwarder therefore remains the platform listener for the life of the view.
        super.setOnScrollListener(new ListViewScrollForwarder(this));
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener2 = scrollListener;
    }

    public void setListViewScrollEvent(com.baidu.searchbox.sociality.bdcomment.mutilview.ScrollEventListener listViewScrollEvent) {
        this.scrollEventListener = listViewScrollEvent;
    }

    /**
     * Follows mFlingRunnable, then mScroller, then mScrollerY, then mCurrVelocity to read the
     * current fling speed. It returns 0 when no runnable is installed or when any step fails. A
     * null static field handle counts as a failure.
     */
    @Override
    public float getCurrScrollVelocity() {
        float velocity = 0;
        try {
            Object flingRunnable = flingRunnableField.get(this);
            if (flingRunnable != null) {
                Field mScroller = flingRunnable.getClass().getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                Object scroller = mScroller.get(flingRunnable);
                Field mScrollerY = scroller.getClass().getDeclaredField("mScrollerY");
                mScrollerY.setAccessible(true);
                Object overScroller = mScrollerY.get(scroller);
                Field mCurrVelocity = overScroller.getClass().getDeclaredField("mCurrVelocity");
                mCurrVelocity.setAccessible(true);
                velocity = (Float) mCurrVelocity.get(overScroller);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return velocity;
    }

    /**
     * On KitKat and later, scrolls the list by offset pixels relative to where it is. Earlier
     * versions instead place item 0 with its top offset pixels below the list's top. That is an
     * absolute placement, not a relative scroll.
     */
    public static void scrollListByOffset(ListView listView, int offset) {
        if (APIUtils.hasKitKat()) {
            listView.scrollListBy(offset);
        } else {
            listView.setSelectionFromTop(0, offset);
        }
    }

    /**
     * The accessors below give ListViewScrollForwarder the two listeners, and the protected
     * computeVerticalScroll values, of a given list.
     */
    public static AbsListView.OnScrollListener getScrollListener(MultiViewListView listView) {
        return listView.scrollListener2;
    }

    public static com.baidu.searchbox.sociality.bdcomment.mutilview.ScrollEventListener getScrollEventListener(MultiViewListView listView) {
        return listView.scrollEventListener;
    }

    public static int getScrollOffset(MultiViewListView listView) {
        return listView.computeVerticalScrollOffset();
    }

    public static int getScrollRange(MultiViewListView listView) {
        return listView.computeVerticalScrollRange();
    }

    public static int getScrollExtent(MultiViewListView listView) {
        return listView.computeVerticalScrollExtent();
    }
}
