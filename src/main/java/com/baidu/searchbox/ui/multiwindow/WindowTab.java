/*
 * Shows one window's card in the multiwindow tab switcher: a snapshot image with a close button
 * over it, whose child views are looked up in onFinishInflate after inflation from a layout. Taps
 * on the card call onTabSelected, and taps on the close button call onTabClosed, on the single
 * WindowTabListener set through setWindowTabListerner; show plays an entry animation. The switcher
 * passes itself to calculateSwitcherAlpha to fade cards by their distance from its visible center.
 * closeButtonVisibility records the visibility the caller asked for, so that fade can hide the
 * button and later bring it back. Most methods first hand their call to the static $ic interceptor
 * and skip their own body when it returns a non-null result.
 */
package com.baidu.searchbox.ui.multiwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * The tab is its own click listener for both the whole card and the close button, so onClick tells
 * the two apart by comparing the clicked view.
 */
public class WindowTab extends FrameLayout implements View.OnClickListener {
    /**
     * Runtime interceptor used to patch methods; null when unpatched.
     */
    public static Interceptable $ic;

    /**
     * Both views are null until onFinishInflate runs, so every method that touches them needs the
     * tab to have been inflated from the layout first.
     */
    public ImageView snapshotView;
    public ImageView closeButton;

    public boolean closeVisible = false;

    /**
     * The close button's visibility.
     */
    public int closeButtonVisibility = View.VISIBLE;

    /**
     * The tab's offset.
     */
    public int mOffset = 0;

    /**
     * The tab's drawing area's width without decoration.
     */
    public int tabImageWidth;

    /**
     * The tab's drawing area's height without decoration.
     */
    public int tabImageHeight;

    /**
     * The tab listener.
     */
    public WindowTabListener listener;

    /**
     * The WindowTab's listener.
     */
    public static interface WindowTabListener {
        /**
         * When the WindowTab is click, it will be selected.
         * 
         * @param tab
         *            Be selected.
         */
        public void onTabSelected(WindowTab tab);

        /**
         * When WindowTab's close button be clicked, this tab will be closed.
         * 
         * @param tab
         *            Be closed.
         */
        public void onTabClosed(WindowTab tab);

        /**
         * When the show animation end, this method will be called.
         * 
         * @param tab
         *            The show animation of this tab has been ended.
         */
        public void onTabShown(WindowTab tab);
    }

    /**
     * Static accessor that reads the listener field of any given tab.
     */
    public static WindowTabListener getListener(WindowTab tab) {
        return tab.listener;
    }

