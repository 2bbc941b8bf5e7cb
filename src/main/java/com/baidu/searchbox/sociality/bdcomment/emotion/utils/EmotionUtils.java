/*
 * Holds a fixed table of 64 classic emoticons and answers lookups against it. A static initializer
 * builds one EmotionItem per emoticon, joining a bracketed display text, an id string and a
 * drawable resource. It stores them in emotionMap keyed by display text, in the order 1 to 64.
 * getEmotionResId and getEmotionId look up one text and fall back to -1 or an empty string, while
 * getEmotionMap hands out the whole shared map, whose key order the emoticon panel follows. Each
 * lookup first lets the static $ic hook answer; only a null answer, or no hook, reaches the table.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion.utils;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.LinkedHashMap;

/**
 * All members are static and the class keeps no per-instance state; every method reads the one
 * emotionMap built when the class is first initialized, so the table is complete before any lookup
 * runs.
 */
public class EmotionUtils {
    /**
     * Checked at the top of each lookup method; it starts null, so by default every call goes
     * straight to the table. When set and it returns a non-null InterceptResult, that result's
     * value is returned and the table is not consulted.
     */
    public static Interceptable $ic = null;
    /**
     * EMOTION_n constants are the display texts, each wrapped in square brackets; they are the
     * keys of emotionMap and the text of each item. Declarations sort as text (1, 10, 11, then 2,
     * 20), but map order comes from the put calls, which run 1 to 64.
     */
    private static final String EMOTION_1 = "[微笑]";
    private static final String EMOTION_10 = "[哟]";
    private static final String EMOTION_11 = "[汗]";
    private static final String EMOTION_12 = "[抠鼻]";
    private static final String EMOTION_13 = "[哼]";
    private static final String EMOTION_14 = "[发怒]";
    private static final String EMOTION_15 = "[委屈]";
    private static final String EMOTION_16 = "[不高兴]";
    private static final String EMOTION_17 = "[囧]";
    private static final String EMOTION_18 = "[惊哭]";
    private static final String EMOTION_19 = "[大哭]";
    private static final String EMOTION_2 = "[开心]";
    private static final String EMOTION_20 = "[流泪]";
    private static final String EMOTION_21 = "[害羞]";
    private static final String EMOTION_22 = "[亲亲]";
    private static final String EMOTION_23 = "[色]";
    private static final String EMOTION_24 = "[舔屏]";
    private static final String EMOTION_25 = "[得意]";
    private static final String EMOTION_26 = "[疑问]";
    private static final String EMOTION_27 = "[晕]";
    private static final String EMOTION_28 = "[大哈]";
    private static final String EMOTION_29 = "[二哈]";
    private static final String EMOTION_3 = "[期待]";
    private static final String EMOTION_30 = "[三哈]";
    private static final String EMOTION_31 = "[白眼]";
    private static final String EMOTION_32 = "[阴险]";
    private static final String EMOTION_33 = "[你懂的]";
    private static final String EMOTION_34 = "[偷笑]";
    private static final String EMOTION_35 = "[睡觉]";
    private static final String EMOTION_36 = "[哈欠]";
    private static final String EMOTION_37 = "[再见]";
    private static final String EMOTION_38 = "[鄙视]";
    private static final String EMOTION_39 = "[抓狂]";
    private static final String EMOTION_4 = "[大笑]";
    private static final String EMOTION_40 = "[咒骂]";
    private static final String EMOTION_41 = "[衰]";
    private static final String EMOTION_42 = "[骷髅]";
    private static final String EMOTION_43 = "[嘘]";
    private static final String EMOTION_44 = "[闭嘴]";
    private static final String EMOTION_45 = "[呆]";
    private static final String EMOTION_46 = "[什么鬼]";
    private static final String EMOTION_47 = "[吐]";
    private static final String EMOTION_48 = "[已阅]";
    private static final String EMOTION_49 = "[同上]";
    private static final String EMOTION_5 = "[鼓掌]";
    private static final String EMOTION_50 = "[友军]";
    private static final String EMOTION_51 = "[爱钱]";
    /**
     * Keys are matched by exact String equality, so a lookup must include the brackets and the
     * same letter case; Freestyle without brackets finds nothing.
     */
    private static final String EMOTION_52 = "[Freestyle]";
    private static final String EMOTION_53 = "[国宝]";
    private static final String EMOTION_54 = "[羊驼]";
    private static final String EMOTION_55 = "[鲜花]";
    private static final String EMOTION_56 = "[中国加油]";
    private static final String EMOTION_57 = "[庆祝]";
    private static final String EMOTION_58 = "[生日蛋糕]";
    private static final String EMOTION_59 = "[MicDrop]";
    private static final String EMOTION_6 = "[悠闲]";
    private static final String EMOTION_60 = "[赞同]";
    private static final String EMOTION_61 = "[药丸]";
    private static final String EMOTION_62 = "[蜡烛]";
    private static final String EMOTION_63 = "[鸡蛋]";
    private static final String EMOTION_64 = "[浪]";
    private static final String EMOTION_7 = "[笑哭]";
    private static final String EMOTION_8 = "[不要啊]";
    private static final String EMOTION_9 = "[啊]";
    /**
     * NEW_EMOTION_n holds the id string for EMOTION_n; the static block pairs them by the same n,
     * and getEmotionId returns it. These strings are never map keys, so passing one of them as
     * emotionName gives the not-found value.
     */
    private static final String NEW_EMOTION_1 = "001001";
    private static final String NEW_EMOTION_10 = "001010";
    private static final String NEW_EMOTION_11 = "001011";
    private static final String NEW_EMOTION_12 = "001012";
    private static final String NEW_EMOTION_13 = "001013";
    private static final String NEW_EMOTION_14 = "001014";
    private static final String NEW_EMOTION_15 = "001015";
    private static final String NEW_EMOTION_16 = "001016";
    private static final String NEW_EMOTION_17 = "001017";
    private static final String NEW_EMOTION_18 = "001018";
    private static final String NEW_EMOTION_19 = "001019";
    private static final String NEW_EMOTION_2 = "001002";
    private static final String NEW_EMOTION_20 = "001020";
    private static final String NEW_EMOTION_21 = "001021";
    private static final String NEW_EMOTION_22 = "001022";
    private static final String NEW_EMOTION_23 = "001023";
    private static final String NEW_EMOTION_24 = "001024";
    private static final String NEW_EMOTION_25 = "001025";
    private static final String NEW_EMOTION_26 = "001026";
    private static final String NEW_EMOTION_27 = "001027";
    private static final String NEW_EMOTION_28 = "001028";
    private static final String NEW_EMOTION_29 = "001029";
    private static final String NEW_EMOTION_3 = "001003";
    private static final String NEW_EMOTION_30 = "001030";
    private static final String NEW_EMOTION_31 = "001031";
    private static final String NEW_EMOTION_32 = "001032";
    private static final String NEW_EMOTION_33 = "001033";
    private static final String NEW_EMOTION_34 = "001034";
    private static final String NEW_EMOTION_35 = "001035";
    private static final String NEW_EMOTION_36 = "001036";
    private static final String NEW_EMOTION_37 = "001037";
    private static final String NEW_EMOTION_38 = "001038";
    private static final String NEW_EMOTION_39 = "001039";
    private static final String NEW_EMOTION_4 = "001004";
    private static final String NEW_EMOTION_40 = "001040";
    private static final String NEW_EMOTION_41 = "001041";
    private static final String NEW_EMOTION_42 = "001042";
    private static final String NEW_EMOTION_43 = "001043";
    private static final String NEW_EMOTION_44 = "001044";
    private static final String NEW_EMOTION_45 = "001045";
    private static final String NEW_EMOTION_46 = "001046";
    private static final String NEW_EMOTION_47 = "001047";
    private static final String NEW_EMOTION_48 = "001048";
    private static final String NEW_EMOTION_49 = "001049";
    private static final String NEW_EMOTION_5 = "001005";
    private static final String NEW_EMOTION_50 = "001050";
    private static final String NEW_EMOTION_51 = "001051";
    private static final String NEW_EMOTION_52 = "001052";
    private static final String NEW_EMOTION_53 = "001053";
    private static final String NEW_EMOTION_54 = "001054";
    private static final String NEW_EMOTION_55 = "001055";
    private static final String NEW_EMOTION_56 = "001056";
    private static final String NEW_EMOTION_57 = "001057";
    private static final String NEW_EMOTION_58 = "001058";
    private static final String NEW_EMOTION_59 = "001059";
    private static final String NEW_EMOTION_6 = "001006";
    private static final String NEW_EMOTION_60 = "001060";
    private static final String NEW_EMOTION_61 = "001061";
    private static final String NEW_EMOTION_62 = "001062";
    private static final String NEW_EMOTION_63 = "001063";
    private static final String NEW_EMOTION_64 = "001064";
    private static final String NEW_EMOTION_7 = "001007";
    private static final String NEW_EMOTION_8 = "001008";
    private static final String NEW_EMOTION_9 = "001009";
    /**
     * Single shared table for the classic type, keyed by display text with EmotionItem values. It
     * is public, static and mutable, and getEmotionMap returns this same instance, so any put or
     * remove by a caller changes what every later lookup and panel sees; LinkedHashMap keeps keys
     * in first-insertion order.
     */
    public static LinkedHashMap<String, EmotionItem> emotionMap;

