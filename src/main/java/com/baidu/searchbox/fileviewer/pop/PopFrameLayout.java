/*
 * Base pop-up view that adds itself to or removes itself from the PopupManager singleton, and
 * gives subclasses an empty dismiss hook. It can also start an animator when it is attached to a
 * window.
 */
package com.baidu.searchbox.fileviewer.pop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * PopWindow的容器，它是所有popwindow展示的基类控件。
 * 其内部管理了{@link PopupManager}的注册和反注册。
 */
public class PopFrameLayout extends FrameLayout {

    public ValueAnimator animator;
    public boolean startOnAttach;

    public PopFrameLayout(Context context) {
        super(context);
    }

    /**
     * 将自身注册到Manager中，相应的，当用户点击返回时，或者主动关闭等行为，需要调用{@link #unregister()}.
     */
    public void register() {
        PopupManager.getInstance().addItem(this);
    }

    /**
     * 从Manager中解除注册
     */
    public void unregister() {
        PopupManager.getInstance().removeItem(this);
    }

    /**
     * 关闭时调用，默认不做处理
     */
    public void dismiss() {
        
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator starts on every attach, but only if startOnAttach is set and an animator
        // has been assigned.
        if (startOnAttach && animator != null) {
            animator.start();
        }
    }
}
