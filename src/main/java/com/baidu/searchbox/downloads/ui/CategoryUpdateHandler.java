/*
 * Applies results to DownloadedCategorySecActivity's lists on the thread of the looper it was
 * created on, chosen by msg.what. Case 5 installs a freshly queried item list, case 6 rebuilds
 * videoInfos to run parallel to mDataList, case 4 updates one item's playback position, case 7
 * deletes the selected items and case 8 only refreshes the view. The codes it posts to
 * activity.updateHandler, 2 after a mode-0 list load and 3 with the deleted items, are the codes
 * CategoryWorkerHandler handles. Case 4 relies on case 6 having kept videoInfos index-aligned with
 * mDataList.
 */
package com.baidu.searchbox.downloads.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;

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
                    DownloadItem item = activity.mDataList.get(i);
                    if (("file://" + item.imageUrl).equals(data)) {
                        if (activity.videoInfos.get(i).mId == item.mId) {
                            activity.videoInfos.get(i).lastPosition = time;
                            activity.notifyVideoTimeChangedInternal();
                        }
                        return;
                    }
                }
                return;
            case 5:
                int mode = msg.arg1;
                ArrayList<DownloadItem> dataSrc = (ArrayList) msg.obj;
                ArrayList<DownloadItem> newData = dataSrc;
                Iterator iterator = dataSrc.iterator();
                while (iterator.hasNext()) {
                    DownloadItem item = (DownloadItem) iterator.next();
                    // Items whose ids are still in selectedIds are marked selected again, so a
                    // reload keeps the user's selection; all other items are left as they came.
                    if (activity.selectedIds.contains(item.mId)) {
                        item.setSelected(true);
                    }
                }
                activity.mDataList = newData;
                activity.notifyDataChangedInternal();
                if (mode == 0) {
                    Message mm = activity.updateHandler.obtainMessage();
                    mm.what = 2;
                    mm.arg1 = mode;
                    // A shallow copy is sent, so later removals from mDataList, as in case 7, do
                    // not change the list the video info is built from.
                    mm.obj = dataSrc.clone();
                    activity.updateHandler.sendMessage(mm);
                    return;
                }
                return;
            case 6:
                ArrayList dataSrcVideo = (ArrayList) msg.obj;
                activity.videoInfos.clear();
                Iterator itemIterator = activity.mDataList.iterator();
                while (itemIterator.hasNext()) {
                    DownloadItem item2 = (DownloadItem) itemIterator.next();
                    // Each item gets a VideoInfo carrying its id even when obj has no match, which
                    // keeps videoInfos the same length and order as mDataList.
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
                    activity.videoInfos.add(info);
                }
                activity.notifyVideoTimeChangedInternal();
                return;
            case 7:
                DownloadedCategorySecActivity.VideoInfo v;
                DownloadItem item3;
                // Iterating over an array snapshot lets the loop remove from mDataList without the
                // ConcurrentModificationException that a direct iterator would throw.
                DownloadItem[] items = new DownloadItem[activity.mDataList.size()];
                activity.mDataList.toArray(items);
                ArrayList<DownloadItem> newList = new ArrayList();
                DownloadItem[] itemArray = items;
                int length = itemArray.length;
                for (int itemIndex = 0; itemIndex < length; itemIndex++) {
                    item3 = itemArray[itemIndex];
                    if (activity.selectedIds.contains(item3.mId)) {
                        newList.add(item3);
                        activity.mDataList.remove(item3);
                    }
                }
                // All removed items go out together as what 3 in a single message; videoInfos is
                // then pruned the same way, through an array snapshot.
                Message msgTrash = activity.updateHandler.obtainMessage(3, newList);
                activity.updateHandler.sendMessage(msgTrash);
                DownloadedCategorySecActivity.VideoInfo[] infoArray = new DownloadedCategorySecActivity.VideoInfo[activity.videoInfos.size()];
                activity.videoInfos.toArray(infoArray);
                length = infoArray.length;
                for (int infoIndex = 0; infoIndex < length; infoIndex++) {
                    v = infoArray[infoIndex];
                    if (activity.selectedIds.contains(v.mId)) {
                        activity.videoInfos.remove(v);
                    }
                }
                activity.editMode = false;
                activity.selectedIds.clear();
                activity.toggleEditModeInternal();
                activity.notifyDataChangedInternal();
                activity.notifyVideoTimeChangedInternal();
                return;
            case 8:
                activity.notifyDataChangedInternal();
                return;
            default:
        }
    }
}
