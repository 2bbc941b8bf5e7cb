/*
 * Keeps one browser tab's navigation spread over several web views. It holds an ordered list of
 * history entries, and each entry owns either a live web view or the saved state of a freed one,
 * with currentIndex pointing at the entry on screen. Back and forward use the current web view's
 * own history first, then features, and only then move between entries. Subclasses can send a load
 * into a new web view that loads invisibly as pendingWebView and later becomes a new entry through
 * detachWebView and openNewWebView. Entries that are cut off or replaced wait in retiredEntries
 * until page-finish and teardown destroy them in batches.
 */
package com.baidu.browser.sailor.platform.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.feature.presearch.PresearchFeature;
import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.eventcenter.args.BdWebPageEventArgs;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.platform.jsruntime.IJsAbility;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.util.Checks;
import com.baidu.browser.sailor.webkit.BdWebHistoryItem;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.browser.sailor.webkit.BdWebViewControl;
import com.baidu.browser.sailor.webkit.ClickData;
import com.baidu.browser.sailor.webkit.HistoryList;
import com.baidu.browser.sailor.webkit.UserData;
import com.baidu.browser.sailor.webkit.WebViewPool;
import com.baidu.webkit.sdk.VideoPlayerFactory;
import com.baidu.webkit.sdk.WebBackForwardList;
import com.baidu.webkit.sdk.WebHistoryItem;
import com.baidu.webkit.sdk.WebKitFactory;
import com.baidu.webkit.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

public class MultiWebViewControl extends BdWebViewControl {
    public static final String TAG = MultiWebViewControl.class.getSimpleName();
    public Context context;
    public ViewHost host;
    /**
     * Ordered entries, oldest first. The constructor, resetToNewWebView and destroyAll each leave
     * exactly one entry here. restoreState refills it from the saved bundles.
     */
    public ArrayList<HistoryEntry> entries;
    /**
     * Web view created by loadInNewWebView and loading out of sight, not yet an entry. It is
     * cleared when the subclasses promote it through detachWebView or when retirePendingView
     * queues it for destruction.
     */
    public BdWebView pendingWebView;
    /**
     * Index into entries of the web view on screen. restoreState sets it to -1 for a moment so
     * that jumpToEntry always treats the saved index as a change.
     */
    public int currentIndex;
    /**
     * When set, acquireNewWebView hands it out once and clears it. destroyAll destroys it if it
     * was never used.
     */
    public BdWebView preparedWebView;
    public SwitchListener switchListener;
    public SnapshotView snapshot;
    public View contentView;
    /**
     * Removal of the outgoing view, stored during an animated switch above API 20.
     * runPendingAction runs it at most once, and the next switch or reset calls that first, so a
     * removal left from a previous switch is finished before new views are added.
     */
    public Runnable pendingAction;
    /**
     * The top-controls values below are kept here so they can be applied again to whichever web
     * view becomes current after a switch or a reset.
     */
    public int topControlsHeight;
    public boolean topControlsVisible;
    public boolean topControlsOverlay;
    public boolean topControlsLocked;
    /**
     * FIFO of entries that can no longer be reached, including wrapped pending views. Their web
     * views are destroyed only later, by destroyRetiredEntries, at most 20 per call.
     */
    public Queue<HistoryEntry> retiredEntries;
    /**
     * Used as the animate flag by navigateBack and navigateForward, and passed as applyFilters by
     * switchAndNotify.
     */
    public boolean animateTransitions = false;
    /**
     * Bound to the looper of the thread that builds the control. On API 20 and below, the delayed
     * transition task is posted through it.
     */
    public Handler handler = new Handler(Looper.myLooper());
    /**
     * True while an animated transition is running. switchToEntry drops any request made while it
     * is set, and the transition helpers reset it through setSwitchingOf.
     */
    public boolean switching = false;

    /**
     * Callback that forEachEntry applies to each entry. The bulk setters wrap their arguments in
     * visitor objects of this kind.
     */
    protected interface EntryVisitor {
        void visit(HistoryEntry entry);
    }

    /**
     * Variant that sends most link navigations from the current or pending web view into a new web
     * view. It promotes the pending view when it is attached, fails, reaches full progress or gets
     * a title.
     */
    protected static class PreloadControl extends MultiWebViewControl {
        public PreloadControl(Context context, ViewHost host) {
            super(context, host);
        }

        private boolean isExcludedUrl(BdWebView sourceWebView, String targetUrl) {
            // Returns true for three fixed URL prefixes, which shouldInterceptUrl then lets load
            // in place. sourceWebView is not read.
            return targetUrl.startsWith("http://movie.douban.com")
                    || targetUrl.startsWith("http://info.3g.qq.com/g/s?aid=")
                    || targetUrl.startsWith("http://info.3g.qq.com/g/s?iarea=");
        }

        private void switchToPreloadedView(BdWebView aRequestedView) {
            // The pending view is promoted in three cases: the event came from it, no PRELOADNEXT
            // feature is registered, or that feature detects the pending view. detachWebView calls
            // openNewWebView, which appends an entry and switches to it, and only then is the
            // field cleared.
            SailorFeature feature = BdSailorPlatform.getFeatureCenter().getFeatureByName("PRELOADNEXT");
            if (pendingWebView != null && (aRequestedView == pendingWebView
                    || feature == null
                    || feature.isFeatureDetected(pendingWebView))) {
                Checks.check(pendingWebView.isDestroyed());
                Checks.check(host.isAttached(pendingWebView));
                detachWebView(pendingWebView);
                pendingWebView = null;
            } else {
                BdLog.d(
                        MultiWebViewControl.getTag(),
                        "not switch to new webview "
                                + pendingWebView
                                + ", aRequestedView is "
                                + aRequestedView
                                + ", isPreload: "
                                + ((pendingWebView != null) ? feature
                                        .isFeatureDetected(pendingWebView) : false));
            }
        }

        @Override
        public void onWebViewAttached(BdWebView webView) {
            switchToPreloadedView(webView);
        }

        @Override
        public void onLoadError(BdWebView webView, final int errorCode, String description,
                String failingUrl) {
            switchToPreloadedView(webView);
        }

        /**
         * Same decision as the headers variant, with no extra headers.
         */
        @Override
        protected boolean shouldInterceptLoad(BdWebView sourceWebView, LoadRequest loadRequest) {
            return shouldInterceptLoadWithHeaders(sourceWebView, loadRequest, null);
        }

        @Override
        protected boolean shouldInterceptLoadWithHeaders(BdWebView sourceWebView,
                LoadRequest loadRequest, Map<String, String> headers) {
            // A source with no URL or an empty back-forward list, such as a blank new tab, loads
            // in place and only refreshes the current entry's time. Otherwise the load goes to a
            // new web view, and the result is whether that was set up without an exception.
            boolean result = false;
            if (TextUtils.isEmpty(sourceWebView.getUrl())
                    || sourceWebView.copyBackForwardList().getSize() == 0) {
                updateCurrentEntryTime();
                result = false;
            } else {
                result = loadInNewWebView(sourceWebView, loadRequest, headers);
            }
            return result;
        }

