/*
 * Shows a floating status strip over the reader with the chapter number, the page within the
 * chapter, the network type, the clock and a battery gauge. Chapter data arrives through
 * onChapterChanged, while the other fields are kept current by three broadcast receivers. Those
 * receivers are registered when the view is attached to a window and unregistered when it is
 * detached. mNetType keeps the previous network type between updates, so toasts appear only when
 * the state actually changes.
 */
package com.baidu.searchbox.comic.reader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ClipDrawable;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.comic.model.ChapterProgress;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.utils.ComicHelper;

import java.util.Calendar;

/**
 * 全屏浮动信息条
 */
public class ComicReaderFloatBar extends LinearLayout implements ChapterChangeCallback {

    public Context mContext;
    public TextView chapterView;
    public TextView processView;
    public TextView netStateView;
    public TextView timeView;
    public TextView batteryRatioView;
    public ClipDrawable batteryClip;
    public TimeTickReceiver timeTickReceiver;
    public ConnectivityReceiver connectivityReceiver;
    public BatteryReceiver batteryReceiver;
    public ComicChapterManager book = null;
    /**
     * Starts as "unknown", so the first update toasts if there is no network, or if the network is
     * mobile.
     */
    public String mNetType = "unknown";

    public ComicReaderFloatBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicReaderFloatBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(DisplayUtils.dip2px(mContext, 9.0F), DisplayUtils.dip2px(mContext, 4.0F), DisplayUtils
                .dip2px(mContext, 8.0F), DisplayUtils.dip2px(mContext, 4.0F));
        setBackgroundResource(R.drawable.comic_reader_floating_bg);

