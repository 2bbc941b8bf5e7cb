/*
 * Handles novel broadcast intents. It forwards each intent to DiscoveryNovelDetailActivity when
 * that activity owns the receiver, drops repeats of a nonzero key_timestamp, and adds a home
 * shortcut when the intent asks to add the book to the shelf. It then runs NovelCardAddTask on the
 * followbook executor with the book info, that flag and the parsed id. Seen timestamps live in a
 * static synchronized list shared by every receiver instance and are pruned after two minutes
 * whenever a new one is added.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.shortcut.CloudShortcutSpUtil;
import com.baidu.searchbox.story.NovelBookInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NovelCardReceiver extends BroadcastReceiver {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG
            & true;

    /**
     * Shared across instances, so a broadcast seen by two receivers is processed past the
     * duplicate check only by the first.
     */
    public static List<Long> timestamps = Collections
            .synchronizedList(new ArrayList<Long>());

    public Context mContext;

    public NovelCardReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final long timestamp = intent.getLongExtra("key_timestamp", 0);
        // Runs before the duplicate check, so the activity sees every delivery, repeats included.
        if (mContext instanceof DiscoveryNovelDetailActivity) {
            DiscoveryNovelDetailActivity discoveryNovelDetailActivity = (DiscoveryNovelDetailActivity) mContext;
            discoveryNovelDetailActivity.updateReadInfo(intent);
        }
        //同一timestamp只处理一次
        if (timestamp != 0 && timestamps.contains(timestamp)) {
            return;
        }
        // A timestamp of 0 (extra missing) is never recorded, so such broadcasts are never treated
        // as duplicates.
        if (timestamp != 0) {
            timestamps.add(timestamp);
            removeExpiredTimestamps();
        }
        if (DEBUG) {
            Log.d("NovelCardReceiver", "receiver timestamp: " + timestamp);
        }
        final NovelBookInfo bookInfo = (NovelBookInfo) intent.getSerializableExtra("key_novel_info");
        final boolean addBookShelf = intent.getBooleanExtra("key_novel_add_bookshelf", false);

        if (addBookShelf) {
            addNovelShortcut(context);
        }
        // Books of type 4 keep id -1; any other id that does not parse as a long ends the handling
        // without starting the task.
        long id = -1;
        try {
            //类型为4的书籍不解析id
            if (bookInfo.getType() != 4) {
                id = Long.parseLong(bookInfo.getId());
            }
        } catch (NumberFormatException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return;
        }

        //在后台任务中执行
        final long tmpId = id;
        TaskExecutor.execute(new NovelCardAddTask(this, addBookShelf, bookInfo, tmpId), "followbook");
    }

    public static void addNovelShortcut(Context context) {
        // Creates the shortcut only when the OEM config allows it.
        if (OemConfig.getInstance(context).isCreateNovelShortcut() ) {
            CloudShortcutSpUtil.parseDeskIconProtocol(context, CloudShortcutSpUtil.ShortCutType.NOVEL, CloudShortcutSpUtil.ShortCutStrategy.FUNCTION_USE);
        }
    }

    private void removeExpiredTimestamps() {
        long curtime = System.currentTimeMillis();
        // Removing at index i shifts later entries down, hence the i-- so the next entry is not
        // skipped. For example, an entry 150,000 ms old gives a difference of 150,000, which is at
        // least 120,000, so it is dropped. Math.abs also drops entries more than two minutes in
        // the future.
        for (int i = 0; i < timestamps.size(); i++) {
            long timestamp = timestamps.get(i);
            long diff = Math.abs((curtime - timestamp));
            //超过2分钟时，删除该timestamp
            if (diff >= (2 * 60 * 1000)) {
                timestamps.remove(Long.valueOf(timestamp));
                i--;
            }
        }
    }

    // Accessors used by the listeners and runnables of this package.
    public static Context getContext(NovelCardReceiver owner) {
        return owner.mContext;
    }
}
