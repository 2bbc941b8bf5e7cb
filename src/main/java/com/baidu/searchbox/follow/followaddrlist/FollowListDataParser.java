/*
 * Turns the follow sync response text into an AddrSyncInfo. The response envelope must carry error
 * code 0, and then the data object's 216 entry supplies the follow count, the sync token, a signed
 * top-bar list and a change set of modified and deleted follows. Each nested helper builds its own
 * object and returns null when a key it needs is missing, so a bad part becomes null without
 * aborting the whole parse. Single list entries that fail to parse are dropped rather than failing
 * their list.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.followaddrlist.db.AddrSyncInfo;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarItem;
import com.baidu.searchbox.net.ApiResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowListDataParser {
    /**
     * When true, the full raw response text is written to the log.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Returns null when the text is not a valid ApiResponse or its error code is anything but 0.
     * It can also return null when the data object is absent or lacks the 216 entry.
     */
    public AddrSyncInfo parseResponse(String result) {
        if (DEBUG) Log.i("FollowListDataParser", "parseResponse result: " + result);
        ApiResponse apiResponse = ApiResponse.parse(result);
        if (apiResponse == null || apiResponse.getErrorCode() != 0) {
            return null;
        }

        AddrSyncInfo syncInfo = null;
        JSONObject follow = apiResponse.getJsonData();
        if (follow != null) {
            syncInfo = parseFollowInfo(follow);
            if (syncInfo != null) {
                // The timestamp comes from the response envelope, not from the follow data.
                syncInfo.setTimestamp(apiResponse.getTimestamp());
            }
        }
        return syncInfo;
    }

    private AddrSyncInfo parseFollowInfo(JSONObject jsonData) {
        AddrSyncInfo syncInfo = null;
        if (jsonData != null) {
            try {
                // The get calls throw JSONException on a missing key. If 216 is missing, null is
                // returned; a throw after the object is created leaves syncInfo non-null with only
                // the fields set before the throw.
                JSONObject followInfo = jsonData.getJSONObject("216");
                if (followInfo != null) {
                    syncInfo = new AddrSyncInfo();
                    syncInfo.setCount(followInfo.getInt("follow_num"));
                    syncInfo.setToken(followInfo.getString("sync_method"));

                    // Both helpers catch their own errors and return null, which is stored as is.
                    // Only a missing topbar_list or follow_list key throws at this level.
                    syncInfo.setSignedItems(parseTopBar(followInfo.getJSONObject("topbar_list")));
                    syncInfo.setChangeSet(parseFollowList(followInfo.getJSONObject("follow_list")));
                }
            } catch (JSONException e) {
                // nothing to do, 数据对不上会 throw 异常
                e.printStackTrace();
            }
        }

        return syncInfo;
    }

    /**
     * A missing sign or items key makes the whole top bar null.
     */
    private AddrSyncInfo.SignedItems parseTopBar(JSONObject jsonData) {
        AddrSyncInfo.SignedItems topBar = null;
        if (jsonData != null) {
            topBar = new AddrSyncInfo.SignedItems();
            try {
                topBar.setSign(jsonData.getString("sign"));
                JSONArray itemArray = jsonData.getJSONArray("items");
                ArrayList<TopBarItem> items = null;
                if (itemArray != null) {
                    // Keeps the first item seen for each id. For example, ids a, b, a give the
                    // items a and b in that order. Entries rejected by parseSimpleItem are
                    // skipped.
                    Set<String> holder = new HashSet<>();
                    items = new ArrayList<>();
                    for (int i = 0; i < itemArray.length(); i++) {
                        TopBarItem topBarItem = parseSimpleItem(itemArray.getJSONObject(i));
                        if (topBarItem != null) {
                            String itemId = topBarItem.getId();
                            if (!holder.contains(itemId)) {
                                holder.add(itemId);
                                items.add(topBarItem);
                            }
                        }
                    }
                }
                topBar.setItems(items);
            } catch (JSONException e) {
                topBar = null;
            }
        }
        return topBar;
    }

    /**
     * Returns null if any of id, title, icon, cmd or has_new is missing.
     */
    private TopBarItem parseSimpleItem(JSONObject jsonData) {
        TopBarItem simpleItem = null;
        if (jsonData != null) {
            simpleItem = new TopBarItem();
            try {
                simpleItem.setId(jsonData.getString("id"));
                String title = jsonData.getString("title");
                //如果大于4，留前4个
                int length = title.length();
                // Length and substring count UTF-16 chars, so abcdefg becomes abcd, and a
                // character outside the basic plane takes two of the four.
                if (length > 4) {
                    simpleItem.setTitle(title.substring(0, 4));
                } else {
                    simpleItem.setTitle(title);
                }
                simpleItem.setIcon(jsonData.getString("icon"));
                simpleItem.setType(jsonData.getString("cmd"));
                simpleItem.setUrl(jsonData.getString("has_new"));
            } catch (JSONException e) {
                simpleItem = null;
            }
        }
        return simpleItem;
    }

    /**
     * Both the modify and delete arrays are required; if delete is missing the whole change set is
     * null even though modify was already parsed.
     */
    private AddrSyncInfo.ChangeSet parseFollowList(JSONObject jsonData) {
        AddrSyncInfo.ChangeSet changeSet = null;
        if (jsonData != null) {
            changeSet = new AddrSyncInfo.ChangeSet();
            try {
                JSONArray updateList = jsonData.getJSONArray("modify");
                ArrayList<FollowAddrItem> list = new ArrayList<>();
                // Entries rejected by parseFollowItem are dropped, so the update list can be
                // shorter than the array.
                for (int i = 0; i < updateList.length(); i++) {
                    FollowAddrItem followItem = parseFollowItem(updateList.getJSONObject(i));
                    if (followItem != null) {
                        list.add(followItem);
                    }
                }
                changeSet.setUpdateList(list);

                // Delete entries are read as plain id strings; they are not validated against the
                // update list.
                JSONArray deleteList = jsonData.getJSONArray("delete");
                ArrayList<String> list1 = new ArrayList<>();
                for (int i = 0; i < deleteList.length(); i++) {
                    String id = deleteList.getString(i);
                    list1.add(id);
                }
                changeSet.setDeleteList(list1);

            } catch (JSONException e) {
                changeSet = null;
            }
        }
        return changeSet;
    }

    /**
     * Builds one follow entry. uk, logo, time and last_ugc_time are optional: uk and logo default
     * to empty text, and the two times default to 0. Any other missing key makes the whole entry
     * null.
     */
    private FollowAddrItem parseFollowItem(JSONObject jsonData) {
        FollowAddrItem followItem = null;
        if (jsonData != null) {
            followItem = new FollowAddrItem();
            try {
                followItem.setType(jsonData.getString("type"));
                followItem.setRelationType(jsonData.getString("third_id"));
                // The local id joins type and third_id, for example type 3 with third_id 42 gives
                // 3_42, so it depends on the two setters above running first.
                followItem.setId(followItem.getType() + "_" + followItem.getRelationType());
                followItem.setUk(jsonData.optString("uk", ""));
                followItem.setTitle(jsonData.getString("title"));
                followItem.setSource(jsonData.getString("intro"));
                followItem.setLogo(jsonData.optString("logo"));
                followItem.setExtraInfo(jsonData.getString("cmd"));
                followItem.setRemark(jsonData.getString("remark"));
                followItem.setVipType(jsonData.getString("vip_type"));
                followItem.setRelation(jsonData.getString("relation"));
                followItem.setTime(jsonData.optLong("time", 0));
                followItem.setUpdateTime(jsonData.optLong("last_ugc_time", 0));
                followItem.setAlias(jsonData.getString("last_ugc_content"));
                followItem.setHasNew(jsonData.getString("has_new"));
                followItem.setDataSign(jsonData.getString("data_sign"));

            } catch (JSONException e) {
                followItem = null;
            }
        }
        return followItem;
    }
}
