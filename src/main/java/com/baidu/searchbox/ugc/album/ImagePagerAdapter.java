/*
 * Backs a ViewPager that previews a list of ImageStruct items, one page per image decoded from its
 * local file path. Each page is a freshly inflated view that instantiateItem adds to the container
 * and returns as the page key, which isViewFromObject and destroyItem rely on. Taps on a page
 * reach the ImagePagerListener through PreviewItemClickListener, which reads it via the static
 * getListener.
 */
package com.baidu.searchbox.ugc.album;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.util.ThemeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public ImagePagerListener listener;

    /**
     * The constructor and setData assign the caller's list as given. It must not be null, since
     * getCount calls size().
     */
    public ArrayList<ImageStruct> images = new ArrayList<>();

    public Activity mContext;

    public static ImagePagerListener getListener(ImagePagerAdapter adapter) {
        return adapter.listener;
    }

    public ImagePagerAdapter(Activity context, ArrayList<ImageStruct> images) {
        mContext = context;
        this.images = images;
    }

    public void setListener(ImagePagerListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<ImageStruct> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size() == 0 ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The page object is the view itself, so removing it discards the page; the container must be
     * a ViewPager for the cast to succeed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged, so setData
        // shows the new list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ugc_photo_preview_item, container, false);
        ThemeUtils.setBackgroundColor(view , R.color.ugc_common_black);
        ThemeUtils.setBackgroundColor(view.findViewById(R.id.ugc_photo_item_root) , R.color.ugc_common_black);
        // The decode size is half the display in each direction, e.g. 1080x1920 gives 540x960.
        int maxWidth = (int) (DisplayUtils.getDisplayWidth(mContext) / 2.0f);
        int maxHeight = (int) (DisplayUtils.getDisplayHeight(mContext) / 2.0f);

        SimpleDraweeView photo = (SimpleDraweeView) view.findViewById(R.id.ugc_photo);


        // Local thumbnail previews let Fresco show a thumbnail of the file before the full decode
        // finishes.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(images.get(position).path)))
                .setResizeOptions(new ResizeOptions(maxWidth, maxHeight))
                .setLocalThumbnailPreviewsEnabled(true)
                .build();

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(false)
                        .setImageRequest(request)
                        .setOldController(photo.getController())
                        .build();

        photo.setController(controller);

        view.setOnClickListener(new PreviewItemClickListener(this));

        container.addView(view);
        return view;
    }

    public interface ImagePagerListener {
        void onImageClick();
    }
}
