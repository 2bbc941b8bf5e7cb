/*
 * Builds toast views of several styles from layouts and shows each either through a CustomToast
 * or, when ToastCompatUtils.isMeizuX is true, by posting a task that carries the prepared view to
 * a main-looper handler. On the CustomToast path every show method registers the new toast through
 * setCurrentToast before show(), which cancels the previously tracked toast. cancel() later
 * reaches that tracked toast and any system Toast registered through setSystemToast. Both
 * references live in static fields shared by all callers: the custom toast is held weakly, the
 * system toast strongly.
 */
package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.searchbox.common.res.R;
import com.baidu.searchbox.config.AppConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;

/**
 * @Description: 单例Toast类，防止多个Toast太多次弹起
 */
public final class SingleToast {
    /**
     * Weak, so this static does not keep a finished toast alive; get() may then return null, which
     * cancel and setCurrentToast both handle. It stays null until the first CustomToast is
     * registered.
     */
    public static WeakReference<CustomToast> currentToast;
    /**
     * A strong reference set only by setSystemToast and cancelled by cancel(); it keeps the last
     * registered toast until another one replaces it, even after that toast has finished.
     */
    public static Toast systemToast;
    /**
     * Bound to the main looper, so the tasks posted on the isMeizuX paths run on the UI thread
     * whatever thread the show method was called from.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Read once when the class loads; it only gates the debug logs written when the isOppo window
     * type is applied.
     */
    public static boolean sDebug = AppConfig.isDebug();

    /**
     * 设置改Util类需要监控的系统Toast。
     *
     * @param toast 系统Toast
     * @return 返回当前监控的系统Toast
     */
    public static Toast setSystemToast(Toast toast) {
        // Replaces any earlier registered toast without cancelling it. Returning the argument lets
        // a caller register and show in one expression, e.g. setSystemToast(Toast.makeText(ctx,
        // text, Toast.LENGTH_SHORT)).show().
        systemToast = toast;
        return toast;
    }

    /**
     * 获取当前正在监控的系统Toast。
     *
     * @return 系统Toast
     */
    public static Toast getSystemToast() {
        return systemToast;
    }

