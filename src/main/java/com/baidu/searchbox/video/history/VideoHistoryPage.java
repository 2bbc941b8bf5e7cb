/*
 * Builds and drives a list screen of video play history with an edit mode for picking and deleting
 * rows. createView inflates the layout, hooks the adapter to an empty list and starts a background
 * load. loadData copies history from the manager into dataList and then into the adapter's own
 * copy, and tells the activity whether any history exists. Selection lives in isEditMode,
 * isAllSelected and selectedIds; getView reads them on each bind, and selectAll, clearSelection
 * and deleteSelected change them before refreshing the adapter. setActivity must run before
 * loading, binding or selecting, since each of those paths calls the activity.
 */
package com.baidu.searchbox.video.history;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.VideoPlayHistoryActivity;
import com.baidu.searchbox.common.executor.TaskExecutor;

import java.util.ArrayList;

public class VideoHistoryPage {
    /**
     * True only when AppContextHolder.GLOBAL_DEBUG is true; the leading true does not change the
     * result.
     */
    public static final boolean DEBUG = true & AppContextHolder.GLOBAL_DEBUG;
    public ListView listView;
    public VideoPlayHistoryActivity activity;
    public HistoryAdapter adapter;
    public FrameLayout emptyView;
    public Context mContext;
    public Handler mHandler;
    public boolean isAllSelected;
    /**
     * The page's list, refilled by loadData; the adapter keeps a separate copy, so changes here
     * reach the list view only through adapter.setData.
     */
    public ArrayList<VideoPlayHistoryItem> dataList;
    public VideoPlayHistoryItemView.ItemSelectListener selectListener;
    /**
     * Ids from getId of the checked rows; created in createView, so it is null before then, which
     * getSelectedCount and clearSelection allow for.
     */
    public ArrayList<String> selectedIds;
    public boolean isEditMode;

    // Static accessors used by the helper runnables and the selection listener.
    public static Handler getHandler(VideoHistoryPage page) {
        return page.mHandler;
    }

    public static VideoPlayHistoryItemView.ItemSelectListener setSelectListener(VideoHistoryPage page,
            VideoPlayHistoryItemView.ItemSelectListener listener) {
        page.selectListener = listener;
        return listener;
    }

    /**
     * Lets the helper runnables reach the private loadData.
     */
    public static void reloadData(VideoHistoryPage page) {
        page.loadData();
    }

    public static Context getContext(VideoHistoryPage page) {
        return page.mContext;
    }

    public static ArrayList getDataList(VideoHistoryPage page) {
        return page.dataList;
    }

    public static HistoryAdapter getAdapter(VideoHistoryPage page) {
        return page.adapter;
    }

    public static VideoPlayHistoryActivity getActivity(VideoHistoryPage page) {
        return page.activity;
    }

    public static VideoPlayHistoryItemView.ItemSelectListener getSelectListener(VideoHistoryPage page) {
        return page.selectListener;
    }

    public static ArrayList getSelectedIds(VideoHistoryPage page) {
        return page.selectedIds;
    }

    public static boolean isEditModeOf(VideoHistoryPage page) {
        return page.isEditMode;
    }

    public static boolean isAllSelectedOf(VideoHistoryPage page) {
        return page.isAllSelected;
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.webapp_video_play_history, null);
        mContext = inflater.getContext();

        // Bound to the main looper, so work posted from the background runnables runs on the UI
        // thread where the list and adapter are touched.
        mHandler = new Handler(mContext.getMainLooper());

        listView = (ListView)view.findViewById(R.id.video_history_listview);
        adapter = new HistoryAdapter();
        dataList = new ArrayList<VideoPlayHistoryItem>();
        adapter.setData(dataList);
        listView.setAdapter(adapter);

        emptyView = (FrameLayout)view.findViewById(R.id.empty);
        listView.setEmptyView(emptyView);
        isEditMode =false;
        isAllSelected =false;
        selectedIds=new ArrayList<String>();
        // This starts after mHandler and dataList are assigned above. The task posts a reload
        // only if mHandler is already set when it runs.
        initData();


