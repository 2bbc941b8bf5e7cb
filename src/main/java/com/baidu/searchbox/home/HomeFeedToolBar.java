package com.baidu.searchbox.home;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The home screen's bottom bar. Its items are tagged "voice" (home mode), "home", "refresh",
 * "tts" and "menu" (feed mode); clicks go to the listener set with setOnItemClickListener, which
 * dispatches by tag. A tip tagged "homeToast" can show above it and is dismissed by a click, by
 * back, or through the toast handler.
 */
public class HomeFeedToolBar extends LinearLayout {
    /** Mode 0: the home page, only the voice entry shows. */
    public static final int MODE_HOME = 0;
    /** Mode 1: the feed, with home, refresh, tts and menu. */
    public static final int MODE_FEED = 1;
    private static final String[] FEED_ITEMS = {"home", "refresh", "tts", "menu"};

    /** Told when the user stops the spoken feed from the speech tip. */
    public interface OnTtsStopListener {
        void onTtsStop();
    }

    /** Told when a voice search starts from the bar. */
    public interface VoiceSearchListener {
        void onVoiceSearchStart();
    }

    private final FrameLayout voiceItem;
    private final View[] feedItems = new View[FEED_ITEMS.length];
    private OnTtsStopListener ttsStopListener;
    private TextView toast;
    private final Handler toastHandler = new ToolBarHandler(this);
    private int mode = -1;

    public HomeFeedToolBar(Context context) {
        this(context, null);
    }

    public HomeFeedToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        voiceItem = new FrameLayout(context);
        voiceItem.setTag("voice");
        addView(voiceItem, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        for (int i = 0; i < FEED_ITEMS.length; i++) {
            TextView item = new TextView(context);
            item.setTag(FEED_ITEMS[i]);
            item.setGravity(Gravity.CENTER);
            item.setText(FEED_ITEMS[i]);
            feedItems[i] = item;
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        switchMode(MODE_HOME);
    }

    public View findItemView(String tag) {
        return findViewWithTag(tag);
    }

    public View getMenuItemView() {
        return findItemView("menu");
    }

    public void setOnItemClickListener(OnClickListener listener) {
        voiceItem.setOnClickListener(listener);
        for (View item : feedItems) {
            item.setOnClickListener(listener);
        }
    }

    public void setOnSpeechToastShowListener(OnTtsStopListener listener) {
        ttsStopListener = listener;
    }

    public void setVoiceEntryType(String from) {
        // The voice entry names where it was opened from ("home" or "feed").
        voiceItem.setContentDescription(from);
    }

    /**
     * MODE_HOME shows the voice entry, MODE_FEED the feed items. Switching dismisses the tip.
     */
    public void switchMode(int newMode) {
        if (mode == newMode) {
            return;
        }
        mode = newMode;
        voiceItem.setVisibility(newMode == MODE_HOME ? VISIBLE : GONE);
        for (View item : feedItems) {
            item.setVisibility(newMode == MODE_FEED ? VISIBLE : GONE);
        }
        dismissToast(this);
    }

    /**
     * Back first closes a showing tip, stopping the spoken feed it was about.
     */
    public boolean onBackPressed() {
        if (toast != null) {
            dismissToast(this);
            if (ttsStopListener != null) {
                ttsStopListener.onTtsStop();
            }
            return true;
        }
        return false;
    }

    public static Handler getToastHandler(HomeFeedToolBar toolBar) {
        return toolBar.toastHandler;
    }

    public static void dismissToast(HomeFeedToolBar toolBar) {
        if (toolBar.toast != null) {
            if (toolBar.toast.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) toolBar.toast.getParent()).removeView(toolBar.toast);
            }
            toolBar.toast = null;
        }
        toolBar.toastHandler.removeMessages(0);
    }
}
