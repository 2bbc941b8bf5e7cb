/*
 * Supplies the pages of a picture browser, building one view per ShareInfo entry of one of three
 * kinds: a related-recommendation panel, an end-page ad page carrying a bottom ad bar, or an
 * ordinary picture page. Views are kept in the inherited viewCache by position and reused when a
 * position is instantiated again. bindView fills each picture page with the user agent, the feed
 * nid, the position and the picture URL. relatedView and bottomBar keep only the most recently
 * created panel and bar, and the stay-time, visibility, rotation and night-mode calls are
 * forwarded to them.
 */
package com.baidu.searchbox.discovery.picture.browse;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.browser.BrowserType;
import com.baidu.searchbox.discovery.picture.PictureStatistics;
import com.baidu.searchbox.discovery.picture.PictureUrlCallback;
import com.baidu.searchbox.discovery.picture.ad.AdGuideView;
import com.baidu.searchbox.discovery.picture.ad.RelativePanel;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.searchbox.discovery.picture.widget.PictureBrowseView;
import com.baidu.searchbox.feed.model.FeedItemGroup;
import com.baidu.searchbox.util.UrlProcessor;

import java.util.ArrayList;

public class PictureBrowseAdapter extends BasePictureAdapter {
    private FeedItemGroup feedData;
    private AdGuideView bottomBar;
    private PictureUrlCallback browseListener;
    private RelativePanel relatedView;
    /**
     * Number of ordinary pictures, with related and end-page ad entries excluded; read by
     * getDataSize.
     */
    private int visibleCount;//当前数据中普通图片的个数

    public PictureBrowseAdapter(Activity activityContext, ArrayList<ShareInfo> urlArrayList, FeedItemGroup item) {
        this(activityContext, urlArrayList);
        feedData = item;
        // This count leaves out related and end-page ad entries, as setData does.
        visibleCount = 0;
        if (urlArrayList != null) {
            for (ShareInfo info : urlArrayList) {
                if (!PictureStatistics.isRelativeItem(info) && !PictureStatistics.isEndPageAd(info)) {
                    visibleCount++;
                }
            }
        }
    }

    public PictureBrowseAdapter(Activity activityContext, ArrayList<ShareInfo> urlArrayList) {
        super(activityContext, urlArrayList);
    }


    public void setBrowseListener(PictureUrlCallback listener) {
        browseListener = listener;
    }

    @Override
    public int getDataSize() {
        // Returns the smaller of getCount() and visibleCount. For example, 10 entries with one
        // related panel and one end ad give visibleCount 8, so the result is 8.
        return getCount() > visibleCount ? visibleCount : getCount();
    }

    public void setFeedData(FeedItemGroup item) {
        this.feedData = item;
    }

