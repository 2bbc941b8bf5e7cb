/*
 * Text-only feed template that inflates its own layout and sets its padding. Its data hooks are
 * empty, and its click handling is the base view's.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;

/**
 * 文本显示[m2]模板
 */
public class FeedTextView extends NewsFeedBaseView {

    public FeedTextView(Context context) {
        super(context);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        // The two-argument inflate with a non-null root attaches the layout to this view.
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_text, this);
    }

    @Override
    protected void initViews(Context context) {
        // Left and right padding use feed_template_m1, the top uses feed_template_m2_title, and
        // the bottom is 0.
        setPadding(
                getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1),
                getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m2_title),
                getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1),
                0);
    }

    @Override
	protected void bindData(FeedBaseModel model, boolean isCurrentTheme) {
	}

	@Override
	protected void bindExtra(FeedBaseModel model) {
		// 不需要其他信息
	}

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
