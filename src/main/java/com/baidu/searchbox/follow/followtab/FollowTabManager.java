/*
 * Builds and sends the follow-list request, converts server records into display items, stores the
 * response locally, and sends follow or unfollow actions. requestFollowList sets mUid from the
 * account session and, when online, posts gzip-compressed JSON from buildPostData, routing the
 * reply to FollowListCallback. buildPostData sends back the stored signs and click records per
 * category: 1 for apps, 2 for feeds, 3 for subscriptions. saveFollowListToDb rewrites those
 * categories and their signs under mUid. Because both database paths read mUid, they depend on
 * requestFollowList having run first. setFollowState is static and shares no state.
 */
package com.baidu.searchbox.follow.followtab;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.follow.followtab.db.ClickItem;
import com.baidu.searchbox.follow.followtab.db.ClkItemManager;
import com.baidu.searchbox.follow.followtab.db.FollowItem;
import com.baidu.searchbox.follow.followtab.db.FollowItemManager;
import com.baidu.searchbox.follow.followtab.db.SignVersion;
import com.baidu.searchbox.follow.followtab.db.SignVersionManager;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.io.GzipUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides APIs to manage following apps.
 */
public class FollowTabManager {
    /**
     * Gates the debug logging in this class and in FollowListCallback.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Account uid that scopes every database manager created here; it is overwritten on each
     * requestFollowList call.
     */
    public String mUid;

    /**
     * FollowListListener 是一个接口，用于 requestFollowList 的回调监听.
     */
    public interface FollowListListener {

        /**
         * 成功返回订阅列表
         *
         * @param error 错误码.
         * @param followApps 关注应用列表.
         * @param followDetails 关注资讯列表.
         * @param followSubscriptionData 关注关注列表.
         * @param followCardData 关注卡片列表.
         * @param flags flags.
         */
        void onSuccess(
                int error,
                List<FollowAppItem> followApps,
                List<FollowDetailItem> followDetails,
                List<FollowSubscriptionItem> followSubscriptionData,
                List<FollowInterestItem> followCardData,
                int flags);

        /**
         * 获取失败.
         */
        void onFailure();

        /**
         * network unavailable.
         */
        void onNetworkUnavailable();
    }


    /**
     * Copies only the non-null fields, so any others keep the item's defaults; badge maps to
     * category and label maps to icon. The method always returns a new item and dereferences info
     * without a null check.
     */
    FollowAppItem convertFollow(final FollowTabData.FollowItemInfo info) {
        FollowAppItem item = new FollowAppItem();
        if (info.getId() != null) item.setId(info.getId());
        if (info.getDesc() != null) item.setSubtitle(info.getDesc());
        if (info.getLogo() != null) item.setLogo(info.getLogo());
        if (info.getTitle() != null) item.setTitle(info.getTitle());
        if (info.getBadge() != null) item.setCategory(info.getBadge());
        if (info.getLabel() != null) item.setIcon(info.getLabel());

        return item;
    }

    /**
     * Returns null for a null feed, which the callback skips. The update time is stored as a
     * decimal string in subtitle2, so 1500 becomes "1500". Source maps to remindType, footer to
     * remindText, category to thirdId and cover to vipType.
     */
    FollowDetailItem convertDetail(final FollowTabData.FollowFeed feed) {
        FollowDetailItem item = null;

        if (feed != null) {
            item = new FollowDetailItem();
            if (feed.getId() != null) item.setId(feed.getId());
            if (feed.getDesc() != null) item.setSubtitle(feed.getDesc());
            if (feed.getLogo() != null) item.setLogo(feed.getLogo());
            if (feed.getTitle() != null) item.setTitle(feed.getTitle());
            if (feed.getSubtitle() != null) item.setCategory(feed.getSubtitle());
            item.setSubtitle2(String.valueOf(feed.getUpdateTime()));
            if (feed.getSource() != null) item.setRemindType(feed.getSource());
            if (feed.getFooter() != null) item.setRemindText(feed.getFooter());
            item.setType(feed.getType());
            item.setThirdId(feed.getCategory());
            item.setVipType(feed.getCover());
        }

        return item;
    }

