/*
 * Shows one tab of the home bar as an icon above a small label, and turns its click into control
 * of the shared mini player instead of a page switch. bind fills the views from a TabItemBuilder
 * and defers TtsItemBindTask with post. onClick opens a close dialog when the player is on screen
 * and otherwise shows the player. Night-mode updates are subscribed only while the view is
 * attached.
 */
package com.baidu.searchbox.home.tabs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.music.MiniPlayerView;
import com.baidu.searchbox.skin.NightModeHelper;

/**
 * The home bar's TTS ("播报") tab. It is no page of its own: a click shows the mini player that
 * reads the feed aloud, or, while that player shows, asks whether to close it.
 */
public class HomeTabTTSItemView extends LinearLayout implements View.OnClickListener {
    public ImageView mIconView;
    public TextView mTextView;
    public TabItemBuilder mTabItemInfo;

    public HomeTabTTSItemView(Context context) {
        this(context, null);
    }

    public HomeTabTTSItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIconView = new ImageView(context);
        // Height 0 with weight 1 gives the icon whatever height the label leaves in the vertical
        // layout.
        addView(mIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1.0f));
        mTextView = new TextView(context);
        // The one-argument setTextSize takes sp, so the label is 10sp.
        mTextView.setTextSize(10);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the tab's icon and label; the click is taken over once the tab widget has set its own. */
    public void bind(TabItemBuilder tabItem, boolean useDefaultText, HomeTabController controller) {
        mTabItemInfo = tabItem;
        mIconView.setImageDrawable(getResources().getDrawable(tabItem.getIconResId()));
        mTextView.setText(tabItem.getText());
        mTextView.setTextColor(getResources().getColor(tabItem.getNormalTextColor()));
        // post queues the task on the view's message queue, so it runs after bind returns and
        // after any work already queued.
        post(new TtsItemBindTask(this));
    }

    @Override
    public void onClick(View v) {
        // The dialog and the player need an Activity; with any other context the click does
        // nothing.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        MiniPlayerView player = MiniPlayerView.getInstance();
        // The player counts as showing only when it is in a view tree and VISIBLE; a detached or
        // hidden player is shown again instead.
        if (player.getParent() != null && player.getVisibility() == VISIBLE) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.feed_tts_close_button_text)
                    .setPositiveButton(R.string.feed_tts_close_button_text, new TtsDialogClickListener(this))
                    .setNegativeButton(R.string.feed_tts_cancel_button_text, null)
                    .show();
        } else {
            MiniPlayerView.showInActivity(activity, true, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NightModeHelper.subscribe(this, new TtsNightModeListener(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        NightModeHelper.unsubscribe(this);
        super.onDetachedFromWindow();
    }

    public static ImageView getIconView(HomeTabTTSItemView view) {
        return view.mIconView;
    }

    public static TextView getTextView(HomeTabTTSItemView view) {
        return view.mTextView;
    }

    public static TabItemBuilder getTabItemInfo(HomeTabTTSItemView view) {
        return view.mTabItemInfo;
    }
}
