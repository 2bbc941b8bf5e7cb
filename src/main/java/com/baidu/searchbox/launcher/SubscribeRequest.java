/*
 * Supplies the parameters of a feed request, shaped by the cmd string set through setActionCmd.
 * The extra query string always carries cmd, plus items_sign read from the follow cache when cmd
 * is "107". getParamList builds a "data" post parameter. For "108" it holds one item with sub_id,
 * op_type and from taken from the SubscribeInfo. For "107" it holds an object whose items array is
 * built from subscribeTimes. Any other cmd, or a missing input for the matching cmd, yields an
 * empty list.
 */
package com.baidu.searchbox.launcher;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.home.feed.follow.FollowCacheFile;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.ui.common.data.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeRequest implements RequestParams {

    private UserSubscribeHandler.SubscribeInfo subscribeInfo;
    private String actionCmd;
    private List<ParamPair<?>> postParams;
    private Map<String, String> subscribeTimes;

    /**
     * Must be called before the dispatcher reads getExtraParam or getParamList, since both branch
     * on this value.
     */
    public void setActionCmd(String actionCmd){
        this.actionCmd = actionCmd;
    }

    public void setSubscribeInfo(UserSubscribeHandler.SubscribeInfo info){
        subscribeInfo = info;
    }

    @Override
    public boolean needsProcessUrl() {
        return true;
    }

    @Override
    public boolean allowsCache() {
        return true;
    }

    @Override
    public boolean forcesNetwork() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getActionType() {
        return "";
    }

    @Override
    public String getActionName() {
        return "feed";
    }

    @Override
    public String getExtraParam() {

        // For cmd "108" this is just "cmd=108"; only "107" appends the stored items sign.
        String params = "cmd=" + actionCmd;
        if(TextUtils.equals("107", actionCmd)){
            params+="&items_sign="+ FollowCacheFile.readFollowItemSign(AppContextHolder.getAppContext());
        }
        return params;

    }

    @Override
    public int getTimeOut() {
        // Fifteen seconds, in milliseconds.
        return 15 * 1000;
    }

    @Override
    public List getParamList() {
        // Rebuilt on each call, so repeated calls never accumulate duplicate data parameters.
        postParams = new ArrayList<>();
        // Both conditions are needed; with cmd "108" but no SubscribeInfo, the list is returned
        // empty.
        if(TextUtils.equals("108", actionCmd) && subscribeInfo!=null){
            JSONArray data = new JSONArray();
            try {
                JSONObject subObj = new JSONObject();
                subObj.put("sub_id", subscribeInfo.subId);
                subObj.put("op_type", subscribeInfo.action);
                subObj.put("from", subscribeInfo.source);
                data.put(subObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Added even if a put threw, in which case the array may be empty.
            postParams.add(new ParamPair<>("data", data));
        }
        if(TextUtils.equals("107", actionCmd) && subscribeTimes!=null){
            JSONArray subData = new JSONArray();
            for(Map.Entry<String, String> entry : subscribeTimes.entrySet()){
                try {
                    JSONObject subObj = new JSONObject();
                    subObj.put("sub_id", entry.getKey());
                    String value = entry.getValue();
                    // Drops the last three characters of the stored value; for example, "1234567"
                    // becomes "1234", while an empty value or one of three characters or fewer
                    // becomes "0".
                    subObj.put("rtime",
                            !TextUtils.isEmpty(value) && value.length() > 3 ? value.substring(0,
                                    value.length() - 3) : "0");
                    subData.put(subObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject data = new JSONObject();
            try {
                data.put("items",subData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The items array is wrapped in an object here, unlike the bare array sent for "108".
            postParams.add(new ParamPair<>("data", data));
        }

        return postParams;
    }

    @Override
    public Object getData() {
        return null;
    }
}
