/*
 * Caches the child views of an alert dialog layout, found once by resource name inside the root
 * passed to the constructor, together with a cancelable flag and cancel, dismiss and key
 * listeners. Other code reads the views through the getters and reads or replaces the flag and
 * listeners through getters and setters. Nothing here attaches the listeners to a dialog or
 * changes the views. The fields are public, so callers can also replace them directly.
 */
package com.baidu.searchbox.qrcode.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.qrcode.utils.ResUtils;

public class AlertDialogViews {
    /**
     * Boxed so it can hold null; the constructor starts it at true and setCancelable may store any
     * value, null included.
     */
    public Boolean cancelable;
    /**
     * The three listeners start null and are only stored and returned here.
     */
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnKeyListener onKeyListener;
    /**
     * Each view field holds whatever findViewById returned for its id; a view of another type
     * under that id makes the cast throw ClassCastException.
     */
    public TextView title,message,positiveButton,negativeButton,neutralButton;
    public View divider2,divider3;
    public View divider4;
    public FrameLayout customContent;
    public ImageView icon;
    public LinearLayout dialogRoot,messageContent;

    public AlertDialogViews(ViewGroup dialogRootView) {
        // The root's context is what ResUtils receives for resolving each id name below.
        Context context = dialogRootView.getContext();
        cancelable = true;
        title = (TextView) dialogRootView.findViewById(ResUtils.getIdResId(context, "dialog_title"));
        message = (TextView) dialogRootView.findViewById(ResUtils.getIdResId(context, "dialog_message"));
        messageContent = (LinearLayout) dialogRootView.findViewById(ResUtils.getIdResId(context, "dialog_message_content"));
        positiveButton = (TextView) dialogRootView.findViewById(ResUtils.getIdResId(context, "positive_button"));
        negativeButton = (TextView) dialogRootView.findViewById(ResUtils.getIdResId(context, "negative_button"));
        neutralButton = (TextView) dialogRootView.findViewById(ResUtils.getIdResId(context, "neutral_button"));
        divider3 = dialogRootView.findViewById(ResUtils.getIdResId(context, "divider3"));
        divider4 = dialogRootView.findViewById(ResUtils.getIdResId(context, "divider4"));
        customContent = (FrameLayout) dialogRootView.findViewById(ResUtils.getIdResId(context, "dialog_custom_content"));
        icon = (ImageView) dialogRootView.findViewById(ResUtils.getIdResId(context, "dialog_icon"));
        // findViewById also matches the view it is called on, so the root passed in may itself be
        // the searchbox_alert_dialog layout.
        dialogRoot = (LinearLayout) dialogRootView.findViewById(ResUtils.getIdResId(context, "searchbox_alert_dialog"));
        divider2 = dialogRootView.findViewById(ResUtils.getIdResId(context, "divider2"));
    }

    /**
     * Returns the listener just stored, not the one it replaced; the other two listener setters
     * and setCancelable behave the same way.
     */
    public DialogInterface.OnCancelListener setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return onCancelListener;
    }

    public DialogInterface.OnDismissListener setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return onDismissListener;
    }

    public DialogInterface.OnKeyListener setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
        return onKeyListener;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMessage() {
        return message;
    }

    public LinearLayout getMessageContent() {
        return messageContent;
    }

    public TextView getPositiveButton() {
        return positiveButton;
    }

    public TextView getNegativeButton() {
        return negativeButton;
    }

    public TextView getNeutralButton() {
        return neutralButton;
    }

    public View getDivider3() {
        return divider3;
    }

    public View getDivider4() {
        return divider4;
    }

    public ImageView getIcon() {
        return icon;
    }

    public FrameLayout getCustomContent() {
        return customContent;
    }

    /**
     * Returns null if setCancelable was given null, so unboxing the result into a boolean would
     * throw.
     */
    public Boolean getCancelable() {
        return cancelable;
    }

    public Boolean setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        return cancelable;
    }

    public DialogInterface.OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public DialogInterface.OnKeyListener getOnKeyListener() {
        return onKeyListener;
    }

    public LinearLayout getDialogRoot() {
        return dialogRoot;
    }

    public View getDivider2() {
        return divider2;
    }
}
