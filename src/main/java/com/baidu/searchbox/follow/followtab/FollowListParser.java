/*
 * Turns a raw follow-tab response string into a FollowTabData holding four sections: feed items,
 * tools, categories and followed bars. parseResponse wraps the text in an ApiResponse, takes its
 * data object and hands it to parseRoot, which reads the object under key "200" and passes each
 * section to its own parser, which in turn parses single entries. Failures are absorbed at each
 * level: a bad entry is dropped, a bad section yields an empty or partly filled group, and only a
 * missing root, item list or tool list makes the whole result null.
 */
package com.baidu.searchbox.follow.followtab;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.followtab.FollowTabData.FollowBrief;
import com.baidu.searchbox.follow.followtab.FollowTabData.FollowBriefSection;
import com.baidu.searchbox.follow.followtab.FollowTabData.FollowFeed;
import com.baidu.searchbox.follow.followtab.FollowTabData.FollowFeedGroup;
import com.baidu.searchbox.follow.followtab.FollowTabData.FollowItemInfo;
import com.baidu.searchbox.follow.followtab.FollowTabData.FollowGroup;
import com.baidu.searchbox.follow.followtab.FollowTabData.FollowItem;
import com.baidu.searchbox.follow.followtab.FollowTabData.FollowItemGroup;
import com.baidu.searchbox.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowListParser {
    /**
     * Gates all logging here, including the full response body.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Returns null when the text is null, cannot be wrapped, has no data object or fails
     * parseRoot; the error code and timestamp are copied only onto a successful result.
     */
    public FollowTabData parseResponse(String response) {
        FollowTabData data = null;

        if (DEBUG) Log.i("FollowListResultParser", "parseResponse: " + response);

        ApiResponse apiresponse = parseApiResponse(response);

        if (apiresponse != null) {
            JSONObject root = apiresponse.getData();

            if (root != null) {

                data = parseRoot(root);
                if (data != null) {
                    data.setErrno(apiresponse.getErrorCode());
                    data.setTimestamp(apiresponse.getTimestamp());
                }
            }
        }

        return data;
    }

    private FollowTabData parseRoot(JSONObject root) {
        FollowTabData data = new FollowTabData();

        try {
            // getJSONObject throws when a key is missing or not an object, so "200", "itemlist"
            // and "toollist" are required and any of them missing lands in the catch and nulls the
            // whole result, while catelist and barlist use optJSONObject and fall back to empty
            // sections.
            JSONObject result = root.getJSONObject("200");
            if (result != null) {
                data.setFeedGroup(parseItemList(result.getJSONObject("itemlist")));
                data.setItemGroup(parseToolList(result.getJSONObject("toollist")));
                data.setBriefSection(parseCateList(result.optJSONObject("catelist")));
                data.setFollowGroup(parseBarList(result.optJSONObject("barlist")));
            }
        } catch (Exception e) {
            data = null;
        }

        return data;
    }

    /**
     * Always returns a group. Sign defaults to "" and status to 0; feeds stay null when "items" is
     * missing or not an array and become an empty list for an empty array.
     */
    private FollowFeedGroup parseItemList(JSONObject itemlist) {
        FollowFeedGroup datalist = new FollowFeedGroup();

        if (itemlist != null) {
            try {
                String sign = itemlist.optString("sign");
                int status = itemlist.optInt("status");
                JSONArray items = itemlist.optJSONArray("items");
                List<FollowFeed> list = null;

                if (items != null) {
                    list = new ArrayList<FollowFeed>();
                    if (items != null && items.length() > 0) {
                        for (int i = 0; i < items.length(); i++) {
                            // getJSONObject throws if an element is not an object, which skips the
                            // setters below, so the group comes back with no sign, status or feeds
                            // rather than with a partial list.
                            FollowFeed item = parseNormalItem(items.getJSONObject(i));
                            // A null from parseNormalItem means a required field was missing or of
                            // the wrong type, so that entry alone is dropped.
                            if (item != null) {
                                list.add(item);
                            }
                        }
                    }
                }

                datalist.setSign(sign);
                datalist.setStatus(status);
                datalist.setFeeds(list);
            } catch (JSONException e) {
                if (DEBUG)
                    Log.i("FollowListResultParser", "parseItemList e:" + e);
            }
        }

        return datalist;
    }

    private FollowItemGroup parseToolList(JSONObject toollist) {
        FollowItemGroup datalist = new FollowItemGroup();

        if (toollist != null) {
            try {
                // Unlike the item list, sign is required here: without it the catch returns an
                // empty group.
                String sign = toollist.getString("sign");
                int status = toollist.optInt("status");
                JSONArray items = toollist.optJSONArray("items");
                List<FollowItemInfo> list = null;

                if (items != null) {
                    list = new ArrayList<FollowItemInfo>();
                    for (int i = 0; i < items.length(); i++) {
                        FollowItemInfo item = parseToolItem(items.getJSONObject(i));
                        if (item != null) {
                            list.add(item);
                        }
                    }
                }
                datalist.setSign(sign);
                datalist.setStatus(status);
                datalist.setItems(list);
            } catch (JSONException e) {
                if (DEBUG) Log.i("FollowListResultParser", "parseToolList e:" + e);
            }
        }

        return datalist;
    }

    /**
     * Returns null if title, logo or cmd is missing; id and intro default to "".
     */
    public FollowItemInfo parseToolItem(JSONObject data) {
        FollowItemInfo item = null;

        if (data != null) {
            try {
                String id = data.optString("id");
                String title = data.getString("title");
                String logo = data.getString("logo");
                // -1 marks an absent count. The message is read unless the count is exactly 0, so
                // a count of 0 gives an empty badge, while 5 or an absent count (-1) takes
                // update_msg, or "" if that key is missing.
                int update_num = data.optInt("update_num", -1);
                String update_msg = "";
                if (update_num != 0) {
                    update_msg = data.optString("update_msg");
                }
                String cmd = data.getString("cmd");
                String intro = data.optString("intro");
                JSONArray labelItem = data.optJSONArray("update_items");

                item = new FollowItemInfo();

                item.setDesc(cmd);
                item.setLogo(logo);
                item.setId(id);
                item.setTitle(title);
                item.setSubtitle(intro);
                item.setBadge(update_msg);
                item.setCount(update_num);
                // The label keeps the raw JSON text of the update_items array, or null when there
                // is none.
                item.setLabel(labelItem != null ? labelItem.toString() : null);
            } catch (JSONException e) {
                if (DEBUG)
                    Log.i("FollowListResultParser", "parseToolItem e:" + e);
            }
        }

        return item;
    }

    /**
     * Needs id, ts, third_id and a data object with title, intro, logo and cmd; any of them
     * missing returns null. type and the remind and VIP fields default to "".
     */
    public FollowFeed parseNormalItem(JSONObject data) {
        FollowFeed feed = null;

        if (data != null) {
            try {
                String id = data.getString("id");
                long ts = data.getLong("ts");
                String type = data.optString("type");
                String third_id = data.getString("third_id");
                JSONObject inner_data = data.getJSONObject("data");
                String title = inner_data.getString("title");
                String intro = inner_data.getString("intro");
                String logo = inner_data.getString("logo");
                String cmd = inner_data.getString("cmd");
                String footer = inner_data.optString("remind_txt");
                String source = inner_data.optString("remind_type");
                String cover = inner_data.optString("vip_type");

                feed = new FollowFeed();
                // Response keys land under other names: intro becomes the subtitle, cmd the desc,
                // third_id the category, remind_txt the footer, remind_type the source and
                // vip_type the cover.
                feed.setSubtitle(intro);
                feed.setDesc(cmd);
                feed.setId(id);
                feed.setUpdateTime(ts);
                feed.setType(type);
                feed.setCategory(third_id);
                feed.setTitle(title);
                feed.setLogo(logo);
                feed.setFooter(footer);
                feed.setSource(source);
                feed.setCover(cover);
            } catch (JSONException e) {
                if (DEBUG)
                    Log.i("FollowListResultParser", "parseNormalItemData e:" + e);
            }
        }

        return feed;
    }

    private FollowBriefSection parseCateList(JSONObject catelist) {
        FollowBriefSection item = new FollowBriefSection();

        if (catelist != null) {
            try {
                // When catelist is present its items array is required; if it is missing or an
                // element is not an object, the catch leaves briefs unassigned.
                JSONArray cateitemList = catelist.getJSONArray("items");
                List<FollowBrief> items = new ArrayList<FollowBrief>();
                for (int i = 0; i < cateitemList.length(); i++) {
                    FollowBrief cate = parseCateItem(cateitemList.getJSONObject(i));
                    // The size check runs before each add, so entries are taken while the list
                    // holds 12 or fewer: at most 13 briefs are kept, e.g. 20 valid entries yield
                    // 13, and null entries do not count toward that limit.
                    if (cate != null && items.size() <= 12) {
                        items.add(cate);
                    }
                }
                item.briefs = items;
            } catch (Exception e) {
                if (DEBUG)
                    Log.i("FollowListResultParser", "parseCateList e:" + e);
            }
        }

        return item;
    }

    /**
     * category_id, title and logo are all required; otherwise the result is null and the caller
     * skips the entry.
     */
    private FollowBrief parseCateItem(JSONObject data) {
        FollowBrief brief = null;

        if (data != null) {
            try {
                String id = data.getString("category_id");
                String title = data.getString("title");
                String logo = data.getString("logo");

                brief = new FollowBrief();
                brief.title = title;
                brief.id = id;
                brief.logo = logo;
            } catch (JSONException e) {
                if (DEBUG)
                    Log.i("FollowListResultParser", "parseCateItem e:" + e);
            }
        }

        return brief;
    }

    private FollowGroup parseBarList(JSONObject barlist) {
        FollowGroup items = new FollowGroup();

        if (barlist != null) {
            try {
                // Sign and status are set before the items loop, so they survive when a later
                // element fails; items stay unset if the array is absent or any element is not an
                // object.
                items.setSign(barlist.optString("sign"));
                items.setStatus(barlist.optInt("status"));

                JSONArray itemArray = barlist.optJSONArray("items");
                if (itemArray != null) {
                    List<FollowItem> list = new ArrayList<FollowItem>();
                    for (int i = 0; i < itemArray.length(); i++) {
                        FollowItem item = parseBarItem(itemArray.getJSONObject(i));
                        if (item != null) {
                            list.add(item);
                        }
                    }
                    items.setItems(list);
                }
            } catch (Exception e) {
                if (DEBUG)
                    Log.i("FollowListResultParser", "parseBarList e:" + e);
            }
        }

        return items;
    }

    /**
     * Every field uses optString, so any non-null object yields an item, with "" for each missing
     * key.
     */
    private FollowItem parseBarItem(JSONObject data) {
        FollowItem item = null;

        if (data != null) {
            item = new FollowItem();

            try {
                item.setId(data.optString("id"));
                item.setTitle(data.optString("title"));
                item.setLogo(data.optString("logo"));
                item.setSubtitle(data.optString("intro"));
                item.setDesc(data.optString("cmd"));
            } catch (Exception e) {
                if (DEBUG)
                    Log.i("FollowListResultParser", "parseBarItem e:" + e);
            }
        }

        return item;
    }

    private ApiResponse parseApiResponse(String result) {
        ApiResponse apiresponse = null;

        if (result != null) {
            if(DEBUG) Log.i("FollowListResultParser", "parseResponse result:" + result);
            // Whatever ApiResponse.parse returns, null included, is passed straight back to
            // parseResponse.
            apiresponse = ApiResponse.parse(result);
            if (apiresponse == null) {
                apiresponse = null;
            }
        }else {
            if(DEBUG) Log.i("FollowListResultParser", "parseResponse result is null");
        }

        return apiresponse;
    }
}
