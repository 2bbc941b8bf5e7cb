/*
 * Fetches the new-user gift pack through the "giftpack" task and parses the reply into
 * NovelNewUserBonusData. When the data is complete and a novel page is on top, it launches
 * NovelFloatGuideActivity with that data. run() stamps the start time, the parser drops any reply
 * that comes more than 5 seconds later, and the result reaches the BonusResponseHandler set in the
 * constructor. Static helpers keep the display rules in SharedPreferences: each showing is stored
 * under a local day index, and a claim is stored per logged-in uid. shouldShowGuide combines these
 * with the new-user flag and an in-memory claim time.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.NovelSharedPrefHelper;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.story.task.NovelBaseTask;
import com.baidu.searchbox.story.task.ResultParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class NovelNewUserBonusRequest extends NovelBaseTask<NovelNewUserBonusData> implements ResultParser {

    /**
     * Sent as "from" in the request body.
     */
    private String mFrom;
    /**
     * Sent as "bookid" only when greater than 0, so the default 0 leaves the key out.
     */
    private long bookId;

    /**
     * Passed to the guide activity as the is_fullscreen extra.
     */
    private boolean fullscreen = false;

    /**
     * Becomes the add-to-shelf flag of the parsed data rather than anything read from the reply.
     */
    private boolean withCheckbox = false;

    /**
     * Every other constructor chains to this one, so the response handler is always installed.
     */
    public NovelNewUserBonusRequest(String from) {
        super("giftpack");
        mFrom = from;
        setCallback(new BonusResponseHandler());
    }

    public NovelNewUserBonusRequest(String from, boolean fullscreen) {
        this(from);
        this.fullscreen = fullscreen;
    }

    public NovelNewUserBonusRequest(String from, boolean fullscreen, boolean withCheckbox) {
        this(from, fullscreen);
        this.withCheckbox = withCheckbox;
    }

    /**
     * This constructor leaves withCheckbox false; no constructor sets both bookId and
     * withCheckbox.
     */
    public NovelNewUserBonusRequest(String from, boolean fullscreen, long bookId) {
        this(from, fullscreen);
        this.bookId = bookId;
    }

    @Override
    public Object parse(ApiResponse response, NavigationResponse navigationResponse) {
        return extractBonus(response, navigationResponse);
    }

    /**
     * 请求结果回调：数据完整且当前页面合适时展示新用户礼包引导
     */
    private class BonusResponseHandler extends ResponseCallback2.ResponseCallbackAdapter {

        @Override
        public void handleResponse(int statusCode, List headers, Object extra) {
            NovelNewUserBonusData bonusData = (NovelNewUserBonusData) extra;
            showGuide(statusCode, headers, bonusData);
        }

        public void showGuide(int statusCode, List<ParamPair<String>> headers, NovelNewUserBonusData bonusData) {
            // The adapter's default handling runs first, even when the data is null.
            super.handleResponse(statusCode, headers, bonusData);

            if (bonusData == null) return;

            // All four texts must be non-empty and must not be the literal string "null";
            // otherwise no guide is shown.
            if (!TextUtils.isEmpty(bonusData.getTitle())
                    && !TextUtils.isEmpty(bonusData.getSubtitle())
                    && !TextUtils.isEmpty(bonusData.getDesc())
                    && !TextUtils.isEmpty(bonusData.getButtonText())
                    && !"null".equals(bonusData.getTitle())
                    && !"null".equals(bonusData.getSubtitle())
                    && !"null".equals(bonusData.getDesc())
                    && !"null".equals(bonusData.getButtonText())) {

                Activity activity = ActivityTracker.getTopActivity();
                // Avoids stacking a second guide on top of one already showing.
                if (activity instanceof NovelFloatGuideActivity) return;

                // The guide is shown only over the novel home, over the book detail page, or while
                // the reader is active.
                if (activity instanceof NovelHomeActivity ||
                        activity instanceof DiscoveryNovelDetailActivity ||
                        ReaderManagerCallbackImpl.isReaderActive()) {
                    BaseActivity.setNextPendingTransition(0, 0, 0, 0);
                    Intent intent = new Intent(AppContextHolder.getAppContext(), NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "new_user_bonus");
                    intent.putExtra("is_fullscreen", fullscreen);
                    intent.putExtra("extra", bonusData);
                    // The start uses the application context, not an activity, so the new-task
                    // flag is required.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder.getAppContext().startActivity(intent);
                    // Counts this showing toward the three-per-day limit that shouldShowGuide
                    // checks.
                    NovelNewUserBonusRequest.recordShowUp();
                }
            }
        }
    }

    /**
     * 把json解析成对象形式
     */
    public NovelNewUserBonusData extractBonus(ApiResponse response, NavigationResponse navigationResponse) {
        if (response != null && response.getResultJson() != null) {
            // A reply parsed more than 5000 ms after run() began is dropped, so a slow reply shows
            // no guide. For example, a start at 10,000 ms and a parse at 15,200 ms gives 5,200 ms,
            // which is over the limit. Parse exceptions also end in null.
            if (System.currentTimeMillis() - requestStartMillis > 5000) return null;

            try {
                JSONObject jsonObject = response.getResultJson().optJSONObject("novel");
                return parseData(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> paramPairs = new ArrayList<>(1);
        // The whole request is one "data" parameter holding the JSON text from buildRequestBody.
        paramPairs.add(new ParamPair<String>("data", buildRequestBody()));
        return paramPairs;
    }

    @Override
    protected ResultParser<NovelNewUserBonusData> getResponseParser() {
        return this;
    }

    //记录网络请求开始时间
    private long requestStartMillis;

    //记录上一次领取礼包的时间戳
    private static long lastClaimTimeMillis = -1;

    @Override
    public void run() {
        // Stamped before the network work in super.run(), so extractBonus can measure the elapsed
        // time.
        requestStartMillis = System.currentTimeMillis();
        super.run();
    }

    /**
     * Kept only in memory, so it resets with the process; hasRecentClaim blocks the guide for 10
     * seconds after this call.
     */
    public static void recordClaimTime() {
        lastClaimTimeMillis = System.currentTimeMillis();
    }

    public static void recordShowUp() {
        long currentTimeMillis = System.currentTimeMillis();

        SharedPreferences sharedPreferences = AppContextHolder.getAppContext().getSharedPreferences("novel_new_user_show_up", 0);
        // The set returned by getStringSet must not be modified, so its entries are copied into a
        // new set before the new timestamp is added.
        Set<String> history = sharedPreferences.getStringSet("" + currentDayIndex(), new HashSet<String>());
        Set<String> newSet = new HashSet<>();
        for (String s : history) {
            newSet.add(s);
        }
        newSet.add("" + currentTimeMillis);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Keys are local day indexes, so each new day starts with an empty history.
        editor.putStringSet("" + currentDayIndex(), newSet);
        editor.apply();
    }

    public static void saveClaimState() {
        // Nothing is stored for a logged-out user, since there is no uid to key on.
        if (BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin()) {
            String uid = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).getBoxAccount().uid;
            SharedPreferences sharedPreferences = AppContextHolder.getAppContext().getSharedPreferences("novel_new_user_claim_state", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(uid, true);
            editor.apply();
        }
    }

    /**
     * Checks run in this order: a recent or stored claim, then the new-user flag, then today's
     * showings.
     */
    public static boolean shouldShowGuide() {
        if (hasRecentClaim()) return false;

        if (!NovelSharedPrefHelper.isNewUser()) return false;

        SharedPreferences sharedPreferences = AppContextHolder.getAppContext().getSharedPreferences("novel_new_user_show_up", 0);
        List<Long> showUpStamps = new ArrayList<>();
        try {
            Set<String> history = sharedPreferences.getStringSet("" + currentDayIndex(), new HashSet<String>());
            for (String str : history) {
                // A non-numeric entry throws. The catch keeps the stamps parsed so far, but the
                // sort is skipped in that case.
                showUpStamps.add(Long.valueOf(str));
            }
            Collections.sort(showUpStamps);
        } catch (Exception e) {
            NovelLog.i(e);
        }

        // The latest stamp sets the cooldown: a showing less than 60 seconds ago blocks another.
        if (showUpStamps.size() > 0) {
            long lastShowUpTimeMillis = showUpStamps.get(showUpStamps.size() - 1);
            if (System.currentTimeMillis() - lastShowUpTimeMillis < 60 * 1000) {
                return false;
            }
        }

        // At most three showings per local day. With 0, 1 or 2 stored stamps another showing is
        // allowed; with 3 it is not.
        return showUpStamps.size() < 3;
    }

    private static boolean hasRecentClaim() {
        // 10e3 is 10,000 ms. The initial -1 means no claim has happened in this process.
        if (lastClaimTimeMillis > 0 && System.currentTimeMillis() - lastClaimTimeMillis < 10e3) return true;
        SharedPreferences sharedPreferences = AppContextHolder.getAppContext().getSharedPreferences("novel_new_user_claim_state", 0);
        // A logged-out user never counts as claimed from storage.
        if (BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin()) {
            return sharedPreferences.getBoolean(BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).getBoxAccount().uid, false);
        }
        return false;
    }

    private static long currentDayIndex() {
        // Adds the zone's raw offset, which leaves out daylight saving, before dividing into whole
        // days, so the index rolls over at local standard midnight. With a +8 h offset (28,800,000
        // ms), 16:00 UTC already lands on the next day's index.
        return (System.currentTimeMillis() + Calendar.getInstance().getTimeZone().getRawOffset()) / 1000 / 60 / 60 / 24;
    }

    private NovelNewUserBonusData parseData(JSONObject jsonObject) {
        NovelNewUserBonusData bonusData = null;
        if (jsonObject != null) {
            JSONObject giftObj = jsonObject.optJSONObject("giftpack");
            // state_code 0 builds the data. 100 stores a claim for the logged-in uid. Any other
            // code gives null.
            int code = giftObj.optInt("state_code");
            if (code == 0) {
                bonusData = new NovelNewUserBonusData();
                bonusData.setTitle(giftObj.optString("title"));
                // The subtitle holds img_url, which the view loads as its image. The button text
                // holds desc_detail_link, which the view runs as a command.
                bonusData.setSubtitle(giftObj.optString("img_url"));
                bonusData.setDesc(giftObj.optString("desc"));
                bonusData.setButtonText(giftObj.optString("desc_detail_link"));
                bonusData.setAddToShelf(withCheckbox);
                if (giftObj.has("novel_info")) {
                    JSONObject bookObj = giftObj.optJSONObject("novel_info");
                    // add_to_shelf_by_default is read from the gift object, not from novel_info,
                    // and stored as auto-buy.
                    boolean addToShelf = giftObj.optBoolean("add_to_shelf_by_default");
                    bonusData.setAutoBuy(addToShelf);

                    OnlineBookInfo bookInfo = new OnlineBookInfo();
                    bonusData.setAdData(bookInfo);
                    bookInfo.setGid(bookObj.optLong("gid"));
                    bookInfo.setBookName(bookObj.optString("name"));
                    bookInfo.setUrl(bookObj.optString("cover_img_url"));
                    // isFree becomes "1" or "0", and "0" when the key is absent.
                    bookInfo.setFree(bookObj.optBoolean("isFree", false) ? "1" : "0");
                    bookInfo.setContentType(bookObj.optInt("type"));
                    bookInfo.setNewChapter(bookObj.optString("latest_chapter"));
                }
            } else if (code == 100) {
                // Once stored, hasRecentClaim reports true for this uid and the guide stops
                // showing.
                saveClaimState();
            }
        }
        return bonusData;
    }

    private String buildRequestBody() {
        // A logged-out user is sent as userid "0".
        String userid = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin()
                ? BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).getBoxAccount().uid
                : "0";
        String string = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", userid);
            jsonObject.put("from", mFrom);
            // For example: {"userid":"0","from":"home","bookid":42}. Without a positive bookId the
            // key is left out.
            if(bookId > 0) {
                jsonObject.put("bookid", bookId);
            }
            string = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a JSON error the body is an empty string.
        return string;
    }
}
