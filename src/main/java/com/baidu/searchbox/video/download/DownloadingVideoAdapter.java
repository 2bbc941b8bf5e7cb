/*
 * Binds a list of in-progress video downloads to list rows. Each row shows a title, a thumbnail,
 * size and progress text, a progress bar, and a speed or status line chosen from the item's status
 * code. setData replaces the backing list, and getView then rebuilds each row from its
 * DownloadInfo through a cached ViewHolder. Three static maps keyed by taskId persist the last
 * sample time, the last byte count and the last speed text between bindings, so the speed can be
 * computed as the difference between two getView calls.
 */
package com.baidu.searchbox.video.download;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.DownloadCheckBox;
import com.baidu.searchbox.util.ByteUnitConverter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadingVideoAdapter extends BaseAdapter {

    public Context mContext;

    /**
     * Backing list, owned by the adapter. It stays null until setData is first called, and
     * getCount and getItem treat null as empty.
     */
    public List<DownloadInfo> items;

    /**
     * Read on every binding, so a change made through setEditState only shows once the rows are
     * bound again.
     */
    public boolean editState;

    public DownloadVideoItemLayout.OnItemCheckListener checkListener;

    /**
     * These maps are static, so they are shared by every adapter instance and survive the adapter
     * itself. Entries are only removed when an item binds with bytesSoFar equal to totalSize.
     */
    public static HashMap<Long, Long> lastUpdateTimes = new HashMap<>();
    public static HashMap<Long, Long> lastBytesMap = new HashMap<>();
    public static HashMap<Long, String> speedTexts = new HashMap<>();

    public DownloadingVideoAdapter(
            Context context,
            DownloadVideoItemLayout.OnItemCheckListener checkListener) {
        this.mContext = context;
        this.checkListener = checkListener;
    }

    public List<DownloadInfo> getItems() {
        return items;
    }

    /**
     * The caller's list is copied into the adapter's own list, so later changes to the argument do
     * not affect the rows. A null argument leaves the adapter empty rather than null.
     */
    public void setData(List<DownloadInfo> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The same id is returned for every row.
        return 0;
    }

    /**
     * Recycled rows keep their old view state, so every branch below sets visibility and checked
     * state explicitly. This prevents a previous item's state from leaking into the new one.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.downloading_video_item, null);
        }

        DownloadVideoItemLayout downloadingItemLayout = (DownloadVideoItemLayout) convertView;
        // The holder is stored in the row's own tag, while progress-drawable markers are stored
        // separately in the progress bar's tag.
        DownloadingVideoAdapter.ViewHolder holder = getViewHolder(convertView);
        DownloadInfo item = (DownloadInfo) getItem(position);

        downloadingItemLayout.setDownloadingVideoItem(item);
        downloadingItemLayout.setDownloadingVideoItemCheckListener(checkListener);
        downloadingItemLayout.setEditState(editState);
        // In edit mode the checkbox replaces the left spacer and mirrors the listener's selection.
        // Outside edit mode the box is hidden and forced unchecked.
        if (editState) {
            holder.checkBoxContainer.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(checkListener.isItemChecked(item.taskId));
            holder.leftSpace.setVisibility(View.GONE);
        } else {
            holder.checkBoxContainer.setVisibility(View.GONE);
            holder.leftSpace.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(false);
        }

        holder.titleView.setText(item.title);
        // The remote image URL takes precedence over the local file. If both are empty, the
        // thumbnail keeps whatever image the recycled view already had.
        if (!TextUtils.isEmpty(item.imageUrl)) {
            holder.thumbView.setImageURI(Uri.parse(item.imageUrl));
        } else if (!TextUtils.isEmpty(item.localUri)) {
            holder.thumbView.setImageURI(Uri.fromFile(new File(item.localUri)));
        }

        String downloadedSize = new ByteUnitConverter(item.bytesSoFar).toString();
        String totalSize = new ByteUnitConverter(item.totalSize).toString();
        StringBuilder sb = new StringBuilder();
        // For example, 3 of 10 units gives "3/10". If bytesSoFar exceeds totalSize, only the
        // downloaded amount is shown.
        if (item.bytesSoFar <= item.totalSize) {
            sb.append(downloadedSize);
            sb.append("/");
            sb.append(totalSize);
        } else {
            sb.append(downloadedSize);
        }
        holder.progressText.setText(sb.toString());

        //下载完成，去除hashmap中的对应值
        if (item.bytesSoFar == item.totalSize) {
            // A finished item drops its speed history, so a later download reusing the id starts
            // sampling fresh. This also fires when both values are 0.
            lastUpdateTimes.remove(item.taskId);
            lastBytesMap.remove(item.taskId);
            speedTexts.remove(item.taskId);
            //下载完成，去除checked状态
            if (item.totalSize > 0) {
                // Guarded by totalSize > 0, so an item reporting 0 of 0 bytes keeps its selection.
                checkListener.deselectItem(item.taskId);
            }
        }

        int itemStatus = item.status;
        // Only status 2 samples speed. Status 8 leaves the speed and status text as they are, and
        // any code not listed only shows the waiting text.
        switch (itemStatus) {
            case 1:
                showDownloadingState(holder.statusText, holder.speedText, holder.pauseButton, holder.progressBar);
                break;
            case 8:
                break;
            case 16:
                showFailedState(item, holder.statusText, holder.speedText, holder.pauseButton, holder.progressBar);
                break;
            case 4:
                showPausedState(holder.statusText, holder.speedText, holder.pauseButton, holder.progressBar);
                break;
            case 2:
                updateSpeed(holder.statusText, holder.speedText, holder.pauseButton, holder.progressBar, item.taskId, item.bytesSoFar, itemStatus);
                break;
            default:
                holder.speedText.setText(mContext.getString(R.string.download_waitingfor));
                break;

        }

        // Runs after the status branch for every status, including 8 and the default case.
        updateProgress(holder.progressBar, item.bytesSoFar, item.totalSize);

        return convertView;
    }

    /**
     * The tag check swaps the drawable only when the bar is not already marked "downloadpause".
     * The old bounds are copied onto the new drawable so it keeps the bar's size.
     */
    private void showPausedState(TextView statusText, TextView speedText, ImageButton pauseButton, ProgressBar progressBar) {
        if (null == progressBar.getTag() || !progressBar.getTag().equals("downloadpause")) {
            Rect rect = progressBar.getProgressDrawable().getBounds();
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.downloading_failed_progress));
            progressBar.setTag("downloadpause");
            progressBar.getProgressDrawable().setBounds(rect);
        }
        statusText.setText(mContext.getString(R.string.download_resume));
        statusText.setTextColor(mContext.getResources().getColor(R.color.downloading_resume_btn_color));
        statusText.setBackground(mContext.getResources().getDrawable(R.drawable.downloading_item_action_resume_selector));
        speedText.setText(mContext.getString(R.string.download_has_pause));
    }

    /**
     * Speed comes from the difference between this call and the previous call with the same id.
     * The maps are updated before the result is shown.
     */
    private void updateSpeed(TextView statusText, TextView speedText, ImageButton pauseButton, ProgressBar progressBar, long id, long downloadBytes, int itemStatus) {
        statusText.setText(mContext.getString(R.string.download_pause));
        statusText.setTextColor(mContext.getResources().getColor(R.color.downloading_pause_btn_color));
        statusText.setBackground(mContext.getResources().getDrawable(R.drawable.downloading_item_action_pause_selector));
        if (null == progressBar.getTag() || !progressBar.getTag().equals("downloading")) {
            Rect rect = progressBar.getProgressDrawable().getBounds();
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.downloading_run_progress));
            progressBar.setTag("downloading");
            progressBar.getProgressDrawable().setBounds(rect);
        }

        long timeDif;
        long bytesDif;
        // On the first sample for an id, timeDif is 0, so the branch below shows "0.00B/S" and the
        // -1 byte difference is never used.
        if (lastUpdateTimes.containsKey(id)) {
            long thisTime = System.currentTimeMillis();
            timeDif = thisTime - lastUpdateTimes.get(id);//计算时间差
            lastUpdateTimes.put(id, thisTime);
        } else {
            lastUpdateTimes.put(id, System.currentTimeMillis());
            timeDif = 0; //首次记录，时间差记为0
        }
        if (lastBytesMap.containsKey(id)) {
            bytesDif = downloadBytes - lastBytesMap.get(id);//计算下载字节的差量
            lastBytesMap.put(id, downloadBytes);
        } else {
            lastBytesMap.put(id, downloadBytes);
            bytesDif = -1; //首次记录，字节差记为-1
        }
        // Worked example: 500000 new bytes over 2000 ms gives 1000 * 500000 / 2000 = 250000 bytes
        // per second, which is then formatted by ByteUnitConverter.
        if (timeDif != 0) {
            //速度
            long speed = 1000 * bytesDif / timeDif;
            String strBytesDif = new ByteUnitConverter(speed).toString();
            // A formatted speed containing "0.00" is not stored. Instead the last nonzero speed
            // text is shown again, and "0.00B/S" is shown only if no such text exists.
            if (!strBytesDif.contains("0.00") && itemStatus != 4) {
                speedText.setText(strBytesDif + "/S");
                speedTexts.put(id, strBytesDif + "/S");
            } else if (speedTexts.get(id) == null || speedTexts.get(id).contains("0.00")) {
                speedText.setText("0.00B/S");
            } else {
                speedText.setText(speedTexts.get(id));
            }
        } else {
            speedText.setText("0.00B/S");
        }
    }

    /**
     * Same drawable swap as in updateSpeed, but the speed line shows the waiting text instead of a
     * rate.
     */
    private void showDownloadingState(TextView statusText, TextView speedText, ImageButton pauseButton, ProgressBar progressBar) {
        if (null == progressBar.getTag() || !progressBar.getTag().equals("downloading")) {
            Rect rect = progressBar.getProgressDrawable().getBounds();
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.downloading_run_progress));
            progressBar.setTag("downloading");
            progressBar.getProgressDrawable().setBounds(rect);
        }

        statusText.setText(mContext.getString(R.string.download_pause));
        statusText.setTextColor(mContext.getResources().getColor(R.color.downloading_pause_btn_color));
        statusText.setBackground(mContext.getResources().getDrawable(R.drawable.downloading_item_action_pause_selector));
        speedText.setText(mContext.getString(R.string.download_waitingfor));
    }

    /**
     * Error code 1008 also sets cannotResume on the model item, so the row offers retry instead of
     * resume.
     */
    private void showFailedState(DownloadInfo item, TextView statusText, TextView speedText, ImageButton pauseButton, ProgressBar progressBar) {
        int errorCode = item.errorCode;
        if (errorCode == 1008) {
            item.cannotResume = true;
            speedText.setText(mContext.getString(R.string.download_err_cannotresume));
            statusText.setText(mContext.getString(R.string.download_retry));
            statusText.setTextColor(mContext.getResources().getColor(R.color.downloading_retry_btn_color));
            statusText.setBackground(mContext.getResources().getDrawable(R.drawable.downloading_item_action_retry_selector));
        } else {
            speedText.setText(mContext.getString(R.string.notification_download_failed));
            statusText.setText(mContext.getString(R.string.download_resume));
            statusText.setTextColor(mContext.getResources().getColor(R.color.downloading_resume_btn_color));
            statusText.setBackground(mContext.getResources().getDrawable(R.drawable.downloading_item_action_resume_selector));
        }

        // With error code 1006, a bar already tagged with another state keeps its current
        // drawable. Only an untagged bar is switched to the failed drawable.
        if (null == progressBar.getTag() || ((!progressBar.getTag().equals("failed")) && errorCode != 1006)) {
            Rect rect = progressBar.getProgressDrawable().getBounds();
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.downloading_failed_progress));
            progressBar.getProgressDrawable().setBounds(rect);
            progressBar.setTag("failed");
        }
    }

    /**
     * Progress is a whole-number percentage. For example, 30 of 120 bytes gives 30 * 100 / 120 =
     * 25.
     */
    private void updateProgress(ProgressBar progressBar, long bytesSoFar,
                                long totalSize) {
        // The progress is reset to 0 before the maximum is set to 100. When totalSize is 0 the bar
        // therefore stays empty, and the division below is skipped.
        progressBar.setMax(0);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        if (totalSize != 0) {
            progressBar.setProgress((int)(bytesSoFar * 100 / totalSize));
        }
    }

    /**
     * This does not call notifyDataSetChanged, so callers must refresh the list themselves.
     */
    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    static class ViewHolder {
        public RelativeLayout checkBoxContainer;
        public DownloadCheckBox checkBox;
        public View leftSpace;
        public SimpleDraweeView thumbView;
        public TextView titleView;
        public ProgressBar progressBar;
        public TextView progressText;
        public TextView speedText;
        public TextView statusText;
        public ImageButton pauseButton;
    }

    /**
     * The view lookups run once per inflated row. The resulting holder is kept in the row's tag
     * and reused whenever that view is recycled.
     */
    private ViewHolder getViewHolder(View convertView) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.checkBoxContainer = (RelativeLayout) convertView.findViewById(R.id.downloading_checkbox);
            viewHolder.checkBox = (DownloadCheckBox) convertView.findViewById(R.id.downloading_checkbox_select);
            viewHolder.leftSpace = (convertView.findViewById(R.id.video_download_img_left_space));
            viewHolder.thumbView = (SimpleDraweeView) convertView.findViewById(R.id.video_download_img);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.downloading_title);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.downloading_progressbar);
            viewHolder.progressText = (TextView) convertView.findViewById(R.id.downloading_progress);
            viewHolder.speedText = (TextView) convertView.findViewById(R.id.downloading_speed);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.status_text);
            viewHolder.pauseButton = (ImageButton) convertView.findViewById(R.id.downloading_pause);
            convertView.setTag(viewHolder);
        }
        return viewHolder;
    }
}
