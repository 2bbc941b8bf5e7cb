/*
 * Reads a book from the launching intent and asks the user, in a confirmation dialog with OK and
 * Cancel buttons, whether to follow it; with no intent or no book the activity finishes at once.
 * The dialog's listeners and runnables live elsewhere in the package and reach the private
 * delayed-finish and broadcast methods only through the two static accessors. The result leaves as
 * an in-app broadcast carrying the book, the two flags and a timestamp. Open and close transitions
 * are given zero animations.
 */
package com.baidu.searchbox.story;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.CommonDialog;
import com.baidu.android.readersdk.BookInfo;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;

public class NovelAddToShelfDialogActivity extends BaseActivity {
    /**
     * Created when the activity is constructed, so it posts to that thread's looper;
     * postDelayedFinish queues the exit runnable on it.
     */
    public Handler mHandler = new Handler();

    // Accessors used by the dialog listeners and runnables of this package.
    public static void callPostDelayedFinish(NovelAddToShelfDialogActivity activity) {
        activity.postDelayedFinish();
    }

    public static void callSendFollowUpdateBroadcast(NovelAddToShelfDialogActivity activity, BookInfo bookInfo,
            boolean isAddBookshelf, boolean isRead) {
        activity.sendFollowUpdateBroadcast(bookInfo, isAddBookshelf, isRead);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean isAddBookshelf;
        if (intent != null) {
            BookInfo bookInfo = (BookInfo) intent.getSerializableExtra("bookinfo");
            // Defaults to false when the extra is absent; the same value goes to both button
            // listeners.
            isAddBookshelf = intent.getBooleanExtra("is_book_inited", false);
            if (bookInfo != null) {
                // The dialog gets a NovelBookInfo built from the plain BookInfo and then filled
                // from its extra-info JSON, not the raw extra.
                NovelBookInfo eInfo = new NovelBookInfo(bookInfo);
                eInfo.fromJson(bookInfo.getExtraInfo());
                Dialog dialog = createFollowDialog(eInfo, isAddBookshelf);
                dialog.show();
            } else {
                finish();
            }
        } else {
            finish();
        }
        // Zero animation ids for the activity's own entry, matching the zero exit transition in
        // finish.
        setPendingTransition(0, 0, 0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing activity leaves without an exit animation.
        overridePendingTransition(0, 0);
    }

    private Dialog createFollowDialog(BookInfo bookInfo, boolean isAddBookshelf) {
        String msg = getString(R.string.reader_follow_book_msg);
        Dialog dialog = new CommonDialog.DialogBuilder(this)
                        .setTitle(R.string.reader_follow_book_title)
                        .setMessage(msg)
                        .setPositiveButton(R.string.ok, new AddToShelfClickListener(this, bookInfo, isAddBookshelf))
                        .setNegativeButton(R.string.cancel, new ClickListener(this, bookInfo, isAddBookshelf))
                        .setOnDismissListener(new DismissListener(this))
                        .create();
        // The message view is looked up by id inside the built dialog's window to center its text.
        // If the view is not found, the dialog is still returned with its default alignment.
        ViewGroup contentView = (ViewGroup) dialog.getWindow().getDecorView();
        if (contentView != null) {
            TextView textView = (TextView) contentView.findViewById(R.id.dialog_message);
            if (textView != null) {
                textView.setGravity(Gravity.CENTER);
            }
        }
        return dialog;
    }

    private void postDelayedFinish() {
        // The exit runnable runs 250 ms after this call rather than at once.
        this.mHandler.postDelayed(new ExitReaderRunnable(this), 250);
    }

    private void sendFollowUpdateBroadcast(BookInfo bookInfo, boolean isAddBookshelf, boolean isRead) {
        Intent intent = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        intent.putExtra("key_novel_info", bookInfo);
        intent.putExtra("key_novel_add_bookshelf", isAddBookshelf);
        intent.putExtra("key_novel_read", isRead);
        intent.putExtra("key_timestamp", System.currentTimeMillis());
        // Restricting the broadcast to this app's package means only this app's receivers get the
        // follow update.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
