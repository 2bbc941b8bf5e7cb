/*
 * Implements the reader SDK callback: it restores and saves reading position as
 * "rps:<chapterIndex>_<chapterOffset>" strings in the novel download store, and decides on reader
 * exit whether to show an add-to-shelf dialog or send a follow-update broadcast. It also supplies
 * reader views (last page, pay preview, coupon), drives text-to-speech playback with an ongoing
 * notification, and forwards read-time events to ReadFlowManager. The TTS methods share instance
 * state (currentBook, currentTxtId, playId, playStatus, lastBookInfo), which decides when the
 * notification is rebuilt. Static flags (readerActive, limitFree, shelfSynced) are shared by every
 * instance. onCreate must run before playback because it initializes TTS and registers the
 * receiver for notification buttons, and onDestroy undoes both.
 */
package com.baidu.searchbox.story;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.common.util.APIUtils;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.Chapter;
import com.baidu.android.readersdk.ReaderManagerCallback;
import com.baidu.android.readersdk.view.ReaderMenu;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.searchbox.card.prefs.CardPrefs;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.ReaderMenuManager;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusRequest;
import com.baidu.searchbox.discovery.novel.newuser.NewUserManager;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfManager;
import com.baidu.searchbox.discovery.novel.view.lastpage.LastPageContentView;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.baidu.searchbox.discovery.novel.view.pay.PayStatistics;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.plugins.utils.PluginDebug;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.story.data.BaseBookInfo;
import com.baidu.searchbox.story.data.OfflineUrlInfo;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.story.readflow.ReadFlowCouponView;
import com.baidu.searchbox.story.readflow.ReadFlowConfig;
import com.baidu.searchbox.story.readflow.ReadFlowManager;
import com.baidu.searchbox.story.readflow.ReadTimeActInfo;
import com.baidu.searchbox.story.task.ErrorReportTask;
import com.baidu.searchbox.tts.SynthesisCallback;
import com.baidu.searchbox.tts.TtsManager;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every start of an activity from this class goes through mContext, which is an application
 * context, so those intents carry FLAG_ACTIVITY_NEW_TASK. Methods that receive the reader's own
 * context use it only for checks, broadcasts, or as the view's reader context.
 */
public class ReaderManagerCallbackImpl implements ReaderManagerCallback {

    /**
     * The bitwise AND with true leaves the value equal to GLOBAL_DEBUG. It gates stack traces and
     * verbose logs throughout the class.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * Built once when the class loads, from the configured base URL. onGotoNovelDetail posts to
     * this URL.
     */
    public static final String detailPageUrl = AppConfig.getBaseUrl() + "/detail?action=novel&type=detail";

    /**
     * Created lazily by onGetPayPreview and reused for later chapters. onDestroy drops it.
     */
    public PayPreviewManager payPreviewView;
    /**
     * Set true in onCreate and false at the start of interceptReaderExit. It is static so
     * isReaderActive can report it without an instance.
     */
    public static boolean readerActive = false;
    /**
     * Written only through setLimitFree and read back by isNovelLimitFree.
     */
    public static boolean limitFree = false;

    /**
     * The book passed to the latest onPlayTxt. onPausePlayTxt and onRefreshPlayTxt do nothing
     * while it is null.
     */
    public BookInfo currentBook = null;

    /**
     * The download record whose notification was last shown. onCancelPlayTxt resets it to null so
     * the next play shows the notification again, even for the same book.
     */
    public BaseBookInfo lastBookInfo = null;
    /**
     * The last status given to updatePlayNotification: 3 from onPlayTxt, 1 from pause and refresh.
     * It starts at 0, so the first call always counts as a change.
     */
    public int playStatus;

    public Context mContext;
    /**
     * Id of the latest speak request, written by syncPlayId and onPlayTxt.
     */
    public long playId;
    /**
     * Non-null only between registerReceiver in onCreate and unregisterReceiver in onDestroy. The
     * null check there keeps a second unregister from reaching the context.
     */
    public BroadcastReceiver voiceReceiver;
    /**
     * saveReadProgress calls this receiver's onReceive directly, so progress is stored
     * synchronously on the caller's thread and no broadcast is sent.
     */
    public StoryProgressReceiver voiceController;
    /**
     * Txt id of the last onPlayTxt call. onPlayTxt compares against it to decide whether to pass
     * an id to TTS, and onDestroy clears it to "".
     */
    public String currentTxtId = "";

    /**
     * Reset by onCreate and set by the first onStart that has an id, so handleBookClick runs at
     * most once per reader session.
     */
    public static boolean shelfSynced = false;

    public static Context getContext(ReaderManagerCallbackImpl impl) {
        return impl.mContext;
    }

    public static void setCurrentTxtId(ReaderManagerCallbackImpl impl, String txtId) {
        impl.currentTxtId = txtId;
    }

    public static void setCurrentBook(ReaderManagerCallbackImpl impl, BookInfo bookInfo) {
        impl.currentBook = bookInfo;
    }

    /**
     * Delegates to the private parser, which also updates TtsManager's male and female model ids
     * as a side effect.
     */
    public static ArrayList<String> parseVoiceListFor(ReaderManagerCallbackImpl impl, String data) {
        return impl.parseVoiceList(data);
    }

    /**
     * Keeps only the application context, so the callback does not hold the activity that created
     * it. voiceController is created here so saveReadProgress works even before onCreate.
     */
    public ReaderManagerCallbackImpl(Context context) {
        mContext = context.getApplicationContext();
        voiceController = new StoryProgressReceiver();
    }

