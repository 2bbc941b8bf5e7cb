package com.baidu.searchbox.lockscreen.template;

import android.view.View;

import com.baidu.searchbox.lockscreen.LockScreenPageCallback;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.template.listener.ChildViewClickListener;

/**
 * A lock-screen card page: it binds one card, hands child clicks on and plays its dismiss
 * animation.
 */
public interface AnimationHolder {

    /** Told when the dismiss animation starts and ends. */
    interface AnimationCallback {
        void onAnimationStart();

        void onAnimationEnd();
    }

    void setOnChildViewClickListener(ChildViewClickListener l);

    LockScreenCard getLockScreenModel();

    void bindData(LockScreenCard card);

    void setViewClickable(boolean clickable);

    View getView();

    void setScreenViewListener(LockScreenPageCallback screenViewListener);

    void startDismissAnimation(AnimationCallback callback);
}