        return view;
    }

    public void initData(){
        // Runs InitDataRunnable on the shared executor under a named thread rather than on the
        // caller's thread.
        TaskExecutor.execute(new InitDataRunnable(this),
                "video_play_history_init_thread");
    }

    private void loadData() {
        // Replaces dataList's contents, then pushes a copy into the adapter; setData already
        // notifies, so the next notify call repeats the refresh.
        ArrayList<VideoPlayHistoryItem> newlist = VideoPlayHistoryManager.getInstance(mContext).getDistinctHistory(false);
        dataList.clear();
        dataList.addAll(newlist);
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
        // Reports history as present when at least one item was loaded, absent for an empty
        // result.
        if(dataList.size()>0){
           activity.setHasHistory(true);
        } else {
            activity.setHasHistory(false);
        }

    }

    public void updateUI() {
        TaskExecutor.execute(new UpdateUiRunnable(this),"video_history_update_ui");
    }


    public void setActivity(VideoPlayHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves edit mode and empties the selection; the refresh then binds every visible row
     * unchecked.
     */
    public void clearSelection() {
        isEditMode = false;
        isAllSelected=false;
        if(selectedIds!=null){
        selectedIds.clear();
        }
        adapter.notifyDataSetChanged();

    }

    public void enterEditMode() {
        isEditMode=true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Gives 0 when createView has not yet made the list.
     */
    public int getSelectedCount() {
        return selectedIds!=null ?selectedIds.size():0;
    }

    /**
     * With true, every row id in the adapter's copy is recorded: three rows with ids a, b, c give
     * selectedIds [a, b, c] and the activity is told 3. With false the list is emptied and the
     * activity is told 0.
     */
    public void selectAll(boolean isAllSelected) {
        if (isAllSelected) {
            this.isAllSelected=true;
            selectedIds.clear();
            ArrayList<VideoPlayHistoryItem> itemsList = adapter.getData();
            for (VideoPlayHistoryItem item : itemsList) {
                selectedIds.add(item.getId());
            }

        } else {
            this.isAllSelected=false;
            selectedIds.clear();
        }
        activity.updateSelectedCount(selectedIds.size());
        adapter.notifyDataSetChanged();
    }

    public void deleteSelected() {
        if (selectedIds != null) {
            ArrayList<VideoPlayHistoryItem> itemsList = new ArrayList<VideoPlayHistoryItem>();
            // For each selected id the record is deleted by id, then the first adapter row with
            // that id is found, collected, and also deleted by its vid; break stops at that first
            // match.
            for (String id : selectedIds) {
                VideoPlayHistoryDBControl.getInstance(mContext).deleteHistory(id);
                for (VideoPlayHistoryItem item : adapter.getData()) {
                    if (TextUtils.equals(item.getId(),id)) {
                        itemsList.add(item);
                        VideoPlayHistoryDBControl.getInstance(mContext).deleteByVid(item.getVid());
                        break;
                    }
                }
            }
            // Rows are removed in one step after the loops, so the adapter list is not changed
            // while it is being iterated. Only the adapter's copy changes here; dataList keeps
            // these items until the next loadData.
            adapter.getData().removeAll(itemsList);
        }
        // When everything was selected, the whole store and the adapter list are also emptied,
        // covering rows no id matched.
        if (isAllSelected) {
            VideoPlayHistoryDBControl.getInstance(mContext).clearAll();
            selectedIds.clear();
            adapter.getData().clear();
        }
        isEditMode = false;
        adapter.notifyDataSetChanged();
    }

    public class HistoryAdapter extends BaseAdapter {

        // Owning page, read by the selection listener.
        public final VideoHistoryPage page = VideoHistoryPage.this;

        public ArrayList<VideoPlayHistoryItem> mDataList = new ArrayList<VideoPlayHistoryItem>();

        /**
         * Copies the given list, so later edits to the argument do not reach the adapter; null
         * empties the copy without a refresh.
         */
        public void setData(ArrayList<VideoPlayHistoryItem> dataList) {
            if (dataList != null) {
                mDataList.clear();
                mDataList.addAll(dataList);
                notifyDataSetChanged();
            }else {
                mDataList.clear();
            }
        }

        public ArrayList<VideoPlayHistoryItem> getData() {
            return mDataList;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // New row views are made only when no recycled view is passed in; every row shares one
            // listener, created on the first new view and kept on the page.
            if (itemView == null) {
                itemView = new VideoPlayHistoryItemView(mContext);
                if (selectListener == null) {
                    selectListener = new HistorySelectListener(this) ;
                }
                ((VideoPlayHistoryItemView) itemView).setSelectListener(selectListener);
                itemView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        activity.getResources().getDimensionPixelSize(
                                R.dimen.video_play_history_item_height)
                ));
            }

            VideoPlayHistoryItemView newlistItem = (VideoPlayHistoryItemView) itemView;
            // Data, edit mode and checked state are set on every bind, since a recycled view still
            // shows the last row it held.
            newlistItem.bindData(mDataList.get(position));
            newlistItem.setEditMode(isEditMode);
            // The checked state comes from isAllSelected or from selectedIds when a row is
            // rebound.
            if (isAllSelected || selectedIds.contains(mDataList.get(position).getId())) {
                newlistItem.setChecked(true);
            } else {
                newlistItem.setChecked(false);
            }
            return newlistItem;
        }
        }


}
