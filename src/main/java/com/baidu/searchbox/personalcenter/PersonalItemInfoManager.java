/*
 * Keeps the personal-center item groups in memory as a lazily created singleton. At load time they
 * come from a file in app storage when the stored group version is not the default "10" and that
 * file passes validation; otherwise they come from a bundled asset. Raw JSON becomes
 * PersonalGroupInfo lists through parseGroups, which hands bodies to parseItems and "more" arrays
 * to parseSubGroups. requestData sends the stored group and tip versions to the server.
 * applyPersonalData validates a returned GroupData, stages it in mPendingGroups and saves it in
 * the background, and commitPendingGroups later makes the staged groups live. getAllItems,
 * getItemInfoList and hasItem flatten the live groups again on each call.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.personalcenter.event.ItemPrepareEvent;
import com.baidu.searchbox.personalcenter.newtips.PersonalItemObservable;
import com.baidu.searchbox.personalcenter.tips.GroupData;
import com.baidu.searchbox.personalcenter.tips.ItemInfoResultParser;
import com.baidu.searchbox.personalcenter.tips.TipItem;
import com.baidu.searchbox.personalcenter.tips.TipsData;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PersonalItemInfoManager {

    public static final boolean DEBUG = AppContextHolder.DEBUG;
    private static final String TAG = "PersonalItemInfoManager";

    /**
     * Volatile, so a thread that sees a non-null value in the unsynchronized first check of
     * getInstance also sees a fully built object. release sets it back to null, and the next
     * getInstance builds a fresh, empty manager.
     */
    public static volatile PersonalItemInfoManager sInstance = null;

    public static final boolean sTipsDebug = (DEBUG & false);

    /**
     * The live groups that the getters read. In the code shown the list is only replaced as a
     * whole, by initPresetData or commitPendingGroups, and never edited in place, so readers
     * iterate whichever list they picked up.
     */
    public List<PersonalGroupInfo> mPersonalItemGroups = null;

    /**
     * 等待使用的item的数据
     */
    public List<PersonalGroupInfo> mPendingGroups = null;

    /**
     * Taken only by commitPendingGroups and loadData, so a reload and a commit of pending data do
     * not interleave.
     */
    public ReentrantLock lock = new ReentrantLock();

    private PersonalItemInfoManager() {

    }

    /**
     * Double-checked creation: the unsynchronized check avoids locking once the instance exists,
     * and the second check inside the class lock stops two racing threads from each building one.
     */
    public static PersonalItemInfoManager getInstance() {
        if (sInstance == null) {
            synchronized (PersonalItemInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new PersonalItemInfoManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * 应用等待队列中的数据
     */
    public void commitPendingGroups() {
        // Pending groups are swapped in only if present, so calling this twice, or with nothing
        // staged, leaves the live groups untouched. Clearing mPendingGroups makes each staged list
        // apply exactly once.
        lock.lock();
        if (mPendingGroups != null) {
            mPersonalItemGroups = mPendingGroups;
            mPendingGroups = null;
        }
        lock.unlock();
    }

    /**
     * 获取所有的Item列表，包括子分组中的item
     */
    public List<PersonalItem> getAllItems() {

        List<PersonalItem> itemList = new ArrayList<PersonalItem>();


        // getItemInfoList returns null before any load. In that case the loop is skipped and the
        // caller gets an empty list, not null.
        List<ItemInfo> infos = getItemInfoList();
        if (infos != null && infos.size() > 0) {
            for (ItemInfo item : infos) {
                // Order is depth-first: each top-level item comes first, then the items of each of
                // its ServiceCategory children. Example: item A with children [a1, a2] and item B
                // with none gives [A, a1, a2, B].
                itemList.add(item);
                if (item.getChildItems() != null && item.getChildItems().size() > 0) {
                    for (ServiceCategory category : item.getChildItems()) {
                        if (category != null && category.getItems() != null && category.getItems().size() > 0) {
                            for (PersonalCenterItem categoryItem : category.getItems()) {
                                itemList.add(categoryItem);
                            }
                        }
                    }
                }
            }
        }
        return itemList;
    }

    public List<PersonalGroupInfo> getGroups(Context context, boolean isFirst) {

        // With isFirst set this reparses the data even if groups are already loaded, so the
        // returned list may be a new object each time.
        loadData(context, isFirst);

        return mPersonalItemGroups;
    }

    /**
     * 获取Item的列表，包含subgroup中的item
     */
    public List<ItemInfo> getItemInfoList() {

        if (mPersonalItemGroups == null) {
            return null;
        }

        List<ItemInfo> infoList = new ArrayList<ItemInfo>();

        // Per group, the group's own items come first, followed by the items of each of its
        // subgroups in order. Null groups are skipped, and a group without items still contributes
        // its subgroups' items.
        for (PersonalGroupInfo groupInfo : mPersonalItemGroups) {
            if (groupInfo != null) {

                List<ItemInfo> items = groupInfo.getItemList();

                if (items != null) {

                    for (ItemInfo item : items) {
                        infoList.add(item);
                    }
                }
                List<CategoryInfo> groups = groupInfo.getSubGroups();

                if (groups != null) {
                    for (CategoryInfo categoryInfo : groups) {
                        List<ItemInfo> citems = categoryInfo.getItemList();
                        if (citems != null) {
                            for (ItemInfo item : citems) {
                                infoList.add(item);
                            }
                        }
                    }
                }
            }
        }

        return infoList;
    }

    /**
     * 获取子分组
     */
    public List<CategoryInfo> getSubGroupList() {

        // Returns null, not an empty list, before any data has loaded, which lets callers tell
        // "not loaded" apart from "no subgroups".
        if (mPersonalItemGroups == null) {
            return null;
        }

        List<CategoryInfo> infoList = new ArrayList<CategoryInfo>();

        for (PersonalGroupInfo groupInfo : mPersonalItemGroups) {
            if (groupInfo != null) {

                List<CategoryInfo> groups = groupInfo.getSubGroups();

                if (groups != null) {
                    for (CategoryInfo categoryInfo : groups) {
                        if (categoryInfo != null) {
                            infoList.add(categoryInfo);
                        }

                    }
                }

            }
        }

        return infoList;

    }

    /**
     * 读取数据
     */
    public void loadData(Context context, boolean isFirst) {
        //是否为空
        boolean isEmpty = mPersonalItemGroups == null;

        // isEmpty is read without the lock as a cheap first check. The condition is read again
        // under the lock, so two threads that both saw null do not both reparse unless isFirst
        // asks for it.
        if (isFirst || isEmpty) {
            lock.lock();

            if (mPersonalItemGroups == null || isFirst) {
                initPresetData();
            }

            // The lock is released right after initPresetData, which catches its own exceptions,
            // so parse failures do not leave it held.
            lock.unlock();
        }
    }

    /**
     * 请求列表的属性,获取分组的列表
     */
    private List<PersonalGroupInfo> parseGroups(JSONArray groups) {
        // Returns null for a structurally invalid group: an empty title on a group whose show_type
        // is not "single", a body that parses to null or to no items. A JSONException instead ends
        // the loop and returns the groups built so far, so a missing "title" or "body" key on the
        // third group yields a list of two.
        if (groups == null) {
            return null;
        }

        List<PersonalGroupInfo> tempGroup = new ArrayList<PersonalGroupInfo>(groups.length());

        try {

            int count = groups.length();
            for (int i = 0; i < count; i++) {

                JSONObject group = (JSONObject) groups.get(i);

                // getString throws when the key is absent, which goes to the catch below. An empty
                // title is only allowed for "single" groups, which the check after it enforces.
                String title = group.getString("title");

                String viewType = group.optString("show_type");

                if (TextUtils.isEmpty(title) && !"single".equalsIgnoreCase(viewType)) {
                    return null;
                }

                PersonalGroupInfo info = new PersonalGroupInfo();
                info.setTitle(title);


                JSONArray body = group.getJSONArray("body");
                // Starts as an empty list so groups without "more" have something to test.
                // parseSubGroups may replace it with null, which the size check before
                // setSubGroups handles.
                List<CategoryInfo> subGroups = new ArrayList<CategoryInfo>();
                if (group.has("more")) {
                    subGroups = parseSubGroups(group.getJSONArray("more"));
                }

                if (body == null) {
                    return null;
                }
                // list body 为必选项，如果body为空字符串
                List<ItemInfo> itemList = parseItems(body);

                if (itemList == null || itemList.isEmpty()) {
                    return null;
                }

                info.setItemList(itemList);

                // The category is the group's index in the JSON array, so the first group is 0,
                // the second 1, and so on.
                info.setCategory(i);
                if (subGroups != null && subGroups.size() > 0) {
                    info.setSubGroups(subGroups);
                }


                // "single" in any letter case maps to view type 1. Empty, missing or any other
                // value maps to 0. Example: "Single" gives 1 and "grid" gives 0.
                if (TextUtils.isEmpty(viewType)) {
                    info.setViewType(0);
                } else if ("single".equalsIgnoreCase(viewType)) {
                    info.setViewType(1);
                } else {
                    info.setViewType(0);
                }

                tempGroup.add(info);
            }

        } catch (JSONException e) {
            Log.i(TAG, "e:" + e);
        }


        return tempGroup;
    }


    /**
     * 请求列表的属性,获取列表中的item
     */
    private List<ItemInfo> parseItems(JSONArray items) {

        if (items == null) {
            return null;
        }

        // Same failure rules as parseGroups: required text that is present but empty returns null
        // for the whole list, while a JSONException, such as a missing key, returns the items
        // parsed before it.
        List<ItemInfo> oldItems = new ArrayList<ItemInfo>(items.length());
        try {

            int length = items.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = (JSONObject) items.get(i);


                // An item is kept when the OEM config shows the wallet or when oem_show is 1.
                // Because the default is 1, items without the key are always kept, and oem_show 0
                // hides an item only when the wallet is hidden.
                int oemShow = item.optInt("oem_show", 1);
                if (!(OemConfig.getInstance(AppContextHolder.getAppContext()).isWalletShow() || oemShow == 1)) {
                    continue;
                }

                // Any item that carries a "switch" key is dropped, whatever that key's value is.
                if(item.has("switch")){
                    continue;
                }
                // JSON keys map to fields as follows: "cmd" to the command, "t_1" to the title,
                // "id" to the subtitle, "icon" to the icon URL. The optional keys are "t_show"
                // (new-tip flag, default 1), "event" (description), "ubc_type" (link URL) and
                // "clean" (badge count, default 0).
                String cmd = item.getString("cmd");
                String title = item.getString("t_1");
                String subtitle = item.getString("id");
                String iconUrl = item.getString("icon");
                int isChecked = item.optInt("t_show", 1);
                String desription = item.optString("event");
                String url = item.optString("ubc_type");
                int clean = item.optInt("clean");

                if ((TextUtils.isEmpty(cmd) || TextUtils.isEmpty(title) || TextUtils.isEmpty(subtitle) || TextUtils.isEmpty(iconUrl))) {
                    return null;
                }

                List<ServiceCategory> childItems = null;

                // An item that declares "groups" but has an empty array, or an empty first row, is
                // skipped entirely rather than shown without children.
                if (item.has("groups")) {
                    JSONArray groups = item.optJSONArray("groups");
                    if (groups == null || groups.length() < 1) {
                        continue;
                    }

                    JSONArray it = groups.getJSONArray(0);
                    if (it == null || it.length() < 1) {
                        continue;
                    }

                }

                JSONArray groups = item.optJSONArray("groups");
                if (groups != null && groups.length() > 0) {

                    childItems = new ArrayList<ServiceCategory>();
                    // Each row of "groups" becomes one ServiceCategory. A row with no entries
                    // still adds a category, just with no items set. A row that is not an array
                    // throws and ends the whole parse.
                    for (int j = 0; j < groups.length(); j++) {
                        ServiceCategory category = new ServiceCategory();
                        JSONArray build = groups.getJSONArray(j);
                        if (build != null && build.length() > 0) {
                            List<PersonalCenterItem> list = new ArrayList<PersonalCenterItem>();
                            for (int k = 0; k < build.length(); k++) {

                                JSONObject groupItem = (JSONObject) build.get(k);
                                // Child entries use the same wallet/oem_show filter as top-level
                                // items. Here "id" goes to the summary, "event" to the subtitle,
                                // "ubc_type" to the URL and "clean" to the style.
                                int childOemShow = groupItem.optInt("oem_show", 1);
                                if (!(OemConfig.getInstance(AppContextHolder.getAppContext()).isWalletShow() || childOemShow == 1)) {
                                    continue;
                                }


                                String childCmd = groupItem.getString("cmd");
                                String childTitle = groupItem.getString("t_1");
                                String childSubtitle = groupItem.getString("id");
                                String childIconUrl = groupItem.getString("icon");
                                int childIsChecked = groupItem.optInt("t_show", 1);
                                String childDescription = groupItem.optString("event");
                                String childUrl = groupItem.optString("ubc_type");
                                int childClean = groupItem.optInt("clean");

                                if ((TextUtils.isEmpty(childCmd) || TextUtils.isEmpty(childTitle) || TextUtils.isEmpty(childSubtitle) || TextUtils.isEmpty(childIconUrl))) {
                                    return null;
                                }

                                PersonalCenterItem childItem = new PersonalCenterItem();
                                childItem.setCommand(childCmd);
                                childItem.setTitle(childTitle);
                                childItem.setSummary(childSubtitle);
                                childItem.setIconUrl(childIconUrl);
                                childItem.setChecked(childIsChecked == 1);
                                childItem.setSubtitle(childDescription);
                                childItem.setUrl(childUrl);
                                childItem.setStyle(childClean);
                                // The last flag follows the position in the JSON row, not in the
                                // filtered list. If the final entry is dropped by the oem_show
                                // filter, no kept child is marked last.
                                if (k == build.length() - 1) {
                                    childItem.setLast(true);
                                } else {
                                    childItem.setLast(false);
                                }


                                list.add(childItem);
                            }
                            category.setItems(list);
                        }
                        childItems.add(category);
                    }
                }

                ItemInfo info = new ItemInfo();
                info.withCommand(cmd);
                info.withTitle(title);
                info.withSubtitle(subtitle);
                info.withIconUrl(iconUrl);
                info.withNewTip(isChecked == 1);
                info.withDescription(desription);
                info.setLinkUrl(url);
                info.setBadgeCount(clean);
                info.setChildItems(childItems);
                // Always clears actions, so parsed items never carry actions from this parser.
                info.setActions(null);

                oldItems.add(info);
            }

        } catch (JSONException e) {
            if (DEBUG) {
                Log.i(TAG, "e:" + e);
            }
        }


        return oldItems;
    }

    /**
     * 解析子分组跟解析分组基本相同
     */
    private List<CategoryInfo> parseSubGroups(JSONArray subGroupsArray) {

        if (subGroupsArray == null) {
            return null;
        }

        // Like parseGroups, but a missing title is read as empty through optString rather than
        // throwing. The result is a CategoryInfo whose display mode is stored as a position rather
        // than a view type.
        List<CategoryInfo> subGroups = new ArrayList<CategoryInfo>(subGroupsArray.length());
        try {

            int count = subGroupsArray.length();
            for (int i = 0; i < count; i++) {

                JSONObject group = (JSONObject) subGroupsArray.get(i);

                String title = group.optString("title");

                String viewType = group.optString("show_type");

                if (TextUtils.isEmpty(title) && !"single".equalsIgnoreCase(viewType)) {
                    return null;
                }

                CategoryInfo info = new CategoryInfo();
                info.setTitle(title);

                JSONArray body = group.getJSONArray("body");
                if (body == null) {
                    return null;
                }

                List<ItemInfo> itemList = parseItems(body);

                if (itemList == null || itemList.isEmpty()) {
                    return null;
                }
                // Every subgroup item's subtitle gets "_2" appended, so "abc" becomes "abc_2".
                // This keeps it distinct from a top-level item with the same id. parseTips adds
                // the same suffix to tip keys.
                for (int j = 0; j < itemList.size(); j++) {
                    ItemInfo itemInfo = itemList.get(j);
                    itemInfo.withSubtitle(itemInfo.getSubtitleText() + "_2");
                }
                info.setItemList(itemList);

                info.setCategory(i);

                // Same mapping as in parseGroups: "single" in any case gives 1, anything else
                // gives 0.
                if (TextUtils.isEmpty(viewType)) {
                    info.setPosition(0);
                } else if ("single".equalsIgnoreCase(viewType)) {
                    info.setPosition(1);
                } else {
                    info.setPosition(0);
                }

                subGroups.add(info);
            }

        } catch (JSONException e) {
            if (DEBUG) {
                Log.i(TAG, "e:" + e);
            }
        }

        return subGroups;
    }

    private void initPresetData() {

        if (DEBUG) {
            Log.i(TAG, "initPresetData");
        }

        String jsonData = null;

        // A stored version other than "10" is taken to mean a server copy was saved earlier, so
        // only then is the disk file read. With the default the disk is skipped and jsonData stays
        // null.
        String value = DefaultPrefs.getInstance().getString("psersonalcenter_item_data_version", "10");

        //判断磁盘中是否有数据
        if (!TextUtils.equals(value, "10")) {
            if (DEBUG) {
                Log.i(TAG, "disk has data");
            }
            jsonData = readItemFromDisk();
        }

        // isCacheLegal fails for null or empty text, for a "g_t" of "10", or for groups that parse
        // to nothing, and any of these falls back to the bundled asset. Valid disk data is parsed
        // twice: once here to validate it and again below to use it.
        if (!isCacheLegal(jsonData)) {

            if (DEBUG) {
                Log.i(TAG, "read assets");
            }

            InputStream is = null;
            try {
                //读取预制item数据
                is = AppContextHolder.getAppContext().getAssets().open("preset/account/personal_center.json");

                String currentVersion = DefaultPrefs.getInstance().getString(
                        "psersonalcenter_item_data_version", "10");

                // After falling back to the asset, the stored version is reset to "10". The next
                // load then skips the disk file, and the next request reports the asset's version.
                if (!TextUtils.equals("10", currentVersion)) {
                    DefaultPrefs.getInstance().putString(
                            "psersonalcenter_item_data_version", String.valueOf("10"));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            jsonData = Utility.streamToString(is);
        }


        try {

            if (TextUtils.isEmpty(jsonData)) {
                if (DEBUG) {
                    Log.i(TAG, "read file of PRESET_PROVINCE_CITY_DATA_FILE_NAME is empty");
                }
            } else {
                JSONObject root = new JSONObject(jsonData);


                JSONArray jsonArray = root.getJSONArray("groups");
                // parseGroups may return null for invalid data. That null becomes the live list,
                // and the getters then report "not loaded".
                mPersonalItemGroups = parseGroups(jsonArray);

                RxBus.unregisterInternal(new ItemPrepareEvent());

                // Tips are parsed from the same root only when sTipsDebug is set. Otherwise tips
                // arrive through applyNewTips.
                if (sTipsDebug) {
                    parseTips(root);
                }
            }


        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "initPresetData exception:" + e.getMessage());
            }
        }
    }

    /**
     * 校验预制item文件的格式
     */
    private boolean isCacheLegal(String jsonData) {
        boolean result = false;

        List<PersonalGroupInfo> sList = null;
        try {

            if (TextUtils.isEmpty(jsonData)) {
                if (DEBUG) {
                    Log.i(TAG, "checkItemCacheIsLegal is empty");
                }
                return false;
            }

            JSONObject root = new JSONObject(jsonData);

            String version = root.getString("g_t");

            if (DEBUG) {
                Log.i(TAG, "checkItemCacheIsLegal fileVersion:" + version);
            }

            // A "g_t" of "10" is rejected without looking at the groups. A missing "g_t" throws
            // and also ends with false, so a valid cache needs a version other than "10" and at
            // least one parsed group.
            if (!TextUtils.equals(version, "10")) {
                JSONArray jsonArray = root.getJSONArray("groups");
                sList = parseGroups(jsonArray);
            }

        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "initPresetData exception:" + e.getMessage());
            }
        }

        if (sList != null && !sList.isEmpty()) {
            result = true;
        }
        return result;
    }

    public void requestData(boolean bForce) {
        Context appContext = AppContextHolder.getAppContext();

        // The endpoint comes from AppConfig and is passed through UrlProcessor before use. The
        // response is handled by ItemResponseHandler, which is given this manager, and the body is
        // parsed by ItemInfoResultParser.
        final String url = (UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(AppConfig.getPersonalCenterItemUrl()));
        RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        Requester req = new Requester<>(appContext, true);

        req.setSkipResponse(true);
        List<ParamPair<?>> list = new ArrayList<ParamPair<?>>();
        //添加请求属性
        addRequestParams(list);

        ItemResponseHandler apkResponseHandler = new ItemResponseHandler(this);

        NetTaskResult tr = new NetTaskResult<>(requestInfo, apkResponseHandler);
        ItemInfoResultParser parser = new ItemInfoResultParser();

        // bForce picks executeAsync; otherwise send is used. Both receive the same request,
        // parameters, parser and result holder.
        if (bForce) {
            req.executeAsync(requestInfo, list, parser, tr);
        } else {
            req.send(requestInfo, list, parser, tr);
        }
    }

    /**
     * 添加请求的属性
     */
    private void addRequestParams(List<ParamPair<?>> pairs) {

        try {

            JSONObject data = new JSONObject();
            // Sends the stored group version, "10" when none is saved, together with the stored
            // tip version. On Android, putting a null value removes the key, so with no tip
            // version the parameter is {"groups":"10"}.
            String groups = DefaultPrefs.getInstance().getString(
                    "psersonalcenter_item_data_version", "10");

            String tips = DefaultPrefs.getInstance().getString(
                    "psersonal_item_new_tip_version", null);

            data.put("groups", groups);
            data.put("tips", tips);

            pairs.add(new ParamPair<String>("data", data.toString()));

        } catch (JSONException e) {
            if (DEBUG) {
                Log.i(TAG, "exception:" + e);
            }
        }

    }

    /**
     * 应用新提示的数据
     */
    void applyNewTips(TipsData data) {
        // The tip version is stored before observers are notified, so the next addRequestParams
        // reports it. A null data object is ignored.
        if (data != null) {
            DefaultPrefs.getInstance().putString(
                    "psersonal_item_new_tip_version", data.getVersion());

            PersonalItemObservable.getInstance().updateNewTips(data.getTips());
        }
    }

    /**
     * 应用数据
     */
    void applyPersonalData(GroupData data) {

        if (data == null) {
            return;
        }

        // checkLegalItemData also stages the parsed groups in mPendingGroups. Data is written to
        // disk only when it passes, so it can be shown after commitPendingGroups and reloaded from
        // disk later.
        if (checkLegalItemData(data)) {
            saveItemToDisk(data.toJsonString(), data.getVersionCode());
        }

    }

    /**
     * 读取item数据
     */
    private String readItemFromDisk() {

        if (DEBUG) {
            Log.i(TAG, "readItemFromDisk");
        }

        String content = null;
        FileInputStream inputStream = null;
        try {
            //路径为/data/data/packageName/files/ .txt这些东西可有可无
            File file = new File(AppContextHolder.getAppContext().getFilesDir(), "personal_center_data.txt");
            inputStream = new FileInputStream(file);
            content = Utility.streamToString(inputStream);
        } catch (Exception e) {
            if (DEBUG) {
                Log.i(TAG, "saveItemToDisk Exception:" + e);
            }
        } finally {
            //释放流
            if (inputStream != null) {
                Utility.closeSafely(inputStream);
            }
        }

        return content;

    }


    /**
     * 保存item的数据
     */
    private boolean saveItemToDisk(String data, String version) {
        if (DEBUG) {
            Log.i(TAG, "saveItemToDisk version:" + version);
        }

        // Writing runs on TaskExecutor, so this returns true at once, before the file exists.
        TaskExecutor.execute(new ItemSaveTask(this, data, version), "save_personal_item_data");

        return true;
    }


    /**
     * 检测此数据的合法行
     */
    private boolean checkLegalItemData(GroupData groupData) {

        boolean result = false;

        if (groupData != null) {

            JSONArray mGroups = groupData.getGroups();
            String version = groupData.getVersionCode();

            String currentVersion = DefaultPrefs.getInstance().getString(
                    "psersonalcenter_item_data_version", "10");

            List<PersonalGroupInfo> temp = parseGroups(mGroups);

            // Data is accepted only when its groups parse to a non-empty list and its version
            // differs from the stored one, so resending the current version stages nothing.
            // Example: stored "10" and incoming "12" with valid groups is accepted.
            if (temp != null && !temp.isEmpty() && !TextUtils.equals(version, currentVersion) && !sTipsDebug) {
                result = true;
                mPendingGroups = temp;
            }
        }

        if (DEBUG) {
            Log.i(TAG, "checkLegalItemData result:" + result);
        }

        return result;
    }


    /**
     * 确定是否有此数据
     */
    public boolean hasItem(String key) {

        boolean result = false;

        // The list is rebuilt from the live groups on every call, so each lookup costs a full walk
        // of all items.
        List<PersonalItem> items = getAllItems();
        if (items != null && items.size() > 0) {
            for (PersonalItem item : items) {
                // Only an item whose summary equals the key and whose checked flag is set counts.
                // The first such item ends the search with true.
                if (TextUtils.equals(item.getSummary(), key)) {
                    if (item.isChecked()) {
                        result = true;
                        return result;
                    }

                }
            }

        }

        return result;
    }

    public static void release() {
        // Clearing under the class lock matches the lock used in getInstance, so a concurrent
        // getInstance either sees the old instance or builds a new one.
        synchronized (PersonalItemInfoManager.class) {
            if (sInstance != null) {
                sInstance = null;
            }
        }
    }

    /**
     * 解析更新提示的属性
     */
    private void parseTips(JSONObject root) {
        try {

            JSONObject tips = root.getJSONObject("tips");

            JSONObject body = tips.getJSONObject("body");


            TipsData data = new TipsData();
            // Each key under "tips.body" produces two TipItems with identical fields: one under
            // the key itself and one under key + "_2", matching the suffix parseSubGroups adds to
            // subgroup items. Example: key "x" yields tips "x" and "x_2".
            Iterator<String> keys = body.keys();

            List<TipItem> tipDatas = new ArrayList<TipItem>();
            if (keys != null) {
                while (keys.hasNext()) {

                    String key = keys.next();
                    JSONObject item = body.getJSONObject(key);

                    long startTime = item.optLong("start_time");
                    long endTime = item.optLong("end_time");
                    // "t_t" is required and feeds the tip type. A missing "t_t" throws and ends
                    // parsing before observers are notified.
                    String icon = item.getString("t_t");
                    String text = item.optString("t_c");
                    String position = item.optString("position");
                    String color = item.optString("color");


                    TipItem tipData = new TipItem();
                    tipData.setEndTime(endTime);
                    tipData.setStartTime(startTime);
                    tipData.setKey(key);
                    tipData.setText(text);
                    tipData.setType(icon);
                    tipData.setPosition(position);
                    tipData.setColor(color);
                    tipDatas.add(tipData);

                    TipItem tipTestData = new TipItem();
                    tipTestData.setEndTime(endTime);
                    tipTestData.setStartTime(startTime);
                    tipTestData.setText(text);
                    tipTestData.setType(icon);
                    tipTestData.setPosition(position);
                    tipTestData.setColor(color);
                    tipTestData.setKey(key + "_2");
                    tipDatas.add(tipTestData);

                }
            }


            // The version is set to Integer.MAX_VALUE as a string, but only the tip list is handed
            // to the observable here.
            data.setVersion(String.valueOf(Integer.MAX_VALUE));
            data.setTips(tipDatas);

            PersonalItemObservable.getInstance().updateNewTips(data.getTips());

        } catch (JSONException e) {
            if (DEBUG) {
                Log.i(TAG, "Exception e:" + e);
            }
        }
    }


}