    /**
     *
     * 功能描述: 设置数据源 同时更新数量
     */
    @Override
    public void setData(ArrayList<ShareInfo> urlArrayList) {
        super.setData(urlArrayList);
        // Counts down from getCount() after the base adapter has taken the list. For example, 12
        // entries with one related item give 11.
        visibleCount = getCount();
        if (urlArrayList != null && urlArrayList.size() > 0) {
            for (ShareInfo item : urlArrayList) {
                if (PictureStatistics.isRelativeItem(item)) {
                    visibleCount--;
                } else if (PictureStatistics.isEndPageAd(item)) {
                    visibleCount--;
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final ShareInfo shareInfo = getItemData(position);
        View view = null;
        if (PictureStatistics.isRelativeItem(shareInfo)) {
            view = viewCache.get(position);
            if (view == null) {
                // Each newly created panel replaces relatedView, so only the latest one receives
                // reportStayTime and night-mode updates.
                relatedView = new RelativePanel(mContext, feedData.cards, feedData.mNid);
                view = relatedView.getView();
                viewCache.put(position, view);
            }
            container.addView(view);
        } else if (PictureStatistics.isEndPageAd(shareInfo)) {
            view = viewCache.get(position);
            if (view == null) {
                PictureBrowseView temp = new PictureBrowseView(mContext);
                //创建底部广告条
                initBottomBar(temp);
                view = temp;
                viewCache.put(position, view);
            }
            // A cached ad page may still be zoomed from an earlier visit, so its scale is reset
            // before it is bound again.
            resetZoom((PictureBrowseView) view);
            bindView(view, position);
            container.addView(view);
        } else {
            view = viewCache.get(position);
            if (view == null) {
                view = new PictureBrowseView(mContext);
                viewCache.put(position, view);
            }
            bindView(view, position);
            container.addView(view);
        }
        return view;
    }

    private void initBottomBar(FrameLayout frame) {
        // Each new ad bar replaces bottomBar, so only the last one follows rotation, visibility
        // and night-mode calls.
        bottomBar = new AdGuideView();
        bottomBar.attach((Activity) mContext, frame);
    }

    /**
     * 横竖屏切换时更新底部广告条布局
     */
    public void onConfigurationChanged(Configuration config) {
        if (bottomBar != null) {
            bottomBar.updateLayoutParams();
        }
    }


    /**
     * 功能描述: 还原图片缩放
     */
    private void resetZoom(PictureBrowseView view) {
        // Does nothing when either the page or its zoom view is null.
        if (view != null && view.getZoomDraweeView() != null) {
            view.getZoomDraweeView().setScale(1, 1f, 1f);
        }
    }

    private void bindView(View view, int position) {

        PictureBrowseView browseView = (PictureBrowseView) view;
        String defaultUserAgent = UrlProcessor.getInstance(mContext).getDefaultUserAgent();
        // The default user agent is converted for the main browser type on every bind.
        browseView.setUA(UrlProcessor.getInstance(mContext).processUserAgent(defaultUserAgent, BrowserType.MAIN));
        // The page counts as coming from the feed only when feedData is present and its nid is not
        // empty.
        browseView.setFromFeed(feedData != null && !TextUtils.isEmpty(feedData.mNid));
        browseView.setPos(position);
        browseView.setNid(feedData != null ? feedData.mNid : "");
        final ShareInfo shareInfo = getItemData(position);
        String url = shareInfo != null ? shareInfo.getUrl() : null;

        // The end-page ad shows feedData.requestInfo's image instead of its own URL, and null when
        // there is no ad.
        browseView.bindPicture(PictureStatistics.isEndPageAd(shareInfo) ?
                        (feedData != null && feedData.requestInfo != null ) ? feedData.requestInfo.image : null : url,
                shareInfo != null ? shareInfo.getReferrer() : null,
                browseListener,
                feedData != null ? feedData.getItem(position) : null);
        // Ad pages get their zoom reset again after binding, on top of the reset in
        // instantiateItem.
        if (PictureStatistics.isEndPageAd(shareInfo)) {
            resetZoom((PictureBrowseView) view);
        }
    }

    /**
     * 功能描述: 设置底部条的隐藏状态
     */
    public void setBottomBarHidden(boolean isHidden) {
        if (bottomBar != null) {
            // GONE takes the bar out of layout instead of only hiding it.
            bottomBar.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 功能描述: 将时间传给相关推荐面板
     */
    public void reportStayTime(long time) {
        if (relatedView != null) {
            relatedView.setPlayPosition(time);
        }
    }

    @Override
    public void onNightModeChanged(boolean dayModel) {
        super.onNightModeChanged(dayModel);
        // The related panel is notified through relatedView; the cached views are then walked, and
        // only the PictureBrowseView pages are updated.
        if (relatedView != null) {
            relatedView.onNightModeChanged(dayModel);
        }

        if (viewCache != null && viewCache.size() != 0) {
            for (int i = 0; i < viewCache.size(); i++) {
                View view = viewCache.valueAt(i);
                if (view instanceof PictureBrowseView) {
                    ((PictureBrowseView) view).onNightModeChanged(dayModel);
                }
            }
        }
        if (bottomBar != null) {
            bottomBar.onNightModeChanged(dayModel);
        }
    }
}
