/*
 * Validates a parsed feed item against the template it will be rendered with and returns an
 * integer code, where 0 means the item can be shown. validateItem first rejects a missing item
 * (-1) and an empty or unsupported template id (127). It then resolves the FeedLayout and switches
 * on it to check the fields that layout's data class needs. The ad layouts are handed to private
 * checkers: checkAdByType and checkChnAd read operate.type and pick a download checker or a
 * command checker. The static predicates classify items by mode, floor type or command. The class
 * keeps no state besides the lazily created shared instance.
 */
package com.baidu.searchbox.feed.parser;

import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.model.ArticleItemData;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedApiItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataBlock;
import com.baidu.searchbox.feed.model.FeedItemDataBookShelf;
import com.baidu.searchbox.feed.model.FeedItemDataGif;
import com.baidu.searchbox.feed.model.FeedItemDataHeaderCard;
import com.baidu.searchbox.feed.model.FeedItemDataMenu;
import com.baidu.searchbox.feed.model.FeedItemDataMulti;
import com.baidu.searchbox.feed.model.FeedItemsModel;
import com.baidu.searchbox.feed.model.FeedVideoListModel;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.model.FeedItemDataNovel;
import com.baidu.searchbox.feed.model.FeedItemDataVertical;
import com.baidu.searchbox.feed.model.FeedItemDataVideo;
import com.baidu.searchbox.feed.model.FeedPrefetchReasonItem;
import com.baidu.searchbox.feed.model.FeedPrefetchTitleItem;
import com.baidu.searchbox.feed.model.FeedTextItem;
import com.baidu.searchbox.feed.model.FeedVideoItem;
import com.baidu.searchbox.feed.model.GroupFeedItem;
import com.baidu.searchbox.feed.model.ImageItemsModel;
import com.baidu.searchbox.feed.model.ItemListFeedItem;
import com.baidu.searchbox.feed.model.PosterItem;
import com.baidu.searchbox.feed.model.PromoItemData;
import com.baidu.searchbox.feed.model.ReasonFeedItem;
import com.baidu.searchbox.feed.model.TagTitleItem;
import com.baidu.searchbox.feed.model.TitleImageItem;
import com.baidu.searchbox.feed.model.tabcard.TabImageGroup;
import com.baidu.searchbox.feed.model.tabgroup.TabGroup;
import com.baidu.searchbox.feed.util.FeedUtil;

import java.util.List;

/**
 * 校验 feed 数据，返回错误码，0 表示数据有效
 */
public class FeedAdValidator {

    /**
     * Shared instance for double-checked locking; volatile makes a thread that sees it non-null
     * also see it fully constructed.
     */
    private static volatile FeedAdValidator instance;

