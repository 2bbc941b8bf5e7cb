/*
 * Turns a JSON response stream into a FeedItemSubGroup for a picture set. parse reads the whole
 * stream as text, and parseResponse copies the top-level status fields, then walks data, "106" and
 * items, building one FeedItem per entry through parseItem. When at least one item exists, parseAd
 * builds the attached ad, which is kept as request info only if FeedDataValidator returns 0;
 * otherwise a discard log is sent. Each of the four parsing methods first consults the static $ic
 * hook.
 */
package com.baidu.searchbox.feed.parser;

import com.baidu.searchbox.common.util.FileUtils2;
import com.baidu.searchbox.feed.model.AdItem;
import com.baidu.searchbox.feed.model.FeedDataValidator;
import com.baidu.searchbox.feed.model.FeedItem;
import com.baidu.searchbox.feed.model.FeedItemSubGroup;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureFeedResponseParser {
    /**
     * Null by default as an uninitialized static; when set, each parsing method passes its
     * argument to invokeL with its own id and returns any non-null result's object instead of
     * parsing.
     */
    public static Interceptable $ic;

    public PictureFeedResponseParser() {
    }

    public FeedItemSubGroup parse(InputStream inputstream) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptresult = interceptable.invokeL(10500, this, inputstream);
            if (interceptresult != null)
                return (FeedItemSubGroup)interceptresult.objValue;
        }
        
        return parseResponse(inputstream);
    }

    private FeedItemSubGroup parseResponse(InputStream inputstream) {
        FeedItemSubGroup feeditemsubgroup;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptresult = interceptable.invokeL(10501, this, inputstream);
            if (interceptresult != null)
                return (FeedItemSubGroup)interceptresult.objValue;
        }

        // The whole stream becomes one string before parsing; a null string makes the method
        // return null rather than an empty group.
        String str = FileUtils2.streamToString(inputstream);
        if (str == null)
            feeditemsubgroup = null;
        else {
            feeditemsubgroup = new FeedItemSubGroup();
            try {
                // Malformed JSON throws here, and the catch below still returns the group, not
                // null.
                JSONObject json = new JSONObject(str);
                // optString yields an empty string for an absent key, so these fields are filled
                // even when the response has no data.
                feeditemsubgroup.errorCode = json.optString("errno");
                feeditemsubgroup.timestamp = json.optString("timestamp");
                JSONObject jsonobject = json.optJSONObject("data");

                if (jsonobject != null) {
                    // The nested opt lookups mean a missing data, "106" or items level leaves
                    // cards and requestInfo unset without an exception.
                    JSONObject jsonobject2 = jsonobject.optJSONObject("106");

                    if (jsonobject2 != null) {
                        JSONArray jsonarray = jsonobject2.optJSONArray("items");

                        if (jsonarray != null) {
                            // An empty items array is treated like a missing one: no cards are
                            // assigned and the ad is never parsed, so
                            // {"data":{"106":{"items":[]}}} yields a group holding only errorCode
                            // and timestamp.
                            if (jsonarray.length() != 0) {

                                ArrayList<FeedItem> arraylist = new ArrayList<>();

                                for (int i = 0; i < jsonarray.length(); i++) {
                                    // getJSONObject throws JSONException for an entry that is not
                                    // an object, which exits the loop before cards is assigned, so
                                    // one bad entry loses all items and the ad.
                                    FeedItem feeditem = parseItem(jsonarray.getJSONObject(i));
                                    arraylist.add(feeditem);
                                }

                                feeditemsubgroup.cards = arraylist;

                                // The ad sits beside items under the same "106" object; a missing
                                // "ad" key makes parseAd return null, and no request info is kept.
                                AdItem adItem = parseAd(jsonobject2.optJSONObject("ad"));

                                if (adItem != null) {
                                    
                                    int errorCode = FeedDataValidator.getErrorCode(adItem);

                                    // Only code 0 attaches the ad; any other code, say 3, is sent
                                    // as ext3 "3" in the log below and the ad is dropped.
                                    if (errorCode == 0)
                                        feeditemsubgroup.requestInfo = adItem;
                                    else {
                                        // The ad failed validation: report it as discarded
                                        ADRequester.DaLogBuilder daLog = new ADRequester.DaLogBuilder();
                                        daLog.setActionType(ADRequester.ActionType.DISCARD);
                                        daLog.setPageType(ADRequester.PageType.DA_PAGE_IMG_SET_END);
                                        daLog.setLocate("0");
                                        daLog.setExt1("10");
                                        daLog.setExt2("img_set_end");
                                        daLog.setExt3(String.valueOf(errorCode));
                                        daLog.setSboxExtraParam(adItem.ext);

                                        ADRequester.sendDaLog(daLog);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return feeditemsubgroup;
    }

    /**
     * Maps one items entry onto a FeedItem; absent keys become empty strings, and searchId is set
     * only when an ad_ext object exists. Null input gives null.
     */
    private FeedItem parseItem(JSONObject jsonObject) {
        FeedItem feeditem;

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptresult = interceptable.invokeL(10498, this, jsonObject);
            if (interceptresult != null)
                return (FeedItem)interceptresult.objValue;
        }

        if (jsonObject == null)
            feeditem = null;
        else {
            feeditem = new FeedItem();
            feeditem.title = jsonObject.optString("title");
            feeditem.imageUrl = jsonObject.optString("image");
            feeditem.cmd = jsonObject.optString("cmd");
            feeditem.mode = jsonObject.optString("mode");
            feeditem.feedFloorType = jsonObject.optString("feed_floor_type");
            feeditem.ext = jsonObject.optString("ext");
            feeditem.ubsParam = jsonObject.optString("ubs_param");
            feeditem.id = jsonObject.optString("id");
            
            JSONObject adExt = jsonObject.optJSONObject("ad_ext");
            if(adExt != null)
                feeditem.searchId = adExt.optString("srchid"); 
        }

        return feeditem;
    }

    /**
     * Reads the ad like parseItem, but with source in place of title and mode, plus an optional
     * operate block; null input gives null.
     */
    private AdItem parseAd(JSONObject jsonObject) {
        AdItem adItem;

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptresult = interceptable.invokeL(10499, this, jsonObject);
            if (interceptresult != null)
                return (AdItem)interceptresult.objValue;
        }

        if (jsonObject == null)
            adItem = null;
        else {
            adItem = new AdItem();
            adItem.source = jsonObject.optString("source");
            adItem.image = jsonObject.optString("image");
            adItem.cmd = jsonObject.optString("cmd");
            adItem.feedFloorType = jsonObject.optString("feed_floor_type");
            adItem.ext = jsonObject.optString("ext");
            adItem.ubsParam = jsonObject.optString("ubs_param");
            adItem.id = jsonObject.optString("id");
            
            JSONObject adExt = jsonObject.optJSONObject("ad_ext");
            if(adExt != null)
                adItem.searchId = adExt.optString("srchid"); 

            // operation is attached as soon as operate exists, and desc and button are each added
            // only when present, so an operate with just a type gives an OperateInfo with neither
            // label nor button.
            JSONObject jsonobject = jsonObject.optJSONObject("operate");

            if (jsonobject != null) {
                AdItem.OperateInfo operateInfo = new AdItem.OperateInfo();
                operateInfo.type = jsonobject.optString("type");
                adItem.operation = operateInfo;

                JSONObject jsonobject2 = jsonobject.optJSONObject("desc");

                if (jsonobject2 != null) {
                    AdItem.DescInfo descInfo = new AdItem.DescInfo();
                    descInfo.text = jsonobject2.optString("text");
                    operateInfo.label = descInfo;
                }

                JSONObject jsonobject3 = jsonobject.optJSONObject("button");

                if (jsonobject3 != null) {
                    AdItem.ButtonInfo buttonInfo = new AdItem.ButtonInfo();
                    buttonInfo.cmd = jsonobject3.optString("cmd");
                    buttonInfo.text = jsonobject3.optString("text");
                    operateInfo.button = buttonInfo;
                }
            }
        }

        return adItem;
    }
}
