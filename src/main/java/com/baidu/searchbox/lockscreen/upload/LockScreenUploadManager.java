/*
 * Builds the show and click report for lock-screen news cards and keeps the state that report
 * depends on. New deliveries come in through storeNewLockScreens or processDuplicates, which fill
 * lastNewLockScreens. buildUploadData later reads that list and the caller's cached cards, sorts
 * them into shown, clicked and never-shown groups by comparing stored millisecond stamps with
 * lastRefreshTime, and emits one JSON object per card. Each build ends by moving lastRefreshTime
 * to the current time and saving it to LockScreenPrefs, so cards whose stamps predate it are not
 * reported again. processDuplicates also removes new cards whose ids already exist in the cache
 * and records the repeated shown ones as an event.
 */
package com.baidu.searchbox.lockscreen.upload;

import android.util.Log;

import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.searchbox.lockscreen.db.LockScreenDBControl;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 锁屏上报管理类
 */
public class LockScreenUploadManager{

    public static final String TAG = LockScreenUploadManager.class.getSimpleName();
    public static final boolean DEBUG = LockScreenGlobals.GLOBAL_DEBUG;


    //各种上报数据 keys
    public static String uploadIdsKey = "upload_ids";

    /**
     * Millisecond time of the last report build; 0 means it has not been read yet, and
     * initLastRefreshTime then loads it from LockScreenPrefs on first use.
     */
    public long lastRefreshTime = 0;
    /**
     * Only ever appended to by storeNewLockScreens in this class.
     */
    public List<LockScreenCard> newOriginLockScreens = new ArrayList<>(8);
    /**
     * Cards from the latest delivery: storeNewLockScreens appends to it, processDuplicates
     * replaces its contents with the filtered new list, and collectLastNewNotDisplayed reads the
     * unshown ones from it.
     */
    public List<LockScreenCard> lastNewLockScreens = new ArrayList<>(8);


    /**
     * Returns one entry per card with id, show and clk flags (1 or 0) and show_ts and clk_ts in
     * seconds, where 0 means no event; empty inputs give an empty array, but the refresh time is
     * still moved forward.
     */
    public JSONArray buildUploadData(List<LockScreenCard> oldCacheLockScreens) {

        //上次发现且未展现的新闻列表
        List<LockScreenCard> lastNewNotDisplayedLockScreens = new ArrayList<LockScreenCard>(8);
        //上次展现并点击过的新闻列表
        List<LockScreenCard> lastClickedLockScreens = new ArrayList<LockScreenCard>(8);
        //上次展现，未点击的新闻列表
        List<LockScreenCard> lastDisplayedLockScreens = new ArrayList<LockScreenCard>(8);

        // New-but-unshown cards come from lastNewLockScreens, so processDuplicates or
        // storeNewLockScreens must run first for them to appear.
        collectLastNewNotDisplayed(lastNewNotDisplayedLockScreens);
        // This call loads lastRefreshTime, so it must come before setLastRefreshTime below;
        // removeOverlap afterwards keeps a clicked card from also being reported as shown-only.
        collectLastClickedAndDisplayed(oldCacheLockScreens, lastClickedLockScreens, lastDisplayedLockScreens);
        //消除重复上报数据
        removeOverlap(lastDisplayedLockScreens, lastClickedLockScreens);



        JSONObject jObject;
        JSONArray mUploadArray = new JSONArray();
        try {
            //展现过，没有点击的新闻
            for (LockScreenCard lastDisplayedLockScreen : lastDisplayedLockScreens) {
                jObject = new JSONObject();
                jObject.put("id", lastDisplayedLockScreen.id);
                jObject.put("show", 1); //标识已展现
                jObject.put("clk", 0);  //标识未点击
                // The card's label holds the show time in milliseconds as text, so dividing by
                // 1000 gives seconds, e.g. "5000" becomes 5.
                jObject.put("show_ts", LockScreenUtil.parseLongSafely(lastDisplayedLockScreen.label)/1000);
                jObject.put("clk_ts", 0);
                mUploadArray.put(jObject);
            }

            //点击过的新闻
            for (LockScreenCard lastClickedLockScreen : lastClickedLockScreens) {
                jObject = new JSONObject();
                jObject.put("id", lastClickedLockScreen.id);
                jObject.put("clk", 1); //标识已点击
                jObject.put("show", 1); //标识已展现
                jObject.put("show_ts", LockScreenUtil.parseLongSafely(lastClickedLockScreen.label)/1000);
                // extraInfo holds the click time in milliseconds in the same way as label holds
                // the show time.
                jObject.put("clk_ts", LockScreenUtil.parseLongSafely(lastClickedLockScreen.extraInfo)/1000);
                mUploadArray.put(jObject);
            }


            // lastNewNotDisplayedLockScreens
            for (LockScreenCard lastNewNotDisplayedLockScreen : lastNewNotDisplayedLockScreens) {
                jObject = new JSONObject();
                jObject.put("id", lastNewNotDisplayedLockScreen.id);
                jObject.put("clk", 0); //标识未点击
                jObject.put("show", 0); //标识未展现
                jObject.put("show_ts", 0);
                jObject.put("clk_ts", 0);
                mUploadArray.put(jObject);
            }

        } catch (JSONException e) {
            // A failed put stops the loop it is in, so the array keeps only the entries added
            // before the failure.
            if (DEBUG) e.printStackTrace();
        }

        if (DEBUG) Log.i(TAG, "upload data -->" + mUploadArray.toString());


        // Set after the collection above, so the next build compares card stamps against this
        // moment.
        setLastRefreshTime(System.currentTimeMillis()); //记录最后一次请求校准时间
        return mUploadArray;
    }


