/*
 * Builds custom toast views and shows them over an Activity's decor view instead of through the
 * system toast. Each public show method inflates a layout with no root, fills in its colours,
 * text, icons and click listener, and builds wrap-content FrameLayout params with a gravity and
 * sometimes a bottom margin. It then hands the view to showToastView, which posts an attach task
 * to the decor view and reschedules one shared hide task. The static currentView and hideRunnable
 * fields are the state shared between showing, the posted tasks and cancel(). Because these
 * methods create and change views, callers must run them on the UI thread.
 */
package com.baidu.android.ext.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.res.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ToastUtils {
    /**
     * The view that cancel() treats as the showing toast. It is static, so there is one slot for
     * the whole process, and it keeps the view (and so its Activity context) reachable until it is
     * cleared.
     */
    public static View currentView;
    /**
     * One hide task is shared by every toast. showToastView creates it lazily, then removes and
     * reposts it for each new toast, and cancel() sets it back to null.
     */
    public static Runnable hideRunnable;

    /**
     * Returns the same view it stores, so a caller can record a view and keep using it in one
     * expression.
     */
    public static View setCurrentView(View view) {
        currentView = view;
        return view;
    }

    public static View getCurrentView() {
        return currentView;
    }

    /**
     * Shows a text-only toast centred in the Activity window, using the standard enter animation.
     */
    public static void showNormalToast(Activity activity, CharSequence text, int duration) {
        Resources resources = activity.getResources();
        View decorView = activity.getWindow().getDecorView();
        // Inflating with a null root ignores the layout root's own layout params, so placement
        // comes entirely from the params built below.
        RelativeLayout toastView = (RelativeLayout)LayoutInflater.from(activity).inflate(R.layout.normal_toast_view, (ViewGroup)null);
        toastView.setBackground(resources.getDrawable(R.drawable.normal_toast_view_bg));
        // With null or empty text the layout's own default text stays in place.
        if (!TextUtils.isEmpty(text)) {
            TextView textView = (TextView)toastView.findViewById(R.id.normal_toast_text);
            if (textView != null) {
                textView.setTextColor(resources.getColor(R.color.white_text));
                textView.setText(text);
            }
        }

        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        // A gravity of 17 is Gravity.CENTER (CENTER_VERTICAL 0x10 | CENTER_HORIZONTAL 0x01), so
        // the toast is centred both ways with no margins.
        params.gravity = 17;
        showToastView(decorView, toastView, duration, params, R.anim.toast_enter);
    }

    /**
     * Same view and styling as showNormalToast; only the placement differs.
     */
    public static void showBottomToast(Activity activity, CharSequence text, int duration) {
        Resources resources = activity.getResources();
        View decorView = activity.getWindow().getDecorView();
        RelativeLayout toastView = (RelativeLayout)LayoutInflater.from(activity).inflate(R.layout.normal_toast_view, (ViewGroup)null);
        toastView.setBackground(resources.getDrawable(R.drawable.normal_toast_view_bg));
        if (!TextUtils.isEmpty(text)) {
            TextView textView = (TextView)toastView.findViewById(R.id.normal_toast_text);
            if (textView != null) {
                textView.setTextColor(resources.getColor(R.color.white_text));
                textView.setText(text);
            }
        }

        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        // A gravity of 81 is Gravity.BOTTOM | CENTER_HORIZONTAL (0x50 | 0x01). The bottom margin
        // lifts the toast off the bottom edge, and the dimension in pixels is truncated to an int.
        params.gravity = 81;
        params.bottomMargin = (int)resources.getDimension(R.dimen.clickable_toast_view_margin_bottom);
        showToastView(decorView, toastView, duration, params, R.anim.toast_enter);
    }

    /**
     * Shows a centred toast made of an image above text, with its own background and show
     * animation.
     */
    public static void showHighlightToast(Activity activity, CharSequence text, Drawable drawable, int duration) {
        Resources resources = activity.getResources();
        View decorView = activity.getWindow().getDecorView();
        LinearLayout toastView = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.highlight_toast_view, (ViewGroup)null);
        toastView.setBackground(resources.getDrawable(R.drawable.highlight_toast_view_bg));
        TextView textView = (TextView)toastView.findViewById(R.id.highlight_toast_text);
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setTextColor(resources.getColor(R.color.white_text));
            textView.setText(text);
        }

        ImageView imageView = (ImageView)toastView.findViewById(R.id.highlight_toast_imageView);
        // A caller-supplied drawable is used when present; a null drawable falls back to the
        // default highlight image.
        if (imageView != null && drawable != null) {
            imageView.setImageDrawable(drawable);
        } else if (drawable == null) {
            imageView.setImageDrawable(resources.getDrawable(R.drawable.highlight_toast_image));
        }

        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 17;
        showToastView(decorView, toastView, duration, params, R.anim.highlight_toast_show);
    }

    // Attaches the toast view to the parent on its next frame and schedules removal after the given seconds.
    private static void showToastView(View parent, View toastView, int duration, android.widget.FrameLayout.LayoutParams params, int animResId) {
        // A null parent or null toast view makes the call do nothing: nothing is attached and no
        // hide is scheduled.
        if (parent != null && toastView != null) {
            Context context = parent.getContext();
            // A view can have only one parent, and addView throws IllegalStateException if it
            // still has one. Detaching first lets the same view be shown again.
            if (toastView.getParent() instanceof ViewGroup) {
                ((ViewGroup)toastView.getParent()).removeView(toastView);
            }

            // A clickable view consumes the touches it receives, so taps on the toast do not fall
            // through to the views beneath it.
            toastView.setClickable(true);
            // If the parent is not a ViewGroup, nothing is attached and no hide is scheduled.
            if (parent instanceof ViewGroup) {
                Runnable attachRunnable = new ToastAttachRunnable(context, parent, toastView, params, animResId);
                // Posting defers the attach to the parent's message queue, so it runs after the
                // current work on the UI thread rather than inside this call.
                parent.post(attachRunnable);
                if (hideRunnable == null) {
                    hideRunnable = new ToastCancelRunnable();
                } else {
                    // Removing the pending hide before reposting it means only the newest toast's
                    // timer counts. For example, a 3-second toast at t=0 and a 5-second toast at
                    // t=1 are hidden together at t=6, not at t=3.
                    parent.removeCallbacks(hideRunnable);
                }

                // The duration is in seconds and is converted to milliseconds, so 3 becomes a 3000
                // ms delay.
                parent.postDelayed(hideRunnable, (long)(duration * 1000));
            }

        }
    }

    /**
     * Shows a bottom toast with message text, a divider line, action text and an icon. A tap on
     * the click area is passed to the callback.
     */
    public static void showClickableToast(Activity activity, CharSequence text, int textSize, CharSequence checkText, int duration, ToastBuilder.ToastClickCallback callback) {
        Resources resources = activity.getResources();
        View decorView = activity.getWindow().getDecorView();
        LinearLayout toastView = (LinearLayout)LayoutInflater.from(decorView.getContext()).inflate(R.layout.clickable_toast_view, (ViewGroup)null);
        toastView.setBackground(resources.getDrawable(R.drawable.clickable_toast_view_bg));
        View clickArea = toastView.findViewById(R.id.clickable_toast_click_area);
        if (!TextUtils.isEmpty(text)) {
            TextView infoView = (TextView)toastView.findViewById(R.id.clickable_toast_info_view);
            if (infoView != null) {
                infoView.setText(text);
                infoView.setTextColor(resources.getColor(R.color.white_text));
                // textSize is read in dp, so 14 gives 14dp, scaled by the screen density.
                infoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)textSize);
            }
        }

        View lineView = toastView.findViewById(R.id.clickable_toast_line);
        if (lineView != null) {
            lineView.setBackgroundColor(resources.getColor(R.color.white_text));
        }

        TextView checkTextView = (TextView)toastView.findViewById(R.id.clickable_toast_check_text);
        if (checkTextView != null) {
            checkTextView.setTextColor(resources.getColor(R.color.white_text));
            if (!TextUtils.isEmpty(checkText)) {
                checkTextView.setText(checkText);
                // The action text takes the same size as the message, but only when checkText is
                // non-empty; otherwise the layout's own text and size stay.
                checkTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)textSize);
            }
        }

        ImageView iconView = (ImageView)toastView.findViewById(R.id.clickable_toast_icon_view);
        if (iconView != null) {
            iconView.setImageDrawable(resources.getDrawable(R.drawable.clickable_toast_icon));
        }

        if (clickArea != null) {
            // The whole click area, not only the action text, triggers the callback.
            clickArea.setOnClickListener(new ClickableToastClickListener(callback));
        }

        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 81;
        params.bottomMargin = (int)resources.getDimension(R.dimen.clickable_toast_view_margin_bottom);
        showToastView(decorView, toastView, duration, params, R.anim.toast_enter);
    }

    /**
     * Like showClickableToast, but with a left icon loaded by Fresco from a URI, and with no
     * custom text size.
     */
    public static void showGifToast(Activity activity, CharSequence text, Uri uri, CharSequence checkText, int duration, ToastBuilder.ToastClickCallback callback) {
        Resources resources = activity.getResources();
        View decorView = activity.getWindow().getDecorView();
        LinearLayout toastView = (LinearLayout)LayoutInflater.from(decorView.getContext()).inflate(R.layout.left_icon_clickable_toast_view, (ViewGroup)null);
        toastView.setBackground(resources.getDrawable(R.drawable.clickable_toast_view_bg));
        SimpleDraweeView leftIcon = (SimpleDraweeView)toastView.findViewById(R.id.gif_toast_left_icon);
        // Auto-play makes animated images such as GIFs start as soon as they are loaded into the
        // drawee view.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true);
        leftIcon.setController(builder.setUri(uri).build());
        if (!TextUtils.isEmpty(text)) {
            TextView infoView = (TextView)toastView.findViewById(R.id.gif_toast_info_view);
            if (infoView != null) {
                infoView.setTextColor(resources.getColor(R.color.white_text));
                infoView.setText(text);
            }
        }

        View clickArea = toastView.findViewById(R.id.gif_toast_click_area);
        if (clickArea != null) {
            clickArea.setOnClickListener(new GifToastClickListener(callback));
        }

        View lineView = toastView.findViewById(R.id.gif_toast_line);
        if (lineView != null) {
            lineView.setBackgroundColor(resources.getColor(R.color.white_text));
        }

        TextView checkTextView = (TextView)toastView.findViewById(R.id.gif_toast_check_text);
        if (checkTextView != null) {
            checkTextView.setTextColor(resources.getColor(R.color.white_text));
            if (!TextUtils.isEmpty(checkText)) {
                checkTextView.setText(checkText);
            }
        }

        ImageView iconView = (ImageView)toastView.findViewById(R.id.gif_toast_icon_view);
        if (iconView != null) {
            iconView.setImageDrawable(resources.getDrawable(R.drawable.clickable_toast_icon));
        }

        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 81;
        params.bottomMargin = (int)resources.getDimension(R.dimen.clickable_toast_view_margin_bottom);
        showToastView(decorView, toastView, duration, params, R.anim.toast_enter);
    }

    /**
     * Same layout as showGifToast, but the left icon is a ready drawable set directly rather than
     * loaded from a URI through Fresco.
     */
    public static void showGifDrawableToast(Activity activity, CharSequence text, Drawable drawable, CharSequence checkText, int duration, ToastBuilder.ToastClickCallback callback) {
        Resources resources = activity.getResources();
        View decorView = activity.getWindow().getDecorView();
        LinearLayout toastView = (LinearLayout)LayoutInflater.from(decorView.getContext()).inflate(R.layout.left_icon_clickable_toast_view, (ViewGroup)null);
        toastView.setBackground(resources.getDrawable(R.drawable.clickable_toast_view_bg));
        SimpleDraweeView leftIcon = (SimpleDraweeView)toastView.findViewById(R.id.gif_toast_left_icon);
        if (leftIcon != null) {
            // A SimpleDraweeView is an ImageView, so setImageDrawable shows the drawable without
            // any Fresco controller.
            leftIcon.setImageDrawable(drawable);
        }

        if (!TextUtils.isEmpty(text)) {
            TextView infoView = (TextView)toastView.findViewById(R.id.gif_toast_info_view);
            if (infoView != null) {
                infoView.setTextColor(resources.getColor(R.color.white_text));
                infoView.setText(text);
            }
        }

        View clickArea = toastView.findViewById(R.id.gif_toast_click_area);
        if (clickArea != null) {
            clickArea.setOnClickListener(new GifDrawableToastClickListener(callback));
        }

        View lineView = toastView.findViewById(R.id.gif_toast_line);
        if (lineView != null) {
            lineView.setBackgroundColor(resources.getColor(R.color.white_text));
        }

        TextView checkTextView = (TextView)toastView.findViewById(R.id.gif_toast_check_text);
        if (checkTextView != null) {
            checkTextView.setTextColor(resources.getColor(R.color.white_text));
            if (!TextUtils.isEmpty(checkText)) {
                checkTextView.setText(checkText);
            }
        }

        ImageView iconView = (ImageView)toastView.findViewById(R.id.gif_toast_icon_view);
        if (iconView != null) {
            iconView.setImageDrawable(resources.getDrawable(R.drawable.clickable_toast_icon));
        }

        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 81;
        params.bottomMargin = (int)resources.getDimension(R.dimen.clickable_toast_view_margin_bottom);
        showToastView(decorView, toastView, duration, params, R.anim.toast_enter);
    }

    /**
     * Shows a bottom toast with message text and a button on the right. Text and button labels
     * each have their own size in dp.
     */
    public static void showRightButtonToast(Activity activity, CharSequence text, int textSize, CharSequence buttonText, int buttonTextSize, int duration, ToastBuilder.ToastClickCallback callback) {
        Resources resources = activity.getResources();
        View decorView = activity.getWindow().getDecorView();
        LinearLayout toastView = (LinearLayout)LayoutInflater.from(decorView.getContext()).inflate(R.layout.right_button_toast_view, (ViewGroup)null);
        toastView.setBackground(resources.getDrawable(R.drawable.right_button_toast_view_bg));
        if (!TextUtils.isEmpty(text)) {
            TextView infoView = (TextView)toastView.findViewById(R.id.right_button_toast_info_view);
            if (infoView != null) {
                infoView.setTextColor(resources.getColor(R.color.white_text));
                infoView.setText(text);
                infoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)textSize);
            }
        }

        Button button = (Button)toastView.findViewById(R.id.right_button_toast_btn_view);
        if (button != null) {
            button.setBackground(resources.getDrawable(R.drawable.toast_button_view_bg));
            // With empty buttonText the button gets only its background; the label, colour and
            // size stay as the layout defines them.
            if (!TextUtils.isEmpty(buttonText)) {
                button.setText(buttonText);
                button.setTextColor(resources.getColor(R.color.white_text));
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)buttonTextSize);
            }
        }

        if (button != null) {
            // The click listener is attached whatever the label, so the callback fires even when
            // the button shows its default text.
            button.setOnClickListener(new ToastClickListener(callback));
        }

        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 81;
        // Uses its own bottom-margin dimension, not the one used by the clickable and GIF toasts.
        params.bottomMargin = (int)resources.getDimension(R.dimen.button_toast_view_margin_bottom);
        showToastView(decorView, toastView, duration, params, R.anim.toast_enter);
    }

    // Removes the current toast view and drops its pending auto-hide callback.
    public static void cancel() {
        // Does nothing when no toast is recorded as showing.
        if (currentView != null) {
            Runnable exitRunnable = new ToastExitRunnable(currentView);
            // The exit work is posted rather than run inline, so it runs on the view's UI queue
            // after the current work.
            currentView.post(exitRunnable);
            currentView.removeCallbacks(hideRunnable);
            // Clearing both fields drops the reference to the view. It also makes the next
            // showToastView create a new hide task instead of removing the old one.
            currentView = null;
            hideRunnable = null;
        }

    }
}
