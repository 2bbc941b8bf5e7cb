/*
 * Shows the video home page and, when the play history holds an entry, a banner offering to
 * continue that video. On creation a TaskManager chain runs HistoryTask on a worker thread and
 * then BannerTask on the UI thread; showBannerIfNeeded acts only once playHistoryInfo is set. The
 * banner slides in at the bottom of the root view, above the tool bar, and a delayed
 * dismissRunnable hides it after five seconds unless a tap comes first: the close icon just hides
 * it, any other tap plays the history entry. It also adds search and personal-center buttons to
 * the action bar and records an analytics flow between startFlow and endFlow.
 */
package com.baidu.searchbox.video;

import com.baidu.searchbox.video.play.VideoPlayUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;
import com.baidu.searchbox.video.history.VideoPlayHistoryItem;
import com.baidu.searchbox.video.history.VideoPlayHistoryManager;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

/**
 * Video home activity, which can show a banner to continue playing a video from the play history.
 *
 */
public class VideoHomeActivity extends VideoFrameBaseActivity {

    public static final String TAG = "VideoHomeActivity";

    public static final int BANNER_ANIMATION_DURATION_MS = 500;

    public static final int DISMISS_BANNER_DELAY_MS = 5000;

    public View bannerView;

    /**
     * Created with the activity, so its callbacks run on the thread that builds the activity, the
     * main thread.
     */
    public Handler handler = new Handler();

    public Runnable dismissRunnable = new HideBannerRunnable(this);

    /**
     * One listener serves both the banner body and its close icon; onClick tells them apart by
     * view id.
     */
    private BannerClickListener clickListener = new BannerClickListener();

    public VideoPlayHistoryItem playHistoryInfo;

    public Flow mFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadContinuePlayDataAndShowBanner();
    }

    public static void launchVideoHomeActivity(Context context, Bundle bundle) {

        Intent intent = new Intent(context, VideoHomeActivity.class);
        intent.putExtras(bundle);
        Utility.startActivitySafely(context, intent);
        // Called after the start request so the slide animations apply to this transition.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }

    @Override
    protected void startFlow(String eventId, String ubcKey) {
        mFlow = UBC.beginFlow(eventId);
    }

    @Override
    protected void endFlow() {
        // Stays null until startFlow is called, so pausing without a started flow records nothing.
        if (null != mFlow) {
            // Uses the runtime class name, so a subclass is reported under its own name.
            mFlow.setValueWithDuration(this.getClass().getSimpleName());
            mFlow.end();
        }
    }

    protected void extraInit() {
        VideoPlayUtil.updateFilmShortcut();
    }

    @Override
    protected void initActionBar() {
        BdActionBar bar = this.getBdActionBar();
        if (bar != null) {
            bar.setRightImgZone1Visibility(View.VISIBLE);
            bar.setRightImgZone1Enable(true);
            bar.setRightImgZone1Src(R.drawable.video_frame_search_icon);
            bar.setRightImgZone1OnClickListener(new SearchClickListener(this));
            bar.setRightImgZone2Visibility(View.VISIBLE);
            bar.setRightImgZone2Enable(true);
            bar.setRightImgZone2Src(R.drawable.video_frame_personal_center_icon);
            bar.setRightImgZone2OnClickListener(new PersonalHomeClickListener(this));
        }
    }

    private void loadContinuePlayDataAndShowBanner() {
        final TaskManager tm = new TaskManager("loadDataAndShowBanner");
        // Tasks run in the order added: the history lookup off the UI thread, then the banner step
        // on the UI thread.
        tm.addTask(new HistoryTask(this, Task.RunningStatus.WORK_THREAD))
                .addTask(new BannerTask(this, Task.RunningStatus.UI_THREAD))
                .execute();
    }

    final void showBannerIfNeeded() {
        // With no history entry, no banner is built and no dismiss timer is posted.
        if (playHistoryInfo != null) {
            initBannerView();
            postDismissRunnable();
        }
    }

    private void initBannerView() {
        bannerView = LayoutInflater.from(this).inflate(R.layout.video_frame_pop_banner, null);
        bannerView.setOnClickListener(clickListener);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        animation.setDuration(BANNER_ANIMATION_DURATION_MS);
        bannerView.setAnimation(animation);
        TextView textView = (TextView) bannerView.findViewById(R.id.banner_note_textview);
        textView.setText(playHistoryInfo.getTitle());
        ImageView closeView = (ImageView) bannerView.findViewById(R.id.banner_close);
        closeView.setOnClickListener(clickListener);
        FrameLayout rootLayout = (FrameLayout) findViewById(R.id.rootview);
        // Without a rootview the banner is built but never attached, and the dismiss timer is
        // still posted.
        if (rootLayout != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // The WRAP_CONTENT height is replaced by a fixed dimension, and the bottom margin
            // equal to the tool bar height keeps the banner above the bar.
            lp.height = getResources().getDimensionPixelSize(
                    R.dimen.video_frame_pop_banner_height);
            lp.gravity = Gravity.BOTTOM;
            lp.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.common_tool_bar_height));
            rootLayout.addView(bannerView, lp);
        }
    }

    private void playVideoAndDismissBanner() {
        VideoPlayHistoryManager.getInstance(this).installPluginAndPlay(
                this, playHistoryInfo);
        bannerView.setVisibility(View.GONE);
        // Cancels the pending auto-hide, since the banner is already gone.
        handler.removeCallbacks(dismissRunnable);
    }

    private class BannerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.banner_close:
                bannerView.setVisibility(View.GONE);
                handler.removeCallbacks(dismissRunnable);
                break;
            default:
                playVideoAndDismissBanner();
                break;
            }
        }

    }

    private void postDismissRunnable() {
        // 5000 ms after showing, the banner is hidden unless a click has already removed this
        // callback.
        handler.postDelayed(dismissRunnable, DISMISS_BANNER_DELAY_MS);
    }

}
