/*
 * Parses a navigation JSON reply into a status, a version, a sign_in integer, optional
 * notification and sign-in link commands, and a dataset list of raw JSON objects. The static parse
 * builds the object and fills it through the setters, and callers read the results through the
 * getters or public fields.
 */
package com.baidu.searchbox.net;

import com.baidu.searchbox.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationResponse {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public List<JSONObject> dataset;
    public LinkInfo link;
    public int signIn;


    /**
     * Stays -1 when the reply has no status, matching the default that parse passes to optInt.
     */
    public int mStatus = -1;
    public int version = 0;

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<JSONObject> getDataset() {
        return dataset;
    }

    public void setDataset(List<JSONObject> dataset) {
        this.dataset = dataset;
    }

    public LinkInfo getLink() {
        return link;
    }

    public void setLink(LinkInfo link) {
        this.link = link;
    }

    public int getSignIn() {
        return signIn;
    }

    public void setSignIn(int signIn) {
        this.signIn = signIn;
    }

    /**
     * Returns null only for a null input. The link block is all or nothing: link is set only when
     * "link", its "notification" and its "sign_in" all parse as JSON objects. If one is missing,
     * optString returns an empty string whose parse throws and is caught, so link stays null while
     * the other fields are still filled.
     */
    public static NavigationResponse parse(JSONObject jsonObject) {
        NavigationResponse response = null;

        if (jsonObject != null) {
            response = new NavigationResponse();
            response.setStatus(jsonObject.optInt("status", -1));
            response.setVersion(jsonObject.optInt("version"));
            response.setSignIn(jsonObject.optInt("sign_in"));
            String linkJson = jsonObject.optString("link");
            try {
                JSONObject linkObj = new JSONObject(linkJson);
                if (linkObj != null) {
                    String notificationJson = linkObj.optString("notification");
                    if (notificationJson != null) {
                        JSONObject jsonNotification = new JSONObject(notificationJson);
                        NotificationInfo notificationInfo = new NotificationInfo();
                        notificationInfo.mText = jsonNotification.optString("text");
                        notificationInfo.mCommand = jsonNotification.optString("command");

                        SignInInfo signInInfo = new SignInInfo();
                        String sign_in = linkObj.optString("sign_in");
                        JSONObject jsonSignIn = new JSONObject(sign_in);
                        if (jsonSignIn != null) {
                            signInInfo.mCommand = jsonSignIn.optString("command");
                        }

                        LinkInfo linkInfo = new LinkInfo();
                        linkInfo.notification = notificationInfo;
                        linkInfo.signInInfo = signInInfo;

                        response.setLink(linkInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // "dataset" may be either a single object or an array of objects
            JSONObject jsonDataset = jsonObject.optJSONObject("dataset");
            // The array form is checked first and its null entries are dropped, while a single
            // object becomes a one-element list. A reply with neither form leaves dataset null.
            JSONArray jsonArrayList = jsonObject.optJSONArray("dataset");
            List<JSONObject> dataset = null;
            if (jsonArrayList != null) {
                dataset = new ArrayList<JSONObject>();
                int size = jsonArrayList.length();
                for (int i = 0; i < size; i++) {
                    JSONObject itemObj = jsonArrayList.optJSONObject(i);
                    if (itemObj != null) {
                        dataset.add(itemObj);
                    }
                }
            } else if (jsonDataset != null) {
                dataset = new ArrayList<JSONObject>(1);
                dataset.add(jsonDataset);
            }
            response.setDataset(dataset);
        }
        return response;
    }

    /**
     * Groups the notification and sign-in details of the link; parse always sets both together.
     */
    public static final class LinkInfo {
        public NotificationInfo notification;

        public SignInInfo signInInfo;
    }

    /**
     * Text and command of the link's notification, empty strings when those keys are missing.
     */
    public static final class NotificationInfo {

        public String mText;

        public String mCommand;

    }

    /**
     * Command taken from the link's sign_in object, an empty string when that key is missing.
     */
    public static final class SignInInfo {

        public String mCommand;

    }

}
