/*
 * One row of a downloads list whose listeners are wired once in onFinishInflate and read the row's
 * fields only when tapped, so the setters must bind the row before clicks act on it. The selected
 * state lives in the downloading_checkbox_select box; each toggle flips it and reports the row's
 * id and new state to the select listener. The action text chooses pause, resume or restart from
 * the bound status and cannot-resume flag.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.ui.DownloadCheckBox;

/**
 * One row of the running-downloads list (layout downloading_list_item). The action text pauses,
 * resumes or restarts the download by its state; in edit mode a tap on the row or its checkbox
 * toggles the selection, and a long press selects the row.
 */
public class DownloadingItem extends LinearLayout {

    /**
     * Keeps the selection of the list's rows.
     */
    public interface DownloadItemSelectListener {
        void onDownloadSelectionChanged(long id, boolean checked);

        boolean isSelected(long id);

        void onTaskDeleted(long id);
    }

    /**
     * Extra info kept with a download started from an ad dialog.
     */
    public static class DownloadExtraInfo {
        public String extInfo;
    }

    private DownloadItemSelectListener mSelectListener;
    private long mDownloadId;
    private int mErrorCode;
    private int mFileType;
    private int mStatus;
    private boolean mEditState;
    private boolean mCannotResume;
    private DownloadExtraInfo mExtraInfo;

    public DownloadingItem(Context context) {
        super(context);
    }

    public DownloadingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.status_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClick();
            }
        });
        // A tap on the downloading_checkbox view flips the separate downloading_checkbox_select
        // box, the one toggleSelection and the long press read.
        findViewById(R.id.downloading_checkbox).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection();
            }
        });
        // Outside edit mode a tap on the row body does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditState) {
                    toggleSelection();
                }
            }
        });
        // Works in and out of edit mode and only ever selects: a long press on a checked row
        // leaves it checked. Returning true consumes the press, so no click follows it.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DownloadCheckBox checkBox = (DownloadCheckBox) findViewById(R.id.downloading_checkbox_select);
                if (!checkBox.isChecked()) {
                    toggleSelection();
                }
                return true;
            }
        });
    }

    private void toggleSelection() {
        DownloadCheckBox checkBox = (DownloadCheckBox) findViewById(R.id.downloading_checkbox_select);
        checkBox.setChecked(!checkBox.isChecked());
        // Without a listener the box still flips but the change is kept nowhere else.
        if (mSelectListener != null) {
            mSelectListener.onDownloadSelectionChanged(mDownloadId, checkBox.isChecked());
        }
    }

    private void onActionClick() {
        SearchBoxDownloadManager manager = SearchBoxDownloadManager.getInstance(getContext());
        // Status 1 or 2 pauses, 4 resumes, and 16 restarts when the cannot-resume flag is set,
        // otherwise resumes; any other status ignores the tap.
        switch (mStatus) {
            case 1:
            case 2:
                manager.pauseDownload(mDownloadId);
                break;
            case 4:
                manager.resumeDownload(mDownloadId);
                break;
            case 16:
                if (mCannotResume) {
                    manager.restartDownload(mDownloadId);
                } else {
                    manager.resumeDownload(mDownloadId);
                }
                break;
            default:
                break;
        }
    }

    public void setSelectListener(DownloadItemSelectListener listener) {
        mSelectListener = listener;
    }

    public void setDownloadId(long id) {
        mDownloadId = id;
    }

    public void setErrorMsg(int errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * Clears what the previous binding of this recycled row set.
     */
    public void refreshView() {
        // Without this reset, a recycled row whose earlier download set the flag would restart,
        // rather than resume, a new download at status 16 unless the new binding cleared it.
        mCannotResume = false;
        mExtraInfo = null;
    }

    public void setFileType(int fileType) {
        mFileType = fileType;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setEditState(boolean editState) {
        mEditState = editState;
    }

    public void setCannotResumeFlag(boolean cannotResume) {
        mCannotResume = cannotResume;
    }

    public void setExtraInfo(DownloadExtraInfo info) {
        mExtraInfo = info;
    }
}
