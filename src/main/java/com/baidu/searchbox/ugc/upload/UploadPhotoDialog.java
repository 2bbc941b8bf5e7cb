/*
 * Shows upload progress in a centered dialog with a progress bar, an index text and a cancel view.
 * Views are looked up only in onCreate, which the Dialog runs when it is first shown, so
 * updateProgress needs the dialog shown first. Outside taps and the back key do not close it.
 * Closing is left to the cancel callback, which the cancel view reaches through
 * CancelClickListener, or to the caller.
 */
package com.baidu.searchbox.ugc.upload;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.ugc.util.ThemeUtils;

/**
 * 上传进度的提示框
 *
 */
public class UploadPhotoDialog extends Dialog {
    public Activity mContext;
    public TextView numbersText;
    public ProgressBar mProgressBar;
    public View cancelView;

    public CancelCallback cancelCallback;

    public static interface CancelCallback{
        void cancel();
    }

    public static CancelCallback getCancelCallback(UploadPhotoDialog dialog) {
        return dialog.cancelCallback;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public UploadPhotoDialog(Activity mContext) {
        super(mContext, R.style.ugc_upload_photo_dialog);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_upload_photos_dialog);
        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is 80% of the display width: a 1080 px display gives 864 px.
        lp.width = (int)(DisplayUtils.getDisplayWidth(mContext) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        initView();
    }

    private void initView() {
        mProgressBar = (ProgressBar) findViewById(R.id.ugc_upload_progressbar);
        numbersText = (TextView) findViewById(R.id.ugc_upload_numbers);
        cancelView = findViewById(R.id.ugc_upload_cancel);

        LinearLayout.LayoutParams progressPm = (LinearLayout.LayoutParams) mProgressBar.getLayoutParams();

        // The bar spans 55% of the display width, which is 594 px on a 1080 px display. Its height
        // is 5.2 dp converted to pixels.
        progressPm.width = (int) (DisplayUtils.getDisplayWidth(mContext) * 0.55);
        progressPm.height = DisplayUtils.dip2px(mContext, 5.2f);
        mProgressBar.setLayoutParams(progressPm);
        cancelView.setOnClickListener(new CancelClickListener(UploadPhotoDialog.this));

        applyTheme();
    }

    private void applyTheme() {
        ThemeUtils.setBackgroundResource(findViewById(R.id.ugc_upload_root), R.drawable.ugc_upload_photos_dialog_bg);
        ThemeUtils.setTextResource(numbersText, R.color.ugc_publish_title_color);
        ThemeUtils.setBackgroundResource(mProgressBar, R.drawable.ugc_upload_progressbar_bg);
        ThemeUtils.setBackgroundColor(findViewById(R.id.ugc_upload_line), R.color.ugc_publish_dialog_line_color);
        ThemeUtils.setTextResource((TextView) findViewById(R.id.ugc_upload_photo_cancel), R.color.ugc_publish_title_color);
    }
    /**
     *
     * 适用更新进度条
     * @param   current     当前正在上传的图片
     * @param   total       总共上传的图片
     *
     */
    public void updateProgress(int current, int total) {
        // The float cast keeps the fraction: current 2 and total 5 give 0.4 * 100 = 40, while the
        // text shows current + 1, that is 3 of 5.
        int progress = (int) (((float) current / total) * 100);
        mProgressBar.setProgress(progress);
        numbersText.setText(String.format(mContext.getString(R.string.ugc_uploadding_index),
                Integer.toString(current + 1), Integer.toString(total)));
    }

    /**
     *
     * 显示时拦截key_back，不隐藏dialog
     */
    @SuppressWarnings("javadoc")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the dialog is showing. Other keys, and back when hidden,
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            return true;
        }
        return false;
    }
}
