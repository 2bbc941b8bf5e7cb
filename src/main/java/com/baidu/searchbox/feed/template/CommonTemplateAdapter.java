/*
 * Reuses the slide layout, margin rule and click routing of CommonSlideAdapter, but takes its rows
 * from the FeedBlockVideoItem list in the model's FeedItemDataBlock. Every bind rebuilds the
 * item's clarity URL entries from its videoInfo JSON and passes them to the feed context's
 * handleArray. The content_show event is sent through onUbcEvent only while the item's isChecked
 * flag is false, and the flag is set right after, so it marks items already reported. As in the
 * parent, the static $ic hook may replace each method's result.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedBlockVideoItem;
import com.baidu.searchbox.feed.model.FeedItemDataBlock;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the same slide layout, but its items are FeedBlockVideoItem entries from a FeedItemDataBlock.
 * Binding also sends clarity urls and a one-time show event.
 */
public class CommonTemplateAdapter extends CommonSlideAdapter {
    public static Interceptable $ic;
    /**
     * Holds the same model as the parent's mFeedModel and is passed to bindData here.
     */
    public FeedBaseModel feedModel;
    /**
     * Read by getItemCount and bindViewHolder in place of the parent's mItems, so the count and
     * positions follow this video list.
     */
    public List<FeedBlockVideoItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((CommonSlideViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public CommonTemplateAdapter(FeedBaseModel model, boolean tags, Context context) {
        super(model, tags, context);
        this.feedModel = model;
        // itemData must be a FeedItemDataBlock or this cast throws ClassCastException.
        this.items = ((FeedItemDataBlock) model.itemData).items;
    }

    @Override
    public CommonSlideViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(14388, this, parent, viewType);
            if (result != null) {
                return (CommonSlideViewHolder) result.objValue;
            }
        }
        // Same layout as the parent, so the bound view is again a FeedComContItemView.
        return new CommonSlideViewHolder(((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(FeedResources.LayoutRes.feed_tpl_common_slide_item, parent, false));
    }

    @Override
    public void bindViewHolder(CommonSlideViewHolder holder, int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(14383, this, holder, position) == null) {
            FeedComContItemView itemView = (FeedComContItemView) holder.itemView;
            FeedBlockVideoItem item = this.items.get(position);
            itemView.bindData(this.feedModel, item, this.mShowTags, position);
            // getItemCount is the override below, so the last-item check uses the video list size.
            setItemMargin(itemView, position == getItemCount() - 1);
            itemView.setOnClickListener(this);
            // Runs on every bind, including rebinds of recycled views, so the same entries can
            // reach handleArray more than once.
            reportClarityUrls(item);
            // The flag lives on the item object, so scrolling away and back does not repeat the
            // show event while that object is kept.
            if (!item.isChecked) {
                reportContentShow(item);
                item.isChecked = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14389, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.items.size();
    }

    private void reportClarityUrls(FeedBlockVideoItem item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14385, this, item) == null) {
            if (item != null) {
                try {
                    // Text that is not a JSON object throws JSONException, which is caught below,
                    // and nothing is reported.
                    JSONObject parent = new JSONObject(item.videoInfo);
                    if (parent != null) {
                        JSONObject ext = parent.optJSONObject("ext");
                        if (ext != null) {
                            // The opt methods return null for a missing or wrongly typed key, so a
                            // missing ext or clarityUrl ends the method without a report.
                            JSONArray clarityUrlArr = ext.optJSONArray("clarityUrl");
                            if (clarityUrlArr != null && clarityUrlArr.length() > 0) {
                                JSONArray urls = new JSONArray();
                                for (int i = 0; i < clarityUrlArr.length(); i++) {
                                    // Entries that are not objects are skipped rather than failing
                                    // the whole array.
                                    JSONObject obj = clarityUrlArr.optJSONObject(i);
                                    if (obj != null) {
                                        JSONObject object = new JSONObject();
                                        // Missing fields become empty strings through optString,
                                        // and prefetchSize is renamed to size:
                                        // {"key":"sd","rank":"1","url":"u","prefetchSize":"100"}
                                        // becomes {"key":"sd","rank":"1","url":"u","size":"100"}.
                                        object.put("key", obj.optString("key"));
                                        object.put("rank", obj.optString("rank"));
                                        object.put("url", obj.optString("url"));
                                        object.put("size", obj.optString("prefetchSize"));
                                        urls.put(object);
                                    }
                                }
                                // Sent only when at least one entry was an object.
                                if (urls.length() > 0) {
                                    FeedState.getFeedContext().handleArray(urls);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void reportContentShow(FeedBlockVideoItem item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14386, this, item) == null) {
            // Event payload with fixed from, type, source and value fields; click_id is the
            // current session token and ext is copied from the item as is.
            HashMap<String, String> ubc = new HashMap<>();
            ubc.put("from", "feed");
            ubc.put("type", "common_template");
            ubc.put("source", "slide");
            ubc.put("value", "content_show");
            ubc.put("click_id", FeedSessionManager.getInstance().getToken());
            ubc.put("ext", item.ext);
            // Sent under event id 551 with the feed category.
            FeedState.getFeedContext().onUbcEvent("551", ubc, "feed");
        }
    }
}
