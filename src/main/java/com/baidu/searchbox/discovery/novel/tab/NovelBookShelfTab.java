/*
 * Runs the bookshelf tab of the novel home screen. It lists shelf books from NovelShelfManager
 * through a BookShelfAdapter inside a pull-to-refresh list, and shows an empty-shelf layout with
 * category shortcuts and a sign-in header when the shelf has no books. It also keeps offline
 * download rows current. An OfflineDownloadThread polls the download manager every 500 ms and
 * posts status messages to mHandler. A pull-down refresh runs refresh(), which starts a welfare
 * task and a shelf sync task; their listeners return the sync result through callOnRefreshSuccess
 * to merge recommended books and flag updated ones. Views exist only after onCreateView, which
 * also sets initialized, and the tab callbacks do nothing until that flag is set; onDestroy
 * unregisters the receiver and nulls both handlers, which stops the poller at its next pass.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.database.CardDBControl;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemInfo;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemView;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.discovery.novel.NovelBookshelfPrefs;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelStatistics;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusView;
import com.baidu.searchbox.discovery.novel.newuser.NewUserManager;
import com.baidu.searchbox.discovery.novel.newuser.NewUserTask;
import com.baidu.searchbox.discovery.novel.shelf.BookShelfAdapter;
import com.baidu.searchbox.discovery.novel.shelf.NovelProgressFormatter;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfListHeadView;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfManager;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfPopupMenu;
import com.baidu.searchbox.discovery.novel.shelf.PopMenuItem;
import com.baidu.searchbox.downloads.DownloadQueryManager;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.NovelFileUtils;
import com.baidu.searchbox.story.NovelSharedPrefHelper;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.StoryUtils;
import com.baidu.searchbox.story.data.BaseBookInfo;
import com.baidu.searchbox.story.data.BookListResponse;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.story.data.StoryDataBase;
import com.baidu.searchbox.story.data.WelfareInfo;
import com.baidu.searchbox.story.readflow.ReadFlowManager;
import com.baidu.searchbox.story.task.RedirectTask;
import com.baidu.searchbox.story.task.SyncShelfTask;
import com.baidu.searchbox.story.task.WelfareTask;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.ui.DrawableCenterTextView;
import com.baidu.searchbox.ui.pullrefresh.FooterLoadingLayout;
import com.baidu.searchbox.ui.pullrefresh.LoadingLayout;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Novel tab: bookshelf.
 */
public class NovelBookShelfTab extends NovelBaseTab implements NovelBookShelfItemView.ItemClickListener, NovelShelfPopupMenu.ItemClickListener {

    /**
     * Equals AppContextHolder.GLOBAL_DEBUG, since "& true" leaves the flag unchanged; every
     * android.util.Log call in this class is gated on it, while NovelLog calls are not.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    /**
     * Root view returned by onCreateView and null before it, which is why most methods check it
     * before use.
     */
    public NovelPullListView refreshLayout;
    /**
     * Refreshable view of refreshLayout. headerView is added as its first header, so list
     * positions run one ahead of adapter indices; openShelfEditPage subtracts 1 for this.
     */
    public ListView mListView;
    /**
     * Empty view of the list, inflated once by initNoBookLayout. Whether it is visible decides
     * which sign-in header updateWelfareLayout and reportShelfExposure use. It is set to null in
     * onDestroy.
     */
    public LinearLayout noBookLayout;
    public ImageView noBookIcon;
    public TextView noBookText;
    public TextView followText;
    public TextView boyLoveText;
    public TextView girlLoveText;
    public TextView categoryTopText;
    public TextView newRankText;
    public BdBaseImageView maleIcon;
    public BdBaseImageView femaleIcon;
    public BdBaseImageView rankIcon;
    public BdBaseImageView sortIcon;
    /**
     * Guards unregisterDownloadReceiver so unregisterReceiver runs only after a matching
     * registerReceiver, and at most once.
     */
    public boolean receiverRegistered;
    /**
     * UBC flow started by beginFlow when the tab is selected, and closed and cleared by endFlow on
     * pause or unselect.
     */
    public Flow mFlow;
    /**
     * Application context, set in onCreateView; code that runs before onCreateView sees null here.
     */
    public Context mContext;
    /**
     * Holds what SyncShelfTask.execute returned; when it is false, loadShelfUpdateData ends the
     * pull-down at once with a failure state.
     */
    public boolean refreshSuccess;
    /**
     * Set at the end of onCreateView; onTabSelected and onTabUnselected skip all their work until
     * it is true.
     */
    public boolean initialized = false;

    /**
     * Set through setPagerTabHost; switchTab changes its page, and updateWelfareLayout reads its
     * current page before reporting exposure.
     */
    public BdPagerTabHost pagerTabHost;

    /**
     * Static, so it is shared by every instance. Set true on tab select and false on unselect,
     * detach and destroy; volatile makes each write visible to other threads.
     */
    public volatile static boolean visible = false;
    public NovelShelfListHeadView headerView;
    public NovelShelfListHeadView noBookSignInView;
    /**
     * Static marker that the automatic refresh in onTabSelected has run. checkRefreshInterval
     * resets it to false once more than ten minutes have passed since the stored timestamp.
     */
    public static boolean refreshed = false;
    /**
     * Also handed to NovelShelfManager.setAdapter before the edit page opens, so the edit page
     * works on the same item list.
     */
    public BookShelfAdapter adapter;// store and show books.
    /**
     * Created in initListView; toggleDownload and updateWaitingData use it to pause, resume or
     * remove downloads by download id.
     */
    public DownloadQueryManager mDownloadManager;
    /**
     * Current download poller. startOfflineThread replaces it, and onStop, onTabUnselected and
     * toggleDownload cancel it.
     */
    public OfflineDownloadThread offlineThread;
    /**
     * Maps gid to the update time known when refresh() ran. It is rebuilt on every refresh, and
     * onRefreshNovelSuccess considers only gids present as keys.
     */
    public HashMap<Long, Long> updateTimes = new HashMap<Long, Long>();
    /**
     * Number of books with status 190, 192 or 193 seen in the last poll, written by the polling
     * thread; 0 is treated as the first pass.
     */
    public int lastDownloadingCount = 0;
    /**
     * Makes reportRecommendExposure report at most once for each tab instance.
     */
    public boolean recommendShown = false;

    /**
     * download thread.
     */
    class OfflineDownloadThread extends Thread {

        /**
         * Volatile because cancel() runs on the caller's thread while run() reads the flag on the
         * poller thread.
         */
        public volatile boolean running = true;
        /**
         * Starts true so the loop makes at least one pass. Each pass clears it and sets it again
         * only for statuses 190 and 192, or for status 200 with download flag 1, 2 or 3.
         */
        public boolean hasPending = true;

        public OfflineDownloadThread() {
            setName(Utility.getStandardThreadName("updateOfflineDowningNovel"));
        }

        /**
         * Only clears the flag, so the loop exits at its next check, after any current sleep; a
         * cancelled thread can still post the messages of the pass it is in.
         */
        private void cancel() {
            running = false;
        }