        @Override
        public boolean shouldInterceptUrl(BdWebView sourceWebView, final String targetUrl) {
            boolean result = false;
            // Navigation from a web view that is neither current nor pending returns true without
            // loading anything anywhere.
            if (sourceWebView != getCurrentView() && sourceWebView != pendingWebView) {
                result = true;
            } else if (TextUtils.isEmpty(sourceWebView.getUrl())
                    || sourceWebView.copyBackForwardList().getSize() == 0) {
                result = false;
            } else if (isExcludedUrl(sourceWebView, targetUrl)) {
                result = false;
            } else {
                // Any other URL opens in a new web view, with no extras and no headers.
                result = loadInNewWebView(sourceWebView, new LoadRequest(targetUrl, null), null);
            }
            return result;
        }

        @Override
        public void onProgressChanged(final BdWebView sourceWebView, final int newProgress) {
            // Only progress 100 counts; intermediate progress values leave the pending view where
            // it is.
            if (newProgress == 100) {
                switchToPreloadedView(sourceWebView);
            }
        }

        @Override
        public void onFaviconReceived(BdWebView sourceWebView, String url) {
        }

        @Override
        public void onReceivedTitle(final BdWebView sourceWebView, final String title) {
            switchToPreloadedView(sourceWebView);
        }
    }

    public static class TabInfo {
        public UUID id;
        public long lastAccessTime;
        public MultiWebViewControl owner;
    }

    /**
     * Variant that opens a link in a new web view only when the source sits at the newest item of
     * its history and the click did not target the same frame. It promotes the pending view when
     * it is attached, fails or reaches full progress.
     */
    protected static class TopLinkControl extends MultiWebViewControl {
        public TopLinkControl(Context context, ViewHost host) {
            super(context, host);
        }

        private void dismissPendingWebView(BdWebView webView) {
            // Promotes the pending view into a new entry, through detachWebView and then
            // openNewWebView, only when the event came from that pending view. Events from any
            // other web view are ignored.
            if (pendingWebView != null && webView == pendingWebView) {
                Checks.check(pendingWebView.isDestroyed());
                Checks.check(host.isAttached(pendingWebView));
                this.detachWebView(pendingWebView);
                pendingWebView = null;
            }
        }

        @Override
        public void onWebViewAttached(BdWebView webView) {
            dismissPendingWebView(webView);
        }

        @Override
        public void onLoadError(BdWebView webView, final int errorCode, String description,
                String failingUrl) {
            dismissPendingWebView(webView);
        }

        @Override
        protected boolean shouldInterceptLoad(BdWebView sourceWebView, LoadRequest loadRequest) {
            return shouldInterceptLoadWithHeaders(sourceWebView, loadRequest, null);
        }

        @Override
        protected boolean shouldInterceptLoadWithHeaders(BdWebView sourceWebView, LoadRequest loadRequest,
                Map<String, String> headers) {
            boolean result = false;
            // A blank source loads in place, as in PreloadControl. Otherwise a new web view is
            // used only at the last history item: with 3 items at index 2 the load opens in a new
            // web view, but at index 1 it returns false and loads in place.
            if (TextUtils.isEmpty(sourceWebView.getUrl())
                    || sourceWebView.copyBackForwardList().getSize() == 0) {
                updateCurrentEntryTime();
            } else {
                WebBackForwardList backForwardList = sourceWebView.copyBackForwardList();
                if (backForwardList.getCurrentIndex() == backForwardList.getSize() - 1) {
                    result = loadInNewWebView(sourceWebView, loadRequest, headers);
                }
            }

            return result;
        }

        @Override
        public boolean shouldInterceptUrl(BdWebView sourceWebView, final String targetUrl) {
            // Starts as true, so navigation from a web view that is neither current nor pending is
            // swallowed without a load.
            boolean result = true;

            if (sourceWebView == getCurrentView() || sourceWebView == pendingWebView) {
                if (TextUtils.isEmpty(sourceWebView.getUrl())
                        || sourceWebView.copyBackForwardList().getSize() == 0) {
                    result = false;
                } else {
                    ClickData clickData = sourceWebView.getClickData();

                    // Without click data there is no user click to act on, so the URL loads in
                    // place.
                    if (clickData == null) {
                        result = false;
                    } else {
                        String clickTarget = clickData.getTarget();
                        boolean hasNativeDetect = clickData.hasNativeDetect();
                        // Cleared right after it is read, so one click cannot decide a later
                        // navigation as well.
                        sourceWebView.setClickData(null);

                        if (hasNativeDetect) {
                            // A native-detected click returns true without opening a new web view.
                            result = true;
                        } else if (isTopTargetLink(clickData.getLinkHtml(), clickTarget, targetUrl)) {
                            result = false;
                        } else {
                            WebBackForwardList backForwardList = sourceWebView.copyBackForwardList();
                            // Same last-item rule as shouldInterceptLoadWithHeaders: when the
                            // source has forward history, the link loads in place.
                            result = backForwardList.getCurrentIndex() != backForwardList.getSize() - 1
                                    ? false
                                    : loadInNewWebView(sourceWebView, new LoadRequest(targetUrl, null), null);
                        }
                    }
                }
            }
            return result;
        }

        // Links without a real target, or anchors with target="_top", stay in the current webview.
        private boolean isTopTargetLink(String html, String target, String linkUrl) {
            boolean result = true;
            // A target that is null, "undefined", or starts with "#" or "javascript" keeps the
            // default true. For a real target such as "_blank", the result stays true only when
            // the link HTML matches the pattern for an anchor whose attributes include
            // target="_top"; otherwise it is false and the link may open in a new web view.
            if (target != null
                    && !target.equals("undefined")
                    && !target.startsWith("#")
                    && !target.startsWith("javascript")) {
                if (AsyncExecutor.matches(html, "<a\\s+[^>]*target=\"_top\"")) {
                    BdLog.d("match href top target, use current webview to load. <a\\s+[^>]*target=\"_top\"");
                } else {
                    result = false;
                }
            }
            return result;
        }

        @Override
        public void onProgressChanged(final BdWebView sourceWebView, final int newProgress) {
            // Promotion waits for progress 100; partial progress leaves the pending view in place.
            if (newProgress == 100) {
                dismissPendingWebView(sourceWebView);
            }
        }

        @Override
        public void onWebViewAdded(WebView webview) {
        }

        @Override
        public void onPageStarted(BdWebView sourceWebView, String url, Bitmap icon) {
            // Only the pending view gets a picture listener when it starts loading; the current
            // view's page starts are ignored.
            if (sourceWebView == pendingWebView) {
                pendingWebView.setPictureListener(new PictureListenerAdapter(this));
            }
        }
    }

