/*
 * Abstract base for the panel shown after playback ends. Each constructor adds the view returned
 * by createContentView, and subclasses supply the layout, data binding, and show, hide and
 * state-change hooks. The share-panel choice (default true) and an item click listener are stored
 * here for subclasses to read.
 */
package com.baidu.searchbox.video.videoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 视频播放结束后出现的UI
 */
public abstract class BaseVideoPlayEndUI extends FrameLayout {

    public boolean showSharePanel = true;

    /**
     * Null until setOnItemClickListener is called, so subclasses must check it before use.
     */
    public OnItemClickListener onItemClickListener;

    public BaseVideoPlayEndUI(Context context) {
        super(context);
        initView(context);
    }

    public BaseVideoPlayEndUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseVideoPlayEndUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs inside the superclass constructor, so createContentView executes before subclass field
     * initializers and constructor bodies; it must not depend on subclass fields.
     */
    private void initView(Context context) {
        addView(createContentView(context));
    }

    /**
     * @param showSharePanel 是否展示分享面板
     */
    public void setShowSharePanel(boolean showSharePanel) {
        this.showSharePanel = showSharePanel;
    }

    /**
     * 是否展示分享面板
     */
    protected boolean isShowSharePanel() {
        return showSharePanel;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 监听item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public abstract void setupLayout();

    public abstract void bindData();

    /**
     * 构建布局内容
     */
    protected abstract View createContentView(Context context);

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onStateChanged(int requestCode);

}