    /**
     * Removes from the displayed list every card whose id also appears among the clicked cards;
     * the clicked list is left unchanged.
     */
    private void removeOverlap(List<LockScreenCard> lastDisplayedLockScreens, List<LockScreenCard> lastClickedLockScreens){
        if(lastDisplayedLockScreens == null || lastClickedLockScreens == null){
            return;
        }

        Map<String, LockScreenCard> clickedLockScreenMaps = new HashMap<>(lastClickedLockScreens.size());
        for(LockScreenCard item : lastClickedLockScreens){
            clickedLockScreenMaps.put(item.id, item);
        }

        if(lastDisplayedLockScreens.size()>0 && clickedLockScreenMaps.size()>0){
            // Walking backwards lets remove(i) run without shifting the indexes still to be
            // visited.
            for(int i = lastDisplayedLockScreens.size()-1; i>=0; i--){
                LockScreenCard displayed = lastDisplayedLockScreens.get(i);
                if(clickedLockScreenMaps.containsKey(displayed.id)){
                    lastDisplayedLockScreens.remove(i);
                }
            }
        }
    }



    //store new origin lockScreens
    public void storeNewLockScreens(List<LockScreenCard> newOriginList) {
        // Cards are appended without any id check, so storing the same card twice keeps both
        // copies.
        if (newOriginList != null && newOriginList.size() > 0) {
            newOriginLockScreens.addAll(newOriginList);
            lastNewLockScreens.addAll(newOriginList);

            if (DEBUG) Log.i(TAG, "storeOriginNewLockScreens size--> " + newOriginList.size());
        }
    }



    private void setLastRefreshTime(long lastRefreshTime) {
        // Negative times are clamped to 0 before being kept in memory and persisted.
        lastRefreshTime = lastRefreshTime <= 0 ? 0 : lastRefreshTime;
        this.lastRefreshTime = lastRefreshTime;
        LockScreenPrefs.putLong("lockscreen_last_request_time", lastRefreshTime);

        if (DEBUG) Log.i(TAG, "set LastRefreshTime --> " + this.lastRefreshTime);
    }

    private void initLastRefreshTime() {
        // Only a missing in-memory time triggers the preference read; if none was saved either,
        // the current time is used, so only cards stamped from now on, or with no stamp at all,
        // count as recent.
        if (lastRefreshTime <= 0) {
            lastRefreshTime = LockScreenPrefs.getLong("lockscreen_last_request_time", 0);
            if (lastRefreshTime <= 0) {
                lastRefreshTime = System.currentTimeMillis();
            }

            if (DEBUG) Log.i(TAG, "initLastRefreshTime --> " + lastRefreshTime);
        }
    }



