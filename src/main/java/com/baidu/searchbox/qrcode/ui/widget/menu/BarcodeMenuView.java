/*
 * Shows the barcode menu as a rotatable popup panel. init places a fixed-width ListView inside
 * this RotateLayout, backs it with a BarcodeMenuAdapter and gives the panel its popup background.
 * Callers set the angle with setRotateDegree and the items with layoutMenu; onLayout later reads
 * that angle from the list's layout params and trims the list by padding on one side. Taps flow
 * from the ListView to onItemClick, which passes them to the tapped item's own listener. Each
 * method first lets the $ic hook take over.
 */
package com.baidu.searchbox.qrcode.ui.widget.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.searchbox.qrcode.ui.FragmentView;
import com.baidu.searchbox.qrcode.ui.widget.RotateLayout;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class BarcodeMenuView extends RotateLayout implements AdapterView.OnItemClickListener, BdMenu.OnMenuSetChangedListener {
    // Hotfix hook; when set, it may handle a call instead of the code below.
    public static Interceptable $ic;

    public static final boolean DEBUG = FragmentView.GLOBAL_DEBUG;
    public ListView mListView;
    public BarcodeMenuAdapter mAdapter;
    public boolean layoutStale = false;

    /**
     * Pixel amount trimmed from the list in onLayout; it is 0 until init sets it to 6dp.
     */
    public int padding = 0;

    public BarcodeMenuView(Context context) {
        super(context);
        // Every constructor ends in init, so the list and adapter exist before any other method
        // runs.
        init();
    }

    public BarcodeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("NewApi")
    public BarcodeMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(40106, this) != null) {
            return;
        }
        // The menu width comes from a dimension resource, and the height wraps the rows.
        int width = getContext().getResources().getDimensionPixelSize(
                ResUtils.getDimenResId(getContext(), "barcode_menu_item_width"));

        mListView = new ListView(getContext());
        addView(mListView, new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        mAdapter = new BarcodeMenuAdapter(getContext());

        this.setBackgroundResource(ResUtils.getDrawableResId(getContext(),
                "barcode_popupmenu_background"));
        // Lets content draw into the background's padding area instead of being clipped at it.
        this.setClipToPadding(false);

        mListView.setFocusable(true);
        mListView.setFocusableInTouchMode(true);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // A BitmapDrawable with no bitmap draws nothing, so pressed rows show no selector
        // highlight.
        mListView.setSelector(new BitmapDrawable());

        // Example: at display density 2.0 this is 12 px.
        padding = DisplayUtils.dip2px(getContext(), 6f);
    }

    public void layoutMenu(List list) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40107, this, list) != null) {
            return;
        }
        // The adapter notifies the list, which redraws its rows.
        mAdapter.layoutMenu(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = parent;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            if (interceptable.invokeCommon(40108, this, args) != null) {
                return;
            }
        }
        // getItem returns null for a bad position, and an item without a listener ignores the tap.
        if (mAdapter != null) {
            BdMenuItem item = (BdMenuItem) mAdapter.getItem(position);
            if (item != null && item.mOnClickListener != null)
                item.mOnClickListener.onClick(view, item);
        }
    }

    @Override
    public void onMenuItemUpdated(BdMenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40110, this, item) != null) {
            return;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = changed;
            args[1] = l;
            args[2] = t;
            args[3] = r;
            args[4] = b;
            if (interceptable.invokeCommon(40109, this, args) != null) {
                return;
            }
        }
        // The parent lays out first; the list is then placed again inside the rotated rect.
        super.onLayout(changed, l, t, r, b);

        if (mListView != null) {
            Rect rect = getViewRectRotated();
            LayoutParams lp = (LayoutParams) mListView.getLayoutParams();
            int angle = lp.angle;
            // Leave room for the background on the side the menu is rotated toward.
            if (angle == 90) {
                mListView.layout(rect.left, rect.top, rect.right - padding, rect.bottom);
            } else if (angle == -90) {
                mListView.layout(rect.left + padding, rect.top, rect.right, rect.bottom);
            }
        }
    }

    @Override
    public void onMenuSetChanged() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(40111, this) != null) {
            return;
        }
        layoutStale = false;
    }

    public void setRotateDegree(int degree) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(40114, this, degree) != null) {
            return;
        }
        // Only stores the angle, which takes effect at the next layout pass when onLayout reads
        // lp.angle; init must have run, since mListView's params are read here.
        LayoutParams lp = (LayoutParams) mListView.getLayoutParams();
        lp.angle = degree;
    }
}