    /**
     * Only one constant exists, so each switch below has a single case. A new constant not added
     * to every switch leaves the local result unset, giving -1, an empty string or null; a null
     * type makes each switch throw NullPointerException before any lookup.
     */
    public enum EmotionType {
        EMOTION_CLASSIC_TYPE;

        public static Interceptable $ic;
    }

    /**
     * Returns the drawable resource id for a display text, or -1. Example: (EMOTION_CLASSIC_TYPE,
     * "[微笑]") finds emotion1 and returns R.drawable.face_01, while "[xyz]" or null finds no entry
     * and returns -1.
     */
    public static int getEmotionResId(EmotionType type, String emotionName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(47381, null, type, emotionName);
            if (invokeLL != null) {
                return invokeLL.intValue;
            }
        }
        // Boxed so that null can mark both a missing entry and an entry whose iconResId is null;
        // either way the method returns -1.
        Integer id = null;
        switch (type) {
            case EMOTION_CLASSIC_TYPE:
                // A null emotionName is passed to get and simply misses, since no null key is ever
                // put into the map.
                EmotionItem item = emotionMap.get(emotionName);
                if (item != null) {
                    // Copies the Integer reference without unboxing, so a null iconResId does not
                    // throw here; it only leaves id null.
                    id = item.iconResId;
                    break;
                }
                break;
        }
        // -1 is the not-found answer; callers must check for it before using the value as a
        // resource id.
        if (id == null) {
            return -1;
        }
        return id.intValue();
    }

    /**
     * Maps a display text to its id string. Example: "[开心]" finds emotion2 and returns "001002";
     * an unknown or null text returns the empty string, not null, so callers should test for
     * emptiness rather than null.
     */
    public static String getEmotionId(EmotionType type, String emotionName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(47383, null, type, emotionName);
            if (invokeLL != null) {
                return (String) invokeLL.objValue;
            }
        }
        EmotionItem item = null;
        switch (type) {
            case EMOTION_CLASSIC_TYPE:
                // Same key and same map as getEmotionResId, so both methods agree on which texts
                // exist.
                item = emotionMap.get(emotionName);
                break;
        }
        if (item == null) {
            return "";
        }
        // For the 64 items from the static block, this is one of the NEW_EMOTION strings.
        return item.id;
    }

    /**
     * Returns the live emotionMap itself, not a copy, so iterating it yields keys in the put order
     * 1 to 64; EmotionBagFragment relies on that order and uses only the key set. Mutating the
     * returned map changes the shared table.
     */
    public static LinkedHashMap<String, Integer> getEmotionMap(EmotionType type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(47382, null, type);
            if (invokeL != null) {
                // The cast is unchecked; whatever map object the hook supplies is returned as is.
                return (LinkedHashMap) invokeL.objValue;
            }
        }
        // Raw type: the values are EmotionItem objects despite the declared Integer type.
        LinkedHashMap wantedEmotionMap = null;
        // With the single enum constant this always selects emotionMap; a null type throws here
        // instead of returning null.
        switch (type) {
            case EMOTION_CLASSIC_TYPE:
                wantedEmotionMap = emotionMap;
                break;
        }
        // Stays null when the type matches no case; EmotionBagFragment calls keySet on the result
        // without a null check.
        return wantedEmotionMap;
    }

    /**
     * One emoticon record: id is the id string, text is the bracketed display text that also
     * serves as its key in emotionMap, and iconResId is the drawable resource. Fields are public
     * and mutable and the objects are shared through the map, so changing one alters every later
     * lookup of that emoticon.
     */
    public static class EmotionItem {
        public static Interceptable $ic;
        public Integer iconResId;
        public String id;
        public String text;

        /**
         * Stores the three values as given, with no checks. The argument order is id, text, icon,
         * which differs from the field declaration order, and since id and text are both Strings,
         * swapping them still compiles.
         */
        public EmotionItem(String id, String text, Integer iconResId) {
            this.id = id;
            this.text = text;
            this.iconResId = iconResId;
        }
    }

    static {
        // Builds the 64 records, each joining EMOTION_n, NEW_EMOTION_n and R.drawable.face_nn for
        // the same n; a mismatched n here would show one emoticon's picture under another's text.
        // Integer.valueOf boxes the generated resource int to fit iconResId.
        EmotionItem emotion1 = new EmotionItem(NEW_EMOTION_1, EMOTION_1, Integer.valueOf(R.drawable.face_01));
        EmotionItem emotion2 = new EmotionItem(NEW_EMOTION_2, EMOTION_2, Integer.valueOf(R.drawable.face_02));
        EmotionItem emotion3 = new EmotionItem(NEW_EMOTION_3, EMOTION_3, Integer.valueOf(R.drawable.face_03));
        EmotionItem emotion4 = new EmotionItem(NEW_EMOTION_4, EMOTION_4, Integer.valueOf(R.drawable.face_04));
        EmotionItem emotion5 = new EmotionItem(NEW_EMOTION_5, EMOTION_5, Integer.valueOf(R.drawable.face_05));
        EmotionItem emotion6 = new EmotionItem(NEW_EMOTION_6, EMOTION_6, Integer.valueOf(R.drawable.face_06));
        EmotionItem emotion7 = new EmotionItem(NEW_EMOTION_7, EMOTION_7, Integer.valueOf(R.drawable.face_07));
        EmotionItem emotion8 = new EmotionItem(NEW_EMOTION_8, EMOTION_8, Integer.valueOf(R.drawable.face_08));
        EmotionItem emotion9 = new EmotionItem(NEW_EMOTION_9, EMOTION_9, Integer.valueOf(R.drawable.face_09));
        EmotionItem emotion10 = new EmotionItem(NEW_EMOTION_10, EMOTION_10, Integer.valueOf(R.drawable.face_10));
        EmotionItem emotion11 = new EmotionItem(NEW_EMOTION_11, EMOTION_11, Integer.valueOf(R.drawable.face_11));
        EmotionItem emotion12 = new EmotionItem(NEW_EMOTION_12, EMOTION_12, Integer.valueOf(R.drawable.face_12));
        EmotionItem emotion13 = new EmotionItem(NEW_EMOTION_13, EMOTION_13, Integer.valueOf(R.drawable.face_13));
        EmotionItem emotion14 = new EmotionItem(NEW_EMOTION_14, EMOTION_14, Integer.valueOf(R.drawable.face_14));
        EmotionItem emotion15 = new EmotionItem(NEW_EMOTION_15, EMOTION_15, Integer.valueOf(R.drawable.face_15));
        EmotionItem emotion16 = new EmotionItem(NEW_EMOTION_16, EMOTION_16, Integer.valueOf(R.drawable.face_16));
        EmotionItem emotion17 = new EmotionItem(NEW_EMOTION_17, EMOTION_17, Integer.valueOf(R.drawable.face_17));
        EmotionItem emotion18 = new EmotionItem(NEW_EMOTION_18, EMOTION_18, Integer.valueOf(R.drawable.face_18));
        EmotionItem emotion19 = new EmotionItem(NEW_EMOTION_19, EMOTION_19, Integer.valueOf(R.drawable.face_19));
        EmotionItem emotion20 = new EmotionItem(NEW_EMOTION_20, EMOTION_20, Integer.valueOf(R.drawable.face_20));
        EmotionItem emotion21 = new EmotionItem(NEW_EMOTION_21, EMOTION_21, Integer.valueOf(R.drawable.face_21));
        EmotionItem emotion22 = new EmotionItem(NEW_EMOTION_22, EMOTION_22, Integer.valueOf(R.drawable.face_22));
        EmotionItem emotion23 = new EmotionItem(NEW_EMOTION_23, EMOTION_23, Integer.valueOf(R.drawable.face_23));
        EmotionItem emotion24 = new EmotionItem(NEW_EMOTION_24, EMOTION_24, Integer.valueOf(R.drawable.face_24));
        EmotionItem emotion25 = new EmotionItem(NEW_EMOTION_25, EMOTION_25, Integer.valueOf(R.drawable.face_25));
        EmotionItem emotion26 = new EmotionItem(NEW_EMOTION_26, EMOTION_26, Integer.valueOf(R.drawable.face_26));
        EmotionItem emotion27 = new EmotionItem(NEW_EMOTION_27, EMOTION_27, Integer.valueOf(R.drawable.face_27));
        EmotionItem emotion28 = new EmotionItem(NEW_EMOTION_28, EMOTION_28, Integer.valueOf(R.drawable.face_28));
        EmotionItem emotion29 = new EmotionItem(NEW_EMOTION_29, EMOTION_29, Integer.valueOf(R.drawable.face_29));
        EmotionItem emotion30 = new EmotionItem(NEW_EMOTION_30, EMOTION_30, Integer.valueOf(R.drawable.face_30));
        EmotionItem emotion31 = new EmotionItem(NEW_EMOTION_31, EMOTION_31, Integer.valueOf(R.drawable.face_31));
        EmotionItem emotion32 = new EmotionItem(NEW_EMOTION_32, EMOTION_32, Integer.valueOf(R.drawable.face_32));
        EmotionItem emotion33 = new EmotionItem(NEW_EMOTION_33, EMOTION_33, Integer.valueOf(R.drawable.face_33));
        EmotionItem emotion34 = new EmotionItem(NEW_EMOTION_34, EMOTION_34, Integer.valueOf(R.drawable.face_34));
        EmotionItem emotion35 = new EmotionItem(NEW_EMOTION_35, EMOTION_35, Integer.valueOf(R.drawable.face_35));
        EmotionItem emotion36 = new EmotionItem(NEW_EMOTION_36, EMOTION_36, Integer.valueOf(R.drawable.face_36));
        EmotionItem emotion37 = new EmotionItem(NEW_EMOTION_37, EMOTION_37, Integer.valueOf(R.drawable.face_37));
        EmotionItem emotion38 = new EmotionItem(NEW_EMOTION_38, EMOTION_38, Integer.valueOf(R.drawable.face_38));
        EmotionItem emotion39 = new EmotionItem(NEW_EMOTION_39, EMOTION_39, Integer.valueOf(R.drawable.face_39));
        EmotionItem emotion40 = new EmotionItem(NEW_EMOTION_40, EMOTION_40, Integer.valueOf(R.drawable.face_40));
        EmotionItem emotion41 = new EmotionItem(NEW_EMOTION_41, EMOTION_41, Integer.valueOf(R.drawable.face_41));
        EmotionItem emotion42 = new EmotionItem(NEW_EMOTION_42, EMOTION_42, Integer.valueOf(R.drawable.face_42));
        EmotionItem emotion43 = new EmotionItem(NEW_EMOTION_43, EMOTION_43, Integer.valueOf(R.drawable.face_43));
        EmotionItem emotion44 = new EmotionItem(NEW_EMOTION_44, EMOTION_44, Integer.valueOf(R.drawable.face_44));
        EmotionItem emotion45 = new EmotionItem(NEW_EMOTION_45, EMOTION_45, Integer.valueOf(R.drawable.face_45));
        EmotionItem emotion46 = new EmotionItem(NEW_EMOTION_46, EMOTION_46, Integer.valueOf(R.drawable.face_46));
        EmotionItem emotion47 = new EmotionItem(NEW_EMOTION_47, EMOTION_47, Integer.valueOf(R.drawable.face_47));
        EmotionItem emotion48 = new EmotionItem(NEW_EMOTION_48, EMOTION_48, Integer.valueOf(R.drawable.face_48));
        EmotionItem emotion49 = new EmotionItem(NEW_EMOTION_49, EMOTION_49, Integer.valueOf(R.drawable.face_49));
        EmotionItem emotion50 = new EmotionItem(NEW_EMOTION_50, EMOTION_50, Integer.valueOf(R.drawable.face_50));
        EmotionItem emotion51 = new EmotionItem(NEW_EMOTION_51, EMOTION_51, Integer.valueOf(R.drawable.face_51));
        EmotionItem emotion52 = new EmotionItem(NEW_EMOTION_52, EMOTION_52, Integer.valueOf(R.drawable.face_52));
        EmotionItem emotion53 = new EmotionItem(NEW_EMOTION_53, EMOTION_53, Integer.valueOf(R.drawable.face_53));
        EmotionItem emotion54 = new EmotionItem(NEW_EMOTION_54, EMOTION_54, Integer.valueOf(R.drawable.face_54));
        EmotionItem emotion55 = new EmotionItem(NEW_EMOTION_55, EMOTION_55, Integer.valueOf(R.drawable.face_55));
        EmotionItem emotion56 = new EmotionItem(NEW_EMOTION_56, EMOTION_56, Integer.valueOf(R.drawable.face_56));
        EmotionItem emotion57 = new EmotionItem(NEW_EMOTION_57, EMOTION_57, Integer.valueOf(R.drawable.face_57));
        EmotionItem emotion58 = new EmotionItem(NEW_EMOTION_58, EMOTION_58, Integer.valueOf(R.drawable.face_58));
        EmotionItem emotion59 = new EmotionItem(NEW_EMOTION_59, EMOTION_59, Integer.valueOf(R.drawable.face_59));
        EmotionItem emotion60 = new EmotionItem(NEW_EMOTION_60, EMOTION_60, Integer.valueOf(R.drawable.face_60));
        EmotionItem emotion61 = new EmotionItem(NEW_EMOTION_61, EMOTION_61, Integer.valueOf(R.drawable.face_61));
        EmotionItem emotion62 = new EmotionItem(NEW_EMOTION_62, EMOTION_62, Integer.valueOf(R.drawable.face_62));
        EmotionItem emotion63 = new EmotionItem(NEW_EMOTION_63, EMOTION_63, Integer.valueOf(R.drawable.face_63));
        EmotionItem emotion64 = new EmotionItem(NEW_EMOTION_64, EMOTION_64, Integer.valueOf(R.drawable.face_64));
        // The map is created only after all items exist and is filled in one pass, so once class
        // initialization finishes the table holds all 64 entries.
        emotionMap = new LinkedHashMap<>();
        // The insertion order here is the order the panel shows and getEmotionMap iterates. Every
        // key is distinct, so no put replaces an earlier one; if two texts were equal, the later
        // item would replace the earlier value while keeping the earlier position.
        emotionMap.put(EMOTION_1, emotion1);
        emotionMap.put(EMOTION_2, emotion2);
        emotionMap.put(EMOTION_3, emotion3);
        emotionMap.put(EMOTION_4, emotion4);
        emotionMap.put(EMOTION_5, emotion5);
        emotionMap.put(EMOTION_6, emotion6);
        emotionMap.put(EMOTION_7, emotion7);
        emotionMap.put(EMOTION_8, emotion8);
        emotionMap.put(EMOTION_9, emotion9);
        emotionMap.put(EMOTION_10, emotion10);
        emotionMap.put(EMOTION_11, emotion11);
        emotionMap.put(EMOTION_12, emotion12);
        emotionMap.put(EMOTION_13, emotion13);
        emotionMap.put(EMOTION_14, emotion14);
        emotionMap.put(EMOTION_15, emotion15);
        emotionMap.put(EMOTION_16, emotion16);
        emotionMap.put(EMOTION_17, emotion17);
        emotionMap.put(EMOTION_18, emotion18);
        emotionMap.put(EMOTION_19, emotion19);
        emotionMap.put(EMOTION_20, emotion20);
        emotionMap.put(EMOTION_21, emotion21);
        emotionMap.put(EMOTION_22, emotion22);
        emotionMap.put(EMOTION_23, emotion23);
        emotionMap.put(EMOTION_24, emotion24);
        emotionMap.put(EMOTION_25, emotion25);
        emotionMap.put(EMOTION_26, emotion26);
        emotionMap.put(EMOTION_27, emotion27);
        emotionMap.put(EMOTION_28, emotion28);
        emotionMap.put(EMOTION_29, emotion29);
        emotionMap.put(EMOTION_30, emotion30);
        emotionMap.put(EMOTION_31, emotion31);
        emotionMap.put(EMOTION_32, emotion32);
        emotionMap.put(EMOTION_33, emotion33);
        emotionMap.put(EMOTION_34, emotion34);
        emotionMap.put(EMOTION_35, emotion35);
        emotionMap.put(EMOTION_36, emotion36);
        emotionMap.put(EMOTION_37, emotion37);
        emotionMap.put(EMOTION_38, emotion38);
        emotionMap.put(EMOTION_39, emotion39);
        emotionMap.put(EMOTION_40, emotion40);
        emotionMap.put(EMOTION_41, emotion41);
        emotionMap.put(EMOTION_42, emotion42);
        emotionMap.put(EMOTION_43, emotion43);
        emotionMap.put(EMOTION_44, emotion44);
        emotionMap.put(EMOTION_45, emotion45);
        emotionMap.put(EMOTION_46, emotion46);
        emotionMap.put(EMOTION_47, emotion47);
        emotionMap.put(EMOTION_48, emotion48);
        emotionMap.put(EMOTION_49, emotion49);
        emotionMap.put(EMOTION_50, emotion50);
        emotionMap.put(EMOTION_51, emotion51);
        emotionMap.put(EMOTION_52, emotion52);
        emotionMap.put(EMOTION_53, emotion53);
        emotionMap.put(EMOTION_54, emotion54);
        emotionMap.put(EMOTION_55, emotion55);
        emotionMap.put(EMOTION_56, emotion56);
        emotionMap.put(EMOTION_57, emotion57);
        emotionMap.put(EMOTION_58, emotion58);
        emotionMap.put(EMOTION_59, emotion59);
        emotionMap.put(EMOTION_60, emotion60);
        emotionMap.put(EMOTION_61, emotion61);
        emotionMap.put(EMOTION_62, emotion62);
        emotionMap.put(EMOTION_63, emotion63);
        // Last entry, making 64 in total. Adding an emoticon needs a new text constant, a new id
        // constant, an item and a put here, placed where it should appear in the panel.
        emotionMap.put(EMOTION_64, emotion64);
    }
}
