/*
 * Base class for a browser feature that the platform switches on globally and per web view, tracks
 * a coarse lifecycle state for, and uses to route activity results to keyed listeners. Global
 * enable and disable go through the superclass and then broadcast a feature event carrying
 * getName() through the platform event center. Per-view enablement is a sorted set of integer ids.
 * isEnable(BdWebView) looks up the hash code of the view's delegate ViewGroup, so callers of
 * enable(int) must pass that same hash. Most hooks return false, zero or null for subclasses to
 * override. Equality and hashing come from getName(), while ordering comes from mId.
 */
package com.baidu.browser.sailor.platform.featurecenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventArgs;
import com.baidu.browser.sailor.platform.eventcenter.EventFilter;
import com.baidu.browser.sailor.platform.eventcenter.SailorEventListener;
import com.baidu.browser.sailor.platform.eventcenter.args.BdFeatureEventArgs;
import com.baidu.browser.sailor.webkit.BdWebJsEngine;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.browser.sailor.webkit.WebHistory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class SailorFeature extends SailorBaseFeature implements SailorEventListener,
        Comparable<SailorFeature> {
    public static final int RECOMM_SEARCH_EVENT = 1;
    public PlatformFeature mSailorListener;
    public FeatureModel mModel;
    public EventFilter mIntent;
    public Handler mHandler;
    /**
     * Ids of the event sources this feature is active on. The TreeSet keeps them unique and
     * sorted, so enabling the same id twice stores it once. destroy() sets the set to null, and
     * checkEventSourceIds guards against that.
     */
    public Set<Integer> mEventSourceIds;
    /**
     * Listeners keyed by a caller-chosen string. The first registration for a key wins.
     */
    public Map<String, ActivityResultListener> mClientsMap;
    public Context mContext;
    /**
     * Used only for ordering in compareTo. The constructor leaves it at 0.
     */
    public int mId;

    public FeatureType getType() {
        return mType;
    }

    public void setType(FeatureType type) {
        mType = type;
    }

    public FeatureType mType = FeatureType.BASE;

    enum FeatureType {
        EXT, BASE
    }

    public boolean shouldOverrideUrlLoading(WebHistory history, BdWebView view, String url) {
        return false;
    }

    public boolean canGoBack(WebHistory history) {
        return false;
    }

    public boolean canGoForward(WebHistory history) {
        return false;
    }

    public boolean goBack(WebHistory history) {
        return false;
    }

    public boolean goForward(WebHistory history) {
        return false;
    }

    public enum LifeCycle2 {
        START, DETECTED, SHOW, EXIT
    }

    public Enum<LifeCycle2> getLifeCircle() {
        return mLifeCircle;
    }

    /**
     * The constructor starts this at EXIT, and onStart, onShow and onExit move it. Nothing here
     * sets DETECTED.
     */
    public Enum<LifeCycle2> mLifeCircle;

    public FeatureModel getModel() {
        return mModel;
    }

    public SailorFeature(Context context) {
        mLifeCircle = LifeCycle2.EXIT;
        mType = FeatureType.BASE;
        mContext = context;
        mEventSourceIds = new TreeSet<Integer>();
        mClientsMap = new HashMap<String, ActivityResultListener>();
        // Bound to the main looper, so messages posted through getHandler() are handled on the UI
        // thread from whatever thread they are sent.
        mHandler = new FeatureHandler(this, Looper.getMainLooper());
    }

    /**
     * @note Feature SHOULD return null if
     * it does not to inject js code to webview.
     */
    public BdWebJsEngine.JsInjector getJsInjector() {
        return null;
    }

    public void onEventSourceViewForground(BdWebView bdWebView, boolean bEnable) {
    }

    public View getView() {
        // Asks the model for a new view on every call instead of caching one, and returns null
        // when no model is set.
        return getModel() != null ? getModel().createView(mContext) : null;
    }

    protected void setEventIntent(EventFilter intent) {
        this.mIntent = intent;
    }

    public void setSailorListener(PlatformFeature listener) {
        this.mSailorListener = listener;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void enable() {
        // The superclass call comes first, so any state it sets is in place before event listeners
        // receive the notice.
        super.enable();
        String featureName = getName();
        BdFeatureEventArgs args = new BdFeatureEventArgs();
        args.setFeatureName(featureName);
        // 100: feature enabled event
        BdSailorPlatform.getEventCenter().sendEvent(100, args);
    }

    @Override
    public void disable() {
        super.disable();
        String featureName = getName();
        BdFeatureEventArgs args = new BdFeatureEventArgs();
        args.setFeatureName(featureName);
        // 101: feature disabled event
        BdSailorPlatform.getEventCenter().sendEvent(101, args);

    }

    public void enable(int id) {
        // After destroy() the set is null, so this call is silently ignored.
        if (checkEventSourceIds()) {
            mEventSourceIds.add(id);
        }
    }

    public void disable(int id) {
        if (checkEventSourceIds()) {
            // Passing an int to remove autoboxes it and calls Set.remove(Object), so it removes
            // the id value. The log shows whether that id was present.
            BdLog.d("success: " + mEventSourceIds.remove(id));
        }
    }

    public void destroy(int id) {
        disable(id);
    }

    public boolean isEnable(int id) {
        // True only when the set exists, the feature is globally enabled, and this id was
        // registered through enable(int).
        return checkEventSourceIds() && isEnable() && mEventSourceIds.contains(id);
    }

    public void destroy() {
        // After this, the per-id methods return false or do nothing instead of throwing, because
        // checkEventSourceIds sees the null set. mClientsMap is cleared but kept, so the listener
        // methods still run.
        mContext = null;
        mSailorListener = null;
        mModel = null;
        mType = null;
        mEventSourceIds.clear();
        mEventSourceIds = null;
        try {
            mClientsMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onInitLoadContext(BdWebView bdWebView, String url) {

    }

    public boolean isEnable(BdWebView view) {
        if (view == null || view.isDestroyed()) {
            return false;
        }

        // For example, after enable(group.hashCode()) with this view's delegate ViewGroup, this
        // returns true. A null or destroyed view returns false before the delegate is touched.
        // Unlike isEnable(int), this does not check the global enable state.
        ViewGroup engine = view.getViewDelegate().getViewGroup();
        return checkEventSourceIds() && engine != null && mEventSourceIds.contains(engine.hashCode());
    }

    /**
     * Returns false and logs an error once destroy() has nulled the set.
     */
    private boolean checkEventSourceIds() {
        if (null == mEventSourceIds) {
            BdLog.e(getName() + "'s mEventSourceIds is null.");
            return false;
        }
        return true;
    }

    public int getFeatureShowCount() {
        return 0;
    }

    public int getScrollState() {
        return 0;
    }

    public int getScrollY(BdWebView webView) {
        return 0;
    }

    public boolean enableVerticalScroller(BdWebView webView, boolean enable) {
        return false;
    }

    public boolean isFeatureDetected(BdWebView webView) {
        return false;
    }

    public void onSettingChanged(String key, boolean bEnabled) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void onEntryClicked(BdWebView view) {

    }

    public Handler getHandler() {
        return mHandler;
    }

    protected void onInit() {
    }

    protected void onShow(BdWebView webView) {
        mLifeCircle = LifeCycle2.SHOW;
    }

    protected void onExit(BdWebView webView) {
        mLifeCircle = LifeCycle2.EXIT;
    }

    protected void onStart(BdWebView webView) {
        mLifeCircle = LifeCycle2.START;
    }

    public void start(BdWebView webView) {
        onStart(webView);
    }

    public void show(BdWebView webView) {
        onShow(webView);
    }

    public void exit(BdWebView webView) {
        onExit(webView);
    }

    public void onScrollChanged(BdWebView webView, int l, int t, int oldl, int oldt) {
    }

    public String getName() {
        return SailorFeature.class.getName();
    }

    @Override
    public EventFilter getEventIntent() {
        return mIntent;
    }

    @Override
    public void onSailorEventReceived(int evtCode, BdSailorEventArgs<?> evt) {
    }

    @Override
    public void onSailorAsyncEventReceived(int evtCode, BdSailorEventArgs<?> evt) {
    }

    public void onSailorAsyncEventReceived(Message msg) {
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof SailorFeature) {
            SailorFeature that = (SailorFeature) o;
            // Features are equal whenever their names match, whatever their mId. Subclasses that
            // keep this getName() all return SailorFeature's class name and so count as equal.
            return TextUtils.equals(getName(), that.getName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        String name = getName();
        // Matches equals: the same name gives the same hash, and a null name gives 0.
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public int compareTo(SailorFeature another) {
        // Orders by ascending mId. For example, mId 3 against 7 gives -1. Equal ids give 0 even
        // when the names differ.
        return compare(mId, another.mId);
    }

    private int compare(int x, int y) {
        // Uses comparisons instead of subtraction, which could overflow for values far apart, such
        // as Integer.MIN_VALUE against 1.
        return x < y ? -1 : (x == y ? 0 : 1);
    }

    public ActivityResultListener getListenerFromActivity(String key) {
        return mClientsMap.get(key);
    }

    public void regActivityResultCallback(String key, ActivityResultListener listener) {
        // A second registration under an existing key is ignored and keeps the first listener. To
        // replace a listener, unregister the key first.
        if (mClientsMap.containsKey(key)) {
            return;
        }
        mClientsMap.put(key, listener);
    }

    public void unregActivityResultCallback(String key) {
        if (mClientsMap.containsKey(key)) {
            mClientsMap.remove(key);
        }
    }

    public void notifyEvent(BdWebView view, int type) {

    }
}
