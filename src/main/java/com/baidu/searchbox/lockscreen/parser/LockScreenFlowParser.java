/*
 * Parses the lock-screen feed response into a LockScreenCardGroup. The outer errno and timestamp
 * go into the group, and the policies object under data.202.itemlist becomes the group header.
 * Each entry of that itemlist's items array is turned into a card by parseItem, which picks a
 * factory by the item's layout to build its item data. LockScreenItemChecker then drops cards
 * whose data does not fit that layout.
 */
package com.baidu.searchbox.lockscreen.parser;

import android.util.Log;

import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.searchbox.lockscreen.model.ActionGroup;
import com.baidu.searchbox.lockscreen.model.LockScreenModel;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.model.LockScreenCardGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流模型解析器
 */
public class LockScreenFlowParser {
    /**
     * Logging of the raw response follows the shared global debug flag.
     */
    public static final boolean DEBUG = LockScreenGlobals.GLOBAL_DEBUG;

    public LockScreenFlowParser() {
    }

    public LockScreenCardGroup parse(String result) {

        return parseFlowModel(result);
    }


    /**
     * Returns null only for null input; any non-null input returns a group, even when parsing
     * fails partway.
     */
    private LockScreenCardGroup parseFlowModel(String result) {
        if (DEBUG) {
            Log.i("FlowModelParser", "LockScreenFlowModelParser parse result:" + result);
        }
        LockScreenCardGroup lockScreenGroup = null;
        if (result != null) {
            try {
                lockScreenGroup = new LockScreenCardGroup();
                // Malformed JSON throws here and lands in the catch, which returns an empty group
                // whose cards stay unset.
                JSONObject jsonObject = new JSONObject(result);
                //最外层errno
                lockScreenGroup.summary = jsonObject.optString("errno");
                //最外层timestamp
                lockScreenGroup.subtitle = jsonObject.optString("timestamp");

                // Cards live at data.202.itemlist.items. If any link of that path is missing, the
                // group keeps only summary and subtitle, and cards is never assigned.
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null) {
                    JSONObject jsonObject202 = dataObject.optJSONObject("202");
                    if (jsonObject202 != null) {
                        JSONObject itemlistObject = jsonObject202.optJSONObject("itemlist");
                        if (itemlistObject != null) {
                            JSONArray itemsArray = itemlistObject.optJSONArray("items");
                            if (itemsArray != null) {
                                JSONObject policiesObject = itemlistObject.optJSONObject("policies");
                                // policies may be absent, so LockScreenModel.fromJsonObject
                                // receives whatever optJSONObject returned, which can be null.
                                lockScreenGroup.header = LockScreenModel.fromJsonObject(policiesObject);

                                ArrayList<LockScreenCard> items = new ArrayList<LockScreenCard>();
                                int length = itemsArray.length();
                                for (int i = 0; i < length; i++) {
                                    // getJSONObject throws on an entry that is not an object,
                                    // which aborts the whole loop. Because cards is assigned only
                                    // after every entry is handled, such a failure leaves cards
                                    // unset.
                                    JSONObject item = itemsArray.getJSONObject(i);
                                    LockScreenCard lockScreenCard = parseItem(item);
                                    // The layout is stored in ctaText, so that is what the checker
                                    // validates against. A card whose layout has no factory keeps
                                    // null item data and is rejected here.
                                    if (LockScreenItemChecker.getInstance().isValidItem(lockScreenCard.ctaText, lockScreenCard)) {
                                        items.add(lockScreenCard);
                                    }
                                }

                                lockScreenGroup.cards = items;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return lockScreenGroup;
    }

    /**
     * 解析itemData
     */
    protected static LockScreenCard parseItem(JSONObject itemObject) {
        if (null == itemObject) {
            return null;
        }
        LockScreenCard lockScreenCard = new LockScreenCard();
        lockScreenCard.id = itemObject.optString("id");
        // The item's layout is kept in ctaText and its datasign in iconUrl, and later code reads
        // these values under those field names.
        lockScreenCard.ctaText = itemObject.optString("layout");
        lockScreenCard.actionGroup = ActionGroup.fromJsonObject(itemObject.optJSONObject("feedback"));
        lockScreenCard.iconUrl = itemObject.optString("datasign");

        JSONObject data = itemObject.optJSONObject("data");
        // Example: a layout that resolves to the video layout gets LockScreenDefaultFactory, which
        // builds video data if data has a "video" key. An unknown layout gets no factory and no
        // item data.
        LockScreenItemFactory factory = LockScreenFactoryProvider.createFactory(lockScreenCard.ctaText);
        if (null != factory) {
            lockScreenCard.itemData = factory.createItemData(data);
        }
        return lockScreenCard;
    }

}
