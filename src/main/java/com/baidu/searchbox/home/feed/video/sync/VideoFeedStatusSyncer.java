/*
 * Applies interaction changes carried by a DislikeState to the video feed models of the channel
 * that VideoTabTracker reports as current, through that channel's VideoBaseDataManager.
 * applyToFeed picks a branch from the state's type string: "pro" for likes, "favor", "comment",
 * "follow", "dislike" or "play_count". Each branch edits the matching part of the model's
 * interaction bar or follow buttons. A model is saved back through the data manager only when a
 * value actually changed. The state's handled and unchanged flags record the outcome for the
 * caller, and one lazily created shared instance does the work.
 */
package com.baidu.searchbox.home.feed.video.sync;

import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedLinkageOperation;
import com.baidu.searchbox.feed.data.FeedModelStore;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedInteractionInfo;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.GroupFeedItem;
import com.baidu.searchbox.feed.model.ItemListFeedItem;
import com.baidu.searchbox.feed.model.UserFeedItem;
import com.baidu.searchbox.feed.tab.model.VideoTabTracker;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.home.feed.video.data.VideoBaseDataManager;
import com.baidu.searchbox.home.feed.video.data.VideoListFactory;

import java.util.List;

public class VideoFeedStatusSyncer extends FeedLinkageOperation {

    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    /**
     * Volatile so that a thread reading a non-null value in the unlocked check of getInstance also
     * sees a fully constructed object.
     */
    public static volatile FeedModelStore instance = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private VideoFeedStatusSyncer() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each creating one.
     */
    public static FeedModelStore getInstance() {
        if (instance == null) {
            synchronized (VideoFeedStatusSyncer.class) {
                if (instance == null) {
                    instance = new VideoFeedStatusSyncer();
                }
            }
        }
        return instance;
    }

