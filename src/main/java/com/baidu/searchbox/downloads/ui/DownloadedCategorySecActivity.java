/*
 * Shows the downloaded files of one category in a list and lets the user select and delete them in
 * an edit mode. onCreate builds a map from category id to a row index in three resource tables,
 * reads the category from the launching intent, builds the title bar and list, and starts a
 * background HandlerThread. Queries go to that thread's CategoryWorkerHandler, and UI refreshes go
 * through mMainThreadHandler. The user's selection is kept in selectedIds and in each item's own
 * selected flag, and updateSelectionState keeps the select-all state and delete count in step with
 * them. A download observer is attached from onResume to onPause, and a story-progress broadcast
 * receiver lives from onCreate to onDestroy.
 */
package com.baidu.searchbox.downloads.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.EditableBaseActivity;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.newtips.NewTipsUiHandler;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.observer.UiObserver;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Registers itself as the adapter's selection listener and item-action listener, so clicks on list
 * rows come back into the selection and delete methods below.
 */
@SuppressLint({"SetJavaScriptEnabled"})
public class DownloadedCategorySecActivity extends EditableBaseActivity implements View.OnTouchListener, DownloadedCategoryAdapter.SelectionListener, DownloadedCategoryAdapter.ItemActionListener {
    // Static interceptor checked at the start of most methods: when it is non-null and returns a
    // non-null result, that result is used and the method's own body is skipped.
    public static Interceptable $ic = null;
    // Gates the debug log lines and the stack traces printed for swallowed media exceptions.
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    public UiObserver downloadObserver;
    public boolean enterFromLauncher = false;
    public boolean enterFromNotification = false;
    public LinearLayout listContentRoot;
    public NewTipsUiHandler mNewTipsUiHandler;
    public CommonEmptyView mEmptyView;
    public LinearLayout contentLayout;
    // True while the list is in edit mode. Callers set it before calling toggleEditModeInternal,
    // which reads it to choose the toolbar state.
    public boolean editMode = false;
    public boolean allSelected = false;
    // Ids of the items the user has checked. Only its size is compared with mDataList to decide
    // the select-all state, so it must stay in step with the items' selected flags.
    public Set<Long> selectedIds = new HashSet<>();
    // Items currently shown. notifyDataChangedInternal hands this list to the adapter, and the
    // selection methods iterate it to set or clear each item's flag.
    public ArrayList<DownloadItem> mDataList = new ArrayList<>();
    public ListView listView;
    // Video metadata passed to the adapter by notifyVideoTimeChangedInternal, in the same order as
    // the items it was built from.
    public ArrayList<VideoInfo> videoInfos = new ArrayList<>();
    public DownloadedCategoryAdapter adapter;
    public BroadcastReceiver storyProgressReceiver;
    public long mCategory;
    public HandlerThread updateThread;
    public Handler updateHandler;
    public BdActionBar mTitleBar;
    public String categoryTitle;
    // These tables stay null until initCategoryTables fills them in onCreate. Rows are found
    // through categoryIndexMap, never by indexing with the category id directly.
    public long[][] categoryTitleIds = (long[][]) null;
    public long[][] categoryEmptyTitleIds = (long[][]) null;
    public long[][] categoryEmptyIconIds = (long[][]) null;
    // Maps a category id to its row index in the three tables. It is built in onCreate, and
    // setupTitleBar and setupContentView look up mCategory in it.
    public HashMap<Long, Integer> categoryIndexMap = null;
    // Set by onBeforeOpen so the next onPause does not flush selected items, and cleared again in
    // onResume.
    public boolean skipPauseDelete = false;
    public Handler mMainThreadHandler = new CategoryUpdateHandler(this);

    // Per-item video metadata. A value of -1 marks a duration or position that is unknown or not
    // applicable.
    class VideoInfo {
        public static Interceptable $ic;
        public long mId;
        public int durationSeconds = -1;
        public int lastPosition = -1;

        public VideoInfo() {
        }

