package com.baidu.searchbox.ui.state;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import com.baidu.searchbox.CommonConfig;

import java.util.ArrayList;

/**
 * A simple helper for implementing a {@link TabHost}.
 * Each tab shows an {@link ActivityState}, and the host forwards the Activity callbacks to the tabs.
 * use addTab to add {@link ActivityState} ActivityStates to ActivityStateTabHost
 */
public abstract class ActivityStateTabHost extends TabHost implements TabHost.OnTabChangeListener {

    public static final String TAG = "ActivityStateTabHost";

    private static final boolean DEBUG = CommonConfig.DEBUG;

    private TabHost.OnTabChangeListener mOnTabChangeListener;

    /**target view for all ActivtyState root view **/
    private FrameLayout mRealTabContent;

    private Context mContext;

    private int mContainerId;

    /**
     * Kept in addTab order. Tag lookup returns the first match, so a duplicate tag always resolves
     * to the earliest tab.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();

    /**
     * The tab shown now; it is null until the first tab change. All lifecycle and key forwarding
     * targets only this tab.
     */
    private TabInfo mLastTab;

    private boolean mAttached;

    private boolean mIsResumed;

    /**
     * default constructor
     * @param context, activity context
     */
    public ActivityStateTabHost(Context context) {
        // Note that we call through to the version that takes an AttributeSet,
        // because the simple Context construct can result in a broken object!
        super(context, null);
        initFragmentTabHost(context, null);
    }