    /**
     * A null state or an unrecognised type changes nothing and leaves both flags as they were.
     */
    @Override
    protected void applyToFeed(DislikeState dislikeState) {
        if (dislikeState != null) {
            // The manager is looked up on every call by the current channel id, so only feeds of
            // that channel are updated.
            VideoBaseDataManager dataManager = VideoListFactory.getOrCreate(VideoTabTracker.INSTANCE.getCurrentChannelId());
            // Only status "1" counts as liked; any other value, including null, clears the like.
            if (TextUtils.equals(dislikeState.type, "pro")) {
                FeedBaseModel model = dataManager.findFeedById(dislikeState.itemId);
                // Despite its name, isValidStatus becomes false exactly when the model was
                // modified and so must be saved.
                boolean isValidStatus = true;
                if (model != null && model.itemData != null && model.itemData.bar != null
                        && model.itemData.bar.like != null) {
                    FeedInteractionInfo postInteraction = model.itemData.bar;
                    boolean like = TextUtils.equals(dislikeState.status, "1");
                    int count = FeedUtil.parseIntSafe(dislikeState.count);
                    // Example: a stored like of false with count 10 and an incoming status "1"
                    // with count "11" updates both fields and saves the model. The same values in
                    // both leave the model untouched and set unchanged instead.
                    if (postInteraction.like.liked != like
                            || postInteraction.like.count != count) {
                        postInteraction.like.liked = like;
                        postInteraction.like.count = count;
                        isValidStatus = false;
                    } else {
                        dislikeState.unchanged = true;
                    }

                    if (!isValidStatus) {
                        dataManager.saveFeed(model);
                    }
                    // Handled is set whether or not a value changed, but only when the model and
                    // its like part exist; otherwise neither flag is set.
                    dislikeState.handled = true;
                }
            } else if (TextUtils.equals(dislikeState.type, "favor")) {

                // Unlike the other branches, favourites are looked up with findFeedByChannel,
                // using the itemId as the key.
                FeedBaseModel model = dataManager.findFeedByChannel(dislikeState.itemId);
                if (model != null && model.itemData != null && model.itemData.bar != null
                        && model.itemData.bar.favourite != null) {
                    FeedInteractionInfo channelInteraction = model.itemData.bar;
                    boolean isValidStatus = true;
                    boolean status = TextUtils.equals(dislikeState.status, "1");
                    // Only the favored flag is compared; favourites carry no count here.
                    if (status != channelInteraction.favourite.favored) {
                        channelInteraction.favourite.favored = status;
                        isValidStatus = false;
                    } else {
                        dislikeState.unchanged = true;
                    }
                    if (!isValidStatus) {
                        dataManager.saveFeed(model);
                    }

                    dislikeState.handled = true;
                }
            } else if (TextUtils.equals(dislikeState.type, "comment")) {
                FeedBaseModel model = dataManager.findFeedById(dislikeState.itemId);
                if (model != null && model.itemData != null && model.itemData.bar != null
                        && model.itemData.bar.comment != null) {
                    FeedInteractionInfo commentInteraction = model.itemData.bar;
                    boolean isValidStatus = true;

                    int count = FeedUtil.parseIntSafe(dislikeState.count);
                    // Only the comment count is synced; status is ignored for comments.
                    if (commentInteraction.comment.count != count) {
                        commentInteraction.comment.count = count;
                        isValidStatus = false;
                    } else {
                        dislikeState.unchanged = true;
                    }
                    if (!isValidStatus) {
                        dataManager.saveFeed(model);
                    }

                    dislikeState.handled = true;
                }
            } else if (TextUtils.equals(dislikeState.type, "follow")) {
                // The follow path sets handled only when some button state actually changes, and
                // it never sets unchanged.
                applyFollowState(dataManager, dislikeState);
            } else if (TextUtils.equals(dislikeState.type, "dislike")) {
                FeedBaseModel model = dataManager.findFeedById(dislikeState.itemId);
                if (model != null && model.itemData != null && model.itemData.bar != null
                        && model.itemData.bar.degrade != null) {
                    FeedInteractionInfo degradeInteraction = model.itemData.bar;
                    boolean isValidStatus = true;
                    // A "dislike" state writes into the degrade part of the bar, reusing its liked
                    // and count fields.
                    boolean dislike = TextUtils.equals(dislikeState.status, "1");
                    int count = FeedUtil.parseIntSafe(dislikeState.count);
                    if (degradeInteraction.degrade.liked != dislike
                            || degradeInteraction.degrade.count != count) {
                        degradeInteraction.degrade.liked = dislike;
                        degradeInteraction.degrade.count = count;
                        isValidStatus = false;
                    } else {
                        dislikeState.unchanged = true;
                    }

                    if (!isValidStatus) {
                        dataManager.saveFeed(model);
                    }
                    dislikeState.handled = true;
                }
            } else if (TextUtils.equals(dislikeState.type, "play_count")) {
                FeedBaseModel model = dataManager.findFeedById(dislikeState.itemId);
                if (model != null && model.itemData != null && model.itemData.bar != null
                        && model.itemData.bar.playCount != null) {
                    FeedInteractionInfo playCountInteraction = model.itemData.bar;
                    boolean isValidStatus = true;

                    int count = FeedUtil.parseIntSafe(dislikeState.count);
                    // Only the play count is synced, so the incoming status is ignored here.
                    if (playCountInteraction.playCount.count != count) {
                        playCountInteraction.playCount.count = count;
                        isValidStatus = false;
                    } else {
                        dislikeState.unchanged = true;
                    }
                    if (!isValidStatus) {
                        dataManager.saveFeed(model);
                    }

                    dislikeState.handled = true;
                }
            }
        }

    }

    /**
     * An empty or null itemId applies the follow change to every model in the list; otherwise only
     * the single model found by id is checked, and a missing model is ignored downstream.
     */
    private void applyFollowState(VideoBaseDataManager feedMgr, DislikeState dislikeState) {

        if (TextUtils.isEmpty(dislikeState.itemId)) {

            for (FeedBaseModel model :
                    feedMgr.getFeedList()) {
                applyFollowToEntry(feedMgr, model, dislikeState);
            }

        } else {
            FeedBaseModel model = feedMgr.findFeedById(dislikeState.itemId);
            applyFollowToEntry(feedMgr, model, dislikeState);
        }

    }

