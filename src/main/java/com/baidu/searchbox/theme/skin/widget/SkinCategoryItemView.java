/*
 * Shows one skin category as an image with a title and, when either is tapped, opens
 * SkinCategoryActivity for that category. The layout is inflated into this view by every
 * constructor, and setCategoryData later fills in the title and starts the image load. The click
 * path reads categoryData, so setCategoryData has to be called before the item can be tapped. Each
 * tap starts the activity and records two statistics events keyed by the category id.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.theme.skin.SkinCategoryActivity;
import com.baidu.searchbox.theme.skin.utils.SkinCategoryItem;
import com.baidu.searchbox.ui.NightModeViewUtils;
import com.baidu.searchbox.ui.SearchBoxDrawables;
import com.baidu.ubc.UBC;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.HashMap;

public class SkinCategoryItemView extends RelativeLayout {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public Context mContext;
    public TextView mTitleTextView;
    public SimpleDraweeView categoryImageView;
    public SkinCategoryItem categoryData;

    /**
     * Static accessor that hands out the title view of a given item view.
     */
    public static TextView getTitleTextView(SkinCategoryItemView view) {
        return view.mTitleTextView;
    }

    public SkinCategoryItemView(Context context) {
        super(context);
        mContext = context;
        initViews(mContext);
    }

    public SkinCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(mContext);
    }

    public SkinCategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews(mContext);
    }

    /**
     * Layout params must already be set, because their width and height are read to size the image
     * decode.
     */
    public void setCategoryData(SkinCategoryItem item) {
        categoryData = item;
        mTitleTextView.setText(categoryData.getName());
        // An empty image address leaves the previous image or the placeholder in place.
        if (!TextUtils.isEmpty(item.getImg())) {
            SkinCategoryItemImageListener listener = new SkinCategoryItemImageListener(this);
            ImageRequestBuilder bId = ImageRequestBuilder.newBuilderWithSource(Uri.parse(item.getImg()));
            // Decodes the image down to the view's layout size instead of its full size.
            bId.setResizeOptions(new ResizeOptions(getLayoutParams().width, getLayoutParams().height));
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(bId.build())
                    .setOldController(categoryImageView.getController())
                    .setControllerListener(listener)
                    .build();
            categoryImageView.setController(controller);
        }
    }

    /**
     * The layout is inflated with this view as its parent, so the lookups that follow find
     * children inside this item.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.skin_list_item_view_layout, this);

        categoryImageView = (SimpleDraweeView) findViewById(R.id.category_imgae);
        // The stub drawable is shown until the remote image arrives, or when no image address is
        // given.
        categoryImageView.getHierarchy().setPlaceholderImage(SearchBoxDrawables.getStubDrawable(context));
        mTitleTextView = (TextView) findViewById(R.id.category_title);

        ItemClickListener clickListener = new ItemClickListener();
        categoryImageView.setOnClickListener(clickListener);
        mTitleTextView.setOnClickListener(clickListener);

        // Night mode is applied once here; a later mode switch does not touch an item that already
        // exists.
        NightModeViewUtils.applyNightMode(categoryImageView, NightModeHelper.isNightMode());
    }

    /**
     * The image and the title both lead to the same action; clicks from any other view id are
     * ignored.
     */
    private class ItemClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.category_imgae:
                    startCategoryActivity();
                    break;
                case R.id.category_title:
                    startCategoryActivity();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The category id and name travel as intent extras under fixed keys that the target activity
     * reads.
     */
    private void startCategoryActivity() {
        Intent intent = new Intent(mContext, SkinCategoryActivity.class);
        intent.putExtra("skin_category_id_key", categoryData.getId());
        intent.putExtra("skin_category_name_key", categoryData.getName());
        mContext.startActivity(intent);
        // Both the click statistic and the UBC event are recorded only after the activity has been
        // started.
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(),
                "018006", categoryData.getId());
        HashMap<String, String> params = new HashMap<>();
        params.put("categoryid", categoryData.getId());
        UBC.onEvent("224", params);
    }
}