    /**
     * constructor with attrs
     * @param context activity context
     * @param attrs attributes
     */
    public ActivityStateTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFragmentTabHost(context, attrs);
    }

    /**
     * init FragmentTabHost
     * @param context activity context
     * @param attrs attributes
     */
    private void initFragmentTabHost(Context context, AttributeSet attrs) {
        // Reads the container id from android:inflatedId. It is 0 when the attribute is absent, so
        // setup(Context, int) is the way to supply one.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] { android.R.attr.inflatedId }, 0, 0);
        mContainerId = a.getResourceId(0, 0);
        a.recycle();

        // The superclass always calls this host. The public setter below stores the caller's
        // listener, which onTabChanged calls after the switch.
        super.setOnTabChangedListener(this);
    }

    /**
     * Sets up the tab host with the given Context.
     * @param context activity context
     */
    public void setup(Context context) {
        // addTab builds its dummy factory from mContext, so one of the setup methods must run
        // before any tab is added. The tab widget must exist before TabHost.setup looks it up.
        mContext = context;
        ensureContent();
        super.setup();
    }

    /**
     * Sets up the tab host with the given Context and tab content id.
     * @param context activity context
     * @param containerId the tab content id
     */
    public void setup(Context context, int containerId) {
        mContext = context;
        mContainerId = containerId;

        // Builds the tab widget that TabHost.setup looks up when the layout holds none.
        ensureContent();
        super.setup();

        // Keeps the content id in line with containerId even when ensureContent found an existing
        // layout.
        mRealTabContent.setId(containerId);

        // We must have an ID to be able to save/restore our state.  If
        // the owner hasn't set one at this point, we will set it ourself.
        if (getId() == View.NO_ID) {
            setId(android.R.id.tabhost);
        }
    }

    /**
     * When no android.R.id.tabs child exists, builds a vertical layout. It holds the TabWidget, a
     * zero-size tabcontent frame, and the real content frame, which takes all remaining height
     * through weight 1. Otherwise it looks up the container by mContainerId and throws if none is
     * found.
     */
    private void ensureContent() {
        Context context = getContext();
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            addView(ll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            TabWidget tw = new TabWidget(context);
            tw.setId(android.R.id.tabs);
            tw.setOrientation(TabWidget.HORIZONTAL);
            ll.addView(tw, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));

            FrameLayout fl = new FrameLayout(context);
            fl.setId(android.R.id.tabcontent);
            // Zero-size, so the dummy views TabHost puts here take no space.
            ll.addView(fl, new LinearLayout.LayoutParams(0, 0, 0));

            mRealTabContent = new FrameLayout(context);
            mRealTabContent.setId(mContainerId);
            ll.addView(mRealTabContent, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }

        if (mRealTabContent == null) {
            mRealTabContent = (FrameLayout) findViewById(mContainerId);
            if (mRealTabContent == null) {
                throw new IllegalStateException(
                        "No tab content FrameLayout found for id " + mContainerId);
            }
        }
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    /**
     * Adds a tab that shows the given {@link ActivityState}.
     * @param tabSpec tabSpec
     * @param state ActivityState
     * @param args The arguments to supply.
     * @param listener {@link OnTabClickedListener}
     */
    public void addTab(TabHost.TabSpec tabSpec, ActivityState state,
            Bundle args, OnTabClickedListener listener) {
        // TabHost needs content for every spec. Empty views fill that role, and the ActivityState
        // views go into mRealTabContent instead.
        tabSpec.setContent(new DummyTabFactory(mContext));
        String tag = tabSpec.getTag();

        TabInfo tabInfo = new TabInfo(tag, state,
                args, listener);

        // Must come before super.addTab. Adding the first tab makes TabHost select it and call
        // onTabChanged, which throws if the tag is not yet in mTabs.
        mTabs.add(tabInfo);
        addTab(tabSpec);
    }

    /**
     * Deprecated, does nothing.
     * @param tabSpec tabSpec
     * @param clss Fragment class which is not supported here.
     * @param args The arguments to supply.
     * @deprecated StateTab cannot be implemented by Fragment or Activity
     */
    @Deprecated
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @SuppressWarnings("javadoc")
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        // Only the selected tag is saved, not the tabs' own state. It is null when no tab is
        // selected, and the parcel round-trips null.
        savedState.curTab = getCurrentTabTag();
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // Assumes the parcelable was produced by onSaveInstanceState above.
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        setCurrentTabByTag(savedState.curTab);
    }

    @Override
    public void onTabChanged(String tabId) {
        doTabChanged(tabId);
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    /**
     * An unknown tag throws. A tab without state, or the current tab picked again, is ignored.
     * Otherwise the previous tab is hidden and paused before the new one is shown.
     */
    private void doTabChanged(String tabId) {
        TabInfo newTab = findTabInfoByTag(tabId);
        if (newTab == null) {
            throw new IllegalStateException(
                    "No tab known for tag " + tabId);
        }

        if (newTab.activityState == null || mLastTab == newTab) {
            return;
        }

        if (mLastTab != null) {
            dettachTabInfo(mLastTab);
        }

        if (newTab != null) {
            if(!newTab.hasAttached){
                // Stays false when no home ActivityContext was available, so creation is tried
                // again the next time this tab is selected.
                newTab.hasAttached = addTabInfo(newTab);
            }else {
                attachTabInfo(newTab);
            }
        }
        // Set even if creation failed, so picking this tab again right away does nothing.
        mLastTab = newTab;
    }

    /**
     * add new {@link TabInfo} to {@link ActivityStateTabHost}
     * @param tabInfo TabInfo
     * @return true if the tab's state was created and attached
     */
    private boolean addTabInfo(TabInfo tabInfo) {
        // Lifecycle order: initialize, onCreate, createView, onStateCreated, then attach and
        // onResume. onResume runs whether or not the host itself is resumed.
        boolean hasAttached = false;
        ActivityState state = tabInfo.activityState;

        if (DEBUG) {
            Log.e(TAG, "ActivityStateTabHost#addTabInfo(),   tab = " + tabInfo + ",  activityState = " + state);
        }

        if (state != null) {
            ActivityContext context = getHomeViewActivityContext();
            if (context == null) {
                if (DEBUG) {
                    Log.e(TAG, "ActivityStateTabHost#addTabInfo(),   getHomeViewActivityContext return NULL!!!!");
                    Toast.makeText(mContext, "严重错误！！！！\nActivityStateTabHost.addTabInfo(), getHomeViewActivityContext()方法返回空，\n请检查StateController.getIntance()返回为空，这样的原因通常是MainActivity.onDestroy()已经被调用", Toast.LENGTH_LONG).show();
                }
            } else {
                state.initialize(context, null);
                state.onCreate(null, null);
                View rootView = state.createView(mRealTabContent, null);
                state.onStateCreated(null);

                rootView.setVisibility(View.VISIBLE);
                attachViewToContainer(rootView);
                state.onResume();
                hasAttached = true;
            }
        }
        return hasAttached;
    }

    /**
     * Shows a tab that was created before. If its root view is gone, only the view is rebuilt and
     * onCreate is not repeated. onResume is skipped when the state is already resumed.
     */
    private void attachTabInfo(TabInfo tabInfo) {
        ActivityState state = tabInfo.activityState;
        if (state != null) {
            View rootView = state.getRootView();
            if (rootView == null) {
                if(state.getActivityContext() == null){
                    ActivityContext context = getHomeViewActivityContext();
                    if(context != null){
                        state.initialize(context, null);
                    }
                }
                rootView = state.createView(mRealTabContent, null);
                attachViewToContainer(rootView);
            }

            rootView.setVisibility(View.VISIBLE);

            if (!state.isResumed()) {
                state.onResume();
            }
        }
    }

    /**
     * Hides with GONE and pauses only a resumed state, so detaching twice never pauses twice.
     */
    private void dettachTabInfo(TabInfo tabInfo) {
        if (tabInfo.activityState != null) {
            View rootView = tabInfo.activityState.getRootView();
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }

            if (tabInfo.activityState.isResumed()) {
                tabInfo.activityState.onPause();
            }
        }
    }

    private TabInfo findTabInfoByTag(String tag) {
        for (TabInfo tab : mTabs) {
            // Two null tags count as equal, so a tab added with a null tag matches a null lookup.
            if (TextUtils.equals(tab.tag, tag)) {
                return tab;
            }
        }
        return null;
    }

    private void attachViewToContainer(View rootView) {
        if (rootView != null) {
            // A view may have only one parent, so it is removed from any other parent before being
            // added here.
            if (rootView.getParent() != null && rootView.getParent() != mRealTabContent) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            mRealTabContent.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Whether ActivityStateTab is resumed.
     * @return true means resumed
     */
    public boolean isResumed() {
        return mIsResumed;
    }

    /**
     * Resume the current tab
     */
    public void onResume() {
        // The guard keeps a repeated host resume from resuming the current tab twice.
        if (!mIsResumed) {
            mIsResumed = true;
            if (mLastTab != null && mLastTab.activityState != null
                    && !mLastTab.activityState.isResumed()) {
                mLastTab.activityState.onResume();
            }
        }
    }

    /**
     * Propage the {@link Activity#onActivityResult} to the current tab.
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data the Intent data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (DEBUG) {
            Log.i(TAG, "ActivityStateTabHost#onActivityResult");
        }
        if (mLastTab != null && mLastTab.activityState != null) {
            mLastTab.activityState.onStateResult(requestCode, resultCode, data);
        }
    }

    /**
     * Propage the {@link Activity#onPause} to the current tab.
     */
    public void onPause() {
        mIsResumed = false;
        if (mLastTab != null && mLastTab.activityState != null) {
            mLastTab.activityState.onPause();
        }
    }

    /**
     * Propage the onDestroyView to the all tabs.
     */
    public void onDestroyView() {
        // Reaches every tab with a state, including tabs that were never shown.
        for (TabInfo tabInfo : mTabs) {
            if (tabInfo.activityState != null) {
                tabInfo.activityState.onDestroyView();
            }
        }
    }

    /**
     * Propage the onDestroy to the all initialized tabs.
     */
    public void onDestroy() {
        mIsResumed = false;

        for (TabInfo tabInfo : mTabs) {
            // Only states that were initialized get onDestroy. A tab never shown is skipped.
            if (tabInfo.activityState != null && tabInfo.activityState.isInitialized()) {
                tabInfo.activityState.onDestroy();
            }
        }

    }

    /**
     * Propage the {@link View#onKeyDown} to the current tab.
     * @param keyCode keyCode
     * @param event {@link KeyEvent}
     * @return true if used
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current tab's answer is final. super is not consulted, even when the tab returns
        // false.
        if (mLastTab != null && mLastTab.activityState != null) {
            return mLastTab.activityState.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Propage the {@link View#onKeyUp} to the current tab.
     * @param keyCode keyCode
     * @param event {@link KeyEvent}
     * @return true if used
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mLastTab != null && mLastTab.activityState != null) {
            return mLastTab.activityState.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * @param tag tab tag
     * @return boolean result
     */
    protected boolean onTabClicked(String tag) {
        TabInfo tabInfo = findTabInfoByTag(tag);
        if (tabInfo != null) {
            return tabInfo.onTabClicked();
        }
        return false;
    }

    /**
     * Links a tag to its state. hasAttached becomes true only after addTabInfo has created and
     * attached the state.
     */
    static final class TabInfo {

        private final String tag;

        private final ActivityState activityState;

        private final Bundle args;

        private boolean hasAttached;

        private OnTabClickedListener listener;

        TabInfo(String tag, ActivityState state,
                Bundle args, OnTabClickedListener listener) {
            this.tag = tag;
            this.activityState = state;
            this.args = args;
            this.listener = listener;
        }

        @SuppressWarnings("javadoc")
        public boolean onTabClicked() {
            // With no listener the click counts as not intercepted.
            if (listener != null) {
                return listener.onTabClicked(tag);
            }
            return false;
        }
    }

    /**
     * Implement this for {@link ActivityStateTabHost TabHost's} tab item click event.
     * @see ActivityStateTabHost#onTabClicked(String)
     */
    public interface OnTabClickedListener {
        /**
         * tab item click event
         * @param tag the tab's tag
         * @return return true if request is intercepted
         */
        boolean onTabClicked(String tag);
    }

    /**
     * Get home ActivityContext
     * @return ActivityContext
     */
    protected abstract ActivityContext getHomeViewActivityContext();

    /**
     * Gives TabHost an empty view with zero minimum size for each tab.
     */
    static class DummyTabFactory implements TabHost.TabContentFactory {

        private final Context mContext;

        public DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    static class SavedState extends BaseSavedState {
        String curTab;

        public static final Parcelable.Creator<SavedState> CREATOR = new ActivityStateTabHost.SavedState.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

        };

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            curTab = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(curTab);
        }

        @Override
        public String toString() {
            return "FragmentTabHost.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " curTab=" + curTab + "}";
        }
    }
}
