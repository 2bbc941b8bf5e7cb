/*
 * Keeps one shared controller that accepts cards tagged with a type string and chooses how the
 * bound TtsCardSwitcher should show each one. showCard maps the string to a numeric group, then
 * dispatchCard picks a switchCard mode from that group, the last shown group, the reversed flag
 * and the caller's display type. Binding registers the controller as the switcher's listener. At
 * each switch end it records the last non-group-5 type, copies the switcher's reversal state, and
 * forwards both callbacks to animListener. showCard returns 2 until bindSwitcher has supplied a
 * switcher.
 */
package com.baidu.searchbox.echoshow.animation;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class CardSwitchController implements TtsCardSwitcher.SwitchListener {

    /**
     * Written inside the synchronized double-checked block in getInstance. The volatile modifier
     * lets other threads see the fully built instance.
     */
    public static volatile CardSwitchController instance;

    public TtsCardSwitcher switcher;

    public View firstCard;

    public View secondCard;

    public TtsCardSwitcher.SwitchListener animListener;

    /**
     * A copy of the switcher's reversal state, refreshed only at switch end. dispatchCard and
     * attachPendingCards read this copy, not the switcher.
     */
    public boolean reversed;

    public String cardType;

    /**
     * -1 means unknown; 1 to 5 are the groups assigned by getCardTypeId.
     */
    public int cardTypeId;

    public String lastCardType;

    public int lastCardTypeId;

    public static CardSwitchController getInstance() {
        if (instance == null) {
            synchronized (CardSwitchController.class) {
                if (instance == null) {
                    instance = new CardSwitchController();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCardSwitchEnd(View currentCard) {

        // Group 5 cards are never recorded as the last card. For example, "video", then
        // "weather_today", then "video" again compares the third call against "video" and takes
        // the same-type branch.
        if (cardTypeId != 5) {
            lastCardTypeId = cardTypeId;
            lastCardType = cardType;
        }
        // Refreshed here so the next dispatch sees the state this switch left behind.
        reversed = getReversalState();

        if (animListener != null) {
            animListener.onCardSwitchEnd(currentCard);
        }
    }

    @Override
    public void onCardSwitchStart() {
        if (animListener != null) {
            animListener.onCardSwitchStart();
        }
    }

    public void setAnimListener(TtsCardSwitcher.SwitchListener animListener) {
        this.animListener = animListener;
    }

    public void resetReversed() {
        // Only clears the flag after onRelease has dropped both the switcher and the listener.
        // While either is set, reversed is kept.
        if (switcher == null && animListener == null) {
            reversed = false;
        }
    }

    /**
     * 绑定切换组件
     * @param force 为true时强制重新绑定
     */
    public void bindSwitcher(TtsCardSwitcher switcher, boolean force) {
        // Without force, an existing binding is kept and the argument is ignored. With force, even
        // a null switcher replaces it, which unbinds.
        if (this.switcher == null || force) {
            this.switcher = switcher;
            if (this.switcher != null) {
                this.switcher.setAnimListener(this);
            }
            // Lets a newly bound, empty switcher rebuild the reversed two-card state recorded
            // earlier.
            attachPendingCards();
        }
    }

    /**
     * 显示卡片
     * type 卡片的显示方式
     * 返回0表示已交给切换组件，1表示卡片类型未知，2表示未绑定切换组件，3表示卡片已有父View，4表示卡片为空
     */
    public int showCard(View card, int type, String cardType) {
        // The checks run in order: null, then parent, then type. A card with a parent is rejected
        // before its type is looked at.
        if (card == null) {
            return 4;
        }
        if (card.getParent() != null) {
            return 3;
        }

        // cardType and cardTypeId are overwritten even when the type turns out unknown and 1 is
        // returned.
        this.cardType = cardType;
        this.cardTypeId = getCardTypeId(this.cardType);
        if (cardTypeId == -1) {
            return 1;
        }
        return dispatchCard(card, type);
    }

    public void onRelease() {
        // Keeps firstCard, secondCard and reversed so a later bindSwitcher can re-attach the
        // cards.
        switcher = null;
        animListener = null;
    }

    /**
     * 清除已记录的卡片，恢复初始状态
     */
    public void onDestroy() {
        firstCard = null;
        secondCard = null;
        // Empty type strings and -1 ids make the next dispatchCard take the mode 0 path that
        // replaces everything.
        cardType = "";
        lastCardType = "";
        cardTypeId = -1;
        lastCardTypeId = -1;
        resetReversed();
    }

    private void attachPendingCards() {
        // Runs only for an empty switcher while reversed, with both cards remembered. Each card is
        // detached first because mode 0 refuses a card that has a parent.
        if (switcher != null && switcher.getChildCount() == 0 && reversed && firstCard != null
                && secondCard != null) {
            if (firstCard.getParent() != null) {
                ((ViewGroup) (firstCard.getParent())).removeView(firstCard);
            }
            if (secondCard.getParent() != null) {
                ((ViewGroup) (secondCard.getParent())).removeView(secondCard);
            }
            // A fresh switcher has no front view, so this becomes a plain add. Mode 1 with doNow
            // then flips secondCard in with 1 ms durations.
            switcher.switchCard(0, firstCard, false, true);
            switcher.switchCard(1, secondCard, false, true);
        }
    }

    private int getCardTypeId(String cardType) {
        // Empty, null or unlisted strings yield -1. Strings in the same case group share an id.
        int id = -1;
        if (!TextUtils.isEmpty(cardType)) {
            switch (cardType) {
                case "one_image":
                case "text_only":
                case "net_error":
                    id = 1;
                    break;
                case "video":
                    id = 2;
                    break;
                case "changting_audiobook":
                    id = 3;
                    break;
                case "duer_audiobook":
                case "song":
                    id = 4;
                    break;
                case "weather_other":
                case "weather_today":
                case "baike":
                case "market":
                    id = 5;
                    break;
            }
        }

        return id;
    }

    private int dispatchCard(View card, int type) {
        // Once a switcher is bound the result is 0, whether or not the switcher acts on the mode
        // it is given.
        int result = 2;
        if (switcher != null) {
            // Group 5 cards are remembered as secondCard and every other group as firstCard, for
            // attachPendingCards.
            if (cardTypeId == 5) {
                secondCard = card;
            } else {
                firstCard = card;
            }
            // With no recorded previous type, the card simply replaces the switcher's contents
            // through mode 0.
            if (!TextUtils.isEmpty(lastCardType) && lastCardTypeId != -1) {
                if (TextUtils.equals(cardType, lastCardType)) {
                    // Same type as last: if reversed and type 1, flip back with mode 2. Group 4
                    // picks a mode from type. Otherwise morph with mode 5, allowing the flip path
                    // only when reversed.
                    if (reversed && type == 1) {
                        switcher.switchCard(2, card, false, false);
                    } else if (cardTypeId == 4) {
                        applyCardMode(card, type);
                    } else {
                        if (reversed) {
                            switcher.switchCard(5, card, true, false);

                        } else {
                            switcher.switchCard(5, card, false, false);
                        }
                    }
                } else {
                    // A different group 5 card flips in behind with mode 1 when not reversed. When
                    // reversed it goes to mode 5 without orientation, which morphs.
                    if (cardTypeId == 5) {
                        if (reversed) {
                            switcher.switchCard(5, card, false, false);
                        } else {
                            switcher.switchCard(1, card, false, false);
                        }

                    } else if (cardTypeId == 1 && lastCardTypeId == 2
                        || cardTypeId == 2 && lastCardTypeId == 1) {
                        switcher.switchCard(6, card, false, false);
                    } else if (cardTypeId == 1 && lastCardTypeId == 1) {
                        switcher.switchCard(5, card, true, false);
                    } else if (type == 1) {
                        switcher.switchCard(4, card, false, false);
                    } else {
                        switcher.switchCard(3, card, false, false);
                    }
                }
            } else {
                switcher.switchCard(0, card, false, false);
            }
            result = 0;
        }

        return result;
    }

    // 根据type应用不同的卡片切换方式
    private void applyCardMode(View card, int type) {
        // Type 0, 1 and 2 select morph, mode 4 or mode 3. Any other type leaves the switcher
        // untouched.
        switch (type) {
            case 0:
                switcher.switchCard(5, card, true, false);
                break;
            case 1:
                switcher.switchCard(4, card, false, false);
                break;
            case 2:
                switcher.switchCard(3, card, false, false);
                break;
        }
    }

    private boolean getReversalState() {
        // Reports false while no switcher is bound.
        return switcher == null ? false : switcher.getReversalState();
    }

}
