package com.baidu.searchbox.feed.widget.dropdown;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.widget.menu.DropdownItem;
import com.baidu.searchbox.feed.widget.menu.PopupController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A popup list shown beside an anchor view. Subclasses build its view and place it (getX, getY,
 * getGravity) and give its open and close animations. dismiss plays the close animation and
 * closes the window when it ends (DismissRunnable); a touch outside closes it at once, and the
 * window's dismiss listener (DismissListener) clears the dismissing state.
 */
public abstract class BasePopupWindow implements PopupController.Popup {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public static final String TAG = "BasePopupWindow";

    public WeakReference<Context> contextRef;
    public ArrayList<DropdownItem> items;
    /** When set, the home tab bar's height is kept free below the anchor. */
    public boolean hasHomeTabBar;
    public PopupWindow popupWindow;
    public View contentView;
    public boolean dismissing;

    public BasePopupWindow(Context context) {
        this.contextRef = new WeakReference<>(context);
        init();
    }

    protected void init() {
    }

    @Override
    public void setItems(ArrayList<DropdownItem> items) {
        this.items = items;
    }

    public abstract View createView(View anchor, LayoutInflater inflater);

    public abstract int getX();

    public abstract int getY();

    public abstract int getGravity();

    /** The animation for opening (open) or closing the popup, or null for none. */
    protected abstract Animation createAnimation(boolean open);

    @Override
    public void show(View anchor) {
        Context context = contextRef.get();
        if (context == null || anchor == null || isShowing()) {
            return;
        }
        contentView = createView(anchor, LayoutInflater.from(context));
        if (contentView == null) {
            return;
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new DismissListener(this));
        popupWindow.showAtLocation(anchor, getGravity(), getX(), getY());
        Animation open = createAnimation(true);
        if (open != null) {
            contentView.startAnimation(open);
        }
    }

    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        dismissing = true;
        Animation close = createAnimation(false);
        if (close == null) {
            handleDismiss(this);
        } else {
            contentView.startAnimation(close);
            contentView.postDelayed(new DismissRunnable(this), close.getDuration());
        }
    }

    @Override
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public static boolean isDismissing(BasePopupWindow popup) {
        return popup.dismissing;
    }

    public static void setDismissing(BasePopupWindow popup, boolean dismissing) {
        popup.dismissing = dismissing;
    }

    /** Closes the window now, after the close animation. */
    public static void handleDismiss(BasePopupWindow popup) {
        if (popup.popupWindow != null && popup.popupWindow.isShowing()) {
            popup.popupWindow.dismiss();
        }
    }
}
