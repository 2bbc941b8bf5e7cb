/*
 * onResume calls refreshHome, which hands a PersonalHomeTask to the TaskExecutor. performHomeTask
 * does the loading on its calling thread: it gets the distinct play history and the downloaded
 * items, then posts PersonalListReplaceTask and SecondListReplaceTask to the UI thread. The two
 * lists are fields that outside code reaches through the static getters. Each TitleAdapter holds
 * its list by reference, not a copy, so any change to personalList or secondList is what the
 * adapter shows next. The click handlers index the same lists by row position.
 */
package com.baidu.searchbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.download.DownloadItem;
import com.baidu.searchbox.video.download.DownloadRecord;
import com.baidu.searchbox.video.download.DownloadSorter;
import com.baidu.searchbox.video.download.DownloadedVideoActivity;
import com.baidu.searchbox.video.history.VideoPlayHistoryItem;
import com.baidu.searchbox.video.history.VideoPlayHistoryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The video home's personal page: the videos played lately (the personal list) and the downloaded
 * videos (the second list). A played video opens again from its history; a download opens the
 * downloaded videos screen, and a long press offers to delete it.
 */
public class VideoPersonalHomeActivity extends ActionBarBaseActivity {
    /**
     * Holds VideoPlayHistoryItem entries: TitleAdapter and the click handler cast its elements to
     * that type, so any other type put here fails there.
     */
    public final List personalList = new ArrayList();
    /**
     * Holds DownloadItem entries; the long-press handler casts to DownloadItem.
     */
    public final List secondList = new ArrayList();
    public TitleAdapter personalAdapter;
    public TitleAdapter secondAdapter;

    public static List getPersonalList(VideoPersonalHomeActivity activity) {
        return activity.personalList;
    }

    public static BaseAdapter getPersonalAdapter(VideoPersonalHomeActivity activity) {
        return activity.personalAdapter;
    }

    public static List getSecondList(VideoPersonalHomeActivity activity) {
        return activity.secondList;
    }

    public static BaseAdapter getSecondAdapter(VideoPersonalHomeActivity activity) {
        return activity.secondAdapter;
    }

    /** Loads both lists on the calling (worker) thread and hands them to the UI thread. */
    public static void performHomeTask(VideoPersonalHomeActivity activity) {
        List history = VideoPlayHistoryManager.getInstance(activity).getDistinctHistory(false);
        List downloads = DownloadRecord.filterDownloaded(new DownloadSorter(activity).loadDownloadItems());
        // Both loads finish before either task is posted, and the personal list's task is posted
        // first.
        Utility.runOnUiThread(new PersonalListReplaceTask(activity, history));
        Utility.runOnUiThread(new SecondListReplaceTask(activity, downloads));
    }

    /** Reloads both lists off the UI thread. */
    public static void refreshHome(VideoPersonalHomeActivity activity) {
        // Since onResume calls this, every return to the screen reloads both lists.
        TaskExecutor.execute(new PersonalHomeTask(activity), "VideoPersonalHome");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_personal_home);
        setActionBarTitle(R.string.video_personal_home_title);
        // The adapters wrap the field lists, which start empty.
        personalAdapter = new TitleAdapter(personalList);
        secondAdapter = new TitleAdapter(secondList);
        ListView personalView = (ListView) findViewById(R.id.video_personal_list);
        personalView.setAdapter(personalAdapter);
        personalView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as the index into personalList, the same list the adapter draws
                // from, so the tapped row and the opened entry line up.
                VideoPlayHistoryManager.getInstance(VideoPersonalHomeActivity.this)
                        .openHistoryItem((VideoPlayHistoryItem) personalList.get(position));
            }
        });
        ListView secondView = (ListView) findViewById(R.id.video_personal_second_list);
        secondView.setAdapter(secondAdapter);
        secondView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every download row opens the same downloaded-videos screen; the row's position
                // is not passed on, only this screen's class name in the "from" extra.
                Intent intent = new Intent(VideoPersonalHomeActivity.this, DownloadedVideoActivity.class);
                intent.putExtra("from", VideoPersonalHomeActivity.class.getName());
                Utility.startActivitySafely(VideoPersonalHomeActivity.this, intent);
            }
        });
        secondView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is captured when the long press happens, so the dialog's delete acts on
                // this entry even if the list changes before the user confirms.
                DownloadItem item = (DownloadItem) secondList.get(position);
                new BaseDialog.DialogBuilder(VideoPersonalHomeActivity.this)
                        .setTitle(R.string.dialog_delete_tips)
                        .setPositiveButton(R.string.delete,
                                new DownloadDeleteClickListener(VideoPersonalHomeActivity.this, item))
                        .setNegativeButton(R.string.cancel, new PersonalHomeCancelListener(VideoPersonalHomeActivity.this))
                        .show();
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHome(this);
    }

    /** Shows each entry of a list by its title. */
    public static class TitleAdapter extends BaseAdapter {
        public final List items;

        public TitleAdapter(List items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are only positions, so they do not stay attached to an entry across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so a view is inflated only when none is handed back; the root of
            // simple_list_item_1 is a TextView, which is why the cast below works.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            // Anything that is not a DownloadItem is taken to be a VideoPlayHistoryItem, so an
            // element of any other type throws ClassCastException in the cast below.
            Object item = items.get(position);
            ((TextView) convertView).setText(item instanceof DownloadItem ? ((DownloadItem) item).title
                    : ((VideoPlayHistoryItem) item).getTitle());
            return convertView;
        }
    }
}
