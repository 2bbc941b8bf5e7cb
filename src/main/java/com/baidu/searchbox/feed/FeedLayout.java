/*
 * Maps the layout strings that feed items carry to enum constants and back. getLayout scans the
 * constants in declaration order and falls back to NO_MATCH for an unknown string. indexOf turns
 * that result into an ordinal, and isSupportTemplate reports whether a string matched any constant
 * other than NO_MATCH. getName and each static lookup first ask the $ic hook, and a non-null hook
 * result is returned in place of the method's own result.
 */
package com.baidu.searchbox.feed;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public enum FeedLayout {
    /**
     * This constant must stay first, because indexOf returns its ordinal 0 for any unknown string;
     * adding or reordering constants shifts every other ordinal.
     */
    NO_MATCH("layout_no_match"),
    JOKES("text"),
    REMINDER_IMAGE1("reminder_image1"),
    IMAGE1_3("image1_3"),
    HOT_WORD("hotword1"),
    WEATHER_ALARM("weatheralarm"),
    BIG_IMAGE("bigimage"),
    IMAGE3("image3"),
    IMAGE1("image1"),
    TITLE("titleonly"),
    VIDEO("video_play"),
    POLYMERIZE("polymerize"),
    SLIDE("slide"),
    ASYNC("async"),
    TABVIDEO("tabvideo"),
    GIF("gif"),
    IMAG1_LWORD("image1lword"),
    WEATHER_LWORD("weatherlword"),
    IMAGE1_3_LWORD("image1_3lword"),
    SOUND("sound"),
    STAR_TEXT("star_text"),
    STAR_BIG_IMAGE("star_bigimage"),
    STAR_IMG3("star_image3"),
    HIDDEN("hidden"),
    AD_IMG3("ad_image3"),
    STAR_FOLLOW("star_follow"),
    AD_IMG1("ad_image1"),
    AD_BIG_IMG("ad_bigimage"),
    AD_CHN_VIDEO("ad_channel_video"),
    AD_CHN_IMG("ad_channel_bigimage"),
    PO_TEXT_LINK("po_textlink"),
    KNOW_IMAGE("know_bigimage"),
    KNOW_TEXT("know_text"),
    STAR_SMALL_IMAGE1("star_image1"),
    STAR_SMALL_IMAGE1_3("star_image1_3"),
    NOVEL_TOP("novel_top"),
    NOVEL_BOOKSHELF("novel_bookshelf"),
    IMAGE1_VIDEO("image1_video"),
    AD_IMAGE1_VIDEO("ad_image1_video"),
    MUTE_AUTO_VIDEO("autovideo"),
    MICRO_VIDEO("microvideo"),
    DIVERSION_VIDEO("diversion_video"),
    LIVE_VIDEO("livevideo"),
    COMBINATION("combination"),
    VIDEO_LAND_NOVEL("video_land_novel"),
    VIDEO_LAND_CARTOON("video_land_cartoon"),
    VIDEO_LAND_LONG("video_land_long_video"),
    VIDEO_CHANNEL("image1_video_channel"),
    VIDEO_LAND_BAIKE("video_land_baike"),
    TAB_RECOMMEND_CHANGE("tab_recommend_change"),
    HOT("hot"),
    COMMON_CONTENT_CHANGE("common_content_change"),
    FEED_COMMON_HCROLLVIEW("common_content_slide"),
    EXPRESS_ASSISTANT("express"),
    TAB_RECOMMEND_SLIDE("tab_recommend_slide"),
    VIDEO_IMAGE2("video_image2"),
    MINI_VIDEO("mini_video"),
    CARSOUSEL_IMAGE("carousel_image"),
    USER_MINI_VIDEO("user_mini_video"),
    FEED_MINI_VIDEO("feed_mini_video");
    
    public static Interceptable $ic;
    /**
     * Holds the layout string, e.g. "image3" for IMAGE3; this differs from the built-in name(),
     * which returns "IMAGE3".
     */
    public String name;

    private FeedLayout(String name) {
        this.name = name;
    }

    public String getName() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(9634, this)) == null) ? this.name : (String) invokeV.objValue;
    }

    public static FeedLayout getLayout(String name) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(9633, null, name)) != null) {
            return (FeedLayout) invokeL.objValue;
        }
        // Linear scan using case-sensitive equals, where the first match wins. A null name never
        // equals a stored string, so it ends at NO_MATCH, and so does "Image3".
        FeedLayout[] values = values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            FeedLayout layout = values[i];
            if (layout.getName().equals(name)) {
                return layout;
            }
        }
        return NO_MATCH;
    }

    public static int indexOf(String name) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Example: "image3" resolves to IMAGE3, eighth in declaration order, so the result is 7;
        // any unknown string gives 0.
        return (interceptable == null || (invokeL = interceptable.invokeL(9635, null, name)) == null) ? getLayout(name).ordinal() : invokeL.intValue;
    }

    public static boolean isSupportTemplate(String layout) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(9636, null, layout)) != null) {
            return invokeL.booleanValue;
        }
        // The string "layout_no_match" resolves to NO_MATCH, so it is reported as unsupported.
        return getLayout(layout) != NO_MATCH;
    }
}
