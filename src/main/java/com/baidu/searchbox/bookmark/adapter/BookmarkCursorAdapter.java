/*
 * Binds saved favorites and folders from a database cursor to list rows of three layouts (media
 * item, link item, folder), and tracks which rows the user has checked while in edit mode. Each
 * row is turned into a FavorModel through FavorDbHelper.fromCursor, classified by
 * getModelViewType, inflated once by createViewByType and then refilled by bindView. Selection
 * lives in a key-ordered map with a backup copy used when toggling select-all. Select-all, delete
 * and move run their work on an RxJava io thread and finish on the Android main thread through
 * helper functions that are handed this adapter.
 */
package com.baidu.searchbox.bookmark.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.LoadingDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.BookmarkUtils;
import com.baidu.searchbox.bookmark.DirChooserDialog.DirSelectListener;
import com.baidu.searchbox.bookmark.HistoryEditCallback;
import com.baidu.searchbox.bookmark.favor.FavorItemActions;
import com.baidu.searchbox.bookmark.view.BookmarkViewFactory;
import com.baidu.searchbox.liveshow.utils.TimeFormatUtils;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.ui.drawable.PlaceholderDrawable;
import com.baidu.searchbox.ui.tint.DrawableTintUtil;
import com.baidu.searchbox.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Iterator;
import java.util.LinkedHashMap;

import rx.Observable;

/**
 * CursorAdapter whose view type, view holder and bind logic are all chosen from the row's
 * FavorModel; shared selection state is exposed as public fields to the Rx helper classes.
 */
public class BookmarkCursorAdapter extends CursorAdapter {
    /**
     * Select-all flag, set by setAllSelected and toggleSelection and reset by setEditable;
     * isAllSelected computes the same fact from counts instead.
     */
    public boolean allSelected;
    /**
     * When true, rows show their checkbox and edit button and folders hide their arrow.
     */
    public boolean editable;
    public FavorItemActions callback;
    /**
     * Checked items keyed by FavorModel.key in the order they were checked; a duplicate key
     * replaces the earlier entry.
     */
    public volatile LinkedHashMap<String, FavorModel> selectedModels = new LinkedHashMap<>();
    /**
     * Copy of a full selection, saved when select-all is switched off or after reloadSelection
     * fills the map, so select-all can be restored without rereading the cursor.
     */
    public volatile LinkedHashMap<String, FavorModel> selectedBackup = new LinkedHashMap<>();
    /**
     * Set whenever a new cursor is installed; reloadSelection clears it once it has rebuilt the
     * selection from the current rows.
     */
    public boolean cursorChanged;
    public boolean firstIsDirectory;
    /**
     * Row index of cachedModel, or -1 when nothing is cached.
     */
    public volatile int cachedPosition = -1;
    /**
     * Model of the row after a folder, read ahead while binding that folder and reused when the
     * row itself is bound.
     */
    public volatile FavorModel cachedModel = null;
    /**
     * Search text highlighted in item titles; null means nothing to highlight.
     */
    public String mKeyword = null;
    /**
     * Progress dialog shown before each delete or move pipeline starts.
     */
    public LoadingDialog progressDialog;
    public Context mContext;

    /**
     * Passes flag 0 to CursorAdapter, so neither auto-requery nor a content observer is
     * registered; the owner must call changeCursor with fresh data.
     */
    public BookmarkCursorAdapter(Cursor c, Context context, FavorItemActions callback) {
        super(context, c, 0);
        mContext = context;
        this.callback = callback;
        progressDialog = new LoadingDialog(mContext);
    }

    /**
     * Marks the cursor as changed so a later reloadSelection rebuilds the selection from the new
     * rows rather than reusing selectedBackup.
     */
    @Override
    public void changeCursor(final Cursor cursor) {
        super.changeCursor(cursor);
        cursorChanged = true;
    }

    /**
     * Maps a model to a view type: dataType "2" gives 3 (folder), templateId "image", "video" or
     * "sound" gives 1 (media), anything else gives 0 (link), and a null model gives -1. For
     * example a model with dataType "1" and templateId "video" yields 1.
     */
    public int getModelViewType(final FavorModel model) {
        return model != null ? TextUtils.equals(model.dataType, "2") ? 3
                : TextUtils.equals(model.templateId, "image") || TextUtils.equals(model.templateId, "video")
                || TextUtils.equals(model.templateId, "sound") ? 1
                : 0 : -1;
    }