    /**
     * Seeds the list with the host's web view as entry 0. Time -1 is the value also written for
     * freed entries and reset entries, while real uses store currentTimeMillis. The control
     * registers with MemoryMonitor, which destroyAll undoes, and the pool is initialised before
     * any acquire.
     */
    protected MultiWebViewControl(Context context, ViewHost host) {
        this.context = context;
        this.host = host;

        // 32 is only the starting capacity of the list, not a limit on entries.
        entries = new ArrayList<HistoryEntry>(32);
        retiredEntries = new LinkedList<HistoryEntry>();
        HistoryEntry initialEntry = new HistoryEntry();
        initialEntry.webView = this.host.obtainWebView();
        initialEntry.lastUsedTime = -1;
        entries.add(initialEntry);
        currentIndex = 0;
        MemoryMonitor.getInstance().add(this);
        WebViewPool.init(context);
    }

    /**
     * The base callbacks do nothing; PreloadControl and TopLinkControl override the ones they
     * react to.
     */
    public void onPageStarted(final BdWebView sourceWebView, final String url, final Bitmap icon) {
    }

    public void onPageLoadChanged(final BdWebView sourceWebView, final String url,
            final boolean value) {
    }

    public void onProgressChanged(final BdWebView sourceWebView, final int newProgress) {
    }

    public void onFaviconReceived(BdWebView sourceWebView, String url) {
    }

    public void onPageCommitVisible(BdWebView webView, String url) {
    }

    public void onReceivedTitle(BdWebView webView, String title) {
    }

    public void onHistoryItemChanged(BdWebView webView, WebHistoryItem item) {
        // A history change inside the current web view makes the later entries unreachable, so
        // they move to the retired queue.
        if (webView == getCurrentView()) {
            discardEntriesAfter(currentIndex);
        }
    }

    public void onNewHistoryItem(BdWebView webView, final int index) {
        BdLog.d(TAG, "BLINK onNewHistoryItem index: " + index);
        // Entries after the current one are discarded for every new item, except index 0 in a web
        // view that is not current. For example, the first item of a pending view leaves the
        // forward entries in place.
        if (!((webView != getCurrentView()) && (index == 0))) {
            discardEntriesAfter(currentIndex);
        }
    }

    /**
     * Retired entries are destroyed before the memory check is posted.
     */
    public void onPageFinished(BdWebView webView, String url) {
        // destroyRetiredEntries handles at most 20 entries per call, so any remainder waits for a
        // later page finish or for destroyAll.
        destroyRetiredEntries();
        postMemoryCheck();
    }

    public void onLoadError(final BdWebView webView, final int errorCode, String description,
            String failingUrl) {
    }

    /**
     * Promotes the given web view into a new entry through openNewWebView, without animation.
     */
    protected void detachWebView(BdWebView detached) {
        System.currentTimeMillis();
        openNewWebView(detached, false);
    }

    public void onWebViewAdded(WebView aAddedWebView) {
    }

    public void onWebViewAttached(final BdWebView webView) {
    }

    /**
     * A URL plus an optional extras bundle. loadInNewWebView reads the extras for preload and
     * presearch tags and copies them into the new web view's user data. The static getters and
     * getUrl2 return the same fields.
     */
    public static class LoadRequest {
        public String url;
        public Bundle extras;

        public LoadRequest(String url, Bundle extras) {
            this.url = url;
            this.extras = extras;
        }

        public static String getUrlOf(LoadRequest request) {
            return request.url;
        }

        public static Bundle getExtrasOf(LoadRequest request) {
            return request.extras;
        }

        public String getUrl2() {
            return url;
        }
    }

