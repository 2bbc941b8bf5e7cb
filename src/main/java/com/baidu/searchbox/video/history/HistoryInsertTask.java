/*
 * A Runnable, scheduled from VideoOldHistoryDataListener.executeCommand, that turns each
 * JSONObject in dataList into a history item holding only a title and a vid. Each item goes to
 * VideoPlayHistoryDBControl.insertHistory, one call per entry, in list order.
 */
package com.baidu.searchbox.video.history;

import android.content.Context;

import com.baidu.android.common.logging.Log;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryInsertTask implements Runnable {
    public static Interceptable $ic;
    public final VideoOldHistoryDataListener listener;
    public final ArrayList dataList;
    public final Context context;

    public HistoryInsertTask(VideoOldHistoryDataListener listener, ArrayList dataList, Context context) {
        this.listener = listener;
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // A non-null result from $ic skips the whole import.
        if (interceptable != null && interceptable.invokeV(12178, this) != null) {
            return;
        }
        // dataList must be non-null, and each element must be a JSONObject or the cast throws.
        Iterator it = dataList.iterator();
        while (it.hasNext()) {
            JSONObject dataObject = (JSONObject) it.next();
            try {
                // getString throws JSONException when title or vid is missing or null. The catch
                // below then skips only that entry, and the loop goes on to the next one.
                String title = dataObject.getString("title");
                String vid = dataObject.getString("vid");
                VideoPlayHistoryItem historyItem = new VideoPlayHistoryItem();
                historyItem.setVid(vid);
                historyItem.setTitle(title);
                if (VideoOldHistoryDataListener.DEBUG) {
                    Log.d("VideoOldHistoryDataListener", "execute" + " title : " + title + " vid : " + vid);
                }
                // The DB control is looked up for each entry from the task's context.
                VideoPlayHistoryDBControl.getInstance(context).insertHistory(historyItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
