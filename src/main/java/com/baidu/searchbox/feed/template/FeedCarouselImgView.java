/*
 * Shows an item's images as an auto-scrolling pager, with a row of dots that marks the current
 * page. bindData rebuilds the page views, dots and adapter for each model. It attaches a
 * page-change listener and a click listener per page, each given this view, then starts auto
 * scroll. The static call methods forward to the package-private dot and statistic methods.
 * imageViews, dotViews and pagerAdapter are replaced on each bind and read by updateDotSelection,
 * so dot updates depend on a prior bind.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.ImageItemsModel;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.feed.widget.FeedSlideViewPager;
import com.baidu.searchbox.ui.AppContextHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedCarouselImgView extends NewsFeedBaseView {

    public FeedSlideViewPager viewPager; // 图片轮播
    public FeedSlideViewPager.SlidePagerAdapter pagerAdapter;
    public List<View> imageViews; // 轮播图所有的子ImageView
    public List<View> dotViews; // 轮播图所有的Dot
    public LinearLayout dotContainer; // dotViews的容器

    /**
     * Caps both the pages and the dots; items past the cap are dropped.
     */
    public int maxImageCount = 5; // 只显示这些数量的图片

    // 供轮播监听类调用
    public static void callUpdateDotSelection(FeedCarouselImgView view, int position) {
        view.updateDotSelection(position);
    }

    public static void callSendStatistic(FeedCarouselImgView view, FeedBaseModel model, String type, int position) {
        view.sendStatistic(model, type, position);
    }

    public FeedCarouselImgView(Context context) {
        this(context, null);
    }

    public FeedCarouselImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedCarouselImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_ad_slide_pager_banner, this);
    }

    @Override
    protected void initViews(Context context) {
        viewPager = (FeedSlideViewPager) findViewById(FeedResources.IdRes.circuler_viewpager);
        dotContainer = (LinearLayout) findViewById(FeedResources.IdRes.dot_container);
        // The label row is hidden for this template.
        delegate.labelView.setVisibility(GONE);

        // The pager spans the full width, and its height is width * 9 / 21 in integer math. For
        // example, 1080 px wide gives 9720 / 21 = 462 px.
        int displayWidth = DisplayUtils.getDisplayWidth(AppContextHolder.getAppContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, displayWidth * 9 / 21);
        viewPager.setLayoutParams(lp);
    }

    // 绑定一些子View，以ImageView的方式
    private void bindCarouselImages(FeedBaseModel model) {
        // Any other model or item type leaves the previous pages and adapter in place.
        if (model != null && model.itemData instanceof ImageItemsModel) {
            ImageItemsModel images = (ImageItemsModel) model.itemData;
            imageViews = new ArrayList<>();
            dotViews = new ArrayList<>();

            // Dots from the previous bind are cleared before new ones are added, so the row
            // matches the new list.
            dotContainer.removeAllViews();
            // images.items must be non-null here.
            for (int i = 0; i < images.items.size(); i++) {
                SimpleDraweeView money = new SimpleDraweeView(getContext());
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                money.setLayoutParams(lp);
                money.setScaleType(ImageView.ScaleType.CENTER);
                String url = images.items.get(i).url;
                String cmd = images.items.get(i).cmd;
                if (!TextUtils.isEmpty(url)) {
                    FeedTemplateImpl.FeedImageHolder imageHolder = new FeedTemplateImpl.FeedImageHolder();
                    imageHolder.imageView = money;
                    // Pages with an empty url stay blank but still get a click listener and a
                    // place in the pager; the loader always receives nightMode true here.
                    FeedTemplateImpl.loadCoverImage(getContext(), url, imageHolder, true, model);
                }
                // Each page's listener keeps its own cmd, the model and its index i.
                money.setOnClickListener(new CarouselItemClickListener(this, cmd, model, i));
                imageViews.add(money);
                // A single item gets no dots. Otherwise one dot is added per page, before the cap
                // check, so dots and pages stay equal in number: for example, 7 items give 5 pages
                // and 5 dots.
                if (images.items.size() > 1) {
                    addDotView();
                }
                if (imageViews.size() >= maxImageCount) {
                    break;
                }
            }

            // A new adapter and a new page listener are made on every bind, then scrolling starts.
            pagerAdapter = new FeedSlideViewPager.SlidePagerAdapter(imageViews);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new CarouselPageChangeListener(this));
            viewPager.startAutoScroll(); // 启动轮播
        }
    }

    @Override
    protected void updateTitle(FeedBaseModel data, boolean nightMode) {
        super.updateTitle(data, nightMode);
    }

    @Override
    protected void bindExtra(FeedBaseModel data) {
    }

    @Override
    protected void bindData(FeedBaseModel model, boolean nightMode) {
        bindCarouselImages(model);
    }

    // 添加一个轮播图的dot view到容器
    private void addDotView() {
        ImageView dotView = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                DisplayUtils.dip2px(getContext(), 4.0F), DisplayUtils.dip2px(getContext(), 4.0F));
        int margin = getResources().getDimensionPixelSize(FeedResources.DimenRes.dimens_3dp);
        lp.setMargins(margin, 0, margin, 0);
        Drawable drawable = getResources().getDrawable(FeedResources.DrawableIds.feed_templete_carouse_dot);
        dotView.setLayoutParams(lp);
        dotView.setImageDrawable(drawable);
        // 将dot加到容器
        dotViews.add(dotView);
        dotContainer.addView(dotView);
    }

    // 修改dot的选中状态
    void updateDotSelection(int curVisible) {
        for (int i = 0; i < dotViews.size(); i++) {
            // The position is reduced modulo the adapter's real count to a dot index, and every
            // other dot is deselected. For example, with 3 real pages, position 7 selects dot 1.
            if (i == curVisible % pagerAdapter.getRealCount()) {
                ((ImageView) dotViews.get(i)).setSelected(true);
            } else {
                ((ImageView) dotViews.get(i)).setSelected(false);
            }
        }
    }

    /**
     * Builds the event's extra map. The value entry is added only for a non-negative position, and
     * the model's feedback ext only when present and non-empty. The map is then sent through the
     * feed context's UBC event call, with aid as the type.
     */
    void sendStatistic(final FeedBaseModel model, String aid, final int position) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("from", "video");
        ext.put("type", aid);
        if (position >= 0) {
            ext.put("value", String.valueOf(position));
        }
        ext.put("page", "videoChannel");
        ext.put("network", FeedUtil.getNetType());
        ext.put("source", "na");
        if (model != null && model.feedback != null && !TextUtils.isEmpty(model.feedback.ext)) {
            ext.put("ext", model.feedback.ext);
        }
        FeedState.getFeedContext().onUbcEvent("464", ext, "video");
    }
}