    /**
     * Also drops the read-ahead cache, because after a data change the cached row index may point
     * at a different item.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        cachedPosition = -1;
        cachedModel = null;
    }

    /**
     * Must exceed the highest type returned by getItemViewType; types range from 0 to 3, so four
     * slots are reserved.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Builds a full FavorModel just to classify the row, so the cursor is moved to the given
     * position as a side effect of getItem.
     */
    @Override
    public int getItemViewType(int position) {
        return getModelViewType(FavorDbHelper.fromCursor((Cursor) getItem(position)));
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    /**
     * True for any non-null, non-empty string.
     */
    private boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Creates a layout matching the row's type; the holder stored in the view's tag is what
     * bindView later casts and fills.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        final FavorModel model = FavorDbHelper.fromCursor(cursor);

        return createViewByType(getModelViewType(model));
    }

    /**
     * Fills a recycled row; rows whose index is out of range, or whose model is null or has an
     * empty title, are left untouched.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Index of the row being bound, used both as the cache key and to find the following row.
        int pos = cursor.getPosition();

        if (pos >= cursor.getCount() || pos < 0) {
            return;
        }

        final FavorModel model;
        // Reuses the model a folder row read ahead for this index instead of decoding the cursor
        // again.
        if (cachedModel != null && cachedPosition == pos) {
            model = cachedModel;
        } else {
            model = FavorDbHelper.fromCursor(cursor);
        }

        // if model is null or corrupt, just return
        if (model == null || TextUtils.isEmpty(model.title)) {
            return;
        }

        // Only the first row decides firstIsDirectory, so the flag reflects the top of the list as
        // last bound.
        if (pos == 0) {
            if (getModelViewType(model) == 3) {
                firstIsDirectory = true;
            } else {
                firstIsDirectory = false;
            }
        }
        // List type
        BaseViewHolder vh = (BaseViewHolder) view.getTag();

        // Checkbox state comes from the selection map, so any change to selectedModels needs
        // notifyDataSetChanged to be redrawn.
        if (editable) {
            vh.checkBox.setVisibility(View.VISIBLE);
            vh.checkBox.setSelected(selectedModels.containsKey(model.key));
            vh.editView.setVisibility(View.VISIBLE);
        } else {
            vh.checkBox.setVisibility(View.GONE);
            vh.editView.setVisibility(View.GONE);
        }
        // Background is reset on every bind because recycled views may carry state from a
        // different row.
        view.setBackground(mContext.getResources().getDrawable(R.drawable.feed_tpl_item_bg_1));
        // The holder class picks the binder, and it always matches the view type because
        // createViewByType made both together.
        if (vh instanceof ImageViewHolder) {
            bindImageHolder(vh, model);
        } else if (vh instanceof UrlViewHolder) {
            bindTextHolder(vh, model);
        } else if (vh instanceof DirectoryViewHolder) {
            DirectoryViewHolder holder = (DirectoryViewHolder) vh;
            holder.checkBox.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.favor_title_select_selector));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.bookmark_directory_normal);
            DrawableTintUtil.tintDrawable(mContext, drawable);
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.bottomDivider.setBackgroundColor(mContext.getResources().getColor(R.color.favor_dir_under_large_line));
            holder.bottomWrapDivider.setBackgroundColor(mContext.getResources().getColor(R.color.feed_dropdown_item_divider_color));
            holder.titleView.setText(model.title);
            if (editable) {
                holder.arrowView.setVisibility(View.GONE);
            } else {
                holder.arrowView.setVisibility(View.VISIBLE);
            }
            // Looks one row ahead to choose the divider under this folder: a following non-folder
            // row gets the bold divider, a following folder gets the full-width one. If this
            // folder is the last row, neither divider's visibility is changed.
            int nextPos = cursor.getPosition() + 1;
            if (getCount() > nextPos) {
                // getItem moves the adapter's cursor to the next row, and the decoded model is
                // cached under that index so binding it next can skip fromCursor.
                cursor = (Cursor) getItem(nextPos);
                if (cursor != null) {
                    FavorModel next = FavorDbHelper.fromCursor(cursor);
                    // cache the next item to avoid repeated cursor shifting
                    cachedPosition = nextPos;
                    cachedModel = next;
                    // check the next one
                    if (next != null && !TextUtils.equals(next.dataType, "2")) {
                        holder.bottomDivider.setVisibility(View.VISIBLE);
                        holder.bottomWrapDivider.setVisibility(View.GONE);
                    } else {
                        holder.bottomDivider.setVisibility(View.GONE);
                        holder.bottomWrapDivider.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Listeners are recreated on every bind so they capture the model of this row rather than
        // one a recycled view showed before.
        vh.checkBox.setOnClickListener(new FavorItemClickListener(BookmarkCursorAdapter.this, model));
        vh.editView.setOnClickListener(new FavorItemDeleteClickListener(BookmarkCursorAdapter.this, model));
    }

    /**
     * Colors are reapplied each time. Text fields are set only when the model value is non-empty,
     * otherwise the view keeps its current content; the image, tag, source and duration views are
     * reset.
     */
    private void bindImageHolder(BaseViewHolder vh, FavorModel model) {

        // Caller guarantees the holder is an ImageViewHolder, which bindView checks with
        // instanceof first.
        ImageViewHolder holder = (ImageViewHolder) vh;
        holder.checkBox.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favor_title_select_selector));

        PlaceholderDrawable placeHolderDrawable = new PlaceholderDrawable(holder.imageView.getResources().getDrawable(R.drawable.feed_img_default_icon_cu));
        holder.imageView.getHierarchy().setPlaceholderImage(placeHolderDrawable);

        holder.titleView.setTextColor(mContext.getResources().getColor(R.color.black));
        holder.sourceView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        holder.timeView.setTextColor(mContext.getResources().getColor(R.color.color_999999));

        holder.tagView.setBackground(mContext.getResources().getDrawable(R.drawable.bookmark_tpl_tag_bg_selector));
        holder.tagView.setTextColor(mContext.getResources().getColor(R.color.feed_bar_like_yes_color));

        holder.videoLayout.setBackground(mContext.getResources().getDrawable(R.drawable.feed_video_tips_bg));
        holder.durationView.setTextColor(mContext.getResources().getColor(R.color.favor_video_duration_text));

        holder.underline.setBackgroundColor(mContext.getResources().getColor(R.color.feed_dropdown_item_divider_color));

        // An empty image URL clears the image so a recycled row does not keep the previous
        // picture; the placeholder set above shows instead.
        if (!TextUtils.isEmpty(model.image)) {
            holder.imageView.setImageURI(Uri.parse(model.image));
        } else {
            holder.imageView.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(model.title)) {
            holder.titleView.setText(model.title);
            BookmarkUtils.highlightKeyword(holder.titleView, mKeyword);
        }
        // createTime must hold a decimal millisecond count; a non-numeric value makes Long.valueOf
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(model.createTime)) {
            holder.timeView.setText(TimeFormatUtils.formatTime(mContext, Long.valueOf(model.createTime).longValue(), false));
        }

        if (model.feature != null) {
            if (!TextUtils.isEmpty(model.feature.tag)) {
                holder.tagView.setText(model.feature.tag);
                holder.tagView.setVisibility(View.VISIBLE);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(model.feature.source)) {
                holder.sourceView.setText(model.feature.source);
                holder.sourceView.setVisibility(View.VISIBLE);
            } else {
                holder.sourceView.setVisibility(View.GONE);
            }
            // Duration decides whether the overlay with play icon and time is shown; only "video"
            // and "sound" change the icon, so an "image" item with a duration keeps whatever icon
            // the view had.
            if (!TextUtils.isEmpty(model.feature.duration)) {
                holder.videoLayout.setVisibility(View.VISIBLE);
                holder.durationView.setText(TimeUtils.formatDuration(model.feature.duration));
                if (TextUtils.equals(model.templateId, "video")) {
                    holder.playIcon.setImageResource(R.drawable.feed_video_tips_play);
                } else if (TextUtils.equals(model.templateId, "sound")) {
                    holder.playIcon.setImageResource(R.drawable.feed_sound_tips_play);
                }
            } else {
                holder.videoLayout.setVisibility(View.GONE);
            }
        } else {
            holder.tagView.setVisibility(View.GONE);
            holder.sourceView.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Binds a link row; the holder must be a UrlViewHolder, as bindView checks before calling.
     */
    private void bindTextHolder(BaseViewHolder vh, FavorModel model) {
        UrlViewHolder holder = (UrlViewHolder) vh;
        holder.checkBox.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favor_title_select_selector));

        holder.titleView.setTextColor(mContext.getResources().getColor(R.color.black));
        holder.urlView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        holder.timeView.setTextColor(mContext.getResources().getColor(R.color.color_999999));

        holder.tagView.setBackground(mContext.getResources().getDrawable(R.drawable.bookmark_tpl_tag_bg_selector));
        holder.tagView.setTextColor(mContext.getResources().getColor(R.color.feed_bar_like_yes_color));

        holder.sourceView.setTextColor(mContext.getResources().getColor(R.color.feed_bar_like_yes_color));

        holder.underline.setBackgroundColor(mContext.getResources().getColor(R.color.feed_dropdown_item_divider_color));

        if (!TextUtils.isEmpty(model.title)) {
            holder.titleView.setText(model.title);
            BookmarkUtils.highlightKeyword(holder.titleView, mKeyword);
        }
        if (!TextUtils.isEmpty(model.createTime)) {
            holder.timeView.setText(TimeFormatUtils.formatTime(mContext, Long.valueOf(model.createTime).longValue(), false));
        }
        // Items that carry a command show source and tag in place of the URL; plain links show the
        // URL and hide source and tag.
        if (hasText(model.command)) {
            holder.urlView.setVisibility(View.GONE);
            if (model.feature != null) {
                if (!TextUtils.isEmpty(model.feature.source)) {
                    holder.sourceView.setText(model.feature.source);
                    holder.sourceView.setVisibility(View.VISIBLE);
                } else {
                    holder.sourceView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(model.feature.tag)) {
                    holder.tagView.setText(model.feature.tag);
                    holder.tagView.setVisibility(View.VISIBLE);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }
            } else {
                holder.sourceView.setVisibility(View.GONE);
                holder.tagView.setVisibility(View.GONE);
            }
        } else {
            // An empty URL hides the URL line instead of leaving stale text from a recycled row.
            if (!TextUtils.isEmpty(model.url)) {
                holder.urlView.setText(model.url);
                holder.urlView.setVisibility(View.VISIBLE);
            } else {
                holder.urlView.setVisibility(View.GONE);
            }
            holder.tagView.setVisibility(View.GONE);
            holder.sourceView.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates the layout for a view type and caches its child views in a holder set as the view's
     * tag. Type 1 gives a media row, 3 a folder row, and every other non-negative value a link
     * row.
     */
    private View createViewByType(int type) {
        View view = null;

        switch (type) {
            // Type -1 comes from a null model; no layout is created and null is returned.
            case -1:
                break;
            case 1:
                view = BookmarkViewFactory.createItemView(mContext, 1);
                if (view != null) {
                    ImageViewHolder holder = new ImageViewHolder();
                    holder.checkBox = view.findViewById(R.id.item_checkBox);
                    holder.imageView = view.findViewById(R.id.img);
                    holder.titleView = view.findViewById(R.id.title);
                    holder.sourceView = view.findViewById(R.id.source);
                    holder.timeView = view.findViewById(R.id.time);
                    holder.tagView = view.findViewById(R.id.tag);
                    holder.videoLayout = view.findViewById(R.id.video_ll);
                    holder.durationView = view.findViewById(R.id.duration);
                    holder.playIcon = view.findViewById(R.id.play_icon);
                    holder.editView = view.findViewById(R.id.edit);
                    holder.underline = view.findViewById(R.id.underline);
                    view.setTag(holder);
                }
                break;
            case 3:
                view = BookmarkViewFactory.createItemView(mContext, 3);
                if (view != null) {
                    DirectoryViewHolder holder = new DirectoryViewHolder();
                    holder.checkBox = view.findViewById(R.id.item_checkBox);
                    holder.titleView = view.findViewById(R.id.name);
                    holder.bottomDivider = view.findViewById(R.id.bottom_bold_divide_line);
                    holder.arrowView = view.findViewById(R.id.arrow_indicator);
                    holder.editView = view.findViewById(R.id.edit);
                    holder.bottomWrapDivider = view.findViewById(R.id.bottom_wrap_width_divide_line);
                    view.setTag(holder);
                }
                break;
            // Type 0 and any unexpected value fall back to the link layout.
            default:
                view = BookmarkViewFactory.createItemView(mContext, 0);
                if (view != null) {
                    UrlViewHolder holder = new UrlViewHolder();
                    holder.checkBox = view.findViewById(R.id.item_checkBox);
                    holder.titleView = view.findViewById(R.id.title);
                    holder.urlView = view.findViewById(R.id.url);
                    holder.timeView = view.findViewById(R.id.time);
                    holder.tagView = view.findViewById(R.id.tag);
                    holder.sourceView = view.findViewById(R.id.source);
                    holder.editView = view.findViewById(R.id.edit);
                    holder.underline = view.findViewById(R.id.underline);
                    view.setTag(holder);
                }
                break;
        }

        return view;
    }

    /**
     * Flips the checked state of one item and returns true only if it became checked. Models that
     * are null or have an empty key are ignored and return false without a redraw.
     */
    public boolean toggleSelection(FavorModel model) {
        boolean selected = false;
        if (model != null && !TextUtils.isEmpty(model.key)) {
            if (selectedModels.containsKey(model.key)) {
                selectedModels.remove(model.key);
                allSelected = false;
            } else {
                selectedModels.put(model.key, model);
                // Checking the last unchecked item sets allSelected, for example the fifth check
                // in a five-row list.
                if (isAllSelected()) {
                    allSelected = true;
                }
                selected = true;
            }
            // Redraws rows so the checkbox images follow the map.
            notifyDataSetChanged();
        }
        return selected;
    }

    /**
     * Entering or leaving edit mode always starts with nothing selected and no backup.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        selectedModels.clear();
        selectedBackup.clear();
        allSelected = false;
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Turning select-all off saves a full selection into selectedBackup before clearing. Turning
     * it on runs DirCheckFunc on an io thread and then AdapterRefreshAction on the main thread,
     * both given this adapter.
     */
    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        // The backup is only taken when every row was checked, so a partial selection is simply
        // dropped.
        if (!this.allSelected) {
            if (isAllSelected()) {
                selectedBackup = new LinkedHashMap<String, FavorModel>(selectedModels);
            }
            selectedModels.clear();
            notifyDataSetChanged();
        } else {
            // The empty string is only a trigger value to start the chain on the io scheduler.
            Observable.just("")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .map(new DirCheckFunc(this))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new AdapterRefreshAction(this));
        }
    }

    /**
     * Shows the progress dialog, runs FavorRemoveFunc for the one model on an io thread, then
     * DirUpdateDoneAction with the caller's callback on the main thread.
     */
    public void deleteModel(FavorModel model, HistoryEditCallback callback) {
        progressDialog.setMessage(R.string.deleting);
        progressDialog.show();
        Observable.just("")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(new FavorRemoveFunc(this, model))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DirUpdateDoneAction(this, callback));
    }

    /**
     * Shows the progress dialog, runs FavorDeleteAllFunc with this adapter on an io thread, then
     * MoveDoneAction with the callback on the main thread.
     */
    public void deleteSelected(HistoryEditCallback callback) {
        progressDialog.setMessage(R.string.deleting);
        progressDialog.show();
        Observable.just("")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(new FavorDeleteAllFunc(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MoveDoneAction(this, callback));
    }

    /**
     * Moves the checked items into a target folder through FavorDirUpdateFunc on an io thread and
     * DeleteDoneAction on the main thread.
     */
    public void moveSelectedTo(String targetDir, DirSelectListener callback) {

        // An empty folder name shows a toast and returns before the dialog is shown or any work
        // starts.
        if (TextUtils.isEmpty(targetDir)) {
            ToastBuilder.makeText(mContext, R.string.dir_name_empty)
                    .showToast();
            return;
        }
        final String targetCopy = targetDir;
        // Resource strings are read here on the calling thread and passed in, so the io-thread
        // function does not need the context for them.
        final String rootDir = mContext.getString(R.string.root_dir);
        final String favorRootDir = mContext.getString(R.string.favor_root_dir);

        progressDialog.setMessage(R.string.moving);
        progressDialog.show();

        // The live map is copied so later taps in the list cannot change the set being moved while
        // the io work runs.
        LinkedHashMap<String, FavorModel> manageList = getSelectedModels();
        // use a copy to avoid tampered by user's operations
        final LinkedHashMap<String, FavorModel> modelList = new LinkedHashMap<String, FavorModel>(manageList);
        Observable.just("")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(new FavorDirUpdateFunc(this, modelList, targetCopy, rootDir, favorRootDir))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DeleteDoneAction(this, callback));
    }

    // Restores the backed-up selection if it still covers every item, otherwise selects all rows of the cursor
    boolean reloadSelection() {
        boolean done = false;

        // Locks the adapter, the same monitor hasDirectory uses, while the selection maps are
        // replaced or refilled.
        synchronized (this) {
            Cursor c = getCursor();

            if (c == null) {
                return false;
            }

            // With the same cursor as the last reload, the backup is installed as the selection;
            // if it still has one entry per row, for example 8 entries for 8 rows, nothing else is
            // done.
            if (!cursorChanged) {
                selectedModels = selectedBackup;
                if (isAllSelected()) {
                    return true;
                }
            }

            // Otherwise the selection is rebuilt from scratch from every row of the cursor.
            selectedModels.clear();

            int pos = c.getPosition();
            // An empty cursor fails this move, so nothing is selected, cursorChanged stays set and
            // false is returned.
            if (c.moveToPosition(0)) {
                while (true) {
                    FavorModel item = FavorDbHelper.fromCursor(c);
                    if (item != null) {
                        selectedModels.put(item.key, item);
                    }
                    // moveToNext returns false after the last row, which ends the walk; rows with
                    // a null model are skipped and rows sharing a key leave one entry.
                    if (c.moveToNext() && !c.isAfterLast()) {
                        continue;
                    } else {
                        break;
                    }
                }
                // Records that this cursor has been read and saves a separate copy of the full
                // selection as the new backup.
                cursorChanged = false;
                selectedBackup = new LinkedHashMap<String, FavorModel>(selectedModels);
                // Returns the cursor to where it was, since the walk moved it away from the row
                // the adapter last used.
                done = c.moveToPosition(pos);
            }
        }

        return done;
    }

    /**
     * Removes one item from the selection and reports whether it was there; unlike toggleSelection
     * it neither redraws nor changes allSelected.
     */
    public boolean deselect(FavorModel model) {
        boolean deselected = false;
        if (model != null && selectedModels.containsKey(model.key)) {
            selectedModels.remove(model.key);
            deselected = true;
        }

        return deselected;
    }

    /**
     * True if any checked item is a folder (dataType "2"); scans under the adapter lock so the map
     * is not swapped by reloadSelection mid-scan.
     */
    public boolean hasDirectory() {
        synchronized (this) {
            boolean hasDir = false;
            if (selectedModels != null && selectedModels.size() >= 1) {
                Iterator<FavorModel> it = selectedModels.values().iterator();

                while (it.hasNext()) {
                    FavorModel model = it.next();
                    if (model != null && TextUtils.equals(model.dataType, "2")) {
                        hasDir = true;
                        break;
                    }
                }
            }
            return hasDir;
        }
    }

    public boolean isFirstItemDirectory() {
        return firstIsDirectory;
    }

    /**
     * Compares counts only, so an empty list with an empty selection counts as all selected (0 ==
     * 0).
     */
    public boolean isAllSelected() {
        return selectedModels.size() == getCount();
    }

    public int getSelectedCount() {
        return selectedModels.size();
    }

    /**
     * Returns the live map, not a copy; callers that keep it across async work should copy it as
     * moveSelectedTo does.
     */
    public LinkedHashMap<String, FavorModel> getSelectedModels() {
        return selectedModels;
    }

    /**
     * View references for media rows, filled by createViewByType and read by bindImageHolder.
     */
    public static final class ImageViewHolder extends BaseViewHolder {
        public SimpleDraweeView imageView;
        public TextView sourceView;
        public TextView timeView;
        public TextView tagView;
        public LinearLayout videoLayout;
        public TextView durationView;
        public ImageView playIcon;
        public View underline;
    }

    /**
     * View references for link rows, filled by createViewByType and read by bindTextHolder.
     */
    public static final class UrlViewHolder extends BaseViewHolder {
        public TextView urlView;
        public TextView timeView;
        public TextView tagView;
        public TextView sourceView;
        public View underline;
    }

    /**
     * View references for folder rows, including the two dividers chosen from the following row.
     */
    public static final class DirectoryViewHolder extends BaseViewHolder {
        public ImageView arrowView;
        public View bottomDivider;
        public View bottomWrapDivider;
    }

    /**
     * Views shared by all three row layouts, so bindView can set edit-mode visibility and click
     * listeners without knowing the row type.
     */
    private static class BaseViewHolder {
        public ImageView checkBox;
        public TextView titleView;
        public ImageView editView;
    }

}
