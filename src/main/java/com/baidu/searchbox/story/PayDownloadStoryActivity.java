/*
 * Runs the flow for downloading a novel offline, driven by messages to PayDownloadStoryHandler.
 * onCreate takes the novel ContentValues and a message type (default 1) from the intent and sends
 * that type to the handler. The handler and the package's callbacks reach back into the activity
 * through the static accessors. requestStoryInfo checks the network, the values and the gid before
 * starting an OfflineSizeTask whose result goes to PayDownloadResponseHandler. Any check that
 * fails sends message 2 instead. showOfflineDialog then presents the total size, titled by whether
 * the download is resumable.
 */
package com.baidu.searchbox.story;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.ChoiceDialog;
import com.baidu.android.ext.widget.dialog.CommonDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.story.data.OfflineSizeInfo;
import com.baidu.searchbox.story.task.OfflineSizeTask;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;

public class PayDownloadStoryActivity extends BaseActivity {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public int dialogTotal = 0;

    /**
     * Holds a reference to this activity, so messages it handles can read and change the fields
     * below.
     */
    public Handler mMsgHandler = new PayDownloadStoryHandler(this);

    /**
     * Taken from key_last_cid; only a non-empty value is passed to the size task.
     */
    public String mLastCid;

    /**
     * Stays null until requestStoryInfo reads it from novelValues.
     */
    public Long gid;
    public Boolean existInShelf;
    public ContentValues novelValues;
    /**
     * Static, so it is shared by every instance and keeps its value after the activity finishes
     * until resetPayDialogDismissed clears it.
     */
    public static boolean sPayDialogDismissed = false;

    // Accessors used by the handler, callbacks and dialog listeners of this package.
    public static Handler getHandler(PayDownloadStoryActivity activity) {
        return activity.mMsgHandler;
    }

    public static void callShowOfflineDialog(PayDownloadStoryActivity activity, OfflineSizeInfo task) {
        activity.showOfflineDialog(task);
    }

    public static ContentValues getNovelValues(PayDownloadStoryActivity activity) {
        return activity.novelValues;
    }

    public static void callRequestStoryInfo(PayDownloadStoryActivity activity) {
        activity.requestStoryInfo();
    }

    public static Long getGid(PayDownloadStoryActivity activity) {
        return activity.gid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // May be null when the extra is missing; requestStoryInfo checks for that before use.
        novelValues = (ContentValues)
                intent.getParcelableExtra("key_novel_values");

        int msgType = intent.getIntExtra("MSG_TYPE_KEY", 1);
        mMsgHandler.sendEmptyMessage(msgType);
    }

    private void requestStoryInfo() {
        if (novelValues == null || !Utility.isNetworkConnected(PayDownloadStoryActivity.this)) {
            Message message = Message.obtain();
            message.what = 2;
            mMsgHandler.sendMessage(message);
            return;
        }

        // ContentValues returns null for a missing or non-numeric gid; null and negative values
        // (for example -1) both end in message 2 with no task started.
        gid = novelValues.getAsLong("gid");
        if (gid == null || gid < 0) {
            Message message = Message.obtain();
            message.what = 2;
            mMsgHandler.sendMessage(message);
            return;
        }

        // Null if the key is missing, since getAsBoolean does not default.
        existInShelf = novelValues.getAsBoolean("key_exist_story");
        mLastCid = novelValues.getAsString("key_last_cid");

        OfflineSizeTask sizeTask = new OfflineSizeTask(gid);
        if (!TextUtils.isEmpty(mLastCid)) {
            sizeTask.setCid(mLastCid);
        }
        sizeTask.setCallback(new PayDownloadResponseHandler(PayDownloadStoryActivity.this));

        // A false return means the task did not start, so message 2 is sent. Otherwise the size
        // result arrives later through the callback set above.
        boolean success = sizeTask.execute();
        if (!success) {
            Message message = Message.obtain();
            message.what = 2;
            mMsgHandler.sendMessage(message);
        }
    }

    private View createDialogView(final Context context, final OfflineSizeInfo task) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.novel_download_dlg, null);
        TextView messageText = (TextView) layout.findViewById(R.id.msg);
        messageText.setTextColor(getResources().getColor(R.color.novel_download_dialog_tip_color));
        TextView selectText1 = (TextView) layout.findViewById(R.id.text1);

        ArrayList<ChoiceDialog.Item> items = buildOfflineItems(task);
        // buildOfflineItems adds exactly one item, so index 0 always exists; only its text is
        // shown.
        selectText1.setText(items.get(0).getText());
        return layout;
    }

    private void showOfflineDialog(OfflineSizeInfo task) {
        // No dialog is shown once the activity is finishing, because it would have no live window
        // to attach to.
        if (!isFinishing()) {
            final Context context = getApplicationContext();
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
            CommonDialog dialog = builder
                    .setTitle(R.string.story_offline)
                    .setCancelable(true)
                    .setView(createDialogView(context, task))
                    .setOnDismissListener(new PayDialogDismissListener(this))
                    .create();
            builder.setNegativeButton(R.string.dialog_nagtive_button_text, new PayDownloadStoryDialogListener(this))
                    .setPositiveButton(R.string.dialog_positive_button_text, new PayDownloadConfirmListener(this));
            dialog.show();
        }
    }

    public static boolean isPayDialogDismissed() {
        return sPayDialogDismissed;
    }

    public static void resetPayDialogDismissed() {
        sPayDialogDismissed = false;
    }

    private ArrayList<ChoiceDialog.Item> buildOfflineItems(OfflineSizeInfo task) {
        ArrayList<ChoiceDialog.Item> items = new ArrayList<ChoiceDialog.Item>();
        // A download that is not resumable gets the pay title; a resumable one gets the plain
        // total title.
        int titleId = !task.isResumable() ?
                R.string.novel_offline_pay_total_title : R.string.novel_offline_total_title;
        // The formatted total size is the format argument of the chosen title string.
        items.add(new ChoiceDialog.Item(getString(titleId,
                Utility.generateFileSizeText(task.getTotalSize())), 100));
        // Set to the same value of 100 given to the single item.
        dialogTotal = 100;
        return items;
    }
}