    /**
     * Returns the image height last passed to setTabImageSize, without the snapshot view's
     * padding; it is 0 before that call.
     */
    public int getmTabImageHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7854, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.tabImageHeight;
    }

    public int getmTabImageWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7855, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.tabImageWidth;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onFinishInflate() {
        Interceptable interceptable = $ic;
        // For a void method, any non-null interceptor result counts as handled, and the normal
        // body is skipped.
        if (interceptable != null && interceptable.invokeV(7858, this) != null) {
            return;
        }
        super.onFinishInflate();
        // The layout must contain both of these ids; if either is missing, findViewById returns
        // null and the next call on it throws.
        this.snapshotView = (ImageView) findViewById(R.id.window_thumb_snapshot);
        this.snapshotView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.closeButton = (ImageView) findViewById(R.id.multiwindow_close);
        // The close button carries its owning tab as its tag, so a handler installed with
        // setCloseButtonListener can get from the clicked button back to the tab.
        this.closeButton.setTag(this);
        // Only night mode swaps the close button image; in day mode the button keeps whatever
        // image the layout gave it.
        if (NgWebViewUtils.isNightMode(getContext())) {
            this.snapshotView.setBackgroundDrawable(getContext().getResources().getDrawable(
                    R.drawable.multiwindow_tab_bg_night));
            this.closeButton.setImageResource(R.drawable.multiwindow_tab_close_night_normal);
        } else {
            this.snapshotView.setBackgroundDrawable(getContext().getResources().getDrawable(
                    R.drawable.multiwindow_tab_bg));
        }
        // Set the click listener
        this.setOnClickListener(this);
        // setCloseButtonListener later replaces this listener, and after that close taps no longer
        // reach onTabClosed through onClick.
        this.closeButton.setOnClickListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7856, this, v) != null) {
            return;
        }
        // A tap on the close button is consumed by that child view, so it arrives here only as the
        // close-button case and never also as a card tap.
        if (v == this) {
            if (this.listener != null) {
                this.listener.onTabSelected(this);
            }
        } else if (v == this.closeButton) {
            if (this.listener != null) {
                this.listener.onTabClosed(this);
            }
        }
    }

    /**
     * Set the size of the drawing area.
     * 
     * @param width
     *            The width of the drawing area.
     * @param height
     *            The height of the drawing area.
     */
    public void setTabImageSize(int width, int height) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Primitive arguments are boxed into an array for the generic interceptor call.
            Object[] os = new Object[3];
            os[0] = width;
            os[1] = height;
            if (interceptable.invokeCommon(7843, this, os) != null) {
                return;
            }
        }
        this.tabImageWidth = width;
        this.tabImageHeight = height;
        // The requested size is the image content area, so the snapshot view's padding is added on
        // each side; for example 200x300 with 10 padding all round gives a 220x320 view.
        ViewGroup.LayoutParams params = this.snapshotView.getLayoutParams();
        if (params == null) {
            // A view that has no layout params yet gets new FrameLayout params; otherwise the
            // existing params object is changed in place.
            this.snapshotView.setLayoutParams(new FrameLayout.LayoutParams(this.tabImageWidth
                    + this.snapshotView.getPaddingLeft() + this.snapshotView.getPaddingRight(),
                    this.tabImageHeight + this.snapshotView.getPaddingTop()
                            + this.snapshotView.getPaddingBottom()));
        } else {
            params.width = this.tabImageWidth + this.snapshotView.getPaddingLeft()
                    + this.snapshotView.getPaddingRight();
            params.height = this.tabImageHeight + this.snapshotView.getPaddingTop()
                    + this.snapshotView.getPaddingBottom();
        }
    }

    /**
     * Set the background of the snapshot image.
     */
    public void setTabImageBg(int resId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(7871, this, resId) != null) {
            return;
        }
        this.snapshotView.setBackgroundResource(resId);
    }

    public int getOffset() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7848, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.mOffset;
    }

    /**
     * The offset is only stored here; nothing in this class reads it apart from getOffset.
     */
    public void setOffset(int offset) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(7866, this, offset) != null) {
            return;
        }
        this.mOffset = offset;
    }

    /**
     * Set the tab's image.
     * 
     * @param bitmap
     *            The image; null or recycled clears it.
     */
    public void setTabImage(Bitmap bitmap) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7870, this, bitmap) != null) {
            return;
        }
        // A recycled bitmap cannot be drawn, so it is treated the same as null and clears the
        // image.
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            this.snapshotView.setImageBitmap(bitmap);
        } else {
            this.snapshotView.setImageDrawable(null);
        }
    }

    /**
     * Set the tab's image.
     *
     * @param drawable
     *            The image; null clears it.
     */
    public void setTabDrawable(Drawable drawable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7868, this, drawable) != null) {
            return;
        }
        if (null != drawable) {
            this.snapshotView.setImageDrawable(drawable);
        } else {
            this.snapshotView.setImageDrawable(null);
        }
    }

    /**
     * Get The tab image's current drawing drawable.
     * 
     * @return The drawable currently drawing on the tab.
     */
    public Drawable getTabImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7851, this);
            if (result != null) {
                return (Drawable) result.objValue;
            }
        }
        // Returns null when no image has been set or the image was cleared.
        return this.snapshotView.getDrawable();
    }

    /**
     * Set the tab's image.
     * 
     * @param resId
     *            The resource id of the image.
     */
    public void setTabImage(int resId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(7869, this, resId) != null) {
            return;
        }
        this.snapshotView.setImageResource(resId);
    }

    /**
     * Set the resource id of the close button's image.
     * 
     * @param resId
     *            The resource id of the image.
     */
    public void setCloseButtonImage(int resId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(7863, this, resId) != null) {
            return;
        }
        this.closeButton.setImageResource(resId);
    }

    /**
     * Set the close button's visibility.
     * 
     * @param visibility
     *            {@link View#VISIBLE},{@link View#INVISIBLE} ,
     *            {@link View#GONE}
     */
    public void setCloseButtonVisibility(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(7865, this, visibility) != null) {
            return;
        }
        // The requested visibility is also recorded, because calculateSwitcherAlpha may hide the
        // button and uses this value to decide whether to show it again.
        this.closeButton.setVisibility(visibility);
        this.closeButtonVisibility = visibility;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[6];
            os[0] = changed;
            os[1] = l;
            os[2] = t;
            os[3] = r;
            os[4] = b;
            if (interceptable.invokeCommon(7859, this, os) != null) {
                return;
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7857, this, canvas) != null) {
            return;
        }
        super.onDraw(canvas);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[3];
            os[0] = widthMeasureSpec;
            os[1] = heightMeasureSpec;
            if (interceptable.invokeCommon(7860, this, os) != null) {
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ImageView getSnapshotView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7850, this);
            if (result != null) {
                return (ImageView) result.objValue;
            }
        }
        return this.snapshotView;
    }

    public ImageView getCloseButton() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7845, this);
            if (result != null) {
                return (ImageView) result.objValue;
            }
        }
        return this.closeButton;
    }

    public void setCloseButtonListener(OnClickListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7864, this, listener) != null) {
            return;
        }
        // The null check covers a tab that has not been inflated, whose close button was never
        // looked up.
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(listener);
        }
    }

    public void show() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7874, this) != null) {
            return;
        }
        // The animation listener is attached only if a tab listener is already set when show is
        // called, so a tab given its listener later gets no callback for this animation.
        Animation showAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.multiwindow_tab_show);
        if (this.listener != null) {
            showAnim.setAnimationListener(new TabShowAnimationListener(this));
        }
        this.startAnimation(showAnim);
        // The tab is made visible right after the animation starts, so it appears as the animation
        // runs instead of staying hidden.
        this.setVisibility(View.VISIBLE);
    }

    public float calculateSwitcherAlpha(TabSwitcher tabSwitcher) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(7842, this, tabSwitcher);
            if (result != null) {
                return result.floatValue;
            }
        }
        // The switcher's visible center is its scroll offset plus half its width, in the same
        // coordinates as this tab's left and right edges.
        int tabXCenter = (tabSwitcher.getScrollX() + tabSwitcher.getWidth() / 2);
        int alphaWidth = this.getWidth();
        int positionToSwithcer = Math.abs(tabXCenter - ((this.getRight() + this.getLeft()) / 2));
        // Alpha falls by 0.9 for each full tab width of distance; for example, switcher center 500
        // and tab from 600 to 1000 gives distance 300 and width 400, so alpha is 1 - 0.75 * 0.9 =
        // 0.325.
        float alpha = 1.0f - ((float) positionToSwithcer / (float) alphaWidth) * 0.9f;
        // Once the tab is more than one width away from the center, alpha is clamped at 0.1 and
        // the close button is hidden; for example, distance 500 with width 400 gives -0.125, which
        // becomes 0.1.
        if (alpha < 0.1f) {
            alpha = 0.1f;
            this.closeButton.setVisibility(View.INVISIBLE);
        } else {
            // The button is shown again only if the caller asked for it to be visible, so a button
            // hidden through setCloseButtonVisibility stays hidden.
            if (this.closeButtonVisibility == View.VISIBLE && this.closeButton.getVisibility() != View.VISIBLE) {
                this.closeButton.setVisibility(View.VISIBLE);
            }
        }

        return alpha;
    }

    public void setCloseButtonAlpha(float alpha) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[2];
            os[0] = alpha;
            if (interceptable.invokeCommon(7862, this, os) != null) {
                return;
            }
        }
        // Scales alpha from 0..1 to the 0..255 integer range; for example, 0.325 becomes 82. A
        // button the caller asked to hide keeps its alpha unchanged.
        if (this.closeButtonVisibility == View.VISIBLE)
            this.closeButton.setAlpha((int) (255 * alpha));
    }

    public void setWindowTabListerner(WindowTabListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7873, this, listener) != null) {
            return;
        }
        // A single listener is kept, and a new one replaces the old; null stops both the click
        // callbacks and the show-animation callback.
        this.listener = listener;
    }

    /**
     * The child views are looked up only in onFinishInflate, which runs after inflation from XML,
     * so a tab built directly with one of these constructors has no snapshot view or close button.
     */
    public WindowTab(Context context) {
        super(context);
    }

    public WindowTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowTab(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

}
