package com.baidu.android.ext.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Builds a toast from a text and shows it in one of the toast styles. An activity context shows the
 * toast inside the activity's window (ToastUtils); any other context shows it as a window toast
 * (SingleToast). Durations are in seconds.
 */
public final class ToastBuilder {
    /** Called when the user taps the clickable part of a toast. */
    public interface ToastClickCallback {
        void onToastClick();
    }

    private static final int DEFAULT_DURATION = 2;
    private static final int LONG_DURATION = 3;
    private static final int TEXT_SIZE = 14;

    private final Context mContext;
    private final CharSequence mText;
    private int mDuration = DEFAULT_DURATION;
    private CharSequence mButtonText;
    private Uri mIconUri;
    private Drawable mLeftIcon;
    private ToastClickCallback mCallback;

    private ToastBuilder(Context context, CharSequence text) {
        mContext = context;
        mText = text;
    }

    public static ToastBuilder makeText(Context context, CharSequence text) {
        return new ToastBuilder(context, text);
    }

    public static ToastBuilder makeText(Context context, int resId) {
        return new ToastBuilder(context, context.getText(resId));
    }

    public static void showToast(Context context, int resId) {
        makeText(context, resId).show();
    }

    /** Dismisses whichever toast is showing, in either style. */
    public static void cancel() {
        SingleToast.cancel();
        ToastUtils.cancel();
    }

    public ToastBuilder setDuration(int seconds) {
        mDuration = seconds;
        return this;
    }

    /** The second text of a clickable toast: its button or link label. */
    public ToastBuilder setButtonText(CharSequence text) {
        mButtonText = text;
        return this;
    }

    public ToastBuilder setAction(CharSequence text) {
        return setButtonText(text);
    }

    public ToastBuilder setSubtitle(CharSequence text) {
        return setButtonText(text);
    }

    /** An animated icon shown on the left of a clickable toast. */
    public ToastBuilder setIcon(Uri uri) {
        mIconUri = uri;
        return this;
    }

    public ToastBuilder setLeftIcon(int resId) {
        mLeftIcon = mContext.getResources().getDrawable(resId);
        return this;
    }

    public ToastBuilder setClickCallback(ToastClickCallback callback) {
        mCallback = callback;
        return this;
    }

    public ToastBuilder setToastCallback(ToastClickCallback callback) {
        return setClickCallback(callback);
    }

    public ToastBuilder setClickListener(ToastClickCallback callback) {
        return setClickCallback(callback);
    }

    private Activity activity() {
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            return (Activity) mContext;
        }
        return null;
    }

    /**
     * Shows a plain centred toast; with a button text and a click callback set, it shows the toast
     * with a button on its right instead.
     */
    public void show() {
        Activity activity = activity();
        if (mButtonText != null && mCallback != null) {
            if (activity != null) {
                ToastUtils.showRightButtonToast(activity, mText, TEXT_SIZE, mButtonText, TEXT_SIZE,
                        mDuration, mCallback);
            } else {
                SingleToast.showRightButtonToast(mContext, mText, TEXT_SIZE, mButtonText, TEXT_SIZE,
                        mDuration, mCallback);
            }
        } else if (activity != null) {
            ToastUtils.showNormalToast(activity, mText, mDuration);
        } else {
            SingleToast.showToast(mContext, mText, mDuration);
        }
    }

    /** Shows the toast, first dismissing the one showing when cancelPrevious is true. */
    public void show(boolean cancelPrevious) {
        if (cancelPrevious) {
            cancel();
        }
        show();
    }

    public void showImmediately() {
        show(true);
    }

    public void showToast() {
        show();
    }

    public void showShort() {
        mDuration = DEFAULT_DURATION;
        show();
    }

    public void showLong() {
        mDuration = LONG_DURATION;
        show();
    }

    public void showFailToast(boolean cancelPrevious) {
        show(cancelPrevious);
    }

    /** Centred toast with an image above the text (the default highlight image). */
    public void showHighlight() {
        Activity activity = activity();
        if (activity != null) {
            ToastUtils.showHighlightToast(activity, mText, null, mDuration);
        } else {
            SingleToast.showHighlightToast(mContext, mText, null, mDuration);
        }
    }

    public void showHighlightToast() {
        showHighlight();
    }

    /** Toast at the bottom of the screen. */
    public void showBottom() {
        Activity activity = activity();
        if (activity != null) {
            ToastUtils.showBottomToast(activity, mText, mDuration);
        } else {
            SingleToast.showBottomToast(mContext, mText, mDuration);
        }
    }

    /**
     * Bottom toast whose tap runs the click callback; with an icon uri set, the icon is loaded on
     * its left.
     */
    public void showClickableToast() {
        Activity activity = activity();
        if (mIconUri != null) {
            if (activity != null) {
                ToastUtils.showGifToast(activity, mText, mIconUri, mButtonText, mDuration, mCallback);
            } else {
                SingleToast.showGifToast(mContext, mText, mIconUri, mButtonText, mDuration, mCallback);
            }
        } else if (activity != null) {
            ToastUtils.showClickableToast(activity, mText, TEXT_SIZE, mButtonText, mDuration, mCallback);
        } else {
            SingleToast.showToastWithCallback(mContext, mText, TEXT_SIZE, mButtonText, mDuration,
                    mCallback);
        }
    }

    /** Clickable bottom toast with the left icon drawable set by setLeftIcon. */
    public void showIconClickableToast() {
        Activity activity = activity();
        if (activity != null) {
            ToastUtils.showGifDrawableToast(activity, mText, mLeftIcon, mButtonText, mDuration, mCallback);
        } else {
            SingleToast.showGifDrawableToast(mContext, mText, mLeftIcon, mButtonText, mDuration,
                    mCallback);
        }
    }
}