    protected Animation createExitAnimation(float from, float to) {
        // Despite the parameter names, `from` is the end X offset and `to` the end Y offset, both
        // as fractions of the view's own size. switchToEntry passes (±1, 0), so the outgoing view
        // slides one full width right when going backward and left when going forward.
        TranslateAnimation result =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                        from, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, to);
        result.setDuration(200);
        // Above API 20 both animations start after a 200 ms delay and run for 200 ms.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            result.setStartOffset(200);
        }

        return result;
    }

    protected Animation createEnterAnimation(float from, float to) {
        // Mirror of the exit animation: the view starts at (from, to) of its own size and ends at
        // rest. With (-1, 0) for a backward switch it enters from the left, and with (1, 0) for a
        // forward switch it enters from the right.
        TranslateAnimation result =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, from,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, to,
                        Animation.RELATIVE_TO_SELF, 0);
        result.setDuration(200);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            result.setStartOffset(200);
        }

        return result;
    }

    public HistoryList saveState(Bundle outState) {
        // Saves one bundle per entry, plus a flag saying whether the entry had a live web view and
        // the current index, under the keys that restoreState reads. Live entries are saved fresh;
        // freed entries reuse the bundle they already hold.
        int length = entries.size();
        Bundle[] states = new Bundle[length];
        boolean[] activeState = new boolean[length];

        for (int i = 0; i < length; ++i) {
            HistoryEntry curr = entries.get(i);

            if (curr.webView != null) {
                Bundle bundle = new Bundle();
                curr.webView.saveState(bundle);
                states[i] = bundle;
                activeState[i] = true;
            } else {
                states[i] = curr.savedState.bundle;
                activeState[i] = false;
            }
        }

        outState.putParcelableArray("STATE_KEY_BUNDLES", states);
        outState.putBooleanArray("STATE_KEY_ACTIVE_STATE", activeState);
        outState.putInt("STATE_KEY_CUR_INDEX", currentIndex);
        return getHistoryList();
    }

    protected void updateCurrentEntryTime() {
        // Skipped while currentIndex is negative, which happens between clear and jumpToEntry in
        // restoreState. A null entry goes to the onNoCurrentEntry hook instead.
        if (currentIndex >= 0) {
            HistoryEntry currentEntry = entries.get(currentIndex);
            if (currentEntry != null) {
                currentEntry.lastUsedTime = System.currentTimeMillis();
            } else {
                Log.d("BdMultiWebViewControl", "mCurrentEntryIndex = " + currentIndex);
                onNoCurrentEntry();
            }
        }
    }

    public void setTopControlsHeight(int height, boolean overlay) {
        topControlsHeight = height;
        topControlsOverlay = overlay;

        // The values are stored first so switchToEntry and resetToNewWebView can apply them to the
        // next current web view.
        getCurrentEntry().webView.setTopControlsHeight(height, overlay);
    }

    public void destroyEntry(HistoryEntry entry) {
        // Acts only on a live, not yet destroyed web view. Event 15 is sent with the web view
        // before it stops and is destroyed. The reference is then cleared, so a second call does
        // nothing; savedState is left untouched.
        if (entry != null && entry.webView != null && !entry.webView.isDestroyed()) {
            BdSailorPlatform.getEventCenter().sendEvent(15,
                    new BdWebPageEventArgs<>(entry.webView, this, null));
            entry.webView.stopLoading();
            entry.webView.destroy();
            entry.webView = null;
        }
    }

    public int countLoadedWebViews() {
        // Counts entries whose web view is still live; entries freed to saved state are not
        // counted.
        int result = 0;
        if (entries != null) {
            for (HistoryEntry entry : entries) {
                if (entry.webView != null) {
                    result++;
                }
            }
        }
        return result;
    }

    protected void onNoCurrentEntry() {
    }

    /**
     * What a freed entry keeps: the bundle that restoreEntry feeds to restoreState, the history
     * list used for step counting and getHistoryList, and the user data.
     */
    public static class SavedState {
        public Bundle bundle;
        public HistoryList history;
        public UserData userData;
    }

    /**
     * View that draws a bitmap copy of another view. switchToEntry builds one from contentView and
     * hands it to the transition helpers so the outgoing page can still be shown.
     */
    static class SnapshotView extends View {
        public Bitmap bitmap = null;
        public Canvas canvas = null;
        public int snapshotWidth = -1;
        public int snapshotHeight = -1;
        public View target;

        public SnapshotView(View target) {
            super(target.getContext());
            this.target = target;
            this.snapshotHeight = this.target.getHeight();
            this.snapshotWidth = this.target.getWidth();
        }

        public void release() {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
            if (canvas != null) {
                canvas = null;
            }
        }

        public void capture() {
            // Does nothing until the target has been laid out with a positive size. When the size
            // changes, the bitmap is allocated again at that size. Since the constructor already
            // records the target's size, the first capture usually reaches the null-bitmap branch
            // instead. RGB_565 uses 2 bytes per pixel, so 1080×1920 takes about 4 MB.
            int height = target.getHeight();
            int width = target.getWidth();
            if (height > 0 && width > 0) {
                if (height != snapshotHeight || width != snapshotWidth) {
                    this.release();
                    snapshotHeight = height;
                    snapshotWidth = width;
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    canvas = new Canvas(bitmap);
                }

                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                }

                if (canvas == null) {
                    canvas = new Canvas(bitmap);
                }

                // The target is drawn into the bitmap and invalidate asks for a redraw, so onDraw
                // shows the new copy.
                target.draw(canvas);

                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Always reports the captured size, whatever the parent's measure specs.
            setMeasuredDimension(snapshotWidth, snapshotHeight);
        }
    }

    private void checkEngine() {
        boolean isNewEngine = WebKitFactory.getCurEngine() == 1;
        if (!isNewEngine) {
            return;
        }
    }

    private void setPendingAction(Runnable action) {
        this.pendingAction = action;
    }

    /**
     * Clears the action after running it, so each stored action runs once.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    private void releaseSnapshot() {
        if (snapshot != null) {
            snapshot.release();
            snapshot = null;
        }
    }

    private void detachAnimation(View view) {
        if (view == null)
            return;

        // The listener is removed before the animation is cleared, so the cancelled animation no
        // longer reaches the listener of an older transition.
        Animation currentAnimation = view.getAnimation();
        if (currentAnimation != null) {
            currentAnimation.setAnimationListener(null);
            view.clearAnimation();
        }
    }

    /**
     * These static accessors let the task and listener objects that switchToEntry builds with this
     * control call its private helpers.
     */
    public static void releaseSnapshotOf(MultiWebViewControl control) {
        control.releaseSnapshot();
    }

    public static void detachAnimationOf(MultiWebViewControl control, View view) {
        control.detachAnimation(view);
    }

    public static void setPendingActionOf(MultiWebViewControl control, Runnable action) {
        control.setPendingAction(action);
    }

    /**
     * Returns the value it stores.
     */
    public static boolean setSwitchingOf(MultiWebViewControl control, boolean switching) {
        control.switching = switching;
        return switching;
    }

    public static void runPendingActionOf(MultiWebViewControl control) {
        control.runPendingAction();
    }

    public static void recycleViewTreeOf(MultiWebViewControl control, View view) {
        control.recycleViewTree(view);
    }

    protected void forEachEntry(EntryVisitor visitor) {
        // Visits entries in list order, freed entries included, whose webView is null.
        for (HistoryEntry entry : entries) {
            visitor.visit(entry);
        }
    }

    /**
     * No-op defaults. onTabOpened fires at the end of openNewWebView; onTabSwitched fires from
     * switchAndNotify when the current web view really changed.
     */
    public static class SwitchListener {
        public void onTabOpened(BdWebView webView) { }

        public void onTabSwitched(BdWebView oldView, BdWebView newView) { }
    }

    private void switchToEntry(int index, boolean animate, boolean applyFilters) {
        // A request made during an animated transition is dropped, not queued.
        if (switching)
            return;

        // Out-of-range indexes and the index already shown do nothing.
        if (index >= 0 && index < entries.size()) {
            if (index == currentIndex) {
                return;
            }

            final HistoryEntry entry = entries.get(index);
            if (entry == null) {
                return;
            }

            // The outgoing view's top controls are set with all flags false before it is left.
            if (currentIndex >= 0) {
                getCurrentView().updateTopControlsState(false, false, false);
            }

            // A freed entry gets its web view back from saved state before it is used below.
            entry.lastUsedTime = System.currentTimeMillis();
            if (entry.webView == null) {
                restoreEntry(entry);
            }

            // When the incoming view is the presearch view, the outgoing view keeps loading and
            // playing; otherwise it is stopped, paused and its media paused.
            boolean isPresearchView = false;
            SailorFeature feature = BdSailorPlatform.getFeatureCenter().getFeatureByName(" PRESEARCH");
            if (feature != null && feature.isEnable()) {
                PresearchFeature psFeature = (PresearchFeature) feature;
                if (psFeature != null) {
                    isPresearchView = psFeature.isPresearchView(entry.webView);
                }
            }
            if (currentIndex >= 0 && !isPresearchView) {
                getCurrentView().stopLoading();
                getCurrentView().onPause();
                getCurrentView().pauseMedia();
            } else if (isPresearchView) {
                BdLog.d(TAG,
                        "don't stop current webview loading beacuse it is presearch webview");
            }
            entry.webView.onResume();
            entry.webView.resumeMedia();

            if (applyFilters) {
                this.checkEngine();
            }

            // The direction must be taken before currentIndex changes, because it chooses the side
            // each animation uses.
            boolean backward = index < currentIndex;

            // currentIndex is updated before the pending action and the transition helpers run, so
            // getCurrentView already returns the incoming web view there.
            currentIndex = index;
            host.showWebView(entry.webView);
            runPendingAction();
            View contentView = host.getContentView();

            try {
                // On API 20 and below, the new view takes the outgoing view's position in the
                // host. An animated switch sets switching and posts the transition task after 200
                // ms; otherwise the old view is removed at once.
                if (contentView != null) {
                    SnapshotView capture = (this.contentView == null) ? null
                            : new SnapshotView(this.contentView);
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                        host.addWebView(entry.webView, host.indexOfView(contentView));

                        if (animate) {
                            switching = true;
                            handler.postDelayed(new ViewTransitionTask(this, capture, contentView,
                                    backward, entry), 200);
                        } else {
                            host.removeView(contentView);
                        }
                    } else {
                        // Above API 20, the outgoing view slides out and its removal is stored as
                        // the pending action, together with an optional snapshot. The snapshot is
                        // taken only when contentView is set and the outgoing view is a BdWebView.
                        if (animate) {
                            switching = true;

                            if (capture != null && contentView instanceof BdWebView) {
                                capture.capture();
                            }
                            detachAnimation(contentView);
                            Animation exitAnimation = createExitAnimation(backward ? 1 : -1, 0);
                            if (exitAnimation == null) {
                                host.removeView(contentView);
                            } else {
                                setPendingAction(new RemoveViewTask(this, contentView, capture));
                                exitAnimation.setAnimationListener(new AnimationEndListener(this));
                                contentView.startAnimation(exitAnimation);
                            }
                        } else {
                            host.removeView(contentView);
                        }
                    }
                }
                // Above API 20, the incoming view is appended at the end of the host (index -1)
                // and, when animating, slides in from the side opposite the exit.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                    host.addWebView(entry.webView, -1);
                    if (animate) {
                        Animation enterAnimation = createEnterAnimation(backward ? -1 : 1, 0);
                        if (enterAnimation != null) {
                            enterAnimation.setAnimationListener(new CompatAnimationListener(this, entry));
                            detachAnimation(entry.webView);
                            entry.webView.startAnimation(enterAnimation);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while moving views is printed and swallowed, and the top controls
                // below are still applied to the new view.
                e.printStackTrace();
            }

            // The stored height is applied again, and the controls state of the new view is reset
            // with all flags false.
            entry.webView.setTopControlsHeight(topControlsHeight, topControlsOverlay);
            entry.webView.updateTopControlsState(false, false, false);
        }
    }

    private boolean canGoBackByFeature() {
        // True as soon as any enabled feature reports it can go back for this control.
        boolean canGoBack = false;
        for (SailorFeature feature : BdSailorPlatform.getFeatureCenter().getAllFeatures()) {
            if (feature != null && feature.isEnable() && feature.canGoBack(this)) {
                canGoBack = true;
                break;
            }
        }
        return canGoBack;
    }

    private void discardEntriesAfter(int index) {
        // Walks from the end down to index+1 and queues each removed entry for later destruction.
        // With 5 entries and index 1, entries 4, 3 and 2 are queued in that order and 2 remain. A
        // negative index throws.
        if (index < 0) {
            throw new IllegalArgumentException("index can not be negative");
        }

        for (int i = entries.size() - 1; i > index; --i) {
            HistoryEntry entry = entries.get(i);
            entries.remove(entry);
            retiredEntries.offer(entry);
        }
    }

    /**
     * Inner class, so each entry belongs to a control. The random id is what findEntry,
     * releaseEntryById and TabInfo use. webView is null once freed, and then savedState holds the
     * data; lastUsedTime is in milliseconds, or -1.
     */
    public class HistoryEntry {
        public final UUID id = UUID.randomUUID();
        public BdWebView webView;
        public long lastUsedTime;
        public SavedState savedState;

        public HistoryEntry() {
            this(null);
        }

        public HistoryEntry(BdWebView _webView) {
            this.webView = _webView;
        }

        @Override
        public String toString() {
            // Debug dump of the entry: it lists every back-forward item and marks the current one
            // with "*".
            StringBuilder builder = new StringBuilder();
            builder.append("WebView   : " + webView);

            if (webView != null) {
                builder.append("\n\tStatus  : Active");

                HistoryList backForwardList = webView.getBackForwardList();

                builder.append("\n\tBackforward List : " + backForwardList.size() + " items");
                builder.append("\n\tCurrent Index    : " + backForwardList.getCurrentPosition());

                for (int i = 0; i < backForwardList.size(); ++i) {
                    BdWebHistoryItem item = backForwardList.getItemAt(i);
                    builder.append(((i == backForwardList.getCurrentPosition()) ? "\n\t* Index : "
                            : "\n\tIndex   : ") + i);
                    builder.append("\n\tUrl     : " + item.getUrl());
                    builder.append("\n\tTitle   : " + item.getTitle());
                }

            } else {
                builder.append("\n\tStatus : Destroyed");
            }

            builder.append("\nLV Time  : " + lastUsedTime);
            builder.append("\nSavedData   : " + savedState);

            return builder.toString();
        }
    }

    private void switchAndNotify(int index, boolean animate) {
        // On API 20 and below, nothing happens while switching is set. The views before and after
        // are compared, so the listener fires only when a switch happened. animateTransitions is
        // passed as applyFilters, which only decides whether checkEngine runs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH
                || !switching) {
            final BdWebView oldWebView = getCurrentView();
            switchToEntry(index, animate, animateTransitions);
            final BdWebView newWebView = getCurrentView();
            if (newWebView != oldWebView && switchListener != null) {
                switchListener.onTabSwitched(oldWebView, newWebView);
            }
        }
    }

    private void recycleViewTree(View v) {
        // Depth-first over the view and every descendant: each one is set not to cache drawing,
        // its cache is dropped, and it is invalidated.
        if (v == null) {
            return;
        }

        v.setWillNotCacheDrawing(true);
        v.destroyDrawingCache();
        v.invalidate();

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = vg.getChildAt(i);
                recycleViewTree(child);
            }
        }
    }

    // Keeps the entry's state and history but frees its webview; the current entry is never released.
    private void saveAndDestroyEntry(HistoryEntry entry) {
        if (entry.webView != null && entry != entries.get(currentIndex)) {
            // State, history and user data are copied while the web view is still live, because
            // each is read from it. Event 15 is then sent as in destroyEntry, the view is
            // destroyed, and the time is reset to -1.
            entry.savedState = new SavedState();
            entry.savedState.bundle = new Bundle();
            entry.webView.saveState(entry.savedState.bundle);
            entry.savedState.history = entry.webView.getBackForwardList();
            entry.savedState.userData = entry.webView.getUserData();
            BdSailorPlatform.getEventCenter().sendEvent(15,
                    new BdWebPageEventArgs<>(entry.webView, this, null));
            entry.webView.destroy();
            entry.webView = null;
            entry.lastUsedTime = -1;
        }
    }

    private void restoreEntry(HistoryEntry entry) {
        // Takes a pooled web view when needed, then restores the bundle and user data. savedState
        // is cleared, so the entry counts as live again, and the view is attached to the host.
        // Without saved state it only logs, and the view stays unrestored and unattached.
        if (entry.webView == null) {
            entry.webView = WebViewPool.acquire();
        }
        if (entry.savedState == null) {
            Log.e(TAG, "missing state of saved webview");
        } else {
            entry.webView.restoreState(entry.savedState.bundle);
            entry.webView.setUserData(entry.savedState.userData);
            entry.savedState = null;
            entry.lastUsedTime = System.currentTimeMillis();
            host.attachWebView(entry.webView);
        }
    }

    /**
     * Holds a single listener; each call replaces the previous one.
     */
    public void setSwitchListener(SwitchListener listener) {
        this.switchListener = listener;
    }

    public void addJsAbility(IJsAbility jsBridge, final String name) {
        // The setters from here on apply their value to each entry through forEachEntry.
        forEachEntry(new JsAbilityAdder(this, jsBridge, name));
    }

    public void addJavascriptObject(Object object, final String name) {
        forEachEntry(new JavascriptInterfaceAdder(this, object, name));
    }

    public void setUserAgent(final String userAgent) {
        forEachEntry(new JavascriptInterfaceRemover(this, userAgent));
    }

    public void setUrlOption(final String urlOption) {
        forEachEntry(new JsBridgeRemover(this, urlOption));
    }

    public void setWebViewState(WebView.WebViewState state) {
        forEachEntry(new WebViewStateSetter(this, state));
    }

    public void setWebViewType(WebView.WebViewType type) {
        forEachEntry(new WebViewTypeSetter(this, type));
    }

    public boolean setNightBackgroundColor(int color) {
        // These night-mode setters always return true, whatever the visitors did.
        forEachEntry(new NightBackgroundSetter(this, color));
        return true;
    }

    public boolean setNightImageEnabled(int enable) {
        forEachEntry(new NightImageSetter(this, enable));
        return true;
    }

    public boolean setNightTextEnabled(int enable) {
        forEachEntry(new NightTextSetter(this, enable));
        return true;
    }

    public boolean setBorderNightColor(int color) {
        forEachEntry(new BorderNightColorSetter(this, color));
        return true;
    }

    public boolean setBigPluginTextNightColor(int color) {
        forEachEntry(new BigPluginTextNightColorSetter(this, color));
        return true;
    }

    public boolean setNightModeColorStyle(int style) {
        forEachEntry(new NightModeColorStyleSetter(this, style));
        return true;
    }

    public boolean setDefaultLinkTextNightColor(int color) {
        forEachEntry(new DefaultLinkTextNightColorSetter(this, color));
        return true;
    }

    public boolean setVisitedLinkNightColor(int color) {
        forEachEntry(new VisitedLinkNightColorSetter(this, color));
        return true;
    }

    public boolean setEntryValue(int value) {
        forEachEntry(new NightLinkSetter(this, value));
        return true;
    }

    public void setTopControlsState(boolean show, boolean animateTransitions, boolean lockTransitions) {
        // The second argument is stored in topControlsLocked, and both values are applied again by
        // resetToNewWebView.
        topControlsVisible = show;
        topControlsLocked = animateTransitions;

        getCurrentEntry().webView.updateTopControlsState(show, animateTransitions,
                lockTransitions);
    }

    public void loadPageUrl(final String url) {
        final LoadRequest loadRequest = new LoadRequest(url, null);
        // The subclass hook decides first; the current web view loads the URL only when the hook
        // returns false.
        if (!shouldInterceptLoad(getCurrentView(), loadRequest)) {
            getCurrentView().loadUrl(url);
        }
    }

    public void loadPageUrlWithHeaders(final String url, final Map<String, String> headers) {
        if (!shouldInterceptLoadWithHeaders(getCurrentView(), new LoadRequest(url, null), headers)) {
            getCurrentView().loadUrl(url, headers);
        }
    }

    protected boolean shouldInterceptLoad(BdWebView sourceWebView, LoadRequest loadRequest) {
        // The base control never intercepts, so every load and link stays in the current web view.
        return false;
    }

    protected boolean shouldInterceptLoadWithHeaders(BdWebView sourceWebView, LoadRequest loadRequest, Map<String, String> headers) {
        return false;
    }

    public boolean shouldInterceptUrl(BdWebView sourceWebView, String targetUrl) {
        return false;
    }

    protected boolean loadInNewWebView(BdWebView sourceWebView, LoadRequest loadRequest,
            Map<String, String> headers) {
        boolean success;
        try {
            success = true;
            Log.i(TAG, "loadUrlInNewWebView, url = " + loadRequest.getUrl2());
            final String url = LoadRequest.getUrlOf(loadRequest);
            // The extras mark a preload when their lifecycle tag equals the PRELOAD name, and a
            // presearch when the presearch key maps to its own key string.
            boolean isPreloadUrl =
                    LoadRequest.getExtrasOf(loadRequest) != null
                            && TextUtils.equals(BdWebView.LifecycleTag.PRELOAD.name(),
                                    LoadRequest.getExtrasOf(loadRequest).getString("WEBVIEW_LIFECIRCLE_TAG"));
            boolean isPresearchUrl =
                    LoadRequest.getExtrasOf(loadRequest) != null
                            && TextUtils.equals("KEY_PRESEARCH_TAG",
                                    LoadRequest.getExtrasOf(loadRequest).getString("KEY_PRESEARCH_TAG"));
            // prepareNewView is skipped only when the request is both a preload and a presearch.
            if (!isPreloadUrl || !isPresearchUrl) {
                host.prepareNewView();
            }
            Checks.check(pendingWebView);

            BdWebView nextView = acquireNewWebView();
            // The new view starts invisible at host index 0; openNewWebView makes it visible once
            // it is promoted.
            nextView.setVisibility(View.INVISIBLE);

            host.addWebView(nextView, 0);
            if (LoadRequest.getExtrasOf(loadRequest) != null) {
                nextView.getUserData().getBundle().putAll(LoadRequest.getExtrasOf(loadRequest));
            }

            // With a source view, headers always exist from here on, and Referer is set to the
            // source URL unless the caller already supplied one.
            if (sourceWebView != null) {
                if (headers == null) {
                    headers = new HashMap<String, String>();
                }
                if (!headers.containsKey("Referer")) {
                    headers.put("Referer", sourceWebView.getUrl());
                }
            }

            // A preload is not made pending; it is only tagged in its user data, so the promotion
            // paths never see it.
            if (!isPreloadUrl) {
                pendingWebView = nextView;
            } else {
                nextView.getUserData().getBundle().putBoolean("PRELOAD_WEBVIEW_TAG", true);
            }

            if (headers != null) {
                nextView.loadUrl(url, headers);
            } else {
                nextView.loadUrl(url);
            }
        } catch (Exception e) {
            BdLog.i(e);
            success = false;
        }
        // False only when an exception was thrown above. For example, with no source view and null
        // headers the view loads the plain URL and the method returns true.
        return success;
    }

    public boolean canNavigateBySteps(int steps) {
        // Zero steps is always possible. Going forward, each entry offers size-1-position steps,
        // plus one to hop into the next entry. With 1 forward step in the current entry and 3 in
        // the next, asking for 3 gives 3-2=1 left in the next entry, so the answer is true. Going
        // backward, steps rises by position+1 on each pass, using the current view's position.
        boolean result = false;
        if (steps == 0) {
            result = true;
        } else if (steps > 0) {
            for (int i = currentIndex; i < entries.size(); ++i) {
                HistoryList currentBackForwardList = historyOf(entries.get(i));

                int canGoForwardSteps = currentBackForwardList.size() - 1
                        - currentBackForwardList.getCurrentPosition();
                if (canGoForwardSteps < 0)
                    canGoForwardSteps = 0;

                if (canGoForwardSteps >= steps) {
                    result = true;
                    break;
                }
                steps -= (canGoForwardSteps + 1);
            }
        } else if (steps < 0) {
            for (int i = currentIndex; i >= 0; --i) {
                int canGoBackwardSteps = getCurrentView().getBackForwardList().getCurrentPosition();

                if (canGoBackwardSteps >= Math.abs(steps)) {
                    result = true;
                    break;
                }
                steps += (canGoBackwardSteps + 1);
            }
        }

        return result;
    }

    public void releaseEntryById(UUID entryId) {
        // An unknown id does nothing, and saveAndDestroyEntry leaves the current entry untouched.
        HistoryEntry entry = findEntry(entryId);
        if (entry != null) {
            saveAndDestroyEntry(entry);
        }
    }

    private HistoryList historyOf(HistoryEntry entry) {
        // A live entry's own history, or the history copied when it was freed.
        return entry.webView != null ? entry.webView.getBackForwardList() : entry.savedState.history;
    }

    private HistoryEntry findEntry(UUID entryId) {
        for (HistoryEntry entry : entries) {
            if (entry.id.equals(entryId)) {
                return entry;
            }
        }
        return null;
    }

    public boolean goToStep(int step) {
        // Same walk as canNavigateBySteps, but it records which entry absorbs the count. The
        // pending view is retired first, even if the step then fails.
        if (step == 0) {
            return true;
        }

        int targetIndex = -1;

        retirePendingView();

        if (step > 0) {
            for (int i = currentIndex; i < entries.size(); ++i) {
                HistoryList currentBackForwardList = historyOf(entries.get(i));

                int canGoForwardSteps = currentBackForwardList.size() - 1 -
                        currentBackForwardList.getCurrentPosition();

                if (canGoForwardSteps < 0) {
                    canGoForwardSteps = 0;
                }

                if (canGoForwardSteps >= step) {
                    targetIndex = i;
                    break;
                }
                step -= (canGoForwardSteps + 1);
            }
        } else if (step < 0) {
            for (int i = currentIndex; i >= 0; --i) {
                int canGoBackwardSteps = getCurrentView().getBackForwardList().getCurrentPosition();

                if (canGoBackwardSteps >= Math.abs(step)) {
                    targetIndex = i;
                    break;
                }

                step += (canGoBackwardSteps + 1);
            }
        }

        // No entry absorbed the count, so nothing moves and the method returns false.
        if (targetIndex < 0 || targetIndex > entries.size() - 1) {
            return false;
        }

        if (targetIndex != currentIndex) {
            // The switch is not animated; the remaining count is then applied inside the target
            // view. In the canNavigateBySteps example, step 3 switches to the next entry and calls
            // goBackOrForward(1).
            switchAndNotify(targetIndex, false);
        }

        if (step != 0) {
            getCurrentView().goBackOrForward(step);
        }

        return true;
    }

    public HistoryList getHistoryList() {
        // One history per entry in list order, combined with currentIndex into a single list.
        ArrayList<HistoryList> histories = new ArrayList<HistoryList>(entries.size());

        for (HistoryEntry e : entries) {
            if (e.webView != null) {
                histories.add(e.webView.getBackForwardList());
            } else {
                histories.add(e.savedState.history);
            }
        }

        HistoryList[] arrHistories = new HistoryList[histories.size()];
        histories.toArray(arrHistories);
        return CompositeHistory.create(arrHistories, currentIndex);
    }

    public HistoryList restoreState(Bundle state) {
        Parcelable parcelarray[] = state.getParcelableArray("STATE_KEY_BUNDLES");
        // A missing or mistyped bundle array returns null and leaves the entries untouched.
        if (!(parcelarray instanceof Bundle[])) {
            return null;
        }

        final Bundle[] bundles = (Bundle[]) parcelarray;
        final boolean[] activeState = state.getBooleanArray("STATE_KEY_ACTIVE_STATE");
        final int curIndex = state.getInt("STATE_KEY_CUR_INDEX");
        // Existing entries go to EntryDestroyer before the list is cleared. currentIndex becomes
        // -1, so jumpToEntry skips the steps that touch an outgoing view.
        forEachEntry(new EntryDestroyer(this));
        entries.clear();
        currentIndex = -1;
        for (int i = 0; i < bundles.length; ++i) {
            Bundle bundle = bundles[i];

            // Null bundles are skipped. An index past the end of the active flags counts as
            // inactive; inactive entries keep only the bundle and are restored when first switched
            // to.
            if (bundle != null) {
                boolean active = i < activeState.length ? activeState[i] : false;
                HistoryEntry entry = new HistoryEntry();
                if (active) {
                    BdWebView webView = WebViewPool.acquire();
                    webView.restoreState(bundle);
                    entry.webView = webView;
                } else {
                    entry.savedState = new SavedState();
                    entry.savedState.bundle = bundle;
                }
                entry.lastUsedTime = System.currentTimeMillis();
                entries.add(entry);
            }
        }

        jumpToEntry(curIndex);

        return this.getHistoryList();
    }

    public String getOriginalUrl() {
        String url = null;
        // While a pending view exists its value is preferred; the current view is the fallback
        // when the pending view is absent or returns null.
        if (pendingWebView != null) {
            url = pendingWebView.getOriginalUrl();
        }

        if (url == null) {
            url = getCurrentView().getOriginalUrl();
        }

        return url;
    }

    public String getTitle() {
        String title = null;
        if (pendingWebView != null) {
            title = pendingWebView.getTitle();
        }

        if (title == null) {
            title = getCurrentView().getTitle();
        }

        return title;
    }

    public boolean hasBackHistory() {
        // True when there is in-view history, an earlier entry, or a feature that can go back.
        return getCurrentView().canGoBack() || currentIndex > 0 || canGoBackByFeature();
    }

    @Override
    public boolean hasForwardHistory() {
        return getCurrentView().canGoForward() ||
                currentIndex < entries.size() - 1 || canGoForwardByFeature();
    }

    public boolean popBackEntry() {
        // Going back inside the web view returns false. Leaving the entry returns true and
        // discards everything after the new current entry: with entries [A, B] and B at its first
        // item, A becomes current and B is queued for destruction.
        boolean result = false;
        retirePendingView();
        if (getCurrentView().canGoBack()) {
            getCurrentView().goBack();
        } else if (currentIndex > 0) {
            switchAndNotify(currentIndex - 1, false);
            discardEntriesAfter(currentIndex);
            result = true;
        }
        return result;
    }

    private void retirePendingView() {
        // The pending view is stopped, detached from the host and wrapped in an entry, so
        // destroyRetiredEntries destroys it later.
        if (pendingWebView != null) {
            pendingWebView.stopLoading();
            host.detachWebView(pendingWebView);
            retiredEntries.offer(new HistoryEntry(pendingWebView));
            pendingWebView = null;
        }
    }

    private void destroyRetiredEntries() {
        Checks.check(retiredEntries.contains(getCurrentView()));

        // Only 20 entries are destroyed per call; the rest stay queued. destroyAll loops until the
        // queue is empty.
        final int maxCount = 20;
        int count = 0;
        while (!retiredEntries.isEmpty()) {
            HistoryEntry entry = retiredEntries.poll();
            if (entry != null) {
                destroyEntry(entry);
                count++;
            }

            if (count >= maxCount) {
                Log.i(TAG, "too many entries to destroy, wait for next time");
                break;
            }
        }
    }

    private BdWebView acquireNewWebView() {
        // A prepared view is reused without attaching it again; a pooled view is attached to the
        // host first.
        BdWebView nextWebView = null;
        if (this.preparedWebView != null) {
            Log.i(TAG, "New WebView has been already prepared and added in view tree");
            nextWebView = this.preparedWebView;
            this.preparedWebView = null;
        } else {
            Log.i(TAG, "No WebView prepared, get new one from the WebView factory");
            nextWebView = WebViewPool.acquire();
            host.attachWebView(nextWebView);
        }

        return nextWebView;
    }

    public boolean navigateBack() {
        // Order: in-view history, then features, then the previous entry, animated by
        // animateTransitions. The method returns false only when none of these applies, and any
        // pending view has already been retired by then.
        boolean result = true;
        retirePendingView();

        if (getCurrentView().canGoBack()) {
            getCurrentView().goBack();
        } else if (canGoBackByFeature()) {
            goBackByFeature();
        } else if (currentIndex > 0) {
            switchAndNotify(currentIndex - 1, animateTransitions);
        } else {
            result = false;
        }

        return result;
    }

    public boolean navigateForward() {
        // Mirror of navigateBack for the forward direction, with the next entry as the last
        // option.
        boolean result = true;
        retirePendingView();

        if (getCurrentView().canGoForward()) {
            getCurrentView().goForward();
        } else if (canGoForwardByFeature()) {
            goForwardByFeature();
        } else if (currentIndex < entries.size() - 1) {
            switchAndNotify(currentIndex + 1, animateTransitions);
        } else {
            result = false;
        }
        return result;
    }

    public void resetToNewWebView() {
        Checks.checkSame(getCurrentView(), host.obtainWebView());

        // The leftover removal runs first and the pending view is retired. The current view is
        // detached, every entry is queued for destruction, and a fresh web view becomes entry 0 at
        // host index 0 with time -1.
        runPendingAction();
        stopAndRetirePending();

        host.detachWebView(getCurrentView());

        for (HistoryEntry entry : entries) {
            retiredEntries.offer(entry);
        }

        final BdWebView webView = acquireNewWebView();
        host.addWebView(webView, 0);

        entries.clear();

        HistoryEntry entry = new HistoryEntry();
        entry.webView = webView;
        entry.lastUsedTime = -1;
        entries.add(entry);
        currentIndex = 0;

        // The stored top-controls values are applied again only when contentView is set.
        if (contentView != null) {
            webView.setTopControlsHeight(topControlsHeight, topControlsOverlay);
            webView.updateTopControlsState(topControlsVisible, topControlsLocked, false);
        }

        host.showWebView(webView);
    }

    public void destroyAll() {
        // Retired entries are destroyed in repeated batches until the queue is empty. Every entry
        // is then passed to PageDestroyListener, and the list is re-seeded with the host's web
        // view as in the constructor. The prepared view is destroyed and the control leaves
        // MemoryMonitor.
        stopAndRetirePending();
        while (!retiredEntries.isEmpty()) {
            destroyRetiredEntries();
        }
        forEachEntry(new PageDestroyListener(this));
        entries.clear();
        HistoryEntry entry = new HistoryEntry();
        entry.webView = host.obtainWebView();
        entry.lastUsedTime = -1;

        entries.add(entry);
        currentIndex = 0;

        if (this.preparedWebView != null) {
            this.preparedWebView.destroy();
            this.preparedWebView = null;
        }

        MemoryMonitor.getInstance().remove(this);
    }

    public static String getTag() {
        return TAG;
    }

    public HistoryEntry getEntry(int index) {
        // Returns null for an index out of range instead of throwing.
        final int count = entries.size();
        if (index >= 0 && index < count) {
            return entries.get(index);
        }
        return null;
    }

    public void stopAndRetirePending() {
        getCurrentView().stopLoading();

        retirePendingView();
    }

    public String getCurrentUrl() {
        String url = null;
        if (pendingWebView != null) {
            url = pendingWebView.getUrl();
        }

        if (url == null) {
            url = getCurrentView().getUrl();
        }

        return url;
    }

    @Override
    public BdWebView getCurrentView() {
        return getCurrentEntry().webView;
    }

    public HistoryEntry getCurrentEntry() {
        // currentIndex must be valid here: at -1, as during restoreState, ArrayList.get throws.
        return entries.get(currentIndex);
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    @Override
    public BdWebHistoryItem getCurrentHistoryItem() {
        BdWebHistoryItem currentItem = null;
        // Returns null and logs when the current entry or its web view is missing.
        if (entries.get(currentIndex) == null || getCurrentView() == null) {
            BdLog.e("webview " + currentIndex + " is null.");
        } else {
            currentItem = getCurrentView().getBackForwardList().getCurrent();
        }
        return currentItem;
    }

    /** The control is released once the web view it shows is gone. */
    public boolean isReleased() {
        // A negative index is treated as 0, so a call made during restoreState reads entry 0; an
        // empty list counts as released.
        BdWebView current = entries.isEmpty() ? null : entries.get(Math.max(currentIndex, 0)).webView;
        return current == null || current.isDestroyed();
    }

    public boolean hasPendingWebView() {
        return pendingWebView != null;
    }

    /**
     * A zero delay still defers the memory check to a later pass of the view's message queue.
     */
    protected void postMemoryCheck() {
        getCurrentView().postDelayed(new MemoryCheckTask(this), 0);
    }

    public TabInfo[] getEntryInfos() {
        // Builds a fresh TabInfo for each entry. lastAccessTime is -1 for entries that were never
        // stamped or that were freed.
        ArrayList<TabInfo> infos = new ArrayList<TabInfo>(entries.size());
        for (HistoryEntry entry : entries) {
            TabInfo info = new TabInfo();
            info.id = entry.id;
            info.owner = this;
            info.lastAccessTime = entry.lastUsedTime;
            infos.add(info);
        }
        TabInfo[] result = new TabInfo[infos.size()];
        infos.toArray(result);

        return result;
    }

    private void jumpToEntry(int index) {
        // Switches without animation and without the engine check.
        switchToEntry(index, false, false);
    }

    public ViewHost getHost() {
        return host;
    }

    public void openNewWebView(BdWebView newView, boolean animate) {
        Log.d(TAG, "switch to new webview " + newView);

        HistoryEntry entry = new HistoryEntry();
        Log.d(TAG, "create new history item " + entry.id);

        entry.webView = newView;
        entry.lastUsedTime = System.currentTimeMillis();

        // The new entry goes right after the current one, and any forward entries are queued for
        // destruction first. With [A, B, C] and A current, B and C are retired and the new view
        // becomes entry 1.
        final int index = currentIndex + 1;

        if (index < entries.size()) {
            discardEntriesAfter(index - 1);
        }

        entries.add(entry);

        // The view is detached here because switchToEntry adds it to the host again. It becomes
        // visible only after the switch, which undoes the INVISIBLE set in loadInNewWebView.
        this.host.detachWebView(newView);

        switchToEntry(index, animate, false);

        newView.setVisibility(View.VISIBLE);
        if (switchListener != null) {
            switchListener.onTabOpened(newView);
        }
    }

    public void setVideoPlayerFactory(VideoPlayerFactory factory) {
        // Passes the factory to every entry through a visitor, as the setters above do.
        forEachEntry(new VideoPlayerFactorySetter(this, factory));
    }
}
