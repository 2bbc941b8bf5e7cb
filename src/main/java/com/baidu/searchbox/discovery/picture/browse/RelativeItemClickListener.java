/*
 * Handles a click on one related-panel row. For an ad that is not a promotion, it first sends a DA
 * click log and a click event log. For any non-null item it then runs the item's command, reports
 * the click through the adapter, and finishes the hosting Activity unless the item is an ad. A
 * null item shows a failure toast instead.
 */
package com.baidu.searchbox.discovery.picture.browse;

import android.app.Activity;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.model.FeedItem;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.util.Utility;

public class RelativeItemClickListener implements View.OnClickListener {

    private final FeedItem item;
    private final int position;
    private final RelativeAlbumAdapter adapter;

    public RelativeItemClickListener(RelativeAlbumAdapter adapter,FeedItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (item != null) {

            if (item.isAd() && !item.isPromotion()) {
                ADRequester.DaLogBuilder daBuilder = new ADRequester.DaLogBuilder();
                daBuilder.setActionType(ADRequester.ActionType.CLICK);
                daBuilder.setPageType(ADRequester.PageType.DA_PAGE_PICTURE_RELATIVE);
                daBuilder.setSboxExtraParam(item.ext);
                daBuilder.setArea("hotarea");
                ADRequester.sendDaLog(daBuilder);
                ADRequester.EventLogBuilder builder = new ADRequester.EventLogBuilder();
                builder.setFrom(RelativeAlbumAdapter.SCENE_FEED_AD);
                builder.setExt(item.ext);
                builder.setSessionId(FeedSessionManager.getInstance().getSessionId());
                builder.setActionId("clk");
                builder.setClickId(FeedSessionManager.getInstance().getToken());
                // Uses the adapter's recorded ad row, not this listener's own position, and sends
                // it 1-based.
                builder.setPos(adapter.getPosition() + 1);
                builder.setItemId(item.id);
                builder.setSourceId(adapter.getNid());
                ADRequester.uploadEventLog(RelativeAlbumAdapter.UBC_RELATIVE_CLICK, builder);

            }
            Utility.invokeCommand(adapter.getContext(), item.cmd);
            // Looks the item up again by this row's position in the adapter's list.
            adapter.reportItemClick(adapter.getItems().get(position));
            // Ads leave the page open. Every other item closes the Activity once its command has
            // run.
            if (adapter.getContext() instanceof Activity && !item.isAd()) {
                ((Activity) adapter.getContext()).finish();
            }
        } else {
            // Uses the application context, so the toast does not depend on the Activity.
            ToastBuilder.makeText(adapter.getContext().getApplicationContext(), R.string.picture_browse_relative_failed)
                        .setDuration(2).show();
        }
    }

}
