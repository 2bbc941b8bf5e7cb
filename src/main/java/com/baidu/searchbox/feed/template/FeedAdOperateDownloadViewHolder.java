/*
 * Drives a feed ad row that shows an app name and a progress button for downloading, installing
 * and opening that app. Taps go to ButtonActionHandler, which switches on the status kept in the
 * model's adDownload extra, acts through AdDownloadUtils, reports an action code and repaints the
 * button. A DownloadListener per started download writes progress and status back into that same
 * extra. Package add and remove broadcasts reach one static receiver, which reposts them on RxBus
 * to each shown holder's subscriber. onShow and onHide must come in pairs so the shared count
 * returns to zero and the receiver is unregistered.
 */
package com.baidu.searchbox.feed.template;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.dialog.CommonAlertDialog;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.ad.util.AdDownloadUtils;
import com.baidu.searchbox.feed.ad.util.StopStatus;
import com.baidu.searchbox.feed.model.AdDownloadExtra;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;

class FeedAdOperateDownloadViewHolder extends FeedAdTemplateHolder {
    /**
     * When true, the inconsistent states checked throughout this class throw
     * IllegalStateException; when false the same paths return quietly or fall through and carry
     * on.
     */
    protected static final boolean debugEnabled = FeedState.GLOBAL_DEBUG;
    // Counts holders sharing the single package add/remove receiver
    private static final AtomicInteger registerCount = new AtomicInteger(0);
    /**
     * One static instance, so every holder registers and unregisters the same object;
     * unregisterReceiver only accepts the instance that was registered.
     */
    private static final BroadcastReceiver packageReceiver = new PackageEventReceiver();
    /**
     * DownloadListener reaches this handler only through a weak reference, so it is this holder's
     * strong reference that keeps it alive.
     */
    final ButtonClickHandler actionHandler;
    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * findView is called on a base holder that is already built.
     */
    private final TextView appNameView = ((TextView) findView(FeedResources.IdRes.feed_ad_operate_download_app_name));
    private final FeedAdProgressButton progressButton = ((FeedAdProgressButton) findView(FeedResources.IdRes.feed_ad_operate_progress_button));

    /**
     * Area strings passed to reportAdAction: DOWNLOAD_BUTTON for download, pause and install
     * actions, OPEN_BUTTON for launching the installed app.
     */
    enum DaArea {
        IMAGE("image"),
        OPEN_BUTTON("openbtn"),
        DOWNLOAD_BUTTON("downloadbtn");
        
        public final String area;

        private DaArea(String area2) {
            this.area = area2;
        }
    }

    /**
     * After base binding, sets the name from operate.desc.text, or clears it when desc is null so
     * a reused row shows no earlier name, then repaints the button from the model's status. With
     * invalid data, debug builds throw and release builds leave the views as they were.
     */
    @Override
    protected void bindData(FeedBaseModel model, FeedAdBaseView adView, boolean lightMode) {
        super.bindData(model, adView, lightMode);
        if (isAdDataValid(model)) {
            if (model.itemData.operate.desc != null) {
                this.appNameView.setText(model.itemData.operate.desc.text);
                updateTitleColor(model, lightMode);
            } else {
                this.appNameView.setText("");
            }
            updateDownloadButton(this, model);
            return;
        }
        if (debugEnabled) {
            throw new IllegalStateException("Data invalid");
        }
    }

