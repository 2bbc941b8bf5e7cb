package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.model.FeedBaseModel;

/** A tap on the download bar's button hands the bound ad to the bar's action handler. */
class ProgressButtonClickListener implements View.OnClickListener {
    private final FeedAdOperateDownloadViewHolder holder;

    ProgressButtonClickListener(FeedAdOperateDownloadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        FeedBaseModel model = holder.getTag();
        holder.actionHandler.handleClick(holder, model);
    }
}
