/*
 * Feeds a four-column picker grid that shows either local images (mType 0) or videos (any other
 * mType). When showCamera is set, a camera tile sits at position 0 and shifts every data index by
 * one. Image cells display the shared selection state from ImageSelection: a number or a check
 * icon, a shadow on selected cells, and a disabling shadow on all other cells once the count
 * reaches the maximum. Video cells show a minutes:seconds badge. Clicks are handled by separate
 * listener classes, which receive this adapter and read its private state through the static
 * accessors.
 */
package com.baidu.searchbox.ugc.album;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DeviceUtil;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.model.VideoItem;
import com.baidu.searchbox.ugc.util.ImageCapture;
import com.baidu.searchbox.ugc.util.ImageSelection;
import com.baidu.searchbox.ugc.util.ThemeUtils;
import com.baidu.searchbox.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

public class MediaGridAdapter extends BaseAdapter {
    /**
     * Only controls whether isVideoPath prints stack traces.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public Activity mContext;
    public ArrayList<ImageStruct> images = new ArrayList<ImageStruct>();
    public ArrayList<VideoItem> videos = new ArrayList<VideoItem>();

    // 显示拍照
    public boolean showCamera = true;

    // 是否单选
    public boolean singleSelect = false;

    /**
     * getCount, getItem and getView test only for 0, so any other value takes the video path.
     */
    public int mType; // 0 image ,1 video
    /**
     * Chooses the upper duration limit in getDurationType: 0 and 1 each have their own limit, and
     * any other value has none.
     */
    public int mSourceType;

    public SelectionListener listener;

    /**
     * Both are a quarter of the display width, set once in the constructor; loadThumbnail requests
     * half of each.
     */
    public int thumbWidth;
    public int thumbHeight;

    // 供各点击监听类访问
    public static int getDurationTypeOf(MediaGridAdapter adapter, long duration) {
        return adapter.getDurationType(duration);
    }

    public static int getIndexOf(MediaGridAdapter adapter, String path) {
        return adapter.getIndex(path);
    }

    public static Activity getContext(MediaGridAdapter adapter) {
        return adapter.mContext;
    }

    public static int getSourceType(MediaGridAdapter adapter) {
        return adapter.mSourceType;
    }

    public static boolean isVideoPathOf(MediaGridAdapter adapter, String path) {
        return adapter.isVideoPath(path);
    }

    public static boolean isSingleSelect(MediaGridAdapter adapter) {
        return adapter.singleSelect;
    }

    public static boolean isShowCamera(MediaGridAdapter adapter) {
        return adapter.showCamera;
    }

    public MediaGridAdapter(Activity context, int type, boolean showCamera,
                            boolean singleSelect, int sourceType) {
        mContext = context;
        // The size is fixed at construction and is not recomputed if the display width changes
        // later.
        thumbWidth = (DeviceUtil.getDisplayWidth(mContext)) / 4;
        thumbHeight = (DeviceUtil.getDisplayWidth(mContext)) / 4;
        mType = type;
        this.showCamera = showCamera;
        this.singleSelect = singleSelect;
        this.mSourceType = sourceType;
    }

    /**
     * Callback that receives the number of currently selected items.
     */
    public interface SelectionListener {
        void onSelectionChanged(int selectionCount);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置图片数据
     */
    public void setImages(ArrayList<ImageStruct> images) {
        // Copies into the existing list instead of keeping the caller's list, so ImageCapture is
        // given the same list object on every call.
        if ((this.images != null) && this.images.size() > 0) {
            this.images.clear();
        }
        this.images.addAll(images);
        ImageCapture.setImages(this.images);
        notifyDataSetChanged();
    }

