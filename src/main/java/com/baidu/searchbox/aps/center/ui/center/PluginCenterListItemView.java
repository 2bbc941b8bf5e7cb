/*
 * Builds one row in code and keeps its state. init creates the child views, so every setter that
 * touches a view fails with a NullPointerException if called before init. setState sets the button
 * text and progress visibility. The button's click is routed at click time by the current state:
 * OPEN goes to the open listener, INSTALL and UPDATE go to the install listener. In every other
 * state the click does nothing. release clears the listeners and the group so a recycled or
 * discarded row holds no references.
 */
package com.baidu.searchbox.aps.center.ui.center;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.aps.base.manager.PluginGroupManager;

/**
 * One row of the plugin center: icon, name, download progress and an action button whose text and
 * click follow the row's PluginItemState. The row itself takes the enter listener.
 */
public class PluginCenterListItemView extends LinearLayout {
    /**
     * Fixed at construction and never changed by setGroup or setState.
     */
    private final String mPackageName;
    private ImageView mIcon;
    private TextView mTitle;
    private ProgressBar mProgress;
    private TextView mAction;
    /**
     * Set by the caller and cleared by release; the row never reads it itself.
     */
    private PluginGroupManager.PluginGroup mGroup;
    /**
     * Null until the first setState, and a button click does nothing while it is null.
     */
    private PluginItemState mState;
    /**
     * Stored rather than set on the button, so the active listener can follow the state.
     */
    private View.OnClickListener mOpenListener;
    private View.OnClickListener mInstallListener;

    public PluginCenterListItemView(Context context, String packageName) {
        super(context);
        mPackageName = packageName;
    }

    /** Builds the row's views; called once after construction. */
    public void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Context context = getContext();
        // 40 dp turned into pixels, e.g. density 2.0 gives an 80×80 px icon.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(size, size));
        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(VERTICAL);
        mTitle = new TextView(context);
        middle.addView(mTitle);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setVisibility(GONE);
        middle.addView(mProgress);
        // Width 0 with weight 1 lets the middle column take all the width left between the icon
        // and the button.
        addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mAction = new TextView(context);
        mAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picked on each click from mState, so a later setState changes what the button
                // does without rebinding listeners.
                View.OnClickListener listener = mState == PluginItemState.OPEN ? mOpenListener
                        : (mState == PluginItemState.INSTALL || mState == PluginItemState.UPDATE) ? mInstallListener : null;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        addView(mAction);
    }

    public String getPackageName() {
        return mPackageName;
    }

    public PluginGroupManager.PluginGroup getGroup() {
        return mGroup;
    }

    public void setGroup(PluginGroupManager.PluginGroup group) {
        mGroup = group;
    }

    public void setState(PluginItemState state) {
        mState = state;
        // The bar shows only while downloading or paused; every other state hides it.
        boolean progress = state == PluginItemState.DOWNLOADING || state == PluginItemState.PAUSE;
        mProgress.setVisibility(progress ? VISIBLE : GONE);
        // A null state throws here, after mState has already been set. ENTER falls to default, so
        // its button is blank and the row click does the work.
        switch (state) {
            case INSTALL:
                mAction.setText("安装");
                break;
            case UPDATE:
                mAction.setText("更新");
                break;
            case OPEN:
                mAction.setText("打开");
                break;
            case DOWNLOADING:
                mAction.setText("下载中");
                break;
            case PAUSE:
                mAction.setText("已暂停");
                break;
            case INSTALLING:
                mAction.setText("安装中");
                break;
            case NET:
                mAction.setText("等待网络");
                break;
            default:
                mAction.setText("");
                break;
        }
    }

    public PluginItemState getState() {
        return mState;
    }

    public void setProgress(int current, int max) {
        // Max is set first because ProgressBar clamps progress to the current max. Max 100 then
        // progress 512 of 2048 would clamp to 100 before the new max applied.
        mProgress.setMax(max);
        mProgress.setProgress(current);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
    }

    /** A newly loaded icon replaces the shown one; null keeps it. */
    public void updateIcon(Drawable icon) {
        if (icon != null) {
            mIcon.setImageDrawable(icon);
        }
    }

    /** Installed rows show their name in the dark color, the others in gray. */
    public void setColor(boolean installedColor) {
        mTitle.setTextColor(installedColor ? Color.BLACK : Color.GRAY);
    }

    public void setEnterClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        // Passing null also makes the row not clickable, so it no longer shows press feedback.
        setClickable(listener != null);
    }

    public void setOpenClickListener(View.OnClickListener listener) {
        mOpenListener = listener;
    }

    public boolean hasOpenClickListener() {
        return mOpenListener != null;
    }

    public void setInstallClickListener(View.OnClickListener listener) {
        mInstallListener = listener;
    }

    /** Drops the listeners, which hold the activity. */
    public void release() {
        // Also clears the row click set by setEnterClickListener, but leaves the row's clickable
        // flag as it was.
        setOnClickListener(null);
        mOpenListener = null;
        mInstallListener = null;
        mGroup = null;
    }
}
