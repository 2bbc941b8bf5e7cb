/*
 * Binds a carousel card backed by a FeedItemDataBlock. It shows a "more" button only when the
 * block's further entry has both text and cmd. It routes title clicks and installs a fresh
 * CommonTemplateAdapter whose item taps go to itemClickListener. The static helpers let listener
 * classes reach two private routines. One sends the "more" click statistic. The other rewrites the
 * chosen video item's cmd so its params carry the whole video list.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataBlock;
import com.baidu.searchbox.feed.model.FeedBlockVideoItem;
import com.baidu.searchbox.feed.template.interfaces.ViewClickCallback;
import com.baidu.searchbox.feed.util.FeedSessionManager;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreCardTemplate extends CarouselTemplateView {
    /**
     * Created once per template and registered on each new adapter that bind creates.
     */
    public ViewClickCallback itemClickListener = new PolymerizeItemClickListener(this);

    /**
     * Gives outside callers access to appendVideoListParams.
     */
    public static FeedBaseModel prepareVideoListModel(MoreCardTemplate template, FeedBaseModel model, int position) {
        return template.appendVideoListParams(model, position);
    }

    public static void reportMoreClick(MoreCardTemplate template, FeedBaseModel feedData) {
        template.sendMoreClickStat(feedData);
    }

    public MoreCardTemplate(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bind(FeedBaseModel feedModel, boolean classicStyle, boolean isRefresh, boolean isReadOnly) {
        super.bind(feedModel, classicStyle, isRefresh, isReadOnly);
        if (feedModel.itemData != null && (feedModel.itemData instanceof FeedItemDataBlock)) {
            FeedItemDataBlock newsModel = (FeedItemDataBlock) feedModel.itemData;
            // The more button stays hidden unless further exists and both its text and cmd are
            // non-empty.
            if (newsModel.further != null && !TextUtils.isEmpty(newsModel.further.text)
                    && !TextUtils.isEmpty(newsModel.further.cmd)) {
                moreView.setText(newsModel.further.text);
                moreView.setOnClickListener(new MoreButtonClickListener(this, newsModel, feedModel));
                moreView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
            }
            titleView.setOnClickListener(new FeedTemplateLinkClickListener(this, newsModel));

            // Adapter operation
            CommonTemplateAdapter mAdapter = new CommonTemplateAdapter(feedModel, classicStyle, mContext);
            // A new adapter is built on every bind. Its listeners are cleared before adding
            // itemClickListener so only that one is registered, and the recycler's scroll
            // listeners are dropped so none remain from earlier binds.
            recyclerView.setAdapter(mAdapter);
            mAdapter.clearClickListeners();
            mAdapter.addClickListener(itemClickListener);
            recyclerView.clearOnScrollListeners();
        }

    }

    /**
     * Builds the fixed key/value map, adding the session token and the clicked model's feedback
     * ext. upFlag is "video" only when the presenter's model has sourceType "video", and "feed"
     * otherwise, including when presenter or its model is null.
     */
    private void sendMoreClickStat(FeedBaseModel feedData) {
        HashMap<String, String> ubcMap = new HashMap<>();
        ubcMap.put("from", "feed");
        ubcMap.put("type", "common_template");
        ubcMap.put("source", "slide");
        ubcMap.put("value", "more_click");
        ubcMap.put("click_id", FeedSessionManager.getInstance().getToken());
        ubcMap.put("ext", feedData.feedback.ext);
        String upFlag = presenter != null
                && presenter.feedModel != null && "video".equals(presenter.feedModel.sourceType) ?
                "video" : "feed";
        FeedState.getFeedContext().onUbcEvent(
                "551",
                ubcMap,
                upFlag);
    }

    /**
     * Reads the item list from the presenter's bound model, not from the model argument, and
     * rewrites the cmd of the item at the given position in place. The selected item's decoded
     * params JSON gets a "list" array with one object per item (videoInfo, pd taken from that
     * item's own params, type, ext, id). For example, three items give a three-element array. The
     * model argument is returned unchanged.
     */
    private FeedBaseModel appendVideoListParams(FeedBaseModel model, int position) {
        List<FeedBlockVideoItem> list = ((FeedItemDataBlock) presenter.feedModel.itemData).items;
        FeedBlockVideoItem item = list.get(position);
        String paramsString = URLDecoder.decode(UrlUtils.getUrlField(item.cmd, "params"));
        try {
            JSONObject jsonObject = new JSONObject(paramsString);
            JSONArray array = new JSONArray();
            for (FeedBlockVideoItem entry : list) {
                JSONObject object = new JSONObject();
                JSONObject obj = new JSONObject(
                        URLDecoder.decode(UrlUtils.getUrlField(entry.cmd, "params")));
                object.put("videoInfo", entry.videoInfo);
                object.put("pd", obj.optString("pd"));
                object.put("type", entry.type);
                object.put("ext", entry.ext);
                object.put("id", entry.id);
                array.put(object);
            }
            jsonObject.put("list", array);
            // Every occurrence of the raw params value in cmd is replaced with the URL-encoded new
            // JSON. A JSONException thrown earlier skips this step, so cmd stays as it was.
            item.cmd = item.cmd.replace(
                    UrlUtils.getUrlField(item.cmd, "params"),
                    URLEncoder.encode(jsonObject.toString())
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

}