    private void applyFollowToEntry(VideoBaseDataManager feedMgr, FeedBaseModel model, DislikeState dislikeState) {
        // Models without item data cannot hold a follow button, so there is nothing to update.
        if (model == null || model.itemData == null) return;
        // Here the flag is true when something changed, the opposite sense from applyToFeed.
        boolean isValidStatus = false;
        // The branches are exclusive: if the top-level info matches, group, user and list
        // sub-items are not examined.
        if (matchesFollow(model.itemData.info, dislikeState)) {
            FeedItemData.InfoItem.InfoButton button = model.itemData.info.button;
            // The button state is set to the raw status string. A null button is skipped, and an
            // equal state counts as no change.
            if (button != null && !TextUtils.equals(button.state, dislikeState.status)) {
                button.state = dislikeState.status;
                isValidStatus = true;
            }
        } else if (model.itemData instanceof GroupFeedItem
                && ((GroupFeedItem) model.itemData).groupItems != null && ((GroupFeedItem) model.itemData).groupItems.size() > 0) {
            List<GroupFeedItem.GroupItem> groupItems = ((GroupFeedItem) model.itemData).groupItems;
            // Every matching group item is updated, so several buttons may change in one pass.
            for (GroupFeedItem.GroupItem item : groupItems) {
                if (matchesFollow(item.info, dislikeState)) {
                    FeedItemData.InfoItem.InfoButton button = item.info.button;
                    if (button != null && !TextUtils.equals(button.state, dislikeState.status)) {
                        button.state = dislikeState.status;
                        isValidStatus = true;
                    }

                }
            }
        } else if (model.itemData instanceof UserFeedItem) {
            // User items keep their follow info in a separate follow field instead of the
            // top-level info.
            if (matchesFollow(((UserFeedItem) model.itemData).follow, dislikeState)) {
                FeedItemData.InfoItem.InfoButton button = ((UserFeedItem) model.itemData).follow.button;
                if (button != null && !TextUtils.equals(button.state, dislikeState.status)) {
                    button.state = dislikeState.status;
                    isValidStatus = true;
                }
            }
        } else if (model.itemData instanceof ItemListFeedItem
                && ((ItemListFeedItem) model.itemData).items != null && ((ItemListFeedItem) model.itemData).items.size() > 0) {
            List<ItemListFeedItem.ListItem> listItems = ((ItemListFeedItem) model.itemData).items;
            // As with groups, every matching list item is updated.
            for (ItemListFeedItem.ListItem item : listItems) {
                if (matchesFollow(item.follow, dislikeState)) {
                    FeedItemData.InfoItem.InfoButton button = item.follow.button;
                    if (button != null && !TextUtils.equals(button.state, dislikeState.status)) {
                        button.state = dislikeState.status;
                        isValidStatus = true;
                    }
                }
            }
        }

        // The model is saved once after all of its sub-items have been updated, not once per
        // changed button.
        if (isValidStatus) {
            dislikeState.handled = true;
            feedMgr.saveFeed(model);
        }
    }

    /**
     * Checks if {@code dislikeState} action matches the follow action on {@code infoItem}.
     *
     * @param infoItem     info item of a feed
     * @param dislikeState dislike state to match with {@code infoItem}
     * @return {@code true} if matched; {@code false} otherwise
     */
    private boolean matchesFollow(FeedItemData.InfoItem infoItem, DislikeState dislikeState) {
        // A match needs non-empty type and thirdId on the info item, plus extras whose follow_type
        // and third_id equal them. For example, type "a" with thirdId "42" matches extras of
        // follow_type "a" and third_id "42", but not third_id "43".
        return infoItem != null && dislikeState.extras != null
                && !TextUtils.isEmpty(infoItem.type) && !TextUtils.isEmpty(infoItem.thirdId)
                && TextUtils.equals(dislikeState.extras.get("follow_type"), infoItem.type)
                && TextUtils.equals(dislikeState.extras.get("third_id"), infoItem.thirdId);
    }
}
