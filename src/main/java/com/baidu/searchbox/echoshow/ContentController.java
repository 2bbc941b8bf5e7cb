package com.baidu.searchbox.echoshow;

import android.content.Context;

import com.baidu.searchbox.echoshow.animation.CardSwitchController;
import com.baidu.searchbox.echoshow.animation.TtsCardSwitcher;
import com.baidu.searchbox.echoshow.card.BaseCardView;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.music.adapter.EchoScheduler;

/**
 * Shows the player's current payload as a card: the card is made by CardFactory, bound to the
 * payload and handed to the card switcher with the way it came in (0 first, 1 back, 2 new, as
 * the scheduler reports through onStateChanged). The payload's label tag goes to the text
 * callback.
 */
public class ContentController implements EchoScheduler.StateListener {

    public final Context context;

    public final TextCallback textCallback;

    public final TtsCardSwitcher switcher;

    public BoxBasePayload payload;

    public BaseCardView card;

    public int showType;

    public ContentController(Context context, TextCallback textCallback, TtsCardSwitcher switcher) {
        this.context = context;
        this.textCallback = textCallback;
        this.switcher = switcher;
    }

    @Override
    public void onStateChanged(int status) {
        showType = status;
    }

    public BoxBasePayload getPayload() {
        return payload;
    }

    /**
     * A payload whose layout type has no card is kept, but the shown card stays.
     */
    public void setData(BoxBasePayload payload) {
        this.payload = payload;
        BaseCardView newCard = CardFactory.createCard(context, payload);
        if (newCard == null) {
            return;
        }
        newCard.bindPayload(payload);
        CardSwitchController.getInstance().bindSwitcher(switcher, false);
        if (CardSwitchController.getInstance().showCard(newCard, showType, payload.getLayoutType()) == 0) {
            card = newCard;
            if (textCallback != null) {
                textCallback.onText(payload.getLabelTag());
            }
        }
    }

    /**
     * The shown card's label runs its speaking animation while the player plays.
     */
    public void setCardVisible(boolean visible) {
        if (card != null) {
            card.setLabelShown(visible);
        }
    }
}