    /**
     * Picks one of four colors from light mode and read state; for example lightMode true with
     * isRead false gives feed_title_txt_color_cu. When TTS is enabled and displayCount is nonzero,
     * the second setTextColor replaces that choice with the highlight color.
     */
    private void updateTitleColor(FeedBaseModel model, boolean isLightMode) {
        int colorId;
        if (isLightMode) {
            colorId = model.isRead ? FeedResources.ColorIds.feed_title_txt_color_cr : FeedResources.ColorIds.feed_title_txt_color_cu;
        } else {
            colorId = model.isRead ? FeedResources.ColorIds.feed_title_txt_color_nr : FeedResources.ColorIds.feed_title_txt_color_nu;
        }
        this.appNameView.setTextColor(getResources().getColor(colorId));
        if (model.isTtsEnabled() && model.displayCount != 0) {
            this.appNameView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_tts_high_light));
        }
    }

    /**
     * Subscribes this holder to PackageEvent on RxBus. Only the holder that moves the count from 0
     * to 1 registers the receiver; the "package" data scheme is needed because package broadcasts
     * carry a package: URI and an action-only filter would not match them.
     */
    @Override
    protected void onShow() {
        RxBus.register(this, PackageEvent.class, new PackageEventSubscriber(this));
        if (registerCount.getAndIncrement() == 0) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
            intentFilter.addDataScheme("package");
            FeedState.getAppContext().registerReceiver(packageReceiver, intentFilter);
        }
    }

    /**
     * Example: two shown holders leave the count at 2; hiding one drops it to 1 and the receiver
     * stays, hiding the second drops it to 0 and unregisters. An onHide with no matching onShow
     * drives the count negative.
     */
    @Override
    protected void onHide() {
        RxBus.unregister(this);
        if (registerCount.decrementAndGet() == 0) {
            FeedState.getAppContext().unregisterReceiver(packageReceiver);
        }
    }

    @Override
    protected void onRecycle() {
        // The receiver is unregistered in onHide when the last shown holder is hidden.
        // Debug builds throw if the count has gone negative.
        if (registerCount.get() < 0 && debugEnabled) {
            throw new IllegalStateException("Mismatch call register & unregister found!");
        }
    }

    /**
     * Hands the file at downloadPath to AdDownloadUtils.installApk with the application context;
     * onDownloadSuccess uses the boolean result to decide whether to download again.
     */
    private static boolean launchDownloadedFile(Context context, String packageName, Uri downloadPath) {
        return AdDownloadUtils.installApk(FeedState.getAppContext(), packageName, downloadPath);
    }

    /**
     * Besides the background, builds this holder's handler and attaches a click listener that
     * wraps this holder to the progress button.
     */
    FeedAdOperateDownloadViewHolder(int viewType, View root) {
        super(viewType, root);
        root.setBackgroundColor(getResources().getColor(FeedResources.ColorIds.feed_ad_download_bar_bg));
        this.actionHandler = new ButtonActionHandler();
        this.progressButton.setOnClickListener(new ProgressButtonClickListener(this));
    }

    /**
     * True only when extraData, adDownload and a non-empty packageName all exist; callers check it
     * before dereferencing adDownload or comparing packageName.
     */
    private static boolean isDownloadAd(FeedBaseModel model) {
        return isAdDataValid(model) && model.itemData.extraData != null && model.itemData.extraData.adDownload != null && !TextUtils.isEmpty(model.itemData.extraData.adDownload.packageName);
    }

    /**
     * Identity check against the tag: once a holder has been rebound to another item, late
     * download callbacks for the old model stop here instead of painting over the new row. While
     * downloading the button shows the percent; otherwise it shows a label, e.g. PAUSED gives
     * feed_ad_button_continue.
     */
    private static void updateDownloadButton(FeedAdOperateDownloadViewHolder bar, FeedBaseModel model) {
        if (bar.getTag() != model) {
            if (debugEnabled) {
                Log.e("DownloadViewHolder", "Invalid status, tag & model not match!");
                return;
            }
            return;
        }
        FeedItemData.AdDownload adInfo = model.itemData.extraData.adDownload;
        if (adInfo.extra.status == AdDownloadExtra.STATUS.STATUS_DOWNLOADING) {
            bar.progressButton.setProgress(adInfo.extra.percent);
            return;
        }
        bar.progressButton.setText(bar.getResources().getString(getButtonTextRes(adInfo.extra.status)));
    }

    /**
     * The label names what the next tap does in dispatchStatus: download, pause, continue, install
     * or open; any other status falls back to download.
     */
    private static int getButtonTextRes(AdDownloadExtra.STATUS status) {
        switch (status) {
            case STATUS_NONE:
                return FeedResources.FeedResourceIds.feed_ad_button_download;
            case STATUS_SUCCESS:
                return FeedResources.FeedResourceIds.feed_ad_button_install;
            case STATUS_DOWNLOADING:
                return FeedResources.FeedResourceIds.feed_ad_button_pause;
            case STATUS_PAUSED:
                return FeedResources.FeedResourceIds.feed_ad_button_continue;
            case STATUS_INSTALL_SUCCESS:
                return FeedResources.FeedResourceIds.feed_ad_button_open;
            default:
                return FeedResources.FeedResourceIds.feed_ad_button_download;
        }
    }

    /**
     * Next status for report codes and for cancelDownload: NONE and PAUSED lead to DOWNLOADING,
     * DOWNLOADING to PAUSED, and SUCCESS or anything else, INSTALL_SUCCESS included, to NONE.
     */
    static AdDownloadExtra.STATUS getNextStatus(AdDownloadExtra.STATUS status) {
        switch (status) {
            case STATUS_NONE:
                return AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
            case STATUS_DOWNLOADING:
                return AdDownloadExtra.STATUS.STATUS_PAUSED;
            case STATUS_PAUSED:
                return AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
            case STATUS_SUCCESS:
                return AdDownloadExtra.STATUS.STATUS_NONE;
            default:
                return AdDownloadExtra.STATUS.STATUS_NONE;
        }
    }

    // Maps a (current, next) status transition to the ad log action code
    static String getStatsActionCode(AdDownloadExtra.STATUS current, AdDownloadExtra.STATUS next) {
        switch (next) {
            // Two ways back to NONE: from SUCCESS, which onDownloadSuccess reports after starting
            // an install, and from INSTALL_SUCCESS, which onOpenClick reports as the CLICK type.
            case STATUS_NONE:
                if (current == AdDownloadExtra.STATUS.STATUS_SUCCESS) {
                    return "705";
                }
                if (current == AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS) {
                    return ADRequester.ActionType.CLICK.type;
                }
                break;
            case STATUS_DOWNLOADING:
                if (current == AdDownloadExtra.STATUS.STATUS_NONE) {
                    return "701";
                }
                if (current == AdDownloadExtra.STATUS.STATUS_PAUSED) {
                    return "703";
                }
                break;
            case STATUS_PAUSED:
                return "702";
            case STATUS_SUCCESS:
                return "704";
            default:
                break;
        }
        // Pairs not matched above reach here, for example (PAUSED, NONE) or (DOWNLOADING, NONE);
        // release builds report them as the CLICK type.
        if (debugEnabled) {
            throw new IllegalStateException("Invalid (current, next) status pair (" + current + ", " + next + ")");
        }
        return ADRequester.ActionType.CLICK.type;
    }

    /**
     * Turns system package broadcasts into PackageEvent posts on RxBus, 1 for added and 2 for
     * removed, so every subscribed holder sees each event; a null intent, an unknown action or a
     * missing package name posts nothing.
     */
    private static final class PackageEventReceiver extends BroadcastReceiver {
        private PackageEventReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                    String packageName = getPackageNameFromIntent(intent);
                    if (packageName != null) {
                        RxBus.post(new PackageEvent(packageName, 1));
                    }
                } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                    String packageName2 = getPackageNameFromIntent(intent);
                    if (packageName2 != null) {
                        RxBus.post(new PackageEvent(packageName2, 2));
                    }
                }
            }
        }

        /**
         * The data URI of a package broadcast has the scheme "package", and its scheme-specific
         * part is the package name.
         */
        private static String getPackageNameFromIntent(Intent intent) {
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
     * One instance per inserted download, created in startDownload. It holds the model and its
     * adDownload strongly but the holder and handler weakly, so once the holder is gone every
     * callback does nothing, status updates included.
     */
    private static final class DownloadListener implements com.baidu.searchbox.feed.ad.util.DownloadListener {
        private final FeedItemData.AdDownload adInfo;
        private final WeakReference<ButtonActionHandler> handlerRef;
        private final WeakReference<FeedAdOperateDownloadViewHolder> holderRef;
        private final FeedBaseModel model;
        /**
         * Counts every onStopped call, not just failures; resuming is allowed only while it is
         * below 3.
         */
        private int retryCount;

        public DownloadListener(ButtonActionHandler handler, FeedAdOperateDownloadViewHolder holder, FeedBaseModel model2) {
            this.handlerRef = new WeakReference<>(handler);
            this.holderRef = new WeakReference<>(holder);
            this.model = model2;
            this.adInfo = model2.itemData.extraData.adDownload;
            this.retryCount = 0;
        }

        /**
         * Progress is ignored while PAUSED, so a progress callback arriving after the user paused
         * does not flip the status back to DOWNLOADING; otherwise uri, status and percent are
         * recorded and the button repainted.
         */
        @Override
        public void onProgress(Uri downloadPath, int percent) {
            FeedAdOperateDownloadViewHolder holder = this.holderRef.get();
            if (holder != null) {
                if (this.handlerRef.get() == null) {
                    if (FeedAdOperateDownloadViewHolder.debugEnabled) {
                        throw new IllegalStateException("Invalid listener?");
                    }
                } else if (this.adInfo.extra.status != AdDownloadExtra.STATUS.STATUS_PAUSED) {
                    this.adInfo.extra.uri = downloadPath;
                    this.adInfo.extra.status = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
                    this.adInfo.extra.percent = percent;
                    this.model.setDirty(true);
                    FeedAdOperateDownloadViewHolder.updateDownloadButton(holder, this.model);
                }
            }
        }

        /**
         * Resumes the same uri only for DOWNLOAD_FAIL on Wi-Fi while fewer than three stops are
         * counted; any other stop is handed to cancelDownload. Trace: failures at counts 0, 1 and
         * 2 resume, and the fourth stop, at count 3, pauses.
         */
        @Override
        public void onStopped(StopStatus status) {
            FeedAdOperateDownloadViewHolder holder = this.holderRef.get();
            if (holder != null) {
                ButtonActionHandler handler = this.handlerRef.get();
                if (handler == null) {
                    if (FeedAdOperateDownloadViewHolder.debugEnabled) {
                        throw new IllegalStateException("Invalid listener?");
                    }
                    return;
                }
                boolean needRetry = status == StopStatus.DOWNLOAD_FAIL && NetworkUtils.isWifiConnected(holder.getContext());
                if (!needRetry || this.retryCount >= 3) {
                    handler.cancelDownload(holder, this.model);
                } else {
                    AdDownloadUtils.resumeDownload(this.adInfo.extra.uri);
                }
                this.model.setDirty(true);
                this.retryCount++;
            }
        }

        /**
         * Any status change is handed to cancelDownload, which pauses a running download and does
         * nothing if the model is already PAUSED.
         */
        @Override
        public void onStatusChanged(Uri downloadPath, int totalBytes) {
            FeedAdOperateDownloadViewHolder holder = this.holderRef.get();
            if (holder != null) {
                ButtonActionHandler handler = this.handlerRef.get();
                if (handler == null) {
                    if (FeedAdOperateDownloadViewHolder.debugEnabled) {
                        throw new IllegalStateException("Invalid listener?");
                    }
                    return;
                }
                handler.cancelDownload(holder, this.model);
                this.model.setDirty(true);
            }
        }

        /**
         * Starts the install at once, then records 100 and SUCCESS so the button offers install;
         * the report pair (DOWNLOADING, SUCCESS) maps to "704". A later tap in SUCCESS goes
         * through onDownloadSuccess, which installs again.
         */
        @Override
        public void onComplete(Uri downloadPath) {
            FeedAdOperateDownloadViewHolder holder = this.holderRef.get();
            if (holder != null) {
                FeedAdOperateDownloadViewHolder.launchDownloadedFile(holder.getContext(), this.adInfo.packageName, downloadPath);
                this.adInfo.extra.percent = 100;
                this.adInfo.extra.status = AdDownloadExtra.STATUS.STATUS_SUCCESS;
                FeedAdOperateDownloadViewHolder.updateDownloadButton(holder, this.model);
                FeedAdTemplateHolder.reportAdAction(FeedAdOperateDownloadViewHolder.getStatsActionCode(AdDownloadExtra.STATUS.STATUS_DOWNLOADING, AdDownloadExtra.STATUS.STATUS_SUCCESS), DaArea.DOWNLOAD_BUTTON.area, this.model);
                this.model.setDirty(true);
            }
        }
    }

    /**
     * Holds no state of its own; everything it reads and changes lives in the adDownload extra of
     * the model passed in.
     */
    static final class ButtonActionHandler implements ButtonClickHandler {
        ButtonActionHandler() {
        }

        /**
         * Holders of another type throw in debug builds and are ignored in release; models that
         * fail isDownloadAd are ignored.
         */
        @Override
        public void handleClick(FeedAdTemplateHolder holder, FeedBaseModel model) {
            if (!(holder instanceof FeedAdOperateDownloadViewHolder)) {
                if (FeedAdOperateDownloadViewHolder.debugEnabled) {
                    throw new IllegalStateException("Bar instance invalid");
                }
            } else if (FeedAdTemplateHolder.isAdDataValid(model) && FeedAdOperateDownloadViewHolder.isDownloadAd(model)) {
                dispatchStatus((FeedAdOperateDownloadViewHolder) holder, model);
            }
        }

        /**
         * A tap in NONE or PAUSED downloads or resumes, DOWNLOADING pauses, SUCCESS installs, and
         * INSTALL_SUCCESS opens the app.
         */
        private void dispatchStatus(FeedAdOperateDownloadViewHolder holder, FeedBaseModel model) {
            FeedItemData.AdDownload adInfo = model.itemData.extraData.adDownload;
            switch (adInfo.extra.status) {
                case STATUS_NONE:
                    onDownloadClick(holder, model);
                    break;
                case STATUS_SUCCESS:
                    onDownloadSuccess(holder, model);
                    break;
                case STATUS_DOWNLOADING:
                    cancelDownload(holder, model);
                    break;
                case STATUS_PAUSED:
                    onDownloadClick(holder, model);
                    break;
                case STATUS_INSTALL_SUCCESS:
                    onOpenClick(holder, model);
                    break;
                default:
                    if (FeedAdOperateDownloadViewHolder.debugEnabled) {
                        throw new IllegalStateException("Invalid status, add more test");
                    }
                    break;
            }
            // Reads the status after the action ran: a successful open leaves INSTALL_SUCCESS and
            // the model is not marked dirty, while a failed open has reset it to NONE and is
            // marked.
            if (adInfo.extra.status != AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS) {
                model.setDirty(true);
            }
        }

        /**
         * curStatus is captured before startDownload overwrites it with DOWNLOADING, so the report
         * reflects the tap: NONE gives "701", PAUSED gives "703". Wi-Fi is checked first; with no
         * network a toast is shown, and on any other network a dialog asks first, passing
         * curStatus to the continue listener.
         */
        private void onDownloadClick(final FeedAdOperateDownloadViewHolder holder, final FeedBaseModel model) {
            Context context = holder.getContext();
            final AdDownloadExtra.STATUS curStatus = model.itemData.extraData.adDownload.extra.status;
            if (NetworkUtils.isWifiConnected(context)) {
                startDownload(holder, model);
                FeedAdTemplateHolder.reportAdAction(FeedAdOperateDownloadViewHolder.getStatsActionCode(curStatus, FeedAdOperateDownloadViewHolder.getNextStatus(curStatus)), DaArea.DOWNLOAD_BUTTON.area, model);
            } else if (!NetworkUtils.isNetworkConnected(context)) {
                ToastUtils.showToast(FeedResources.FeedResourceIds.feed_toast_bad_net, 0);
            } else {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
                builder.setTitle(FeedResources.FeedResourceIds.feed_ad_download_warn_not_wifi_title);
                builder.setMessage(FeedResources.FeedResourceIds.feed_ad_download_warn_not_wifi_message);
                builder.setPositiveButton(FeedResources.FeedResourceIds.feed_ad_button_continue, new ContinueDownloadClickListener(this, holder, model, curStatus));
                builder.setNegativeButton(FeedResources.FeedResourceIds.feed_ad_button_cancel, new CancelDownloadClickListener(this));
                builder.show();
            }
        }

        /**
         * With no recorded uri, or when install cannot be started, the file is treated as lost:
         * resetting to NONE first makes startDownload insert a new download instead of resuming,
         * and the pair (NONE, DOWNLOADING) reports "701". A started install reports (SUCCESS,
         * NONE), which gives "705".
         */
        private void onDownloadSuccess(FeedAdOperateDownloadViewHolder holder, FeedBaseModel model) {
            FeedItemData.AdDownload adInfo = model.itemData.extraData.adDownload;
            if (adInfo.extra.uri == null) {
                adInfo.extra.status = AdDownloadExtra.STATUS.STATUS_NONE;
                startDownload(holder, model);
                FeedAdTemplateHolder.reportAdAction(FeedAdOperateDownloadViewHolder.getStatsActionCode(AdDownloadExtra.STATUS.STATUS_NONE, FeedAdOperateDownloadViewHolder.getNextStatus(AdDownloadExtra.STATUS.STATUS_NONE)), DaArea.DOWNLOAD_BUTTON.area, model);
            } else if (!FeedAdOperateDownloadViewHolder.launchDownloadedFile(holder.getContext(), adInfo.packageName, adInfo.extra.uri)) {
                adInfo.extra.status = AdDownloadExtra.STATUS.STATUS_NONE;
                startDownload(holder, model);
                FeedAdTemplateHolder.reportAdAction(FeedAdOperateDownloadViewHolder.getStatsActionCode(AdDownloadExtra.STATUS.STATUS_NONE, FeedAdOperateDownloadViewHolder.getNextStatus(AdDownloadExtra.STATUS.STATUS_NONE)), DaArea.DOWNLOAD_BUTTON.area, model);
            } else {
                FeedAdTemplateHolder.reportAdAction(FeedAdOperateDownloadViewHolder.getStatsActionCode(AdDownloadExtra.STATUS.STATUS_SUCCESS, AdDownloadExtra.STATUS.STATUS_NONE), DaArea.DOWNLOAD_BUTTON.area, model);
            }
        }

        /**
         * A successful launch reports (INSTALL_SUCCESS, NONE), the CLICK type, under OPEN_BUTTON.
         * If the app cannot be opened, the status drops to NONE and onDownloadClick applies its
         * network checks before downloading.
         */
        private void onOpenClick(FeedAdOperateDownloadViewHolder holder, FeedBaseModel model) {
            Context context = holder.getContext().getApplicationContext();
            FeedItemData.AdDownload adInfo = model.itemData.extraData.adDownload;
            if (AdDownloadUtils.openApp(context, adInfo.packageName)) {
                FeedAdTemplateHolder.reportAdAction(FeedAdOperateDownloadViewHolder.getStatsActionCode(AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS, FeedAdOperateDownloadViewHolder.getNextStatus(AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS)), DaArea.OPEN_BUTTON.area, model);
                return;
            }
            adInfo.extra.status = AdDownloadExtra.STATUS.STATUS_NONE;
            onDownloadClick(holder, model);
        }

        /**
         * Any status but PAUSED inserts a new download with a fresh listener and resets percent to
         * 0; PAUSED with a uri resumes it without creating a listener; PAUSED without a uri throws
         * in debug and falls back to a new download. Every path ends in DOWNLOADING and a repaint.
         */
        final void startDownload(FeedAdOperateDownloadViewHolder holder, FeedBaseModel model) {
            FeedItemData.AdDownload adInfo = model.itemData.extraData.adDownload;
            if (adInfo.extra.status != AdDownloadExtra.STATUS.STATUS_PAUSED) {
                adInfo.extra.percent = 0;
                Uri downloadUri = AdDownloadUtils.insertDownload(adInfo.downloadUrl, null, new DownloadListener(this, holder, model));
                adInfo.extra.uri = downloadUri;
            } else if (adInfo.extra.uri == null) {
                if (FeedAdOperateDownloadViewHolder.debugEnabled) {
                    throw new IllegalStateException("Invalid status");
                }
                adInfo.extra.percent = 0;
                Uri downloadUri2 = AdDownloadUtils.insertDownload(adInfo.downloadUrl, null, new DownloadListener(this, holder, model));
                adInfo.extra.uri = downloadUri2;
            } else {
                AdDownloadUtils.resumeDownload(adInfo.extra.uri);
            }
            adInfo.extra.status = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;
            FeedAdOperateDownloadViewHolder.updateDownloadButton(holder, model);
        }

        /**
         * Pauses rather than removes: for DOWNLOADING with a uri the status moves to PAUSED, the
         * download is paused, (DOWNLOADING, PAUSED) reports "702" and the button shows continue.
         * When already PAUSED nothing happens, so repeated stop callbacks report only once.
         */
        private void cancelDownload(FeedAdOperateDownloadViewHolder holder, FeedBaseModel model) {
            FeedItemData.AdDownload adInfo = model.itemData.extraData.adDownload;
            AdDownloadExtra.STATUS curStatus = adInfo.extra.status;
            if (curStatus != AdDownloadExtra.STATUS.STATUS_PAUSED) {
                if (adInfo.extra.uri != null) {
                    adInfo.extra.status = FeedAdOperateDownloadViewHolder.getNextStatus(adInfo.extra.status);
                    AdDownloadUtils.pauseDownload(adInfo.extra.uri);
                    FeedAdTemplateHolder.reportAdAction(FeedAdOperateDownloadViewHolder.getStatsActionCode(curStatus, FeedAdOperateDownloadViewHolder.getNextStatus(curStatus)), DaArea.DOWNLOAD_BUTTON.area, model);
                    FeedAdOperateDownloadViewHolder.updateDownloadButton(holder, model);
                } else if (FeedAdOperateDownloadViewHolder.debugEnabled) {
                    throw new IllegalStateException("Invalid status, missing uri");
                }
            }
        }
    }

    /**
     * The holder passed may be any FeedAdTemplateHolder, so implementations check its type before
     * use.
     */
    interface ButtonClickHandler {
        void handleClick(FeedAdTemplateHolder holder, FeedBaseModel model);
    }

    /**
     * status is 1 for an added package and 2 for a removed one, as posted by PackageEventReceiver.
     */
    private static final class PackageEvent {
        public final String packageName;
        public final int status;

        private PackageEvent(String packageName2, int status2) {
            this.packageName = packageName2;
            this.status = status2;
        }
    }

    /**
     * Each shown holder registers one in onShow; the weak reference keeps the RxBus subscription
     * from holding the holder.
     */
    static final class PackageEventSubscriber implements Action1<PackageEvent> {
        private final WeakReference<FeedAdOperateDownloadViewHolder> holderRef;

        PackageEventSubscriber(FeedAdOperateDownloadViewHolder holder) {
            this.holderRef = new WeakReference<>(holder);
        }

        /**
         * Uses the holder's current tag, so the event applies to whatever item the row shows now,
         * and only when its package name matches. Added sets INSTALL_SUCCESS; removed sets SUCCESS
         * only when a uri exists and percent is 100, otherwise NONE, e.g. percent 40 gives NONE.
         * An unknown status falls back to NONE in release builds.
         */
        public void onPackageEvent(PackageEvent packageEvent) {
            FeedAdOperateDownloadViewHolder holder = this.holderRef.get();
            if (holder == null) {
                if (FeedAdOperateDownloadViewHolder.debugEnabled) {
                    throw new IllegalStateException("Invalid status found");
                }
                return;
            }
            Object data = holder.getTag();
            if (data instanceof FeedBaseModel) {
                FeedBaseModel model = (FeedBaseModel) data;
                if (FeedAdOperateDownloadViewHolder.isDownloadAd(model)) {
                    FeedItemData.AdDownload adInfo = model.itemData.extraData.adDownload;
                    if (adInfo.packageName.equals(packageEvent.packageName)) {
                        AdDownloadExtra.STATUS status = AdDownloadExtra.STATUS.STATUS_NONE;
                        switch (packageEvent.status) {
                            case 1:
                                status = AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS;
                                break;
                            case 2:
                                status = (adInfo.extra.uri == null || adInfo.extra.percent != 100) ? AdDownloadExtra.STATUS.STATUS_NONE : AdDownloadExtra.STATUS.STATUS_SUCCESS;
                                break;
                            default:
                                if (FeedAdOperateDownloadViewHolder.debugEnabled) {
                                    throw new IllegalStateException("Unsupported status");
                                }
                                break;
                        }
                        adInfo.extra.status = status;
                        model.setDirty(true);
                        FeedAdOperateDownloadViewHolder.updateDownloadButton(holder, model);
                    }
                }
            }
        }

        /**
         * RxBus delivers events through Action1.call, which forwards here.
         */
        @Override
        public void call(PackageEvent event) {
            onPackageEvent(event);
        }
    }
}