        /**
         * Copies all three fields, so this instance takes over the other item's id as well as its
         * times.
         */
        public void copyFrom(VideoInfo videoInfo) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(7731, this, videoInfo) == null) {
                this.mId = videoInfo.mId;
                this.durationSeconds = videoInfo.durationSeconds;
                this.lastPosition = videoInfo.lastPosition;
            }
        }
    }

    /**
     * Each table maps a category id to its resource id: title, empty text and empty icon.
     */
    private void initCategoryTables() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7751, this) == null) {
            // The ids 6 and 5 appear out of numeric order in each table. That order only matters
            // for the row indexes that categoryIndexMap records.
            this.categoryTitleIds = new long[][]{new long[]{0, 2131233431}, new long[]{1, 2131233428}, new long[]{2, 2131233427}, new long[]{3, 2131233424}, new long[]{4, 2131233425}, new long[]{6, 2131233429}, new long[]{5, 2131233430}};
            this.categoryEmptyTitleIds = new long[][]{new long[]{0, 2131231600}, new long[]{1, 2131231597}, new long[]{2, 2131231595}, new long[]{3, 2131231592}, new long[]{4, 2131231593}, new long[]{6, 2131231598}, new long[]{5, 2131231599}};
            this.categoryEmptyIconIds = new long[][]{new long[]{0, 2130838955}, new long[]{1, 2130838939}, new long[]{2, 2130838954}, new long[]{3, 2130838938}, new long[]{4, 2130838942}, new long[]{6, 2130838953}, new long[]{5, 2130838943}};
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7794, this, savedInstanceState) == null) {
            // The transitions are set before super.onCreate, so they are in place before the base
            // activity runs.
            setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            super.onCreate(savedInstanceState);
            // When the guard says to skip creation, the rest of this setup is skipped, including
            // the worker thread and the receiver.
            if (!ActivityGuard.shouldSkipCreate(this)) {
                BrowserInitializer.getInstance(this).init();
                setContentView(R.layout.downloaded_category_sec_activity);
                initCategoryTables();
                this.categoryIndexMap = new HashMap<>();
                // Keys each category id to the row that holds it. With the seven rows, id 6 gets
                // index 5 and id 5 gets index 6.
                for (int i = 0; i < this.categoryTitleIds.length; i++) {
                    this.categoryIndexMap.put(Long.valueOf(this.categoryTitleIds[i][0]), Integer.valueOf(i));
                }
                // Category 8 shares the table entry of category 5.
                int category5Index = this.categoryIndexMap.get(5L).intValue();
                this.categoryIndexMap.put(8L, Integer.valueOf(category5Index));
                // Must run before initView, because setupTitleBar looks up mCategory in
                // categoryIndexMap. Any id that is not a key (0–6 or 8) makes get return null, and
                // intValue then throws a NullPointerException.
                readIntentExtras();
                initView();
                registerStoryReceiver();
                // The worker handler has to exist before onResume, which posts the first query
                // through sendUpdateMessage.
                startUpdateThread();
                this.mNewTipsUiHandler = new DownloadActivity.DownloadTipsNode();
                this.mNewTipsUiHandler.registerNode(NewTipsNodeID.DownloadActivity);
                setStatisticSource();
                // The value 8 is View.GONE, so the left zones of the title bar are hidden.
                this.mTitleBar.setLeftZonesVisibility(8);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7796, this, intent) == null) {
            if (!ActivityGuard.isInvalidIntent(intent)) {
                super.onNewIntent(intent);
                // Clearing the cached title makes setupTitleBar look the title up again for the
                // new category.
                this.categoryTitle = null;
                this.mCategory = intent.getLongExtra("category_type", 0);
                this.enterFromLauncher = intent.getBooleanExtra("enter_from_launcher", false);
                this.enterFromNotification = intent.getBooleanExtra("extra_enter_from_notification_key", false);
                if (this.enterFromLauncher && this.mCategory == 6) {
                    StatisticsHelper.onEvent(this, "014601");
                }
                // Rebuilds the title bar and content for the new category, then creates a fresh
                // worker thread and handler and stores them in the fields.
                initView();
                startUpdateThread();
            }
        }
    }

    // Gives the data queries their own looper, so the database and media work in the worker
    // handler stays off the UI thread.
    private void startUpdateThread() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7752, this) == null) {
            this.updateThread = new HandlerThread("UpdateDownloadedDataThread");
            this.updateThread.start();
            this.updateHandler = new CategoryWorkerHandler(this, this.updateThread.getLooper());
        }
    }

    void sendUpdateMessage() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7753, this) == null) {
            // Dropping any pending query message first means a burst of requests turns into a
            // single query on the worker.
            this.updateHandler.removeMessages(1);
            Message message = this.updateHandler.obtainMessage();
            message.what = 1;
            // The category is narrowed to int and passed in arg1 of the message.
            message.arg1 = (int) this.mCategory;
            this.updateHandler.sendMessage(message);
        }
    }

    // Delegates the query for the given category to the download manager.
    ArrayList<DownloadItem> queryDownloadsByCategory(int category) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeI = interceptable.invokeI(7789, this, category)) == null) ? SearchBoxDownloadManager.getInstance(this).queryByCategory(category) : (ArrayList) invokeI.objValue;
    }

    // Builds one VideoInfo per item, in list order. Only items that isVideoFile accepts are probed
    // with one shared MediaPlayer, and every other item keeps a duration of -1.
    ArrayList<VideoInfo> buildVideoInfoList(ArrayList<DownloadItem> list) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(7801, this, list)) != null) {
            return (ArrayList) invokeL.objValue;
        }
        ArrayList<VideoInfo> arrayList = new ArrayList<>();
        MediaPlayer mediaPlayer = new MediaPlayer();
        Iterator<DownloadItem> it = list.iterator();
        while (it.hasNext()) {
            DownloadItem next = it.next();
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.mId = next.mId;
            try {
                if (isVideoFile(next.mFileName)) {
                    // The media source is taken from the item's imageUrl field, not from its file
                    // name.
                    mediaPlayer.setDataSource(next.imageUrl);
                    mediaPlayer.prepare();
                    // getDuration returns milliseconds, and integer division truncates to whole
                    // seconds. For example, 95,800 ms gives 95.
                    videoInfo.durationSeconds = (mediaPlayer.getDuration() / 1000);
                    // reset returns the player to its idle state, which lets the next item call
                    // setDataSource on it.
                    mediaPlayer.reset();
                }
            } catch (IllegalArgumentException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } catch (SecurityException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } catch (IllegalStateException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            arrayList.add(videoInfo);
        }
        // The shared player is released once, after every item has been probed.
        mediaPlayer.release();
        return arrayList;
    }

    // Checks the suffix without regard to case, and null returns false. For example, "Clip.MP4" is
    // a video, while "a.mkv" is not.
    private boolean isVideoFile(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(7792, this, str);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        if (str != null) {
            String lowerCase = str.toLowerCase();
            if (lowerCase.endsWith(".mp4") || lowerCase.endsWith(".3gp")) {
                return true;
            }
        }
        return false;
    }

    void notifyDataChangedInternal() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7754, this) == null) {
            if (DEBUG) {
                Log.d("DownloadedCategorySecActivity", "notifyDownloadedDataChange");
            }
            // A null or empty list shows the empty view and hides the edit button. Otherwise the
            // list is shown and the adapter gets the current edit mode before it gets the data.
            if (this.mDataList == null || this.mDataList.size() == 0) {
                showEmptyView();
                setEditButtonVisible(false);
            } else {
                this.listView.setVisibility(View.VISIBLE);
                this.mEmptyView.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
                setEditButtonVisible(true);
                this.adapter.setSelectionMode(this.editMode);
                this.adapter.setDownloadedData(this.mDataList);
                this.adapter.notifyDataSetChanged();
            }
            // Runs in both branches, so the select-all state and delete count always follow the
            // latest data.
            updateSelectionState();
        }
    }

    protected void showEmptyView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7750, this) == null) {
            this.mEmptyView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        }
    }

    void notifyVideoTimeChangedInternal() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7755, this) == null) {
            if (DEBUG) {
                Log.d("DownloadedCategorySecActivity", "notifyVideoTimeDataChange");
            }
            // Only the video times change here, and the item list already held by the adapter is
            // left as it is.
            this.adapter.setVideoTimeData(this.videoInfos);
            this.adapter.notifyDataSetChanged();
        }
    }

    // The title is set first, and then the list content is built for mCategory.
    private void initView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7790, this) == null) {
            setupTitleBar();
            setupContentView();
        }
    }

    private void setupTitleBar() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7811, this) == null) {
            this.mTitleBar = getBdActionBar();
            if (TextUtils.isEmpty(this.categoryTitle)) {
                // Resolves the title through the index map. For example, category 8 maps to the
                // index of category 5, which is 6, so it shows category 5's title.
                this.categoryTitle = getString((int) this.categoryTitleIds[this.categoryIndexMap.get(Long.valueOf(this.mCategory)).intValue()][1]);
            }
            this.mTitleBar.setTitle(this.categoryTitle);
            int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.bookmark_actionbar_txt_width);
            int dimensionPixelOffset2 = getResources().getDimensionPixelOffset(R.dimen.bookmark_actionbar_txt_height);
            this.mTitleBar.setTxtZoneBackgroundMinimumWidth(dimensionPixelOffset);
            this.mTitleBar.setTxtZoneBackgroundMinimumHeight(dimensionPixelOffset2);
            this.mTitleBar.setLeftFirstViewVisibility(true);
            // The edit button stays hidden until notifyDataChangedInternal finds items to show.
            setEditButtonVisible(false);
        }
    }

    @Override
    protected void onActionBarBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7793, this) == null) {
            // Flushes the checked items before leaving. When the page was opened from the launcher
            // or a notification, it also starts MainActivity with the home action, so going back
            // lands there.
            flushSelectedItems();
            if (this.enterFromLauncher || this.enterFromNotification) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setAction("com.baidu.searchbox.action.HOME");
                intent.addCategory("android.intent.category.DEFAULT");
                startActivity(intent);
            }
            super.onActionBarBackPressed();
        }
    }

    void toggleEditModeInternal() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7756, this) == null) {
            // Hides the toolbar and calls enterEditMode when editMode is true. Otherwise it shows
            // the toolbar and calls exitEditMode.
            if (this.editMode) {
                setToolBarVisible(false);
                enterEditMode();
            } else {
                setToolBarVisible(true);
                exitEditMode();
            }
        }
    }

    private void updateSelectionState() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7757, this) == null) {
            // Does nothing outside edit mode. Select-all is set when the counts match: 3 selected
            // out of 3 gives true, and an empty list with nothing selected (0 equals 0) also gives
            // true.
            if (this.editMode) {
                if (this.selectedIds.size() == this.mDataList.size()) {
                    setSelectAllState(true);
                } else {
                    setSelectAllState(false);
                }
                updateDeleteCount(this.selectedIds.size());
            }
        }
    }

    private void setupContentView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7758, this) == null) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = null;
            // Category 2 inflates nothing here, so listContentRoot, mEmptyView, adapter and
            // listView are not assigned, and the content already in the layout stays.
            if (this.mCategory != 2) {
                view = layoutInflater.inflate(R.layout.downloaded_list_content, null, false);
                this.listContentRoot = (LinearLayout) view.findViewById(R.id.download_list_content_root);
                this.listContentRoot.setBackground(getResources().getDrawable(R.color.download_bg_color));
                this.mEmptyView = (CommonEmptyView) view.findViewById(R.id.empty);
                // The empty title and empty icon use the same table row as the title, found
                // through categoryIndexMap.
                this.mEmptyView.setTitle((int) this.categoryEmptyTitleIds[this.categoryIndexMap.get(Long.valueOf(this.mCategory)).intValue()][1]);
                this.mEmptyView.setIcon((int) this.categoryEmptyIconIds[this.categoryIndexMap.get(Long.valueOf(this.mCategory)).intValue()][1]);
                this.adapter = new DownloadedCategoryAdapter(this, this.mCategory);
                this.adapter.setSelectionListener(this);
                this.adapter.setActionListener(this);
                this.listView = (ListView) view.findViewById(R.id.downloaded_category_listview);
                this.listView.setBackground(getResources().getDrawable(R.color.transparent));
                this.listView.setDivider(getResources().getDrawable(R.drawable.download_item_divider));
                // The hook runs after the list view and adapter are set up but before they are
                // joined, so an override can change either one first.
                initAdapterHook();
                this.listView.setAdapter(this.adapter);
            }
            this.contentLayout = (LinearLayout) findViewById(R.id.layout_for_content);
            this.contentLayout.setBackground(getResources().getDrawable(R.color.download_bg_color));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (view != null) {
                // Clears the old content so that a rebuild in onNewIntent replaces the list
                // instead of adding a second one.
                this.contentLayout.removeAllViews();
                this.contentLayout.addView(view, layoutParams);
            }
        }
    }

    // Protected, and its own body only forwards to the interceptor, so by default it changes
    // nothing.
    protected void initAdapterHook() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(7748, this);
        }
    }

    void sendRefreshMessageInternal() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7759, this) == null) {
            // Message 7 goes to CategoryUpdateHandler on the main thread. onDeleteClicked adds its
            // id to selectedIds just before sending it.
            this.mMainThreadHandler.sendEmptyMessage(7);
        }
    }

    protected void showDeleteDialog() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7747, this) == null) {
            // The count goes into "%s" by plain text replacement, not by format, so 3 selected
            // items put "3" there. Category 6 uses its own message string.
            String replace = this.mCategory == 6 ? getString(R.string.dialog_delete_selected_novel_items).replace("%s", String.valueOf(this.selectedIds.size())) : getString(R.string.dialog_delete_selected_items).replace("%s", String.valueOf(this.selectedIds.size()));
            BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(this);
            // The positive button hands the delete to DownloadDialogClickListener. The negative
            // button has a null listener, so it only closes the dialog.
            dialogBuilder.setTitle(R.string.dialog_delete_tips).setMessage(replace).setPositiveButton(R.string.delete, new DownloadDialogClickListener(this)).setNegativeButton(BaseDialog.DialogBuilder.DEFAULT_NEGATIVE_TEXT, null).show(true);
        }
    }

    private void readIntentExtras() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7760, this) == null) {
            Intent intent = getIntent();
            // finish does not stop this method. If the intent exists but has no category extra,
            // mCategory falls back to 0.
            if (intent == null || !intent.hasExtra("category_type")) {
                finish();
            }
            if (intent != null) {
                this.mCategory = intent.getLongExtra("category_type", 0);
                this.enterFromLauncher = intent.getBooleanExtra("enter_from_launcher", false);
                this.enterFromNotification = intent.getBooleanExtra("extra_enter_from_notification_key", false);
                if (this.enterFromLauncher && this.mCategory == 6) {
                    StatisticsHelper.onEvent(this, "014601");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7795, this) == null) {
            // Unregisters the receiver and quits the worker looper before calling the base
            // onDestroy.
            unregisterStoryReceiver();
            this.updateThread.quit();
            super.onDestroy();
        }
    }

    // Collects the ids of the items whose checked flag is set and passes them to updateNewFlag
    // with 0. When no item is checked, an empty array is still passed.
    private void flushSelectedItems() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7749, this) == null) {
            ArrayList arrayList = new ArrayList();
            Iterator<DownloadItem> it = this.mDataList.iterator();
            while (it.hasNext()) {
                DownloadItem next = it.next();
                if (next.checked) {
                    arrayList.add(Long.valueOf(next.mId));
                }
            }
            long[] jArr = new long[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                jArr[i] = ((Long) arrayList.get(i)).longValue();
            }
            SearchBoxDownloadControl.getInstance(this).updateNewFlag(0, jArr);
        }
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7799, this) == null) {
            // Queues a fresh query, clears skipPauseDelete, and attaches the download observer.
            super.onResume();
            sendUpdateMessage();
            this.skipPauseDelete = false;
            SearchBoxDownloadControl control = SearchBoxDownloadControl.getInstance(getApplicationContext());
            // onPause sets the observer to null, so a new one is created on every resume.
            if (this.downloadObserver == null) {
                this.downloadObserver = new DownloadObserver(this);
            }
            control.getDownloadNotifier().getObservable().addObserver(this.downloadObserver);
            this.mNewTipsUiHandler.register();
        }
    }

    void handleEvent(Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7734, this, obj) == null) {
            // Only Intent events are forwarded, and they run on the UI thread. Any other event
            // object is ignored.
            if (obj != null && (obj instanceof Intent)) {
                runOnUiThread(new CategoryDownloadCompleteRunnable(this, obj));
            }
        }
    }

    @Override
    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7798, this) == null) {
            super.onPause();
            // Skips the flush when onBeforeOpen set the flag, which is when the pause comes from
            // opening an item.
            if (!this.skipPauseDelete) {
                flushSelectedItems();
            }
            SearchBoxDownloadControl control = SearchBoxDownloadControl.getInstance(getApplicationContext());
            if (this.downloadObserver != null) {
                // Detaches the observer and sets it to null, so no change notifications arrive
                // while the page is paused.
                control.getDownloadNotifier().getObservable().deleteObserver(this.downloadObserver);
                this.downloadObserver = null;
            }
            this.mNewTipsUiHandler.unregister();
        }
    }

    private void registerStoryReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7761, this) == null) {
            // Listens for the story progress action for the whole life of the activity and is
            // unregistered in onDestroy.
            this.storyProgressReceiver = new StoryProgressReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.baidu.searchbox.story.progress.UPDATE");
            registerReceiver(this.storyProgressReceiver, intentFilter);
        }
    }

    private void unregisterStoryReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7762, this) == null) {
            // The null check keeps unregisterReceiver from being called when registration never
            // ran, for example when onCreate skipped its setup.
            if (this.storyProgressReceiver != null) {
                unregisterReceiver(this.storyProgressReceiver);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // Without an interceptor this returns false, so the touch is not consumed and the view
        // handles it as usual.
        return (interceptable == null || (invokeLL = interceptable.invokeLL(7800, this, view, event)) == null) ? false : invokeLL.booleanValue;
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7771, this, selectionMode) == null) {
            // Enters edit mode without reading the argument and starts with an empty selection.
            this.editMode = true;
            this.selectedIds.clear();
            toggleEditModeInternal();
        }
    }

    @Override
    public void onItemSelected(DownloadItem item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7739, this, item) == null) {
            // Follows the item's own selected state. Because selectedIds is a set, adding the same
            // id twice leaves the count unchanged.
            if (item.isSelected()) {
                this.selectedIds.add(item.mId);
            } else {
                this.selectedIds.remove(item.mId);
            }
            updateSelectionState();
        }
    }

    @Override
    public void onDeleteClicked(long id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(7741, this, new Object[]{Long.valueOf(id), null}) == null) {
            this.selectedIds.add(Long.valueOf(id));
            // The clicked id is added to the selection before the main-thread refresh message is
            // sent.
            sendRefreshMessageInternal();
        }
    }

    @Override
    public void onRestartClicked(long id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(7743, this, new Object[]{Long.valueOf(id), null}) == null) {
            // Restarts the download and then queues a new query so the list shows its new state.
            SearchBoxDownloadManager.getInstance(this).restartDownload(id);
            sendUpdateMessage();
        }
    }

    @Override
    public void onNewMarkCleared(long id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(7745, this, new Object[]{Long.valueOf(id), null}) == null) {
            // Clears the flag for this one item right away, without waiting for the flush in
            // onPause.
            SearchBoxDownloadControl.getInstance(this).updateNewFlag(0, new long[]{id});
        }
    }

    @Override
    public void onBeforeOpen() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7763, this) == null) {
            // Opening an item pauses this activity, and the flag keeps that pause from flushing
            // the checked items.
            this.skipPauseDelete = true;
        }
    }

    @Override
    protected void onEditViewHidden(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7765, this, v) == null) {
            super.onEditViewHidden(v);
            // The delete dialog appears only when at least one item is selected.
            if (!this.selectedIds.isEmpty()) {
                showDeleteDialog();
            }
        }
    }

    @Override
    protected void onSelectAllChanged(boolean checked) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7742, this, checked) == null) {
            super.onSelectAllChanged(checked);
            // Clearing the set first when unchecked, and adding every id when checked, leaves the
            // set matching the flags. For example, checking all of 4 items gives a set of size 4,
            // and select-all becomes true.
            if (!checked) {
                this.selectedIds.clear();
            }
            Iterator<DownloadItem> it = this.mDataList.iterator();
            while (it.hasNext()) {
                DownloadItem next = it.next();
                next.setSelected(checked);
                if (checked) {
                    this.selectedIds.add(next.mId);
                }
            }
            updateSelectionState();
            this.adapter.setSelectionMode(this.editMode);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onEditModeChanged2(boolean isEdit) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7744, this, isEdit) == null) {
            super.onEditModeChanged2(isEdit);
            // Entering edit mode keeps the current selection and redraws the rows with checkboxes.
            if (isEdit) {
                this.editMode = true;
                toggleEditModeInternal();
                this.adapter.setSelectionMode(this.editMode);
                this.adapter.notifyDataSetChanged();
                updateSelectionState();
                return;
            }
            // Leaving edit mode clears both the id set and every item's flag, so the next entry
            // starts with nothing selected.
            this.editMode = false;
            toggleEditModeInternal();
            this.selectedIds.clear();
            Iterator<DownloadItem> it = this.mDataList.iterator();
            while (it.hasNext()) {
                it.next().setSelected(false);
            }
            updateSelectionState();
            this.adapter.setSelectionMode(this.editMode);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getToolBarStyle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Without an interceptor the toolbar style is 3.
        return (interceptable == null || (invokeV = interceptable.invokeV(7785, this)) == null) ? 3 : invokeV.intValue;
    }

    @Override
    protected int getToolBarMenuStyle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Without an interceptor the toolbar menu style is 0.
        return (interceptable == null || (invokeV = interceptable.invokeV(7784, this)) == null) ? 0 : invokeV.intValue;
    }

    private void setStatisticSource() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7764, this) == null) {
            String source = "DownloadUnkownCategory";
            // Maps category ids 0–6 to their own labels. Any other id, 8 included, keeps the
            // default label. This runs only from onCreate, so onNewIntent does not change it.
            switch ((int) this.mCategory) {
                case 0:
                    source = "DownloadVideoActivity";
                    break;
                case 1:
                    source = "DownloadMusicActivity";
                    break;
                case 2:
                    source = "DownloadImageActivity";
                    break;
                case 3:
                    source = "DownloadAppActivity";
                    break;
                case 4:
                    source = "DownloadDocActivity";
                    break;
                case 5:
                    source = "DownloadOthersActivity";
                    break;
                case 6:
                    source = "DownloadNovelActivity";
                    break;
                default:
                    break;
            }
            if (this.mToolBar != null) {
                this.mToolBar.setStatisticSource(source);
            }
        }
    }

    private void setToolBarVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7746, this, visible) == null) {
            if (this.mToolBar != null) {
                // The values 0 and 8 are View.VISIBLE and View.GONE.
                this.mToolBar.setVisibility(visible ? 0 : 8);
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7797, this, isNightMode) == null) {
            super.onNightModeChanged(isNightMode);
            // Background drawables are loaded again so they pick up the new mode. The null checks
            // cover category 2, which never assigns listContentRoot or listView.
            if (this.listContentRoot != null) {
                this.listContentRoot.setBackground(getResources().getDrawable(R.color.download_bg_color));
            }
            if (this.contentLayout != null) {
                this.contentLayout.setBackground(getResources().getDrawable(R.color.download_bg_color));
            }
            if (this.listView != null) {
                // invalidateViews redraws the visible rows, and the divider drawable is loaded
                // again for the new mode.
                this.listView.invalidateViews();
                this.listView.setDivider(getResources().getDrawable(R.drawable.download_item_divider));
            }
            setPageResources();
        }
    }
}
