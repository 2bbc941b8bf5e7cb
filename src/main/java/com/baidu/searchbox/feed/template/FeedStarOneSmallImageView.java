/*
 * A feed row that places a star title bar above a single-image view, both taken from its inflated
 * layout. The inner image view is bound from the same model as the row. Its background, click
 * listener and clickable flag are then cleared, so taps fall through to the row. The title bar is
 * filled from the model through both bindData and bindExtra.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;

public class FeedStarOneSmallImageView extends NewsFeedBaseView{

    public FeedItemStarTitleBar titleBar;
    public FeedOneImgView imgView;

    public FeedStarOneSmallImageView(Context paramContext) {
		this(paramContext, null);
	}

	public FeedStarOneSmallImageView(Context paramContext, AttributeSet attri) {
		this(paramContext, attri, 0);
	}

	public FeedStarOneSmallImageView(Context paramContext, AttributeSet attri, int defStyle) {
		super(paramContext, attri, defStyle);
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater) {
		// Because this view is passed as the parent, the layout's children end up inside this row,
		// and the lookups below search them.
		View root =inflater.inflate(FeedResources.LayoutRes.feed_tpl_star_image1, this);
		titleBar = (FeedItemStarTitleBar) root.findViewById(FeedResources.IdRes.feed_star_title_bar_id);
        imgView = (FeedOneImgView) root.findViewById(FeedResources.IdRes.feed_star_small_img_id);
        return root;
	}

    @Override
    protected void initViews(Context context) {
        // Only top padding is set on the row. The side insets are set on each child below, so the
        // title bar and the image line up on the same m1 margin.
        setPadding(0, getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m2_star), 0, 0);
        imgView.initViews(context);
        imgView.setPadding(getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), 0, getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), 0);
        titleBar.setPadding(getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), 0, getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), 0);
    }

    @Override
    public void bind(FeedBaseModel model, boolean nightMode, boolean refresh, boolean needDim) {
        super.bind(model, nightMode, refresh, needDim);
        imgView.bind(model, nightMode, refresh, needDim);
        // This runs after imgView.bind, so these are the last values applied. With no listener and
        // clickable false, the inner view does not take the tap.
        imgView.setBackground(null);
        imgView.setOnClickListener(null);
        imgView.setClickable(false);
    }

    @Override
    protected void bindData(FeedBaseModel model, boolean nightMode) {
        titleBar.bindData(model);
    }

    @Override
    protected void bindExtra(FeedBaseModel model) {
        // This repeats the bindData call, so the title bar is filled by whichever hook the base
        // class calls.
        titleBar.bindData(model);
    }

}