        View contentView = inflate(mContext, R.layout.comic_reader_float_bar, this);
        chapterView = (TextView) contentView.findViewById(R.id.tv_float_chapter);
        processView = (TextView) contentView.findViewById(R.id.tv_float_process);
        netStateView = (TextView) contentView.findViewById(R.id.tv_float_net_state);
        timeView = (TextView) contentView.findViewById(R.id.tv_float_time);
        batteryRatioView = (TextView) contentView.findViewById(R.id.tv_float_battery_ratio);
        RelativeLayout batteryLayout = (RelativeLayout) contentView.findViewById(R.id.rl_battery_body);
        ImageView batteryHead = (ImageView) contentView.findViewById(R.id.iv_battery_head);
        batteryLayout.setBackground(getResources().getDrawable(R.drawable.comic_battery_body));
        batteryHead.setBackground(getResources().getDrawable(R.drawable.comic_battery_head));
        ImageView batteryBody = (ImageView) contentView.findViewById(R.id.iv_battery_body);
        batteryBody.setBackground(getResources().getDrawable(R.drawable.comic_battery_clip));
        // The cast needs comic_battery_clip to be a clip drawable. Its level (0–10000) sets how
        // much of the battery body is filled.
        batteryClip = (ClipDrawable) batteryBody.getBackground();
        chapterView.setTextColor(getResources().getColor(R.color.comic_flow_color));
        processView.setTextColor(getResources().getColor(R.color.comic_flow_color));
        netStateView.setTextColor(getResources().getColor(R.color.comic_flow_color));
        timeView.setTextColor(getResources().getColor(R.color.comic_flow_color));
        batteryRatioView.setTextColor(getResources().getColor(R.color.comic_flow_color));
    }

    public void setBook(ComicChapterManager book) {
        this.book = book;
    }

    @Override
    public void onAttachedToWindow() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        timeTickReceiver = new TimeTickReceiver();
        mContext.registerReceiver(timeTickReceiver, filter);
        filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver();
        mContext.registerReceiver(connectivityReceiver, filter);
        filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        mContext.registerReceiver(batteryReceiver, filter);
        updateTime();
        updateNetState();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Each receiver was registered in onAttachedToWindow, so detaching must balance those
        // registrations on the same Context.
        if (timeTickReceiver != null) {
            mContext.unregisterReceiver(timeTickReceiver);
        }
        if (connectivityReceiver != null) {
            mContext.unregisterReceiver(connectivityReceiver);
        }
        if (batteryReceiver != null) {
            mContext.unregisterReceiver(batteryReceiver);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onChapterChanged(ChapterProgress chapter) {
        if (chapter == null) {
            chapterView.setVisibility(View.GONE);
            processView.setVisibility(View.GONE);
            return;
        }
        // Chapter indices of 0 or below, and null progress, hide both chapter and page text.
        if (chapter.index > 0) {
            chapterView.setVisibility(View.VISIBLE);
            try {
                int chapterIndex = chapter.index;
                // Pads single-digit chapter numbers, so 7 shows as "07" and 12 as "12", followed
                // by the chapter suffix.
                chapterView.setText((chapterIndex < 10 ? "0" : "") + chapterIndex + "话");
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
                chapterView.setText(chapter.index);
            }
            // Page text appears only when both the current picture and the total are positive, as
            // in "3/20".
            if (chapter.curPic <= 0 || chapter.picSum <= 0
                    || chapter.curPic == 0) {
                processView.setVisibility(View.GONE);
            } else {
                processView.setVisibility(View.VISIBLE);
                processView.setText(chapter.curPic + "/" + chapter.picSum);
            }
        } else {
            chapterView.setVisibility(View.GONE);
            processView.setVisibility(View.GONE);
        }
    }

    public void updateTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Minutes are zero-padded but hours are not, so 9:05 shows as "9:05".
        timeView.setText(hour + ":" + (minute < 10 ? "0" + minute : minute));
    }

    private void updateNetState() {
        // The label is chosen from the type string returned by NetworkUtils.getNetworkType.
        // Unrecognised types hide the label.
        String netState = NetworkUtils.getNetworkType();
        switch(netState) {
            case "wifi":
                netStateView.setVisibility(View.VISIBLE);
                netStateView.setText("WIFI");
                break;
            case "2g":
                netStateView.setVisibility(View.VISIBLE);
                netStateView.setText("2G");
                break;
            case "3g":
                netStateView.setVisibility(View.VISIBLE);
                netStateView.setText("3G");
                break;
            case "4g":
                netStateView.setVisibility(View.VISIBLE);
                netStateView.setText("4G");
                break;
            case "no":
                netStateView.setVisibility(View.GONE);
                // The "no network" toast appears only on a transition into that state, not on
                // repeated updates.
                if (!"no".equals(mNetType)) {
                    ComicHelper.showNetUnavailableToast(mContext);
                }
                break;
            default:
                netStateView.setVisibility(View.GONE);
                break;
        }
        // Warns once when moving from a non-mobile type to a mobile one, such as wifi to 4g, but
        // not when moving between mobile types, such as 4g to 3g.
        if (!isMobileNet(mNetType) && isMobileNet(netState)) {
            ComicHelper.showToastLong(mContext, R.string.comic_net_mobile);
        }

        // Stored last, so both checks above compare against the previous state.
        mNetType = netState;
    }

    private boolean isMobileNet(String netType) {
        return "2g".equals(netType) || "3g"
                .equals(netType) || "4g".equals(netType);
    }

    private class TimeTickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                timeView.setText(hour + ":" + (minute < 10 ? "0" + minute : minute));
            }
        }
    }

    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                updateNetState();
            }
        }
    }

    private class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // The level and scale extras default to 0 and 100. An update is skipped only when
                // the scale is zero or negative, or the level is negative.
                int currLevel = intent.getIntExtra("level", 0);
                int totalLevel = intent.getIntExtra("scale", 100);
                if (totalLevel > 0 && currLevel >= 0) {
                    // For example, level 45 with scale 100 shows "45%" and sets the clip level to
                    // 4500 out of 10000.
                    int ratio = currLevel * 100 / totalLevel;
                    batteryRatioView.setText(ratio + "%");
                    batteryClip.setLevel(ratio * 100);
                }
            }
        }
    }

}
