/*
 * Extends the news feed item with follow info, a user profile and ad extra data, each stored as a
 * nested JSON object. parseFeedItem fills this instance by running the parent's createFromJson
 * first and then the three nested fromJson methods, and it returns this. createFromJson only
 * forwards to parseFeedItem, so a subclass that overrides parseFeedItem changes both entry points.
 * toJson adds each nested object to the parent's JSON when it is set. The nested classes pair a
 * static toJson with a fromJson, both mapping null to null and both using the same keys.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFeedItem extends FeedItemDataNews {
    public static Interceptable $ic;
    public InfoItem follow;
    /**
     * Null when the user key is missing or is not an object, because optJSONObject then passes
     * null to UserInfo.fromJson; extraData behaves the same way.
     */
    public UserInfo user;
    public ExtraData extraData;

    @Override
    public FeedItemData createFromJson(JSONObject json) {
        return parseFeedItem(json);
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10899, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // The parent's JSON is extended in place, and fields that are null add no key.
        JSONObject json = super.toJson();
        try {
            if (follow != null) {
                json.put("follow", InfoItem.toJson(follow));
            }
            if (user != null) {
                json.put("user", UserInfo.toJson(user));
            }
            if (extraData != null) {
                json.put("extra_data", ExtraData.toJson(extraData));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public UserFeedItem parseFeedItem(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10896, this, json);
            if (result != null) {
                return (UserFeedItem) result.objValue;
            }
        }
        // A null json returns null without touching this instance.
        if (json == null) {
            return null;
        } else {
            // Its return value is ignored; only what it sets on this instance carries over.
            super.createFromJson(json);
            // optJSONObject gives null for a missing or non-object key; UserInfo.fromJson and
            // ExtraData.fromJson then return null.
            follow = InfoItem.fromJson(json.optJSONObject("follow"));
            user = UserInfo.fromJson(json.optJSONObject("user"));
            extraData = ExtraData.fromJson(json.optJSONObject("extra_data"));
            // Returns the receiver, so createFromJson on an existing item refills that same item
            // instead of making a new one.
            return this;
        }
    }

    public boolean hasValidUser() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10897, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A user passes only with non-empty name text and non-empty description text. Example: a
        // name object without text parses to a UserName whose name is "", because optString
        // defaults to empty, so the check fails.
        return user != null && null != user.userName && !TextUtils.isEmpty(user.userName.name) && null != user.userDesc && !TextUtils.isEmpty(user.userDesc.desc);
    }

    /**
     * The profile whose name and desc texts hasValidUser checks.
     */
    public static class UserInfo {
        public static Interceptable $ic;
        public String photo ;
        // 名字
        public UserName userName;
        public UserDesc userDesc;
        public String cmd;
        public String vtype;
        public String vUrl;

        public static JSONObject toJson(UserInfo target) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10893, null, target);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            if (target == null){
                return null ;
            }
            JSONObject root = new JSONObject() ;
            try {
                // A null photo or cmd drops its key; a null userName or userDesc makes the nested
                // toJson return null, which also drops name or desc.
                root.put("photo", target.photo);
                root.put("name", UserName.toJson(target.userName));
                root.put("desc", UserDesc.toJson(target.userDesc));
                root.put("cmd", target.cmd);
                root.put("vtype", target.vtype);
                root.put("v_url", target.vUrl);
            } catch (JSONException e){
                e.printStackTrace() ;
            }
            return root ;
        }

        public static UserInfo fromJson(JSONObject root){
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10894, null, root);
                if (result != null) {
                    return (UserInfo) result.objValue;
                }
            }
            if (root == null) {
                return null ;
            }
            UserInfo userInfo = new UserInfo() ;
            userInfo.photo =  root.optString("photo");
            // name and desc are nested objects, each holding a text key, read by UserName and
            // UserDesc.
            userInfo.userName = UserName.fromJson(root.optJSONObject("name")) ;
            userInfo.userDesc = UserDesc.fromJson(root.optJSONObject("desc")) ;
            userInfo.cmd = root.optString("cmd") ;
            userInfo.vtype = root.optString("vtype");
            userInfo.vUrl = root.optString("v_url");
            return userInfo ;
        }
    }

    public static class UserName {
        public static Interceptable $ic;
        public String name ;

        public static JSONObject toJson(UserName target) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10890, null, target);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            if (target == null) {
                return null ;
            }
            JSONObject object = new JSONObject() ;
            try {
                object.put("text", target.name) ;
            } catch (JSONException e){
                e.printStackTrace() ;
            }
            return object ;
        }

        public static UserName fromJson(JSONObject root) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10891, null, root);
                if (result != null) {
                    return (UserName) result.objValue;
                }
            }
            if (root == null){
                return null ;
            }
            UserName userName = new UserName() ;
            // optString gives an empty string when text is missing, so a present name object never
            // yields a null name.
            userName.name = root.optString("text") ;
            return userName ;
        }
    }

    public static class UserDesc {
        public static Interceptable $ic;
        public String desc ;

        public static JSONObject toJson(UserDesc target) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10887, null, target);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            if (target == null) {
                return null ;
            }
            JSONObject object = new JSONObject() ;
            try {
                object.put("text", target.desc) ;
            } catch (JSONException e){
                e.printStackTrace() ;
            }
            return object ;
        }

        public static UserDesc fromJson(JSONObject root){
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10888, null, root);
                if (result != null) {
                    return (UserDesc) result.objValue;
                }
            }
            if (root == null)
                return null ;
            UserDesc userDesc = new UserDesc() ;
            // Same rule as UserName: a missing text key reads as an empty string.
            userDesc.desc = root.optString("text") ;
            return userDesc ;
        }
    }

    public static class ExtraData {
        public static Interceptable $ic;
        public String emptyOrderData;
        /**
         * Starts empty so fromJson can append without a null check; toJson still allows null
         * because the field is public.
         */
        public ArrayList<MonitorUrl> monitorUrls = new ArrayList<>();

        public static JSONObject toJson(ExtraData target) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10884, null, target);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            if (target == null) {
                return null;
            } else {
                JSONObject object = new JSONObject();

                try {
                    object.put("ad_empty_order_data", target.emptyOrderData);
                    // A null or empty list writes an empty ad_monitor_url array, so the key is
                    // always present.
                    int length = target.monitorUrls != null ? target.monitorUrls.size() : 0;
                    JSONArray array = new JSONArray();

                    for (int i = 0; i < length; ++i) {
                        array.put(MonitorUrl.toJson(target.monitorUrls.get(i)));
                    }

                    object.put("ad_monitor_url", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return object;
            }
        }

        /**
         * A null root gives null; otherwise a new ExtraData is returned even when both keys are
         * missing, with emptyOrderData empty and no URLs.
         */
        public static ExtraData fromJson(JSONObject root) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10885, null, root);
                if (result != null) {
                    return (ExtraData) result.objValue;
                }
            }
            if (root == null) {
                return null;
            } else {
                ExtraData extraData = new ExtraData();
                extraData.emptyOrderData = root.optString("ad_empty_order_data");
                // optJSONArray gives null for a missing or non-array value, which counts as length
                // 0.
                JSONArray array = root.optJSONArray("ad_monitor_url");
                int length = array != null ? array.length() : 0;

                for (int i = 0; i < length; ++i) {
                    // The try sits inside the loop, so an element that is not an object is logged
                    // and skipped while the rest are still read. Example: [object, "x", object]
                    // yields two entries.
                    try {
                        extraData.monitorUrls.add(MonitorUrl.fromJson(array.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return extraData;
            }
        }
    }

    /**
     * One show URL and one click URL, read from a single ad_monitor_url entry.
     */
    public static class MonitorUrl {
        public static Interceptable $ic;
        public String clickUrl;
        public String showUrl;

        public static JSONObject toJson(MonitorUrl target) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10881, null, target);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            if (target == null) {
                return null;
            } else {
                JSONObject object = new JSONObject();

                try {
                    // Null URLs drop their keys, and fromJson reads missing keys back as empty
                    // strings.
                    object.put("show_url", target.showUrl);
                    object.put("click_url", target.clickUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return object;
            }
        }

        public static MonitorUrl fromJson(JSONObject root) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10882, null, root);
                if (result != null) {
                    return (MonitorUrl) result.objValue;
                }
            }
            if (root == null) {
                return null;
            } else {
                MonitorUrl url = new MonitorUrl();
                url.showUrl = root.optString("show_url");
                url.clickUrl = root.optString("click_url");
                return url;
            }
        }
    }
}
