/*
 * Keeps an in-memory list of interaction records (like, favourite, comment, follow, dislike, play
 * count) that arrive as JSON commands, and applies each saved record to the matching feed item of
 * the current channel. parseJson sends "save" through parseLinkageRecord, addModel and
 * applyToFeed, and sends "query" to a lookup over the stored records. One lazily created instance
 * shares the record list with all callers, and every iteration over it holds the list's lock. When
 * applying a record changes a feed item, removeFeedFromDb is called for that feed.
 */
package com.baidu.searchbox.feed.data;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedInteractionInfo;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.GroupFeedItem;
import com.baidu.searchbox.feed.model.ItemListFeedItem;
import com.baidu.searchbox.feed.model.UserFeedItem;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.util.FeedUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息流联动数据处理类
 */
public class FeedLinkageOperation implements FeedModelStore {
    /**
     * Only gates the debug log in handleQueryAction.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * volatile is needed so the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    public volatile static FeedModelStore sInstance;

    /**
     * The synchronized wrapper guards only single calls, so each loop over this list holds its
     * lock explicitly. The initial capacity is only a hint, and nothing bounds the list's growth.
     */
    public List<DislikeState> linkageRecords = Collections.synchronizedList(new ArrayList<DislikeState>(10));

    /**
     * 获取单例
     */
    public static FeedModelStore getInstance() {
        // The check is repeated inside the lock so that two threads passing the first check still
        // create only one instance.
        if (sInstance == null) {
            synchronized (FeedLinkageOperation.class) {
                if (sInstance == null) {
                    sInstance = new FeedLinkageOperation();
                }
            }
        }
        return sInstance;
    }

    protected FeedLinkageOperation() {
    }

    @Override
    public List<DislikeState> getModels() {
        // Returns the live shared list, not a copy; a caller that iterates it must synchronize on
        // it as this class does.
        return linkageRecords;
    }

    @Override
    public void addModel(DislikeState model) {
        // Invalid records are dropped silently, so they are neither stored nor applied to the
        // feed.
        if (!isValidRecord(model)) {
            return;
        }
        List<DislikeState> result = new ArrayList<DislikeState>(1);
        // Follow records are keyed by the follow_type and third_id extras, and all other records
        // by type plus itemId. For example, a second "pro" record for nid "a" replaces the first
        // one, while a "favor" record for nid "a" is kept alongside it.
        boolean follow = TextUtils.equals(model.type, "follow");
        synchronized (linkageRecords) {
        for (DislikeState state : linkageRecords) {
            if (TextUtils.equals(state.type, model.type)) {
                if (follow) {
                    // isValidRecord has already ensured that model.extras exists for follow
                    // records, so only the stored record's extras need a null check.
                    if (state.extras != null && TextUtils.equals(state.extras.get("follow_type"),
                            model.extras.get("follow_type"))
                            && TextUtils.equals(state.extras.get("third_id"),
                            model.extras.get("third_id"))) {
                        result.add(state);
                    }
                } else {
                    if (TextUtils.equals(state.itemId, model.itemId) && TextUtils.equals(state.type, model.type)) {
                        result.add(state);
                    }
                }
            }
        }
        // Matches are collected first and removed after the loop, because removing while the
        // for-each runs would throw ConcurrentModificationException.
        if (result.size() > 0) {
            linkageRecords.removeAll(result);
        }
        // Removing old matches before appending leaves at most one record per key, with the newest
        // at the end.
        linkageRecords.add(model);
        }
        // Runs outside the list lock and changes fields of the record that is already stored, so
        // later queries see its handled and unchanged flags.
        applyToFeed(model);
    }

    @Override
    public DislikeState findModel(String nid, String type) {
        // Follow records are keyed by extras rather than by nid, so this lookup never returns
        // them.
        if (TextUtils.isEmpty(nid) || TextUtils.equals(type, "follow")) {
            return null;
        }
        if (linkageRecords != null && linkageRecords.size() > 0) {
            synchronized (linkageRecords) {
            for (DislikeState state : linkageRecords) {
                if (TextUtils.equals(state.itemId, nid) && TextUtils.equals(state.type, type)) {
                    return state;
                }
            }
            }
        }
        return null;
    }