    /**
     * 处理新下发与已下发的重复新闻
     */
    public boolean processDuplicates(List<LockScreenCard> newLockScreens, List<LockScreenCard> oldLockScreens) {
        // True only when some new card repeats an old card that was never shown.
        boolean hasUnreadCard = false;

        if (oldLockScreens != null && newLockScreens != null
                && oldLockScreens.size() > 0 && newLockScreens.size() > 0) {

            if (DEBUG) Log.i(TAG, "processDuplicateBoth begin --> " + System.currentTimeMillis());
            if (DEBUG) Log.i(TAG, "newOriginLockScreens size --> " + newLockScreens.size());
            if (DEBUG) Log.i(TAG, "oldCacheLockScreens size --> " + oldLockScreens.size());


            JSONArray duplicateArray = new JSONArray();

            // Cards are keyed by id, so when two new cards share an id the later one wins the
            // lookup.
            Map<String, LockScreenCard> newTrendingMaps = new HashMap<>(newLockScreens.size());
            List<LockScreenCard> hasDuplicates = new ArrayList<>(5);
            List<LockScreenCard> needDeleteToDb = new ArrayList<>(5);

            //遍历新下发的推荐
            for (LockScreenCard newTrending : newLockScreens) {
                newTrendingMaps.put(newTrending.id, newTrending);
            }
            // Each old card whose id appears among the new ones makes that new card leave the
            // list: an unshown old card drops it at once, while a shown one is queued in
            // hasDuplicates and reported in duplicateArray.
            for (int i = oldLockScreens.size() - 1; i >= 0; i--) {
                LockScreenCard old = oldLockScreens.get(i);
                if (old != null) {
                    LockScreenCard duplicated = newTrendingMaps.get(old.id);
                    //当新旧推荐列表存在重复id
                    if (duplicated != null) {
                        if (old.isRead) {
                            // 已展现
                            if (DEBUG) Log.i(TAG, "已展现，" + " newLockScreen.id:" + duplicated.id);
                            hasDuplicates.add(duplicated);
                            //store ids to upload duplicate message
                            duplicateArray.put(duplicated.id);
                        } else {
                            // 未展现
                            if (DEBUG) Log.i(TAG, "未展现，新下发同样的新闻" + " newLockScreen.id:" + duplicated.id);
                            // The map still holds this card after removal, so a second old card
                            // with the same id triggers another remove that leaves the list
                            // unchanged.
                            newLockScreens.remove(duplicated);
                            if (!hasUnreadCard) hasUnreadCard = true;
                        }
                    }
                }
            }

            //将重复的总结减去
            if(hasDuplicates.size()>0) {
                // The caller's list is changed in place, so after this call it holds only ids that
                // were not already cached.
                newLockScreens.removeAll(hasDuplicates);
            }

            if (lastNewLockScreens != null) {
                lastNewLockScreens.clear();
                // Cards counted as new for the next report are only those left after the duplicate
                // removal.
                lastNewLockScreens.addAll(newLockScreens);
            }
            if (needDeleteToDb.size() > 0) {
                LockScreenDBControl.getInstance().deleteLockScreens(new ArrayList<>(needDeleteToDb));
            }



            //保存重复item数据
            if (DEBUG) Log.i(TAG, "duplicateArrayInNew:" + duplicateArray);
            // An event is recorded only when shown cards were repeated, with the count as "value"
            // and the id array as text as "data".
            if(duplicateArray.length()>0){
                Map<String, String> valueArgs = new HashMap<>(2);
                valueArgs.put("value",  String.valueOf(duplicateArray.length()));
                valueArgs.put("data", duplicateArray.toString());
                LockScreenGlobals.getLockScreenContext().recordEvent("512", valueArgs, "lockscreen");
            }


            if (DEBUG) Log.i(TAG, "");
            if (DEBUG) Log.i(TAG, "newOriginLockScreens size --> " + newLockScreens.size());
            if (DEBUG) Log.i(TAG, "oldCacheLockScreens size --> " + oldLockScreens.size());
            if (DEBUG) Log.i(TAG, "processDuplicateBoth end --> " + System.currentTimeMillis());
        }

        return hasUnreadCard;
    }