    @Override
    public BookInfo loadReadProgress(BookInfo bookInfo) {

        if (bookInfo != null) {
            String id = bookInfo.getId();
            if (!TextUtils.isEmpty(id)) {
                if (bookInfo.getType() == 1
                    || bookInfo.getType() == 2
                    || bookInfo.getType() == 3) {

                    // Stays -1 when the id is not a number, so the database lookup below is
                    // skipped.
                    long gid = -1;
                    try {
                        gid = Long.valueOf(id);
                    } catch (NumberFormatException e) {
                        if (DEBUG) e.printStackTrace();
                    }
                    if (gid > 0) {
                        Cursor cursor = null;
                        try {
                            cursor = SearchBoxDownloadControl.getInstance(mContext)
                                    .queryNovelByGid(gid);
                            if (cursor != null && cursor.moveToFirst()) {
                                // getColumnIndex returns -1 when the column is missing, which the
                                // next check rejects.
                                int index = cursor
                                        .getColumnIndex(SearchBoxDownloadControl.SearchBoxDownloadTable.viewposition
                                                .name());
                                if (index >= 0) {
                                    String viewposition = cursor.getString(index);
                                    if (!TextUtils.isEmpty(viewposition)
                                            && viewposition.startsWith("rps:")) {
                                        //rps格式：章节索引_章节偏移
                                        String[] ret = viewposition
                                                .substring("rps:".length()).split("_");
                                        // The string must split into exactly two parts.
                                        // "rps:12_3_4" gives three and is ignored.
                                        if (ret != null && ret.length == 2) {
                                            int chapterIndex = -1;
                                            String chapterOffset = null;

                                            try {
                                                // chapterOffset is assigned only after the index
                                                // parses, so a bad index such as "x_10" leaves both
                                                // defaults and the check below rejects them.
                                                chapterIndex = Integer.valueOf(ret[0]);
                                                chapterOffset = ret[1];
                                            } catch (NumberFormatException e) {
                                                if (DEBUG) e.printStackTrace();
                                            }

                                            if (chapterIndex >= 0
                                                    && !TextUtils.isEmpty(chapterOffset)) {
                                                bookInfo.setChapterIndex(chapterIndex);
                                                bookInfo.setChapterOffset(chapterOffset);
                                            }
                                        }
                                    }
                                }
                            }

                            //下载表中没有该小说时，添加到下载表
                            if (cursor != null && cursor.getCount() == 0) {
                                // Only reached when the cursor exists but is empty. The new record
                                // takes name, latest chapter, directory, cover, download info and
                                // author from the extra-info JSON, and is stored with type 2.
                                NovelBookInfo novelBookInfo = new NovelBookInfo(bookInfo.getId(),
                                        bookInfo.getDisplayName(), 1, null, bookInfo.getChapterId());
                                novelBookInfo.fromJson(bookInfo.getExtraInfo());
                                OnlineBookInfo online = new OnlineBookInfo();
                                online.setGid(gid);
                                online.setNovelName(bookInfo.getDisplayName());
                                online.setNewChapter(novelBookInfo.getLastChapter());
                                online.setNovelSrc(novelBookInfo.getDirectoryUrl());
                                online.setUrl(novelBookInfo.getCoverImageUrl());
                                online.setDownloadInfo(novelBookInfo.getDownloadInfo());
                                online.setAuthor(novelBookInfo.getAuthor());
                                online.setType(2);
                                SearchBoxDownloadControl.getInstance(mContext).addOnlineBookInfo(online);
                            }
                        } catch (Exception e) {
                            if (DEBUG) e.printStackTrace();
                        } finally {
                            // Closing in finally releases the cursor even when an exception
                            // interrupts the reads above.
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Exception e) {
                                    if (DEBUG) e.printStackTrace();
                                }
                            }
                        }
                    }
                } else if (bookInfo.getType() == 4) {
                    String viewposition = null;
                    try {
                        OnlineBookInfo readingBook = BookReaderManager.getInstance().getCurrentBook();
                        // Prefers the txt id of the book BookReaderManager currently holds, and
                        // falls back to this book's own id when none is open.
                        String txtId = readingBook != null ? readingBook.getTxtId() : id;
                        BaseBookInfo onlineBook = SearchBoxDownloadManager.getInstance(AppContextHolder.getAppContext()).queryBookInfoByTxtid(txtId);
                        if (onlineBook != null) {
                            viewposition = onlineBook.getViewPosition();
                            // Same "rps:" parsing and validation as the gid branch, applied to the
                            // record found by txt id.
                            if (!TextUtils.isEmpty(onlineBook.getViewPosition())
                                    && viewposition.startsWith("rps:")) {
                                //rps格式：章节索引_章节偏移
                                String[] ret = viewposition
                                        .substring("rps:".length()).split("_");
                                if (ret != null && ret.length == 2) {
                                    int chapterIndex = -1;
                                    String chapterOffset = null;

                                    try {
                                        chapterIndex = Integer.valueOf(ret[0]);
                                        chapterOffset = ret[1];
                                    } catch (NumberFormatException e) {
                                        if (DEBUG) e.printStackTrace();
                                    }

                                    if (chapterIndex >= 0
                                            && !TextUtils.isEmpty(chapterOffset)) {
                                        bookInfo.setChapterIndex(chapterIndex);
                                        bookInfo.setChapterOffset(chapterOffset);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (DEBUG) e.printStackTrace();
                    }
                }
            }
        }

        return bookInfo;
    }

    @Override
    public void saveReadProgress(BookInfo bookInfo) {
        if (bookInfo != null) {
            Intent intent = new Intent(mContext, UpdateStoryProgressReceiver.class);
            intent.putExtra("book_info_current_chapter", bookInfo.getCurrentChapterName());
            intent.putExtra("book_info_id", bookInfo.getId());
            intent.putExtra("book_info_read_progress", bookInfo.getPercentage());
            intent.putExtra("book_info_read_position",
                    "rps:" + bookInfo.getChapterIndex() + "_" + bookInfo.getChapterOffset());
            intent.putExtra("book_info_type", bookInfo.getType());
            intent.putExtra("book_info_current_chapter_type", bookInfo.getCurrentChapterType());

            // The intent is handed straight to onReceive and never broadcast, so its component
            // target plays no part in delivery.
            voiceController.onReceive(mContext, intent);
        }
    }

    @Override
    public boolean interceptReaderExit(Context context, BookInfo bookInfo, boolean isBookInited) {

        readerActive = false;
        boolean intercepted = false;
        // Non-activity contexts and null books never intercept and skip the timestamp bookkeeping
        // too.
        if (context != null && context instanceof Activity) {
            if (bookInfo != null) {
                NovelBookInfo novelBookInfo = new NovelBookInfo(bookInfo);
                novelBookInfo.fromJson(bookInfo.getExtraInfo());
                try {
                    if (!TextUtils.isEmpty(novelBookInfo.getId())
                            && novelBookInfo.getType() != 4) {
                        // A non-numeric id throws here. The catch below logs it, and the exit
                        // decision still runs.
                        long gid = Long.parseLong(novelBookInfo.getId());

                        // Records when the book was last entered: a missing online record is
                        // inserted with the current time, and an existing one gets its timestamp
                        // updated.
                        OnlineBookInfo onlineBook = SearchBoxDownloadManager.getInstance(mContext).queryOnlineNovelByGid(gid);
                        if (onlineBook == null) {
                            String novelName = novelBookInfo.getDisplayName();
                            String author = novelBookInfo.getAuthor();
                            String img = novelBookInfo.getCoverImageUrl();
                            String isFree = novelBookInfo.getFree();
                            OnlineBookInfo onlineInfo = new OnlineBookInfo();
                            onlineInfo.setGid(gid);
                            onlineInfo.setNovelName(novelName);
                            onlineInfo.setAuthor(author);
                            onlineInfo.setUrl(img);
                            onlineInfo.setFree(isFree);
                            onlineInfo.setEnterDetailPageTime(System.currentTimeMillis());
                            SearchBoxDownloadControl.getInstance(mContext).addOnlineBookInfo(onlineInfo);
                        } else {
                            SearchBoxDownloadControl.getInstance(mContext).updateEnterDetailPageTime(System.currentTimeMillis(), gid);
                        }
                    }
                } catch (Exception e) {
                    Log.d("ReaderManagerCallbackImpl", "updateEnterDetailPageTime" + " error:" + e.getMessage());
                }

                // Books that are not bookType 2 and not type 4 or 5 exit normally, after a
                // follow-update broadcast that reports they were not added to the shelf.
                if (novelBookInfo.getBookType() != 2 &&
                        novelBookInfo.getType() != 4 &&
                        novelBookInfo.getType() != 5) {

                    intercepted = false;
                    sendFollowUpdateBroadcast(context, novelBookInfo, false, isBookInited);

                } else {
                    // For types 4 and 5, if the open book's txt id already has a stored record,
                    // the method returns false at once without touching intercepted.
                    if (novelBookInfo.getType() == 4 ||
                            novelBookInfo.getType() == 5) {

                        OnlineBookInfo currentBook = BookReaderManager.getInstance().getCurrentBook();
                        if (currentBook != null) {

                            String downloadId = currentBook.getTxtId();
                            BaseBookInfo onlineBookInfo = SearchBoxDownloadManager.getInstance(AppContextHolder.getAppContext()).queryBookInfoByTxtid(downloadId);
                            if (onlineBookInfo != null) {
                                return false;
                            }
                        }

                    }

                    // For bookType 2, an existing online record of type 1 also lets the reader
                    // exit without the dialog.
                    if (novelBookInfo.getBookType() == 2) {
                        OnlineBookInfo onlineBook = SearchBoxDownloadManager.getInstance(mContext).queryOnlineNovelByGid(Long.parseLong(bookInfo.getId()));
                        if (onlineBook != null && onlineBook.getType() == 1) {
                            return false;
                        }
                    }

                    intercepted = true;
                    // The dialog activity receives the book and the inited flag. The method then
                    // returns true.
                    Intent intent = new Intent(context, NovelAddToShelfDialogActivity.class);
                    intent.putExtra("bookinfo", bookInfo);
                    intent.putExtra("is_book_inited", isBookInited);
                    Utility.startActivitySafely(context, intent);
                }
            }
        }

        return intercepted;
    }

    private boolean isActivityFinishing(Activity activity) {
        // Treats a null activity as finishing, so callers skip it.
        return activity == null || activity.isFinishing();
    }

    private void sendFollowUpdateBroadcast(Context context, BookInfo bookInfo, boolean isAddToBookshelf,
                                           boolean isBookInited) {
        if (context instanceof Activity && !isActivityFinishing((Activity) context)) {
            Intent intent = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
            intent.putExtra("key_novel_info", bookInfo);
            intent.putExtra("key_novel_add_bookshelf", isAddToBookshelf);
            intent.putExtra("key_novel_read", isBookInited);
            intent.putExtra("key_timestamp", System.currentTimeMillis());
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    @Override
    public ReaderMenu initMenu(BookInfo bookInfo) {
        //菜单
        return ReaderMenuManager.getInstance(mContext).getReaderMenu(bookInfo);
    }

    @Override
    public void onGotoNovelDetail(BookInfo bookInfo) {
        if (bookInfo != null) {
            Intent intent = new Intent(mContext, DiscoveryNovelDetailActivity.class);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gid", bookInfo.getId());
                jsonObject.put("fromaction", "reader");
                jsonObject.put("frombox", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final String str = "data=" + jsonObject.toString();
            String novelTitle = bookInfo.getDisplayName();

            intent.putExtra("key_request_url", detailPageUrl);
            intent.putExtra("key_request_method", "post");
            intent.putExtra("key_request_postdata", str);
            intent.putExtra("key_novel_title", novelTitle);

            intent.putExtra("key_need_params", true);

            // mContext is always the application context, never an Activity, so NEW_TASK is always
            // added here, as startActivity from a non-activity context requires.
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onReachBookEnd(Context context, BookInfo bookInfo) {
        boolean intercepted = false;
        return intercepted;
    }

    @Override
    public boolean onReachBookStart(Context context, BookInfo bookInfo) {
        boolean intercepted = false;
        return intercepted;
    }

    @Override
    public void onSendErrorReport(BookInfo bookInfo, Chapter chapter) {
        if (bookInfo != null && chapter != null) {
            NovelBookInfo novelBookInfo = new NovelBookInfo(bookInfo);
            novelBookInfo.fromJson(bookInfo.getExtraInfo());
            ErrorReportTask task = new ErrorReportTask(novelBookInfo, chapter);
            task.setCallback(new ErrorReportCallback(this));
            task.execute();
            ToastBuilder.makeText(mContext, R.string.novel_error_report_sent).show();
        }
    }

    @Override
    public View onGetLastPageView(Context context, BookInfo bookInfo) {
        LastPageContentView view = null;
        if (context != null && bookInfo != null) {
            String jsonStr = bookInfo.getExtraInfo();
            if (!TextUtils.isEmpty(jsonStr)) {
                view = new LastPageContentView(mContext);
                view.setReaderContext(context);
                view.setContent(bookInfo.getId(), jsonStr);
                //检测view的有效性
                if (!view.isValid()) {
                    view = null;
                }
            }
        }
        return view;
    }

    @Override
    public View onGetPayPreview(Context context, Chapter chapter) {
        View view = null;
        if (context != null && chapter != null) {
            String jsonStr = chapter.getExtraInfo();
            if (!TextUtils.isEmpty(jsonStr)) {
                if (payPreviewView == null) {
                    payPreviewView = new PayPreviewManager(mContext);
                }
                if (payPreviewView.setChapter(chapter)) {
                    view = payPreviewView.getView();
                }
            }
        }
        return view;
    }

    @Override
    public boolean disableFooterMenu(int buttonType, BookInfo bookInfo) {
        if (buttonType == 0) {
            return  bookInfo.getType() == 4 || bookInfo.getType() == 0 || !hasDownloadUrl(bookInfo);
        } else if (buttonType == 1) {
            return  bookInfo.getType() == 0;
        } else {
            return false;
        }
    }

    private boolean hasDownloadUrl(BookInfo bookInfo) {
        // Checks sources in order and stops at the first non-empty URL: the offline-URL table by
        // gid, the download-info URI in the extra JSON, the stored online record's download info,
        // then a raw "download_url" key in the extra JSON.
        boolean result = false;
        long gid;
        try {
            gid = Long.parseLong(bookInfo.getId());
            // A non-numeric id throws here. The catch skips to the JSON-based sources.
            OfflineUrlInfo offlineUrlInfo = SearchBoxDownloadManager.getInstance(mContext).queryOfflineinfoByGid(Long.valueOf(gid));
            if (offlineUrlInfo != null && !TextUtils.isEmpty(offlineUrlInfo.getUrl())) {
                result = true;
                return result;
            }
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();
        }

        String downloadUrl = null;
        NovelBookInfo info = new NovelBookInfo(null, null, 0, null, null);
        if (info != null) {
            info.fromJson(bookInfo.getExtraInfo());
        }
        String downloadInfo = info.getDownloadInfo();
        if (!TextUtils.isEmpty(downloadInfo)) {
            try {
                // The download info is an intent URI, and the URL is its "download_url" string
                // extra. A malformed URI leaves downloadUrl null.
                Intent intent = Intent.parseUri(downloadInfo, 0);
                downloadUrl = intent.getStringExtra("download_url");
            } catch (Exception e) {
                if (DEBUG) e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(downloadUrl)) {
            try {
                gid = Long.parseLong(bookInfo.getId());
                OnlineBookInfo onlineBookInfo= SearchBoxDownloadManager.getInstance(mContext).getOnlineBookInfo(gid);
                if (onlineBookInfo != null) {
                    String onlineDownloadInfo = onlineBookInfo.getDownloadInfo();
                    if (!TextUtils.isEmpty(onlineDownloadInfo)) {
                        Intent intent = Intent.parseUri(onlineDownloadInfo, 0);
                        downloadUrl = intent.getStringExtra("download_url");
                    }
                }
            } catch (Exception e) {
                if (DEBUG) e.printStackTrace();
            }

            String extraInfo = bookInfo.getExtraInfo();
            // Last fallback: a plain "download_url" field at the top level of the extra JSON.
            // Invalid JSON only prints a trace.
            if (TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(extraInfo)) {

                try {
                    JSONObject jsonObject = new JSONObject(extraInfo);
                    String url = jsonObject.optString("download_url", "");
                    if (!TextUtils.isEmpty(url)) {
                        downloadUrl = url;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!TextUtils.isEmpty(downloadUrl)) {
            result = true;
        }

        return result;
    }

    @Override
    public void onDynamicLoadApk(Context context, Intent intent) {
        //动态加载apk
        ensurePluginReady();
        int resultCode = TargetActivatorProxy.loadTargetAndRun(context, intent,
                286261248, null);
        long version = PluginCache.getInstance("com.baidu.searchbox.reader").getInstallVersion(context);
        PluginDebug.addInvokeStatistic(AppContextHolder.getAppContext(), resultCode,
                "com.baidu.searchbox.reader", "", "com.baidu.searchbox.reader", "",
                "", true, String.valueOf(version), 0);
    }

    @Override
    public boolean isDaShengSimCard() {
        // Asks SimCardManager about the SIM that is current at call time.
        return SimCardManager.getInstance().isDaShengSimCard(SimCardManager.getInstance().getCurrentSimInfo());
    }

    private void ensurePluginReady() {
        // Initialization runs on the main thread. Off the main thread it is posted there and the
        // method returns at once, so the caller continues before init has run.
        if (!BrowserInitializer.getInstance(AppContextHolder.getAppContext()).isInitialized()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                BrowserInitializer.getInstance(AppContextHolder.getAppContext()).init();
            } else {
                new Handler(Looper.getMainLooper()).post(new BrowserInitRunnable(this));
            }
        }
    }

    @Override
    public View.OnClickListener onReaderButtonListener(Context context,
                                                       ReaderButtonType type, BookInfo bookInfo, Chapter chapter) {
        View.OnClickListener listener = new ReaderButtonClickListener(this, type, context, chapter, bookInfo);
        return listener;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        shelfSynced = false;
        BrowserInitializer.getInstance(context).init();
        TtsManager.getInstance("12").initTtsWithDefaultVolume("12"
                , "2"
                , null);
        registerReceiver();

        readerActive = true;
        if (NovelNewUserBonusRequest.shouldShowGuide()) {
            Utility.runOnUiThread(new HomeGuideRunnable(this), 500);
        }

    }

    @Override
    public void onDestroy(Context context) {
        unregisterReceiver();
        cancelPlayNotification();
        currentTxtId = "";
        CardPrefs.getInstance(AppContextHolder.getAppContext(), "NOVELTTSDOWNLOAD").putBoolean("NOVELTTSDOWNLOAD", false);
        TtsManager.getInstance("12").release2(null);
        if(payPreviewView != null){
            payPreviewView = null;
        }
        PayStatistics.setFrom(null);

        ReadFlowManager.getInstance().reset();
    }

    @Override
    public void onStart(BookInfo bookInfo) {
        if (bookInfo != null) {
            if (!TextUtils.isEmpty(bookInfo.getId())) {
                NovelShelfManager.getInstance().saveRecommendState(Long.valueOf(bookInfo.getId()), false);
            }
            if (!shelfSynced && !TextUtils.isEmpty(bookInfo.getId())) {
                NovelShelfManager.getInstance().handleBookClick(mContext, Long.valueOf(bookInfo.getId()));
                shelfSynced = true;
            }
        }
    }

    public static boolean isReaderActive() {
        return readerActive;
    }

    public static void setLimitFree(boolean limitFree) {
        ReaderManagerCallbackImpl.limitFree = limitFree;
    }

    private void createReceiver() {
        // A new receiver object is built on each registration and keeps a reference to this
        // instance.
        voiceReceiver = new VoicePlayReceiver(this);
    }

    private void unregisterReceiver() {
        if (voiceReceiver != null) {
            mContext.unregisterReceiver(voiceReceiver);
            voiceReceiver = null;
        }
    }

    private void registerReceiver() {
        // The three custom actions match the broadcasts that the notification buttons send from
        // buildRemoteViews. Connectivity changes are delivered to the same receiver.
        createReceiver();
        IntentFilter intentFilter = new IntentFilter("com.baidu.searchbox.novel.voice_play");
        intentFilter.addAction("com.baidu.searchbox.novel.close_noti");
        intentFilter.addAction("com.baidu.searchbox.novel.voice_pause");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(voiceReceiver, intentFilter);
    }


    @Override
    public void syncPlayId(long id) {
        this.playId = id;
    }

    @Override
    public void onPlayTxt(long id, BookInfo bookInfo, String txt, String txtId) {
        NewUserManager.getInstance().checkTtsTask();
        String txtIdIfDiff = txtId;
        if (txtId != null) {
            if (txtId.equals(currentTxtId)) {
                txtIdIfDiff = "";
            } else {
                currentTxtId = txtId;
            }
        }
        currentBook = bookInfo;
        if (DEBUG) {
            // Only in debug builds, where a null txt would fail on length().
            Log.d("ReaderManagerCallbackImpl", "voice onPlaIyTxt text length = "
                            + txt.length()
                            + " time=" + System.currentTimeMillis()
            );
        }
        playId = id;
        // SpeechCallback keeps this request's id, which it passes on with its progress, finish and
        // error reports.
        TtsManager.getInstance("12").dispatchSpeak(null, txt, null, new SpeechCallback(id), txtIdIfDiff, null);
        updatePlayNotification(bookInfo, 3);
        // Starts a tracking flow only when none is playing: a TTS flow in TTS flow mode, otherwise
        // a listen flow.
        if (!TtsUbcTracker.isPlaying()) {
            if (TtsUbcTracker.isTtsFlowMode()) {
                TtsUbcTracker.beginTtsFlow();
            } else {
                TtsUbcTracker.beginListenFlow();
            }
        }
    }

    @Override
    public void onCancelPlayTxt() {
        TtsManager.getInstance("12").stop2(null);
        cancelPlayNotification();
        lastBookInfo = null;
        Utility.runOnUiThread(new PlayingStatusNotifier(this));
        TtsUbcTracker.endAllFlows();
    }

    @Override
    public void onPausePlayTxt() {
        if (currentBook != null) {
            TtsManager.getInstance("12").pause2(null);
            updatePlayNotification(currentBook, 1);
            Utility.runOnUiThread(new PausedStatusNotifier(this));
            TtsUbcTracker.endAllFlows();
        }
    }

    @Override
    public void onRefreshPlayTxt() {
        if (currentBook != null) {
            TtsManager.getInstance("12").stop2(null);
            updatePlayNotification(currentBook, 1);
            Utility.runOnUiThread(new ResumeStatusNotifier(this));
        }
    }

    @Override
    public void onResumePlayTxt() {

    }

    /**
     * Forwards speech progress, finish and error to task objects run on the UI thread, and ignores
     * the synthesis events. callbackImpl exposes the outer instance to those tasks.
     */
    class SpeechCallback implements SynthesisCallback {
        public final ReaderManagerCallbackImpl callbackImpl = ReaderManagerCallbackImpl.this;
        public long mId;

        public SpeechCallback(long id) {
            this.mId = id;
        }

        @Override
        public void onSynthesizeProgressChanged(String utteranceId, int progress) {
        }


        @Override
        public void onSynthesizeFinish(String utteranceId) {
        }

        @Override
        public void onSpeechStart(String utteranceId) {
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
            // TTS reports progress from its own thread, so the update is posted to the UI thread.
            Utility.runOnUiThread(new VoicePlayStatusTask(this, progress));

        }

        @Override
        public void onSpeechFinish(String utteranceId) {
            Utility.runOnUiThread(new VoicePlayStopTask(this));
        }

        @Override
        public void onError(String id, int error, String message) {
            // On error code -400 the same initTtsWithDefaultVolume call made in onCreate is repeated before the
            // error is reported.
            if (error == -400) {
                TtsManager.getInstance("12").initTtsWithDefaultVolume("12"
                                                    , "2"
                                                    , null);
            }
            // Every error, -400 included, reaches the UI thread with its code.
            Utility.runOnUiThread(new VoicePlayFinishTask(this, error));
        }

        @Override
        public void onSynthesizeStart(String utteranceId) {
        }
    }

    public void updatePlayNotification(BookInfo bookInfo, int status) {
        // Posts a notification only when the book's download record exists, its cover URL is
        // non-empty, and the book is new, its cover URL changed, or the status changed. Example:
        // play (3) on a fresh session shows it, pause (1) shows again, a second pause does
        // nothing.
        boolean needShowNotification = false;

        if (bookInfo != null) {
            BaseBookInfo baseBookInfo = SearchBoxDownloadManager
                    .getInstance(mContext).getOnlineBookInfo(NovelUtility.parseGid(bookInfo.getId()));
            if (baseBookInfo != null) {
                if (baseBookInfo != null) {
                    String bookUrl = baseBookInfo.getUrl();
                    if (lastBookInfo == null) {
                        if (DEBUG) {
                            Log.d("ReaderManagerCallbackImpl", " bookInfo changed , will show notification");
                        }
                        lastBookInfo = baseBookInfo;
                        needShowNotification = true;
                    } else {
                        // A stored record with a null URL never counts as a different book, so
                        // only a status change can refresh it.
                        if (lastBookInfo.getUrl() != null && !lastBookInfo.getUrl().equals(bookUrl)) {
                            if (DEBUG) {
                                Log.d("ReaderManagerCallbackImpl", " bookInfo , will show notification");
                            }
                            lastBookInfo = baseBookInfo;
                            needShowNotification = true;
                        }
                    }

                    // playStatus is updated even when the cover URL is empty and nothing is
                    // posted, so a later call with the same status will not post either.
                    if (this.playStatus != status) {
                        if (DEBUG) {
                            Log.d("ReaderManagerCallbackImpl", " status changed , will show notification");
                        }
                        this.playStatus = status;
                        needShowNotification = true;
                    }

                    if (!TextUtils.isEmpty(bookUrl) && needShowNotification) {
                        if (DEBUG) {
                            Log.d("ReaderManagerCallbackImpl", "show play Notification ");
                        }
                        ImageRequest imageRequest = ImageRequest.fromUri(bookUrl);

                        // The cover is decoded by Fresco. The subscriber builds the notification
                        // once the bitmap arrives, and CallerThreadExecutor runs its callbacks on
                        // whichever thread delivers the result.
                        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, mContext)
                                .subscribe(new CoverBitmapDataSubscriber(this, bookInfo, status),
                                        com.facebook.common.executors.CallerThreadExecutor.getInstance());
                    }
                }
            }
        }
    }

    protected void showPlayNotification(BookInfo bookInfo, int status, Bitmap bitmap) {
        // Ongoing plus no-clear keeps the user from swiping it away, so it goes only through
        // cancelPlayNotification. when = 0 hides the timestamp. A RuntimeException from notify is
        // swallowed.
        Notification notification = null;
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = buildPlayNotification(mContext, bookInfo, status, bitmap);
        if (notification != null) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            notification.when = 0;
            try {
                nm.notify(R.id.novel_voice_play_notification_id, notification);
            } catch (RuntimeException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private Notification buildPlayNotification(Context context, BookInfo bookInfo, int status, Bitmap bitmap) {
        Notification notification = null;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setTicker(bookInfo.getCurrentChapterName())
                .setWhen(System.currentTimeMillis());

        if (APIUtils.hasLollipop()) {
            builder.setSmallIcon(R.drawable.notification_icon_m);
        } else {
            builder.setSmallIcon(R.drawable.novel_voice_noti_small_icon);
        }
        RemoteViews contentView = null;

        contentView = buildRemoteViews(context, bookInfo, status, bitmap, R.layout.novel_voice_play_notification_v14);

        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setContent(contentView);

        Intent resultIntent = new Intent(Intent.ACTION_MAIN);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        resultIntent.setComponent(new ComponentName(mContext, MainActivity.class));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. Tapping the
        // notification opens MainActivity the way the launcher would.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        notification = builder.build();

        notification.contentView = contentView;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            RemoteViews contentViewLarge = buildRemoteViews(context, bookInfo, status, bitmap, R.layout
                    .novel_voice_play_notification);
            notification.priority = Notification.PRIORITY_MAX;
            notification.bigContentView = contentViewLarge;
        }
        return notification;
    }

    private RemoteViews buildRemoteViews(Context context, BookInfo bookInfo, int status, Bitmap bitmap, int layoutResId) {

        Intent intent;
        boolean isNight = DeviceCapability.isDarkNotificationTheme(context);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), layoutResId);
        contentView.setTextViewText(R.id.title, bookInfo.getDisplayName());
        contentView.setTextViewText(R.id.chapterTitle, bookInfo.getCurrentChapterName());
        if (isNight) {
            contentView.setTextColor(R.id.title, Color.parseColor("#FFFFFF"));
        } else {
            contentView.setTextColor(R.id.title, Color.parseColor("#000000"));
        }

        contentView.setImageViewBitmap(R.id.poster, bitmap);

        if (status == 3) {
            contentView.setImageViewResource(R.id.playBtn, R.drawable.novel_voice_noti_pause);
            intent = new Intent("com.baidu.searchbox.novel.voice_pause");
        } else {
            contentView.setImageViewResource(R.id.playBtn, R.drawable.novel_voice_noti_play);
            intent = new Intent("com.baidu.searchbox.novel.voice_play");
        }

        if (!APIUtils.hasICS()) {
            contentView.setViewVisibility(R.id.playBtn, View.GONE);
            contentView.setViewVisibility(R.id.close, View.GONE);
        } else {
            // Both button PendingIntents use request code 0, but their actions differ, so they
            // stay separate and FLAG_UPDATE_CURRENT only refreshes each one's extras.
            contentView.setOnClickPendingIntent(R.id.playBtn,
                    PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            //close
            intent = new Intent("com.baidu.searchbox.novel.close_noti");
            contentView.setOnClickPendingIntent(R.id.close,
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }

        return contentView;
    }


    public void cancelPlayNotification() {
        // Uses the same id as showPlayNotification, so it removes the playback notification. It
        // also clears the ongoing flag's hold.
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(R.id.novel_voice_play_notification_id);
    }

    @Override
    public void onCheckSpeechLibState(Runnable callback) {
        TtsManager.getInstance("12").getInstanceModel("12", null);
        TtsManager.getInstance("12").getLocalModelsAvailable("12", null, null,
                new TtsDownloadCallback(this, callback));
    }

    @Override
    public void onStartReadFlow(long gid, boolean isPaid, String chapterType) {
        ReadFlowManager.getInstance().startReadFlow(gid, isPaid, chapterType);
    }

    @Override
    public void onAddReadFlow(long gid, long interval) {
        ReadFlowManager.getInstance().addReadTime(gid, interval);
    }

    @Override
    public void onEndReadFlow(long gid, boolean addToShelf) {
        ReadFlowManager.getInstance().endReadFlow(gid, addToShelf);
    }

    @Override
    public boolean isFlowing() {
        return ReadFlowManager.getInstance().isFlowing();
    }

    @Override
    public boolean isLogin() {
        return BoxAccountManagerFactory.getBoxAccountManager(mContext).isLogin();
    }

    @Override
    public View onGetReadFlowCouponView(Context context) {
        return context == null ? null : new ReadFlowCouponView(mContext).getCouponView();
    }

    public void showDownloadSpeechLib(ArrayList<String> models) {
        // NEW_TASK is required because mContext is the application context. The dialog receives
        // the model ids to download.
        Intent intent = new Intent(mContext, DownloadSpeechLibDialogActivity.class);
        intent.putStringArrayListExtra("models",
                models);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void pauseSpeechLibDownload(ArrayList<String> models) {
        // Opens the same dialog activity with download_action "pause", so it pauses rather than
        // starts the download for these models.
        Intent intent = new Intent(mContext, DownloadSpeechLibDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putStringArrayListExtra("models", models);
        intent.putExtra("download_action", "pause");
        mContext.startActivity(intent);
    }

    private ArrayList<String> parseVoiceList(String data) {
        // Expects {"content":{"data":[{"language","id","gender"},...]}} and keeps entries whose
        // language is "chn". For each gender, the last male or female entry with an id sets the
        // TTS model id. Every "chn" id is returned, even an empty one. Empty input yields an empty
        // list, and malformed JSON keeps the ids collected before the error.
        ArrayList<String> modelIds = new ArrayList<String>();
        if (TextUtils.isEmpty(data)) {
            modelIds = new ArrayList<String>();
            return modelIds;
        }

        modelIds = new ArrayList<String>();
        try {
            JSONObject jobj = new JSONObject(data);
            JSONObject jobjcontent = jobj.getJSONObject("content");
            JSONArray jarray = jobjcontent.getJSONArray("data");
            for (int i = 0; i < jarray.length(); i++) {
                if (jarray.getJSONObject(i).optString("language").equals("chn")) {
                    String id = jarray.getJSONObject(i).optString("id");
                    String gender = jarray.getJSONObject(i).optString("gender");
                    if(TextUtils.equals(gender, "male") && !TextUtils.isEmpty(id)) {
                        TtsManager.setMaleModelId(id);
                    } else if(TextUtils.equals(gender, "female") && !TextUtils.isEmpty(id)) {
                        TtsManager.setFemaleModelId(id);
                    }
                    modelIds.add(id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelIds;

    }

    @Override
    public JSONObject getReadFlowInitialStateFromServer() {
        JSONObject initialState = new JSONObject();

        BoxAccount account = BoxAccountManagerFactory.getBoxAccountManager(mContext).getBoxAccount();
        if (account == null) {
            return null;
        }
        String mAccount = account.uid;

        long history = 0;
        long new_duration = 0;

        long gid = ReadFlowManager.getInstance().getGid();
        NovelLog.d("ReadFlow", "prepare to get read history from db ,gid =" + gid);
        OnlineBookInfo onlineBookInfo = SearchBoxDownloadManager.getInstance(mContext).getOnlineBookInfo(gid);
        if (onlineBookInfo == null) {
            NovelLog.d("ReadFlow", "get read history from db fail!!!" + onlineBookInfo);

            //重试一次
            onlineBookInfo = SearchBoxDownloadManager.getInstance(mContext).getOnlineBookInfo(gid);
            if (onlineBookInfo == null) {
                NovelLog.d("ReadFlow", "get read history from db fail again!!!" + onlineBookInfo);
            }
        }

        if (onlineBookInfo != null) {
            NovelLog.d("ReadFlow", "get read history from db succeed!!!" + onlineBookInfo.getReadHistory());

            String accountListStr = onlineBookInfo.getReadHistory();
            try {
                if (!TextUtils.isEmpty(accountListStr)) {
                    JSONArray accountList = new JSONArray(accountListStr);
                    for (int i = 0; i < accountList.length(); i++) {
                        JSONObject accountObject = accountList.getJSONObject(i);
                        String saveAccount = accountObject.getString("account");
                        if (TextUtils.equals(mAccount, saveAccount)) {
                            // getLong throws when either key is missing. The catch then keeps any
                            // values read from earlier entries.
                            history = accountObject.getLong("history_duration");
                            new_duration = accountObject.getLong("new_duration");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            initialState.put("history", history + new_duration);
            NovelLog.d("ReadFlow", "get read history from db:" + (history + new_duration) + "s");

            ReadTimeActInfo orgValidFlow = ReadFlowManager.getInstance().getValidReadFlow();
            ReadFlowConfig readFlowConfig = ReadFlowManager.getInstance().getUploadResult();
            if (orgValidFlow != null) {
                initialState.put("week_readtime", orgValidFlow.weekReadTime);
                // The week read time from the upload result replaces the flow's own value, but
                // only when that result exists and is non-zero.
                if (null != readFlowConfig && 0 != readFlowConfig.weekReadTime) {
                    initialState.put("week_readtime", readFlowConfig.weekReadTime);
                }
                initialState.put("max_exchanged_readtime", orgValidFlow.maxExchangedReadTime);
                initialState.put("floating_congrat_bg", orgValidFlow.floatingCongratBg);
                initialState.put("floating_carnival_bg", orgValidFlow.floatingCarnivalBg);
                initialState.put("default_img", orgValidFlow.defaultImg);
                initialState.put("acts", orgValidFlow.acts);
                initialState.put("cmd", orgValidFlow.cmd);
            }
        } catch (Exception e) {
            Log.e("get history flow error", e.getMessage());
        }
        return initialState;
    }

    @Override
    public void toastWithTypes(String type, String toastMessage) {
        if (TextUtils.equals(type, "normal")) {
            ToastBuilder.makeText(mContext, toastMessage).show();
        } else if (TextUtils.equals(type, "highlight")) {
            ToastBuilder.makeText(mContext, toastMessage).showHighlight();
        } else if (TextUtils.equals(type, "bottom_normal")) {
            ToastBuilder.makeText(mContext, toastMessage).showBottom();
        }
    }

    @Override
    public boolean isNovelLimitFree() {
        return limitFree;
    }

    @Override
    public boolean isSearchBoxNightMode() {
        // Reads the app's global night-mode flag each time and logs it.
        boolean nightMode = NightModeHelper.isNightMode();
        NovelLog.d("night", "isSearchBoxNightMode" + nightMode);
        return nightMode;
    }

    @Override
    public void onReaderThemeChanged(boolean isNight) {
    }

}
