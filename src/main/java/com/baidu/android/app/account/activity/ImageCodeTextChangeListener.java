/*
 * Keeps the submit button in step with the editable flag reported through ITextChangeListener:
 * true enables the button and uses the enabled text color, false disables it and uses the
 * un-enabled color.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.app.account.ui.ITextChangeListener;
import com.baidu.searchbox.R;

/**
 * The text change listener of the image code activity.
 *
 */
public class ImageCodeTextChangeListener implements ITextChangeListener {

    public final ImageCodeVerifyActivity activity;

    public ImageCodeTextChangeListener(ImageCodeVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTextChange(boolean editable) {
        // Enabled state and color come from the same flag, so the button never looks enabled while
        // it cannot be clicked.
        ImageCodeVerifyActivity.getSubmitButton(activity).setEnabled(editable);
        if (editable) {
            ImageCodeVerifyActivity.getSubmitButton(activity).setTextColor(
                    activity.getResources().getColor(R.color.account_enable_text_color));
        } else {
            ImageCodeVerifyActivity.getSubmitButton(activity).setTextColor(
                    activity.getResources().getColor(R.color.account_un_enable_text_color));
        }
    }
}
