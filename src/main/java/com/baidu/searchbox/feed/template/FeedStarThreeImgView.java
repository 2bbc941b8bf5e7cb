/*
 * A feed item that puts a star title bar above a three-image item. The layout is inflated into
 * this view and both children are looked up once. initViews then sets padding and caps the inner
 * title at three lines. bind passes the model to the base class and to the inner view, then
 * adjusts the inner view. bindData feeds the model only to the title bar.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;

public class FeedStarThreeImgView extends NewsFeedBaseView {

    public FeedThreeImgView threeImgView;
    public FeedItemStarTitleBar titleBar;

    public FeedStarThreeImgView(Context paramContext) {
		this(paramContext, null);
	}

	public FeedStarThreeImgView(Context paramContext, AttributeSet attri) {
		this(paramContext, attri, 0);
	}

	public FeedStarThreeImgView(Context paramContext, AttributeSet attri, int defStyle) {
		super(paramContext, attri, defStyle);
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater) {
		// Inflating with this as the root attaches the layout to this view, so the returned root
		// is this view itself and both children are found inside it.
		View root =inflater.inflate(FeedResources.LayoutRes.feed_tpl_star_triple_image, this);
        titleBar = (FeedItemStarTitleBar) root.findViewById(FeedResources.IdRes.feed_star_title_bar_id);
		threeImgView = (FeedThreeImgView) root.findViewById(FeedResources.IdRes.feed_star_three_img_id);
        return root;
	}

    @Override
    protected void initViews(Context context) {
        setPadding(0, getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m2_star), 0, 0);
        threeImgView.initViews(context);
        // Caps the inner title at three lines, and clears the inner view's own padding so only
        // this view's spacing applies.
        threeImgView.setMaxTitleLine(3);
        threeImgView.setPadding(0, 0, 0, 0);
        titleBar.setPadding(getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), 0, getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), 0);
    }

    @Override
    protected void bindExtra(FeedBaseModel model) {

    }

    @Override
    public void bind(FeedBaseModel model, boolean nightMode, boolean refresh, boolean needDim) {
        super.bind(model, nightMode, refresh, needDim);
        // The title visibility set below runs after the inner bind, so it overrides whatever that
        // bind left; for example, a null or "" title ends up GONE.
        threeImgView.bind(model, nightMode, refresh, needDim);
        // 判断标题长度是否为0
        if(TextUtils.isEmpty(model.itemData.title)) {
            threeImgView.mTitle.setVisibility(GONE);
        }
        else{
            threeImgView.mTitle.setVisibility(VISIBLE);
        }
        // These are cleared after the inner bind on every bind, so the inner view draws no
        // background of its own and does not consume taps.
        threeImgView.setBackground(null);
        threeImgView.setOnClickListener(null);
        threeImgView.setClickable(false);
    }

    @Override
    protected void bindData(FeedBaseModel model, boolean nightMode) {
        titleBar.bindData(model);
    }

}
