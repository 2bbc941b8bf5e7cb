/*
 * Backs a grid of chosen images, with each cell showing one image from the shared ImageSelection
 * store plus a delete icon. While fewer than maxCount images are chosen, an extra add cell is
 * appended at the end. The adapter keeps no list of its own: getCount, getView and getImagePath
 * read ImageSelection on every call. Each delete icon gets a DeleteClickListener holding its cell
 * position, which calls removeImage to drop the image, notify the SelectionListener once nothing
 * is left, and refresh the grid.
 */
package com.baidu.searchbox.ugc.album;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.util.ImageSelection;
import com.baidu.searchbox.ugc.util.ThemeUtils;
import com.baidu.searchbox.util.ResourceUtils3;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageChooseAdapter extends BaseAdapter {

    /**
     * The constructor casts the given context to Activity, so passing a non-Activity context
     * throws ClassCastException.
     */
    public Activity mContext;

    public int spacing;

    public int columnCount;

    public SelectionListener listener;

    /**
     * Caps the number of cells; with the default of 3, the grid shows at most three images.
     */
    public int maxCount = 3;

    public ImageChooseAdapter(Context context, int spacing, int columnCount) {
        mContext = (Activity) context;
        this.spacing = spacing;
        this.columnCount = columnCount;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setMaxCount(int max) {
        this.maxCount = max;
    }

    /**
     * 最后一项且未选满时为添加按钮
     */
    public boolean isAddItem(int position) {
        return position == getCount() - 1 && ImageSelection.getSelectedCount() < maxCount;
    }

    /**
     * A null image is ignored, but the grid is still refreshed.
     */
    public void removeImage(ImageStruct imageStruct) {
        if (imageStruct != null) {
            ImageSelection.remove(imageStruct);
            if (ImageSelection.getSelectedCount() == 0 && listener != null) {
                listener.onSelectionEmpty();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The add cell counts as one slot while there is room. With maxCount 3, two selected
        // images give 3 cells, the last being the add cell. Three or more give exactly 3, so extra
        // selections beyond maxCount are not shown.
        int count = ImageSelection.getSelectedCount();
        if (count < maxCount) {
            count++;
        } else if (count >= maxCount) {
            count = maxCount;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getImagePath(position);
    }

    /**
     * Indexes straight into the shared selection list, so the position must refer to a real image
     * and not to the add cell.
     */
    public String getImagePath(int position) {
        return ImageSelection.getSelectedImages().get(position).path;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.ugc_photo_choose_layout, parent, false);
            holder.photoView = (SimpleDraweeView) view.findViewById(R.id.ugc_img);
            holder.deleteView = (ImageView) view.findViewById(R.id.ugc_delete);
            holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Square cell side for columnCount columns, after a 30dp margin and the gaps between
            // columns. For example, a 1080px screen at density 3 (90px margin) with spacing 10 and
            // 3 columns gives (1080-90-20)/3 = 323.
            int width = (DisplayUtils.getDisplayWidth(mContext) - DisplayUtils.dip2px(mContext, 30) - spacing * (columnCount - 1)) / columnCount;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.photoView.getLayoutParams();
            params.width = width;
            params.height = width;
            holder.photoView.setLayoutParams(params);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The decode size is half of a quarter screen width, so a 1080px screen decodes images at
        // 135x135.
        int maxWidth = (DisplayUtils.getDisplayWidth(mContext) / 4);
        int maxHeight = (DisplayUtils.getDisplayWidth(mContext) / 4);

        ThemeUtils.setImageResource(holder.deleteView, R.drawable.ugc_delete_selected_img);
        // Recycled views may still show the icon, so it is hidden first and shown again only for
        // image cells.
        holder.deleteView.setVisibility(View.GONE);

        if (!isAddItem(position)) {
            holder.deleteView.setVisibility(View.VISIBLE);
        }

        if (isAddItem(position)) {
            ThemeUtils.setImageResource(holder.photoView, R.drawable.ugc_add_localalbum_selector);
        } else {
            String path = getImagePath(position);
            if (!TextUtils.isEmpty(path)) {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(ResourceUtils3.getUriFromPath(path))
                        .setResizeOptions(new ResizeOptions((int)(maxWidth / 2.0f), (int)(maxHeight / 2.0f)))
                        .build();
                // Passing the old controller lets Fresco reuse it when this view is rebound.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(false)
                                .setOldController(holder.photoView.getController())
                                .setImageRequest(request)
                                .build();

                holder.photoView.setController(controller);
            }
        }

        // A new listener is set on each bind because a recycled view can represent a different
        // position.
        holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));

        return view;
    }

    public class ViewHolder {
        public SimpleDraweeView photoView;
        public ImageView deleteView;
    }

    /**
     * Called from removeImage when the last selected image has been removed.
     */
    public interface SelectionListener {
        public void onSelectionEmpty();
    }
}
