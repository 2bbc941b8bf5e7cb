/*
 * Header bar for a feed item that shows the author's avatar, name, a tag and a description taken
 * from the item's user info. bindData stores the item in a field and hides the bar when there is
 * no user info. onClick reads that same field to run the user's command and to send a tracking
 * event. Both the avatar and the name use this bar as their click listener.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

public class FeedProfileTitleBar extends RelativeLayout
        implements View.OnClickListener {

    /**
     * Set by bindData, even to null, and read later by onClick.
     */
    public FeedBaseModel feedItem;
    public SimpleDraweeView profileImage;
    public TextView tagView;
    public TextView nameView;
    public TextView descView;

    public FeedProfileTitleBar(Context context) {
        this(context, null);
    }

    public FeedProfileTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedProfileTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.feed_baijiahao_title_bar, this);
        profileImage = (SimpleDraweeView) view.findViewById(R.id.feed_baijiahao_titlebar_profile_image_id);
        profileImage.setOnClickListener(this);
        nameView = (TextView) view.findViewById(R.id.feed_baijiahao_titlebar_name_id);
        nameView.setOnClickListener(this);
        tagView = (TextView) view.findViewById(R.id.feed_baijiahao_titlebar_tag_id);
        descView = (TextView) view.findViewById(R.id.feed_baijiahao_titlebar_desc_id);
    }

    public void bindData(FeedBaseModel model) {
        feedItem = model;
        // The bar is hidden whenever any link down to userInfo is null, and it only switches
        // visibility when the new state differs from the current one.
        if (feedItem == null ||
                feedItem.itemData == null || feedItem.itemData.userInfo == null) {
            if (getVisibility() != View.GONE) {
                setVisibility(View.GONE);
            }
            return;
        } else {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        }

        FeedItemData.UserInfo userInfo = feedItem.itemData.userInfo;
        profileImage.setImageURI(Uri.parse(userInfo.photo));
        // A missing name, description or tag shows as an empty string, so text from a previous
        // item never stays on screen.
        final String name = (userInfo.userName != null && userInfo.userName.text != null) ?
                userInfo.userName.text : "";
        nameView.setText(name);
        nameView.setTextColor(getResources().getColor(R.color.feed_baijiahao_titlebar_name_txt_color));
        final String desc = (userInfo.userDesc != null && userInfo.userDesc.text !=null) ?
                userInfo.userDesc.text : "";
        descView.setText(desc);
        tagView.setTextColor(getResources().getColor(R.color.feed_baijiahao_titlebar_tag_txt_color));
        final String tag = (userInfo.userDesc != null && userInfo.userDesc.tag != null) ?
                userInfo.userDesc.tag : "";
        tagView.setText(tag);
        descView.setTextColor(getResources().getColor(R.color.feed_baijiahao_titlebar_desc_txt_color));
    }

    @Override
    public void onClick(View v) {
        // The command runs only when user info exists, but the event logging below runs in every
        // case.
        if (feedItem != null && feedItem.itemData != null &&
                feedItem.itemData.userInfo != null) {
            FeedState.getFeedContext().invokeCommand(getContext(), feedItem.itemData.userInfo.cmd);
        }

        String from = "feed";
        // A null item counts as "feed". Only the source type "video" changes the third argument of
        // onUbcEvent, while the map's "from" entry is always "feed".
        if ("video".equals(feedItem == null ? "feed" : feedItem.sourceType)) {
            from = "video";
        }
        // A tap on the name and a tap on the avatar send the same event, told apart only by the
        // "source" value.
        if (v != null && v.equals(nameView)) {
            HashMap<String, String> baijiahaoValue = new HashMap<>();
            baijiahaoValue.put("from", "feed");
            baijiahaoValue.put("source", "from_name");
            baijiahaoValue.put("nid", feedItem.id);
            FeedState.getFeedContext().onUbcEvent("490", baijiahaoValue, from);
        }
        if (v != null && v.equals(profileImage)) {
            HashMap<String, String> baijiahaoValue = new HashMap<>();
            baijiahaoValue.put("from", "feed");
            baijiahaoValue.put("source", "from_photo");
            baijiahaoValue.put("nid", feedItem.id);
            FeedState.getFeedContext().onUbcEvent("490", baijiahaoValue, from);
        }
    }

}
