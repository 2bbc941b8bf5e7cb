/*
 * Backs a ViewPager of lock-screen cards by turning each LockScreenCard into a view through a
 * layout-specific template. instantiateItem first reuses a template cached under the page position
 * and otherwise builds one with createView, which stores it in templateCache; destroyItem removes
 * the view and drops that entry. The same cache serves the later lookups by position: views, video
 * control and clickability. Real cards are bound to the card and wired to TemplateClickListener,
 * while "nonet" and "nodata" pages get retry listeners. A card click resolves a command, reports
 * it, invokes it and marks the card selected once through the page callback.
 */
package com.baidu.searchbox.lockscreen.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.searchbox.lockscreen.LockScreenPageCallback;
import com.baidu.searchbox.lockscreen.layout.LockScreenLayout;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.model.LockScreenItemData;
import com.baidu.searchbox.lockscreen.parser.LockScreenItemChecker;
import com.baidu.searchbox.lockscreen.report.LockScreenReporter;
import com.baidu.searchbox.lockscreen.template.AnimationHolder;
import com.baidu.searchbox.lockscreen.template.LockScreenTemplateFactory;
import com.baidu.searchbox.lockscreen.template.playback.VideoPlayer2;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenPagerAdapter extends PagerAdapter implements View.OnClickListener{

    public static boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;

    public Context mContext;
    public LockScreenPageCallback listener;

    /**
     * Card list shown by the pager; null means no pages, and it is replaced only by reference in
     * setData.
     */
    public ArrayList<LockScreenCard> models;
    /**
     * Live templates keyed by page position, filled by createView and emptied by destroyItem or
     * removeTemplate; the key is the position, not the card.
     */
    public HashMap<Integer, AnimationHolder> templateCache = new HashMap<>(8);

    public LockScreenPagerAdapter(Context context, LockScreenPageCallback lis) {
        mContext = context;
        listener = lis;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager stays empty until setData supplies cards.
        if (models != null) {
            if (DEBUG) {
                Log.i("GalleryAdapter", "getCount:" + models.size());
            }
            return models.size();
        } else {
            if (DEBUG) {
                Log.i("GalleryAdapter", "getCount:" + 0);
            }
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's View itself as the key object, so identity comparison
        // is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (DEBUG) {
            Log.i("GalleryAdapter", "instantiateItem position:" + position);
        }
        if (templateCache != null && templateCache.size() != 0) {
            if (DEBUG) {
                Log.i("GalleryAdapter", "instantiateItem mTemplateListHashMap.size():" + templateCache.size());
            }
            AnimationHolder lockScreenTemplate = templateCache.get(position);
            if (DEBUG && lockScreenTemplate != null && lockScreenTemplate.getLockScreenModel() != null && lockScreenTemplate.getLockScreenModel().itemData != null) {
                Log.i("GalleryAdapter", "instantiateItem 一、缓存lockScreenTemplate title:" + lockScreenTemplate.getLockScreenModel().itemData.title);
            }

            // A cached template without a view falls through to building a new one below.
            if (lockScreenTemplate != null) {
                View templateView = lockScreenTemplate.getView();
                if (templateView != null) {
                    // Removing before adding keeps a cached view from being attached twice to the
                    // container when the pager asks for a position it already holds.
                    container.removeView(templateView);
                    container.addView(templateView);
                    return templateView;
                }
            }
        }

        LockScreenCard lockScreenBaseModel = getModel(position);

        if (DEBUG && lockScreenBaseModel != null && lockScreenBaseModel.itemData != null) {
            Log.i("GalleryAdapter", "instantiateItem 二、创建新 lockScreenBaseModel title:" + lockScreenBaseModel.itemData.title);
        }

        // An out-of-range position or a null card yields null, and nothing is added to the
        // container.
        if (lockScreenBaseModel == null) {
            return null;
        } else {
            View view = createView(lockScreenBaseModel, position);
            if (view != null) {
                container.addView(view);
            }
            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (DEBUG) {
            Log.i("GalleryAdapter", "destroyItem position:" + position);
        }

        AnimationHolder lockScreenTemplate = templateCache.get(position);
        if (lockScreenTemplate != null) {
            if (DEBUG && lockScreenTemplate.getLockScreenModel() != null && lockScreenTemplate.getLockScreenModel().itemData != null) {
                Log.i("GalleryAdapter", "destroyItem lockScreenTemplate title:" + lockScreenTemplate.getLockScreenModel().itemData.title);
            }
            // The cache entry is dropped too, so coming back to this position rebuilds the
            // template and rebinds the card.
            container.removeView(lockScreenTemplate.getView());
            templateCache.remove(Integer.valueOf(position));
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // The current index is read here only so it can be logged.
        int currentIndex = listener.getCurrentPageIndex();
        if (DEBUG) {
            Log.i("GalleryAdapter", "finishUpdate currentIndex:" + currentIndex);
        }
        super.finishUpdate(container);
    }

    public void setData(ArrayList<LockScreenCard> data) {
        if (DEBUG) {
            Log.i("GalleryAdapter", "setData");
        }

        // Only the reference is swapped; the cache is not cleared and the pager is not notified,
        // so the new count takes effect after refresh.
        models = data;

        if (DEBUG && models != null && models.size() != 0) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i) != null && models.get(i).itemData != null) {
                    Log.i("GalleryAdapter", "新闻" + i + "：title" + models.get(i).itemData.title);
                }
            }
        }
    }

    public View createView(LockScreenCard lockScreenBaseModel, int position) {
        View view = null;
        // ctaText picks the layout and also marks placeholder pages. "nonet" and "nodata" get
        // retry listeners and are never bound to the card; only real cards go through bindData.
        final LockScreenLayout layout = LockScreenLayout.getLayout(lockScreenBaseModel.ctaText);
        // The factory may return null for a layout; then nothing is cached and createView returns
        // null.
        final AnimationHolder lockScreenTemplate = LockScreenTemplateFactory.createTemplate(mContext, layout);

        if (lockScreenTemplate != null) {
            if (DEBUG) {
                Log.i("GalleryAdapter", "transferModelToView lockScreenBaseModel.layout:" + lockScreenBaseModel.ctaText);
            }

            // Every template gets the page callback, including the placeholder ones.
            lockScreenTemplate.setScreenViewListener(listener);

            if (TextUtils.equals(lockScreenBaseModel.ctaText, "nonet")) {
                lockScreenTemplate.setOnChildViewClickListener(new NoNetworkClickListener(this, lockScreenTemplate));
            } else if (TextUtils.equals(lockScreenBaseModel.ctaText, "nodata")) {
                lockScreenTemplate.setOnChildViewClickListener(new NoDataClickListener(this));
            } else {
                lockScreenTemplate.bindData(lockScreenBaseModel);

                lockScreenTemplate.setOnChildViewClickListener(new TemplateClickListener(this));
            }

            if (DEBUG && lockScreenBaseModel != null) {
                Log.i("GalleryAdapter", "transferModelToView lockScreenBaseModel.layout:" + lockScreenBaseModel.ctaText);
            }

            if (DEBUG) {
                Log.i("GalleryAdapter", "transferModelToView position:" + position);
                if (templateCache != null) {
                    Log.i("GalleryAdapter", "transferModelToView mTemplateListHashMap.size:" + templateCache.size());
                }
            }

            // Both branches store the new template, so any earlier template at this position is
            // replaced in the cache without being removed from the container.
            AnimationHolder lastPosition = templateCache.get(position);
            if (lastPosition != null) {
                templateCache.put(Integer.valueOf(position), lockScreenTemplate);
            } else {
                templateCache.put(Integer.valueOf(position), lockScreenTemplate);
            }

            view = lockScreenTemplate.getView();
        }
        if (DEBUG) {
            Log.i("GalleryAdapter", "transferModelToView lockScreenTemplate:" + lockScreenTemplate);
        }
        return view;
    }

    public ArrayList<LockScreenCard> getModels() {
        return models;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public LockScreenCard getModel(int pos) {
        // Bounds check: with three cards, positions 0 to 2 return a card, while 3 or -1 return
        // null.
        return (models != null && pos >= 0 && pos < models.size())
                    ? models.get(pos) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        if (DEBUG) {
            Log.i("GalleryAdapter", "getItemPosition object:" + object);
        }
        // The PagerAdapter default reports every page as unchanged, so refresh keeps existing
        // pages and their cached templates.
        return super.getItemPosition(object);
    }

    @Override
    public void onClick(View v) {
    }

    void handleItemClick(LockScreenCard card, AnimationHolder model) {
        // Clicks on cards without item data, or without a template, are ignored.
        if (card == null || card.itemData == null || model == null) {
            return;
        }
        String realCmd = resolveCommand(card);

        handleClick(card, realCmd);
    }

    public AnimationHolder getTemplate(int position) {
        // An empty or null cache gives null without a lookup; a missing position also gives null.
        return (templateCache != null && templateCache.size() != 0)
                ? templateCache.get(Integer.valueOf(position))
                : null;
    }

    public View getTemplateView(int position) {
        // Returns the view of the template cached at this position when the cache has entries.
        return (templateCache != null && templateCache.size() != 0)
                ? templateCache.get(Integer.valueOf(position)).getView()
                : null;
    }

    public void startPlayVideo(VideoPlayer2 template) {
        if (DEBUG) {
            Log.i("GalleryAdapter", "startPlayVideoByIndex!");
        }
        playVideo(template);
    }

    public void stopPlayVideo(VideoPlayer2 videoPlayerTemplate) {
        if (DEBUG) {
            Log.i("GalleryAdapter", "stopPlayVideoByIndex!");
        }
        stopVideo(videoPlayerTemplate);
    }

    public boolean isVideoTemplate(int position) {
        // instanceof is false for a missing entry, so uncached positions count as non-video.
        return templateCache != null && templateCache.size() != 0
                && (templateCache.get(Integer.valueOf(position)) instanceof VideoPlayer2);
    }

    public void playVideo(VideoPlayer2 videoPlayerTemplate) {
        if (videoPlayerTemplate != null) {
            videoPlayerTemplate.startPlay();
        }
    }

    public void stopVideo(VideoPlayer2 videoPlayerTemplate) {
        // Pausing only while playing means a repeated stop, or a stop before play, does nothing.
        if (videoPlayerTemplate != null && videoPlayerTemplate.isPlaying()) {
            videoPlayerTemplate.pause();
        }
    }

    private void handleClick(LockScreenCard card, String realCmd) {
        if (card == null || card.itemData == null) {
            return;
        }
        // An empty resolved command falls back to the card's raw cmd.
        if (TextUtils.isEmpty(realCmd)) {
            realCmd = card.itemData.cmd;
        }
        // Marks the home screen visible and ends the home flow before the click is reported and
        // the command runs.
        LockScreenReporter.homeVisible = true;
        LockScreenReporter.endHomeFlow();

        // 上报点击事件 && cmd 上报
        LockScreenReporter.reportItemClick(card, "clk");
        LockScreenGlobals.getLockScreenContext().invokeCommand(mContext, realCmd);
        LockScreenGlobals.getLockScreenContext().reportHistory(card, realCmd);

        // The command has already been invoked by this point, so a failed capability check only
        // produces a debug log.
        if (!LockScreenGlobals.getLockScreenContext().canInvokeCommand(mContext, realCmd)) {
            if (DEBUG) {
                Log.i("GalleryAdapter", "realCmd 不可用，realCmd：" + realCmd);
            }
        }

        // Only the first click on a card sets selected, stamps extraInfo with the click time in
        // milliseconds and saves the state; later clicks skip the save.
        if (!card.selected) {
            card.selected = true;
            card.extraInfo=String.valueOf(System.currentTimeMillis());
            listener.saveCardState(card,card.selected);
        }
    }

    private String resolveCommand(LockScreenCard card) {
        String realCmd;

        // For image cards that have a prefetch image, cmd is parsed as JSON and the entry under
        // the context's command key is parsed as an intent URI. The image URL is attached as an
        // extra, and the JSON is rebuilt with the new URI.
        if (LockScreenItemChecker.isImageItem(card)) {
            try {
                String imageUrl = card.getPrefetchImage();
                if (!TextUtils.isEmpty(imageUrl)) {
                    JSONObject jsonObject  = new JSONObject(card.itemData.cmd);
                    String commandKey = LockScreenGlobals.getLockScreenContext().getCommandKey();
                    Intent cmdIntent = Intent.parseUri(jsonObject.getString(commandKey), Intent.URI_INTENT_SCHEME);
                    if (cmdIntent != null){
                        cmdIntent.putExtra("com.baidu.searchbox.EXTRA_ALBUMS_DEFAULT_IMAGE", imageUrl);
                        jsonObject.put(commandKey, cmdIntent.toUri(Intent.URI_INTENT_SCHEME));
                        return jsonObject.toString();
                    }
                }
            } catch (JSONException | URISyntaxException e) {
                // A malformed JSON or intent URI is logged and falls through to the unmodified
                // cmd.
                e.printStackTrace();
            }
        }

        // Reached for non-image cards, an empty prefetch image, a null parsed intent or a parse
        // failure.
        realCmd = card.itemData.cmd;
        return realCmd;
    }

    public void removeTemplate(int currentIndex) {
        if (templateCache != null) {
            // Only the cache entry goes; the template's view stays in any container that holds it.
            templateCache.remove(currentIndex);
        }
    }

    public View getViewAt(int index) {
        // Negative indexes return null before the cache is touched.
        if (index < 0) {
            return null;
        }
        AnimationHolder holder = templateCache.get(index);
        return (templateCache != null && holder != null)
                ? holder.getView()
                : null;
    }

    public void setViewClickable(int position, boolean selected) {
        // Positions without a cached template are silently skipped.
        AnimationHolder holder = getTemplate(position);
        if (holder != null) {
            holder.setViewClickable(selected);
        }
    }
}
