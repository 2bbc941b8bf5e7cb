package com.baidu.searchbox.downloads.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runs on the looper of the thread that created it. Handles codes 4–8, while CategoryWorkerHandler
 * handles 1–3.
 */
public class CategoryUpdateHandler extends Handler {
    public final DownloadedCategorySecActivity activity;

    public CategoryUpdateHandler(DownloadedCategorySecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                int time = msg.arg1;
                String data = (String) msg.obj;
                int size = activity.mDataList.size();
                for (int i = 0; i < size; i++) {
                    DownloadItem item = (DownloadItem) activity.mDataList.get(i);
                    if (("file://" + item.filePath).equals(data)) {
                        // Relies on videoInfos being index-aligned with mDataList, as code 6
                        // builds it. The position is stored only when the ids at that index agree.
                        if (((DownloadedCategorySecActivity.VideoInfo) DownloadedCategorySecActivity.getVideoInfos(activity).get(i)).mId == item.mId) {
                            ((DownloadedCategorySecActivity.VideoInfo) DownloadedCategorySecActivity.getVideoInfos(activity).get(i)).lastPosition = time;
                            DownloadedCategorySecActivity.notifyVideoTimeChanged(activity);
                        }
                        return;
                    }
                }
                return;
            // Code 5: a freshly loaded list from the worker. Selection is reapplied by id, so
            // checked items stay checked after a reload.
            case 5:
                int mode = msg.arg1;
                ArrayList<DownloadItem> dataSrc = (ArrayList) msg.obj;
                ArrayList<DownloadItem> newData = dataSrc;
                Iterator iterator = dataSrc.iterator();
                while (iterator.hasNext()) {
                    DownloadItem item = (DownloadItem) iterator.next();
                    if (DownloadedCategorySecActivity.getSelectedIds(activity).contains(item.mId)) {
                        item.setSelected(true);
                    }
                }
                activity.mDataList = newData;
                DownloadedCategorySecActivity.notifyDataChanged(activity);
                // Mode 0 then asks the worker for video infos. It passes a shallow clone, so the
                // worker iterates a list object separate from mDataList.
                if (mode == 0) {
                    Message mm = DownloadedCategorySecActivity.getUpdateHandler(activity).obtainMessage();
                    mm.what = 2;
                    mm.arg1 = mode;
                    mm.obj = dataSrc.clone();
                    DownloadedCategorySecActivity.getUpdateHandler(activity).sendMessage(mm);
                    return;
                }
                return;
            // Code 6 rebuilds videoInfos with one entry per mDataList item, in the same order.
            // Items with no matching info get an entry holding only mId.
            case 6:
                ArrayList dataSrcVideo = (ArrayList) msg.obj;
                DownloadedCategorySecActivity.getVideoInfos(activity).clear();
                Iterator itemIterator = activity.mDataList.iterator();
                while (itemIterator.hasNext()) {
                    DownloadItem item2 = (DownloadItem) itemIterator.next();
                    DownloadedCategorySecActivity.VideoInfo info = activity.new VideoInfo();
                    info.mId = item2.mId;
                    Iterator infoIterator = dataSrcVideo.iterator();
                    while (infoIterator.hasNext()) {
                        DownloadedCategorySecActivity.VideoInfo vi = (DownloadedCategorySecActivity.VideoInfo) infoIterator.next();
                        if (item2.mId == vi.mId) {
                            info.copyFrom(vi);
                            break;
                        }
                    }
                    DownloadedCategorySecActivity.getVideoInfos(activity).add(info);
                }
                DownloadedCategorySecActivity.notifyVideoTimeChanged(activity);
                return;
            // Code 7 deletes the selected items. Both loops walk array snapshots, so removing from
            // the live lists inside them does not throw ConcurrentModificationException.
            case 7:
                DownloadedCategorySecActivity.VideoInfo v;
                DownloadItem item3;
                DownloadItem[] items = new DownloadItem[activity.mDataList.size()];
                activity.mDataList.toArray(items);
                ArrayList<DownloadItem> newList = new ArrayList();
                DownloadItem[] itemArray = items;
                int length = itemArray.length;
                for (int itemIndex = 0; itemIndex < length; itemIndex++) {
                    item3 = itemArray[itemIndex];
                    if (DownloadedCategorySecActivity.getSelectedIds(activity).contains(item3.mId)) {
                        newList.add(item3);
                        activity.mDataList.remove(item3);
                    }
                }
                // The removed items go to the worker as code 3 for deletion in the background.
                Message msgTrash = DownloadedCategorySecActivity.getUpdateHandler(activity).obtainMessage(3, newList);
                DownloadedCategorySecActivity.getUpdateHandler(activity).sendMessage(msgTrash);
                DownloadedCategorySecActivity.VideoInfo[] infoArray = new DownloadedCategorySecActivity.VideoInfo[DownloadedCategorySecActivity.getVideoInfos(activity).size()];
                DownloadedCategorySecActivity.getVideoInfos(activity).toArray(infoArray);
                length = infoArray.length;
                for (int infoIndex = 0; infoIndex < length; infoIndex++) {
                    v = infoArray[infoIndex];
                    if (DownloadedCategorySecActivity.getSelectedIds(activity).contains(v.mId)) {
                        DownloadedCategorySecActivity.getVideoInfos(activity).remove(v);
                    }
                }
                // The selection is cleared only after both removal passes, since both test
                // membership in it.
                DownloadedCategorySecActivity.setEditMode(activity, false);
                DownloadedCategorySecActivity.getSelectedIds(activity).clear();
                DownloadedCategorySecActivity.toggleEditMode(activity);
                DownloadedCategorySecActivity.notifyDataChanged(activity);
                DownloadedCategorySecActivity.notifyVideoTimeChanged(activity);
                return;
            // Code 8 only refreshes the list.
            case 8:
                DownloadedCategorySecActivity.notifyDataChanged(activity);
                return;
            default:
        }
    }
}
