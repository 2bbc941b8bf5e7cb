/*
 * Turns feed list items into payloads for a smart card and supplies the card's text, layout kind
 * and label. convertData copies the id, speech flags and display fields from a FeedBaseModel. For
 * news items whose video info parses as JSON, it also takes a poster URL and sets the type to
 * video. convertSkipVideo runs the same copy and then sets mIsBackup, and createPlaceHolderFeed
 * builds a fixed entry keyed by FEED_PLACEHOLDER_ID. Equality depends on mId alone, and every
 * method first defers to the static $ic hook when that hook is set.
 */
package com.baidu.searchbox.echoshow.dueros.response.payload;

import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedPayload extends BoxBasePayload implements NoProGuard {
    /**
     * When this is non-null, each method passes its arguments to it first and returns its result
     * if that result is non-null; otherwise the normal body runs.
     */
    public static Interceptable $ic;
    public static final String FEED_PLACEHOLDER_ID = "feed_placeholder_id";
    /**
     * These "1"/"0" flag strings are written into the speech fields of the placeholder payload.
     */
    public static final String FEED_PLACEHOLDER_ENABLE = "1";
    public static final String FEED_PLACEHOLDER_DISABLE = "0";
    public static final String FEED_PLACEHOLDER_IMAGE = "feed_placeholder_image";

    public String mId;
    public String mIsTtsEnable;
    public String mIsTtsBodyEnable;
    public String mTabId;
    public String mImageUrl;

    public String mType;
    public String mDuration;
    public String mTitle;
    public String mTtsTitle;
    public String mAudioSource;
    public String mTag;
    public String mTagColor;
    public String mTagHasBorder;
    public String mTagBorderColor;
    public String mTagTextSize;
    /**
     * This comes from the item's tts wordings and stays null when the item has no tts object.
     */
    public ArrayList<String> mBaikeTips;
    public String mCommentCount;
    public String mVideoInfo;
    public String mPosterUrl;
    /**
     * This is true only for payloads built by convertSkipVideo, and it stops getLayoutType from
     * ever answering "video".
     */
    public boolean mIsBackup;

    public FeedPayload() {
    }

    public static FeedPayload convertData(FeedBaseModel feedBaseModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(9058, null, feedBaseModel);
            if (result != null) {
                return (FeedPayload) result.objValue;
            }
        }
        // A null model gives a null result. If itemData is null, only the id, the speech flags,
        // the tab id and mIsBackup are set.
        FeedPayload feedModel = null;
        if (feedBaseModel != null) {
            feedModel = new FeedPayload();
            feedModel.mId = feedBaseModel.id;
            feedModel.mIsTtsEnable = feedBaseModel.isTts;
            feedModel.mIsTtsBodyEnable = feedBaseModel.isTtsBody;
            feedModel.mTabId = feedBaseModel.channelId;
            feedModel.mIsBackup = false;
            if (feedBaseModel.itemData != null) {
                FeedItemData item2 = feedBaseModel.itemData;
                feedModel.mTitle = item2.title;
                feedModel.mTtsTitle = item2.titleTts;
                feedModel.mAudioSource = item2.source;
                feedModel.mTag = item2.tag;
                feedModel.mTagColor = item2.tagColor;
                feedModel.mTagBorderColor = item2.tagBorderColor;
                feedModel.mTagHasBorder = item2.tagHasBorder;
                feedModel.mTagTextSize = item2.tagTextSize;
                feedModel.mCommentCount = item2.commentNum;
                feedModel.mBaikeTips = (item2.tts != null) ? item2.tts.wordings : null;
                // Only the first entry is kept, so ["a","b"] gives mImageUrl "a". A null or empty
                // list leaves mImageUrl null, and getLayoutType then answers "text_only".
                if (item2.getTagNames() != null && item2.getTagNames().size() > 0) {
                    feedModel.mImageUrl = item2.getTagNames().get(0);
                }
                if (item2 instanceof FeedItemDataNews) {
                    FeedItemDataNews ftemNews = (FeedItemDataNews) item2;
                    // mType first takes the news type and is overwritten with "video" only if the
                    // video info parses.
                    feedModel.mType = ftemNews.type;
                    feedModel.mDuration = ftemNews.duration;
                    feedModel.mVideoInfo = ftemNews.videoInfo;
                    if (!TextUtils.isEmpty(feedModel.mVideoInfo)) {
                        // Malformed JSON is printed and skipped, which leaves mType as the news
                        // type and mPosterUrl null. If "posterImage" is absent, optString gives
                        // "", so getLayoutType still won't pick "video".
                        try {
                            JSONObject videoInfoObject = new JSONObject(feedModel.mVideoInfo);
                            feedModel.mPosterUrl = videoInfoObject.optString("posterImage");
                            feedModel.mType = "video";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This runs for any item type that carries tts data, not only for news items.
                if (item2.tts != null) {
                    feedModel.mIsNeedRefresh = item2.tts.wordingFlag;
                }
            }
        }
        return feedModel;
    }

    public static FeedPayload convertSkipVideo(FeedBaseModel feedBaseModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(9059, null, feedBaseModel);
            if (result != null) {
                return (FeedPayload) result.objValue;
            }
        }
        // Reusing the full copy means a backup differs only in its mIsBackup flag, and null input
        // still gives null.
        FeedPayload feedModel = convertData(feedBaseModel);
        if (feedModel != null) {
            feedModel.mIsBackup = true;
        }
        return feedModel;
    }

    public static FeedPayload createPlaceHolderFeed() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9060, null);
            if (result != null) {
                return (FeedPayload) result.objValue;
            }
        }
        FeedPayload feedModel = new FeedPayload();
        feedModel.mId = FEED_PLACEHOLDER_ID;
        feedModel.mIsTtsEnable = FEED_PLACEHOLDER_ENABLE;
        feedModel.mIsTtsBodyEnable = FEED_PLACEHOLDER_DISABLE;
        feedModel.mTabId = "1";
        // Both titles are empty strings, so getMiniShowContent returns "" for the placeholder.
        feedModel.mTitle = "";
        feedModel.mTtsTitle = "";
        feedModel.mImageUrl = FEED_PLACEHOLDER_IMAGE;
        return feedModel;
    }

    @Override
    public boolean equals(Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(9061, this, obj);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Only mId is compared, so a backup and a normal payload of the same item are equal, and
        // two null ids also count as equal under TextUtils.equals.
        if (obj instanceof FeedPayload) {
            return TextUtils.equals(((FeedPayload) obj).mId, mId);
        }
        return false;
    }

    @Override
    public String getMiniShowContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9065, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The TTS title is used when the display title is null or empty.
        return TextUtils.isEmpty(mTitle) ? mTtsTitle : mTitle;
    }

    @Override
    public String getLayoutType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9064, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // All three checks must pass. A backup with a poster and mImageUrl "x" gives "one_image",
        // and the same payload without an image gives "text_only".
        if (mVideoInfo != null && !TextUtils.isEmpty(mPosterUrl) && !mIsBackup) {
            return "video";
        }
        return TextUtils.isEmpty(mImageUrl) ? "text_only" : "one_image";
    }

    @Override
    public CardLabel generateCardLabel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9062, this);
            if (result != null) {
                return (CardLabel) result.objValue;
            }
        }
        // Each call builds a new label from the tag style, the source and the comment count.
        CardLabel cardLabel = new CardLabel();
        cardLabel.mTag = mTag;
        cardLabel.mTagColor = mTagColor;
        cardLabel.mTagHasBorder = mTagHasBorder;
        cardLabel.mTagBorderColor = mTagBorderColor;
        cardLabel.mTagTextSize = mTagTextSize;
        cardLabel.mSource = mAudioSource;
        cardLabel.mComment = mCommentCount;
        return cardLabel;
    }

    @Override
    public String getLabelTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9063, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The label text is looked up as a resource through FeedState's app context on every call.
        return FeedState.getAppContext().getResources().getString(R.string.smart_card_feed_label);
    }
}
