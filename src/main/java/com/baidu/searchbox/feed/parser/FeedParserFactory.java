/*
 * Maps a feed layout name to a parser instance. The string is resolved to a FeedLayout and then
 * checked against an ordered chain of identity comparisons, and the first match decides the
 * parser. Several layouts share a parser: VIDEO and the three micro and mini video layouts all
 * reach VideoItemParser, and StarLayoutParser is the only parser given the layout itself. Unless
 * the static hook supplies a parser, each call creates a fresh one, and unmatched layouts yield
 * null, so callers must check before parsing.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedParserFactory {
    public static Interceptable $ic;

    /**
     * Returns the parser matching the given layout name, or null if no parser handles it.
     */
    public static FeedItemParser getParser(String layout) {
        // The method is static, so the hook is called with null in place of this; a non-null
        // result is returned as the parser.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10534, null, layout);
            if (result != null) {
                return (FeedItemParser) result.objValue;
            }
        }
        // The comparisons below use ==, so they rely on getLayout returning the shared constants;
        // a value that matches none of them, null included, ends at return null.
        FeedLayout feedLayout = FeedLayout.getLayout(layout);
        // Ten layouts share VideoOrNewsParser, which picks the model for each item from its JSON.
        if (feedLayout == FeedLayout.TITLE || feedLayout == FeedLayout.IMAGE1 || feedLayout == FeedLayout.IMAGE1_VIDEO || feedLayout == FeedLayout.AD_IMAGE1_VIDEO || feedLayout == FeedLayout.IMAGE3 || feedLayout == FeedLayout.AD_IMG3 || feedLayout == FeedLayout.AD_IMG1 || feedLayout == FeedLayout.AD_BIG_IMG || feedLayout == FeedLayout.BIG_IMAGE || feedLayout == FeedLayout.LIVE_VIDEO) {
            return new VideoOrNewsParser();
        }
        // A played video row is a FeedVideoItem, the type FeedAdValidator checks it as.
        if (feedLayout == FeedLayout.VIDEO) {
            return new VideoItemParser();
        }
        if (feedLayout == FeedLayout.WEATHER_ALARM) {
            return new PromoItemParser();
        }
        if (feedLayout == FeedLayout.HOT_WORD || feedLayout == FeedLayout.HOT) {
            return new HotWordParser();
        }
        if (feedLayout == FeedLayout.REMINDER_IMAGE1) {
            return new ReminderImageParser();
        }
        if (feedLayout == FeedLayout.JOKES) {
            return new JokesParser();
        }
        if (feedLayout == FeedLayout.POLYMERIZE) {
            return new PolymerizeParser();
        }
        if (feedLayout == FeedLayout.SLIDE) {
            return new SlideParser();
        }
        if (feedLayout == FeedLayout.ASYNC) {
            return new ApiItemParser();
        }
        if (feedLayout == FeedLayout.TABVIDEO || feedLayout == FeedLayout.AD_CHN_VIDEO || feedLayout == FeedLayout.AD_CHN_IMG) {
            // The tab video layout and both channel ad layouts share DownloadAdItemParser.
            return new DownloadAdItemParser();
        }
        if (feedLayout == FeedLayout.GIF) {
            return new GifParser();
        }
        if (feedLayout == FeedLayout.STAR_TEXT || feedLayout == FeedLayout.STAR_BIG_IMAGE || feedLayout == FeedLayout.STAR_IMG3 || feedLayout == FeedLayout.STAR_SMALL_IMAGE1) {
            // The four STAR layouts share one parser class, which is told the layout it serves
            // through its constructor.
            return new StarLayoutParser(feedLayout);
        }
        if (feedLayout == FeedLayout.HIDDEN) {
            return new HiddenParser();
        }
        if (feedLayout == FeedLayout.STAR_FOLLOW) {
            return new ListItemParser();
        }
        if (feedLayout == FeedLayout.PO_TEXT_LINK) {
            return new PoTextLinkParser();
        }
        if (feedLayout == FeedLayout.KNOW_IMAGE || feedLayout == FeedLayout.KNOW_TEXT) {
            // KNOW_IMAGE and KNOW_TEXT are parsed as articles.
            return new ArticleParser();
        }
        if (feedLayout == FeedLayout.NOVEL_TOP) {
            return new NovelTopParser();
        }
        if (feedLayout == FeedLayout.NOVEL_BOOKSHELF) {
            return new NovelBookshelfParser();
        }
        if (feedLayout == FeedLayout.MUTE_AUTO_VIDEO) {
            return new MuteAutoVideoParser();
        }
        // The micro and mini video cards bind a FeedVideoItem (FeedTabTalentVideoView,
        // FeedTabMiniVideoView), a news item that FeedAdValidator checks for its picture.
        if (feedLayout == FeedLayout.MICRO_VIDEO || feedLayout == FeedLayout.MINI_VIDEO || feedLayout == FeedLayout.USER_MINI_VIDEO) {
            return new VideoItemParser();
        }
        if (feedLayout == FeedLayout.COMBINATION) {
            return new CombinationParser();
        }
        // Five poster-style video layouts share PosterItemParser.
        if (feedLayout == FeedLayout.DIVERSION_VIDEO || feedLayout == FeedLayout.VIDEO_LAND_NOVEL || feedLayout == FeedLayout.VIDEO_LAND_CARTOON || feedLayout == FeedLayout.VIDEO_LAND_LONG || feedLayout == FeedLayout.VIDEO_LAND_BAIKE) {
            return new PosterItemParser();
        }
        if (feedLayout == FeedLayout.VIDEO_CHANNEL) {
            return new CardFeedParser();
        }
        // Both tab-recommend variants share one parser.
        if (feedLayout == FeedLayout.TAB_RECOMMEND_CHANGE || feedLayout == FeedLayout.TAB_RECOMMEND_SLIDE) {
            return new TabRecommendParser();
        }
        // The test is negated: COMMON_CONTENT_CHANGE and FEED_COMMON_HCROLLVIEW skip this block
        // and reach CommonContentParser, while every other layout not yet matched is tried against
        // the last four checks.
        if (feedLayout != FeedLayout.COMMON_CONTENT_CHANGE && feedLayout != FeedLayout.FEED_COMMON_HCROLLVIEW) {
            if (feedLayout == FeedLayout.EXPRESS_ASSISTANT) {
                return new ExpressAssistantParser();
            }
            if (feedLayout == FeedLayout.VIDEO_IMAGE2) {
                return new VideoListModelParser();
            }
            if (feedLayout == FeedLayout.CARSOUSEL_IMAGE) {
                return new CarouselImageParser();
            }
            if (feedLayout == FeedLayout.FEED_MINI_VIDEO) {
                return new FeedMiniVideoParser();
            }
            // For example, a name whose FeedLayout equals none of the constants above arrives here
            // and gets null rather than a default parser.
            return null;
        }
        return new CommonContentParser();
    }
}
