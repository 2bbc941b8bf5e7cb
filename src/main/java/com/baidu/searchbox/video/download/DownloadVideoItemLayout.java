/*
 * Renders one row of the in-progress video download list and turns taps on it into download and
 * selection actions. After inflation it caches its child views. A tap on the status text runs a
 * network check and then pauses, resumes or restarts the row's task. A tap on the middle area
 * (only in edit mode) or on the checkbox zone flips the checkbox and reports the new state, keyed
 * by the item's taskId, to an OnItemCheckListener. The owner must call setDownloadingVideoItem
 * before any tap, because onClick, toggleDownload and toggleCheckbox read downloadingItem without
 * checking it. Each implemented method first offers the call to the static $ic interceptor and
 * runs its own body only when $ic is null or returns null.
 */
package com.baidu.searchbox.video.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.DownloadQueryManager;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.ui.DownloadCheckBox;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 正在下载item
 */
public class DownloadVideoItemLayout extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Shared by all instances: when non-null, each method passes it a numeric key plus its
     * arguments, and a non-null result means the call counts as handled, so the method's own body
     * is skipped or the result's value is returned instead.
     */
    public static Interceptable $ic;
    // 下载记录项
    public DownloadInfo downloadingItem;
    // 编辑模式中的项选择监听器
    public OnItemCheckListener checkListener;
    // 是否处于可管理的编辑模式
    public boolean mEditMode;
    // 正在下载状态文字描述
    public TextView mStatusText;
    // 下载速度
    public TextView mSpeedText;
    // 编辑模式下的选择框区域
    public RelativeLayout mCheckboxZone;
    // 下载记录选中框
    public DownloadCheckBox mCheckBox;
    // 下载列表项的中间部分
    public LinearLayout mMidLayout;
    /**
     * Built by every constructor, so it exists before any tap; toggleDownload uses it to pause and
     * resume by taskId.
     */
    public DownloadQueryManager mDownloadManager;

    /**
     * 下载记录项的选择状态监听
     */
    public interface OnItemCheckListener {
        /**
         * item选择状态变化回调
         *
         * @param id
         * @param checked
         */
        void setItemChecked(long id, boolean checked);

        /**
         * 判断item是否被选中
         *
         * @param id
         * @return 是否选中
         */
        boolean isItemChecked(long id);

        /**
         * 取消选中项选择
         *
         * @param id
         */
        void deselectItem(long id);
    }

    /**
     * All three constructors run the matching superclass constructor first, so getContext() is
     * valid inside initDownloadManager.
     */
    public DownloadVideoItemLayout(Context context) {
        super(context);
        initDownloadManager();
    }

    public DownloadVideoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDownloadManager();
    }

    public DownloadVideoItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDownloadManager();
    }

    private void initDownloadManager() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11260, this) == null) {
            // The manager takes the application context's content resolver and the package name,
            // not the view's own context.
            mDownloadManager = new DownloadQueryManager(getContext().getApplicationContext().getContentResolver(),
                    getContext().getPackageName());
        }
    }

    @Override
    protected void onFinishInflate() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11266, this) == null) {
            // The lookups below assume the inflated layout holds all these ids; a missing view
            // would make the following setOnClickListener call throw NullPointerException.
            super.onFinishInflate();
            mStatusText = (TextView) findViewById(R.id.status_text);
            mStatusText.setOnClickListener(this);
            mSpeedText = (TextView) findViewById(R.id.downloading_speed);
            mCheckboxZone = (RelativeLayout) findViewById(R.id.downloading_checkbox);
            mCheckBox = (DownloadCheckBox) findViewById(R.id.downloading_checkbox_select);
            mCheckboxZone.setOnClickListener(this);
            mMidLayout = (LinearLayout) findViewById(R.id.mid);
            mMidLayout.setOnClickListener(this);
            // Only the middle area gets a long-press listener, and onLongClick returns false, so
            // the long press is left unconsumed.
            mMidLayout.setOnLongClickListener(this);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(11267, this, v)) != null) {
            return invokeL.booleanValue;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11265, this, v) == null) {
            switch (v.getId()) {
                case R.id.mid:
                    // Outside edit mode a tap on the middle area does nothing here.
                    if (mEditMode) {
                        toggleCheckbox();
                        return;
                    }
                    return;
                case R.id.status_text:
                    ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE);
                    // With no connectivity service a toast is shown, but there is no return, so
                    // control still reaches toggleDownload below.
                    if (cm == null) {
                        showNetworkError();
                    } else {
                        NetworkInfo info = cm.getActiveNetworkInfo();
                        // If there is no active network, or it is unavailable, the tap ends after
                        // the toast and the download is left untouched.
                        if (info == null || !info.isAvailable()) {
                            showNetworkError();
                            return;
                        } else if ((info.getType() != ConnectivityManager.TYPE_WIFI) && ((downloadingItem.status == 16) || (downloadingItem.status == 4))) {
                            // 非WiFi网络下跳转到继续下载确认页
                            SearchBoxDownloadManager.getInstance(getContext()).jumpVideoContinueActivity(downloadingItem.taskId, true);
                            // On any network other than Wi-Fi, items with status 16 or 4 go to the
                            // continue activity and skip toggleDownload; statuses 1 and 2 still
                            // reach it and can be paused on any network.
                            return;
                        }
                    }
                    // Reached on Wi-Fi for every status, on other networks for statuses other than
                    // 4 and 16, and when the connectivity service was null.
                    toggleDownload(v);
                    return;
                case R.id.downloading_checkbox:
                    toggleCheckbox();
                    return;
                default:
                    return;
            }
        }
    }

    private void toggleDownload(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11261, this, v) == null) {
            // Statuses not listed below do nothing. For example, status 2 pauses the task and
            // switches the label to the resume text and color at once, without waiting for a data
            // reload.
            switch (downloadingItem.status) {
                // 暂停下载
                case 1:
                case 2:
                    mDownloadManager.pauseDownload(downloadingItem.taskId);
                    mStatusText.setTextColor(v.getContext().getResources().getColor(R.color.downloading_resume_btn_color));
                    mStatusText.setText(getContext().getString(R.string.download_resume));
                    break;
                // 恢复下载
                case 4:
                    mDownloadManager.resumeDownload(downloadingItem.taskId);
                    mStatusText.setTextColor(v.getContext().getResources().getColor(R.color.downloading_pause_btn_color));
                    mStatusText.setText(getContext().getString(R.string.download_pause));
                    // After a resume the speed field shows the waiting text until new progress
                    // data replaces it.
                    mSpeedText.setText(getContext().getString(R.string.download_waitingfor));
                    break;
                // 重新开始或恢复下载
                case 16:
                    // A task flagged cannotResume is restarted through SearchBoxDownloadManager.
                    // The flag is cleared locally, so a second tap before the data reloads takes
                    // the resume branch.
                    if (downloadingItem.cannotResume) {
                        SearchBoxDownloadManager.getInstance(v.getContext()).restartDownload(downloadingItem.taskId);
                        downloadingItem.cannotResume = false;
                    } else {
                        boolean isResumed = false;
                        // Only a retryable errorCode tries the video manager's resume, after
                        // preparing UrlProcessor. If that returns false, or the error is not
                        // retryable, the plain query-manager resume runs instead.
                        if (DownloadQueryManager.isRetryableError(downloadingItem.errorCode)) {
                            UrlProcessor.getInstance(getContext()).prepare(getContext());
                            isResumed = VideoDownloadManager.getInstance().resumeDownload(getContext(), downloadingItem.taskId, mDownloadManager);
                        }
                        if (!isResumed) {
                            mDownloadManager.resumeDownload(downloadingItem.taskId);
                        }
                    }
                    // Both status-16 branches end with the pause label shown.
                    mStatusText.setTextColor(v.getContext().getResources().getColor(R.color.downloading_pause_btn_color));
                    mStatusText.setText(getContext().getString(R.string.download_pause));
                    break;
            }
        }
    }

    /**
     * 设置正在下载的视频项
     *
     * @param videoItem
     */
    public void setDownloadingVideoItem(DownloadInfo videoItem) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11268, this, videoItem) == null) {
            // Only the reference is stored; no view is redrawn here.
            this.downloadingItem = videoItem;
        }
    }

    /**
     * 设置下载记录项的选择状态监听器
     *
     * @param listener
     */
    public void setDownloadingVideoItemCheckListener(OnItemCheckListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11269, this, listener) == null) {
            this.checkListener = listener;
        }
    }

    /**
     * 获取管理模式
     *
     * @return 当前管理模式
     */
    public boolean getEditState() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(11264, this)) == null) {
            return mEditMode;
        }
        return invokeV.booleanValue;
    }

    /**
     * 设置下载记录项的管理模式
     *
     * @param editMode
     */
    public void setEditState(boolean editMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(11270, this, editMode) == null) {
            // Only the flag changes; it gates middle-area taps in onClick and does not touch
            // checkbox visibility.
            mEditMode = editMode;
        }
    }

    private void toggleCheckbox() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11258, this) == null) {
            // The checkbox is flipped first and its new state is then reported; with no listener,
            // the change is only visual.
            if (mCheckBox.isChecked()) {
                mCheckBox.setChecked(false);
            } else {
                mCheckBox.setChecked(true);
            }
            if (checkListener != null) {
                checkListener.setItemChecked(downloadingItem.taskId, mCheckBox.isChecked());
            }
        }
    }

    private void showNetworkError() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11259, this) == null) {
            // One message string is used for every network failure path in onClick.
            ToastBuilder.makeText(getContext(), R.string.download_network_disconnect).showToast();
        }
    }
}
