/*
 * Records reading progress that arrives by broadcast. onReceive checks the extras, limits progress
 * to 0..100 and passes a snapshot runnable to TaskExecutor. The runnable parses the book id and
 * writes to the download database. Type 0 goes straight to an online-book update followed by an
 * in-package refresh broadcast. Other types first look up the download row, and its booktype
 * column chooses an online or a local update. Both methods first offer the call to the static $ic
 * interceptor.
 */
package com.baidu.searchbox.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.titan.runtime.Interceptable;

public class UpdateStoryProgressReceiver extends BroadcastReceiver {
    public static Interceptable $ic;
    /**
     * Controls whether parse and cursor failures print stack traces.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(48578, this, context, intent) == null) {
            // Both the guard and the null check must pass before any extra is read.
            if (!ActivityGuard.isInvalidIntent(intent) && intent != null) {
                String bookID = intent.getStringExtra("book_info_id");
                int bookType = intent.getIntExtra("book_info_type", -1);
                String position = intent.getStringExtra("book_info_read_position");
                float progress = intent.getFloatExtra("book_info_read_progress", -1.0f);
                String currentChapter = intent.getStringExtra("book_info_current_chapter");
                int currentChapterType = intent.getIntExtra("book_info_current_chapter_type", 0);
                // The -1 defaults make a missing type or progress fail this check. The current
                // chapter is optional and may be null.
                if (!TextUtils.isEmpty(bookID) && bookType >= 0 && !TextUtils.isEmpty(position) && progress >= 0.0f) {
                    // After the check above, only values over 100 change here; 120 becomes 0, not
                    // 100.
                    float progress2 = (progress < 0.0f || progress > 100.0f) ? 0.0f : progress;
                    // The application context is passed because a receiver's own context should
                    // not be kept beyond onReceive.
                    TaskExecutor.execute(new UpdateProgressRunnable(context.getApplicationContext(), bookID, bookType, position, progress2, currentChapter, currentChapterType), "UpdateStoryProgressRunnable");
                }
            }
        }
    }

    /**
     * Holds a copy of the broadcast's values so the database work runs apart from onReceive.
     */
    private static class UpdateProgressRunnable implements Runnable {
        public static Interceptable $ic;
        public Context mContext;
        public String mId;
        public int mType;
        public String readPosition;
        public float progress;
        public String currentChapter;
        public int mCurrentChapterType;

        public UpdateProgressRunnable(Context context, String bookID, int type, String position, float progress2, String chapter, int currentChapterType) {
            this.mContext = context;
            this.mId = bookID;
            this.mType = type;
            this.readPosition = position;
            this.progress = progress2;
            this.currentChapter = chapter;
            this.mCurrentChapterType = currentChapterType;
        }

        @Override
        public void run() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(48575, this) == null) {
                // Stays -1 when the id is not numeric; "abc" or "-3" leaves id negative, so
                // nothing is written.
                long id = -1L;
                if (this.mType == 0) {
                    try {
                        id = Long.valueOf(this.mId);
                    } catch (NumberFormatException e2) {
                        if (UpdateStoryProgressReceiver.DEBUG) {
                            e2.printStackTrace();
                        }
                    }
                    if (id >= 0) {
                        // Progress is stored as its float string; 42.5f is written as "42.5".
                        SearchBoxDownloadControl.getInstance(this.mContext).updateOnlineBookProgress(String.valueOf(this.progress), this.readPosition, this.currentChapter, id, this.mCurrentChapterType);
                        Intent intent = new Intent("com.baidu.searchbox.story.progress.UPDATE");
                        intent.putExtra("category_key", 6);
                        // Limits delivery of the refresh broadcast to receivers in this app's own
                        // package.
                        intent.setPackage(this.mContext.getPackageName());
                        this.mContext.sendBroadcast(intent);
                    }
                } else {
                    try {
                        id = Long.valueOf(this.mId);
                    } catch (NumberFormatException e3) {
                        if (UpdateStoryProgressReceiver.DEBUG) {
                            e3.printStackTrace();
                        }
                    }
                    if (id >= 0) {
                        Cursor cursor = null;
                        try {
                            // For non-zero types, the stored row decides how to update, not the
                            // broadcast type.
                            cursor = SearchBoxDownloadControl.getInstance(this.mContext).queryDownloadById(id);
                            if (cursor == null || !cursor.moveToFirst()) {
                                if (cursor != null) {
                                    try {
                                        cursor.close();
                                    } catch (Exception e4) {
                                        if (UpdateStoryProgressReceiver.DEBUG) {
                                            e4.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                // A booktype of 1 takes the online update, which also records the
                                // chapter type. Any other value takes the local update, which does
                                // not. If the column is missing, nothing is written.
                                int index = cursor.getColumnIndex(SearchBoxDownloadControl.SearchBoxDownloadTable.booktype.name());
                                if (index >= 0) {
                                    if (cursor.getInt(index) == 1) {
                                        SearchBoxDownloadControl.getInstance(this.mContext).updateOnlineBookProgress(String.valueOf(this.progress), this.readPosition, this.currentChapter, id, this.mCurrentChapterType);
                                    } else {
                                        SearchBoxDownloadControl.getInstance(this.mContext).updateLocalBookProgress(String.valueOf(this.progress), this.readPosition, this.currentChapter, id);
                                    }
                                }
                                // The cursor is closed on every path: no row, success, an
                                // Exception (logged) and any other Throwable (rethrown).
                                if (cursor != null) {
                                    try {
                                        cursor.close();
                                    } catch (Exception e5) {
                                        if (UpdateStoryProgressReceiver.DEBUG) {
                                            e5.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e6) {
                            if (UpdateStoryProgressReceiver.DEBUG) {
                                e6.printStackTrace();
                            }
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Exception e7) {
                                    if (UpdateStoryProgressReceiver.DEBUG) {
                                        e7.printStackTrace();
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Exception e8) {
                                    if (UpdateStoryProgressReceiver.DEBUG) {
                                        e8.printStackTrace();
                                    }
                                }
                            }
                            // Rethrown after closing, so errors that are not Exceptions still
                            // reach the executor.
                            throw th;
                        }
                    }
                }
            }
        }
    }
}