    /**
     * 设置视频数据
     */
    public void setVideos(ArrayList<VideoItem> videos) {
        // Unlike setImages, this keeps the caller's list by reference.
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The camera tile adds one cell; for example, 10 images with showCamera give 11 cells.
        if (mType == 0) {
            return showCamera ? images.size() + 1 : images.size();
        } else {
            return showCamera ? videos.size() + 1 : videos.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mType == 0) {
            if (showCamera) {
                // Position 0 is the camera tile and has no data item; every later position maps to
                // index position - 1.
                return position == 0 ? null : images.get(position - 1);
            } else {
                return images.get(position);
            }
        } else {
            if (showCamera) {
                return position == 0 ? null : videos.get(position - 1);
            } else {
                return videos.get(position);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types (camera tile 0, media cell 1) keep the list from handing a camera view to
        // a media cell for reuse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {

        int itemType = getItemViewType(position);

        // Cells are square: the display width minus 6 dp, split into four; for example, 1080 px at
        // density 3 gives (1080 - 18) / 4 = 265 px.
        final FrameLayout.LayoutParams mItemImageLayoutParams =
                new FrameLayout.LayoutParams((DeviceUtil.getDisplayWidth(mContext) - DeviceUtil.dip2px(mContext, 6)) / 4,
                        (DeviceUtil.getDisplayWidth(mContext) - DeviceUtil.dip2px(mContext, 6)) / 4);

        // 拍照记录视图
        if (itemType == 0) {
            // The camera tile is inflated again on every call whatever convertView holds, and its
            // tag is cleared.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ugc_camera_item, container, false);
            View pickerBtn = convertView.findViewById(R.id.ugc_camera_enter);
            ThemeUtils.setBackgroundColor(convertView.findViewById(R.id.ugc_camera_root), R.color.ugc_white);
            ThemeUtils.setBackgroundResource(pickerBtn, R.drawable.ugc_camera_bg);
            pickerBtn.setLayoutParams(mItemImageLayoutParams);
            convertView.setTag(null);
            ImageView icon = (ImageView) convertView.findViewById(R.id.ugc_camera_icon);
            // Image mode opens photo capture on click; any other mode opens video choosing.
            if (mType == 0) {
                icon.setImageResource(R.drawable.ugc_camera_photo_selector);
                ThemeUtils.setImageResource(icon, R.drawable.ugc_camera_photo_selector);
                // 拍照监听
                convertView.setOnClickListener(new PhotoCameraClickListener(this));
            } else {
                ThemeUtils.setImageResource(icon, R.drawable.ugc_camera_video_selector);
                // 录视频监听
                convertView.setOnClickListener(new VideoChooseClickListener(this));
            }
        } else {
            ItemHolder holder;
            // Child views are looked up only on first inflation and are then read back from the
            // tag.
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ugc_select_item, null);
                holder.thumbnail = (SimpleDraweeView) convertView.findViewById(R.id.ugc_img);
                holder.checkBox = (ImageView) convertView.findViewById(R.id.ugc_list_item_cb);
                holder.selectNumber = (TextView) convertView.findViewById(R.id.ugc_select_number);
                holder.selectedCheck = convertView.findViewById(R.id.ugc_selected_check);
                holder.selectCircle = convertView.findViewById(R.id.ugc_select_circle_view);
                holder.unableShadow = (ImageView) convertView.findViewById(R.id.ugc_unable_shadow);
                holder.selectedShadow = (ImageView) convertView.findViewById(R.id.ugc_selected_shadow);
                holder.videoTimeBg = convertView.findViewById(R.id.ugc_video_time_bg);
                holder.videoDuration = (TextView) convertView.findViewById(R.id.ugc_video_timelong);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // Theme and sizes are reapplied on every bind, so a recycled cell picks up the current
            // theme.
            applyItemTheme(holder, convertView);
            holder.thumbnail.setLayoutParams(mItemImageLayoutParams);
            holder.unableShadow.setLayoutParams(mItemImageLayoutParams);
            holder.selectedShadow.setLayoutParams(mItemImageLayoutParams);
            // All overlays are hidden first, because a recycled cell may still show the previous
            // item's state.
            holder.unableShadow.setVisibility(View.GONE);
            holder.selectedShadow.setVisibility(View.GONE);
            holder.selectNumber.setVisibility(View.GONE);
            holder.selectedCheck.setVisibility(View.GONE);
            holder.videoTimeBg.setVisibility(View.GONE);

            // 照片
            if (mType == 0) {
                ImageStruct image = (ImageStruct) getItem(position);
                holder.selectedCheck.setVisibility(View.VISIBLE);
                // Starts from the unselected icon; the icon is changed below only when this image
                // is selected.
                ThemeUtils.setImageResource(holder.checkBox, R.drawable.ugc_unselect_icon_bg);
                if (image != null) {
                    loadThumbnail(image.path, holder);
                    if (ImageSelection.isSelected(image)) {
                        holder.selectedShadow.setVisibility(View.VISIBLE);
                        // Multi-select shows the 1-based selection order from getIndex, while
                        // single-select shows a plain check icon.
                        if (!singleSelect) {
                            ThemeUtils.setImageResource(holder.checkBox, R.drawable.ugc_select_icon_bg);
                            holder.selectNumber.setVisibility(View.VISIBLE);
                            holder.selectNumber.setText("" + getIndex(image.path));
                        } else {
                            ThemeUtils.setImageResource(holder.checkBox, R.drawable.ugc_selected_icon);
                        }
                    }
                    // Once the selection is full, every unselected cell gets the disabling shadow,
                    // and selected cells stay clear.
                    if (ImageSelection.getSelectedCount() == ImageSelection.maxSelectedCount) {
                        if (!ImageSelection.isSelected(image)) {
                            holder.unableShadow.setVisibility(View.VISIBLE);
                        } else {
                            holder.unableShadow.setVisibility(View.GONE);
                        }
                    } else {
                        holder.unableShadow.setVisibility(View.GONE);
                    }

                    // Listeners are created on each bind so that they capture this cell's current
                    // item and position rather than a recycled one.
                    holder.selectedCheck.setOnClickListener(new PhotoSelectClickListener(this, image, holder));
                    holder.thumbnail.setOnClickListener(new PhotoPreviewClickListener(this, image, position));
                }
            } else {
                // 视频
                holder.videoTimeBg.setVisibility(View.VISIBLE);
                VideoItem videoItem = (VideoItem) getItem(position);
                if (videoItem != null) {
                    // For example, 125500 ms splits into 2 minutes and 5 seconds and is shown as
                    // 02:05.
                    long[] time = splitDuration(videoItem.duration);
                    holder.videoDuration.setText(String.format("%02d:%02d", time[0], time[1]));
                    loadThumbnail(videoItem.path, holder);
                    holder.thumbnail.setOnClickListener(new VideoPreviewClickListener(this, videoItem));
                }
            }
        }
        return convertView;
    }

    private void applyItemTheme(ItemHolder holder, View container) {
        ThemeUtils.setBackgroundColor(container, R.color.ugc_white);
        ThemeUtils.setBackgroundColor(holder.selectedShadow, R.color.ugc_album_shadow_color);
        ThemeUtils.setBackgroundColor(holder.thumbnail, R.color.ugc_album_selectitem_bg);
        ThemeUtils.setTextResource(holder.selectNumber, R.color.ugc_select_number_color);
        ThemeUtils.setBackgroundResource(holder.videoTimeBg, R.drawable.ugc_video_timelong_bg);
        ThemeUtils.setTextResource(holder.videoDuration, R.color.ugc_time_color);
        ThemeUtils.setBackgroundColor(holder.unableShadow, R.color.ugc_album_unenable_shadow_color);
    }

    /**
     * Requests a decode downscaled to half the thumb size, with local thumbnail previews enabled.
     * Passing the cell's current controller lets Fresco reuse it.
     */
    private void loadThumbnail(String url, ItemHolder holder) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(UriUtil.fromPath(url));
        builder.setResizeOptions(new ResizeOptions((thumbWidth / 2), (thumbHeight / 2)));
        builder.setLocalThumbnailPreviewsEnabled(true);
        ImageRequest request = builder.build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(false)
                .setOldController(holder.thumbnail.getController())
                .build();
        holder.thumbnail.setController(controller);
    }