        @Override
        public void run() {
            // Thread.run does nothing when no Runnable was passed, so this call has no effect on
            // the loop.
            super.run();
            ArrayList<StoryDataBase> downloadingList = new ArrayList<StoryDataBase>();
            while (hasPending && running) {
                // Reads mHandler once per pass. A null written by onDestroy ends the loop, and all
                // messages in one pass go to the same handler.
                Handler handler = mHandler;
                if (handler == null) {
                    break;
                }
                downloadingList = SearchBoxDownloadManager.getInstance(mContext).queryAllOfflineNovel();
                // Cleared before the scan; if the list is null or empty it stays false, so the
                // loop ends without sending message 2 and without sleeping.
                hasPending = false;
                if (downloadingList != null && downloadingList.size() > 0) {
                    int downLoadingCount = 0;
                    for (StoryDataBase book : downloadingList) {
                        // Each message carries the status in arg1 and the book in obj; what=1 is
                        // sent for statuses whose row shows progress, and what=3 for statuses 194
                        // to 196.
                        switch (book.getStatus()) {
                            case 190:
                                hasPending = true;
                                handler.obtainMessage(1, 190, -1, book).sendToTarget();
                                downLoadingCount++;
                                break;
                            case 192:
                                hasPending = true;
                                handler.obtainMessage(1, 192, -1, book).sendToTarget();
                                downLoadingCount++;
                                break;
                            // Status 193 counts toward downLoadingCount but does not keep the loop
                            // alive, so a list holding only 193 entries is polled once and then
                            // stops.
                            case 193:
                                handler.obtainMessage(1, 193, -1, book).sendToTarget();
                                downLoadingCount++;
                                break;
                            case 194:
                            case 195:
                            case 196:
                                // Statuses 194, 195 and 196 all post arg1 195, so the receiver
                                // cannot tell them apart; they neither count nor keep polling.
                                handler.obtainMessage(3, 195, -1, book).sendToTarget();
                                break;
                            case 200:
                                // Status 200 keeps polling only while the download flag is 1, 2 or
                                // 3; with any other flag the entry is ignored.
                                if (book.getDownloadFlag() == 3
                                        || book.getDownloadFlag() == 2
                                        || book.getDownloadFlag() == 1) {
                                    hasPending = true;
                                    handler.obtainMessage(1, 200, -1, book).sendToTarget();
                                }
                                break;
                            default:
                                break;
                        }

                    }
                    // Sent once on the pass that finds nothing pending, just before the loop
                    // condition ends the thread.
                    if (!hasPending) {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                    // Message 2 is also sent when the count changes. Example: the first pass finds
                    // 2 active books, so 2 is stored and nothing is sent; the next pass finds 1,
                    // which differs, so message 2 goes out and 1 is stored. A stored 0 makes the
                    // next pass act as the first.
                    if (lastDownloadingCount == 0) { // first time
                        lastDownloadingCount = downLoadingCount;
                    } else {
                        if (lastDownloadingCount != downLoadingCount) {
                            Message message = new Message();
                            message.what = 2;
                            handler.sendMessage(message);
                            lastDownloadingCount = downLoadingCount;
                        }
                    }
                    try {
                        // Sets the 500 ms poll interval; it applies only when the list was
                        // non-empty.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // An interrupt is logged and ignored, so only cancel() or a null mHandler
                        // ends the loop.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Both handlers are built with this tab at field initialisation and are nulled in onDestroy
     * after their pending messages are removed.
     */
    public Handler offlineHandler = new NovelTabHandler(this);
    public Handler mHandler = new NovelBookShelfHandler(this);
    /**
     * Registered in onAttach and unregistered in onDestroy, not in onDetach.
     */
    public BroadcastReceiver downloadReceiver = new NovelDownloadReceiver(this);

    /**
     * Builds the adapter before any view exists, so row clicks and long clicks come back to this
     * tab's onItemClick and onItemLongClick, and row checks go to a NovelShelfItemListener.
     */
    public NovelBookShelfTab(Context context) {
        super(context);
        adapter = new BookShelfAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemCheckListener(new NovelShelfItemListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        registerDownloadReceiver();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StoryUtils.printLog("", "", "onCreateView");
        // mContext is the application context. openReader and openOnlineReader cast getContext()
        // instead, because overridePendingTransition belongs to Activity.
        mContext = getContext().getApplicationContext();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout = new NovelPullListView(getContext());
        refreshLayout.setLayoutParams(params);
        // Only pull-down refresh is offered; it is later switched off whenever the shelf is empty.
        refreshLayout.setPullLoadEnabled(false);
        refreshLayout.setPullRefreshEnabled(true);
        refreshLayout.setHeaderBackgroundResource(R.color.novel_color_ffffff);
        refreshLayout.setOnRefreshListener(new NovelRefreshListener(this));
        configureFooter();
        // Posts a NovelLastRefreshRunnable to the layout's queue, so it runs after the current
        // layout pass rather than during onCreateView.
        scheduleLayoutSetup();
        initListView();
        checkRefreshInterval();
        initialized = true;
        scrollToTopAndRefresh();
        onNightModeChanged(NightModeHelper.isNightMode());
        return refreshLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        NovelLog.d("NovelBookShelfTab", "onResume");
        reloadShelfData();
        scrollToTopAndRefresh();
        ReadFlowManager.getInstance().getValidReadFlow();
    }

    @Override
    public void onPause() {
        // Ending the flow here keeps its duration to the time the screen was in front.
        super.onPause();
        NovelLog.d("NovelBookShelfTab", "onPause");
        endFlow();
    }

    @Override
    public void onStop() {
        if (offlineThread != null) {
            offlineThread.cancel();
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        if (DEBUG) {
            Log.d("NovelBookShelfTab", "onDetach");
        }
        visible = false;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (DEBUG) {
            Log.d("NovelBookShelfTab", "try to unregisterNovelStartDownload");
        }
        unregisterDownloadReceiver();
        noBookLayout = null;
        visible = false;
        if (mListView != null) {
            adapter.setItems(null);
            adapter.notifyDataSetChanged();
        }
        if (offlineHandler != null) {
            offlineHandler.removeCallbacksAndMessages(null);
            offlineHandler = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onTabReload() {
        super.onTabReload();
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        NovelLog.d("NovelBookShelfTab", "onTabSelected");
        if (initialized) {
            visible = true;
            reloadShelfData();
            updateWelfareLayout();
            updatePullRefreshEnabled();
            resumeOfflineDownloads();
            // Auto-refresh happens only for a non-empty shelf that has not been auto-refreshed
            // since checkRefreshInterval last reset the flag, and it starts after 100 ms.
            if (adapter.getItems() != null && adapter.getItems().size() > 0) {
                if (refreshed == true) {
                    if (DEBUG) {
                        Log.d("NovelBookShelfTab", "isRefreshed" + " not need aoto refresh");
                    }
                } else {
                    refreshLayout.refreshWithDelay(true, 100, null);
                    refreshed = true;
                    if (DEBUG) {
                        Log.d("NovelBookShelfTab", "onPageSelected " + "isRefreshed" + " = " + refreshed);
                    }
                }
            }
            reportWelfareExposure();
            beginFlow();
            new Handler().postDelayed(new NovelShelfSyncRunnable(this), 1000);

            // A stored sync result is parsed into the current new-user task; when there is none,
            // the current task is cleared with null.
            JSONObject obj = NovelSharedPrefHelper.getSyncResult();
            if (obj != null) {
                NewUserManager.setCurrentTask(NewUserManager.getInstance(), NewUserTask.parseTask(obj));
            } else {
                NewUserManager.setCurrentTask(NewUserManager.getInstance(), null);
            }
            reportRecommendExposure();
        }

    }

    @Override
    public void onTabUnselected() {
        super.onTabUnselected();
        NovelLog.d("NovelBookShelfTab", "onTabUnSelected");
        if (initialized) {
            visible = false;
            if (offlineThread != null) {
                offlineThread.cancel();
            }
            endFlow();
        }
    }

    // triggered when item is clicked in popup menu.
    @Override
    public void onItemClick(PopMenuItem item) {
        // Only the edit entry acts; -1L tells the edit page that no book is preselected.
        switch (item.getType()) {
            case POP_MENU_EDIT:
                openShelfEditPage(-1L);
                NovelStatistics.reportShelfEvent("click", "edit");
                break;
            default:
                break;
        }
    }

    // triggered when item is clicked in book shelf.
    @Override
    public void onItemClick(NovelBookShelfItemView view, NovelBookShelfItemInfo item) {
        // Chooses how to open the book: read types 4 and 5 re-import the text file found by the
        // item's tag, content type 2 goes through the redirect task, and the rest open in the
        // offline reader when the stored record is a StoryDataBase, or the online reader
        // otherwise.
        if (item != null) {
            StatisticsHelper.onEvent(mContext, "015518");
            if (item.getReadType() == 4 || item.getReadType() == 5) {
                OnlineBookInfo info = SearchBoxDownloadManager.getInstance(
                        AppContextHolder.getAppContext()).queryBookInfoByTxtid(item.getTag());
                NovelFileUtils.importTxtFile(info.getNovelSrc(), info.getType());

            } else if (2 == item.getContentType()) {
                openThirdPartyNovel(item.getGid());
            } else {
                BaseBookInfo book = SearchBoxDownloadManager.getInstance(mContext).queryFactBookInfoByGid(
                                item.getGid(), item.getDownloadId(), item.getReadType());
                if (book instanceof StoryDataBase) {
                    // Attaches the offline name kept by NovelShelfManager before the book reaches
                    // openReader.
                    book.setOfflineName(NovelShelfManager.getInstance().getOfflineName(book.getBookId()));
                    openReader((StoryDataBase) book);
                } else {
                    openOnlineReader((OnlineBookInfo) book);
                }
            }
            if (view.isRecommendVisible()) {
                NovelStatistics.reportEvent("click", "shelf_recommend_book", "" + item.getGid());
            }
            // Clears the update mark on the row, then persists it by writing updateFlag 0 for the
            // gid and removing the book's update key.
            if (adapter.getItems().get(findShelfIndex(item.getGid())).getNeedFloat()) {
                adapter.getItems().get(findShelfIndex(item.getGid())).setNeedFloat(false);
                adapter.notifyDataSetChanged();
                OnlineBookInfo bookInfo = new OnlineBookInfo();
                bookInfo.setUpdateFlag(0);
                bookInfo.setBookId(item.getGid());
                SearchBoxDownloadControl.getInstance(mContext).updateNovel(bookInfo);
                NovelShelfManager.getInstance().removeUpdateKey(getContext(), item.getGid());
            }
            // The recommended mark is cleared on the first open of that book, and only that row is
            // redrawn through updateMarks.
            if (NovelShelfManager.getInstance().isRecommended(item.getGid())) {
                NovelShelfManager.getInstance().saveRecommendState(item.getGid(), false);
                view.updateMarks();
            }
        }
    }

    @Override
    public void onItemLongClick(NovelBookShelfItemView view, NovelBookShelfItemInfo item) {
        openShelfEditPage(item.getGid());
    }

    public void onLoginEvent(NovelLoginEvent event) {
        NovelLog.d("NovelBookShelfTab", "onLoginEvent()");
        if (event != null) {
            // Only request code 1003 with result code 0 reloads welfare data, and it passes
            // login=true to the response listener.
            if (event.getRequestCode() == 1003) {
                if (event.getResultCode() == 0) {
                    NovelLog.d("NovelBookShelfTab", "onLoginEvent():login sucess!" + " load welfare data...");
                    loadWelfareData(true);
                }
            }
        }
    }

    public void setPagerTabHost(BdPagerTabHost host) {
        // A null host is ignored, so the previously set host stays in place.
        if (host != null) {
            pagerTabHost = host;
        }
    }

    /**
     * Pauses a running download; resumes or restarts the others.
     */
    public void toggleDownload(long id) {
        // The loop does not stop at a match, so book ends up as the last entry whose id equals the
        // requested id, or null if none does.
        ArrayList<StoryDataBase> list = SearchBoxDownloadManager.getInstance(mContext).queryAllOfflineNovel();
        StoryDataBase book = null;
        for (StoryDataBase b : list) {
            book = (id == b.getBookId()) ? b : book;
        }
        // Entries with a status of 0 or below are ignored. Status 192 pauses the download and
        // stops the poller. Statuses 193 and 195 resume it, but only with network. Every other
        // status removes the download id and restarts the poller.
        if (book != null && book.getStatus() > 0) {
            int status = book.getStatus();
            long downloadId = book.getDownloadId();
            switch (status) {
                case 192:
                    if (downloadId > 0) {
                        int position = findDownloadPosition(downloadId);
                        // Sets the row to display state 2 before the download manager is told, so
                        // the row changes without waiting for the next poll.
                        adapter.getItems().get(position).setDownloadStatus(2);
                        adapter.notifyDataSetChanged();
                        mDownloadManager.pauseDownload(downloadId);
                        if (offlineThread != null) {
                            offlineThread.cancel();
                        }
                    }
                    break;
                case 193:
                    // Without network a toast is shown and neither the row nor the download
                    // changes.
                    if (!Utility.isNetworkConnected(mContext)) {
                        ToastBuilder.makeText(mContext, R.string.card_connect_failure).show();
                    } else {
                        if (downloadId > 0) {
                            int position = findDownloadPosition(downloadId);
                            adapter.getItems().get(position).setDownloadStatus(1);
                            adapter.notifyDataSetChanged();
                            mDownloadManager.resumeDownload(downloadId);
                        }
                        // Restarts polling so the resumed download's progress reaches the row.
                        startOfflineThread();
                    }
                    break;
                case 195:
                    if (!Utility.isNetworkConnected(mContext)) {
                        ToastBuilder.makeText(mContext, R.string.card_connect_failure).show();
                    } else {
                        if (downloadId > 0) {
                            int position = findDownloadPosition(downloadId);
                            adapter.getItems().get(position).setDownloadStatus(1);
                            adapter.notifyDataSetChanged();
                            mDownloadManager.resumeDownload(downloadId);
                        }
                        startOfflineThread();
                    }
                    break;
                default:
                    if (downloadId > 0) {
                        int position = findDownloadPosition(downloadId);
                        adapter.getItems().get(position).setDownloadStatus(1);
                        adapter.notifyDataSetChanged();
                        // The default branch removes the download rather than resuming it, then
                        // restarts polling.
                        mDownloadManager.remove(new long[] {
                            downloadId
                        });
                    }
                    startOfflineThread();
                    break;
            }
        }
    }

    /**
     * remove download item: delete the download and the stored novel, drop
     * its local chapters and refresh the list.
     */
    public void cancelDownload(long id) {
        if (DEBUG) {
            Log.d("NovelBookShelfTab", "on cancel gid = " + id);
        }
        // When the book is not among the offline novels, downloadId stays -1 and lastCid stays
        // null; both are still passed on.
        long downloadId = -1;
        String lastCid = null;
        StoryDataBase book = findOfflineNovel(id);
        if (book != null) {
            downloadId = book.getDownloadId();
            lastCid = book.getLastCid();
        }
        SearchBoxDownloadManager.getInstance(mContext).deleteDownload(true, downloadId);
        SearchBoxDownloadControl.getInstance(mContext).deleteNovel(id);
        // Queried again after the delete; if the record is gone, the lastCid captured before
        // deletion is used to trim the local chapters.
        StoryDataBase novel = SearchBoxDownloadManager.getInstance(mContext).queryOfflineNovelByGid(id);
        NovelUtility.removeChaptersAfter("" + id, novel != null ? novel.getLastCid() : lastCid);
        // Rows are reloaded, then pull-down is matched to the new item count, which is empty once
        // the last book is removed.
        reloadShelfData();
        updatePullRefreshEnabled();
    }

    public void reportShelfExposure() {
        // Looks at the sign-in header that is in use: the one inside the empty layout when the
        // shelf is empty, otherwise the list header. The notice and sign events are sent only when
        // that header is visible.
        boolean needReport = false;
        if (noBookLayout != null && noBookLayout.getVisibility() == View.VISIBLE) {
            if (noBookSignInView != null && noBookSignInView.getVisibility() == View.VISIBLE) {
                needReport = true;
            }
        } else {
            if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
                needReport = true;
            }
        }
        if (needReport) {
            reportShelfEvent("show", "notice");
            reportShelfEvent("show", "sign");
        }
    }

    public void beginFlow() {
        // Replaces mFlow with a new flow with id "16"; endFlow finishes it.
        mFlow = UBC.beginFlow("16");
    }

    private void configureFooter() {
        if (refreshLayout != null) {
            LoadingLayout footerLoadingLayout = refreshLayout.getFooterLoadingLayout();
            // The divider is shown only when the footer is a FooterLoadingLayout; any other footer
            // is left unchanged.
            if (footerLoadingLayout instanceof FooterLoadingLayout) {
                FooterLoadingLayout footerLayout = (FooterLoadingLayout) footerLoadingLayout;
                footerLayout.setTopDividerVisible(true);
            }
        }
    }

    private void scheduleLayoutSetup() {
        if (refreshLayout != null) {
            refreshLayout.post(new NovelLastRefreshRunnable(this));
        }
    }

    private void checkRefreshInterval() {
        // The window is 1000 * 60 * 10 = 600000 ms. Example: a stored time T and a current time T
        // + 11 minutes reset refreshed and store the new time. A missing value (0) always resets.
        // The timestamp changes only on a reset, so the window counts from the last reset.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        long lastTime = pref.getLong("key_bookshelf_refreshed_time", 0);
        if (lastTime == 0 || System.currentTimeMillis() - lastTime > 1000 * 60 * 10) {
            long currentTime = System.currentTimeMillis();
            refreshed = false;
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("key_bookshelf_refreshed_time", currentTime);
            editor.apply();
        }
    }

    private void initListView() {
        if (DEBUG) {
            Log.i("NovelBookShelfTab", "initListView");
        }
        // Steps run in order: the empty layout is inflated before it is set as the empty view, and
        // the header is added before setAdapter, which older ListView versions require.
        mListView = (ListView) refreshLayout.getRefreshableView();
        refreshLayout.removeDivider();
        // A cache colour hint of 0 makes it transparent.
        mListView.setCacheColorHint(0);
        mListView.setSelector(getContext().getResources().getDrawable(R.color.color_pure_white));
        initNoBookLayout();
        refreshLayout.setEmptyView(noBookLayout);
        mListView.setEmptyView(noBookLayout);
        headerView = new NovelShelfListHeadView(getContext());
        headerView.setOnPopMenuItemClickListener(this);
        mListView.addHeaderView(headerView);
        mListView.setHeaderDividersEnabled(false);
        mListView.setAdapter(adapter);
        // Download queries use the application's content resolver and package name.
        mDownloadManager = new DownloadQueryManager(mContext.getApplicationContext().getContentResolver(),
                mContext.getPackageName());
        reloadShelfData();

    }

    private void reloadShelfData() {
        StoryUtils.printLog("NovelBookShelfTab", "initDataAndRefreshListView",
                "initDataAndRefreshListView");
        // Replaces the adapter items with a new list from NovelShelfManager; row flags set
        // earlier, such as needFloat, come only from that list.
        List<NovelBookShelfItemInfo> itemInfo = NovelShelfManager.getInstance().getShelfItems(getContext());
        adapter.setItems(itemInfo);
        adapter.notifyDataSetChanged();

    }

    private void updatePullRefreshEnabled() {
        List<NovelBookShelfItemInfo> items = adapter.getItems();
        if (refreshLayout != null) {
            // A null or empty list turns pull-down off, so an empty shelf cannot be pulled to
            // refresh.
            if (items == null || items.isEmpty() || items.size() <= 0) {
                refreshLayout.setPullRefreshEnabled(false);
            } else {
                refreshLayout.setPullRefreshEnabled(true);
            }
        }
    }

    private void initNoBookLayout() {
        if (DEBUG) {
            Log.i("NovelBookShelfTab", "initNoBookLayout");
        }
        // Inflated only once; later calls look up the same child views again and set new listeners
        // on them.
        if (noBookLayout == null) {
            noBookLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.novel_bookshelf_no_book, null);
        }
        noBookIcon = (ImageView) noBookLayout.findViewById(R.id.icon_nobook);
        noBookText = (TextView) noBookLayout.findViewById(R.id.tv_nobook);

        followText = (TextView) noBookLayout.findViewById(R.id.novel_followyourheart);
        boyLoveText = (TextView) noBookLayout.findViewById(R.id.novel_boylove);
        girlLoveText = (TextView) noBookLayout.findViewById(R.id.novel_girllove);
        categoryTopText = (TextView) noBookLayout.findViewById(R.id.novel_categorytop);
        newRankText = (TextView) noBookLayout.findViewById(R.id.novel_newrank);

        // Sign-in header inside the empty layout; it stays hidden until updateWelfareLayout binds
        // welfare data to it.
        noBookSignInView = (NovelShelfListHeadView) noBookLayout.findViewById(R.id.novel_sign_in_root_container);

        maleIcon = (BdBaseImageView) noBookLayout.findViewById(R.id.icon_male);
        femaleIcon = (BdBaseImageView) noBookLayout.findViewById(R.id.icon_female);
        rankIcon = (BdBaseImageView) noBookLayout.findViewById(R.id.icon_rank);
        sortIcon = (BdBaseImageView) noBookLayout.findViewById(R.id.icon_sort);

        noBookSignInView.setOnPopMenuItemClickListener(this);
        noBookSignInView.setVisibility(View.GONE);

        LinearLayout male = (LinearLayout) noBookLayout.findViewById(R.id.novel_male);
        // Each of the four shortcuts gets its own listener class built with this tab.
        male.setOnClickListener(new NovelMaleTabClickListener(this));

        LinearLayout female = (LinearLayout) noBookLayout.findViewById(R.id.novel_female);
        female.setOnClickListener(new NovelFemaleTabClickListener(this));

        LinearLayout rank = (LinearLayout) noBookLayout.findViewById(R.id.novel_rank);
        rank.setOnClickListener(new RankTabClickListener(this));

        LinearLayout sort = (LinearLayout) noBookLayout.findViewById(R.id.novel_sort);
        sort.setOnClickListener(new SortTabClickListener(this));
    }

    private void scrollToTopAndRefresh() {
        // Does nothing before onCreateView. Otherwise it scrolls to the top and redraws, resumes
        // any download poller, matches pull-down to the item count, starts a refresh at once and
        // schedules a network check one second later.
        if (refreshLayout != null) {
            if (mListView != null) {
                mListView.smoothScrollToPosition(0);
                adapter.notifyDataSetChanged();
            }
            resumeOfflineDownloads();
            if (adapter.getItems().isEmpty()) {
                refreshLayout.setPullRefreshEnabled(false);
            } else {
                refreshLayout.setPullRefreshEnabled(true);
            }
            // Unlike onTabSelected, this refresh ignores the refreshed flag.
            refreshLayout.refreshWithDelay(true, 0, null);
            new Handler().postDelayed(new NetworkCheckRunnable(this), 1000);
        }
    }

    public void reportRecommendExposure() {
        // The gids are joined with commas and the trailing comma is removed; for gids 11 and 12
        // the text goes from "11,12," to "11,12". The flag is set even when the list is empty, so
        // later calls report nothing.
        if (!recommendShown) {
            List<NovelBookShelfItemInfo> recommendList = NovelShelfManager.getInstance().getRecommendItems();
            StringBuilder sb = new StringBuilder();
            if (recommendList != null && recommendList.size() > 0) {
                for (NovelBookShelfItemInfo item : recommendList) {
                    sb.append(item.getGid()).append(",");
                }
                sb.deleteCharAt(sb.length() - 1);
                NovelStatistics.reportEvent("show", "shelf_recommend_book", sb.toString());
            }
            recommendShown = true;
        }
    }

    private void refresh() {
        NovelLog.d("NovelBookShelfTab", "refresh()");
        // Collects the gid and update time of every online and offline shelf book into
        // updateTimes, before the tasks whose results are compared against it start.
        ArrayList<ShelfUpdateInfo> items = buildShelfItems();
        long[] gids = new long[items.size()];
        updateTimes.clear();
        for (int i = 0; i < items.size(); i++) {
            gids[i] = items.get(i).gid;
            updateTimes.put(items.get(i).gid, items.get(i).mUpdateTime);
        }
        loadWelfareData(false);
        loadShelfUpdateData();
    }

    private void loadWelfareData(boolean login) {
        NovelLog.d("NovelBookShelfTab", "loadWelfareData()");
        WelfareTask refreshTask = new WelfareTask();
        refreshTask.setCallback(new ShelfResponseListener(this, login));
        // The boolean returned by execute is only logged here.
        boolean isRefreshWelfare = refreshTask.execute();
        NovelLog.d("NovelBookShelfTab", "isRefreshWelfare=" + isRefreshWelfare);
    }

    private void loadShelfUpdateData() {
        NovelLog.d("NovelBookShelfTab", "loadShelfUpdateData()");
        // Only content type 1 books are counted when deciding firstOpen.
        ArrayList<OnlineBookInfo> online = SearchBoxDownloadManager.getInstance(AppContextHolder.getAppContext())
                .queryOnlineNovel();
        ArrayList<OnlineBookInfo> tmp = new ArrayList<OnlineBookInfo>();
        if (online != null) {
            for (OnlineBookInfo info : online) {
                if (info.getContentType() == 1) {
                    tmp.add(info);
                }
            }
        }
        boolean firstOpen = true;
        // && binds tighter than ||, so firstOpen comes from hasPresetNovel when there are no such
        // books, or when the single one is the reclaimed bonus book. Example: with reclaimedBookId
        // 5 and one book with id 5, firstOpen is true only if no preset novel has been marked; any
        // other single book gives false.
        if (tmp.size() == 0
                || tmp.size() == 1
                && NovelNewUserBonusView.reclaimedBookId > 0
                && NovelNewUserBonusView.reclaimedBookId == tmp.get(0)
                .getBookId()) {
            firstOpen = !NovelSharedPrefHelper.hasPresetNovel();
        } else {
            firstOpen = false;
        }
        // The task gets the current online items and the firstOpen flag; its result goes to a
        // TabResponseListener.
        SyncShelfTask refreshTask = new SyncShelfTask(NovelBookShelfManager.queryOnlineNovelItems(mContext), firstOpen);
        refreshTask.setCallback(new TabResponseListener(this));
        refreshSuccess = refreshTask.execute();
        // The refresh time is saved whether or not the task started.
        saveRefreshTime();
        if (!refreshSuccess) {
            refreshLayout.onPullDownRefreshComplete(false, null);
        }
    }

    private void onRefreshNovelSuccess(BookListResponse mResult) {
        // Locks on the tab so two results are not merged into the adapter at the same time.
        synchronized (this) {
            NovelLog.d("NovelBookShelfTab", "onRefreshNovelSuccess()");

            // A recommended book is added silently only when no online shelf book has the same id.
            // Each added book is marked as recommended and sets the preset-novel flag, which makes
            // later firstOpen checks false.
            if (mResult.recommendBooks != null && mResult.recommendBooks.size() > 0) {
                boolean needAdd = true;
                ArrayList<OnlineBookInfo> online = SearchBoxDownloadManager.getInstance(
                        AppContextHolder.getAppContext()).queryOnlineNovel();

                for (OnlineBookInfo book : mResult.recommendBooks) {
                    needAdd = true;
                    if (online != null && online.size() > 0) {
                        for (OnlineBookInfo bookInfo : online) {
                            if (bookInfo.getBookId() == book.getBookId()) {
                                needAdd = false;
                            }
                        }
                    }
                    if (needAdd) {
                        NovelBookShelfManager.getInstance(AppContextHolder.getAppContext()).addBookSilently(book);
                        NovelShelfManager.getInstance().saveRecommendState(book.getBookId(), true);
                        NovelSharedPrefHelper.markPresetNovel();
                    }
                }
                reloadShelfData();
            }

            NovelBookshelfPrefs.getInstance(mContext).saveRefreshTime();
            int updateCount = 0;
            if (mResult != null && mResult.books != null && mResult.books.size() > 0) {
                for (int j = 0; j < mResult.books.size(); j++) {
                    if (DEBUG) {
                        Log.i("NovelBookShelfTab", "refresh info = " + mResult.books.get(j).toString());
                    }
                    long gid = mResult.books.get(j).getGid();
                    // Only books that were on the shelf when refresh() ran are checked for
                    // updates.
                    if (updateTimes.containsKey(gid)) {
                        String key = NovelShelfManager.buildUpdateKey(gid, mResult.books.get(j).getUpdateTime());
                        // A book counts as updated when its key for that update time has no stored
                        // tip and its update time is above 0; the key is then stored, so the same
                        // update time is not counted again.
                        if (CardDBControl.getInstance(mContext).hasNewTipKey(key) == false
                                && mResult.books.get(j).getUpdateTime() > 0) {
                            NovelShelfManager.getInstance().putUpdateKey(mResult.books.get(j));
                            if (findShelfIndex(gid) >= 0 && findShelfIndex(gid) < adapter.getItems().size()) {
                                // Rows with download flag 1 get neither the float mark nor a
                                // count, but any row on the shelf still gets updateFlag 1 written.
                                if (adapter.getItems().get(findShelfIndex(gid)).getDownloadFlag() != 1) {
                                    adapter.getItems().get(findShelfIndex(gid)).setNeedFloat(true);
                                    adapter.notifyDataSetChanged();
                                    updateCount++;
                                }
                                mResult.books.get(j).setUpdateFlag(1);
                            }
                        }
                    }
                    // Every returned book is written to the database, updated or not, including
                    // its updateFlag.
                    SearchBoxDownloadControl.getInstance(mContext).insertOrUpdateBookInfo(mResult.books.get(j), -1);
                }
                adapter.notifyDataSetChanged();
            }
            // Shows "no update" or the update count from buildRefreshResultText, always as a
            // successful refresh.
            showRefreshResult(true, buildRefreshResultText(updateCount));
        }
    }

    private void showRefreshResult(boolean refreshSuccess, String content) {
        if (refreshLayout != null) {
            // Ends the pull-down first, then restyles the result tip inside the header with the
            // feed tip background, text colour and an 11 dp icon.
            refreshLayout.onPullDownRefreshComplete(refreshSuccess, content);
            LoadingLayout headerLayout = refreshLayout.getHeaderLoadingLayout();
            if (headerLayout != null) {
                DrawableCenterTextView textView = (DrawableCenterTextView) headerLayout.findViewById(R.id.refresh_over_tip);
                if (textView != null) {
                    textView.setBackground(getContext().getResources().getDrawable(
                            R.drawable.feed_refresh_indicator_bg));
                    textView.setTextColor(getContext().getResources().getColor(
                            R.color.feed_header_refresh_result_text_color));
                    textView.setCenterDrawable(
                            getContext().getResources().getDrawable(R.drawable.feed_header_refresh_result),
                            0,
                            DisplayUtils.dip2px(getContext(), 11.0f),
                            DisplayUtils.dip2px(getContext(), 11.0f));
                }
            }
        }
    }

    private String buildRefreshResultText(int updateCount) {
        String tip;
        if (updateCount > 0) {
            // Example: an updateCount of 3 is formatted into the novel_have_update string; 0 or
            // less uses novel_no_update.
            tip = String.format(getContext().getResources().getString(R.string.novel_have_update), updateCount);
        } else {
            tip = getContext().getResources().getString(R.string.novel_no_update);
        }
        return tip;
    }

    private void updateWelfareLayout() {
        NovelLog.d("NovelBookShelfTab", "updateWelfareLayout()");
        // Does nothing without welfare info. With an empty shelf the sign-in view in the empty
        // layout is shown and bound with false; otherwise the list header is bound with true.
        WelfareInfo info = NovelShelfManager.getInstance().getShelfInfo(mContext);
        if (info != null) {
            if (noBookLayout != null && noBookLayout.getVisibility() == View.VISIBLE) {
                if (noBookSignInView != null) {
                    noBookSignInView.setVisibility(View.VISIBLE);
                    noBookSignInView.bindData(info, false);
                }
            } else {
                if (mListView != null && headerView != null) {
                    headerView.bindData(info, true);
                }
                // Exposure is reported from here only while visible is false and the pager shows
                // the bookshelf page.
                if (!visible && pagerTabHost.getCurrentItem() == NovelHomeActivity.NovelTabs.BOOKSHELF.ordinal()) {
                    reportShelfExposure();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void reloadWelfareData() {
        loadWelfareData(false);
    }

    private void openThirdPartyNovel(long gid) {
        // Without network a toast is shown; a RedirectTask for the gid is still started, and its
        // result goes to a NovelRedirectTask built with this tab.
        if (!Utility.isNetworkConnected(mContext)) {
            ToastBuilder.makeText(mContext, mContext.getResources().getString(R.string.novel_net_error)).show();
        }
        if (DEBUG) {
            Log.d("NovelBookShelfTab", "openThirdNovel gid " + gid);
        }
        RedirectTask task = new RedirectTask(gid);
        task.setCallback(new NovelRedirectTask(this));
        task.execute();
    }

    /**
     * Builds a gid json.
     */
    private String buildGidJson(long value) {
        // Puts the gid and a fixed fromaction label into a JSON object; if put fails, the text of
        // whatever was added so far is returned.
        JSONObject json = new JSONObject();
        try {
            json.put("gid", value);
            json.put("fromaction", "小说书架");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d("NovelBookShelfTab", "gid: " + value + "  ,get data: " + json.toString());
        }
        return json.toString();
    }

    private void registerDownloadReceiver() {
        // The two actions handled by downloadReceiver; the flag records that unregister is now
        // allowed.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.download.novel.BEGIN");
        filter.addAction("com.baidu.searchbox.download.COMPLETE");
        getContext().registerReceiver(downloadReceiver, filter);
        receiverRegistered = true;
    }

    private void unregisterDownloadReceiver() {
        if (receiverRegistered) {
            getContext().unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
    }

    private void openShelfEditPage(long gid) {
        // Needs the adapter and list, and opens the edit page only when the shelf has items.
        if (adapter == null || mListView == null) {
            return;
        }

        if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
            NovelShelfManager.getInstance().setAdapter(adapter);
            Intent intent = new Intent(mContext, NovelShelfEditActivity.class);
            // Subtracts 1 for the header row. Example: a first visible position of 3 becomes
            // adapter index 2.
            intent.putExtra("first_visible_view_pos", mListView.getFirstVisiblePosition() - 1);
            View v = mListView.getChildAt(0);
            int[] location = new int[2];
            // When the first child is a book row, the list's own window position and that row's
            // top are sent; when it is the header, the second child's window position is used and
            // no top is sent.
            if (v instanceof NovelBookShelfItemView) {
                mListView.getLocationInWindow(location);
                intent.putExtra("first_visible_view_top", v.getTop());
            } else {
                mListView.getChildAt(1).getLocationInWindow(location);
            }
            intent.putExtra("list_offset_y", location[1]);
            intent.putExtra("default_select_gid", gid);
            // Needed because mContext is the application context, and starting an activity from a
            // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }

    }

    private void updateAllData() {
        if (DEBUG) {
            Log.i("NovelBookShelfTab", "updateAllData");
        }
        StoryUtils.printLog("NovelBookShelfTab", "updateAllData", "updateAllData");
        reloadShelfData();
    }

    private void updateWaitingData(StoryDataBase book, int state) {
        if (DEBUG) {
            Log.i("NovelBookShelfTab", "updateWaitingData");
        }
        long downloadId = book.getDownloadId();
        // Rows are matched by download id. The row shows state 2, and the download is paused
        // unless the reported state is 193.
        if (downloadId > 0) {
            int position = findDownloadPosition(downloadId);
            if (position != -1) {
                adapter.getItems().get(position).setDownloadStatus(2);
                adapter.notifyDataSetChanged();
                if (state != 193) {
                    mDownloadManager.pauseDownload(downloadId);
                }
            }
        }
    }

    /**
     * Switches the pager to the given tab unless it is the bookshelf.
     */
    private void switchTab(NovelHomeActivity.NovelTabs type) {
        // A null type, the bookshelf itself, or a missing host leaves the pager unchanged.
        if (type != NovelHomeActivity.NovelTabs.BOOKSHELF && type != null && pagerTabHost != null) {
            pagerTabHost.setCurrentTab(type.ordinal());
        }
    }

    /**
     * save refresh time.
     */
    private void saveRefreshTime() {
        // The formatted time is stored synchronously with commit and shown as the header's
        // last-updated label.
        String time = Utility.formatDateTime(System.currentTimeMillis());
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(AppContextHolder.getAppContext()).edit();
        editor.putString("novel_last_refresh_time", time);
        editor.commit();
        if (refreshLayout != null) {
            refreshLayout.setLastUpdatedLabel(time);
        }
    }

    /**
     * returns the position of the specified item.
     * 
     * @param downloadId id from download manager.
     * @return index otherwise -1;
     */
    private int findDownloadPosition(long downloadId) {
        List<NovelBookShelfItemInfo> books = adapter.getItems();
        int count = books.size();
        for (int index = 0; index < count; index++) {
            if (books.get(index).getDownloadId() == downloadId) {
                return index;
            }
        }
        return -1;
    }

    private void updateDownloadProgress(StoryDataBase item, int status) {
        if (item != null) {
            // The ratio is current bytes over total bytes, or 0.0 when the total is 0. Example:
            // 250 of 1000 bytes gives 0.25. The formatted text must parse as an int, or the method
            // returns without updating any row.
            String percent = NovelProgressFormatter.formatPercent(0.0);
            if (item.getTotalBytes() != 0) {
                percent = NovelProgressFormatter.formatPercent((double) item.getCurrentBytes()
                        / item.getTotalBytes());
            }
            int percentage = 0;
            try {
                percentage = Integer.parseInt(percent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            String percentStr = percent + mContext.getResources().getString(R.string.novel_percent);
            // Speed text is computed by NovelShelfManager from the book id, current bytes and
            // status.
            String downloadSpeed = NovelShelfManager.getInstance().getDownloadSpeed(item.getBookId(),
                    item.getCurrentBytes(), status);
            for (NovelBookShelfItemInfo info : adapter.getItems()) {
                if (info.getGid() == item.getBookId()) {
                    // Status 200 shows the processing text at progress 100, unless the download
                    // flag is 4 or -1; any other status shows percent and speed.
                    if (status == 200) {
                        if (item.getDownloadFlag() != 4 && item.getDownloadFlag() != -1) {
                            info.setDownloadStatus(0);
                            info.setLineThree(getContext().getResources().getString(R.string.novel_processing));
                            info.setLineFour(null);
                            info.setDownloadProgress(100);
                            info.setDownloadStatus(0);
                        }
                    } else {
                        info.setLineThree(percentStr);
                        info.setLineFour(downloadSpeed);
                        info.setDownloadProgress(percentage);
                    }
                    break;
                }
            }
            // getCount can exceed the number of attached children; getChildAt returns null past
            // them, and the instanceof check skips those.
            int count = mListView.getCount();
            for (int index = 0; index < count; index++) {
                View child = mListView.getChildAt(index);
                if (child instanceof NovelBookShelfItemView) {
                    NovelBookShelfItemView vh = (NovelBookShelfItemView) child;
                    if (vh.getGid() == item.getBookId()) {
                        if (status == 200) {
                            // For status 200 only flags 1, 2 and 3 change the row's UI state;
                            // other statuses update the visible row's text and progress directly.
                            if (item.getDownloadFlag() == 3
                                    || item.getDownloadFlag() == 1
                                    || item.getDownloadFlag() == 2) {
                                StoryUtils.printLog("NovelBookShelfTab", "updateData",
                                        "update Item UI State " + item.getDownloadFlag());
                                vh.updateUiState(0, item.getDownloadFlag());
                            }
                        } else {
                            vh.setLineThree(percentStr);
                            vh.setLineFour(downloadSpeed);
                            vh.setProgress(percentage);
                        }
                    }
                }
            }
        }
    }

    private void startOfflineThread() {
        // Always leaves one new poller running: any existing one is cancelled first, so at most
        // the cancelled one finishes its current pass.
        if (offlineThread != null) {
            offlineThread.cancel();
            offlineThread = new OfflineDownloadThread();
            offlineThread.start();
            if (DEBUG) {
                Log.i("NovelBookShelfTab", "UpdateOfflineDowningThread start");
            }

        } else {
            offlineThread = new OfflineDownloadThread();
            offlineThread.start();
        }
    }

    /**
     * find a offline novel.
     */
    private StoryDataBase findOfflineNovel(long gid) {
        ArrayList<StoryDataBase> totalOfflineList = SearchBoxDownloadManager.getInstance(mContext)
                .queryAllOfflineNovel();
        // Returns the first offline entry with the gid, or null.
        for (StoryDataBase item : totalOfflineList) {
            if (gid == item.getBookId()) {
                return item;
            }
        }
        return null;
    }

    private void openReader(StoryDataBase book) {
        // Records with no file path are ignored. The reader opens only with external storage
        // mounted and the file present, a regular file and readable; otherwise a toast is shown.
        if (book != null && book.getFilePath() != null) {
            File file = new File(book.getFilePath());
            String state = Environment.getExternalStorageState();
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                ToastBuilder.makeText(mContext, R.string.download_no_sdcard_dlg_title).show();
                return;
            }
            if (file.exists() && file.isFile() && file.canRead()) {
                String gid = String.valueOf(book.getBookId());
                String fileName = DownloadFileUtils.getFileNameExcludeExtension(book.getFileName());
                int type = book.getType();
                String coverPath = book.getUrl();
                String url = null;
                String filePath = Uri.fromFile(file).getPath();
                long fileSize = book.getFileSize();
                long downloadId = book.getDownloadId();
                String downloadInfo = book.getDownloadInfo();
                NovelBookInfo info = new NovelBookInfo(gid, fileName, type, coverPath, url, filePath, fileSize,
                        downloadId);
                info.setFree(book.getFree());
                info.setDownloadInfo(downloadInfo);

                // The book's own JSON form is passed as its extra info before the reader starts.
                info.setExtraInfo(info.toJson());
                ReaderManager.getInstance(getContext()).startReader(info);
                ((Activity) getContext()).overridePendingTransition(0, 0);

            } else {
                ToastBuilder.makeText(mContext, R.string.novel_init_fail).show();
                StatisticsHelper.onEvent(mContext, "015302");
            }
        }
    }

    private ArrayList<ShelfUpdateInfo> buildShelfItems() {
        ArrayList<OnlineBookInfo> online = SearchBoxDownloadManager.getInstance(mContext).queryOnlineNovel();
        ArrayList<StoryDataBase> offline = SearchBoxDownloadManager.getInstance(mContext).queryOfflineNovel();
        ArrayList<ShelfUpdateInfo> items = new ArrayList<ShelfUpdateInfo>();
        ArrayList<Long> existedGids = new ArrayList<Long>();
        // Online books are added first; offline books with a gid already in the list are skipped.
        // Example: online 1 and 2 with offline 2 and 3 give 1, 2, 3, where book 2 keeps its online
        // update time.
        for (int i = 0; i < online.size(); i++) {
            OnlineBookInfo info = online.get(i);
            ShelfUpdateInfo item = new ShelfUpdateInfo();
            item.gid = info.getBookId();
            item.mUpdateTime = info.getUpdateTime();
            items.add(item);
            existedGids.add(info.getBookId());
        }
        for (int i = 0; i < offline.size(); i++) {
            StoryDataBase info = offline.get(i);
            if (existedGids.contains(info.getBookId())) {
                continue;
            }
            ShelfUpdateInfo item = new ShelfUpdateInfo();
            item.gid = info.getBookId();
            item.mUpdateTime = info.getUpdateTime();
            items.add(item);
        }
        return items;
    }

    private void resumeOfflineDownloads() {
        // Starts a new poller only when NovelShelfManager reports download jobs.
        if (NovelShelfManager.getInstance().isHasDownloadJobs()) {
            startOfflineThread();
        }
    }

    private void openOnlineReader(OnlineBookInfo book) {
        if (book != null) {
            String gid = String.valueOf(book.getBookId());
            String fileName = DownloadFileUtils.getFileNameExcludeExtension(book.getFileName());
            // Online books always open with type 1 and a final argument of -1, and the cover URL
            // is also passed as lastName.
            int type = 1;
            String coverPath = book.getUrl();
            String filePath = book.getNovelSrc();
            String download = null;
            String creat = null;
            String color = null;

            String auther = book.getAuthor();
            String lastName = book.getUrl();
            String lastCid = book.getLastCid();
            String downloadInfo = book.getDownloadInfo();
            String free = book.getFree();
            NovelBookInfo info = new NovelBookInfo(gid, fileName, type, coverPath, download, filePath, color, creat,
                    auther, lastName, lastCid, -1);
            info.setDownloadInfo(downloadInfo);
            info.setFree(free);
            info.setExtraInfo(info.toJson());
            ReaderManager.getInstance(mContext).startReader(info);
            ((Activity) getContext()).overridePendingTransition(0, 0);
        }
    }

    private int findShelfIndex(long gid) {
        // Linear scan returning the first adapter index with the gid, or -1.
        List<NovelBookShelfItemInfo> books = adapter.getItems();
        int count = books.size();
        for (int index = 0; index < count; index++) {
            if (books.get(index).getGid() == gid) {
                return index;
            }
        }
        return -1;
    }

    private static void reportShelfEvent(String type, String source) {
        // Event 420 carries a fixed page and source pair with the given type and source; if a put
        // fails, the event is still sent with whatever fields were set.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("type", type);
            jsonObj.put("page", "shelf");
            jsonObj.put("from", "novel");
            jsonObj.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("420", jsonObj.toString());
    }

    private void reportWelfareExposure() {
        // The welfare type and the user type are each reported only when non-empty.
        WelfareInfo info = NovelShelfManager.getInstance().getShelfInfo(mContext);
        if (info != null) {
            if (!TextUtils.isEmpty(info.getWelfareType())) {
                NovelStatistics.reportShelfEvent("show", info.getWelfareType());
            }
            if (!TextUtils.isEmpty(info.getUserType())) {
                NovelStatistics.reportShelfEvent("show", info.getUserType());
            }
        }
    }

    private void endFlow() {
        // Records the duration, ends the flow and clears it, so a second call does nothing.
        if (mFlow != null) {
            mFlow.setValueWithDuration("");
            mFlow.end();
            mFlow = null;
        }
    }

    /**
     * Gid and update time pair used only to fill updateTimes.
     */
    private static class ShelfUpdateInfo {

        public long gid;
        public long mUpdateTime;

    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        if (DEBUG) {
            Log.d("Night", this.getClass().getSimpleName() + " onNightModeChanged ");
        }

        updateWelfareLayout();
        Resources resources = getContext().getResources();

        if (mListView != null) {
            mListView.setSelector(resources.getDrawable(R.color.novel_color_ffffff));
            mListView.postInvalidate();
        }

        if (refreshLayout != null) {
            refreshLayout.setHeaderBackgroundResource(R.color.novel_color_ffffff);
        }

        if (noBookLayout != null) {
            noBookLayout.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        }
        if (noBookIcon != null) {
            noBookIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_nobook_icon));
        }
        if (noBookText != null) {
            noBookText.setTextColor(resources.getColor(R.color.novel_color_666666_line));
        }
        if (followText != null) {
            followText.setTextColor(resources.getColor(R.color.novel_color_666666_line));
        }
        if (boyLoveText != null) {
            boyLoveText.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }
        if (girlLoveText != null) {
            girlLoveText.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }

        if (categoryTopText != null) {
            categoryTopText.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }
        if (newRankText != null) {
            newRankText.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }

        if (maleIcon != null) {
            maleIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_male));
        }
        if (femaleIcon != null) {
            femaleIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_female));
        }
        if (rankIcon != null) {
            rankIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_ranking));
        }
        if (sortIcon != null) {
            sortIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_sort));
        }
    }

    public static boolean isDebugMode() {
        return DEBUG;
    }

    // Accessors used by the listeners and runnables of this package.
    public static Handler getOfflineHandler(NovelBookShelfTab owner) {
        // Returns null after onDestroy.
        return owner.offlineHandler;
    }

    public static NovelPullListView getRefreshLayout(NovelBookShelfTab owner) {
        return owner.refreshLayout;
    }

    // Accessors used by the listeners and runnables of this package.
    public static void updateDownloadProgressFrom(NovelBookShelfTab owner, StoryDataBase a0, int a1) {
        // Lets a handler apply one polled download record to its row.
        owner.updateDownloadProgress(a0, a1);
    }

    public static void updateAllDataFrom(NovelBookShelfTab owner) {
        owner.updateAllData();
    }

    public static void updateWaitingDataFrom(NovelBookShelfTab owner, StoryDataBase a0, int a1) {
        owner.updateWaitingData(a0, a1);
    }

    public static void resumeOfflineDownloadsFrom(NovelBookShelfTab owner) {
        owner.resumeOfflineDownloads();
    }

    public static Context getHostContext(NovelBookShelfTab tab) {
        return tab.mContext;
    }

    public static void callSwitchTab(NovelBookShelfTab tab, NovelHomeActivity.NovelTabs type) {
        tab.switchTab(type);
    }

    public static void callUpdateWelfareLayout(NovelBookShelfTab tab) {
        tab.updateWelfareLayout();
    }

    public static void triggerRefresh(NovelBookShelfTab tab) {
        // Starts the welfare task and the shelf sync task through refresh().
        tab.refresh();
    }

    public static void updateHeaderResultFrom(NovelBookShelfTab tab, boolean refreshSuccess, String content) {
        tab.showRefreshResult(refreshSuccess, content);
    }

    public static Handler getMainHandler(NovelBookShelfTab tab) {
        // Returns the poller's target handler, which is null after onDestroy.
        return tab.mHandler;
    }

    public static String getGidJson(NovelBookShelfTab tab, long gid) {
        return tab.buildGidJson(gid);
    }

    public static void callOnRefreshSuccess(NovelBookShelfTab tab, BookListResponse result) {
        // Entry point for the sync result, which is merged under the tab's lock.
        tab.onRefreshNovelSuccess(result);
    }

    public static void refreshShelfDataFrom(NovelBookShelfTab tab) {
        tab.reloadShelfData();
    }
}
