/*
 * Singleton that decides whether the share-gift popup may appear, and builds it. show checks the
 * activity, the config installed through setConfig and a banner-cache flag, then isShow reads a
 * per-day counter from preferences. If allowed, it creates the popup in box or no-more state and
 * shows it over the decor view; otherwise it calls the dismiss listener at once. giftInfo,
 * popupWindow, showTimes and currentDate are instance state read by later calls, so isShow must
 * run before incrementShareTimes. A separate daily counter limits the small bubble.
 */
package com.baidu.searchbox.socialshare.sharegift;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.R;
import com.baidu.searchbox.preference.PreferenceHelper;
import com.baidu.searchbox.share.social.share.ShareContent;
import com.baidu.searchbox.share.social.share.uiwithlayout.ShareMenuPopup;
import com.baidu.searchbox.share.social.statistics.ShareStatistics;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.TimeUtils;
import com.baidu.ubc.UBC;

/**
 * 分享有礼管理类
 */
public class SocialShareGiftManager {
    /**
     * Daily popup count. From 5 stored shows onward, createPopupWindow shows the no-more state
     * instead of the box.
     */
    private static final int SHOW_TIMES = 5;
    /**
     * Daily bubble cap, and also the ceiling recordBubbleShow clamps to.
     */
    private static final int BUBBLE_MAX_SHOW_TIMES = 2;
    private static final String KEY_SHARE_GIFT_TIMES = "key_share_gift_times";
    private static final String KEY_SHARE_GIFT_DATE = "key_share_gift_date";
    private static final String LAST_SHOW_BUBBLE_DATE = "last_show_bubble_date";
    private static final String BUBBLE_SHOW_TIMES = "bubble_show_times";

    /**
     * Created lazily by getInstance, which checks again under the class lock.
     */
    public static SocialShareGiftManager instance;
    /**
     * Static, so setConfig can install it before any instance exists. While it is null, show only
     * calls dismiss.
     */
    public static ShareGiftData config;
    public ShareGiftInfo giftInfo;
    public SocialShareGiftPopupWindow popupWindow;
    /**
     * Today's stored count, loaded by isShow; it becomes 0 after a date change.
     */
    public int showTimes;
    public ShareContent shareContent = null;
    /**
     * Set in yyyy-MM-dd form by isShow and saved by incrementShareTimes.
     */
    public String currentDate = "";

    public static SocialShareGiftManager getInstance() {
        if (instance == null) {
            synchronized (SocialShareGiftManager.class) {
                if (instance == null) {
                    instance = new SocialShareGiftManager();
                }
            }
        }
        return instance;
    }

    /**
     * 展示分享有礼弹窗
     *
     * @param activity    当前展示的对话框
     * @param dismiss     弹窗消失是的消息监听
     * @param shareContent UBC相关信息
     */
    public void show(final Activity activity, final PopupDismissListener dismiss, ShareContent shareContent) {
        // Every failed check still calls dismiss.onDismiss, so the caller's flow continues without
        // a popup.
        if (activity != null && config != null && ShareMenuPopup.isKeepBannerCache() && !activity.isFinishing()) {
            if (isShow()) { // 未超过展示次数时，才进行绘制
                // Kept for the UBC events logged by showPopup and the click and response
                // listeners.
                this.shareContent = shareContent;
                showPopup(activity, activity.getWindow().getDecorView(), dismiss, showTimes);
            } else {
                dismiss.onDismiss();
            }
        } else {
            dismiss.onDismiss();
        }
    }

    /**
     * 点击弹窗底部按钮，路由至actiity
     *
     * @param context Context
     */
    protected void invokeButtonCommand(Context context) {
        // An empty command does nothing. giftInfo must already be set through setGiftInfo.
        if (!giftInfo.buttonCmd.equals("")) {
            Utility.invokeCommand(context, giftInfo.buttonCmd);
        }
    }

    public void setGiftInfo(ShareGiftInfo info) {
        giftInfo = info;
    }

    /**
     * 累加展示次数并记录日期
     */
    public void incrementShareTimes() {
        // Writes showTimes + 1 from the count isShow loaded, e.g. 3 loaded becomes 4. It also
        // stamps today's date, so the next day's isShow resets the count.
        PreferenceHelper.getInstance().putInt(KEY_SHARE_GIFT_TIMES, showTimes + 1);
        PreferenceHelper.getInstance().putString(KEY_SHARE_GIFT_DATE, currentDate);
    }

    public static void setConfig(ShareGiftData shareGiftConfig) {
        config = shareGiftConfig;
    }

