/*
 * Backs a list of albums in which each row shows the album name, its image count followed by a
 * localized suffix, and a small cover decoded from the path of the album's first image. Each row
 * is inflated and themed once, and its child views are cached in an AlbumItemHolder stored as the
 * view's tag. When a row is reused, getView only rebinds the text and the cover controller. The
 * constructor stores the given list by reference and does not copy it.
 */
package com.baidu.searchbox.ugc.album;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DeviceUtil;
import com.baidu.searchbox.ugc.model.AlbumItem;
import com.baidu.searchbox.ugc.util.ThemeUtils;
import com.baidu.searchbox.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {

    /**
     * Activity used to inflate rows, convert dp to pixels and read the suffix string.
     */
    public Activity mContext;
    /**
     * The constructor overwrites this initializer with the given list, which may be null; getCount
     * reports a null list as zero rows.
     */
    public ArrayList<AlbumItem> albums = new ArrayList<AlbumItem>();

    public AlbumAdapter(Activity context, ArrayList<AlbumItem> albums) {
        mContext = context;
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= albums.size()) {
            return null;
        }
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id other than their position.
        return position;
    }

    /**
     * Caches a row's child views so that a recycled row skips findViewById.
     */
    public class AlbumItemHolder {
        public SimpleDraweeView image;
        public TextView title;
        public TextView number;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AlbumItemHolder holder;
        // Theme colors are applied only when a row is first inflated; a recycled row keeps the
        // colors it already has.
        if (convertView == null) {
            holder = new AlbumItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ugc_album_item, null);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.ugc_img);
            holder.title = (TextView) convertView.findViewById(R.id.ugc_title);
            holder.number = (TextView) convertView.findViewById(R.id.ugc_number);
            ThemeUtils.setBackgroundColor(convertView.findViewById(R.id.ugc_album_layout), R.color.ugc_white);
            ThemeUtils.setTextResource(holder.title, R.color.ugc_album_unable_click_color);
            ThemeUtils.setTextResource(holder.number, R.color.ugc_album_layer_text_color);
            ThemeUtils.setBackgroundColor(convertView.findViewById(R.id.ugc_album_line), R.color.ugc_album_line_color);
            // The else branch reads this tag back when the row is reused.
            convertView.setTag(holder);
        } else {
            holder = (AlbumItemHolder) convertView.getTag();
        }
        AlbumItem item = albums.get(i);
        // Both sizes are 34 dp, and the request asks for half of each; at density 2 that is 68 px,
        // so the resize is 34x34.
        int targetWidth = DeviceUtil.dip2px(mContext, 34);
        int targeteHeight = DeviceUtil.dip2px(mContext, 34);
        // A null album rebinds nothing, so a recycled row keeps whatever it last showed.
        if (item != null) {
            holder.title.setText(item.getAlbumName());
            if (item.images != null) {
                // The count comes first and the localized suffix follows it; 12 images give "12"
                // plus that string.
                holder.number.setText(item.images.size() + mContext.getString(R.string.ugc_album_pages));
                if (item.images.get(0) != null) {
                    if (item.images.get(0).path != null) {
                        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(
                                UriUtil.fromPath(item.images.get(0).path));
                        builder.setResizeOptions(new ResizeOptions((targetWidth / 2), (targeteHeight / 2)));
                        builder.setLocalThumbnailPreviewsEnabled(true);
                        ImageRequest request = builder.build();
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(false)
                                .setImageRequest(request)
                                .setOldController(holder.image.getController())
                                .build();
                        holder.image.setController(controller);
                    } else {
                        // A first image without a path clears the cover, so a recycled row stops
                        // showing the previous album's image.
                        holder.image.setController(null);
                    }
                }
            } else {
                // With no image list the count is blanked, and the cover is left as it was.
                holder.number.setText("");
            }
        }
        return convertView;
    }

}