    /**
     * Returns the single validator. After the first call it returns without taking the lock.
     */
    public static FeedAdValidator getInstance() {
        if (instance == null) {
            synchronized (FeedAdValidator.class) {
                // Re-checked under the lock because two threads can both pass the outer check;
                // without this each would build its own instance.
                if (instance == null) {
                    instance = new FeedAdValidator();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private FeedAdValidator() {}

    /**
     * An item counts as an ad if its mode is "ad" or its feedFloorType is "1", so mode "image"
     * with floor type "1" is an ad. A null model or null itemData gives false, and putting the
     * constant first makes a null mode or floor type simply not match.
     */
    public static boolean isAdItem(FeedBaseModel itemData) {
        return itemData != null && itemData.itemData != null
            && ("ad".equals(itemData.itemData.mode) || "1".equals(itemData.itemData.feedFloorType));
    }

    /**
     * True only for mode "image"; a null model or itemData gives false.
     */
    public static boolean isImageItem(FeedBaseModel itemData) {
        return itemData != null && itemData.itemData != null && "image".equals(itemData.itemData.mode);
    }

    /**
     * Same null handling as isImageItem, for mode "video".
     */
    public static boolean isVideoItem(FeedBaseModel itemData) {
        return itemData != null && itemData.itemData != null && "video".equals(itemData.itemData.mode);
    }

    /**
     * Plain substring test, so the marker counts wherever it appears in cmd, not only as the
     * target; an empty or null cmd gives false.
     */
    public static boolean isDetailActivityItem(FeedBaseModel itemData) {
        return itemData != null && itemData.itemData != null && !TextUtils.isEmpty(itemData.itemData.cmd) && itemData.itemData.cmd.contains("FeedDetailActivity");
    }

    /**
     * 按模板校验 feed 数据
     */
    public int validateItem(FeedBaseModel model) {
        // Starts at 0, so any layout whose checks all pass, and HIDDEN, which checks nothing,
        // reports the item as valid.
        int validateResult = 0;
        // Code -1 means there is no data to check; every branch below relies on model and itemData
        // being non-null.
        if (model == null || model.itemData == null) {
            return -1;
        }
        // An empty or unknown template id gives 127, so getLayout below is only reached with an id
        // FeedLayout supports.
        if(TextUtils.isEmpty(model.templateId) || !FeedLayout.isSupportTemplate(model.templateId)){
            return 127;
        }
        FeedItemData data = model.itemData;
        FeedLayout layout = FeedLayout.getLayout(model.templateId);
        // Except for SLIDE and VIDEO_IMAGE2, the branches cast without an instanceof check. If
        // the parser stored a different FeedItemData subclass for a layout, validation throws
        // ClassCastException instead of returning a code.
        switch (layout) {
            // Only the title is checked here, and an empty one returns 127 rather than the 2 that
            // other layouts use for a missing title.
            case TITLE:
                if (TextUtils.isEmpty(((FeedItemDataNews) data).title)) {
                    validateResult = 127;
                }
                break;
            // The title is checked before the images, so an item missing both returns 2; an images
            // list that is null or empty returns 3.
            case AD_IMAGE1_VIDEO:
                FeedItemDataNews adNews = (FeedItemDataNews) data;
                if (TextUtils.isEmpty(adNews.title)) {
                    validateResult = 2;
                } else if (adNews.images == null || adNews.images.size() == 0) {
                    validateResult = 3;
                }
                break;
            // These three layouts share one rule: a non-empty title (else 2), then at least one
            // image (else 3).
            case IMAGE1:
            case BIG_IMAGE:
            case LIVE_VIDEO:
                FeedItemDataNews news = (FeedItemDataNews) data;
                if (TextUtils.isEmpty(news.title)) {
                    validateResult = 2;
                } else if (news.images == null || news.images.size() == 0) {
                    validateResult = 3;
                }
                break;
            // hasThreeImages on the news item decides; the only failure code is 3.
            case IMAGE3:
                if (!((FeedItemDataNews) data).hasThreeImages()) {
                    validateResult = 3;
                }
                break;
            // All four video-style layouts only need hasImage to be true; otherwise 3.
            case IMAGE1_VIDEO:
            case MICRO_VIDEO:
            case MINI_VIDEO:
            case USER_MINI_VIDEO:
                if (!((FeedItemDataNews) data).hasImage()) {
                    validateResult = 3;
                }
                break;
            // All four text fields must be non-empty. Because &= evaluates every check, one empty
            // field is enough for -2.
            case WEATHER_ALARM:
                PromoItemData promo = (PromoItemData) data;
                boolean isValid = true;
                isValid &= !TextUtils.isEmpty(promo.image);
                isValid &= !TextUtils.isEmpty(promo.subtitle);
                isValid &= !TextUtils.isEmpty(promo.description);
                isValid &= !TextUtils.isEmpty(promo.actionText);
                if (!isValid) {
                    validateResult = -2;
                }
                break;
            // Hot words need exactly 6 entries, each with non-empty text. With 5 entries the list
            // is rejected without scanning; with 6 entries and one empty text the loop sets -2.
            case HOT_WORD:
                FeedItemDataMenu menu = (FeedItemDataMenu) data;
                if (menu.mItems.size() != 6) {
                    validateResult = -2;
                } else {
                    boolean result = true;
                    // The scan stops at the first empty text, because one bad entry already fails
                    // the item.
                    for (int i = 0; i < menu.mItems.size(); i++) {
                        if (TextUtils.isEmpty(menu.mItems.get(i).text)) {
                            result = false;
                            break;
                        }
                    }
                    if (!result) {
                        validateResult = -2;
                    }
                }
                break;
            // The entry count must be a multiple of 4: 8 passes the size test and 6 fails. An
            // empty list also satisfies 0 % 4 == 0 and has nothing for the loop to reject, so it
            // returns 0.
            case HOT:
                FeedItemDataMenu gridMenu = (FeedItemDataMenu) data;
                if (gridMenu.mItems.size() % 4 != 0) {
                    validateResult = -2;
                } else {
                    boolean result = true;
                    for (int i = 0; i < gridMenu.mItems.size(); i++) {
                        if (TextUtils.isEmpty(gridMenu.mItems.get(i).text)) {
                            result = false;
                            break;
                        }
                    }
                    if (!result) {
                        validateResult = -2;
                    }
                }
                break;

            case REMINDER_IMAGE1:
                // Both the title and the image must be non-empty, or -2.
                TitleImageItem tititleImage = (TitleImageItem) data;
                boolean isValidTitle = true;
                isValidTitle &= !TextUtils.isEmpty(tititleImage.title);
                isValidTitle &= !TextUtils.isEmpty(tititleImage.image);

                if (!isValidTitle) {
                    validateResult = -2;
                }
                break;
            case JOKES:
                // Both content and title must be non-empty, or -2.
                FeedItemDataVertical card = (FeedItemDataVertical) data;
                boolean isValidCard = true;
                isValidCard &= !TextUtils.isEmpty(card.content);
                isValidCard &= !TextUtils.isEmpty(card.title);

                if (!isValidCard) {
                    validateResult = -2;
                }
                break;
            case POLYMERIZE:
                // The type of the first group item sets the required count: "text" needs exactly 4
                // items and "subscribe" exactly 3. A first item of type "subscribe" with 4 items,
                // a null or empty list, or any other type gives -2. The empty if-body means pass.
                GroupFeedItem groupFeedItem = (GroupFeedItem) data;
                if ((groupFeedItem.groupItems != null && groupFeedItem.groupItems.size() > 0)
                        && ((TextUtils.equals("text", groupFeedItem.groupItems.get(0).type) && groupFeedItem.groupItems.size() == 4)
                        || (TextUtils.equals("subscribe", groupFeedItem.groupItems.get(0).type) && groupFeedItem.groupItems.size() == 3))) {
                } else {
                    validateResult = -2;
                }
                break;
            case SLIDE:
                // The instanceof guard makes a different data class return -2 instead of throwing.
                // An empty items list is also rejected here.
                if (data instanceof FeedItemsModel && !((FeedItemsModel) data).items.isEmpty()) {
                    List<FeedItemsModel.FeedItemEntry> imageItems = ((FeedItemsModel) data).items;
                    // 需要 4 到 10 个子项
                    boolean isValidMultiImage = !imageItems.isEmpty() && imageItems.size() >= 4 && imageItems.size() <= 10;
                    // The check above rejects a count below 4 or above 10, so 3 or 11 items give
                    // -2, while 4 and 10 pass.
                    if (!isValidMultiImage) {
                        validateResult = -2;
                    }
                } else {
                    validateResult = -2;
                }
                break;
            case ASYNC:
                FeedApiItemData apiData = (FeedApiItemData) data;
                // This branch sends a data-loss click report with action "4" on every call before
                // returning 1. When api itself is null, the report goes out with a null context.
                if (apiData.api == null || TextUtils.isEmpty(apiData.api.url)) {
                    // 数据丢失埋点
                    String lcode = apiData.api == null ? null : apiData.api.context;
                    FeedUtil.reportFeedClick(lcode, model.id, "4", null);

                    // Code 1 here means the async api has no request URL.
                    validateResult = 1;
                }
                break;
            case TABVIDEO:
                // The checks run in a fixed order and the first failure wins: title 2, images 3,
                // videoUrl 1, videoList 6, adInfo 5. An item missing both images and adInfo
                // therefore returns 3.
                DownloadAdItemData videoAdData = (DownloadAdItemData) data;
                if (TextUtils.isEmpty(videoAdData.title)) {
                    validateResult = 2;
                } else if (videoAdData.images == null || videoAdData.images.size() == 0) {
                    validateResult = 3;
                } else if (TextUtils.isEmpty(videoAdData.videoUrl)) {
                    validateResult = 1;
                } else if (videoAdData.videoList == null || videoAdData.videoList.size() == 0) {
                    validateResult = 6;
                } else if (videoAdData.adInfo == null) {
                    validateResult = 5;
                }
                break;
            case GIF:
                // The static helper receives the cast item and decides whether its image is
                // usable.
                if(!FeedItemDataGif.hasValidImage((FeedItemDataGif)data)){
                    validateResult = -2;
                }
                break;
            case PO_TEXT_LINK:
                if(!((TagTitleItem) data).hasTitle()){
                    validateResult = -2;
                }
                break;
            case MUTE_AUTO_VIDEO:
                // This and the similar branches below delegate to the data class's own isValid and
                // map any failure to -2.
                if(!((FeedItemDataVideo)data).isValid()){
                    validateResult = -2;
                }
                break;
            case NOVEL_BOOKSHELF:
                if (!((FeedItemDataBookShelf) data).isValid()) {
                    validateResult = -2;
                }
                break;
            case NOVEL_TOP:
                if (!((FeedItemDataNovel)data).isValid()){
                    validateResult = -2;
                }
                break;
            // Hidden items are not rendered with content, so the result stays 0.
            case HIDDEN:
                // 无需校验
                break;
            case STAR_BIG_IMAGE:
                ReasonFeedItem rfi = (ReasonFeedItem) data;
                if (!rfi.isValidReasonItem()) {
                    validateResult = -2;
                }
                break;
            // The whole model is passed because the ad checkers also test isAdItem on it and read
            // fields of the base itemData.
            case AD_IMG3:
            case AD_IMG1:
            case AD_BIG_IMG:
                validateResult = checkAdByType(layout, model);
                break;
            case AD_CHN_VIDEO:
                // The layout constant is passed so the checkers require a video URL only for the
                // video variant.
                validateResult = checkChnAd(FeedLayout.AD_CHN_VIDEO, (DownloadAdItemData) data);
                break;
            case AD_CHN_IMG:
                validateResult = checkChnAd(FeedLayout.AD_CHN_IMG, (DownloadAdItemData) data);
                break;
            case STAR_SMALL_IMAGE1:
                if(!((FeedPrefetchTitleItem)data).isValid()){
                    validateResult = -2;
                }
                break;
            case KNOW_IMAGE:
            case KNOW_TEXT:
                // titleRich and tags must both be non-null and non-empty. The && chain means tags
                // is not read once titleRich has failed.
                boolean isValidArticle = ((ArticleItemData) data).titleRich != null && ((ArticleItemData) data).titleRich.size() != 0;
                isValidArticle = isValidArticle && ((ArticleItemData) data).tags != null && ((ArticleItemData) data).tags.size() != 0;
                if (!isValidArticle) {
                    validateResult = -2;
                }
                break;
            case STAR_IMG3:
                if(!((FeedPrefetchReasonItem)data).isValid()){
                    validateResult = -2;
                }
                break;
            case STAR_FOLLOW:
                if(!((ItemListFeedItem) data).isValid()){
                    validateResult = -2;
                }
                break;
            case EXPRESS_ASSISTANT:
                if(!((FeedItemDataHeaderCard)data).isValid()){
                    validateResult = -2;
                }
                break;
            case VIDEO:
                if(!((FeedVideoItem)data).isValid()){
                    validateResult = -2;
                }
                break;
            case VIDEO_LAND_BAIKE:
                // Only the title is required here; an empty one gives 2 and the poster is not
                // checked.
                if(TextUtils.isEmpty(((PosterItem)data).title)){
                    validateResult = 2;
                }
                break;
            case STAR_TEXT:
                if(!((FeedTextItem)data).isValid()){
                    validateResult = -2;
                }
                break;
            // The title is checked first (2), then the poster image URL (3).
            case VIDEO_LAND_LONG:
            case VIDEO_LAND_CARTOON:
            case VIDEO_LAND_NOVEL:
                PosterItem adPoster = (PosterItem) data;
                if (TextUtils.isEmpty(adPoster.title)) {
                    validateResult = 2;
                } else if (TextUtils.isEmpty(adPoster.poster)) {
                    validateResult = 3;
                }
                break;
            case DIVERSION_VIDEO:
                if(TextUtils.isEmpty(((PosterItem)data).title)){
                    validateResult = 2;
                }
                break;
            case TAB_RECOMMEND_CHANGE:
            case TAB_RECOMMEND_SLIDE:
                // TabGroup.hasItems decides whether the group has content; if not, -2.
                if (!TabGroup.hasItems((TabGroup)data)) {
                    validateResult = -2;
                }
                break;
            case VIDEO_IMAGE2:
                // At least 2 entries are needed, and each must be non-null and pass isValid. For
                // example, 3 entries with a null second entry give -2, and so does a different
                // data class, because of the instanceof guard.
                if (data instanceof FeedVideoListModel && !((FeedVideoListModel) data).items.isEmpty()) {
                    List<FeedVideoListModel.VideoListEntry> textItems = ((FeedVideoListModel) data).items;
                    boolean hasEnoughTextItems = !textItems.isEmpty() && textItems.size() >= 2;
                    boolean allTextItemsValid = true;
                    for (FeedVideoListModel.VideoListEntry item : textItems) {
                        if (item == null || !item.isValid()) {
                            allTextItemsValid = false;
                            break;
                        }
                    }
                    if (!hasEnoughTextItems || !allTextItemsValid) {
                        validateResult = -2;
                    }
                } else {
                    validateResult = -2;
                }
                break;
            case CARSOUSEL_IMAGE:
                ImageItemsModel imageItemsModel = ((ImageItemsModel) data);
                // An empty carousel gives code 3, the missing-image code, rather than -2.
                if (imageItemsModel.items.size() <= 0) {
                    validateResult = 3;
                }
                break;
            case VIDEO_CHANNEL:
                // Title, group content and column count must all pass. The && chain stops at the
                // first failure, so later helpers are not called once one check fails.
                boolean isGoodItem = !TextUtils.isEmpty(((TabImageGroup) data).title);
                isGoodItem = isGoodItem && TabImageGroup.isValidGroup((TabImageGroup) data);
                isGoodItem = isGoodItem && TabImageGroup.isValidColumnCount(((TabImageGroup) data).imageNum);
                if (!isGoodItem) {
                    validateResult = -2;
                }
                break;
            case COMBINATION:
                if(!((FeedItemDataMulti)data).isValid()){
                    validateResult = -2;
                }
                break;
            case COMMON_CONTENT_CHANGE:
            case FEED_COMMON_HCROLLVIEW:
            case FEED_MINI_VIDEO:
                // Block layouts need a title, enough items and a valid column count from imageNum;
                // the checks run in that order.
                boolean isBlockGoodItem = !TextUtils.isEmpty(((FeedItemDataBlock) data).title);
                isBlockGoodItem = isBlockGoodItem && FeedItemDataBlock.hasEnoughItems((FeedItemDataBlock) data);
                isBlockGoodItem = isBlockGoodItem && FeedItemDataBlock.isValidColumnCount(((FeedItemDataBlock) data).imageNum);
                if (!isBlockGoodItem) {
                    validateResult = -2;
                }
                break;
            // A layout FeedLayout supports but with no branch here is treated like an unsupported
            // template and gets 127.
            default:
                validateResult = 127;
                break;
        }
        return validateResult;
    }


    /**
     * Chooses a checker from operate.type, compared case-sensitively. A missing operate gives 11
     * and any type other than "download" or "command" gives 126.
     */
    private int checkChnAd(FeedLayout template, DownloadAdItemData item) {
        if (item == null) {
            return -1; // data 检查
        }
        if (item.operate == null) {
            return 11;
        } else if ("download".equals(item.operate.type)) {
            return checkDownloadAd(template, item);
        } else if ("command".equals(item.operate.type)) {
            return checkCommandAd(template, item);
        }else{
            return 126;
        }
    }

    /**
     * The first failing check decides the code. The video URL is required only for AD_CHN_VIDEO,
     * but videoList is required for both layouts. For example, AD_CHN_IMG with an empty videoUrl
     * and a non-empty videoList returns 0.
     */
    private int checkCommandAd(FeedLayout template, DownloadAdItemData item){
        if (item == null) {
            return -1; // data 检查
        } else if (TextUtils.isEmpty(item.title)) {
            return 2; // title 检查
        } else if (item.images == null || item.images.size() == 0) {
            return 3; //没有 image
        } else if (item.images.get(0) == null || TextUtils.isEmpty(item.images.get(0).image)) {
            return 3; //  image 地址丢失
        } else if (template == FeedLayout.AD_CHN_VIDEO &&  TextUtils.isEmpty(item.videoUrl)) {
            return 1; // video 地址丢失
        } else if (item.videoList == null || item.videoList.size() == 0) {
            return 6; // video 显示地址丢失
        }
        return 0;
    }

    /**
     * Runs the same display checks as checkCommandAd, then the download block: extraData missing
     * 7, adDownload missing 8, empty packageName 9, empty downloadUrl 10. Any display failure is
     * reported before a download-data failure.
     */
    private static int checkDownloadAd(FeedLayout template, DownloadAdItemData item) {
        if (item == null) {
            return -1; // data 检查
        } else if (TextUtils.isEmpty(item.title)) {
            return 2; // title 检查
        } else if (item.images == null || item.images.size() == 0) {
            return 3; //没有 image
        } else if (item.images.get(0) == null || TextUtils.isEmpty(item.images.get(0).image)) {
            return 3; //  image 地址丢失
        } else if (template == FeedLayout.AD_CHN_VIDEO &&  TextUtils.isEmpty(item.videoUrl)) {
            return 1; // video 地址丢失
        } else if (item.videoList == null || item.videoList.size() == 0) {
            return 6; // video 显示地址丢失
        } else if (item.extraData == null) {
            return 7; // const app data is null
        } else if (item.extraData.adDownload == null) {
            return 8; // download data is null
        } else if (TextUtils.isEmpty(item.title)) {
            return 2; // title data is null
        } else if (TextUtils.isEmpty(item.extraData.adDownload.packageName)) {
            return 9; // pkg data is null
        } else if (TextUtils.isEmpty(item.extraData.adDownload.downloadUrl)) {
            return 10; // url data is null
        }
        return 0;
    }


    /**
     * model.itemData is non-null here because validateItem returns -1 before reaching this point.
     * Both string comparisons treat a null type as a mismatch, which ends in 126.
     */
    private int checkAdByType(FeedLayout layout, FeedBaseModel model) {
        if (model.itemData.operate == null) {
            return 11;
        } else if (TextUtils.equals("download", model.itemData.operate.type)) {
            return checkDownloadNewsAd(layout, model);
        } else if ("command".equals(model.itemData.operate.type)) {
            return checkNewsAdItem(layout, model);
        }else{
            return 126;
        }
    }

    /**
     * result starts at -2, which is returned when the model is not an ad. The download data is
     * checked before the images, and a non-news data class gives -1. For example, AD_IMG1 with one
     * image, extra download data, a package name, a download URL and button text passes with 0.
     */
    private static int checkDownloadNewsAd(FeedLayout layout, FeedBaseModel model) {
        int result = -2;
        if (!isAdItem(model)) {
            return result;
        } else if (model.itemData.extraData == null) {
            result = 7;
        } else if (model.itemData.extraData.adDownload == null) {
            result = 8;
        } else if (TextUtils.isEmpty(model.itemData.title)) {
            result = 2;
        } else if (TextUtils.isEmpty(model.itemData.extraData.adDownload.packageName)) {
            result = 9;
        } else if (TextUtils.isEmpty(model.itemData.extraData.adDownload.downloadUrl)) {
            result = 10;
        } else if (model.itemData instanceof FeedItemDataNews) {
            FeedItemDataNews data = (FeedItemDataNews) model.itemData;
            // Each layout checks its image rule first (3), then the operate block (11), the button
            // (12) and the button text (13).
            if (layout == FeedLayout.AD_IMG3) {
                if (!data.hasThreeImages()) {
                    result = 3;
                } else if (model.itemData.operate == null) {
                    result = 11;
                } else if (model.itemData.operate.button == null) {
                    result = 12;
                } else if (TextUtils.isEmpty(model.itemData.operate.button.text)) {
                    result = 13;
                } else {
                    result = 0;
                }
            } else if (layout == FeedLayout.AD_IMG1) {
                // AD_IMG1 only needs at least one entry in images, while AD_BIG_IMG below relies
                // on hasImage.
                if (data.images == null
                        || data.images.size() < 1) {
                    result = 3;
                } else if (model.itemData.operate == null) {
                    result = 11;
                } else if (model.itemData.operate.button == null) {
                    result = 12;
                } else if (TextUtils.isEmpty(model.itemData.operate.button.text)) {
                    result = 13;
                } else {
                    result = 0;
                }
            } else if (layout == FeedLayout.AD_BIG_IMG) {
                if (!data.hasImage()) {
                    result = 3;
                } else if (model.itemData.operate == null) {
                    result = 11;
                } else if (model.itemData.operate.button == null) {
                    result = 12;
                } else if (TextUtils.isEmpty(model.itemData.operate.button.text)) {
                    result = 13;
                } else {
                    result = 0;
                }
            } else {
                // A layout other than the three ad image layouts gets 127, the same code as an
                // unsupported template.
                result = 127;
            }
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * The command-ad counterpart of checkDownloadNewsAd: a non-ad returns -2, an empty title 2,
     * and a non-news data class -1, with no download data checked. Each layout then checks its
     * images and the operate button.
     */
    private int checkNewsAdItem(FeedLayout layout, FeedBaseModel data) {
        int result = -2;
        if (!isAdItem(data)) {
            return result;
        }
        if (TextUtils.isEmpty(data.itemData.title)) {
            result = 2;
        } else if (data.itemData instanceof FeedItemDataNews) {
            FeedItemDataNews itemData = (FeedItemDataNews) data.itemData;
            if (layout == FeedLayout.AD_IMG3) {
                if (!itemData.hasThreeImages()) {
                    result = 3;
                } else if (data.itemData.operate == null) {
                    result = 11;
                } else if (data.itemData.operate.button == null) {
                    result = 12;
                } else if (TextUtils.isEmpty(data.itemData.operate.button.text)) {
                    result = 13;
                } else if (data.itemData.operate.button == null) {
                    result = 14;
                } else if (TextUtils.isEmpty(data.itemData.operate.button.text)) {
                    result = 15;
                } else if (TextUtils.isEmpty(data.itemData.operate.button.cmd)) {
                    result = 16;
                } else {
                    result = 0;
                }
            } else if (layout == FeedLayout.AD_IMG1) {
                if (itemData.images == null
                        || itemData.images.size() < 1) {
                    result = 3;
                } else if (data.itemData.operate == null) {
                    result = 11;
                } else if (data.itemData.operate.button == null) {
                    result = 12;
                } else if (TextUtils.isEmpty(data.itemData.operate.button.text)) {
                    result = 13;
                } else if (data.itemData.operate.button == null) {
                    result = 14;
                } else if (TextUtils.isEmpty(data.itemData.operate.button.text)) {
                    result = 15;
                } else if (TextUtils.isEmpty(data.itemData.operate.button.cmd)) {
                    result = 16;
                } else {
                    result = 0;
                }
            } else if (layout == FeedLayout.AD_BIG_IMG) {
                if (!itemData.hasImage()) {
                    result = 3;
                } else if (data.itemData.operate == null) {
                    result = 11;
                } else if (data.itemData.operate.button == null) {
                    result = 12;
                } else if (TextUtils.isEmpty(data.itemData.operate.button.text)) {
                    result = 13;
                } else if (data.itemData.operate.button == null) {
                    result = 14;
                } else if (TextUtils.isEmpty(data.itemData.operate.button.text)) {
                    result = 15;
                } else if (TextUtils.isEmpty(data.itemData.operate.button.cmd)) {
                    result = 16;
                } else {
                    result = 0;
                }
            } else {
                result = 127;
            }
        } else {
            // Code -1 here means the itemData is not a news item, so the per-layout image and
            // button checks cannot run.
            result = -1;
        }
        return result;
    }
}
