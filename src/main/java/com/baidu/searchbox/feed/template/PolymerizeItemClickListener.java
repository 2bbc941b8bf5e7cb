package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.template.interfaces.ViewClickCallback;

import android.view.View;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.event.ItemViewHolder;

/**
 * Routes a child click. With the title shown, the whole card handles it. Otherwise the child's
 * position resolves the model the event carries.
 */
public class PolymerizeItemClickListener implements ViewClickCallback {
    public final MoreCardTemplate host;

    public PolymerizeItemClickListener(MoreCardTemplate host) {
        this.host = host;
    }

    @Override
    public void onChildClick(int position, View clickView) {
        if (host.presenter.showTitle) {
            host.onClick(host);
        } else {
            // Post a click event for the child at the given position
            ItemViewHolder holder = new ItemViewHolder(8);
            holder.type = 8;
            holder.position = position;
            holder.view = clickView;
            // The resolved model replaces the presenter's model, so later reads of feedModel see
            // the item for this position.
            host.presenter.feedModel = MoreCardTemplate.prepareVideoListModel(host, host.presenter.feedModel, position);
            holder.object = host.presenter.feedModel;
            holder.label = host.presenter.feedModel.channelId;
            RxBus.post(holder);
        }
    }
}
