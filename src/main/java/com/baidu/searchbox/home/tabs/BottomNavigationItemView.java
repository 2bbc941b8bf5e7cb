package com.baidu.searchbox.home.tabs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.function.Supplier;
import com.baidu.searchbox.feed.event.NameHolder;
import com.baidu.searchbox.feed.widget.BadgeView;
import com.baidu.searchbox.imsdk.ImSdkConfig;
import com.baidu.searchbox.push.PushMessageManager;
import com.baidu.searchbox.skin.NightModeHelper;

/**
 * One tab of the home bottom bar: an icon (the selected one fades in over the normal one when the
 * tab is checked), a label whose colour follows, and a badge. The Feed tab's badge is shown and
 * hidden by the feed's "home_show_badge" / "home_hide_badge" events; the Persional tab's badge
 * shows the count of unread messages.
 */
public class BottomNavigationItemView extends LinearLayout {
    /** Duration of the check and uncheck animations, in ms. */
    private static final long ANIM_DURATION = 200;

    /**
     * The tab's click listener. The tab widget sets its own listener on each tab (it selects the
     * tab); setTabOnClickListener puts this one in front and hands each click on to it.
     */
    public static class DelegatingClickListener implements View.OnClickListener {
        public View.OnClickListener delegate;

        @Override
        public void onClick(View view) {
            if (delegate != null) {
                delegate.onClick(view);
            }
        }
    }

    public final Context mHostContext;
    public TabItemBuilder mTabItem;
    public boolean mUseDefaultLayout;
    public TextView mLabelView;
    public Supplier<ImageView> mSelectedIconHolder;
    public Supplier<ImageView> mUnselectedIconHolder;
    public Supplier mFeedIconHolder;
    public BadgeView mBadgeView;
    public Animator mCheckedAnimator;
    public Animator mUncheckedAnimator;
    public Animator mFeedDeselectAnimator;
    public Animator mFeedHideAnimator;
    public View.OnClickListener mWidgetClickListener;
    public DelegatingClickListener mTabClickListener;
    public TabObserver mNewMsgObserver;

    public BottomNavigationItemView(Context context) {
        this(context, null);
    }

