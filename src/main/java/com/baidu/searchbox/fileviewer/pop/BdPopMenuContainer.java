/*
 * Pop-up container that holds one content view at a time and stays invisible while empty.
 * setContentView releases and removes any existing children before adding the new view and showing
 * itself. clearContent and dismiss release the children and hide again. A touch down on the
 * container unregisters it from PopupManager.
 */
package com.baidu.searchbox.fileviewer.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 菜单的弹出容器控件，管理菜单内容的展示和回收
 */
public class BdPopMenuContainer extends PopFrameLayout {

    public BdPopMenuContainer(Context context) {
        this(context, null);
    }

    public BdPopMenuContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BdPopMenuContainer(Context context, AttributeSet attrs,
            int defStyleAttr) {
        // Every constructor ends here. attrs and defStyleAttr are not passed on, since the
        // superclass has only a Context constructor.
        super(context);
        setClickable(true);
        setVisibility(View.INVISIBLE);
    }

    public void setContentView(View view, FrameLayout.LayoutParams params) {
        if (params == null) {
            // 默认居中放置
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
        }

        // 替换前先释放并移除已有内容
        if (getChildCount() != 0) {
            releaseChildren();
            removeAllViews();
        }

        // The drawing cache is enabled only for PopItemView children, and releaseChildren destroys
        // it only for those same views.
        if (view instanceof PopItemView) {
            // 启用目标view的drawingCache
            view.setDrawingCacheEnabled(true);
        }

        addView(view, params);
        setVisibility(View.VISIBLE);
    }

    public boolean clearContent() {
        boolean released = false;
        if (getChildCount() > 0) {
            releaseChildren();
            removeAllViews();
            setVisibility(View.INVISIBLE);
            released = true;
        }
        // Returns true only if there was content to remove, so a caller can tell whether anything
        // was actually dismissed.
        return released;
    }

    private void releaseChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PopItemView) {
                ((PopItemView) getChildAt(i)).release();
                getChildAt(i).destroyDrawingCache();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        clearContent();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only DOWN events that reach the container itself, and were not taken by a child,
                // remove it from the manager.
                unregister();
                break;
        }
        return super.onTouchEvent(event);
    }
}
