/*
 * Binds a list of related FeedItems to rows, reusing rows through a ViewHolder kept in each row's
 * tag and sizing every image to the dimensions given by setSize (0×0 until it is called). While
 * binding, it remembers the last bound ad or promotion item and its row in adItem and position.
 * reportExposure reads those fields to send the display logs at most once per item, guarded by
 * displayReported. Clicks go to RelativeItemClickListener, and reportItemClick logs the current
 * and target nid taken from the item's command.
 */
package com.baidu.searchbox.discovery.picture.browse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.feed.model.FeedItem;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.ubc.UBC;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RelativeAlbumAdapter extends BaseAdapter {
    /**
     * Passed as the "from" scene of display event logs.
     */
    static final String SCENE_FEED_AD = "pic_landing";
    static final String UBC_RELATIVE_CLICK = "102";
    /**
     * Event id used when the display event log is uploaded.
     */
    private static final String UBC_RELATIVE_SHOW = "109";
    private Context mContext;
    private ArrayList<FeedItem> items;
    private String currentNid;
    private FeedItem adItem;
    private int itemWidth;
    private int itemHeight;
    /**
     * Row of the last bound ad or promotion, which is 0 by default; reportExposure turns it into a
     * 1-based index.
     */
    private int position;

    public RelativeAlbumAdapter(Context context, ArrayList<FeedItem> list) {
        this.mContext = context;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.picture_relative_browse_item, null, false);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.relative_album_text);
            viewHolder.imageBg = (FrameLayout) convertView.findViewById(R.id.relative_album_img_bg);
            viewHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.relative_album_img);
            viewHolder.adFlag = (TextView) convertView.findViewById(R.id.relative_ad_flag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Colors are set again on every bind, so a recycled row picks up the current resources;
        // rows with an image overwrite the ad flag colors further down.
        viewHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.picture_simple_desc_text_color));
        viewHolder.adFlag.setTextColor(mContext.getResources().getColor(R.color.pic_item_ad_text));
        viewHolder.adFlag.setBackgroundColor(mContext.getResources().getColor(R.color.pic_item_ad_bg));

        viewHolder.image.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));
        viewHolder.imageBg.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        // Cleared only when the remembered row is bound again, so binding other cells afterwards
        // keeps the ad. position is not cleared here.
        if (this.position == position) {
            adItem = null;
        }
        FeedItem item = items == null ? null : items.get(position);
        if (item != null && item.isAd() && item.shouldHide()) {
            // 需要隐藏的广告不显示内容，也不响应点击
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.adFlag.setVisibility(View.GONE);
            // A recycled row may still carry a listener from an earlier item, so it is cleared.
            convertView.setOnClickListener(null);
        } else {
            if (item != null && !TextUtils.isEmpty(item.imageUrl)) {
                viewHolder.titleView.setText(item.title);
                viewHolder.image.setImageURI(Uri.parse(item.imageUrl));
                if (item.isAd() || item.isPromotion()) {
                    // Only the latest bound ad or promotion is kept. If rows 1 and 4 are ads and
                    // rows 0 to 5 are bound in order, adItem ends as row 4's item and position is
                    // 4.
                    adItem = item;
                    this.position = position;
                }
                viewHolder.adFlag.setVisibility(item.isAd() ? View.VISIBLE : View.GONE);
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.image.setVisibility(View.VISIBLE);

                viewHolder.adFlag.setTextColor(mContext.getResources().getColor(R.color.picture_relate_ad_flag_text_color));
                viewHolder.adFlag.setBackgroundColor(mContext.getResources().getColor(R.color.picture_relate_ad_flag_background_color));
            } else {
                viewHolder.titleView.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.adFlag.setVisibility(View.GONE);
            }
            // Items without an image still get a click listener even though their content is
            // hidden; item may be null here.
            convertView.setOnClickListener(new RelativeItemClickListener(this, item, position));
        }
        return convertView;
    }

    public void setSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    public void setNid(String nid) {
        this.currentNid = nid;
    }

    public int getPosition() {
        return position;
    }

    public String getNid() {
        return currentNid;
    }

    public Context getContext() {
        return mContext;
    }

    public ArrayList<FeedItem> getItems() {
        return items;
    }

    public void reportItemClick(FeedItem item) {
        if (item != null && !TextUtils.isEmpty(item.cmd)) {
            Intent invoker = Utility.parseCommand(mContext, item.cmd, 1);
            if (invoker != null) {
                // Nothing is logged unless the parsed intent carries a "context" extra.
                if (invoker.hasExtra("context")) {
                    JSONObject json = new JSONObject();
                    try {
                        if (!TextUtils.isEmpty(currentNid)) {
                            json.put("currentNid", currentNid);
                        }
                        String contextStr = invoker.getStringExtra("context");
                        if (!TextUtils.isEmpty(contextStr)) {
                            JSONObject oldContext = new JSONObject(contextStr);
                            // optString gives an empty string when the old context has no nid.
                            // Event 159 is sent only when the context string is not empty, and
                            // currentNid is included only when it is set.
                            json.put("nid", oldContext.optString("nid"));
                            UBC.onEvent("159", json.toString());
                        }
                    } catch (JSONException e) {
                        // Malformed context JSON is printed, and no event is sent.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 推荐页广告的展现统计
     *
     * @param playTime 开始计时的时间戳
     */
    public void reportExposure(long playTime) {
        //已上报过展现的广告不再重复上报
        if (adItem == null || adItem.displayReported) {
            return;
        }

        // Promotions skip the stay-time and display event logs, but still send the show log and
        // are marked as reported.
        if (!adItem.isPromotion()) {
            //统计 step=display
            reportStayTime(playTime);
            ADRequester.EventLogBuilder builder = new ADRequester.EventLogBuilder();
            builder.setFrom(SCENE_FEED_AD);
            builder.setSessionId(FeedSessionManager.getInstance().getSessionId());
            builder.setActionId("display");
            builder.setClickId(FeedSessionManager.getInstance().getToken());
            // position + 1 makes the index 1-based, so row 0 is reported as 1.
            builder.setItem(position + 1, adItem.id, adItem.ext, currentNid);
            ADRequester.uploadEventLog(UBC_RELATIVE_SHOW, builder);
        }

        //广告展示上报
        ADRequester.DaLogBuilder daBuilder = new ADRequester.DaLogBuilder();
        daBuilder.setActionType(ADRequester.ActionType.SHOW);
        daBuilder.setPageType(ADRequester.PageType.DA_PAGE_PICTURE_RELATIVE);
        daBuilder.setSboxExtraParam(adItem.ext);
        ADRequester.sendDaLog(daBuilder);
        // Set after sending, so later calls for the same item return early.
        adItem.displayReported = true;
    }

    private void reportStayTime(long playStartTime) {
        // Items without a searchId send no stay-time event.
        if (adItem == null || adItem.searchId == null) {
            return;
        }

        // Elapsed whole seconds by integer division; 2500 ms gives 2.
        long playTime = (System.currentTimeMillis() - playStartTime) / 1000;
        JSONObject obj = new JSONObject();
        JSONObject antiCheatObj = new JSONObject();
        try {
            antiCheatObj.put("stay_time", playTime);
            antiCheatObj.put("has_finish_read", 1);
            antiCheatObj.put("logtype", 2);
            antiCheatObj.put("osid", 2);
            antiCheatObj.put("srchid", adItem.searchId);
            obj.put("anti_cheat", antiCheatObj);
            UBC.onEvent("403", obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds the row's found child views so that recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView titleView;
        FrameLayout imageBg;
        SimpleDraweeView image;
        TextView adFlag;
    }
}
