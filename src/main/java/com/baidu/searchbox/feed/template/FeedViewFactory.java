/*
 * Maps each FeedLayout value to a new feed template view for the given context. createView
 * switches on the layout, lets some layouts share one template class, and then checks that what it
 * built is an Android View, so an unlisted layout ends in a RuntimeException rather than a null
 * return. The isSM flag only reaches the interceptor and plays no part in the choice.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.template.mutevideo.FeedMuteVideoView;
import com.baidu.searchbox.feed.template.tabopt.FeedTabRecommendChangeView;
import com.baidu.searchbox.feed.template.tabopt.TabRecommendCardView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Holds only the static createView; the public constructor does nothing.
 */
public class FeedViewFactory {
    public static Interceptable $ic;
    public FeedViewFactory() {
    }

    /**
     * Each call builds a fresh template; nothing is cached or reused between calls.
     */
    public static FeedTemplate createView(Context context, FeedLayout fLayout, boolean isSM) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // An installed interceptor that returns a result replaces the whole lookup, and its
            // object value is returned as the template.
            InterceptResult invokeCommon = interceptable.invokeCommon(13847, null, new Object[]{context, fLayout, Boolean.valueOf(isSM)});
            if (invokeCommon != null) {
                return (FeedTemplate) invokeCommon.objValue;
            }
        }
        // Stays null when no case matches, which the View check below turns into an exception.
        FeedTemplate bv = null;
        // Switching on a null fLayout throws NullPointerException before any case runs.
        switch (fLayout) {
            case TITLE:  // 加载文字模板
                bv = new FeedTextView(context);
                break;
            case IMAGE1:  // 加载一图模板
                bv = new FeedOneImgView(context);
                break;
            case IMAGE1_VIDEO:  // 加载一图视频模板
                bv = new VideoRecommendOneImgView(context);
                break;
            case AD_IMAGE1_VIDEO: // 加载一图视频模板
                bv = new VideoRecommendAdOneImgView(context);
                break;
            case IMAGE3:
                bv = new FeedThreeImgView(context);
                break;
            case BIG_IMAGE:
                bv = new FeedBigImgView(context);
                break;
            case WEATHER_ALARM:
                bv = new BadWeatherTemplateView(context);
                break;
            case HOT_WORD:
                bv = new HotWordTemplate(context);
                break;
            case IMAGE1_3:
                bv = new FeedOneImgThreeLinesView(context);
                break;
            case REMINDER_IMAGE1:
                bv = new FeedOneImgSubtitleView(context);
                break;
            case JOKES:
                bv = new JokesTemplate(context);
                break;
            case VIDEO:
                bv = new FeedVideoPlayView(context);
                break;
            case POLYMERIZE:
                bv = new FeedPolymerizeView(context);
                break;
            // SLIDE gets the stats subclass of the horizontal-scroll card, which also sends
            // user-scroll statistics.
            case SLIDE:
                bv = new FeedHScrollStatsView(context);
                break;
            case TABVIDEO:
                bv = new FeedTabVideoView(context);
                break;
            case GIF:
                bv = new FeedTabGifView(context);
                break;
            case IMAG1_LWORD:
                bv = new FeedOneImgLeftWordsView(context);
                break;
            case WEATHER_LWORD:
                bv = new BadWeatherLeftWordsView(context);
                break;
            case IMAGE1_3_LWORD:
                bv = new FeedOneImgThreeLinesLeftWordsView(context);
                break;
            case SOUND:
                bv = new FeedOneImgSquareView(context);
                break;
            case STAR_TEXT:
                bv = new FeedStarNoImgView(context);
                break;
            case STAR_BIG_IMAGE:
                bv = new FeedStarOneImgView(context);
                break;
            case STAR_SMALL_IMAGE1:
                bv = new FeedStarOneSmallImageView(context);
                break;
            case STAR_SMALL_IMAGE1_3:
                bv = new FeedStarOneSmallImageThreeLinesView(context);
                break;
            case STAR_IMG3:
                bv = new FeedStarThreeImgView(context);
                break;
            // ASYNC and HIDDEN both fall through to the hidden template.
            case ASYNC:
            case HIDDEN:
                bv = new FeedHiddenView(context);
                break;
            case AD_IMG3:
                bv = new FeedAdThreeImgOperateView(context);
                break;
            case STAR_FOLLOW:
                bv = new FeedRecyclerCardView(context);
                break;
            case AD_IMG1:
                bv = new FeedAdSingleImgOperateView(context);
                break;
            case AD_BIG_IMG:
                bv = new FeedAdBigImgOperateView(context);
                break;
            case AD_CHN_VIDEO:
                bv = new FeedTabVideoAdVideoView(context);
                break;
            case AD_CHN_IMG:
                bv = new FeedTabVideoAdBigImgView(context);
                break;
            case PO_TEXT_LINK:
                bv = new FeedPoTextLinkView(context);
                break;
            case NOVEL_TOP:
                bv = new FeedNovelTopView(context);
                break;
            // KNOW_IMAGE and KNOW_TEXT build the same template class.
            case KNOW_IMAGE:
            case KNOW_TEXT:
                bv = new FeedKnowView(context);
                break;
            case NOVEL_BOOKSHELF:
                bv = new FeedNovelBookshelfView(context);
                break;
            case MUTE_AUTO_VIDEO:
                bv = new FeedMuteVideoView(context);
                break;
            case MICRO_VIDEO:
                bv = new FeedTabTalentVideoView(context);
                break;
            case DIVERSION_VIDEO:
                bv = new VideoDetailDiversionCard(context);
                break;
            // LIVE_VIDEO reuses the big-image template also built for BIG_IMAGE.
            case LIVE_VIDEO:
                bv = new FeedBigImgView(context);
                break;
            case COMBINATION:
                bv = new FeedCombinationView(context);
                break;
            case VIDEO_CHANNEL:
                bv = new FeedCollectionOneImgView(context);
                break;
            // The novel, cartoon and long-video landing layouts all build VideoDetailResourceView.
            case VIDEO_LAND_NOVEL:
            case VIDEO_LAND_CARTOON:
            case VIDEO_LAND_LONG:
                bv = new VideoDetailResourceView(context);
                break;
            case TAB_RECOMMEND_CHANGE:
                bv = new FeedTabRecommendChangeView(context);
                break;
            case TAB_RECOMMEND_SLIDE:
                bv = new TabRecommendCardView(context);
                break;
            case HOT:
                bv = new HotNewsTemplate(context);
                break;
            case USER_MINI_VIDEO:
                bv = new FeedTabUserMiniVideoView(context);
                break;
            case VIDEO_LAND_BAIKE:
                bv = new VideoDetailResourceBaikeView(context);
                break;
            case COMMON_CONTENT_CHANGE:
                bv = new FeedComContView(context);
                break;
            // This layout maps to the carousel template, not to FeedHScrollView.
            case FEED_COMMON_HCROLLVIEW:
                bv = new CarouselTemplateView(context);
                break;
            case EXPRESS_ASSISTANT:
                bv = new FeedExpressAssistantView(context);
                break;
            case VIDEO_IMAGE2:
                bv = new VideoTwoImgView(context);
                break;
            case MINI_VIDEO:
                bv = new FeedTabMiniVideoView(context);
                break;
            case CARSOUSEL_IMAGE:
                bv = new FeedCarouselImgView(context);
                break;
            // FEED_MINI_VIDEO and MINI_VIDEO build different templates.
            case FEED_MINI_VIDEO:
                bv = new MoreCardTemplate(context);
                break;
            // Unlisted layouts leave bv null.
            default:
                break;
        }

        // A null bv also fails instanceof, so an unlisted layout gives the message "baseView =
        // null, fLayout = " followed by the name from getName(); a template that is not a View
        // names its class instead.
        if (!(bv instanceof View)) {
            throw new RuntimeException("baseView = " + (bv == null ? "null" : bv.getClass().getName()) + ", fLayout = " + fLayout.getName() + ", " + "baseView must be an instance of view");
        }

        // Reaching here means the template is non-null and is also a View.
        return bv;
    }
}
