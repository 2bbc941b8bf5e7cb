/*
 * Drives the download button of a feed ad. A presenter binds an AdDownload model as its view's
 * tag, and every click, download callback and package broadcast changes that model's extra
 * (status, uri, percent) and then redraws through dispatch, which renders only while the tag is
 * still that same object. DefaultStatusHandler turns the current status into an action, and each
 * step is reported to ButtonUpdater as a code from getTransitionCode. The broadcast receivers and
 * the download-info subscriber are static and shared, so register and unregister must come in
 * matched pairs: the first register sets them up and the last unregister removes them.
 */
package com.baidu.searchbox.feed.template.appdownload;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.ad.util.AdDownloadInfo;
import com.baidu.searchbox.feed.ad.util.AdDownloadUtils;
import com.baidu.searchbox.feed.ad.util.DownloadListener;
import com.baidu.searchbox.feed.ad.util.DownloadStat;
import com.baidu.searchbox.feed.ad.util.StopStatus;
import com.baidu.searchbox.feed.event.ItemHolder;
import com.baidu.searchbox.feed.model.AdDownloadExtra;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemData.AdDownload;
import com.baidu.searchbox.feed.net.ADRequester;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Subclasses only draw in render. State lives in the tagged model, so a recycled view that is
 * bound to a new item takes on that item's download state.
 */
public abstract class BaseAdAppDownloadPresenter<VIEW extends ViewTagHost, MODEL extends FeedItemData.AdDownload> {

    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public static final String TAG = BaseAdAppDownloadPresenter.class.getSimpleName();
    /**
     * Counts presenters that are between register and unregister. The shared receivers and the
     * DownloadEventSubscriber are registered only while it is above zero.
     */
    public static final AtomicInteger activeCount = new AtomicInteger(0);
    /**
     * Only one instance of each receiver exists, shared by every presenter and registered on the
     * application context rather than on an activity.
     */
    public static final BroadcastReceiver packageReceiver = new PackageReceiver();
    public static final BroadcastReceiver downloadCompleteReceiver = new DownloadCompleteReceiver();

    public VIEW view;
    /**
     * Set to a DefaultStatusHandler in init. It decides what a click does from the item's current
     * status.
     */
    public StatusHandler statusHandler;
    /**
     * May be null; every call site checks for null before using it.
     */
    public DownloadCallback downloadCallback;
    /**
     * May be null; updateButton then drops the code.
     */
    public ButtonUpdater buttonUpdater;
    /**
     * Stays null until setChangeListener is called; notifyChange skips it while null.
     */
    public ChangeListener changeListener;
    /**
     * Initialised as a field, so it already exists when the constructor calls init, which
     * registers it.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleListener(this);

    /**
     * The null check runs before init, because init dereferences view at once. init is overridable
     * and runs inside this constructor, so a subclass override sees its own fields still
     * unassigned.
     */
    public BaseAdAppDownloadPresenter(VIEW view,
                                      ButtonUpdater buttonUpdater,
                                      DownloadCallback downloadCallback) {
        this.view = view;
        if (this.view == null) {
            throw new NullPointerException("View for presenter should not be null");
        }
        this.buttonUpdater = buttonUpdater;
        this.downloadCallback = downloadCallback;
        init();
    }

