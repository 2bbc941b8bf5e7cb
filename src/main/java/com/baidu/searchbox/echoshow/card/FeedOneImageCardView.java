/*
 * Shows a FeedPayload title, an optional image and a type badge from its own layout. The badge
 * gets an icon for video or image items. When a duration is present, the badge also shows it as
 * text next to the icon.
 */
package com.baidu.searchbox.echoshow.card;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.FeedPayload;
import com.facebook.drawee.view.SimpleDraweeView;

public class FeedOneImageCardView extends BaseCardView {

    public TextView mTitle;
    public SimpleDraweeView imageView;
    public TextView typeView;

    public FeedOneImageCardView(Context context) {
        super(context);
    }

    @Override
    public void initViews2() {
        LayoutInflater.from(getContext()).inflate(R.layout.smart_feed_one_image_card, this);
        mTitle = (TextView) findViewById(R.id.smart_card_title_id);
        imageView = (SimpleDraweeView) findViewById(R.id.smart_card_img_id);
        typeView = (TextView) findViewById(R.id.smart_type_id);
    }

    @Override
    public void bindPayload(BoxBasePayload payload) {
        if (payload instanceof FeedPayload) {
            FeedPayload feedPayload = (FeedPayload) payload;
            mTitle.setText(TextUtils.isEmpty(feedPayload.mTitle) ? feedPayload.mTtsTitle : feedPayload.mTitle);
            // Without a URL the image view is not touched and keeps any earlier image.
            if (!TextUtils.isEmpty(feedPayload.mImageUrl)) {
                imageView.setImageURI(Uri.parse(feedPayload.mImageUrl));
            }
            if (cardLabel != null) {
                cardLabel.bindLabel(feedPayload.generateCardLabel());
            }

            // With no type, the badge stays as the layout defines it. Types other than video or
            // image still get the padding and duration below, but no icon and no change in
            // visibility.
            if (!TextUtils.isEmpty(feedPayload.mType)) {
                if (TextUtils.equals(feedPayload.mType, "video")) {
                    typeView.setVisibility(VISIBLE);
                    typeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_video_tips_play, 0, 0, 0);
                } else if (TextUtils.equals(feedPayload.mType, "image")) {
                    typeView.setVisibility(VISIBLE);
                    typeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_image_tips, 0, 0, 0);
                }

                int typeLeftRightPadding = getResources().getDimensionPixelSize(R.dimen.feed_template_m8);
                typeView.setPadding(typeLeftRightPadding, 0, typeLeftRightPadding, 0);

                if (!TextUtils.isEmpty(feedPayload.mDuration)) {
                    // Sets the space between the icon and the duration text. It is applied only
                    // when there is a duration to show.
                    typeView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.feed_template_m10));
                    typeView.setText(feedPayload.mDuration);
                }
            }
        }
    }
}
