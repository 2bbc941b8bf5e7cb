/*
 * Reads play history from the database control, collapses it by title and sorts it, then turns it
 * into per-vid status texts, filtered history lists, or a playback launch. Every query path runs
 * dedupeByTitle before sorting with mComparator, because the dedupe returns items in hash order.
 * Launch requests from playHistoryByVid, openHistoryItem and installPluginAndPlay all end in
 * playHistoryItem, which picks a player route from the stored record. installPluginAndPlay may
 * defer that call to PlayHistoryPluginInstallCallback until a plugin install finishes. One lazily
 * created instance is shared, and it holds the application context.
 */
package com.baidu.searchbox.video.history;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.home.feed.ShortVideoDetailActivity;
import com.baidu.searchbox.video.VideoFrameLoadUrlHelper;
import com.baidu.searchbox.video.install.VideoPluginInstaller;
import com.baidu.searchbox.video.player.BaseVideoPlayer;
import com.baidu.searchbox.video.player.ExtendedVideoPlayInfo;
import com.baidu.searchbox.video.player.VideoPlayerFactory;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 视频历史记录管理类
 */
public final class VideoPlayHistoryManager {
    
    /**
     * Equals GLOBAL_DEBUG and only gates stack-trace printing when a length cannot be parsed.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile VideoPlayHistoryManager instance;

    public Context mContext;

    public VideoPluginInstaller mVideoPluginInstallHelper;

    /**
     * Applied after every dedupe, because the dedupe output has no defined order.
     */
    public Comparator<VideoPlayHistoryItem> mComparator = new StartPlayTimeComparator(this);

    /**
     * 供插件安装回调调用
     */
    public static void callPlayHistoryItem(VideoPlayHistoryManager manager, VideoPlayHistoryItem item) {
        // Static entry point that lets the install callback reach the private playHistoryItem.
        manager.playHistoryItem(item);
    }

    private VideoPlayHistoryManager(Context context) {
        // Keeps the application context, so an Activity passed in is not held by the long-lived
        // singleton.
        this.mContext = context.getApplicationContext();
    }

