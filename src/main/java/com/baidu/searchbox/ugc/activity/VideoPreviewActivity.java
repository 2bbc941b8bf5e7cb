/*
 * Shows a full-screen preview of a local video whose path, size and source come from the launching
 * intent, and lets the user return that path as the result. The video view reports when its
 * controls appear or vanish, and the header slides by its own height to follow. The animating and
 * headerShown flags allow one slide at a time and change only when a slide ends. Finishing checks
 * connectivity first: no network shows a toast, a non-Wi-Fi connection asks for confirmation
 * quoting the file size, and Wi-Fi returns the path with RESULT_OK. Playback position is saved on
 * stop and restored on resume.
 */
package com.baidu.searchbox.ugc.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BoxActivityDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.util.CommonUtils2;
import com.baidu.searchbox.ugc.util.ThemeUtils;
import com.baidu.searchbox.ugc.util.UgcStatistics;
import com.baidu.searchbox.ugc.view.CommonVideoView;
import com.baidu.searchbox.util.Utility;

/**
 * Video Preview
 *
 */
public class VideoPreviewActivity extends PreviewBaseActivity implements Animator.AnimatorListener, View.OnClickListener, CommonVideoView.ControlsVisibilityListener {
    public View header;
    public TextView finishButton;
    public View backButton;
    /**
     * Starts true because the header is laid out visible; flipped only in onAnimationEnd, so it
     * records where the last finished slide left the header.
     */
    public boolean headerShown = true;
    /**
     * Set before each slide starts and cleared when it ends; while true, visibility changes are
     * dropped rather than queued.
     */
    public boolean animating = false;
    /**
     * Slide length in milliseconds, used for both directions.
     */
    public int mDuration = 200;
    public CommonVideoView videoView;
    public String mPath;
    /**
     * Stays 0 until the first onStop, so the first onResume passes 0 to the video view.
     */
    public int mProgress;
    /**
     * Defaults to 0 when the intent carries no size, and is used only in the mobile-data
     * confirmation message.
     */
    public long fileSize;
    public String mFrom;