    /**
     * 显示普通提醒气泡
     *
     * @param context 上下文
     * @param msg 显示的文本信息
     * @param duration 显示气泡多久时间
     */
    public static void showToast(final Context context, final CharSequence msg,
            final int duration) {
        // Views are inflated with the application context, while drawables, colors and dimensions
        // are read from the caller's context.
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        RelativeLayout toastView =
                (RelativeLayout) LayoutInflater.from(appContext).inflate(
                        R.layout.normal_toast_view, null);
        toastView.setBackground(resources
                .getDrawable(R.drawable.normal_toast_view_bg));
        // A clickable root consumes touches on the toast body itself.
        toastView.setClickable(true);
        // With a null or empty msg the text view keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(msg)) {
            TextView toastText = (TextView) toastView.findViewById(R.id.normal_toast_text);
            if (toastText != null) {
                toastText.setTextColor(resources.getColor(R.color.white_text));
                toastText.setText(msg);
            }
        }
        // On the isMeizuX path only the context and view reach ToastShowTask, so the duration
        // argument is not applied there; otherwise the CustomToast is configured and shown on the
        // calling thread.
        if (ToastCompatUtils.isMeizuX(appContext)) {
            mHandler.post(new ToastShowTask(appContext, toastView));
        } else {
            CustomToast customToast = new CustomToast(appContext);
            // Registered before show() so the previously tracked toast is cancelled first and a
            // later cancel() reaches this one.
            setCurrentToast(customToast);
            customToast.setView(toastView);
            // Centered on screen with no x or y offset.
            customToast.setGravity(Gravity.CENTER, 0, 0);
            customToast.setDuration(duration);
            customToast.setAnimations(R.style.toast_animation);
            customToast.show();
        }
    }

    /**
     * 显示底部的普通 toast
     *
     * @param context 上下文
     * @param msg 显示的文本信息
     * @param duration 显示气泡多久时间
     */
    public static void showBottomToast(final Context context, final CharSequence msg,
            final int duration) {
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        RelativeLayout toastView =
                (RelativeLayout) LayoutInflater.from(appContext).inflate(
                        R.layout.normal_toast_view, null);
        toastView.setBackground(resources
                .getDrawable(R.drawable.normal_toast_view_bg));
        // Unlike showToast, the text is set even when msg is empty, and the root is not made
        // clickable.
        TextView toastText = (TextView) toastView.findViewById(R.id.normal_toast_text);
        if (toastText != null) {
            toastText.setTextColor(resources.getColor(R.color.white_text));
            toastText.setText(msg);
        }

        if (ToastCompatUtils.isMeizuX(appContext)) {
            // This task receives the caller's context as well as the application context and the
            // view.
            mHandler.post(new BottomToastTask(appContext, toastView, context));
        } else {
            CustomToast customToast = new CustomToast(appContext);
            setCurrentToast(customToast);
            customToast.setView(toastView);
            // The y offset lifts the toast from the bottom edge by
            // clickable_toast_view_margin_bottom; getDimension returns float pixels and the cast
            // truncates, e.g. 48.7 becomes 48.
            customToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, (int) context.getResources()
                    .getDimension(R.dimen.clickable_toast_view_margin_bottom));
            customToast.setDuration(duration);
            customToast.setAnimations(R.style.toast_animation);
            customToast.show();
        }
    }

    /**
     * 显示高亮提醒气泡
     *
     * @param context 上下文
     * @param msg 显示的文本信息
     * @param duration 显示气泡多久时间
     * @param drawable 显示的图标
     */
    public static void showHighlightToast(Context context,
            CharSequence msg, Drawable drawable, int duration) {
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        LinearLayout toastView =
                (LinearLayout) LayoutInflater.from(appContext).inflate(
                           R.layout.highlight_toast_view, null);
        toastView.setBackground(resources
                .getDrawable(R.drawable.highlight_toast_view_bg));
        toastView.setClickable(true);
        if (!TextUtils.isEmpty(msg)) {
            TextView toastText = (TextView) toastView.findViewById(R.id.highlight_toast_text);
            if (toastText != null) {
                toastText.setTextColor(resources.getColor(R.color.white_text));
                toastText.setText(msg);
            }
        }
        // A null drawable falls back to highlight_toast_image, so whenever the layout has the
        // image view it shows some icon.
        ImageView toastImage = (ImageView) toastView.findViewById(R.id.highlight_toast_imageView);
        if (toastImage != null) {
            if (drawable != null) {
                toastImage.setImageDrawable(drawable);
            } else {
                toastImage.setImageDrawable(resources
                        .getDrawable(R.drawable.highlight_toast_image));
            }
        }
        if (ToastCompatUtils.isMeizuX(appContext)) {
            // This task receives the caller's context rather than the application context used by
            // the other posted tasks.
            mHandler.post(new HighlightToastTask(context, toastView));
        } else {
            CustomToast toast = new CustomToast(appContext);
            setCurrentToast(toast);
            toast.setView(toastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            // Uses highlight_toast_animation instead of the toast_animation style used by every
            // other show method.
            toast.setAnimations(R.style.highlight_toast_animation);
            toast.show();
        }
    }

    /**
     * 气泡点击回调
     *
     * @param context 上下文
     * @param msg1 文本信息
     * @param fontSize 字体大小
     * @param msg2 文本信息
     * @param duration 显示时间
     * @param callback 点击的回调
     */
    public static void showToastWithCallback(final Context context, final CharSequence msg1,
            int fontSize, final CharSequence msg2, final int duration,
            final ToastBuilder.ToastClickCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        // The branch decides the whole layout: the isMeizuX path builds the plain
        // normal_toast_view with msg1 only, so msg2, the divider and the icon do not appear, while
        // the other path builds the clickable layout.
        if (ToastCompatUtils.isMeizuX(context)) {
            RelativeLayout toastView =
                    (RelativeLayout) LayoutInflater.from(appContext).inflate(
                            R.layout.normal_toast_view, null);
            toastView.setBackground(resources
                    .getDrawable(R.drawable.normal_toast_view_bg));
            toastView.setClickable(true);
            if (!TextUtils.isEmpty(msg1)) {
                TextView toastText = (TextView) toastView.findViewById(R.id.normal_toast_text);
                if (toastText != null) {
                    toastText.setText(msg1);
                    toastText.setTextColor(resources.getColor(R.color.white_text));
                    // fontSize is taken in dp, so 14 becomes 14dp scaled by screen density, e.g.
                    // 28 pixels at density 2.
                    toastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                }
            }
            // The click callback travels with the view to the posted task; duration is not passed
            // to it.
            mHandler.post(new CallbackToastTask(appContext, toastView, callback));
        } else {
            LinearLayout toastView =
                    (LinearLayout) LayoutInflater.from(appContext).inflate(
                            R.layout.clickable_toast_view, null);
            toastView.setBackground(resources
                    .getDrawable(R.drawable.clickable_toast_view_bg));
            toastView.setClickable(true);
            if (!TextUtils.isEmpty(msg1)) {
                TextView toastInfo = (TextView) toastView.findViewById(R.id.clickable_toast_info_view);
                if (toastInfo != null) {
                    toastInfo.setText(msg1);
                    toastInfo.setTextColor(resources.getColor(R.color.white_text));
                    toastInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                }
            }
            // Divider between the message and the check text, tinted with the same white as the
            // text.
            View lineview = toastView.findViewById(R.id.clickable_toast_line);
            if (lineview != null) {
                lineview.setBackgroundColor(resources.getColor(R.color.white_text));
            }
            TextView toastCheck = (TextView) toastView.findViewById(R.id.clickable_toast_check_text);
            if (toastCheck != null) {
                toastCheck.setTextColor(resources.getColor(R.color.white_text));
                // Without msg2 the check text keeps the layout's text and size; only its color is
                // changed.
                if (!TextUtils.isEmpty(msg2)) {
                    toastCheck.setText(msg2);
                    toastCheck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                }
            }
            ImageView toastIcon = (ImageView) toastView.findViewById(R.id.clickable_toast_icon_view);
            if (toastIcon != null) {
                toastIcon.setImageDrawable(resources.getDrawable(R.drawable.clickable_toast_icon));
            }

            CustomToast toast = new CustomToast(appContext);
            setCurrentToast(toast);
            // When isOppo is true the toast gets the TYPE_SYSTEM_ALERT window type before its view
            // is set; the log line appears only when sDebug is true.
            if (ToastCompatUtils.isOppo()) {
                toast.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                if (sDebug) {
                    Log.d("SingleToast", "Oppo WindowManager has set to TYPE_SYSTEM_ALERT");
                }
            }
            toast.setView(toastView);
            // Bottom-centered and lifted by clickable_toast_view_margin_bottom, read here through
            // the application context's resources.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0,
                    (int) appContext.getResources()
                            .getDimension(R.dimen.clickable_toast_view_margin_bottom));
            toast.setDuration(duration);
            // Hands the click callback to the toast so its click handling can invoke it.
            toast.setToastCallback(callback);
            toast.setAnimations(R.style.toast_animation);
            toast.show();
        }
    }

    /**
     * 显示带gif icon的气泡
     *
     * @param context 上下文
     * @param msg1 显示文本内容
     * @param msg1IconUri GifIcon的url
     * @param msg2 点击回调的文字
     * @param duration 显示时间
     * @param callback 点击的回调
     */
    public static void showGifToast(final Context context, final CharSequence msg1,
            final Uri msg1IconUri, final CharSequence msg2,
            final int duration, final ToastBuilder.ToastClickCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        LinearLayout toastView =
                (LinearLayout) LayoutInflater.from(appContext).inflate(
                        R.layout.left_icon_clickable_toast_view, null);
        toastView.setBackground(resources
                .getDrawable(R.drawable.clickable_toast_view_bg));
        toastView.setClickable(true);
        // The left icon is the only child used without a null check, so the layout must contain
        // gif_toast_left_icon.
        final SimpleDraweeView leftIconDraweeView = (SimpleDraweeView) toastView
                .findViewById(R.id.gif_toast_left_icon);
        // Loads msg1IconUri into the left icon, playing it when it is animated.
        leftIconDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true).setUri(msg1IconUri).build());

        // An empty msg1 leaves the info text as the layout defines it.
        if (!TextUtils.isEmpty(msg1)) {
            TextView toastInfo = (TextView) toastView.findViewById(R.id.gif_toast_info_view);
            if (toastInfo != null) {
                toastInfo.setTextColor(resources.getColor(R.color.white_text));
                toastInfo.setText(msg1);
            }
        }
        View lineview = toastView.findViewById(R.id.gif_toast_line);
        if (lineview != null) {
            lineview.setBackgroundColor(resources.getColor(R.color.white_text));
        }
        TextView toastCheck = (TextView) toastView.findViewById(R.id.gif_toast_check_text);
        if (toastCheck != null) {
            toastCheck.setTextColor(resources.getColor(R.color.white_text));
            // Without msg2 the check text keeps the layout's text; only its color changes.
            if (!TextUtils.isEmpty(msg2)) {
                toastCheck.setText(msg2);
            }
        }
        ImageView toastIcon = (ImageView) toastView.findViewById(R.id.gif_toast_icon_view);
        if (toastIcon != null) {
            toastIcon.setImageDrawable(resources.getDrawable(R.drawable.clickable_toast_icon));
        }

        // On the isMeizuX path the divider and click area are hidden before posting, so the toast
        // shows icon and text only, though the callback is still passed to the task.
        if (ToastCompatUtils.isMeizuX(appContext)) {
            toastView.findViewById(R.id.gif_toast_line).setVisibility(View.GONE);
            toastView.findViewById(R.id.gif_toast_click_area).setVisibility(View.GONE);
            mHandler.post(new GifToastTask(appContext, toastView, context, callback));
        } else {
            CustomToast toast = new CustomToast(appContext);
            setCurrentToast(toast);
            // Same isOppo window-type handling as the other clickable toasts, applied before the
            // view is set.
            if (ToastCompatUtils.isOppo()) {
                toast.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                if (sDebug) {
                    Log.d("SingleToast", "Oppo WindowManager has set to TYPE_SYSTEM_ALERT");
                }
            }
            toast.setView(toastView);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0,
                    (int) context.getResources()
                            .getDimension(R.dimen.clickable_toast_view_margin_bottom));
            toast.setDuration(duration);
            // Registers the callback for the click area that stays visible on this path.
            toast.setToastCallback(callback);
            toast.setAnimations(R.style.toast_animation);
            toast.show();
        }
    }

    /**
     * 显示带gif icon的气泡
     *
     * @param context 上下文
     * @param msg1 显示文本内容
     * @param msg1IconDrawable GifIcon的Drawable
     * @param msg2 点击回调的文字
     * @param duration 显示时间
     * @param callback 点击的回调
     */
    public static void showGifDrawableToast(final Context context, final CharSequence msg1,
            final Drawable msg1IconDrawable, final CharSequence msg2,
            final int duration, final ToastBuilder.ToastClickCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        LinearLayout toastView =
                (LinearLayout) LayoutInflater.from(appContext).inflate(
                        R.layout.left_icon_clickable_toast_view, null);
        toastView.setBackground(resources
                .getDrawable(R.drawable.clickable_toast_view_bg));
        toastView.setClickable(true);
        // Unlike showGifToast, the icon is a ready Drawable set directly on the view, so no Fresco
        // controller or URI loading is involved.
        SimpleDraweeView leftIconDraweeView = (SimpleDraweeView) toastView
                .findViewById(R.id.gif_toast_left_icon);
        // A null msg1IconDrawable is passed straight to setImageDrawable.
        if (leftIconDraweeView != null) {
            leftIconDraweeView.setImageDrawable(msg1IconDrawable);
        }
        if (!TextUtils.isEmpty(msg1)) {
            TextView toastInfo = (TextView) toastView.findViewById(R.id.gif_toast_info_view);
            if (toastInfo != null) {
                toastInfo.setTextColor(resources.getColor(R.color.white_text));
                toastInfo.setText(msg1);
            }
        }
        View lineview = toastView.findViewById(R.id.gif_toast_line);
        if (lineview != null) {
            lineview.setBackgroundColor(resources.getColor(R.color.white_text));
        }
        TextView toastCheck = (TextView) toastView.findViewById(R.id.gif_toast_check_text);
        if (toastCheck != null) {
            toastCheck.setTextColor(resources.getColor(R.color.white_text));
            if (!TextUtils.isEmpty(msg2)) {
                toastCheck.setText(msg2);
            }
        }
        ImageView toastIcon = (ImageView) toastView.findViewById(R.id.gif_toast_icon_view);
        if (toastIcon != null) {
            toastIcon.setImageDrawable(resources.getDrawable(R.drawable.clickable_toast_icon));
        }

        // As in showGifToast, the divider and click area are hidden and the view, both contexts
        // and the callback go to the posted task.
        if (ToastCompatUtils.isMeizuX(appContext)) {
            toastView.findViewById(R.id.gif_toast_line).setVisibility(View.GONE);
            toastView.findViewById(R.id.gif_toast_click_area).setVisibility(View.GONE);
            mHandler.post(new GifDrawableToastTask(appContext, toastView, context, callback));
        } else {
            CustomToast toast = new CustomToast(appContext);
            setCurrentToast(toast);
            if (ToastCompatUtils.isOppo()) {
                toast.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                if (sDebug) {
                    Log.d("SingleToast", "Oppo WindowManager has set to TYPE_SYSTEM_ALERT");
                }
            }
            toast.setView(toastView);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0,
                    (int) context.getResources()
                            .getDimension(R.dimen.clickable_toast_view_margin_bottom));
            toast.setDuration(duration);
            // The callback reaches the toast only on this path and on the posted task; the caller
            // keeps no other reference.
            toast.setToastCallback(callback);
            toast.setAnimations(R.style.toast_animation);
            toast.show();
        }
    }

    /**
     * 显示带按钮的气泡
     *
     * @param context 上下文
     * @param toastMsg 显示文本内容
     * @param toastMsgSize 文本字体大小
     * @param btnMsg 按钮文本
     * @param btnMsgSize 按钮文本字体大小
     * @param duration 显示时间
     * @param callback 点击的回调
     */
    public static void showRightButtonToast(final Context context, final CharSequence toastMsg,
            int toastMsgSize, final CharSequence btnMsg, final int btnMsgSize,
            final int duration, final ToastBuilder.ToastClickCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        // The isMeizuX path reduces to plain text in normal_toast_view, so btnMsg, btnMsgSize and
        // the button do not appear there.
        if (ToastCompatUtils.isMeizuX(context)) {
            RelativeLayout toastView =
                    (RelativeLayout) LayoutInflater.from(appContext).inflate(
                            R.layout.normal_toast_view, null);
            toastView.setBackground(resources
                    .getDrawable(R.drawable.normal_toast_view_bg));
            toastView.setClickable(true);
            if (!TextUtils.isEmpty(toastMsg)) {
                TextView toastText = (TextView) toastView.findViewById(R.id.normal_toast_text);
                if (toastText != null) {
                    toastText.setText(toastMsg);
                    toastText.setTextColor(resources.getColor(R.color.white_text));
                    // toastMsgSize is in dp, like fontSize in showToastWithCallback.
                    toastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, toastMsgSize);
                }
            }
            // Duration is not passed to the task; the view and callback are.
            mHandler.post(new RightButtonToastTask(appContext, toastView, callback));
        } else {
            LinearLayout toastView =
                    (LinearLayout) LayoutInflater.from(appContext).inflate(
                            R.layout.right_button_toast_view, null);
            toastView.setBackground(resources
                    .getDrawable(R.drawable.right_button_toast_view_bg));
            toastView.setClickable(true);
            if (!TextUtils.isEmpty(toastMsg)) {
                TextView toastInfo = (TextView) toastView
                        .findViewById(R.id.right_button_toast_info_view);
                if (toastInfo != null) {
                    toastInfo.setText(toastMsg);
                    toastInfo.setTextColor(resources.getColor(R.color.white_text));
                    toastInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, toastMsgSize);
                }
            }
            Button btn = (Button) toastView.findViewById(R.id.right_button_toast_btn_view);
            if (btn != null) {
                // The button background is replaced even when btnMsg is empty.
                btn.setBackground(resources.getDrawable(R.drawable.toast_button_view_bg));
                // Without btnMsg the button keeps its layout text, color and size.
                if (!TextUtils.isEmpty(btnMsg)) {
                    btn.setText(btnMsg);
                    btn.setTextColor(resources.getColor(R.color.white_text));
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnMsgSize);
                }
            }

            CustomToast toast = new CustomToast(appContext);
            setCurrentToast(toast);
            if (ToastCompatUtils.isOppo()) {
                toast.setWindowType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                if (sDebug) {
                    Log.d("SingleToast", "Oppo WindowManager has set to TYPE_SYSTEM_ALERT");
                }
            }
            toast.setView(toastView);
            // Lifted by button_toast_view_margin_bottom, a separate dimension from the one the
            // clickable toasts use.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0,
                    (int) appContext.getResources()
                            .getDimension(R.dimen.button_toast_view_margin_bottom));
            toast.setDuration(duration);
            // The callback is given to the toast so the button press can trigger it.
            toast.setToastCallback(callback);
            toast.setAnimations(R.style.toast_animation);
            toast.show();
        }
    }

    /**
     * cancel 当前显示的弹框
     */
    public static void cancel() {
        // Neither reference is cleared here, so a second call cancels the same objects again.
        if (currentToast != null) {
            // The weak reference may already be empty if the toast was collected, in which case
            // nothing is cancelled.
            CustomToast customToast = currentToast.get();
            if (customToast != null) {
                customToast.cancel();
            }
        }
        // Only a toast registered through setSystemToast is reached; system toasts shown without
        // registering are left alone.
        if (systemToast != null) {
            systemToast.cancel();
        }
    }

    /**
     * The previous toast is cancelled and forgotten, so cancel() from then on reaches only this
     * one.
     */
    private static void setCurrentToast(CustomToast toast) {
        // Null only before the first registration.
        if (currentToast != null) {
            CustomToast previous = currentToast.get();
            if (previous != null) {
                previous.cancel();
            }
            // Clearing drops the old weak link before the field is pointed at the new toast.
            currentToast.clear();
        }
        // Held weakly, so if the new toast is collected before cancel() runs, cancel() finds null
        // and skips it.
        currentToast = new WeakReference<>(toast);
    }

}
