/*
 * Fills a card layout with a title, description text and an optional image from a BaikePayload,
 * and binds the payload's generated label when the layout has a label view. The base constructor
 * calls initViews2, so the views already exist when bindPayload runs.
 */
package com.baidu.searchbox.echoshow.card;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.BaikePayload;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaikeCardView extends BaseCardView {

    public TextView mTitle;
    public SimpleDraweeView imageView;
    public TextView descriptionView;

    public BaikeCardView(Context context) {
        super(context);
    }

    @Override
    public void initViews2() {
        // Inflating into this attaches the layout to the card, so the base constructor can find
        // the label view right after this method returns.
        LayoutInflater.from(getContext()).inflate(R.layout.smart_baike_card, this);
        mTitle = (TextView) findViewById(R.id.smart_card_title_id);
        imageView = (SimpleDraweeView) findViewById(R.id.smart_card_img_id);
        descriptionView = (TextView) findViewById(R.id.smart_card_description_id);
    }

    @Override
    public void bindPayload(BoxBasePayload payload) {
        // Payloads of any other type are ignored and the views stay unchanged.
        if (payload instanceof BaikePayload) {
            BaikePayload baikePayload = (BaikePayload) payload;
            // A null or empty title hides the title view so it takes no space. A non-empty title
            // shows the view again, which matters when the card is bound a second time.
            if (TextUtils.isEmpty(baikePayload.getTitle())) {
                mTitle.setVisibility(GONE);
            } else {
                mTitle.setVisibility(VISIBLE);
                mTitle.setText(baikePayload.getTitle());
            }
            descriptionView.setText(baikePayload.getContent());
            // The image loads only when the payload has an image with a non-empty source.
            // Otherwise the image view keeps what it showed before.
            if (baikePayload.getImage() != null && !TextUtils.isEmpty(baikePayload.getImage().src)) {
                imageView.setImageURI(Uri.parse(baikePayload.getImage().src));
            }
            if (cardLabel != null) {
                cardLabel.bindLabel(baikePayload.generateCardLabel());
            }
        }
    }
}
