package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;

/**
 * The album's category chooser: a grid of categories (PagerTabItem) over the album. A tap closes it,
 * reports the picked item with its group of four to the selection listener, and then tells the
 * change listener the new current category.
 */
public class PictureCategoryView extends FrameLayout {
    public interface OnCategorySelectedListener {
        void onCategorySelected(PagerTabItem tabItem, int index, int fromIndex, int toIndex);
    }

    public interface OnCategoryChangeListener {
        void onCategoryChanged(int category);
    }

    public final GridView gridView;
    private int currentCategory;
    private OnCategorySelectedListener itemSelectListener;
    private OnCategoryChangeListener categoryListener;

    public PictureCategoryView(Context context) {
        this(context, null);
    }

    public PictureCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setOnItemClickListener(new PictureCategoryItemClickListener(this));
        addView(gridView);
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        itemSelectListener = listener;
    }

    public void setOnCategoryChangeListener(OnCategoryChangeListener listener) {
        categoryListener = listener;
    }

    /** Fades the chooser out; it turns invisible when the fade ends. */
    public void dismiss() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(200L);
        fadeOut.setAnimationListener(new PictureCategoryAnimationListener(this, true, this));
        startAnimation(fadeOut);
    }

    public static void selectItemOf(PictureCategoryView view, AdapterView<?> adapterView, int index) {
        view.currentCategory = index;
        view.post(new PictureCategoryScrollToItemRunnable(view, adapterView, index));
        view.postDelayed(new PictureCategoryDelayedRunnable(view), 200L);
    }

    public static int getCurrentCategoryOf(PictureCategoryView view) {
        return view.currentCategory;
    }

    public static OnCategorySelectedListener getItemSelectListenerOf(PictureCategoryView view) {
        return view.itemSelectListener;
    }

    public static OnCategoryChangeListener getCategoryListenerOf(PictureCategoryView view) {
        return view.categoryListener;
    }
}
