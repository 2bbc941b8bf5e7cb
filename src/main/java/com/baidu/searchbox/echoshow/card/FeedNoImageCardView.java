/*
 * Shows only a title from a FeedPayload, plus the payload's label when the layout has a label
 * view. Other payload types are ignored.
 */
package com.baidu.searchbox.echoshow.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.FeedPayload;

public class FeedNoImageCardView extends BaseCardView {

    public TextView mTitle;

    public FeedNoImageCardView(Context context) {
        super(context);
    }

    @Override
    public void initViews2() {
        LayoutInflater.from(getContext()).inflate(R.layout.smart_feed_no_image_card, this);
        mTitle = (TextView) findViewById(R.id.smart_card_title_id);
    }

    @Override
    public void bindPayload(BoxBasePayload payload) {
        if (payload instanceof FeedPayload) {
            FeedPayload feedPayload = (FeedPayload) payload;
            // Falls back to mTtsTitle when mTitle is null or empty. For example, an empty mTitle
            // with mTtsTitle set shows mTtsTitle.
            mTitle.setText(TextUtils.isEmpty(feedPayload.mTitle) ? feedPayload.mTtsTitle : feedPayload.mTitle);
            if (cardLabel != null) {
                cardLabel.bindLabel(feedPayload.generateCardLabel());
            }
        }
    }
}
