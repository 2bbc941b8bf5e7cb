package com.baidu.searchbox.feed.widget.feedback2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedbackTagModel;
import com.baidu.searchbox.feed.widget.feedback.BasePopup;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The feed's feedback popup window: a subclass builds its content for the anchor view and places
 * it (getGravity, getX, getY); showing and closing play the subclass's animation. Choices go to
 * the popup's selection listener.
 */
public abstract class ArrowPopupView extends PopupWindow implements BasePopup.PopupView {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public static final String TAG = "ArrowPopupView";

    public WeakReference<Context> contextRef;
    public BasePopup.SelectionListener popupListener;
    /** Set in init by popups shown over the home tab bar, whose height is taken off the screen. */
    public boolean hasTabBar;
    public boolean hasHomeTabBar;
    public String source;

    public ArrowPopupView(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    /** Sets up the window before each showing; subclasses add their own settings after this. */
    protected void init() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background lets touches outside the window close it.
        setBackgroundDrawable(new ColorDrawable(0));
        applyWindowStyle(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT);
    }

    /** From KitKat on the popup may reach under a translucent status bar. */
    protected void applyWindowStyle(boolean lessThanKK) {
        setClippingEnabled(lessThanKK);
    }

    public abstract View createContentView(View anchor, LayoutInflater inflater);

    public abstract int getX();

    public abstract int getY();

    public abstract int getGravity();

    /** The animation of the content when it opens (true) or closes (false); null for none. */
    protected abstract Animation createAnimation(boolean opening);

    /** Called as the closing starts; dismiss is true when the window is about to go away. */
    protected void onDismissAnimation(boolean dismiss) {
    }

    public void setSearchMoreText(String text) {
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void setTags(List<FeedbackTagModel> tags) {
    }

    @Override
    public void setActionListener(BasePopup.SelectionListener listener) {
        this.popupListener = listener;
    }

    @Override
    public void showAt(View anchor) {
        Context context = contextRef.get();
        if (anchor == null || context == null || anchor.getWindowToken() == null) {
            return;
        }
        init();
        View content = createContentView(anchor, LayoutInflater.from(context));
        if (content == null) {
            return;
        }
        setContentView(content);
        showAtLocation(anchor, getGravity(), getX(), getY());
        Animation animation = createAnimation(true);
        if (animation != null) {
            content.startAnimation(animation);
        }
    }

    @Override
    public void dismiss() {
        onDismissAnimation(true);
        View content = getContentView();
        Animation animation = isShowing() && content != null ? createAnimation(false) : null;
        if (animation == null) {
            super.dismiss();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                ArrowPopupView.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        content.startAnimation(animation);
    }
}