    public BottomNavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHostContext = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.home_bottom_navigation_item, this, true);
        mLabelView = (TextView) findViewById(R.id.home_tab_item_label);
        final ImageView selected = (ImageView) findViewById(R.id.home_tab_item_selected_icon);
        final ImageView unselected = (ImageView) findViewById(R.id.home_tab_item_unselected_icon);
        mSelectedIconHolder = () -> selected;
        mUnselectedIconHolder = () -> unselected;
        mFeedIconHolder = new LoadingImageProvider(this);
    }

    /** Shows the tab's icons, label and checked state. */
    public void bind(TabItemBuilder tabItem, boolean useDefaultLayout) {
        mTabItem = tabItem;
        mUseDefaultLayout = useDefaultLayout;
        mUnselectedIconHolder.get().setImageResource(tabItem.getIconResId());
        if (tabItem.getSelectedIconResId() != 0) {
            mSelectedIconHolder.get().setImageResource(tabItem.getSelectedIconResId());
        }
        if (TextUtils.isEmpty(tabItem.getText())) {
            mLabelView.setVisibility(GONE);
        } else {
            mLabelView.setText(tabItem.getText());
        }
        applyChecked(tabItem.isChecked());
    }

    public void setTabOnClickListener(DelegatingClickListener listener) {
        mTabClickListener = listener;
        if (listener != null) {
            listener.delegate = mWidgetClickListener;
        }
        super.setOnClickListener(listener != null ? listener : mWidgetClickListener);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The tab widget's own listener goes behind the tab's listener when there is one.
        mWidgetClickListener = listener;
        if (mTabClickListener != null) {
            mTabClickListener.delegate = listener;
        } else {
            super.setOnClickListener(listener);
        }
    }

    /** Checks or unchecks the tab, animating the icons and the label colour. */
    public void setChecked(boolean checked) {
        if (mTabItem == null || mTabItem.isChecked() == checked) {
            return;
        }
        mTabItem.setChecked(checked);
        Animator animator;
        if (checked) {
            if (mCheckedAnimator == null) {
                mCheckedAnimator = createCheckAnimator(true);
            }
            animator = mCheckedAnimator;
        } else if (mFeedIconHolder != null && ((ImageView) mFeedIconHolder.get()).getAlpha() > 0) {
            // Leaving the Feed tab while its refresh icon shows: the refresh icon goes with it.
            if (mFeedDeselectAnimator == null) {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(createCheckAnimator(false),
                        ObjectAnimator.ofFloat(mFeedIconHolder.get(), "alpha", 0f));
                mFeedDeselectAnimator = set;
            }
            animator = mFeedDeselectAnimator;
        } else {
            if (mUncheckedAnimator == null) {
                mUncheckedAnimator = createCheckAnimator(false);
            }
            animator = mUncheckedAnimator;
        }
        startAnimator(this, animator);
    }

    public boolean isBadgeShown() {
        return mBadgeView != null && mBadgeView.getVisibility() == VISIBLE;
    }

    public void setBadgeShow(boolean show) {
        if (mBadgeView != null) {
            mBadgeView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NightModeHelper.subscribe(this, new TabNightModeListener(this));
        RxBus.register(this, NameHolder.class, new BadgeEventHandler(this));
        RxBus.register(this, ImSdkConfig.class, new MessageEventHandler(this));
        registerNewMsgObserverFor(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        NightModeHelper.unsubscribe(this);
        RxBus.unregister(this);
        if (mNewMsgObserver != null) {
            PushMessageManager.getInstance().getObservable().deleteObserver(mNewMsgObserver);
            mNewMsgObserver = null;
        }
        super.onDetachedFromWindow();
    }

    private void applyChecked(boolean checked) {
        mSelectedIconHolder.get().setAlpha(checked ? 1f : 0f);
        mUnselectedIconHolder.get().setAlpha(checked ? 0f : 1f);
        mLabelView.setTextColor(getResources().getColor(checked
                ? mTabItem.getSelectedTextColor() : mTabItem.getNormalTextColor()));
    }

    private Animator createCheckAnimator(boolean checked) {
        int normal = mHostContext.getResources().getColor(mTabItem.getNormalTextColor());
        int selected = mHostContext.getResources().getColor(mTabItem.getSelectedTextColor());
        ValueAnimator color = ValueAnimator.ofObject(new ArgbEvaluator(),
                checked ? normal : selected, checked ? selected : normal);
        color.addUpdateListener(new TextColorUpdateListener(this));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(color,
                ObjectAnimator.ofFloat(mSelectedIconHolder.get(), "alpha", checked ? 1f : 0f),
                ObjectAnimator.ofFloat(mUnselectedIconHolder.get(), "alpha", checked ? 0f : 1f));
        set.setDuration(ANIM_DURATION);
        return set;
    }

    public static BadgeView getBadgeView(BottomNavigationItemView view) {
        return view.mBadgeView;
    }

    public static void setBadgeView(BottomNavigationItemView view, BadgeView badgeView) {
        view.mBadgeView = badgeView;
    }

    public static Supplier getFeedIconHolder(BottomNavigationItemView view) {
        return view.mFeedIconHolder;
    }

    public static Supplier<ImageView> getSelectedIconHolder(BottomNavigationItemView view) {
        return view.mSelectedIconHolder;
    }

    public static Supplier<ImageView> getUnselectedIconHolder(BottomNavigationItemView view) {
        return view.mUnselectedIconHolder;
    }

    public static Animator getFeedHideAnimator(BottomNavigationItemView view) {
        return view.mFeedHideAnimator;
    }

    /** The Feed tab's refresh icon turns out and fades, and the selected icon comes back. */
    public static void createFeedHideAnimatorFor(BottomNavigationItemView view) {
        ValueAnimator rotation = ValueAnimator.ofFloat(0f, 360f);
        rotation.addUpdateListener(new RotationUpdateListener(view));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotation,
                ObjectAnimator.ofFloat(view.mFeedIconHolder.get(), "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view.mSelectedIconHolder.get(), "alpha", 0f, 1f));
        set.setDuration(ANIM_DURATION);
        view.mFeedHideAnimator = set;
    }

    /** Runs animator, first ending any of the tab's animations still running. */
    public static void startAnimator(BottomNavigationItemView view, Animator animator) {
        Animator[] running = {view.mCheckedAnimator, view.mUncheckedAnimator,
                view.mFeedDeselectAnimator, view.mFeedHideAnimator};
        for (Animator other : running) {
            if (other != null && other != animator && other.isRunning()) {
                other.end();
            }
        }
        if (animator != null) {
            animator.start();
        }
    }

    public static TabItemBuilder getTabItem(BottomNavigationItemView view) {
        return view.mTabItem;
    }

    public static boolean isUseDefaultLayout(BottomNavigationItemView view) {
        return view.mUseDefaultLayout;
    }

    public static Context getHostContext(BottomNavigationItemView view) {
        return view.mHostContext;
    }

    public static TextView getLabelView(BottomNavigationItemView view) {
        return view.mLabelView;
    }

    public static void setCheckedAnimator(BottomNavigationItemView view, Animator animator) {
        view.mCheckedAnimator = animator;
    }

    public static void setUncheckedAnimator(BottomNavigationItemView view, Animator animator) {
        view.mUncheckedAnimator = animator;
    }

    public static void setFeedDeselectAnimator(BottomNavigationItemView view, Animator animator) {
        view.mFeedDeselectAnimator = animator;
    }

    /** The Persional tab's badge shows the unread message count; it hides at 0. */
    public static void refreshBadgeView(BottomNavigationItemView view) {
        if (view.mTabItem == null || !"Persional".equals(view.mTabItem.getTag())) {
            return;
        }
        int count = PushMessageManager.getInstance().getUnreadCount();
        if (count <= 0) {
            view.setBadgeShow(false);
            return;
        }
        if (view.mBadgeView == null) {
            view.mBadgeView = BadgeView.createBadgeView(view.getContext());
            view.mBadgeView.bindTarget(view.mUnselectedIconHolder.get());
        }
        view.mBadgeView.setBackground(view.getResources().getDrawable(R.drawable.feed_badge_default_bg));
        view.mBadgeView.setTextColor(view.getResources().getColor(R.color.badge_text_color));
        view.mBadgeView.setBadgeCount(count > 99 ? "99+" : String.valueOf(count));
        view.mBadgeView.setVisibility(VISIBLE);
    }

    /** The Persional tab follows the unread message count (again after the IM SDK config changes). */
    public static void registerNewMsgObserverFor(BottomNavigationItemView view) {
        if (view.mTabItem == null || !"Persional".equals(view.mTabItem.getTag())) {
            return;
        }
        if (view.mNewMsgObserver != null) {
            PushMessageManager.getInstance().getObservable().deleteObserver(view.mNewMsgObserver);
        }
        view.mNewMsgObserver = new TabObserver(view);
        PushMessageManager.getInstance().getObservable().addObserver(view.mNewMsgObserver);
        refreshBadgeView(view);
    }
}
