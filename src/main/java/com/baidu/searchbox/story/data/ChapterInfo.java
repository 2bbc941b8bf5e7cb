/*
 * Holds one chapter's text, delivery and purchase fields, and turns server JSON into them.
 * parseChapterInfo creates an instance with the three-argument constructor. It then passes every
 * other key through the setters, so each setter's $ic check runs during parsing as well.
 * parseBuyInfo is a separate static step that reads JSON text into a BuyInfo tree with activity,
 * account and discount parts. It neither reads nor writes any ChapterInfo instance, so the buyInfo
 * field only ever holds the unparsed text. The nested classes are plain holders that parseBuyInfo
 * fills.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chapter content and purchase state parsed from JSON. Accessors follow the same pattern as
 * StoryCatalogItem: a non-null result from $ic replaces the read or cancels the write.
 */
public class ChapterInfo {

    /**
     * Static, so one value serves every instance; while it is null, every accessor reads or writes
     * its field directly.
     */
    public static Interceptable $ic;

    public String mContent;
    /**
     * Starts at 100 in both constructors, and parseChapterInfo uses the same 100 when status_code
     * is absent.
     */
    public int mStatus;
    /**
     * Both constructors set it to "1"; this class has no getter or setter for it.
     */
    public String mFree;
    /**
     * Kept as a string; "0" comes from the constructors and is also the fallback parseChapterInfo
     * uses.
     */
    public String encrypt;
    /**
     * Defaults to 0, the same fallback parseChapterInfo passes for a missing freq key.
     */
    public int freq;
    public String mTitle;

    /**
     * parseChapterInfo fills this from the ctsrc key.
     */
    public String source;

    /**
     * The field shares its name with the isCdn() getter, which Java allows because fields and
     * methods have separate namespaces.
     */
    public boolean isCdn = false;
    /**
     * Starts as an empty string rather than null. parseChapterInfo also never stores null here,
     * because optString returns "" for a missing key.
     */
    public String contentUrl = "";
    /**
     * Raw JSON text of the purchase details; pass it to parseBuyInfo to get the structured form.
     */
    public String buyInfo;
    public String previewContentUrl;
    public String range;
    /**
     * parseChapterInfo never fills this; it is set through setChapterContent or by direct
     * assignment.
     */
    public CatalogResult chapterContent;

    /**
     * Holds -1 only for instances built by a constructor alone. parseChapterInfo always calls
     * setExpireTime with optInt's fallback of 0, so a parsed chapter without expire_time holds 0
     * unless $ic cancels that write.
     */
    public int expireTime = -1;

    /**
     * Both autobuy fields are read with optInt, so a missing key gives 0.
     */
    public int showAutobuySetting;
    public int autobuy;

    /**
     * Gives an empty instance the same status, free and encrypt defaults as the three-argument
     * constructor.
     */
    public ChapterInfo() {
        this.mStatus = 100;
        this.mFree = "1";
        this.encrypt = "0";
    }

    /**
     * Assigns title, content and source straight to the fields, so unlike the setters these three
     * writes never consult $ic.
     */
    public ChapterInfo(String title, String content, String source) {
        this.mStatus = 100;
        this.mFree = "1";
        this.encrypt = "0";

        this.mTitle = title;
        this.mContent = content;
        this.source = source;
    }

