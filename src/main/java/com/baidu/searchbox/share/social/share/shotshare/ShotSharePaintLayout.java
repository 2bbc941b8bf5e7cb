package com.baidu.searchbox.share.social.share.shotshare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.searchbox.share.social.core.util.ShareResourceUtils;

/**
 * 涂鸦画笔选择栏：红、蓝、黑三支笔和橡皮擦，下标 0 到 3。选中项显示 *_selected 图标，其余显示
 * *_unselected 图标。
 */
public class ShotSharePaintLayout extends LinearLayout {

    private static final String[] PAINT_NAMES = {"red_paint", "blue_paint", "black_paint", "erase_paint"};

    /** 画笔选中监听 */
    public interface OnPaintSelectListener {
        void onPaintSelected(int index, View v);
    }

    public int mSelectedIndex;
    public int mLastIndex;
    public OnPaintSelectListener mPaintSelectListener;

    public ShotSharePaintLayout(Context context) {
        this(context, null);
    }

    public ShotSharePaintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < PAINT_NAMES.length; i++) {
            ImageView item = new ImageView(context);
            item.setScaleType(ImageView.ScaleType.CENTER);
            item.setOnClickListener(new PaintLayoutClickListener(this, i));
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            setItemImage(i, i == mSelectedIndex);
        }
    }

    private void setItemImage(int index, boolean selected) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        String name = PAINT_NAMES[index] + (selected ? "_selected" : "_unselected");
        ((ImageView) getChildAt(index)).setImageResource(ShareResourceUtils.getDrawableResId(getContext(), name));
    }

    public void setOnPaintClickListener(OnPaintSelectListener listener) {
        mPaintSelectListener = listener;
    }

    public void refreshLastItem(int index) {
        setItemImage(index, false);
    }

    public void refreshSelectedItem(int index) {
        setItemImage(index, true);
    }
}
