/*
 * Base for card views: the constructor lets the subclass inflate its content, finds the shared
 * label view in it, then sets full width, wrapped height and resource-defined left, top and right
 * margins. Subclasses fill the card through bindPayload, and setLabelShown starts or stops the
 * label's speech.
 */
package com.baidu.searchbox.echoshow.card;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.card.label.CardLabelRenderer;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;

public abstract class BaseCardView extends FrameLayout {
    public CardLabelRenderer cardLabel;

    public BaseCardView(Context context) {
        super(context);
        // initViews2 runs inside the super constructor, before subclass field initializers, so it
        // must inflate the layout holding the label view looked up next.
        initViews2();
        cardLabel = (CardLabelRenderer) findViewById(R.id.smart_card_label_view);
        initLayoutParams();
    }

    private void initLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int marginLeft = getContext().getResources().getDimensionPixelSize(R.dimen.card_margin_left);
        int marginTop = getContext().getResources().getDimensionPixelSize(R.dimen.card_margin_top);
        int marginRight = getContext().getResources().getDimensionPixelSize(R.dimen.card_margin_right);
        params.setMargins(marginLeft, marginTop, marginRight, 0);
        setLayoutParams(params);
    }


    public abstract void initViews2();

    public abstract void bindPayload(BoxBasePayload payload);

    public void setLabelShown(boolean shown) {
        if (cardLabel != null) {
            if (shown) {
                cardLabel.startTts();
            } else {
                cardLabel.stopTts();
            }
        }
    }
}