    /**
     * get last clicked lockScreens
     * 收集出新闻列表中，上次“点击”、“展现”的新闻
     */
    private boolean collectLastClickedAndDisplayed(List<LockScreenCard> originLockScreens, List<LockScreenCard> lastClickLockScreens, List<LockScreenCard> lastDisplayedLockScreens) {
        // Returns false and leaves the output lists alone when any list is null; otherwise it
        // clears both outputs and refills them.
        boolean getSuccess=false;
        if (lastClickLockScreens != null && lastDisplayedLockScreens != null && originLockScreens != null) {
            if (DEBUG) Log.i(TAG, "getLastClickedAndDisplayedLockScreens begin --> " + System.currentTimeMillis());

            lastClickLockScreens.clear();
            lastDisplayedLockScreens.clear();

            //初始化lastRefreshTime,读取上次冷启动前的lastRefreshTime时间戳
            initLastRefreshTime();

            // Counts positions in the whole cached list from 1, not the number of cards added, so
            // the 20-card limit below applies to the first 20 cached cards.
            int index=0;
            for (LockScreenCard lockScreen : originLockScreens) {
                index++;
                //已展现
                if (lockScreen.isRead) {
                    long showTime = LockScreenUtil.parseLongSafely(lockScreen.label);
                    // A card counts only if shown at or after the last build; e.g. with
                    // lastRefreshTime 1000, a label of "1500" is included and "800" is skipped as
                    // already reported.
                    if (showTime >= lastRefreshTime) { //正常展现
                        lastDisplayedLockScreens.add(lockScreen);
                    } else {
                        // A stamp that reads as 0 is reported if the card is among the first 20,
                        // then stamped with the current time so it is not taken as unstamped
                        // again.
                        if(showTime==0) { //脏数据
                            //只取前20条
                            if(index<=20){
                                lastDisplayedLockScreens.add(lockScreen);
                            }
                            lockScreen.label = ""+System.currentTimeMillis();
                        }
                    }
                }

                //已点击
                if (lockScreen.selected) {
                    long clickTime = LockScreenUtil.parseLongSafely(lockScreen.extraInfo);
                    // Click stamps follow the same rules as show stamps, using extraInfo instead
                    // of label.
                    if (clickTime >= lastRefreshTime) { //正常点击
                        lastClickLockScreens.add(lockScreen);
                    } else {
                        if(clickTime == 0){ //脏数据
                            //只取前20条
                            if(index<=20) {
                                lastClickLockScreens.add(lockScreen);
                            }
                            lockScreen.extraInfo = ""+System.currentTimeMillis();
                        }
                    }
                }
            }

            if (DEBUG) Log.i(TAG, "lastClicks size --> " +  lastClickLockScreens.size());
            if (DEBUG) Log.i(TAG, "lastDisplays size --> " +  lastDisplayedLockScreens.size());
            if (DEBUG) Log.i(TAG, "getLastClickedAndDisplayedLockScreens end --> " + System.currentTimeMillis());

            getSuccess = true;
        }

        return getSuccess;
    }



    /**
     * 收集刷新后新获取的新闻列表中，上次刷新后发现且未展现的新闻
     */
    private boolean collectLastNewNotDisplayed(List<LockScreenCard> lastNewNotDisplayedLockScreens) {
        // Returns false only for a null output list; otherwise the list is cleared and refilled.
        boolean getSuccess=false;
        if (lastNewNotDisplayedLockScreens != null) {
            if (DEBUG) Log.i(TAG, "getLastNewNotDisplayedLockScreens begin --> " + System.currentTimeMillis());

            lastNewNotDisplayedLockScreens.clear();
            // Shown cards are left out, since buildUploadData reports them with their real show
            // time through the cached list.
            for (LockScreenCard lockScreen : lastNewLockScreens) {
                //未展现的新闻
                if (!lockScreen.isRead) {
                    lastNewNotDisplayedLockScreens.add(lockScreen);
                }
            }

            //只保留上次刷新后获取的未展现的新闻

            if (DEBUG) Log.i(TAG, "lastNewNotDisplayedLockScreens size --> " + lastNewNotDisplayedLockScreens.size());
            if (DEBUG) Log.i(TAG, "getLastNewNotDisplayedLockScreens end --> " + System.currentTimeMillis());

            getSuccess = true;
        }

        return getSuccess;
    }

}
