package com.baidu.searchbox.home.feed.video.minitab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.home.feed.video.channel.VideoTabFragment;
import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryData;
import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryManager;
import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryView;

/**
 * The video tab of the home screen: the tab pages of VideoTabUI plus the lottery banner, which
 * shows while the channel lottery is active and the user has not closed it.
 */
public class LotteryController extends VideoTabUI {
    /** The banner, null while it is not shown. */
    private VideoLotteryView lotteryView;
    /** Set when the lottery manager reports that a lottery started. */
    private boolean lotteryStarted;
    private final VideoLotteryManager.LotteryListener lotteryListener = new LotteryViewListener(this);

    public LotteryController(int type) {
        super(type);
    }

    @Override
    protected Fragment createFragment(TabInfo tabInfo) {
        return VideoTabFragment.newInstance(tabInfo, null);
    }

    @Override
    public View createView(Context context) {
        View root = super.createView(context);
        VideoLotteryManager.getInstance().addListener(lotteryListener);
        showLottery(false);
        return root;
    }

    public void onResume() {
        onViewResume();
        showLottery(true);
    }

    public void onPause() {
        onViewPause();
    }

    public void onDestroy() {
        onViewDestroy();
        VideoLotteryManager.getInstance().removeListener(lotteryListener);
    }

    /**
     * A lottery that started while the tab was covered shows when the tab gets focus back.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && lotteryStarted) {
            showLottery(true);
        }
    }

    /**
     * Adds the banner to the bottom of the tab when the channel lottery is active and was not
     * closed by hand. autoPlay lets a collapsed banner expand again once videos were played.
     */
    private void showLottery(boolean autoPlay) {
        VideoLotteryManager manager = VideoLotteryManager.getInstance();
        if (lotteryView != null || !(mRootView instanceof ViewGroup)
                || !manager.isChannelActive() || manager.isChannelManuallyClosed()) {
            return;
        }
        lotteryView = new VideoLotteryView(mRootView.getContext());
        lotteryView.setUIType(100);
        lotteryView.setVideoLotteryListener(new LotteryEventListener(this, autoPlay));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        ((ViewGroup) mRootView).addView(lotteryView, params);
    }

    public static VideoLotteryView getLotteryView(LotteryController controller) {
        return controller.lotteryView;
    }

    public static void setLotteryView(LotteryController controller, VideoLotteryView view) {
        controller.lotteryView = view;
    }

    public static void setLotteryStarted(LotteryController controller, boolean started) {
        controller.lotteryStarted = started;
    }

    /**
     * The page that the lottery links to, or null without lottery data.
     */
    public static String getLinkUrl(LotteryController controller) {
        VideoLotteryData entity = VideoLotteryManager.getInstance().getEntity();
        return entity != null ? entity.actionUrl : null;
    }

    /**
     * Removes the banner and remembers that the user closed the channel lottery.
     */
    public static void hideLottery(LotteryController controller) {
        if (controller.lotteryView != null) {
            ((ViewGroup) controller.mRootView).removeView(controller.lotteryView);
            controller.lotteryView = null;
        }
        VideoLotteryManager.getInstance().setChannelManuallyClosed();
    }
}
