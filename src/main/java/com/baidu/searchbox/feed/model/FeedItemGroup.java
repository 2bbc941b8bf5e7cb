/*
 * Holds the fields of a grouped feed card, and getItem gives indexed access to its photo entries.
 * getItem returns null instead of failing when spdItems is null, the position is out of range or
 * the chosen entry's own items list is null.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import org.json.JSONObject;

public class FeedItemGroup extends FeedBaseItem {
    public static Interceptable $ic;
    public String ext;
    public String cmd;
    public FeedExtInfo extInfo;
    public ArrayList<AlbumPhotoItem> spdItems;
    public String title;
    public int count;
    public String subTitle;
    public String image;
    public String icon;
    public String moreText;
    public String moreCmd;
    public String bgColor;
    public String titleColor;
    public String layout;
    public String style;
    public FeedGroupInfo groupInfo;
    public String templateId;
    public DislikeInfo dislike;
    public JSONObject rawJson;
    public String tag;
    public String version;
    public ArrayList<FeedItem> cards;
    public AdItem requestInfo;
    public String from;
    public String mNid;
    public String mTabId;
    public String mTopicId;
    public String source;
    public String timestamp;
    public String favorite;
    public String h5Url;
    public String commentCount;
    public String commentCmd;
    public String authorAvatar;
    public String authorCommand;
    public String authorName;
    public String authorInfo;
    public String authorMthid;
    public String likeStatus;
    public String likeCount;
    public String likeReportInfo;
    public String siteReportInfo;
    public FeedRequestInfo topicInfo;
    public DislikeInfo dislikeConfig;
    public String feedbackExt;
    public String toolbarPlaceholder;
    public String commentBoxPlaceholder;

    public SpdItem getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(11021, this, position);
            if (result != null) {
                return (SpdItem) result.objValue;
            }
        }
        // The position is checked against both ends of spdItems; with three entries only 0, 1 and
        // 2 pass, while -1 or 3 give null.
        if (this.spdItems == null || position < 0 || position >= this.spdItems.size() || this.spdItems.get(position).items == null) {
            return null;
        }
        // Only the first SpdItem of the chosen entry is returned; further elements of its items
        // list are not reached through this method.
        return this.spdItems.get(position).items.get(0);
    }
}