    /**
     * Installs the click listener on the real view and registers the lifecycle callbacks. An
     * override that skips super loses both.
     */
    protected void init() {
        statusHandler = new DefaultStatusHandler();

        view.getRealView().setOnClickListener(new ViewClickListener(this));
        // getApplication returns null when the view's application context is not an Application;
        // the callbacks are then simply not registered.
        if (getApplication() != null) {
            getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * The tag is set before validation, so even an invalid item becomes the bound tag. In release
     * builds an invalid item renders nothing, and the view keeps what it last drew.
     */
    public void bind(final MODEL item) {
        view.setViewTag(item);
        if (isValid(item)) {
            dispatch(item);
        } else {
            if (DEBUG) {
                throw new IllegalStateException("Data invalid");
            }
        }
    }

    /**
     * Reacts only when the bound item already has a uri. It sets the status back to NONE, deletes
     * that download and redraws. The uri and percent are left on the extra.
     */
    public void cancelDownload() {
        if (getTag() != null) {
            // The cast is unchecked and erased to AdDownload, so a tag of any other type throws
            // ClassCastException here.
            MODEL model = (MODEL) getTag();
            if (model != null && model.extra != null && model.extra.uri != null) {
                AdDownloadExtra extra = model.extra;
                extra.status = AdDownloadExtra.STATUS.STATUS_NONE;
                AdDownloadUtils.deleteDownload(model.extra.uri);
                dispatch(model);
                return;
            }
            if (DEBUG) {
                Log.e(TAG, "Download has not been started or not started with uri");
            }
        }
    }

    /**
     * Resolves the Application through the view's context.
     */
    private Application getApplication() {
        Context context = getContext();
        //noinspection ConstantConditions
        context = context.getApplicationContext();
        return context instanceof Application ? (Application) context : null;
    }

    /**
     * Subscribes this presenter's own sticky handlers, keyed on this. Only then does it set up the
     * shared receivers and subscriber.
     */
    public void register() {
        RxBus.subscribeSticky(this, PackageStatusEvent.class,
                new PackageEventSubscriber(this));

        RxBus.subscribeSticky(this, ItemHolder.class, new DownloadCancelSubscriber(this));

        // the receivers and the download event subscriber are shared by all presenters
        if (activeCount.getAndIncrement() == 0) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: data uri. Without this scheme the filter would
            // not match them.
            filter.addDataScheme("package");
            FeedState.getAppContext().registerReceiver(packageReceiver, filter);

            // Keyed on the class rather than on a presenter, so the last unregister can remove it
            // no matter which presenter registered it.
            RxBus.subscribeSticky(DownloadEventSubscriber.class, AdDownloadInfo.class,
                    new DownloadEventSubscriber());

            IntentFilter downloadFilter = new IntentFilter();
            downloadFilter.addAction("com.baidu.searchbox.download.APP_COMPLETE");
            // The completion broadcast is matched only when its data uri uses this scheme.
            downloadFilter.addDataScheme("downloadid");
            FeedState.getAppContext().registerReceiver(downloadCompleteReceiver, downloadFilter);
        }
    }

    /**
     * decrementAndGet returns the new count, so the presenter that brings it to 0 removes the
     * shared receivers and subscriber. Its own subscriptions are always removed after that.
     */
    public void unregister() {
        if (activeCount.decrementAndGet() == 0) {
            FeedState.getAppContext().unregisterReceiver(packageReceiver);
            FeedState.getAppContext().unregisterReceiver(downloadCompleteReceiver);
            RxBus.unregister(DownloadEventSubscriber.class);
        }
        RxBus.unregister(this);
    }

    /**
     * Forwards a log code, a click area and the item. Codes come from getTransitionCode, except
     * "710" from the package-added path.
     */
    protected void updateButton(String type, String area, AdDownload item) {
        if (buttonUpdater != null) {
            buttonUpdater.onButtonUpdate(type, area, item);
        }
    }

    /**
     * Every shown caller passes true as status.
     */
    private void notifyChange(boolean status, AdDownload dataChanged) {
        if (changeListener != null) {
            changeListener.onChanged(status, dataChanged);
        }
    }

    public void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    /**
     * The tag is the bound model. dispatch and every subscriber compare against it by identity.
     */
    protected Object getTag() {
        return view.getViewTag();
    }

    /**
     * Used for network checks and dialogs, so dialogs attach to the view's context, not the
     * application.
     */
    protected Context getContext() {
        return view.getRealView().getContext();
    }

    // NOTE: The data flow is "model -> tag -> view", so do not call render except here
    private void dispatch(final MODEL model) {
        if (getTag() != model) {
            if (DEBUG) {
                Log.e(TAG, "Invalid status," +
                        " tag & model not match!");
            }
        } else {
            render(model);
        }
    }

    /**
     * Layout function, do not call render except from <code>dispatch</code>,
     * <code>render</code> should not trigger any other action
     */
    public abstract void render(MODEL data);

    /**
     * Maps each status to the button label. For example, PAUSED gives the continue text and
     * INSTALL_SUCCESS gives the open text. Any other value falls back to the download text.
     */
    protected static int getButtonTextResId(AdDownloadExtra.STATUS status) {
        int resId;
        switch (status) {
            case STATUS_NONE:
                resId = R.string.feed_ad_button_download;
                break;
            case STATUS_DOWNLOADING:
                resId = R.string.feed_ad_button_pause;
                break;
            case STATUS_PAUSED:
                resId = R.string.feed_ad_button_continue;
                break;
            case STATUS_SUCCESS:
                resId = R.string.feed_ad_button_install;
                break;
            case STATUS_INSTALL_SUCCESS:
                resId = R.string.feed_ad_button_open;
                break;
            default:
                resId = R.string.feed_ad_button_download;
                break;
        }
        return resId;
    }

    /**
     * The click cycle is NONE to DOWNLOADING, DOWNLOADING to PAUSED, and PAUSED back to
     * DOWNLOADING. SUCCESS and every other value, INSTALL_SUCCESS included, map to NONE.
     */
    private static AdDownloadExtra.STATUS computeNextStatus(AdDownloadExtra.STATUS status) {
        AdDownloadExtra.STATUS nextStatus;
        switch (status) {
            case STATUS_NONE:
                nextStatus = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
                break;
            case STATUS_DOWNLOADING:
                nextStatus = AdDownloadExtra.STATUS.STATUS_PAUSED;
                break;
            case STATUS_PAUSED:
                nextStatus = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
                break;
            case STATUS_SUCCESS:
                nextStatus = AdDownloadExtra.STATUS.STATUS_NONE;
                break;
            default:
                nextStatus = AdDownloadExtra.STATUS.STATUS_NONE;
                break;
        }
        return nextStatus;
    }

    /**
     * Picks the log code mainly from the target status. For NONE and DOWNLOADING targets it also
     * looks at the current status. For example, (PAUSED, DOWNLOADING) gives "703" and (NONE,
     * DOWNLOADING) gives "701", while SUCCESS and PAUSED targets ignore the current status. An
     * unlisted pair throws in debug builds and falls back to the CLICK action type in release
     * builds.
     */
    private static String getTransitionCode(AdDownloadExtra.STATUS current, AdDownloadExtra.STATUS next) {
        String code;
        switch (next) {
            case STATUS_NONE:
                if (current == AdDownloadExtra.STATUS.STATUS_SUCCESS) {
                    code = "705";
                } else if (current == AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS) {
                    code = ADRequester.ActionType.CLICK.type;
                } else {
                    if (DEBUG) {
                        throw new IllegalStateException("Invalid (current, next) status pair (" +
                                current + ", " + next + ")");
                    }
                    code = ADRequester.ActionType.CLICK.type;
                }
                break;
            case STATUS_DOWNLOADING:
                if (current == AdDownloadExtra.STATUS.STATUS_NONE) {
                    code = "701";
                } else if (current == AdDownloadExtra.STATUS.STATUS_PAUSED) {
                    code = "703";
                } else {
                    if (DEBUG) {
                        throw new IllegalStateException("Invalid (current, next) status pair (" +
                                current + ", " + next + ")");
                    }
                    code = ADRequester.ActionType.CLICK.type;
                }
                break;
            case STATUS_SUCCESS:
                code = "704";
                break;
            case STATUS_PAUSED:
                code = "702";
                break;
            default:
                if (DEBUG) {
                    throw new IllegalStateException("Invalid (current, next) status pair (" +
                            current + ", " + next + ")");
                }
                code = ADRequester.ActionType.CLICK.type;
                break;
        }

        return code;
    }

    /**
     * Returns the util's result. resetStatus uses it to choose between an install and a fresh
     * download.
     */
    private static boolean installApk(String pkgName, Uri uri) {
        return AdDownloadUtils.installApk(FeedState.getAppContext(), pkgName, uri);
    }

    /**
     * Only the item, its extra and its package name are checked. The download url is not.
     */
    private static boolean isValid(AdDownload item) {
        return item != null && item.extra != null && !TextUtils.isEmpty(item.packageName);
    }

    /**
     * Event that PackageReceiver builds from package broadcasts and that PackageEventSubscriber
     * reads. The status is 1 or 2 as noted below.
     */
    private static final class PackageStatusEvent {

        public final String packageName;
        // 1: package added, 2: package removed
        public final int status;

        private PackageStatusEvent(String packageName, int status) {
            this.packageName = packageName;
            this.status = status;
        }
    }

    /**
     * Keeps no state of its own; the presenter and the item are passed into every method. The
     * static helpers let listener objects call the private steps through a handler they hold.
     */
    static final class DefaultStatusHandler implements StatusHandler {

        public static void startDownloadOf(DefaultStatusHandler handler, BaseAdAppDownloadPresenter presenter,
                                           AdDownload item) {
            handler.startDownload(presenter, item);
        }

        public static void downloadWithNetworkCheckOf(DefaultStatusHandler handler,
                                                      BaseAdAppDownloadPresenter presenter, AdDownload item) {
            handler.downloadWithNetworkCheck(presenter, item);
        }

        public static void pauseDownloadOf(DefaultStatusHandler handler, BaseAdAppDownloadPresenter presenter,
                                           AdDownload item) {
            handler.pauseDownload(presenter, item);
        }

        /**
         * Invalid items are ignored without any message in every build.
         */
        @Override
        public void handle(BaseAdAppDownloadPresenter presenter, AdDownload item) {
            if (isValid(item)) {
                dispatchByStatus(presenter, item);
            }
        }

        /**
         * Chooses the action from the status before the click. The action changes the status
         * itself.
         */
        private void dispatchByStatus(BaseAdAppDownloadPresenter presenter, AdDownload item) {
            switch (item.extra.status) {
                case STATUS_NONE:
                    downloadWithNetworkCheck(presenter, item);
                    break;
                case STATUS_DOWNLOADING:
                    pauseDownload(presenter, item);
                    break;
                case STATUS_PAUSED:
                    downloadWithNetworkCheck(presenter, item);
                    break;
                case STATUS_SUCCESS:
                    resetStatus(presenter, item);
                    break;
                case STATUS_INSTALL_SUCCESS:
                    openApp(presenter, item);
                    break;
                default:
                    if (DEBUG) {
                        throw new IllegalStateException("Invalid status, add more test");
                    }
                    break;
            }

            // Reads the status after the action ran. For example, a click on NONE over wifi has
            // already moved the item to DOWNLOADING and notifies. openApp leaves INSTALL_SUCCESS
            // unchanged, so opening the app never notifies.
            if (item.extra.status != AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS) {
                notifyChangeOf(presenter, true, item);
            }
        }

        /**
         * The status is read before startDownload sets DOWNLOADING, so the code describes the real
         * transition. For example, a click on PAUSED over wifi resumes the download and logs
         * (PAUSED, DOWNLOADING), which is "703". With no network only a toast is shown and the
         * status stays. On a non-wifi network a dialog asks first, and its confirm listener
         * receives the same captured status.
         */
        private void downloadWithNetworkCheck(final BaseAdAppDownloadPresenter presenter, final AdDownload item) {
            Context context = presenter.getContext();
            AdDownloadExtra.STATUS status = item.extra.status;
            if (com.baidu.searchbox.common.util.NetworkUtils.isWifiNetworkConnected(context)) {
                startDownload(presenter, item);
                AdDownloadExtra.STATUS nextStatus = computeNextStatus(status);
                presenter.updateButton(getTransitionCode(status, nextStatus), DaArea.DOWNLOAD_BUTTON.area, item);
                if (presenter.downloadCallback != null) {
                    presenter.downloadCallback.onDownloadRequested(item.extra != null ? item.extra.uri : null);
                }
            } else if (!com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(context)) {
                // No connection at all: no download, no code and no callback.
                ToastBuilder.makeText(FeedState.getAppContext(), R.string.feed_toast_bad_net)
                        .setDuration(2)
                        .showToast();
            } else {
                // ask before downloading without wifi
                BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
                builder.setTitle(R.string.feed_ad_download_warn_not_wifi_title);
                builder.setMessage(R.string.feed_ad_download_warn_not_wifi_message);
                builder.setPositiveButton(R.string.feed_ad_button_continue,
                        new DownloadConfirmListener(this, presenter, item, status));
                builder.setNegativeButton(R.string.feed_ad_button_cancel, new DownloadCancelListener(this));
                builder.show();
            }
        }

        /**
         * Handles a click on SUCCESS. With no uri, or when installApk returns false, the item is
         * reset to NONE and a fresh download starts, logging (NONE, DOWNLOADING), which is "701".
         * When installApk returns true the status is not touched here and (SUCCESS, NONE) is
         * logged, which is "705".
         */
        private void resetStatus(BaseAdAppDownloadPresenter presenter,
                                 final AdDownload item) {
            final AdDownloadExtra.STATUS targetStatus = AdDownloadExtra.STATUS.STATUS_NONE;
            // Setting NONE first makes startDownload take its fresh-download branch instead of
            // resuming.
            if (item.extra.uri == null) {
                item.extra.status = targetStatus;
                startDownload(presenter, item);
                presenter.updateButton(
                        getTransitionCode(targetStatus, computeNextStatus(targetStatus)),
                        DaArea.DOWNLOAD_BUTTON.area,
                        item);
            } else if (!installApk(item.packageName, item.extra.uri)) {
                item.extra.status = targetStatus;
                startDownload(presenter, item);
                presenter.updateButton(getTransitionCode(targetStatus,
                        computeNextStatus(targetStatus)),
                        DaArea.DOWNLOAD_BUTTON.area,
                        item);
            } else {
                presenter.updateButton(
                        getTransitionCode(AdDownloadExtra.STATUS.STATUS_SUCCESS, AdDownloadExtra.STATUS.STATUS_NONE),
                        DaArea.DOWNLOAD_BUTTON.area,
                        item);
            }
        }

        /**
         * Calls AdDownloadUtils.startDownload with the item's package name and an
         * InstallResultCallback. The item's status is not changed here.
         */
        private void openApp(BaseAdAppDownloadPresenter presenter,
                             AdDownload item) {
            Context ctx = presenter.getContext();
            InstallResultCallback callback = new InstallResultCallback(this, presenter, item);
            AdDownloadUtils.startDownload(ctx, "", item.packageName, callback);
        }

        /**
         * A paused item that has a uri resumes the same download. Every other case zeroes the
         * percent and inserts a new download with a new listener, whose failure count starts at 0.
         * The returned uri replaces the old one. Either way the item ends up DOWNLOADING and is
         * redrawn.
         */
        private void startDownload(BaseAdAppDownloadPresenter presenter,
                                   final AdDownload item) {
            if (item.extra.status == AdDownloadExtra.STATUS.STATUS_PAUSED) {
                // Release builds treat a paused item without a uri as a fresh download.
                if (item.extra.uri == null) {
                    if (DEBUG) {
                        throw new IllegalStateException("Invalid status");
                    }
                    item.extra.percent = 0;
                    PresenterDownloadListener listener = new PresenterDownloadListener(this, presenter, item);
                    Uri uri = AdDownloadUtils.insertDownload(item.downloadUrl, null, listener);
                    item.extra.uri = uri;
                } else {
                    AdDownloadUtils.resumeDownload(item.extra.uri);
                }
            } else {
                item.extra.percent = 0;
                PresenterDownloadListener listener = new PresenterDownloadListener(this, presenter, item);
                Uri uri = AdDownloadUtils.insertDownload(item.downloadUrl, null, listener);
                item.extra.uri = uri;
            }

            item.extra.status = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
            presenter.dispatch(item);
        }

        /**
         * Callers include the failure and status-change paths of the download listener, so this
         * must stay a no-op for items that are not running.
         */
        private void pauseDownload(BaseAdAppDownloadPresenter presenter,
                                   AdDownload item) {
            AdDownloadExtra.STATUS status = item.extra.status;
            // Not downloading: nothing is sent or rendered. Without a uri, release builds also do
            // nothing.
            if (status == AdDownloadExtra.STATUS.STATUS_DOWNLOADING) {
                if (item.extra.uri != null) {
                    // The status changes before the pause request, and the code is computed from
                    // the captured old status: (DOWNLOADING, PAUSED) gives "702".
                    item.extra.status = computeNextStatus(item.extra.status);
                    AdDownloadUtils.pauseDownload(item.extra.uri);
                    presenter.updateButton(getTransitionCode(status,
                            computeNextStatus(status)),
                            DaArea.DOWNLOAD_BUTTON.area,
                            item);
                    presenter.dispatch(item);
                } else if (DEBUG) {
                    throw new IllegalStateException("Invalid status, missing uri");
                }
            }
        }
    }

    /**
     * Holds the presenter weakly, so the subscription alone does not keep it reachable. Once the
     * presenter is collected, events are dropped.
     */
    private static final class PackageEventSubscriber implements Action1 {

        public final WeakReference<BaseAdAppDownloadPresenter> presenterRef;

        public PackageEventSubscriber(BaseAdAppDownloadPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void call(Object o) {
            onPackageEvent((PackageStatusEvent) o);
        }

        /**
         * Acts only when the bound tag is a valid AdDownload for the event's package; every
         * presenter gets the event, and all others return. An add sets INSTALL_SUCCESS and logs
         * "710". A removal keeps SUCCESS only if a finished download is still recorded (uri set
         * and percent 100), which getButtonTextResId labels as install; otherwise the item goes
         * back to NONE.
         */
        public void onPackageEvent(PackageStatusEvent event) {
            AdDownloadExtra.STATUS statusToUpdate;
            BaseAdAppDownloadPresenter presenter = presenterRef.get();
            if (presenter == null) {
                if (DEBUG) {
                    throw new IllegalStateException("Invalid status found");
                }
            } else {
                Object tag = presenter.getTag();
                if (tag instanceof AdDownload && event != null) {
                    AdDownload item = (AdDownload) tag;
                    if (!isValid(item)) {
                        if (DEBUG) {
                            throw new IllegalStateException("Invalid download data");
                        }
                        return;
                    }

                    if (!item.packageName.equals(event.packageName)) {
                        return;
                    }
                    switch (event.status) {
                        case 1:
                            statusToUpdate = AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS;
                            presenter.updateButton(
                                    "710",
                                    "APP_NOTIFICATION",
                                    item
                            );
                            break;
                        case 2:
                            if (item.extra.uri != null && item.extra.percent == 100) {
                                statusToUpdate = AdDownloadExtra.STATUS.STATUS_SUCCESS;
                            } else {
                                statusToUpdate = AdDownloadExtra.STATUS.STATUS_NONE;
                            }
                            break;
                        default:
                            if (DEBUG) {
                                throw new IllegalStateException(
                                        "Unsupported status");
                            }
                            statusToUpdate = AdDownloadExtra.STATUS.STATUS_NONE;
                            break;
                    }
                    // Listeners are told about the change before the item is redrawn.
                    item.extra.status = statusToUpdate;
                    presenter.notifyChange(true, item);
                    presenter.dispatch(item);
                } else if (DEBUG) {
                    throw new IllegalStateException("Invalid download tag or changed event");
                }
            }
        }
    }

    /**
     * Cancels only in the presenter whose tag is the very same AdDownload object as the one inside
     * the posted holder. Other presenters ignore the event.
     */
    private static final class DownloadCancelSubscriber implements Action1 {

        public final WeakReference<BaseAdAppDownloadPresenter> presenterRef;

        public DownloadCancelSubscriber(BaseAdAppDownloadPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void call(Object o) {
            onCancelEvent((ItemHolder) o);
        }

        public void onCancelEvent(ItemHolder holder) {
            BaseAdAppDownloadPresenter presenter = presenterRef.get();
            if (presenter == null) {
                if (DEBUG) {
                    throw new IllegalStateException("Invalid status found");
                }
            } else {
                Object tag = presenter.getTag();
                if (tag instanceof AdDownload
                        && holder != null
                        && holder.item != null
                        && (AdDownload) tag == holder.item.itemData.extraData.adDownload) {
                    presenter.cancelDownload();
                }
            }
        }
    }

    /**
     * Reads the "extra" string as JSON and puts its ext_info value, or an empty string, into a
     * COMPLETE AdDownloadInfo, which is handed to RxBus.unregisterInternal. A missing or empty
     * extra does nothing. Malformed JSON throws in debug builds and is dropped in release builds.
     */
    private static final class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                AdDownloadInfo info = new AdDownloadInfo();
                String extraString = intent.getStringExtra("extra");
                if (!TextUtils.isEmpty(extraString)) {
                    try {
                        JSONObject json = new JSONObject(extraString);
                        String extInfo = json.optString("ext_info", "");
                        info.data = extInfo;
                        info.downloadStat = DownloadStat.COMPLETE;
                        RxBus.unregisterInternal(info);
                    } catch (JSONException e) {
                        if (DEBUG) {
                            throw new IllegalArgumentException("invalid json, ", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns package added and removed broadcasts into PackageStatusEvents with status 1 and 2.
     * Other actions and intents without a package name are ignored.
     */
    private static final class PackageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    String pkgName = getPackageName(intent);
                    if (pkgName != null) {
                        RxBus.unregisterInternal(new PackageStatusEvent(pkgName, 1));
                    }
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                    String pkgName = getPackageName(intent);
                    if (pkgName != null) {
                        RxBus.unregisterInternal(new PackageStatusEvent(pkgName, 2));
                    }
                }
            }
        }

        /**
         * Takes the part of the package: uri after the scheme, so package:com.example.app gives
         * com.example.app.
         */
        private static String getPackageName(Intent intent) {
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    return uri.getEncodedSchemeSpecificPart();
                }
            }

            return null;
        }
    }

    /**
     * One listener exists per inserted download. It holds the model strongly but the handler and
     * presenter weakly. Once the presenter is gone, each callback does nothing.
     */
    private static final class PresenterDownloadListener implements DownloadListener {

        public final WeakReference<DefaultStatusHandler> handlerRef;
        public final WeakReference<BaseAdAppDownloadPresenter> filterRef;
        public final AdDownload holder;

        /**
         * Counts stop callbacks for this download only. onStopped increments it after deciding
         * whether to retry.
         */
        public int failureCount;

        public PresenterDownloadListener(DefaultStatusHandler handler, BaseAdAppDownloadPresenter presenter,
                                         AdDownload item) {
            this.handlerRef = new WeakReference<>(handler);
            this.filterRef = new WeakReference<>(presenter);
            this.holder = item;

            failureCount = 0;
        }

        /**
         * Progress that arrives while the item is paused is ignored, so a late report cannot flip
         * a user pause back to DOWNLOADING. Otherwise it stores the uri, status and percent and
         * redraws through dispatchModel, which drops the redraw if the view was rebound.
         */
        @Override
        public void onProgress(Uri uri, int percentage) {
            BaseAdAppDownloadPresenter presenter = filterRef.get();
            if (presenter != null) {
                StatusHandler handler = handlerRef.get();
                if (handler == null) {
                    if (DEBUG) {
                        throw new IllegalStateException("Invalid listener?");
                    }
                } else {
                    if (holder.extra.status == AdDownloadExtra.STATUS.STATUS_PAUSED) {
                        return;
                    }
                    holder.extra.uri = uri;
                    holder.extra.status = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
                    holder.extra.percent = percentage;
                    dispatchModel(presenter, holder);
                    if (presenter.downloadCallback != null) {
                        presenter.downloadCallback.onDownloadStarted(uri, percentage);
                    }
                }
            }
        }

        /**
         * Retries only on DOWNLOAD_FAIL while on wifi and before three earlier stops. The counter
         * is checked and then incremented, so failures see 0, 1 and 2 and resume, and the fourth
         * pauses. Any other stop status, or a failure off wifi, pauses at once. Either way
         * listeners are notified and the callback gets the raw status.
         */
        @Override
        public void onStopped(StopStatus status) {
            BaseAdAppDownloadPresenter presenter = filterRef.get();
            if (presenter != null) {
                DefaultStatusHandler handler = handlerRef.get();
                if (handler == null) {
                    if (DEBUG) {
                        throw new IllegalStateException("Invalid listener?");
                    }
                } else {
                    boolean retry = status == StopStatus.DOWNLOAD_FAIL
                            && com.baidu.searchbox.common.util.NetworkUtils.isWifiNetworkConnected(presenter.getContext());
                    if (retry && failureCount < 3) {
                        // retry the same download, so that this listener counts its failures
                        AdDownloadUtils.resumeDownload(holder.extra.uri);
                    } else {
                        // pause it
                        DefaultStatusHandler.pauseDownloadOf(handler, presenter, holder);
                    }
                    notifyChangeOf(presenter, true, holder);
                    failureCount++;

                    if (presenter.downloadCallback != null) {
                        presenter.downloadCallback.onStopped(status);
                    }
                }
            }
        }

        /**
         * Every status change pauses the item through pauseDownload, which does nothing unless the
         * item is DOWNLOADING with a uri. The callback still receives the raw status code.
         */
        @Override
        public void onStatusChanged(Uri uri, int status) {
            BaseAdAppDownloadPresenter presenter = filterRef.get();
            if (presenter != null) {
                DefaultStatusHandler handler = handlerRef.get();
                if (handler == null) {
                    if (DEBUG) {
                        throw new IllegalStateException("Invalid listener?");
                    }
                } else {
                    // pause it
                    DefaultStatusHandler.pauseDownloadOf(handler, presenter, holder);
                    notifyChangeOf(presenter, true, holder);

                    if (presenter.downloadCallback != null) {
                        presenter.downloadCallback.onDownloadPaused(uri, status);
                    }
                }
            }
        }

        /**
         * Starts the install first and ignores its result, so the item becomes SUCCESS at 100
         * percent either way. It logs (DOWNLOADING, SUCCESS), which is "704". A later
         * package-added event moves it on to INSTALL_SUCCESS. Unlike the other callbacks, this one
         * does not need the handler.
         */
        @Override
        public void onComplete(Uri uri) {
            BaseAdAppDownloadPresenter presenter = filterRef.get();
            if (presenter != null) {
                installApk(holder.packageName, uri);

                holder.extra.percent = 100;
                holder.extra.status = AdDownloadExtra.STATUS.STATUS_SUCCESS;
                dispatchModel(presenter, holder);

                presenter.updateButton(getTransitionCode(AdDownloadExtra.STATUS.STATUS_DOWNLOADING,
                        AdDownloadExtra.STATUS.STATUS_SUCCESS),
                        DaArea.DOWNLOAD_BUTTON.area,
                        holder);
                notifyChangeOf(presenter, true, holder);

                if (presenter.downloadCallback != null) {
                    presenter.downloadCallback.onDownloadFinished(uri);
                }
            }
        }
    }

    /**
     * Public static pass-throughs to private members follow. Each takes the presenter explicitly
     * and adds no logic, so dispatchModel keeps dispatch's tag-identity check.
     */
    public static AdDownloadExtra.STATUS getNextStatus(AdDownloadExtra.STATUS status) {
        return computeNextStatus(status);
    }

    public static Application applicationOf(BaseAdAppDownloadPresenter presenter) {
        return presenter.getApplication();
    }

    public static Application.ActivityLifecycleCallbacks lifecycleCallbacksOf(BaseAdAppDownloadPresenter presenter) {
        return presenter.lifecycleCallbacks;
    }

    public static void notifyChangeOf(BaseAdAppDownloadPresenter presenter, boolean status, AdDownload dataChanged) {
        presenter.notifyChange(status, dataChanged);
    }

    public static void dispatchModel(BaseAdAppDownloadPresenter presenter, AdDownload model) {
        presenter.dispatch(model);
    }

    public static boolean isModelValid(AdDownload item) {
        return isValid(item);
    }

    public static String transitionCodeOf(AdDownloadExtra.STATUS current,
                                          AdDownloadExtra.STATUS target) {
        return getTransitionCode(current, target);
    }

    public static boolean installApkOf(String packageName, Uri uri) {
        return installApk(packageName, uri);
    }

    /**
     * Reacts to a user action on the item for the given presenter. The default implementation
     * routes by item.extra.status.
     */
    public interface StatusHandler {

        void handle(BaseAdAppDownloadPresenter presenter, AdDownload item);
    }

    /**
     * User defined callback for listening to state of download
     */
    public interface DownloadCallback {

        /**
         * Called after a download is started from the download button on a wifi network.
         *
         * @param uri uri of the download, or null
         */
        void onDownloadRequested(Uri uri);

        /**
         * Called when a running download reports its progress.
         *
         * @param uri     uri of the download
         * @param percent percentage of the current download progress
         */
        void onDownloadStarted(Uri uri, int percent);

        /**
         * Called when a download is finished.
         *
         * @param uri uri of the download
         */
        void onDownloadFinished(Uri uri);

        /**
         * Called when the status of a download changes and the download is paused.
         *
         * @param uri uri of the download
         */
        void onDownloadPaused(Uri uri, int status);

        /**
         * Called when a download is stopped
         *
         * @param status download stop code
         */
        void onStopped(StopStatus status);

        void onItemChanged(AdDownload item);
    }

    /**
     * Told after a model's status changes. In every call shown here the boolean is true.
     */
    public interface ChangeListener {

        void onChanged(boolean status, AdDownload dataChanged);
    }

    /**
     * type is a log code and area is a DaArea value or "APP_NOTIFICATION".
     */
    public interface ButtonUpdater {

        void onButtonUpdate(String type, String area, AdDownload item);
    }

    /**
     * Only DOWNLOAD_BUTTON is used in this class.
     */
    public enum DaArea {
        IMAGE("image"),
        OPEN_BUTTON("openbtn"),
        DOWNLOAD_BUTTON("downloadbtn"),;

        public final String area;

        DaArea(String area) {
            this.area = area;
        }
    }

    /**
     * Shared across presenters and registered once by the first register. It reads the bt_info
     * value from the JSON in info.data and sends it as a DA log under the page name
     * APP_DOWNLOAD_CENTER.
     */
    private static class DownloadEventSubscriber implements Action1 {

        public DownloadEventSubscriber() {
        }

        @Override
        public void call(Object o) {
            onWiseEvent((AdDownloadInfo) o);
        }

        public void onWiseEvent(AdDownloadInfo info) {
            // A null info or empty data throws in debug builds and is dropped in release builds.
            if (info != null && !TextUtils.isEmpty(info.data)) {

                final String data = info.data;
                final DownloadStat stat = info.downloadStat;

                if (TextUtils.isEmpty(data)) {
                    if (DEBUG) {
                        throw new IllegalArgumentException("wiseInfo is empty");
                    }

                    return;
                }

                String actionCode = toStatCode(stat);
                try {
                    JSONObject json = new JSONObject(data);
                    String extraStat = json.optString("bt_info", "");
                    // An empty or missing bt_info sends nothing.
                    if (TextUtils.isEmpty(extraStat)) {
                        if (DEBUG) {
                            throw new IllegalArgumentException("bt_info or " +
                                    "data is empty");
                        }
                    } else {
                        ADRequester.DaLogBuilder builder = new ADRequester.DaLogBuilder();
                        builder.setType(actionCode);
                        builder.setPageName("APP_DOWNLOAD_CENTER");
                        builder.setExtraParam(extraStat);
                        ADRequester.sendDaLog(builder);
                    }
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (DEBUG) {
                    throw new NullPointerException("Invalid event post");
                }
            }
        }

        /**
         * Maps download stats onto the same codes getTransitionCode uses. For example, START gives
         * "701", just like the (NONE, DOWNLOADING) transition, and COMPLETE gives "704". An
         * unknown stat throws in debug builds and yields an empty string in release builds.
         */
        private String toStatCode(DownloadStat stat) {
            switch (stat) {
                case START:
                    return "701";
                case PAUSE:
                    return "702";
                case CONTINUE:
                    return "703";
                case COMPLETE:
                    return "704";
                default:
                    if (DEBUG) {
                        throw new IllegalArgumentException("Unknown status " + stat);
                    }
            }
            return "";
        }
    }
}
