/*
 * Takes reading-progress intents, checks them, and saves the progress on a background task.
 * onReceive reads the book id, type, read position, progress and current chapter from the extras
 * and, if they pass, gives a copy to UpdateProgressTask through TaskExecutor. The task chooses
 * storage by type. Type 0 updates an online book by numeric id and sends a broadcast within this
 * package. Type 4 updates a txt book by txt id, and any other type updates a local download row.
 * Failures to parse ids or read the database are caught and printed only in debug builds.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.data.OnlineBookInfo;

public class StoryProgressReceiver {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public void onReceive(Context context, Intent intent) {
        // The lock is held only while the extras are read and the task is queued; the database
        // work runs later, outside it.
        synchronized (this) {
            if (intent != null) {
                String id = intent.getStringExtra("book_info_id");
                // Type and progress default to -1, so a missing extra fails the check below. The
                // chapter type defaults to 0, and the chapter string may be null because it is not
                // checked.
                int type = intent.getIntExtra("book_info_type", -1);
                String readPosition = intent.getStringExtra("book_info_read_position");
                float progress = intent.getFloatExtra("book_info_read_progress", -1f);
                String currentChapter = intent.getStringExtra("book_info_current_chapter");
                int mCurrentChapterType = intent.getIntExtra("book_info_current_chapter_type", 0);

                // All four conditions must hold: id and position non-empty, type at least 0, and
                // progress at least 0. Otherwise the intent is dropped with nothing saved.
                if (!TextUtils.isEmpty(id) && type >= 0 &&
                        !TextUtils.isEmpty(readPosition) && progress >= 0) {
                    // Values above 100 are reset to 0, so a progress of 150 is stored as 0 while
                    // 42.5 passes unchanged.
                    if (progress < 0 || progress > 100) {
                        progress = 0;
                    }
                    TaskExecutor.execute(new UpdateProgressTask(context.getApplicationContext(),
                            id, type, readPosition, progress, currentChapter, mCurrentChapterType),
                            "UpdateStoryProgressRunnable");
                }
            }
        }
    }

    /**
     * Holds a copy of the checked extras taken on the receiving thread. run uses only these
     * fields, plus the shared BookReaderManager for type 4.
     */
    private class UpdateProgressTask implements Runnable {
        public Context mContext;
        public String mId;
        public int mType;
        public String readPosition;
        public float progress;
        public String currentChapter;
        public int mCurrentChapterType;

        public UpdateProgressTask(Context context, String id, int type,
                                  String readPosition, float progress, String currentChapter, int currentChapterType) {
            mContext = context;
            mId = id;
            mType = type;
            this.readPosition = readPosition;
            this.progress = progress;
            this.currentChapter = currentChapter;
            mCurrentChapterType = currentChapterType;
        }

        @Override
        public void run() {
            if (mType == 0) {
                // id stays -1 when mId is not a decimal long, for example abc, and the check below
                // then skips the update.
                long id = -1;
                try {
                    id = Long.valueOf(mId);
                } catch (NumberFormatException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
                if (id >= 0) {
                    // Progress is stored as the string form of the float, so 42.5f becomes 42.5.
                    SearchBoxDownloadControl.getInstance(mContext).updateOnlineBookProgress(String.valueOf(progress),
                            readPosition, currentChapter, id, mCurrentChapterType);
                    // After saving, listeners in this app only, chosen through setPackage, are
                    // notified with category_key 6.
                    Intent intent = new Intent("com.baidu.searchbox.story.progress.UPDATE");
                    intent.putExtra("category_key", 6);
                    intent.setPackage(mContext.getPackageName());
                    mContext.sendBroadcast(intent);
                }
            } else if (mType == 4) {
                String txtId = mId;
                // The txt id of the book open in BookReaderManager replaces the intent's id
                // whenever a book is open. The intent's id is used only when getCurrentBook
                // returns null.
                OnlineBookInfo bookInfo = BookReaderManager.getInstance().getCurrentBook();
                if (bookInfo != null) {
                    txtId = bookInfo.getTxtId();
                }
                // Progress is written only when a download record exists for that txt id;
                // otherwise nothing happens.
                if (SearchBoxDownloadManager.getInstance(AppContextHolder.getAppContext()).queryBookInfoByTxtid(txtId) != null) {
                    SearchBoxDownloadControl.getInstance(mContext)
                            .updateTxtBookProgress(String.valueOf(progress), readPosition, currentChapter, txtId);
                }
            } else {
                long id = -1;
                try {
                    id = Long.valueOf(mId);
                } catch (NumberFormatException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
                if (id >= 0) {
                    Cursor cursor = null;
                    try {
                        cursor = SearchBoxDownloadControl.getInstance(mContext).queryDownloadById(id);
                        // An empty cursor or a missing booktype column skips the update without
                        // error.
                        if (cursor != null && cursor.moveToFirst()) {
                            int index = cursor.getColumnIndex(
                                    SearchBoxDownloadControl.SearchBoxDownloadTable.booktype.name());
                            if (index >= 0) {
                                int type = cursor.getInt(index);
                                if (type == 1) {
                                    SearchBoxDownloadControl.getInstance(mContext).updateLocalBookProgress(String.valueOf(progress),
                                            readPosition, currentChapter, id);
                                } else {
                                    SearchBoxDownloadControl.getInstance(mContext).updateLocalBookProgress(String.valueOf(progress),
                                            readPosition, currentChapter, id);
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    } finally {
                        // The cursor is closed in finally, so it is released even when the query
                        // or update throws. An error from close is also printed only in debug
                        // builds.
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception e2) {
                                if (DEBUG) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
