/*
 * Holds the card state a template can share by composition: the context, the bound card and the
 * child click listener. onClick reaches the listener only once one is set.
 */
package com.baidu.searchbox.lockscreen.template;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.template.listener.ChildViewClickListener;

/**
 * Shared card logic of the lock-screen templates: keeps the bound card and hands clicks to the
 * child click listener.
 */
public class LockScreenDelegate {
    public Context context;
    public LockScreenCard card;
    public ChildViewClickListener childViewClickListener;

    public LockScreenDelegate(Context context) {
        this.context = context;
    }

    /**
     * Replaces the context given to the constructor.
     */
    public void initialize(Context context) {
        this.context = context;
    }

    public void onClick(View v) {
        // Clicks that come before a listener is set, or after it is set to null, are dropped.
        if (childViewClickListener != null) {
            childViewClickListener.onClick(v);
        }
    }

    public void setOnChildViewClickListener(ChildViewClickListener l) {
        childViewClickListener = l;
    }

    /**
     * Null until bindData has run.
     */
    public LockScreenCard getLockScreenModel() {
        return card;
    }

    /**
     * Only keeps the reference; nothing is drawn here, so a template must update its own views.
     */
    public void bindData(LockScreenCard card) {
        this.card = card;
    }
}