    /**
     * Returns the 1-based position of path in the shared selection list, matched by path string,
     * or 0 when the path is not selected; for example, the third selected image gives 3.
     */
    private int getIndex(String path) {
        int index = 0;
        for (int i = 0; i < ImageSelection.getSelectedImages().size(); i++) {
            if (path.equals(ImageSelection.getSelectedImages().get(i).path)) {
                index = i + 1;
                break;
            }
        }
        return index;
    }

    /**
     * 从毫秒转换成分秒
     */
    private long[] splitDuration(final long time) {
        // Integer division drops partial seconds, and minutes are not capped at 59; for example,
        // 3725000 ms gives 62 and 5.
        long second = time / 1000L;
        return new long[]{second / 60L, second % 60L};
    }

    private boolean isVideoPath(String path) {
        String mimeType = "";
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // extractMetadata can return null, and TextUtils.isEmpty below treats null the same as
            // empty.
            mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            // The retriever is released whether or not reading succeeded.
            if (retriever != null) {
                try {
                    // An error on release is swallowed and does not affect the result.
                    retriever.release();
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Only the exact MIME types "video/mp4", "video/3gp", "video/3gpp", "video/webm",
        // "video/mkv" and "video/x-matroska" pass.
        // An empty type, or one read from a file that failed to open, returns false.
        if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("video/")) {
            // 仅支持以下格式
            if (TextUtils.equals("video/mp4", mimeType)
                    || TextUtils.equals("video/3gp", mimeType)
                    || TextUtils.equals("video/3gpp", mimeType)
                    || TextUtils.equals("video/webm", mimeType)
                    || TextUtils.equals("video/mkv", mimeType)
                    || TextUtils.equals("video/x-matroska", mimeType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 时长类型，0-太短（小于3秒），
     *        1-超过时长上限（mSourceType为0时不小于301秒，为1时不小于16秒），
     *        2-其余情况
     */
    private int getDurationType(long duration) {
        // Starts as the over-limit type and drops to 0 or 2 below. Any source type other than 0 or
        // 1 gives 2 for every duration of at least 3000 ms. For example, 20000 ms gives 1 with
        // source type 1 but 2 with source type 0.
        int type = 1;
        if (duration < 3000L) {
            type = 0;
        } else if ((mSourceType != 0 || duration < 301000L) && (mSourceType != 1 || duration < 16000L)) {
            type = 2;
        }
        return type;
    }

    /**
     * View cache stored as the tag of each media cell; the camera tile's tag is null instead.
     */
    static class ItemHolder {
        public SimpleDraweeView thumbnail; // 图片
        public TextView videoDuration; // 视频时长
        public View videoTimeBg;
        public ImageView checkBox;
        public TextView selectNumber; // 选中的编号
        public View selectedCheck;
        public View selectCircle;  // 选择图标背景
        public ImageView unableShadow; //选择达到最大值时遮罩
        public ImageView selectedShadow; //选中后遮罩

        public ItemHolder() {
        }
    }
}
