/*
 * Backs a list of local video files: each row shows the file name, size and a Fresco thumbnail
 * decoded from the file, and in edit mode a checkbox bound to a shared selection list. The
 * selection state, selectedItems plus the allSelected flag, is changed by setEditMode,
 * setAllSelected and toggleSelection, each ending in notifyDataSetChanged so getView redraws every
 * checkbox from that list. Each adapter method other than the constructors first consults the
 * static $ic hook; when it is set and returns a non-null result, that result replaces the method's
 * own work.
 */
package com.baidu.searchbox.video.local;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.DownloadCheckBox;
import com.baidu.searchbox.util.StorageUtils;
import com.baidu.searchbox.video.local.model.LocalVideoItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoLocalAdapter extends BaseAdapter {
    /**
     * Static hook read at the start of each method; while it is null the plain method bodies
     * always run.
     */
    public static Interceptable $ic;
    public Context mContext;
    /**
     * May be null; getCount then reports 0 and getItem returns null.
     */
    public List<LocalVideoItem> items;
    public boolean editMode;
    /**
     * Items ticked in edit mode; membership is tested with List.contains and removal with
     * List.remove, so both follow LocalVideoItem's equals.
     */
    public List<LocalVideoItem> selectedItems;
    /**
     * Flag kept alongside selectedItems; toggleSelection and setAllSelected update it, while
     * isAllSelected recomputes from list sizes instead of reading it.
     */
    public boolean allSelected;
    /**
     * Pixel sizes read from dimension resources in the constructor and passed as Fresco resize
     * targets, so thumbnails decode at row size rather than full frame size.
     */
    public int screenshotWidth;
    public int screenshotHeight;
    
    public VideoLocalAdapter(Context context, List<LocalVideoItem> items) {
        this.mContext = context;
        this.items = items;
        selectedItems = new ArrayList<LocalVideoItem>();
        screenshotWidth = context.getResources().getDimensionPixelSize(R.dimen.video_local_screenshot_width);
        screenshotHeight= context.getResources().getDimensionPixelSize(R.dimen.video_local_screenshot_height);
    }
    
    /**
     * Swaps the backing list and redraws; selectedItems and allSelected are left unchanged. A
     * non-null hook result skips both steps.
     */
    public void setItems(List<LocalVideoItem> list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12426, this, list) == null) {
            this.items = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12431, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(12432, this, position);
            if (result != null) {
                return result.objValue;
            }
        }
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(12433, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        // Without the hook every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = position;
            args[1] = convertView;
            args[2] = parent;
            InterceptResult result = interceptable.invokeCommon(12434, this, args);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // Inflate only when the list offers no recycled row; a recycled row already carries its
        // holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.video_local_list_item, parent, false);
        }
        ViewHolder holder = getViewHolder(convertView);
        LocalVideoItem item = (LocalVideoItem) getItem(position);
        // The title is the file's last path segment, e.g. a path ending in /Movies/clip.mp4 shows
        // clip.mp4.
        final File file = new File(item.getPath());
        holder.titleView.setText(file.getName());
        // In edit mode the checkbox column is shown and its state is set from selectedItems on
        // every bind, since a recycled row still holds the previous row's check state; the
        // placeholder is hidden in that mode and shown otherwise.
        if (editMode) {
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(selectedItems.contains(item));
            holder.placeholderView.setVisibility(View.GONE);
        } else {
            holder.leftLayout.setVisibility(View.GONE);
            holder.placeholderView.setVisibility(View.VISIBLE);
        }
        // The thumbnail is decoded from the video file itself through Fresco and resized to
        // screenshotWidth by screenshotHeight; setting a new controller replaces whatever image a
        // recycled row was showing.
        Uri imageRequest = Uri.fromFile(new File(item.getPath()));
        if (imageRequest != null) {
            final ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(imageRequest)
                    .setResizeOptions(new ResizeOptions(screenshotWidth, screenshotHeight))
                    .build();
            final PipelineDraweeControllerBuilder controller = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(request);
            holder.screenshotView
                    .setController(controller.build());
        }
        holder.playView.setVisibility(View.VISIBLE);
        // File.length() returns 0 for a missing file, so such a row shows the formatted size of
        // zero.
        holder.fileSizeView.setText(formatFileSize(file.length()));
        return convertView;
    }
    
    private String formatFileSize(long size) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = size;
            InterceptResult result = interceptable.invokeCommon(12430, this, args);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return StorageUtils.formatSize(size);
    }
    
    /**
     * Leaving edit mode drops every selection and resets allSelected, so entering edit mode again
     * starts with nothing ticked; entering it keeps any existing selections.
     */
    public void setEditMode(boolean edit) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(12427, this, edit) == null) {
            this.editMode = edit;
            if (!this.editMode) {
                selectedItems.clear();
                allSelected = false;
            }
            notifyDataSetChanged();
        }
    }
    
    /**
     * Rebuilds selectedItems from scratch: it is cleared, then when selected is true refilled with
     * every item in list order, e.g. a list of 4 items gives 4 selected.
     */
    public void setAllSelected(boolean selected) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(12428, this, selected) == null) {
            this.allSelected = selected;
            if (!this.allSelected) {
                selectedItems.clear();
            } else {
                selectedItems.clear();
                for (int i = 0; i < items.size(); i++) {
                    selectedItems.add(items.get(i));
                }
            }
            notifyDataSetChanged();
        }
    }
    
    /**
     * Flips one row's selection and returns the new state, true when the item was added. Removing
     * always clears allSelected; adding sets it only once the selection count reaches getCount,
     * e.g. when the third of three items is ticked, and otherwise leaves it as it was.
     */
    public boolean toggleSelection(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(12436, this, position);
            if (result != null) {
                return result.booleanValue;
            }
        }
        LocalVideoItem item = (LocalVideoItem) getItem(position);
        boolean ret;
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
            allSelected = false;
            ret = false;
        } else {
            selectedItems.add(item);
            if (isAllSelected()) {
                allSelected = true;
            }
            ret = true;
        }
        notifyDataSetChanged();
        return ret;
    }
    
    /**
     * Compares counts only, so an empty list with nothing selected reports true, since 0 equals 0.
     */
    public boolean isAllSelected() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12424, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return selectedItems.size() == getCount();
    }
    
    /**
     * Counts entries in selectedItems directly, without checking them against the current item
     * list.
     */
    public int getSelectedCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12423, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return selectedItems.size();
    }
    
    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it also changes which
     * rows getView shows as checked.
     */
    public List<LocalVideoItem> getSelectedItems() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12425, this);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        return selectedItems;
    }

    /**
     * Looks up each child view once per row and caches the holder in the row's tag, so later
     * getView calls on that recycled row skip findViewById.
     */
    private ViewHolder getViewHolder(View convertView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12429, this, convertView);
            if (result != null) {
                return (ViewHolder) result.objValue;
            }
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.screenshotView = (SimpleDraweeView) convertView.findViewById(R.id.video_local_screenshot);
            holder.titleView = (TextView) convertView.findViewById(R.id.video_local_title);
            holder.fileSizeView = (TextView) convertView.findViewById(R.id.video_local_file_size);
            holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.video_local_left);
            holder.checkBox = (DownloadCheckBox) convertView.findViewById(R.id.checkbox);
            holder.playView = (TextView) convertView.findViewById(R.id.video_local_play);
            holder.placeholderView = convertView.findViewById(R.id.video_local_placeholder);
            convertView.setTag(holder);
        }
        return holder;
    }

    /**
     * Child view references for one row, filled once by getViewHolder and reused for as long as
     * the row view is recycled.
     */
    static class ViewHolder {
        public static Interceptable $ic;
        public SimpleDraweeView screenshotView;
        public TextView titleView;
        public TextView fileSizeView;
        public RelativeLayout leftLayout;
        public DownloadCheckBox checkBox;
        public TextView playView;
        public View placeholderView;

        public ViewHolder() {}
    }
}
