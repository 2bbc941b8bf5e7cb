/*
 * Backs a list of finished downloads for one category. setDownloadedData and setVideoTimeData fill
 * two index-aligned lists, and getView inflates or reuses a row that bindItemView paints from the
 * item at that position. Each row keeps its position under a tag key, which the shared click and
 * long-click listeners read back to find their item. A long press switches to selection mode,
 * where taps toggle checkboxes. In normal mode a tap clears the new mark and opens the file by
 * category, or offers delete or restart when the file is gone, with results sent through the two
 * listener interfaces.
 */
package com.baidu.searchbox.downloads.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.plugins.DocumentMimeTypes;
import com.baidu.searchbox.plugins.PluginPaperViewerActivity;
import com.baidu.searchbox.story.NovelFileUtils;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.play.VideoPlayUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadedCategoryAdapter extends BaseAdapter {
    /**
     * When this static hook is non-null, each method first offers its call to it and returns the
     * hook's non-null result instead of running its own body.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    public static final String TAG = DownloadedCategoryAdapter.class
            .getSimpleName();

    /**
     * Rows in display order; getCount, getItem, binding and both click handlers index into this
     * list by position.
     */
    public List<DownloadItem> downloadedItems = new ArrayList<DownloadItem>();
    /**
     * Per-row video timing, read at the same position as downloadedItems when the category is 0
     * and the list is non-empty, so it must match downloadedItems in length and order.
     */
    public List<DownloadedCategorySecActivity.VideoInfo> videoTimeList = new ArrayList<DownloadedCategorySecActivity.VideoInfo>();
    public Context mContext;
    public LayoutInflater mInflater;
    /**
     * hasNewItems is true while at least one item still has its checked flag, and newItemCount
     * counts those items; setDownloadedData recomputes both and taps count them down.
     */
    public boolean hasNewItems = false;
    public int newItemCount = 0;
    public long mCategory = 0;
    /**
     * While true, taps toggle selection and the action button is hidden; inside the adapter only a
     * long press turns it on.
     */
    public boolean selectionMode = false;
    public SelectionListener selectionListener;
    public ItemActionListener actionListener;
    /**
     * Every row shares one instance of each listener; they find the row's item through the
     * position tag set in bindItemView.
     */
    public final ItemClickListener itemClickListener = new ItemClickListener();
    public final ItemLongClickListener itemLongClickListener = new ItemLongClickListener();

    /**
     * Told when a long press enters selection mode and whenever an item's selection is set or
     * toggled.
     */
    interface SelectionListener {
        public void onSelectionModeChanged(boolean enabled);

        public void onItemSelected(DownloadItem item);
    }

    /**
     * Host callbacks for the unavailable-file dialog buttons, for a novel about to open, and for a
     * cleared new mark, each keyed by the item's mId.
     */
    interface ItemActionListener {
        public void onDeleteClicked(long itemId);

        public void onRestartClicked(long itemId);

        public void onBeforeOpen();

        public void onNewMarkCleared(long currentNewItemId);
    }

    /**
     * The context must be an Activity, because the inflater comes from it and openNovel casts it
     * again.
     */
    public DownloadedCategoryAdapter(Context context, long category) {
        mContext = context;
        mCategory = category;

        mInflater = ((Activity) mContext).getLayoutInflater();
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(8027, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return downloadedItems.size();
    }

    @Override
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(8028, this, position);
            if (result != null) {
                return result.objValue;
            }
        }
        return downloadedItems.get(position);
    }

    /**
     * Returns the position itself, not the download's mId.
     */
    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(8029, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = position;
            args[1] = convertView;
            args[2] = parent;
            InterceptResult result = interceptable.invokeCommon(8030, this, args);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // Only freshly inflated rows get a holder; reused rows already carry one in their tag,
        // which bindItemView reads.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.downloaded_category_list_item, parent, false);

            ItemViewHolder holder = new ItemViewHolder();
            holder.rootLayout = (RelativeLayout) convertView
                    .findViewById(R.id.downloaded_category_list_item_root);
            holder.iconView = (BdBaseImageView) convertView
                    .findViewById(R.id.downloaded_item_left_img);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.downloaded_item_title);
            holder.detailView = (TextView) convertView
                    .findViewById(R.id.downloaded_item_detail);
            holder.actionButton = (TextView) convertView
                    .findViewById(R.id.downloaded_item_btn_text);
            holder.emptyView = convertView
                    .findViewById(R.id.downloaded_item_empty_view);
            holder.statusView = (TextView) convertView
                    .findViewById(R.id.downloaded_item_read_status);
            convertView.setTag(holder);
        }

        bindItemView(position, convertView);
        return convertView;
    }

    /**
     * Caches a row's child views in the row's plain tag so rebinding skips the lookups.
     */
    static class ItemViewHolder {
        public static Interceptable $ic;
        public RelativeLayout rootLayout;
        public BdBaseImageView iconView;
        public TextView titleView;
        public TextView detailView;
        public TextView actionButton;
        public View emptyView;
        public TextView statusView;
    }

    /**
     * Sets each property on every bind, in both branches, because rows are recycled and would
     * otherwise keep another item's colors, icon or visibility.
     */
    private void bindItemView(int position, View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(8022, this, position, view) != null) {
            return;
        }
        DownloadItem downloadItem = downloadedItems.get(position);
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        Resources resources = mContext.getResources();
        holder.rootLayout.setBackground(resources
                .getDrawable(R.color.download_bg_color));
        holder.titleView.setTextColor(resources
                .getColor(R.color.download_item_title_color));
        holder.detailView.setTextColor(resources
                .getColor(R.color.download_item_sub_left_color));
        holder.actionButton
                .setBackground(resources
                        .getDrawable(R.drawable.downloading_item_action_resume_selector));
        holder.actionButton.setTextColor(resources
                .getColor(R.color.download_item_sub_right_color));
        holder.statusView.setTextColor(resources
                .getColor(R.color.download_item_sub_left_color));
        // The icon slot shows while any item is new or selection is on; otherwise the empty view
        // takes its place.
        if (hasNewItems || selectionMode) {
            holder.emptyView.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.GONE);
        }

        if (selectionMode) {
            if (downloadItem.isSelected()) {
                holder.iconView
                        .setImageResource(R.drawable.download_item_checkbox_selected);
            } else {
                holder.iconView
                        .setImageResource(R.drawable.download_item_checkbox_unselected);
            }
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
            // In normal mode a new item shows a dot, and resource 0 clears the image for the rest.
            if (downloadItem.checked) {
                holder.iconView.setImageResource(R.drawable.new_dot);
            } else {
                holder.iconView.setImageResource(0);
            }
        }

        holder.titleView.setText(downloadedItems.get(position).mFileName);

        String totalSizeText = Utility
                .generateFileSizeText(downloadedItems.get(position).totalBytes);

        // The action label defaults to the look-at text; categories 0 and 1 use play, 3 install
        // and 6 the story text.
        int actionRes = R.string.download_lookat_string;
        if (mCategory == 0 || mCategory == 1) {
            actionRes = R.string.download_play_string;
        } else if (mCategory == 3) {
            actionRes = R.string.donwload_install_string;
        } else if (mCategory == 6) {
            actionRes = R.string.download_story_string;
        }
        // 视频分类显示时间
        if (mCategory == 0 && videoTimeList.size() != 0) {
            StringBuffer duration = new StringBuffer();
            StringBuffer currentTime = new StringBuffer();
            // Duration is appended only when positive and the last position when zero or more, so
            // 3725 and 125 seconds add "01:02:05" and "02:05" after their labels, following the
            // size text.
            if (videoTimeList.get(position).durationSeconds > 0) {
                duration.append("  "
                        + mContext.getString(R.string.download_video_all_time));
                duration.append(formatDuration(videoTimeList.get(position).durationSeconds));
                totalSizeText += duration.toString();
            }
            if (videoTimeList.get(position).lastPosition >= 0) {
                currentTime.append("  "
                        + mContext
                                .getString(R.string.download_video_current_time));
                currentTime.append(formatDuration(videoTimeList.get(position).lastPosition));
                totalSizeText += currentTime.toString();
            }
        }
        // 如果是小说类型分类，显示阅读进度
        if (mCategory == 6) {
            // A negative progress marks the novel unread, and formatProgress turns the same value
            // into the status text.
            holder.statusView.setVisibility(View.VISIBLE);
            if (downloadItem.progress < 0.0f) {
                // 未读
                holder.statusView.setTextColor(mContext.getResources()
                        .getColor(R.color.story_unread));
            } else {
                // 已读
                holder.statusView.setTextColor(mContext.getResources()
                        .getColor(R.color.story_read));
            }
            holder.statusView.setText(formatProgress(downloadItem.progress));
        }

        holder.detailView.setText(totalSizeText);

        holder.actionButton.setText(actionRes);

        view.setBackground(mContext.getResources().getDrawable(
                R.drawable.downloaded_list_item_selector));

        // Position goes under a separate key because the plain tag already holds the
        // ItemViewHolder; both listeners read it back.
        view.setTag(788660240, position);
        view.setOnClickListener(itemClickListener);
        view.setOnLongClickListener(itemLongClickListener);
    }

    // 格式化的阅读进度，若是小说类型下，则显示其阅读进度
    private String formatProgress(float pro) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = pro;
            InterceptResult result = interceptable.invokeCommon(8001, this, args);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Negative progress keeps the unread text. Otherwise the fraction is scaled to percent,
        // capped at 100 and formatted in the default locale with one decimal digit and at most
        // three integer digits, so 0.4567 becomes 45.7 and 1.2 becomes 100.0.
        String progress = mContext.getString(R.string.story_unread);
        if (pro >= 0.0f) {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(1);
            format.setMaximumIntegerDigits(3);
            format.setMinimumFractionDigits(1);
            format.setMaximumFractionDigits(1);
            pro *= 100;
            if (pro > 100f) {
                pro = 100f;
            }
            progress = mContext.getString(R.string.story_read_progress,
                    format.format(pro));
        }
        return progress;
    }

    /**
     * Replaces the rows and recounts new items under the adapter's lock. It also empties
     * videoTimeList, so setVideoTimeData must follow it for category 0. A null list leaves
     * everything unchanged, and neither setter calls notifyDataSetChanged.
     */
    public void setDownloadedData(List<DownloadItem> data) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8012, this, data) != null) {
            return;
        }
        synchronized (this) {
            if (data != null) {
                if (DEBUG) {
                    Log.d(TAG, "setDownloadedData");
                }
                downloadedItems.clear();
                videoTimeList.clear();
                newItemCount = 0;
                hasNewItems = false;

                for (DownloadItem item : data) {
                    if (item.checked) {
                        hasNewItems = true;
                        newItemCount++;
                    }
                    downloadedItems.add(item);
                }
            }
        }
    }

    // 设置视频时间数据
    public void setVideoTimeData(List<DownloadedCategorySecActivity.VideoInfo> videoTimeData) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8013, this, videoTimeData) != null) {
            return;
        }
        synchronized (this) {
            if (videoTimeData != null) {
                if (DEBUG) {
                    Log.d(TAG, "setVideoTimeData");
                }
                // Copies the timing entries in order; a null list leaves the previous entries in
                // place.
                videoTimeList.clear();
                for (DownloadedCategorySecActivity.VideoInfo i : videoTimeData) {
                    videoTimeList.add(i);
                }
            }
        }
    }

    /**
     * Only stores the flag; rows show the new mode on the next notifyDataSetChanged.
     */
    public void setSelectionMode(boolean selectionMode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(8020, this, selectionMode) != null) {
            return;
        }
        this.selectionMode = selectionMode;
    }

    public void setSelectionListener(SelectionListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8003, this, listener) != null) {
            return;
        }
        this.selectionListener = listener;
    }

    public void setActionListener(ItemActionListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8004, this, listener) != null) {
            return;
        }
        this.actionListener = listener;
    }

    private String formatDuration(int duration) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(8031, this, duration);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Splits seconds into hours, minutes and seconds, and shows hours only when non-zero: 3725
        // gives 1, 2, 5 and so "01:02:05", while 125 gives "02:05".
        int hour = duration / 3600;
        int minute = (duration % 3600) / 60;
        int second = (duration % 60);

        if (hour != 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }

    /**
     * Handles a tap on any row, toggling selection in selection mode and otherwise clearing the
     * new mark and opening the file.
     */
    private class ItemClickListener implements View.OnClickListener {
        public static Interceptable $ic;

        @Override
        public void onClick(View v) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(7994, this, v) != null) {
                return;
            }
            // The row position was tagged at bind time and indexes the current downloadedItems.
            int pos = ((Integer) v.getTag(788660240)).intValue();
            DownloadItem item = downloadedItems.get(pos);
            final ItemViewHolder holder = (ItemViewHolder) (v.getTag());

            if (selectionMode) {
                // Only the tapped row's checkbox is redrawn here; the other rows keep their
                // current images.
                item.setSelected(!item.isSelected());
                if (selectionListener != null) {
                    selectionListener.onItemSelected(item);
                }
                if (item.isSelected()) {
                    holder.iconView
                            .setImageResource(R.drawable.download_item_checkbox_selected);
                } else {
                    holder.iconView
                            .setImageResource(R.drawable.download_item_checkbox_unselected);
                }
            } else {
                // Clearing the new mark hides the dot at once and reports the id to the host. When
                // the last new item is cleared, the whole list rebinds so every row swaps its icon
                // slot for the empty view.
                if (item.checked) {
                    holder.iconView.setVisibility(View.INVISIBLE);
                    item.checked = false;
                    newItemCount--;
                    if (actionListener != null) {
                        actionListener.onNewMarkCleared(item.mId);
                    }
                    if (newItemCount <= 0) {
                        hasNewItems = false;
                        notifyDataSetChanged();
                    }
                }
                // imageUrl is used as the local file path; a missing file opens the
                // delete-or-restart dialog instead of any viewer.
                boolean exists = checkFileExists(item.imageUrl);
                if (!exists) {
                    showUnavailableDialog(item.mId);
                } else {
                    String fileSuffix = DownloadFileUtils.getFileSuffix(item.mFileName);
                    // Category 0 plays only suffixes the video kernel supports, 6 opens the novel
                    // reader, and 4 tries the txt or document path before falling back to a
                    // generic view intent. Everything else, including unsupported videos, goes
                    // straight to openItem.
                    if(mCategory == 0 && DownloadFileUtils.isVideoKernelSupport(fileSuffix)) {
                        playVideo(item);
                    } else if(mCategory == 6) {
                        openNovel(item);
                    } else if (mCategory == 4) {
                        boolean success = openLocalFile(item, fileSuffix);
                        if(!success) {
                            openItem(item);
                        }
                    } else {
                        openItem(item);
                    }
                }
            }
        }
    }

    /**
     * Enters selection mode from a long press on a row.
     */
    private class ItemLongClickListener implements View.OnLongClickListener {
        public static Interceptable $ic;

        @Override
        public boolean onLongClick(View v) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(7997, this, v);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            // Only a long press in normal mode acts: it turns selection on, preselects the pressed
            // item, informs the listener and rebinds all rows to show checkboxes. In selection
            // mode it returns false, leaving the press unconsumed.
            boolean processed = false;
            if (!selectionMode) {
                selectionMode = true;
                int pos = ((Integer) v.getTag(788660240)).intValue();
                DownloadItem item = downloadedItems.get(pos);
                item.setSelected(true);
                if (selectionListener != null) {
                    selectionListener.onSelectionModeChanged(selectionMode);
                    selectionListener.onItemSelected(item);
                }
                notifyDataSetChanged();
                processed = true;
            }
            return processed;
        }

    }

    private boolean checkFileExists(String filePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(8032, this, filePath);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A null path makes the File constructor throw NullPointerException, which is caught and
        // reported as missing.
        File file = null;
        boolean isFileExists = false;
        try {
            file = new File(filePath);
            if (file != null && file.exists()) {
                isFileExists = true;
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            isFileExists = false;
        }
        return isFileExists;
    }

    private void showUnavailableDialog(final long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = id;
            if (interceptable.invokeCommon(8011, this, args) != null) {
                return;
            }
        }
        // The positive button deletes and the negative button restarts. Each goes through a
        // listener that holds this adapter and the id, and it forwards only if actionListener is
        // set when pressed.
        new BaseDialog.DialogBuilder(mContext)
            .setTitle(R.string.download_video_continue_title)
            .setPositiveButton(R.string.delete_download, new DeleteClickListener(this, id))
            .setNegativeButton(R.string.download_restart, new RestartClickListener(this, id))
            .setMessage(R.string.download_file_unavailable).show(true);
    }

    private boolean openLocalFile(DownloadItem item, String fileSuffix) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(8010, this, item, fileSuffix);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Returns false for a null item, an empty suffix, or any empty mime type, path or file
        // name, so the caller falls back to openItem.
        if (item == null || TextUtils.isEmpty(fileSuffix)) {
            return false;
        }
        boolean result = false;
        String mimeType = item.mMimeType;
        String downloadPath = item.imageUrl;
        String fileName = item.mFileName ;
        if (TextUtils.isEmpty(mimeType) ||
                TextUtils.isEmpty(downloadPath)
                || TextUtils.isEmpty(fileName)) {
            return result;
        }
        // A plain path has no scheme, so it is wrapped as a file Uri; a path that already has a
        // scheme is used as parsed.
        Uri path = Uri.parse(downloadPath);
        if (path.getScheme() == null) {
            path = Uri.fromFile(new File(downloadPath));
        }
        // The suffix match ignores case, so "TXT" also goes to the novel import, which is reported
        // as handled.
        if (TextUtils.equals("txt", fileSuffix.toLowerCase())) {
            if (AppContextHolder.DEBUG) {
                Log.e("dht", "startLocalTxtReader 打开小说阅读器,path=" + path + " mimeType="
                        + mimeType + " downloadPath=" + downloadPath + " fileName="
                        + fileName);
            }
            NovelFileUtils.importTxtFile(downloadPath, 4);
            result = true;
        } else {
            // The resolved type wins, with the stored mime type as fallback; only document types
            // open the viewer, and any other type returns false.
            String targetType = DocumentMimeTypes.resolveMimeType(mimeType, fileSuffix);
            if (TextUtils.isEmpty(targetType)) {
                targetType = mimeType;
            }
            if (DocumentMimeTypes.isDocumentMimeType(targetType)) {
                Intent intent = new Intent(mContext, PluginPaperViewerActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(path, targetType);
                Utility.startActivitySafely(mContext, intent);
                result = true;
            }
        }
        return result;
    }

    private void openNovel(DownloadItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8015, this, item) != null) {
            return;
        }
        // The host is told before the novel opens, so this path needs actionListener to be set.
        actionListener.onBeforeOpen();
        Activity activity = (Activity) mContext;
        NovelFileUtils.openNovelFile(activity, item);
    }

    private void playVideo(DownloadItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8019, this, item) != null) {
            return;
        }
        final String imageUrl = item.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            String localUrl = "file://" + imageUrl;

            Intent i = new Intent();
            i.putExtra("com.baidu.searchbox.video.VideoPlayerActivity.src_url_name", localUrl);
            i.putExtra("com.baidu.searchbox.video.VideoPlayerActivity.dest_url_name", localUrl);
            i.putExtra("com.baidu.searchbox.video.VideoPlayerActivity.video_type", 101);
            i.putExtra("com.baidu.searchbox.video.VideoPlayerActivity.webpage_title", item.mFileName);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VideoPlayUtil.startPlay(mContext, i, 0);
        }
    }

    public void openItem(DownloadItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8023, this, item) != null) {
            return;
        }
        final String imageUrl = item.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            String localUrl = "file://" + imageUrl;
            String mimetype = item.mMimeType;
            final Intent activityIntent = new Intent(Intent.ACTION_VIEW);
            activityIntent.setDataAndType(Uri.parse(localUrl), mimetype);
            activityIntent
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_NO_HISTORY);
            activityIntent.addCategory(Intent.CATEGORY_DEFAULT);
            Utility.processFileUriIntent(mContext, new File(imageUrl), activityIntent);
            Utility.startActivitySafely(mContext, activityIntent);
        }
    }
}