    /**
     * 展示UI
     *
     * @param showTimes 当前展示的次数
     */
    private void showPopup(Activity activity, View windowView, PopupDismissListener dismiss, int showTimes) {
        createPopupWindow(activity, showTimes);
        popupWindow.show(windowView, dismiss);
        // Exposure event 267 is logged only when isBoxShowing reports true, not for the no-more
        // state.
        if (popupWindow.isBoxShowing()) {
            UBC.onEvent("267", ShareStatistics.buildJson("source", shareContent.getSource()));
        }
    }

    private void createPopupWindow(Activity activity, int showTimes) {
        popupWindow = new SocialShareGiftPopupWindow(activity);
        popupWindow.setAnimationStyle(R.style.social_share_popupwin_anim_style);

        // Example: showTimes 2 passes 3 remaining chances, while showTimes 5 shows the no-more
        // state.
        if (showTimes >= SHOW_TIMES) {
            popupWindow.showNoMore();
        } else {
            // 未满5次，传入剩余次数
            popupWindow.showBox(config, SHOW_TIMES - showTimes);
        }

        // The orientation is applied after the state is chosen. On Nougat and later, multi-window
        // mode then overrides it as landscape; the version check guards isInMultiWindowMode, which
        // needs that API level.
        updateOrientation(activity.getResources().getConfiguration().orientation);

        if (APIUtils.hasNougat() && activity.isInMultiWindowMode()) {
            updateOrientation(Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 记录当前是否需要展示，每天超过5次后不再展示
     *
     * @return 是否展示
     */
    private boolean isShow() {
        boolean showGift = true;
        String savedDate = PreferenceHelper.getInstance().getString(KEY_SHARE_GIFT_DATE, "");
        showTimes = PreferenceHelper.getInstance().getInt(KEY_SHARE_GIFT_TIMES, 0);
        currentDate = TimeUtils.formatDate(TimeUtils.getCurrentTime(), "yyyy-MM-dd");

        // A new day resets both the stored and in-memory count, while a null date skips the reset
        // and goes to the cap check. Example: 6 stored on the same day returns false, but 5 still
        // returns true and leads to the no-more state.
        if (currentDate != null && !TextUtils.equals(currentDate, savedDate)) {
            // 当前时间和存储时间不一致，清空展示次数
            PreferenceHelper.getInstance().putInt(KEY_SHARE_GIFT_TIMES, 0);
            showTimes = 0;
        } else if (showTimes > SHOW_TIMES) {
            showGift = false;
        }
        return showGift;
    }

    public void updateOrientation(int orientation) {
        if (popupWindow != null) {
            popupWindow.setOrientation(orientation);
        }
    }


    /**
     * Applies the multi-window flag to the popup, then reapplies the current orientation from the
     * given context.
     */
    public void onWindowModeChanged(Context context, boolean mode) {
        if (popupWindow != null) {
            popupWindow.setLandscape(mode);
            updateOrientation(context.getResources().getConfiguration().orientation);
        }
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 是否展示小气泡
     * 每天最多两次
     *
     * @return 是否展示
     */
    public boolean shouldShowBubble() {
        boolean show = true;
        String lastDate = PreferenceHelper.getInstance().getString(LAST_SHOW_BUBBLE_DATE, "");
        int bubbleShowTimes = PreferenceHelper.getInstance().getInt(BUBBLE_SHOW_TIMES, 0);
        String date = TimeUtils.formatDate(TimeUtils.getCurrentTime(), "yyyy-MM-dd");
        // On a new day the stored count is reset to 0 and the method returns true. On the same
        // day, a stored count of 2 or more returns false.
        if (date != null && !TextUtils.equals(date, lastDate)) {
            PreferenceHelper.getInstance().putInt("bubble_show_times", 0);
        } else if (bubbleShowTimes >= BUBBLE_MAX_SHOW_TIMES) {
            show = false;
        }
        return show;
    }

    /**
     * 记录气泡展示次数
     *
     * @param showTime 此次展示增加的次数
     */
    public void recordBubbleShow(int showTime) {
        // showTime may be negative, and the sum is clamped to 0..2: 1 stored plus 3 gives 2, and 1
        // plus -4 gives 0. Today's date is stamped on each call, so shouldShowBubble treats the
        // count as today's.
        int shown = PreferenceHelper.getInstance().getInt(BUBBLE_SHOW_TIMES, 0) + showTime;
        if (shown < 0) {
            shown = 0;
        } else if (shown >= BUBBLE_MAX_SHOW_TIMES) {
            shown = BUBBLE_MAX_SHOW_TIMES;
        }
        PreferenceHelper.getInstance().putInt("bubble_show_times", shown);
        String date = TimeUtils.formatDate(TimeUtils.getCurrentTime(), "yyyy-MM-dd");
        PreferenceHelper.getInstance().putString(LAST_SHOW_BUBBLE_DATE, date);
    }

    /**
     * @return 配置信息id
     */
    public String getConfigId() {
        // Reads the static config, so setConfig must have supplied a non-null value first.
        return config.luckyId;
    }
}