    /**
     * 单例
     * 
     * @return instance
     */
    public static VideoPlayHistoryManager getInstance(Context context) {
        // Only the context from the first creating call is used; contexts passed on later calls
        // are ignored.
        if (instance == null) {
            synchronized (VideoPlayHistoryManager.class) {
                if (instance == null) {
                    instance = new VideoPlayHistoryManager(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * 播放历史文字
     * @param pVids videoVid
     * @return texts
     */
    public String[] getPlayHistoryTexts(String[] pVids) {
        // Holds one output text per requested vid, in the same positions as pVids.
        String[] resultStrings = new String[pVids.length];
        ArrayList<VideoPlayHistoryItem> historyList = VideoPlayHistoryDBControl.getInstance(mContext)
                                                        .queryHistoryItems();
        historyList = dedupeByTitle(historyList);
        // The sort decides which record wins when several deduped items share a vid, because the
        // inner loop stops at the first match.
        Collections.sort(historyList, mComparator);
        for(int i = 0; i < resultStrings.length; i++) {
            for(int j = 0; j < historyList.size(); j++) {
                if(TextUtils.equals(pVids[i], historyList.get(j).getVid())) {
                    // Example: cur "300" with total "300" gives the finish text. "120" of "300"
                    // keeps the play-to text with the progress appended. A non-numeric length is
                    // caught, and the play-to text stays.
                    if(TextUtils.equals(historyList.get(j).getVideoType(), "movie")) {
                        resultStrings[i] = mContext.getString(R.string.video_play_to) 
                                + historyList.get(j).getPlayProgress();
                        String curLength = historyList.get(j).getVideoCurLength();
                        String totalLength = historyList.get(j).getVideoTotalLength();
                        try {
                            long cur = Long.parseLong(curLength);
                            long total = Long.parseLong(totalLength);
                            if (cur > 0 && total > 0 && cur == total) {
                                resultStrings[i] = mContext.getString(R.string.video_play_finish);
                            }
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // For other video types, the index is shown when it is set; otherwise the
                        // progress is shown.
                        resultStrings[i] = mContext.getString(R.string.video_play_to) 
                                + (TextUtils.isEmpty(historyList.get(j).getIndex()) ? historyList.get(j).getPlayProgress() : historyList.get(j).getIndex());
                    }
                    break;
                }
            }
            // A vid with no matching record, or whose match produced an empty text, gets the
            // no-history string.
            if(TextUtils.isEmpty(resultStrings[i])) {
                resultStrings[i] = mContext.getString(R.string.video_no_play_history);
            }
        }
        return resultStrings;
    }

    /**
     * 根据题目去重，保留长视频的
     *
     * @param playHistoryItems 记录列表
     * @return 去重后记录列表
     */
    private ArrayList<VideoPlayHistoryItem> dedupeByTitle(ArrayList<VideoPlayHistoryItem> playHistoryItems) {
        // Keeps one item per title, the one with the largest total length; when lengths are equal,
        // the item seen first stays. Total lengths must parse with Long.valueOf, which throws
        // NumberFormatException otherwise. Null or empty input yields an empty list.
        ArrayList<VideoPlayHistoryItem> result = new ArrayList<VideoPlayHistoryItem>();
        Map<String, VideoPlayHistoryItem> map = new HashMap<String, VideoPlayHistoryItem>();
        if (playHistoryItems != null && playHistoryItems.size() > 0) {
            for (VideoPlayHistoryItem item : playHistoryItems) {
                String title = item.getTitle();
                if (map.containsKey(title)) {
                    Long totalLength = Long.valueOf(item.getVideoTotalLength());
                    Long oldTotalLength = Long.valueOf(map.get(title).getVideoTotalLength());
                    if (totalLength > oldTotalLength) {
                        map.put(title, item);
                    }
                } else {
                    map.put(title, item);
                }
            }
        }

        // HashMap iteration order is unspecified, so callers sort the result afterwards.
        Set<Map.Entry<String, VideoPlayHistoryItem>> entrySet = map.entrySet();
        for (Map.Entry<String, VideoPlayHistoryItem> e : entrySet) {
            result.add(e.getValue());
        }
        return result;
    }

    /**
     * 去重后按时间排序
     *
     * @param isMember 为 true 时只保留 vid 非空且不重复的记录
     * @return 记录列表
     */
    public ArrayList<VideoPlayHistoryItem> getDistinctHistory(boolean isMember) {
        ArrayList<VideoPlayHistoryItem> playHistoryItems = null;
        // Members read queryHistoryItems and others read queryAllHistoryItems; both go through the
        // same dedupe and sort.
        if (isMember) {
            playHistoryItems = VideoPlayHistoryDBControl.getInstance(mContext).queryHistoryItems();
        } else {
            playHistoryItems = VideoPlayHistoryDBControl.getInstance(mContext).queryAllHistoryItems();
        }
        playHistoryItems = dedupeByTitle(playHistoryItems);
        Collections.sort(playHistoryItems, mComparator);

        List<String> vids = new ArrayList<String>();
        ArrayList<VideoPlayHistoryItem> result = new ArrayList<VideoPlayHistoryItem>();

        for (int i = 0; i < playHistoryItems.size(); i++) {
            String vid = playHistoryItems.get(i).getVid();
            // Member mode keeps the first item of each non-null vid, in sorted order.
            if (isMember) {
                if (vid != null && !vids.contains(vid)) {
                    vids.add(vid);
                    result.add(playHistoryItems.get(i));
                }
            } else {
                // Non-member mode also keeps only the first item of each non-null vid. It also
                // keeps every item whose vid is null, empty or "tvid", even repeated ones, because
                // && binds tighter than ||.
                if (vid != null && !vids.contains(vid) || TextUtils.isEmpty(vid)
                        || TextUtils.equals(vid, "tvid")) {
                    vids.add(vid);
                    result.add(playHistoryItems.get(i));
                }
            }
        }

        return result;
    }

    /**
     * 查找播放历史，并play；没有找到时打开第三方链接
     *
     * @param vid    视频 vid
     * @param url    第三方链接
     * @param source 来源
     * @return true表示找到播放历史或已打开第三方链接
     */
    public boolean playHistoryByVid(String vid, String url, String source) {
        // Searches the member-filtered history, so each vid appears at most once.
        ArrayList<VideoPlayHistoryItem> historyList = getDistinctHistory(true);
        boolean localSuccess = false;
        boolean runH5 = false;

        if (!TextUtils.isEmpty(url)) {
            runH5 = true;
        }

        for (int i = 0; i < historyList.size(); i++) {
            VideoPlayHistoryItem info = historyList.get(i);
            // Example: if vid "a" is found, its record opens and the method returns true. If it is
            // not found and url is set, the url loads and the method returns true. If it is not
            // found and url is empty, the method returns false.
            if (TextUtils.equals(vid, info.getVid())) {
                openHistoryItem(info);
                localSuccess = true;
                break;
            }
        }

        if (runH5 && !localSuccess) {
            VideoFrameLoadUrlHelper.loadUrlForFrame(
                    VideoFrameLoadUrlHelper.FrameType.VIDEO_THIRD_RESOURCE,
                    mContext, url);
            return true;
        }

        return localSuccess;
    }

    /**
     * 播放之前检查插件，需要时先安装
     * @param historyItem the historyitem
     */
    public void installPluginAndPlay(final Context context, final VideoPlayHistoryItem historyItem) {
        // A new installer replaces the field on every call.
        mVideoPluginInstallHelper = new VideoPluginInstaller();
        if (mVideoPluginInstallHelper.needsInstall(context)) {
            // Playback is deferred to the callback, which plays only after a foreground install
            // succeeds.
            mVideoPluginInstallHelper.startInstall(context, new PlayHistoryPluginInstallCallback(this,
                    historyItem));
        } else {
            playHistoryItem(historyItem);
        }
    }

    /**
     * 打开播放记录
     * @param info a VideoPlayHistoryItem
     */
    public void openHistoryItem(VideoPlayHistoryItem info) {
        playHistoryItem(info);
    }

    private void playHistoryItem(VideoPlayHistoryItem info) {
        int playType = 0;
        // The stored record, keyed by the md5 of the item's url, picks the route, while the passed
        // item supplies the playback fields. If no record is stored, nothing is played.
        VideoPlayHistoryItem playHistoryItemInfoAfterGet = VideoPlayHistoryDBControl.getInstance(
                mContext).getHistoryItem(VideoPlayHistoryItem.md5(info.getUrl()));
        if (playHistoryItemInfoAfterGet != null) {
            if(playHistoryItemInfoAfterGet.getSourceType() == -1) {
                playType = -1;
            } else if((!TextUtils.isEmpty(playHistoryItemInfoAfterGet.getUrl()) && playHistoryItemInfoAfterGet.getUrl().startsWith("file:///"))) {
                playType = 2;
            } else if(playHistoryItemInfoAfterGet.getSourceType() == 3) {
                playType = 3;
            }
            if(playHistoryItemInfoAfterGet.getSourceType() == -1) {
                // Source type -1 uses the offline player, with the url in the second slot and
                // tagged "H5".
                ExtendedVideoPlayInfo playInfo = new ExtendedVideoPlayInfo(null, info.getUrl(), 
                        null,
                        info.getTitle(),
                        info.getVid(),
                        info.getVideoType(),
                        info.getIndex(),
                        playType, "H5");
                VideoPlayerFactory factory = new VideoPlayerFactory(mContext);
                BaseVideoPlayer player = factory.createPlayer(AbsVPlayer.VPType.VP_OFFLINE, playInfo);
                player.play();
            } else if(playType == 2) {
                // A local file puts the url in the third slot instead and is tagged "Local".
                ExtendedVideoPlayInfo playInfo = new ExtendedVideoPlayInfo(null, null, 
                        info.getUrl(),
                        info.getTitle(),
                        info.getVid(),
                        info.getVideoType(),
                        info.getIndex(),
                        playType, "Local");
                VideoPlayerFactory factory = new VideoPlayerFactory(mContext);
                BaseVideoPlayer player = factory.createPlayer(AbsVPlayer.VPType.VP_OFFLINE, playInfo);
                player.play();
            }else if(playType==3){
                 // Type 3 opens the short video detail page with the url.
                 ShortVideoDetailActivity.launchVideoBrowseActivity(mContext, info.getUrl());
                
            }else {
                // Type 0 loads the url in the third-party video frame.
                VideoFrameLoadUrlHelper.loadUrlForFrame(
                        VideoFrameLoadUrlHelper.FrameType.VIDEO_THIRD_RESOURCE,
                        mContext, info.getUrl());
            }
        }
    }
}