    public void setEncrypt(String encrypt) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50074, this, encrypt) == null) {
            this.encrypt = encrypt;
        }
    }

    public int getFreq() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50084, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.freq;
    }

    public void setFreq(int freq) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(50092, this, freq) == null) {
            this.freq = freq;
        }
    }

    public int getStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50089, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.mStatus;
    }

    public void setStatus(int status) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(50096, this, status) == null) {
            this.mStatus = status;
        }
    }

    public String getTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50090, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mTitle;
    }

    public String getContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50087, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mContent;
    }

    public void setCdn(boolean cdn) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(50091, this, cdn) == null) {
            this.isCdn = cdn;
        }
    }

    /**
     * Boolean getters return the intercept result's booleanValue; int getters use intValue, and
     * object getters cast objValue.
     */
    public boolean isCdn() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50075, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.isCdn;
    }

    public void setContentUrl(String contentUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50069, this, contentUrl) == null) {
            this.contentUrl = contentUrl;
        }
    }

    public String getContentUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50076, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.contentUrl;
    }

    public void setExpireTime(int expireTime) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(50093, this, expireTime) == null) {
            this.expireTime = expireTime;
        }
    }

    public int getAutobuy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50077, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.autobuy;
    }

    public void setAutobuy(int autobuy) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(50094, this, autobuy) == null) {
            this.autobuy = autobuy;
        }
    }

    public int getShowAutobuySetting() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50078, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.showAutobuySetting;
    }

    public void setShowAutobuySetting(int showAutoBuySetting) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(50095, this, showAutoBuySetting) == null) {
            this.showAutobuySetting = showAutoBuySetting;
        }
    }

    public String getPreviewContentUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50079, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.previewContentUrl;
    }

    public void setPreviewContentUrl(String previewContentUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50070, this, previewContentUrl) == null) {
            this.previewContentUrl = previewContentUrl;
        }
    }

    public String getRange() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50088, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.range;
    }

    public void setRange(String range) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50071, this, range) == null) {
            this.range = range;
        }
    }

    public String getBuyInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50080, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.buyInfo;
    }

    public void setBuyInfo(String buyInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50072, this, buyInfo) == null) {
            this.buyInfo = buyInfo;
        }
    }

    /**
     * Returns -1 if setExpireTime was never called, and 0 after parseChapterInfo when expire_time
     * is missing.
     */
    public int getExpireTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50081, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.expireTime;
    }

    public String getSource() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50082, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.source;
    }

    public CatalogResult getChapterContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50083, this);
            if (result != null) {
                // The cast throws ClassCastException if the intercept result holds an object that
                // is not a CatalogResult.
                return (CatalogResult) result.objValue;
            }
        }
        return this.chapterContent;
    }

    public void setChapterContent(CatalogResult chapterContentObj) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50085, this, chapterContentObj) == null) {
            this.chapterContent = chapterContentObj;
        }
    }

    /**
     * Parse chapter info from json object.
     *
     * @param jo
     *            Json object used to construct ChapterInfo.
     * @return Instance of ChapterInfo, or null if the object is null.
     */
    public static ChapterInfo parseChapterInfo(JSONObject jo) {
        // Any non-null intercept result replaces the whole parse, even when its objValue is null.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50086, null, jo);
            if (result != null) {
                return (ChapterInfo) result.objValue;
            }
        }

        // A null object gives null. An object with none of the keys still yields a chapter with
        // empty strings, status 100, encrypt "0" and zeros elsewhere.
        if (jo == null) {
            return null;
        }

        // optString never returns null, so a missing title, content or ctsrc becomes "" here, not
        // null.
        ChapterInfo chapter = new ChapterInfo(jo.optString("title"), jo.optString("content"),
                jo.optString("ctsrc"));
        // The fallbacks for encrypt and status_code match the constructor defaults, so a missing
        // key and a write cancelled by $ic end with the same value.
        chapter.setEncrypt(jo.optString("encrypt", "0"));
        chapter.setStatus(jo.optInt("status_code", 100));
        chapter.setFreq(jo.optInt("freq", 0));

        // optBoolean also accepts the strings "true" and "false"; any other value, or no value,
        // falls back to false.
        chapter.setCdn(jo.optBoolean("is_cdn", false));
        chapter.setContentUrl(jo.optString("content_url"));
        // No fallback is given, so a missing expire_time stores 0 and replaces the field's
        // starting -1.
        chapter.setExpireTime(jo.optInt("expire_time"));
        chapter.setPreviewContentUrl(jo.optString("preview_content_url"));
        chapter.setShowAutobuySetting(jo.optInt("show_autobuy_setting"));
        chapter.setAutobuy(jo.optInt("autobuy"));
        chapter.setRange(jo.optString("range"));
        // buy_info is kept as text. If the server sends a nested object, optString returns its
        // JSON text, which parseBuyInfo can read later.
        chapter.setBuyInfo(jo.optString("buy_info"));

        return chapter;
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50097, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Reads the fields directly rather than through the getters, and cuts content to its first
        // 20 characters. For example, 25-character content shows characters 0 to 19. The null
        // branch avoids calling length() on a null content, which prints as "null" instead.
        return "ChapterInfo:[Title=" + this.mTitle + ", Content=" + (this.mContent == null ? "null"
                : (this.mContent.length() > 20 ? this.mContent.substring(0, 20) : this.mContent))
                        + ", Source=" + this.source + ", isCDN=" + this.isCdn + ", CDNUrl="
                        + this.contentUrl + "]";
    }

    public static BuyInfo parseBuyInfo(String jsonStr) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50073, null, jsonStr);
            if (result != null) {
                return (BuyInfo) result.objValue;
            }
        }

        // Null or empty text returns null before any JSON parsing.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        try {
            // A malformed top-level string throws here and lands in the outer catch, so the method
            // returns null.
            JSONObject jo = new JSONObject(jsonStr);
            if (jo == null) {
                return null;
            }

            ChapterInfo.BuyInfo buyInfo = new ChapterInfo.BuyInfo();

            // Every scalar key uses optString or optInt, so a missing key becomes "" or 0 instead
            // of failing the parse.
            buyInfo.buyType = jo.optString("buy_type");
            buyInfo.costBeans = jo.optInt("cost_beans");
            buyInfo.needPayBeans = jo.optInt("need_pay_beans");
            buyInfo.affordable = jo.optInt("affordable");
            buyInfo.shortOfBeans = jo.optInt("short_of_beans");
            buyInfo.inAd = jo.optInt("in_ad");
            buyInfo.stillReadInAd = jo.optInt("still_read_in_ad");
            buyInfo.inMonthly = jo.optInt("in_monthly");
            buyInfo.monthlyCommand = jo.optString("monthly_command");
            buyInfo.autobuyText = jo.optString("autobuy_text");

            // optString returns a nested object's JSON text, which is parsed again below. activity
            // may therefore arrive either as an object or as a string holding JSON.
            String activityTag = jo.optString("activity");
            if (!TextUtils.isEmpty(activityTag)) {
                // This try is separate, so malformed activity text only leaves buyInfo.activity
                // null and the rest of the result is kept.
                try {
                    JSONObject jo2 = new JSONObject(activityTag);
                    ChapterInfo.ActivityInfo activity = new ChapterInfo.ActivityInfo();
                    activity.mType = jo2.optString("type");
                    activity.mText = jo2.optString("text");
                    activity.bannerDay = jo2.optString("banner_day");
                    activity.bannerNight = jo2.optString("banner_night");
                    activity.mCommand = jo2.optString("command");
                    buyInfo.activity = activity;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String strForAccount = jo.optString("account");
            if (!TextUtils.isEmpty(strForAccount)) {
                // Unlike activity, this parse sits only in the outer try. Malformed account text
                // therefore makes the whole method return null and discards every field read so
                // far.
                JSONObject joForAccount = new JSONObject(strForAccount);
                if (joForAccount != null) {
                    ChapterInfo.AccountInfo account = new ChapterInfo.AccountInfo();
                    account.mTitle = joForAccount.optString("title");
                    String details = joForAccount.optString("details");
                    if (!TextUtils.isEmpty(details)) {
                        try {
                            // A details value that is not an array, or an element that is not an
                            // object, is caught below. The map is assigned only after the loop, so
                            // a failure partway leaves details null rather than half filled.
                            JSONArray jsonArrForDetails = new JSONArray(details);
                            // An empty array leaves details null, not an empty map.
                            if (jsonArrForDetails != null && jsonArrForDetails.length() > 0) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                for (int i = 0; i < jsonArrForDetails.length(); i++) {
                                    JSONObject joForDetails = jsonArrForDetails.getJSONObject(i);
                                    if (joForDetails != null) {
                                        String key = joForDetails.optString("position");
                                        String value = joForDetails.optString("val");
                                        // Entries with the same position overwrite one another:
                                        // [{position:a,val:1},{position:a,val:2}] ends as {a=2}. A
                                        // missing position becomes the key "".
                                        map.put(key, value);
                                    }
                                }
                                account.details = map;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The hint is read even when details failed, so the account still reaches
                    // buyInfo.
                    account.mHint = joForAccount.optString("hint");
                    buyInfo.account = account;
                }
            }

            String strForDiscount = jo.optString("discount");
            if (!TextUtils.isEmpty(strForDiscount)) {
                // As with account, malformed discount text is not caught locally and ends the
                // whole parse with null.
                JSONObject joForDiscount = new JSONObject(strForDiscount);
                if (joForDiscount != null) {
                    ChapterInfo.DiscountInfo discount = new ChapterInfo.DiscountInfo();
                    discount.mTitle = joForDiscount.optString("title");

                    String details = joForDiscount.optString("details");
                    if (!TextUtils.isEmpty(details)) {
                        try {
                            JSONArray jsonArrForRows = new JSONArray(details);
                            if (jsonArrForRows != null && jsonArrForRows.length() > 0) {
                                // One row per array element, each a two-slot array holding desc
                                // then val. Two elements give rows[0] = {desc0, val0} and rows[1]
                                // = {desc1, val1}.
                                String[][] rows = new String[jsonArrForRows.length()][2];
                                for (int i = 0; i < jsonArrForRows.length(); i++) {
                                    JSONObject joForRow = jsonArrForRows.getJSONObject(i);
                                    if (joForRow != null) {
                                        String desc = joForRow.optString("desc");
                                        String val = joForRow.optString("val");
                                        // optString fills a missing desc or val with "", so no
                                        // slot is left null.
                                        rows[i][0] = desc;
                                        rows[i][1] = val;
                                    }
                                }
                                // Assigned only after the loop, so an exception on a later element
                                // leaves rows null.
                                discount.rows = rows;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The key is spelled with a hyphen, sum-up, unlike the underscores used
                    // elsewhere.
                    String sumUp = joForDiscount.optString("sum-up");
                    if (!TextUtils.isEmpty(sumUp)) {
                        try {
                            // Malformed sum-up text only drops sumUp; the title and rows are kept.
                            JSONObject joForSumUp = new JSONObject(sumUp);
                            if (joForSumUp != null) {
                                SumUpInfo sumUpInfo = new SumUpInfo();
                                sumUpInfo.desc = joForSumUp.optString("desc");
                                sumUpInfo.val = joForSumUp.optString("val");
                                discount.sumUp = sumUpInfo;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Attached even when details and sum-up both failed, so it carries at least
                    // the title.
                    buyInfo.discount = discount;
                }
            }

            // Any of activity, account or discount stays null when its key was missing or empty.
            return buyInfo;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only through the outer catch.
        return null;
    }

    /**
     * Result of parseBuyInfo. After parsing, its int fields hold 0 and its strings hold "" for
     * absent keys, and the three nested parts are null when absent.
     */
    public static final class BuyInfo {
        public static Interceptable $ic;
        public String buyType;
        public int costBeans;
        public int needPayBeans;
        public int affordable;
        public int shortOfBeans;
        public int inAd;
        public int stillReadInAd;
        public int inMonthly;
        public String monthlyCommand;
        public String autobuyText;
        public ActivityInfo activity;
        public AccountInfo account;
        public DiscountInfo discount;
    }


    /**
     * parseBuyInfo fills this from the type, text, banner_day, banner_night and command keys of
     * the activity object.
     */
    public static class ActivityInfo {
        public static Interceptable $ic;
        public String mType;
        public String mText;
        public String bannerDay;
        public String bannerNight;
        public String mCommand;
    }

    public static class AccountInfo {
        public static Interceptable $ic;
        public String mTitle;
        /**
         * Maps each details entry's position to its val; it stays null when the array was empty or
         * failed to parse.
         */
        public HashMap<String, String> details;
        public String mHint;
    }

    public static class DiscountInfo {
        public static Interceptable $ic;
        public String mTitle;
        /**
         * Each row is {desc, val}, in the order of the JSON array.
         */
        public String[][] rows;
        public SumUpInfo sumUp;
    }

    /**
     * Holds the desc and val read from the discount's sum-up object.
     */
    public static class SumUpInfo {
        public static Interceptable $ic;
        public String desc;
        public String val;
    }

}
