/*
 * Turns the skin center server reply into a SkinFullData holding a version string, valid skin
 * items and valid categories. It also supplies the item parsing and validity checks that
 * SkinDataManager2 reuses when reading its cache file. parse and parseStream pass the response
 * body as text to parseJson, which walks the API envelope down to the skincenter object.
 * toThemeItem converts one parsed skin into a ThemeDataEntity.
 */
package com.baidu.searchbox.theme.skin.utils;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.theme.ThemeDataEntity;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkinDataParser implements ResponseParser {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    @Override
    public Object parse(Object is) {
        // Casts its argument to InputStream, so the requester must hand over the raw response
        // stream.
        return parseStream((InputStream) is);
    }

    public SkinFullData parseStream(InputStream is) {
        SkinFullData result = null;
        // A null stream yields null, as does an empty or unusable body in parseJson.
        if (is != null) {
            String jsonString = Utility.streamToString(is);
            result = parseJson(jsonString);
        }

        return result;
    }

    public static SkinFullData parseJson(String jsonString) {

        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        SkinFullData result = null;

        ApiResponse response = ApiResponse.parse(jsonString);

        // Only a reply with error code 0 is used. Any other code, a missing publicsrv/operate
        // action, an empty dataset, a null first entry or a missing skincenter object all end with
        // null. Only the first dataset entry is read.
        if (response != null && response.getErrorCode() == 0) {
            NavigationResponse navigationResponse = response.getActionResponse("publicsrv", "operate");
            if (navigationResponse == null) {
                return result;
            }
            List<JSONObject> datas = navigationResponse.getDataset();
            if (datas != null && datas.size() != 0) {
                JSONObject data = datas.get(0);
                if (data == null) {
                    return result;
                }
                JSONObject skinCenterData = data.optJSONObject("skincenter");
                if (skinCenterData != null) {
                    try {
                        // 保存皮肤版本号
                        String version = skinCenterData.optString("version");
                        if (version == null) {
                            return result;
                        }
                        // The result exists from here on, so a reply that has a version but no
                        // items array returns a SkinFullData whose list and categories are null.
                        result = new SkinFullData();
                        result.setVersion(version);

                        // 保存皮肤数据
                        JSONArray skinArray = skinCenterData.optJSONArray("items");
                        if (skinArray != null) {
                            List<SkinDataItem> skinItems = new ArrayList<SkinDataItem>();
                            int length = skinArray.length();
                            // getJSONObject throws if an entry is not an object, which sends the
                            // whole parse to the catch below.
                            for (int index = 0; index < length; index++) {
                                JSONObject json = skinArray.getJSONObject(index);
                                SkinDataItem skin = parseItem(json);
                                if (isValidItem(skin)) {
                                    skinItems.add(skin);
                                }
                            }
                            result.setList(skinItems);

                            // 保存皮肤分类
                            JSONArray categoryArray = skinCenterData.optJSONArray("categories");
                            if (categoryArray != null) {
                                List<SkinCategoryItem> categoryItems = new ArrayList<SkinCategoryItem>();
                                int len = categoryArray.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject json = categoryArray.getJSONObject(i);
                                    SkinCategoryItem category = parseCategory(json);
                                    if (isValidCategory(category)) {
                                        categoryItems.add(category);
                                    }
                                }
                                result.setCategories(categoryItems);
                            }
                        }
                    } catch (JSONException e) {
                        if (DEBUG) {
                            Log.e("SkinDataParser", e.getMessage());
                        }
                        // Any malformed entry discards everything parsed so far, rather than
                        // returning a partial list.
                        result = null;
                    }
                }
            }
        }

        return result;
    }

    /**
     * 解析皮肤数据。
     */
    public static SkinDataItem parseItem(JSONObject data) {
        SkinDataItem result = null;

        if (data != null) {
            result = new SkinDataItem();
            result.setId(data.optString("id"));
            result.setAuthor(data.optString("author"));
            result.setAbc(data.optString("abc"));
            result.setTime(data.optString("time"));
            result.setThumbnail(data.optString("thumbnail"));
            result.setCategoryId(data.optString("category_id"));
            result.setSum(data.optString("sum"));
            result.setPacket(data.optString("packet"));
            // realtj and key are stored in defaultFlag and reserved, which toThemeItem copies to
            // visibleFlag and backgroundName.
            result.defaultFlag = data.optString("realtj");
            result.reserved = data.optString("key");
            // needlogin falls back to "1" when absent; every other missing string field becomes an
            // empty string through optString.
            result.setNeedLogin(data.optString("needlogin", "1"));
            result.setLayerColor(data.optString("layer_color"));
            // The four layout parts stay null when the key is missing or is not a JSON object;
            // isValidItem requires only bg.
            result.setBg(data.optJSONObject("bg"));
            result.setLogo(data.optJSONObject("logo"));
            result.setSbox(data.optJSONObject("sbox"));
            result.setCamera(data.optJSONObject("camera"));
        }

        return result;
    }

    /**
     * 解析皮肤分类。
     */
    public static SkinCategoryItem parseCategory(JSONObject data) {
        if (data == null) {
            return null;
        }

        SkinCategoryItem result = new SkinCategoryItem();
        result.setId(data.optString("id"));
        result.setImg(data.optString("img"));
        result.setName(data.optString("name"));

        return result;
    }

    /**
     * Author, abc, time, category id, needlogin, logo, sbox and camera are optional. A skin is
     * kept only if it has a non-empty id, thumbnail, sum, packet and layer color, plus a bg
     * object.
     */
    public static boolean isValidItem(SkinDataItem skin) {
        if ((skin == null) || TextUtils.isEmpty(skin.getId()) || TextUtils.isEmpty(skin.getThumbnail())
                || TextUtils.isEmpty(skin.getSum()) || TextUtils.isEmpty(skin.getPacket())
                || TextUtils.isEmpty(skin.getLayerColor())) {
            return false;
        }
        if (skin.getBg() == null) {
            return false;
        }

        return true;
    }

    public static boolean isValidCategory(SkinCategoryItem category) {
        if (category == null || TextUtils.isEmpty(category.getId())
                || TextUtils.isEmpty(category.getImg()) || TextUtils.isEmpty(category.getName())) {
            return false;
        }

        return true;
    }

    /**
     * 转换为ThemeDataEntity。
     * @param item 要转换的SkinDataItem
     * @return 返回原始item对应的ThemeDataEntity
     */
    public static ThemeDataEntity toThemeItem(SkinDataItem item){
        if (item == null){
            return null;
        }
        ThemeDataEntity themeItem = new ThemeDataEntity("skinCenter");
        themeItem.setVersion(item.getId()); // ID就是皮肤的版本号
        themeItem.setMd5(item.getSum());
        themeItem.setDownloadUrl(item.getPacket());
        themeItem.visibleFlag = item.defaultFlag;
        themeItem.backgroundName = item.reserved;

        // Only the parts that are present are added, so a skin without a logo or camera gives JSON
        // like {"bg":{...},"sbox":{...}} for loadFromJson.
        JSONObject json = new JSONObject();
        try {
            if (item.getBg() != null){
                json.put("bg", item.getBg());
            }
            if (item.getLogo() != null){
                json.put("logo", item.getLogo());
            }
            if (item.getSbox() != null){
                json.put("sbox", item.getSbox());
            }
            if (item.getCamera() != null){
                json.put("camera", item.getCamera());
            }
        } catch (JSONException e) {
            // A failed put is only logged; loadFromJson then gets whatever parts were added before
            // it.
            if (DEBUG) {
                Log.e("SkinDataParser", e.getMessage());
            }
        }
        themeItem.loadFromJson(json.toString());

        return themeItem;
    }

    /**
     * Plain holder returned by parseJson; list and categories stay null when the reply had no
     * items array or no categories array.
     */
    public static class SkinFullData {

        public String version = null;
        public List<SkinDataItem> list = null;
        public List<SkinCategoryItem> categories = null;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public List<SkinDataItem> getList() {
            return list;
        }

        public void setList(List<SkinDataItem> list) {
            this.list = list;
        }

        public List<SkinCategoryItem> getCategories() {
            return categories;
        }

        public void setCategories(List<SkinCategoryItem> categories) {
            this.categories = categories;
        }

    }
}