    /**
     * Copies every field as is, nulls included; subtitle maps to category and desc maps to
     * subtitle.
     */
    FollowSubscriptionItem convertSubscribe(final FollowTabData.FollowItem subscribe) {
        FollowSubscriptionItem item = null;

        if (subscribe != null) {
            item = new FollowSubscriptionItem();
            item.setId(subscribe.getId());
            item.setTitle(subscribe.getTitle());
            item.setLogo(subscribe.getLogo());
            item.setCategory(subscribe.getSubtitle());
            item.setSubtitle(subscribe.getDesc());
        }

        return item;
    }

    /**
     * Reads the brief's public fields directly and returns null for a null card.
     */
    FollowInterestItem convertCard(final FollowTabData.FollowBrief card) {
        FollowInterestItem item = null;

        if (card != null) {
            item = new FollowInterestItem();
            item.setLogo(card.logo);
            item.setId(card.id);
            item.setTitle(card.title);
        }

        return item;
    }




    /**
     * 获取订阅列表.
     *
     * @param listener {@link FollowListListener}
     */
    public void requestFollowList(Context context, FollowListListener listener) {
        // mUid must be set before buildPostData runs, since that method queries stored clicks and
        // signs by this uid.
        mUid = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).
                getSession("BoxAccount_uid");
        FollowListCallback callback = new FollowListCallback(this, listener);
        // Offline, no request is built, and the callback created above goes unused.
        if (NetworkUtils.isNetworkConnected(context)) {

            String url = UrlProcessor.getInstance(context).processUrl(AppConfig.getFollowListUrl());
            // The body is the JSON from buildPostData, gzip-compressed, which the Content-Encoding
            // header below declares to the server.
            byte[] content = GzipUtils.compress(buildPostData().getBytes());

            HttpManager.getDefault(AppContextHolder.getAppContext())
                    .postByteRequest()
                    .url(url)
                    .addHeader("Content-Encoding", "gzip")
                    .content(content)
                    .cookieManager(new SearchBoxCookieManager(true, false ))
                    .build()
                    .executeAsyncOnUIBack(callback);

        } else {
            if (listener != null) {
                // Offline with a listener, a NetworkUnavailableTask is posted to the UI thread;
                // with a null listener nothing is reported at all.
                Utility.runOnUiThread(new NetworkUnavailableTask(this, listener));
            }
        }
    }

    /**
     * Stores a response per category by deleting that category's rows and inserting the new ones,
     * but only when that group's status is 200; otherwise the existing rows are kept. The feed
     * group and item group are used without null checks, so both must be present. Signs for all
     * three categories are written on every call.
     */
    public void saveFollowListToDb(final FollowTabData data) {
        final FollowItemManager itemManager = new FollowItemManager(AppContextHolder.getAppContext(),
                mUid);
        SignVersionManager signVersionManager = new SignVersionManager(AppContextHolder.getAppContext(),
                mUid);
        FollowTabData.FollowFeedGroup feedGroup = data.getFeedGroup();
        final int status = feedGroup.getStatus();
        final List<FollowTabData.FollowFeed> feedList = feedGroup.getItems();
        ArrayList<FollowItem> arrFollowItems = new ArrayList<>();
        if (status == 200) {
            if (null != feedList) {
                for (FollowTabData.FollowFeed feed : feedList) {
                    FollowItem item = new FollowItem();
                    // Category 2 rows hold feeds, with desc stored in cmd and subtitle in
                    // description.
                    item.category = 2;
                    item.cmd = feed.getDesc();
                    item.description = feed.getSubtitle();
                    item.icon = feed.getLogo();
                    item.time = feed.getUpdateTime();
                    item.itemId = feed.getId();
                    item.tipsText = feed.getFooter();
                    item.title = feed.getTitle();
                    item.type = feed.getType();
                    item.thirdId = feed.getCategory();
                    try {
                        // Source is parsed as an integer; "3" gives 3. An empty source leaves
                        // tipsType at its default, and a non-numeric value is caught and logged
                        // with the same result, while the item is still saved.
                        if (!TextUtils.isEmpty(feed.getSource())) {
                            item.tipsType = Integer.valueOf(feed.getSource());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    item.vipType = feed.getCover();
                    arrFollowItems.add(item);
                }
            }
            // The delete runs even when the list is null, so a status 200 with no items clears
            // category 2.
            itemManager.deleteByCategory(2);
            itemManager.insertItems(arrFollowItems);
        }
        FollowTabData.FollowItemGroup itemGroup = data.getItemGroup();
        final List<FollowTabData.FollowItemInfo> items = itemGroup.getItems();
        final int statusApp = itemGroup.getStatus();
        if (statusApp == 200) {
            ArrayList<FollowItem> arrFollowAppItems = new ArrayList<>();
            if (null != items) {
                for (FollowTabData.FollowItemInfo itemInfo : items) {
                    FollowItem item = new FollowItem();
                    item.title = itemInfo.getTitle();
                    item.cmd = itemInfo.getDesc();
                    item.description = itemInfo.getBadge();
                    item.icon = itemInfo.getLogo();
                    item.time = itemInfo.getUpdateTime();
                    item.itemId = itemInfo.getId();
                    item.category = 1;
                    // Category 1 rows keep the app's label in childItems and its badge in
                    // description.
                    item.childItems = itemInfo.getLabel();
                    arrFollowAppItems.add(item);
                }
            }
            itemManager.deleteByCategory(1);
            itemManager.insertItems(arrFollowAppItems);
        }
        FollowTabData.FollowGroup followGroup = data.getFollowGroup();
            List<FollowItem> arrFollowSubItems = new ArrayList<>();
            // The subscription group may be absent; in that case its rows are left untouched.
            if (null != followGroup && followGroup.getStatus() == 200) {
                List<FollowTabData.FollowItem> arrSubItems = followGroup.getItems();
                if (null != arrSubItems) {
                    for (FollowTabData.FollowItem followItem : arrSubItems) {
                        FollowItem item = new FollowItem();
                        item.itemId = followItem.getId();
                        item.title = followItem.getTitle();
                        item.icon = followItem.getLogo();
                        item.description = followItem.getSubtitle();
                        item.cmd = followItem.getDesc();
                        item.category = 3;
                        arrFollowSubItems.add(item);
                    }
                }
                itemManager.deleteByCategory(3);
                itemManager.insertItems(arrFollowSubItems);
            }

        // Signs are read for all three groups regardless of status. The subscription sign is null
        // when that group is absent, and that null is still written.
        String detailSign = data.getFeedGroup().getSign();
        String appSign = data.getItemGroup().getSign();
        String subscribeSign = followGroup != null ? followGroup.getSign() : null;
        List<SignVersion> signVersions = new ArrayList<>();
        SignVersion signVersion = new SignVersion();
        signVersion.category = 2;
        signVersion.sign = detailSign;

        SignVersion signVersionApp = new SignVersion();
        signVersionApp.category = 1;
        signVersionApp.sign = appSign;

        SignVersion signVersionSub = new SignVersion();
        signVersionSub.category = 3;
        signVersionSub.sign = subscribeSign;

        signVersions.add(signVersion);
        signVersions.add(signVersionApp);
        signVersions.add(signVersionSub);
        signVersionManager.insertSigns(signVersions);
    }

    /**
     * Builds the request JSON from stored signs and clicks: toollist for category 1, itemlist for
     * category 2 and barlist for category 3. Each holds a "sign" and an "items" array of {id,
     * ts_r}. For example, one category-1 click with id "a" and time 5 gives toollist.items =
     * [{"id":"a","ts_r":5}]. If a JSONException occurs, whatever was added before it is still
     * returned.
     */
    private String buildPostData() {

        ClkItemManager clickItemManager = new ClkItemManager(
                AppContextHolder.getAppContext(), mUid);
        SignVersionManager signVersionManager = new SignVersionManager(
                AppContextHolder.getAppContext(), mUid);
        List<ClickItem> mClickItemList = clickItemManager.getAllClicks();
        List<SignVersion> signVersions = signVersionManager.getAllSigns();
        boolean showComplete = FollowUtils.isShowComplete(AppContextHolder.getAppContext());

        JSONObject postData = new JSONObject();

        try {
            final JSONObject objAppList = new JSONObject();
            final JSONObject objDetailList = new JSONObject();
            final JSONObject objSubscribeList = new JSONObject();
            final JSONArray arrayAppList = new JSONArray();
            final JSONArray arrayDetailList = new JSONArray();
            final JSONArray arraySubscribeList = new JSONArray();

            // Categories other than 1 to 3 are ignored. If several sign rows share a category, the
            // last one wins because put overwrites.
            for (SignVersion signVersion : signVersions) {
                if (signVersion.category == 2) {
                    objDetailList.put("sign", signVersion.sign);
                } else if (signVersion.category == 1) {
                    objAppList.put("sign", signVersion.sign);
                } else if (signVersion.category == 3) {
                    objSubscribeList.put("sign", signVersion.sign);
                }
            }
            for (ClickItem clickItem : mClickItemList) {
                if (clickItem.category == 2) {
                    JSONObject objDetail = new JSONObject();
                    objDetail.put("id", clickItem.itemId);
                    objDetail.put("ts_r", clickItem.time);
                    arrayDetailList.put(objDetail);
                } else if (clickItem.category == 1) {
                    JSONObject objApp = new JSONObject();
                    objApp.put("id", clickItem.itemId);
                    objApp.put("ts_r", clickItem.time);
                    arrayAppList.put(objApp);
                } else if (clickItem.category == 3) {
                    JSONObject objApp = new JSONObject();
                    objApp.put("id", clickItem.itemId);
                    objApp.put("ts_r", clickItem.time);
                    arraySubscribeList.put(objApp);
                }
            }

            // Each list object always gets an "items" array, empty when there are no clicks, even
            // if no sign was stored.
            objAppList.put("items", arrayAppList);
            objDetailList.put("items", arrayDetailList);
            objSubscribeList.put("items", arraySubscribeList);

            postData.put("toollist", objAppList);
            postData.put("itemlist", objDetailList);
            postData.put("barlist", objSubscribeList);
            // loadleader is "0" when the complete view is shown and "1" otherwise.
            postData.put("loadleader", showComplete ? "0" : "1");
        } catch (JSONException e) {
            if (DEBUG)
                Log.i("FollowListRequest", "buildPostData e:" + e);
        }

        return postData.toString();
    }

    /**
     * Sends a form post that adds or cancels the follow of item id of the given type. The
     * remaining params are fixed, and LinkedHashMap keeps them in insertion order. Offline,
     * listener.onFailure is called directly on the caller's thread, so the listener must be
     * non-null on that path.
     */
    public static void setFollowState(
            Context context,
            String type,
            String id,
            boolean follow,
            FollowActionListener listener) {

        FollowActionCallback callback = new FollowActionCallback(listener);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("op_type", follow ? "add" : "cancel");
        params.put("third_id", id);
        params.put("sfrom", "sbox");
        params.put("source", "address_book");
        params.put("store", "uid_cuid");
        if (NetworkUtils.isNetworkConnected(context)) {
            String url = UrlProcessor.getInstance(context).processUrl(AppConfig.getFollowActionUrl());
            HttpManager.getDefault(AppContextHolder.getAppContext())
                    .postFormRequest()
                    .url(url)
                    .params(params)
                    .cookieManager(new SearchBoxCookieManager(true, false ))
                    .build()
                    .executeAsyncOnUIBack(callback);
        } else {
            listener.onFailure();
        }
    }

    /**
     * Receives the outcome of setFollowState. onFailure is also called directly when there is no
     * network.
     */
    public interface FollowActionListener {

        void onSuccess(FollowActionResult result, int statusCode);

        void onFailure();
    }
}