    /**
     * 供确认对话框读取视频路径
     */
    public static String getPreviewPath(VideoPreviewActivity activity) {
        return activity.mPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_video_preview_layout);
        // Without an intent, the path and source stay null and the view is still built with a null
        // video path.
        if (getIntent() != null) {
            mPath = getIntent().getStringExtra("path");
            fileSize = getIntent().getLongExtra("size", 0);
            mFrom = getIntent().getStringExtra("from");
        }
        initView();
        applyThemeColors();
        UgcStatistics.pageShow(1, "publish_preview");
    }

    /**
     * 初始化View 状态
     */
    private void initView() {
        videoView = (CommonVideoView) findViewById(R.id.ugc_commvideoview);
        header = findViewById(R.id.ugc_header);
        finishButton = (TextView) findViewById(R.id.ugc_finish);
        backButton = findViewById(R.id.ugc_video_back);
        finishButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        videoView.setListener(this);
        /*来源于发布*/
        if (!TextUtils.isEmpty(mFrom) && TextUtils.equals("publish", mFrom)) {
            // When opened from the publish page the finish button is hidden, so the only way out
            // is back, which sets no result.
            finishButton.setVisibility(View.GONE);
        }
        videoView.setVideoPath(mPath);
        // On 4.4 and above the header is pushed down by the status bar height so it starts below
        // the status bar area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) header.getLayoutParams();
            params.topMargin = CommonUtils2.getStatusBarHeight(this);
            header.setLayoutParams(params);
        }
    }

    /**
     * 应用主题颜色
     */
    private void applyThemeColors() {
        ThemeUtils.setBackgroundColor(findViewById(R.id.ugc_video_content), R.color.ugc_common_black);

        ThemeUtils.setBackgroundColor(header, R.color.ugc_preview_header_bg);
        ThemeUtils.setImageResource((ImageView) findViewById(R.id.ugc_preview_back), R.drawable.ugc_back_selector);
        ThemeUtils.setTextResource((TextView) findViewById(R.id.ugc_preview_title), R.color.ugc_video_preview_white);
        ThemeUtils.setTextResource(finishButton, R.color.ugc_preview_select_number_color);
    }

    /**
     * 处理返回与完成按钮的点击
     *
     * @param v 被点击的view
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ugc_video_back:
                UgcStatistics.buttonClick(0, "publish_videopreview_btn");
                finish();
                break;
            case R.id.ugc_finish:
                UgcStatistics.buttonClick(1, "publish_videopreview_btn");
                submitResult();
                break;
            default:
                break;
        }
    }

    /**
     * 提交结果到发布页面
     */
    private void submitResult() {
        if (!Utility.isNetworkConnected(this)) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.ugc_preview_toast_no_network).show();
        } else if (!Utility.isWifiNetworkConnected(this)) {
            // On mobile data the user must confirm first: the message embeds the formatted file
            // size, confirming is handled by PreviewConfirmListener, and cancel only closes the
            // dialog.
            new BoxActivityDialog.Builder().setTitle(R.string.ugc_preview_flow_remind).setMessage(String.format(getString(R.string.ugc_preview_video_size_text), CommonUtils2.formatSize(fileSize)))
                    .setPositiveButton(R.string.ugc_preview_sure, new PreviewConfirmListener(this))
                    .setNegativeButton(R.string.dialog_negative_title_cancel, null).show();
        } else {
            // On Wi-Fi the path goes straight back to the caller with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("path", mPath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * 监听自定义控制条的显示与消失
     *
     * @param showing 是否显示当前的view
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onControlsVisibilityChanged(boolean showing) {
        final float headerY = header.getY();
        // Controls shown with the header hidden slides it in, and controls hidden with the header
        // shown slides it out. Controls hidden while the header is already hidden also slides it
        // in. Nothing happens while a slide is running.
        if (showing) {
            if (!animating && !headerShown) {
                animating = true;
                slideHeaderIn(headerY);
            }
        } else {
            if (!animating && headerShown) {
                animating = true;
                slideHeaderOut(headerY);
            } else if (!animating) {
                animating = true;
                slideHeaderIn(headerY);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animating = false;
        // Each finished slide flips the flag once, so it stays right only while in and out slides
        // alternate, which the checks in onControlsVisibilityChanged keep.
        headerShown = !headerShown;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * 将控制头布局向下移动自身高度
     */
    private void slideHeaderIn(float headerY) {
        // Slides the header down by its own height, plus the status bar height on 4.4 and above.
        // For example, a 48 px header and a 24 px status bar move it 72 px. slideHeaderOut moves it
        // back by the same amount, so the two must stay symmetric.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            /*为4.4以上自定义状态栏*/
            ObjectAnimator headerAnim = ObjectAnimator.ofFloat(header, "y",
                    headerY, headerY + header.getHeight() + CommonUtils2.getStatusBarHeight(this));
            headerAnim.setDuration(mDuration);
            headerAnim.start();
            // While the header is in view the status bar is tinted black and the content uses a
            // full-screen layout; slideHeaderOut tints it transparent and hides the status bar.
            statusBarHelper.setStatusBarTintResource(R.color.ugc_common_black);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                findViewById(R.id.ugc_video_content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            headerAnim.addListener(this);
        } else {
            ObjectAnimator headerAnim = ObjectAnimator.ofFloat(header, "y",
                    headerY, headerY + header.getHeight());
            headerAnim.setDuration(mDuration);
            headerAnim.start();
            headerAnim.addListener(this);
        }
    }

    /**
     * 将控制头布局向上移出自身高度
     */
    private void slideHeaderOut(float headerY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Subtracts exactly the offset slideHeaderIn adds, so an out-then-in pair returns the
            // header to the y it started from.
            ObjectAnimator headerAnim = ObjectAnimator.ofFloat(header, "y",
                    headerY, headerY - header.getHeight() - CommonUtils2.getStatusBarHeight(this));
            headerAnim.setDuration(mDuration);
            headerAnim.start();
            statusBarHelper.setStatusBarTintResource(R.color.ugc_transparent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                findViewById(R.id.ugc_video_content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            headerAnim.addListener(this);
        } else {
            // Below 4.4 no status bar offset is used, matching the shorter slide in slideHeaderIn.
            ObjectAnimator headerAnim = ObjectAnimator.ofFloat(header, "y",
                    headerY, headerY - header.getHeight());
            headerAnim.setDuration(mDuration);
            headerAnim.start();
            headerAnim.addListener(this);
        }
    }

    @Override
    protected void onStop() {
        // Saves the playback position so that onResume can restore it when the activity comes back
        // from the background.
        mProgress = videoView.getProgress();
        super.onStop();
        UgcStatistics.pageStay(1, "publish_preview");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, when mProgress is still 0.
        videoView.setProgress(mProgress);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UgcStatistics.pageStart();
    }
}
