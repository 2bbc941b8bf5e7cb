/*
 * Binds rows of a downloads cursor into DownloadingItem list rows, showing title, category icon,
 * byte progress, a status-dependent action label and speed line, and an edit-mode checkbox.
 * CursorAdapter calls newView to inflate a row and bindView to fill it. bindItemView sends each
 * row to one helper chosen by the status column, then sets the progress bar. Three static maps
 * keyed by download id, shared by every adapter instance, keep the previous bind's time, byte
 * count and speed text, so the shown speed is the change between two binds of the same row. The
 * progress bar's tag records which progress drawable is installed, so it is replaced only when the
 * state changes.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.ui.DownloadCheckBox;
import com.baidu.searchbox.util.ByteUnitConverter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadingAdapter extends CursorAdapter {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Time in ms of the previous running-state bind for each download id; being static, it
     * outlives any one adapter and is shared by all of them.
     */
    public static HashMap<Long, Long> lastTimeMap = new HashMap<Long, Long>();
    /**
     * bytes_so_far from the previous running-state bind of each id; paired with lastTimeMap to
     * turn two binds into a byte rate.
     */
    public static HashMap<Long, Long> lastBytesMap = new HashMap<Long, Long>();
    /**
     * Last speed text that did not format as zero, per id, shown again when a new sample comes out
     * as zero.
     */
    public static HashMap<Long, String> lastSpeedMap = new HashMap<Long, String>();

    /**
     * Column positions resolved once in the constructor, so every cursor later bound must share
     * the first cursor's column layout.
     */
    public int idColumnIndex;
    public int titleColumnIndex;
    public int mediaTypeColumnIndex;
    public int totalSizeColumnIndex;
    public int bytesSoFarColumnIndex;
    public int statusColumnIndex;
    public int reasonColumnIndex;
    /**
     * Read on every bind, so a change shows on a row only when that row is bound again.
     */
    public boolean showCheckBox;
    /**
     * In edit mode, true checks every box without asking the listener.
     */
    public boolean selectAll;

    public DownloadingItem.DownloadItemSelectListener itemSelectListener;
    public Context mContext;
    public Resources mResources;

    /**
     * getColumnIndexOrThrow throws if any of the seven columns is absent, so the cursor must be
     * non-null and carry all of them.
     */
    public DownloadingAdapter(Context context, Cursor c, DownloadingItem.DownloadItemSelectListener listener) {
        super(context, c);

        mContext = context;
        mResources = mContext.getResources();
        itemSelectListener = listener;
        idColumnIndex = c.getColumnIndexOrThrow("_id");
        titleColumnIndex = c.getColumnIndexOrThrow("title");
        statusColumnIndex = c.getColumnIndexOrThrow("status");
        bytesSoFarColumnIndex = c.getColumnIndexOrThrow("bytes_so_far");
        totalSizeColumnIndex = c.getColumnIndexOrThrow("total_size");
        mediaTypeColumnIndex = c.getColumnIndexOrThrow("media_type");
        reasonColumnIndex = c.getColumnIndexOrThrow("reason");
    }

    public void setSelectAll(boolean select) {
        selectAll = select;
    }

    public void setShowCheckBox(boolean show) {
        showCheckBox = show;
    }

    /**
     * Inflated without a parent; the layout's root must be a DownloadingItem or the cast throws
     * ClassCastException.
     */
    public View newItemView() {
        DownloadingItem item = (DownloadingItem)LayoutInflater.from(mContext).inflate(R.layout.downloading_list_item, null);

        item.setBackground(mResources.getDrawable(R.color.download_bg_color));
        item.setSelectListener(itemSelectListener);

        return item;
    }

    public void bindItemView(View view, Cursor cursor) {
        // Any other kind of view is left as it is.
        if (view instanceof DownloadingItem) {
            long downloadId = cursor.getLong(idColumnIndex);
            DownloadingItem item = (DownloadingItem)view;
            item.setDownloadId(downloadId);

            // The reason column is handed to the item before refreshView so the refresh can use
            // it.
            int errorCode = getErrorCode(cursor);
            item.setErrorMsg(errorCode);
            item.refreshView();

            // Extra info is fetched through the download manager on every bind, not cached.
            bindExtraInfo(item, String.valueOf(downloadId));

            long currentBytes = cursor.getLong(bytesSoFarColumnIndex);
            final long totalBytes = cursor.getLong(totalSizeColumnIndex);
            // Equal counts end speed tracking for this id and report it to the listener as
            // deleted; note 0 of 0 bytes also matches, e.g. a new row with no known size.
            if(totalBytes == currentBytes) {
                lastTimeMap.remove(downloadId);
                lastBytesMap.remove(downloadId);
                lastSpeedMap.remove(downloadId);
                if (DEBUG) {
                    Log.v("DownloadingAdapter", "remove:" + downloadId);
                }
                itemSelectListener.onTaskDeleted(downloadId);
            }

            final TextView actionText = (TextView)item.findViewById(R.id.status_text);
            // Colours and backgrounds are reset on each bind because rows are recycled and may
            // carry another row's styling.
            actionText.setTextColor(mResources.getColor(R.color.download_item_sub_right_color));

            item.findViewById(R.id.line1).setBackground(mResources.getDrawable(R.color.white));
            item.findViewById(R.id.line2).setBackground(mResources.getDrawable(R.color.download_line1_color));

            final TextView speedText = (TextView)item.findViewById(R.id.downloading_speed);
            speedText.setTextColor(mResources.getColor(R.color.download_item_sub_left_color));

            final ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.downloading_progressbar);

            final ImageButton pauseImg = (ImageButton)item.findViewById(R.id.downloading_pause);
            pauseImg.setBackground(mResources.getDrawable(R.color.transparent));
            pauseImg.setImageDrawable(mResources.getDrawable(R.drawable.plugin_option_start));

            DownloadCheckBox checkBox = (DownloadCheckBox) view.findViewById(R.id.downloading_checkbox_select);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.downloading_checkbox);
            ByteUnitConverter converter = new ByteUnitConverter(currentBytes);
            String current = converter.toString();

            converter = new ByteUnitConverter(totalBytes);
            String total = converter.toString();

            final String mediaType = cursor.getString(mediaTypeColumnIndex);
            setCategoryIcon(view, cursor, mediaType);
            String title = cursor.getString(titleColumnIndex);
            // A null or empty title falls back to the string resource.
            if (TextUtils.isEmpty(title)) {
                title = mResources.getString(R.string.missing_title);
            }

            String fileSuffix = DownloadFileUtils.getFileSuffix(title);
            item.setFileType(com.baidu.searchbox.downloads.ext.DownloadFileUtils.getCategory(fileSuffix, mediaType));

            TextView titleView = (TextView) view.findViewById(R.id.downloading_title);
            titleView.setText(title);
            titleView.setTextColor(mResources.getColor(R.color.download_item_title_color));

            // When bytes so far exceed the total, for example when the total is reported smaller,
            // only the current size is shown; otherwise "current/total".
            String progressTxt = (currentBytes > totalBytes) ? current : current + "/" + total;
            TextView downloadProgress = (TextView) view.findViewById(R.id.downloading_progress);
            downloadProgress.setText(progressTxt);
            downloadProgress.setTextColor(mResources.getColor(R.color.download_item_sub_left_color));

            int status = cursor.getInt(statusColumnIndex);
            item.setStatus(status);
            // Status picks the helper; 8 leaves action and speed text as the recycled view had
            // them, and unknown values only show the waiting text.
            switch (status) {
                case 1:
                    showWaitingState(actionText, speedText, pauseImg, progressBar);
                    break;
                case 2:
                    showRunningState(actionText, speedText, pauseImg, progressBar, downloadId, currentBytes, status);
                    break;
                case 4:
                    showPausedState(cursor, actionText, speedText, pauseImg, progressBar);
                    break;
                case 8:
                    break;
                case 16:
                    showFailedState(item, cursor, actionText, speedText, pauseImg, progressBar);
                    break;
                default:
                    speedText.setText(mResources.getString(R.string.download_waitingfor));
                    break;
            }

            // Runs for every status, including 8 and the default case.
            updateProgress(progressBar, currentBytes, totalBytes);

            item.setEditState(showCheckBox);
            if (showCheckBox) {
                // The layout is only touched when its visibility actually differs.
                if (layout.getVisibility() == View.GONE) {
                    layout.setVisibility(View.VISIBLE);
                }
                if (selectAll) {
                    checkBox.setChecked(true);
                } else {
                    // Without select-all, each box mirrors the listener's own selection record for
                    // this id.
                    checkBox.setChecked(itemSelectListener.isSelected(downloadId));
                }
            } else {
                if (layout.getVisibility() != View.GONE) {
                    // The box is unchecked only when the layout was visible, so leaving edit mode
                    // clears checks once.
                    layout.setVisibility(View.GONE);
                    checkBox.setChecked(false);
                }
            }
        }
    }

    private void showPausedState(Cursor cursor, TextView actionText, TextView speedText, ImageButton pauseImg, ProgressBar progressBar) {
        if (DEBUG) {
            Log.v("DownloadingAdapter", "paused reason" + getErrorCode(cursor));
        }
        // The tag marks which drawable is installed, so it is swapped only on a state change;
        // bounds are copied because a newly loaded drawable starts with empty bounds and would not
        // draw until the next layout.
        if (progressBar.getTag() == null || !progressBar.getTag().equals("downloadpause")) {
            Rect bounds = progressBar.getProgressDrawable().getBounds();
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.downloading_failed_progress));
            // Paused reuses the failed drawable under its own tag, so moving from paused to failed
            // still swaps it.
            progressBar.setTag("downloadpause");
            progressBar.getProgressDrawable().setBounds(bounds);
        }

        actionText.setText(mContext.getString(R.string.download_resume));
        actionText.setTextColor(mContext.getResources().getColor(R.color.downloading_resume_btn_color));
        actionText.setBackground(mContext.getResources().getDrawable(R.drawable.downloading_item_action_resume_selector));
        speedText.setText(mResources.getString(R.string.download_has_pause));
    }

    private void showRunningState(TextView actionText, TextView speedText, ImageButton pauseImg, ProgressBar progressBar, long downloadId, long currentBytes, int status) {
        actionText.setText(mContext.getString(R.string.download_pause));
        actionText.setTextColor(mContext.getResources().getColor(R.color.downloading_pause_btn_color));
        actionText.setBackground(mContext.getResources().getDrawable(R.drawable.downloading_item_action_pause_selector));
        // Same swap rule as the waiting state, which shares this drawable and tag.
        if (progressBar.getTag() == null || !progressBar.getTag().equals("downloading")) {
            Rect bounds = progressBar.getProgressDrawable().getBounds();
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.downloading_run_progress));
            progressBar.setTag("downloading");
            progressBar.getProgressDrawable().setBounds(bounds);
        }

        //download speed per second
        long speed;
        long lastTime;

        // Example: the first bind stores the time and leaves elapsed 0, so the speed line shows
        // 0.00B/S; a bind 1000 ms later yields elapsed 1000.
        long currentTime = System.currentTimeMillis();
        if(lastTimeMap.containsKey(downloadId)) {
            lastTime = lastTimeMap.get(downloadId);
            lastTimeMap.put(downloadId, currentTime);
            // From here currentTime holds elapsed ms rather than a clock value.
            currentTime = currentTime - lastTime;
        } else {
            lastTimeMap.put(downloadId, currentTime);
            currentTime = 0L;
        }
        long lastBytes;
        if(lastBytesMap.containsKey(downloadId)) {
            lastBytes = lastBytesMap.get(downloadId);
            lastBytesMap.put(downloadId, currentBytes);
            // From here currentBytes holds bytes gained since the previous bind; the first bind's
            // -1 is never used because elapsed is then 0.
            currentBytes = currentBytes - lastBytes;
        } else {
            lastBytesMap.put(downloadId, currentBytes);
            currentBytes = -1L;
        }

        // Elapsed is 0 on the first bind for an id and when two binds land in the same ms, which
        // also avoids dividing by zero.
        if(currentTime != 0) {
            // The multiply happens before the division, so rates below one byte per ms are kept.
            // For example, 2500 bytes over 1000 ms gives 2500 * 1000 / 1000 = 2500 B/s.
            speed = (currentBytes * 1000L) / currentTime;
            ByteUnitConverter converter = new ByteUnitConverter(speed);
            String speedStr = converter.toString();
            // A formatted value containing 0.00 counts as a zero sample; the last cached nonzero
            // text is shown instead, or 0.00B/S when none is cached.
            if(speedStr.contains("0.00") || status == 4) {
                if(lastSpeedMap.get(downloadId) != null && !(lastSpeedMap.get(downloadId).contains("0.00"))) {
                    speedText.setText(lastSpeedMap.get(downloadId));
                } else {
                    speedText.setText("0.00B/S");
                }
            } else {
                speedText.setText(speedStr + "/S");
                // Only nonzero samples are cached, so the fallback above never shows a zero from
                // the cache.
                lastSpeedMap.put(downloadId, speedStr + "/S");
            }
        } else {
            speedText.setText("0.00B/S");
        }
    }

    /**
     * Waiting offers the same pause action as running but takes no speed sample, so the timing
     * maps are not touched.
     */
    private void showWaitingState(TextView actionText, TextView speedText, ImageButton pauseImg, ProgressBar progressBar) {
        if (progressBar.getTag() == null || !progressBar.getTag().equals("downloading")) {
            Rect bounds = progressBar.getProgressDrawable().getBounds();
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.downloading_run_progress));
            progressBar.setTag("downloading");
            progressBar.getProgressDrawable().setBounds(bounds);
        }

        actionText.setText(mContext.getString(R.string.download_pause));
        actionText.setTextColor(mContext.getResources().getColor(R.color.downloading_pause_btn_color));
        actionText.setBackground(mContext.getResources().getDrawable(R.drawable.downloading_item_action_pause_selector));

        speedText.setText(mContext.getString(R.string.download_waitingfor));
    }

    private void showFailedState(DownloadingItem item, Cursor cursor, TextView actionText, TextView speedText, ImageButton pauseImg, ProgressBar progressBar) {
        // Reason 1008 flags the item as not resumable and offers retry; every other reason offers
        // resume.
        int reason = getErrorCode(cursor);
        if(reason == 1008) {
            item.setCannotResumeFlag(true);
            speedText.setText(mContext.getString(R.string.download_err_cannotresume));
            actionText.setText(mContext.getString(R.string.download_retry));
            actionText.setTextColor(mContext.getResources().getColor(R.color.downloading_retry_btn_color));
            actionText.setBackground(mContext.getResources().getDrawable(R.drawable.downloading_item_action_retry_selector));
        } else {
            speedText.setText(mContext.getString(R.string.notification_download_failed));
            actionText.setText(mContext.getString(R.string.download_resume));
            actionText.setTextColor(mContext.getResources().getColor(R.color.downloading_resume_btn_color));
            actionText.setBackground(mContext.getResources().getDrawable(R.drawable.downloading_item_action_resume_selector));
        }

        // Swaps when there is no tag, or when the bar is not already marked failed and the reason
        // is not 1006; with 1006, a drawable set by another state stays in place.
        if (progressBar.getTag() == null ||
                (!progressBar.getTag().equals("failed") && reason != 1006)) {
            Rect bounds = progressBar.getProgressDrawable().getBounds();
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.downloading_failed_progress));
            progressBar.getProgressDrawable().setBounds(bounds);
            progressBar.setTag("failed");
        }
    }

    private void updateProgress(ProgressBar progressBar, long currentBytes, long totalBytes) {
        // Progress is reset to zero first, so a total of 0 leaves an empty bar instead of the
        // previous row's value.
        progressBar.setMax(0);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        if(totalBytes != 0) {
            // Example: 3,000 of 12,000 bytes gives 3000 * 100 / 12000 = 25; values above 100 are
            // clamped by ProgressBar to its max.
            int i = (int)(currentBytes * 100 / totalBytes);
            progressBar.setProgress(i);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }


    /**
     * Reads the raw title column again, not the fallback title used for display.
     */
    private void setCategoryIcon(View view, Cursor cursor, String mimetype) {
        BdBaseImageView iconView = (BdBaseImageView) view.findViewById(R.id.download_icon);
        String title = cursor.getString(titleColumnIndex);
        String fileSuffix = DownloadFileUtils.getFileSuffix(title);

        int cat = com.baidu.searchbox.downloads.ext.DownloadFileUtils.getCategory(fileSuffix, mimetype);
        switch (cat) {
            case 0:
                iconView.setImageResource(R.drawable.download_type_video);
                break;
            case 1:
                iconView.setImageResource(R.drawable.download_type_music);
                break;
            case 2:
                iconView.setImageResource(R.drawable.download_type_img);
                break;
            case 3:
                iconView.setImageResource(R.drawable.download_type_app);
                break;
            case 4:
                iconView.setImageResource(R.drawable.download_type_doc);
                break;
            case 5:
                iconView.setImageResource(R.drawable.download_type_others);
                break;
            case 6:
                iconView.setImageResource(R.drawable.download_type_story);
                break;
            // Other categories set no icon, so a recycled row keeps the icon it had.
            default:
                break;
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return newItemView();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindItemView(view, cursor);
    }

    /**
     * Reads the reason column of the cursor's current row.
     */
    private int getErrorCode(Cursor cursor) {
        return cursor.getInt(reasonColumnIndex);
    }

    /**
     * Only cached speed texts are cleared; times and byte counts remain, so the next running bind
     * still measures a difference.
     */
    public void clearSpeedCache() {
        lastSpeedMap.clear();
    }

    /**
     * Attaches extra info only when the stored JSON has type h5_ad_dialog_download; in every other
     * case the item's extra info is left unchanged.
     */
    private void bindExtraInfo(DownloadingItem item, String downloadID) {
        if (item == null || TextUtils.isEmpty(downloadID)) {
            if (AppContextHolder.DEBUG) {
                Log.e("dht", "parseExtraInfo error");
            }
            return;
        }

        SearchBoxDownloadManager manager = SearchBoxDownloadManager.getInstance(mContext);

        String parseExtraInfo = manager.queryExtraInfoByDownloadID(String.valueOf(downloadID));
        if (AppContextHolder.DEBUG) {
            Log.e("dht", "bindView parseExtraInfo=[" + parseExtraInfo + "]");
        }
        JSONObject jsonObject = null;
        // An empty or null result skips parsing and adds nothing.
        if (!TextUtils.isEmpty(parseExtraInfo)) {
            try {
                jsonObject = new JSONObject(parseExtraInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject != null) {
            String type = jsonObject.optString("type", "");
            if (!TextUtils.isEmpty(type) &&
                    "h5_ad_dialog_download".equals(type)) {

                DownloadingItem.DownloadExtraInfo info = new DownloadingItem.DownloadExtraInfo();
                // ext_info becomes an empty string when the key is missing.
                info.extInfo = jsonObject.optString("ext_info", "");
                item.setExtraInfo(info);

            }
        }
    }
}