    @Override
    public JSONObject parseJson(String data) {
        // Returns null for malformed JSON or for any action other than "save" and "query".
        try {
            JSONObject call = new JSONObject(data);
            String action = call.optString("action");
            if (TextUtils.equals("save", action)) {
                return handleSaveAction(call);
            } else if (TextUtils.equals("query", action)) {
                return handleQueryAction(call);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private JSONObject handleSaveAction(JSONObject json) {
        // parseLinkageRecord always returns a record. If addModel rejects it, handled stays false,
        // and the reply still echoes the record's status and count.
        DislikeState model = parseLinkageRecord(json);
        addModel(model);
        JSONObject result = new JSONObject();
        try {
            result.put("status", model.status);
            result.put("count", model.count);
            result.put("handled", model.handled ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private JSONObject handleQueryAction(JSONObject json) {
        // optString returns an empty string for missing keys, so a query without nid matches only
        // records whose itemId is empty.
        String type = json.optString("type");
        String itemId = json.optString("nid");
        if (DEBUG) {
            Log.d("FeedLinkageOperation", "type-->" + type + " nid-->" + itemId);
        }
        JSONObject result = new JSONObject();
        try {
            synchronized (linkageRecords) {
            for (DislikeState state : linkageRecords) {
                if (TextUtils.equals(state.itemId, itemId) && TextUtils.equals(state.type, type)) {
                    result.put("status", state.status);
                    result.put("count", state.count);
                    // handled is always "1" for a match; when nothing matches, an empty object is
                    // returned rather than null.
                    result.put("handled", "1");
                    return result;
                }
            }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private DislikeState parseLinkageRecord(JSONObject json) {
        // Each field comes from optString, so missing keys become empty strings, never null.
        // Extras are built only for follow records, for addModel and matchesFollow to compare.
        DislikeState state = new DislikeState();
        state.type = json.optString("type");
        state.itemId = json.optString("nid");
        state.count = json.optString("count");
        state.status = json.optString("status");
        if (TextUtils.equals(state.type, "follow")) {
            Map<String, String> extra = new HashMap<String, String>(2);
            extra.put("follow_type",
                    json.optString("follow_type"));
            extra.put("third_id",
                    json.optString("third_id"));
            state.extras = extra;
        }
        // Reset here; applyToFeed sets it to true when the feed already holds the same values.
        state.unchanged = false;
        return state;
    }

    /**
     * Looks up only the data manager of the current channel. For each type except follow, handled
     * becomes true whenever the target field exists, even if no value changed. Example: a "pro"
     * record with status "1" and count "12" on an item that is not liked and has count 11 sets
     * liked=true and count=12, calls removeFeedFromDb, and marks the record handled.
     */
    protected void applyToFeed(DislikeState model) {
        if (model == null) {
            return;
        }
        FeedDataManager dataManager = TabDataManagerFactory.
                getManager(TabController.INSTANCE.getCurrentChannelId());
        if (TextUtils.equals(model.type, "pro")) {
            FeedBaseModel feed = dataManager.findFeedById(model.itemId);
            if (feed != null && feed.itemData != null && feed.itemData.bar != null && feed.itemData.bar.like != null) {
                FeedInteractionInfo bar = feed.itemData.bar;
                // Any status other than "1" counts as false.
                boolean status = TextUtils.equals(model.status, "1");
                int count = FeedUtil.parseIntSafe(model.count);
                if (bar.like.liked != status || bar.like.count != count) {
                    bar.like.liked = status;
                    bar.like.count = count;
                    dataManager.removeFeedFromDb(feed);
                } else {
                    model.unchanged = true;
                }
                model.handled = true;
            }
        } else if (TextUtils.equals(model.type, "favor")) {
            // Unlike the other types, favourites are located with findFeedByAdId.
            FeedBaseModel feed = dataManager.findFeedByAdId(model.itemId);
            if (feed != null && feed.itemData != null && feed.itemData.bar != null && feed.itemData.bar.favourite != null) {
                FeedInteractionInfo bar = feed.itemData.bar;
                boolean status = TextUtils.equals(model.status, "1");
                // Only the favoured flag is compared; the record's count is ignored for this type.
                if (status != bar.favourite.favored) {
                    bar.favourite.favored = status;
                    dataManager.removeFeedFromDb(feed);
                } else {
                    model.unchanged = true;
                }
                model.handled = true;
            }
        } else if (TextUtils.equals(model.type, "comment")) {
            FeedBaseModel feed = dataManager.findFeedById(model.itemId);
            if (feed != null && feed.itemData != null && feed.itemData.bar != null && feed.itemData.bar.comment != null) {
                FeedInteractionInfo bar = feed.itemData.bar;
                int count = FeedUtil.parseIntSafe(model.count);
                if (bar.comment.count != count) {
                    bar.comment.count = count;
                    dataManager.removeFeedFromDb(feed);
                } else {
                    model.unchanged = true;
                }
                model.handled = true;
            }
        } else if (TextUtils.equals(model.type, "follow")) {
            // Follow records set handled only when a button state actually changes, and they never
            // set unchanged.
            applyFollowState(dataManager, model);
        } else if (TextUtils.equals(model.type, "dislike")) {
            FeedBaseModel feed = dataManager.findFeedById(model.itemId);
            if (feed != null && feed.itemData != null && feed.itemData.bar != null && feed.itemData.bar.degrade != null) {
                FeedInteractionInfo bar = feed.itemData.bar;
                boolean status = TextUtils.equals(model.status, "1");
                int count = FeedUtil.parseIntSafe(model.count);
                if (bar.degrade.liked != status || bar.degrade.count != count) {
                    bar.degrade.liked = status;
                    bar.degrade.count = count;
                    dataManager.removeFeedFromDb(feed);
                } else {
                    model.unchanged = true;
                }
                model.handled = true;
            }
        } else if (TextUtils.equals(model.type, "play_count")) {
            FeedBaseModel feed = dataManager.findFeedById(model.itemId);
            if (feed != null && feed.itemData != null && feed.itemData.bar != null && feed.itemData.bar.playCount != null) {
                FeedInteractionInfo bar = feed.itemData.bar;
                int count = FeedUtil.parseIntSafe(model.count);
                // Only the count is compared; the status is ignored for play counts.
                if (bar.playCount.count != count) {
                    bar.playCount.count = count;
                    dataManager.removeFeedFromDb(feed);
                } else {
                    model.unchanged = true;
                }
                model.handled = true;
            }
        }
    }

    /*
     * 关注状态的联动处理
     */
    private void applyFollowState(FeedDataManager dataManager, DislikeState model) {
        // With no itemId, one follow record can update every feed of the current channel that
        // shows the same followed target.
        if (TextUtils.isEmpty(model.itemId)) {
            // 无 itemId 时遍历全部 feed
            Iterator<FeedBaseModel> iterator = dataManager.getFeeds().iterator();
            while (iterator.hasNext()) {
                applyFollowToEntry(dataManager, iterator.next(), model);
            }
        } else {
            // findFeedById may return null; applyFollowToEntry ignores null entries.
            FeedBaseModel base = dataManager.findFeedById(model.itemId);
            applyFollowToEntry(dataManager, base, model);
        }
    }

    /**
     * The branches are exclusive. When the top-level info matches, nested group, user or list
     * entries are skipped even if its button already has the new state, so nothing is updated for
     * that feed.
     */
    private void applyFollowToEntry(FeedDataManager manager, FeedBaseModel base, DislikeState model) {
        if (base != null && base.itemData != null) {
            boolean updated = false;
            if (matchesFollow(base.itemData.info, model)) {
                FeedItemData.InfoItem.InfoButton btn = base.itemData.info.button;
                if (btn != null && !TextUtils.equals(btn.state, model.status)) {
                    btn.state = model.status;
                    updated = true;
                }
            } else if (base.itemData instanceof GroupFeedItem
                    && ((GroupFeedItem) base.itemData).groupItems != null
                    && ((GroupFeedItem) base.itemData).groupItems.size() > 0) {
                // Every matching group entry is updated, not just the first one.
                for (GroupFeedItem.GroupItem group : ((GroupFeedItem) base.itemData).groupItems) {
                    if (matchesFollow(group.info, model)) {
                        FeedItemData.InfoItem.InfoButton btn = group.info.button;
                        if (btn != null && !TextUtils.equals(group.info.button.state, model.status)) {
                            group.info.button.state = model.status;
                            updated = true;
                        }
                    }
                }
            } else if (base.itemData instanceof UserFeedItem) {
                if (matchesFollow(((UserFeedItem) base.itemData).follow, model)) {
                    FeedItemData.InfoItem.InfoButton btn = ((UserFeedItem) base.itemData).follow.button;
                    if (btn != null && !TextUtils.equals(btn.state, model.status)) {
                        ((UserFeedItem) base.itemData).follow.button.state = model.status;
                        updated = true;
                    }
                }
            } else if (base.itemData instanceof ItemListFeedItem
                    && ((ItemListFeedItem) base.itemData).items != null
                    && ((ItemListFeedItem) base.itemData).items.size() > 0) {
                for (ItemListFeedItem.ListItem item : ((ItemListFeedItem) base.itemData).items) {
                    if (matchesFollow(item.follow, model)) {
                        FeedItemData.InfoItem.InfoButton btn = item.follow.button;
                        if (btn != null && !TextUtils.equals(item.follow.button.state, model.status)) {
                            item.follow.button.state = model.status;
                            updated = true;
                        }
                    }
                }
            }
            // The feed is handed to removeFeedFromDb once, even when several nested buttons
            // changed.
            if (updated) {
                model.handled = true;
                manager.removeFeedFromDb(base);
            }
        }
    }

    /**
     * A match needs a non-empty type and thirdId on the info, and both must equal the record's
     * follow_type and third_id.
     */
    private boolean matchesFollow(FeedItemData.InfoItem info, DislikeState model) {
        return info != null && model.extras != null
                && !TextUtils.isEmpty(info.type) && !TextUtils.isEmpty(info.thirdId)
                && TextUtils.equals(model.extras.get("follow_type"), info.type)
                && TextUtils.equals(model.extras.get("third_id"), info.thirdId);
    }

    /*
     * 数据格式校验
     */
    private boolean isValidRecord(DislikeState model) {
        // A null record or an empty type is always rejected.
        if (model == null || TextUtils.isEmpty(model.type)) {
            return false;
        }
        // Follow records need both extras filled, because addModel and matchesFollow key them by
        // those values.
        if (TextUtils.equals(model.type, "follow")) {
            return model.extras != null
                    && !TextUtils.isEmpty(model.extras.get("follow_type"))
                    && !TextUtils.isEmpty(model.extras.get("third_id"));
        }
        // All other types need a non-empty itemId, which is the key addModel uses to replace
        // records.
        return !TextUtils.isEmpty(model.itemId);
    }
}
