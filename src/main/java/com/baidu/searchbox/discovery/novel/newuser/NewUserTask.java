/*
 * Server-side state of one new-user task, parsed from a reply's novel.task object, together with
 * the display texts used for the completion guide.
 */
package com.baidu.searchbox.discovery.novel.newuser;

import android.util.Log;

import org.json.JSONObject;

public class NewUserTask {

    /**
     * Returns null when the content, "novel" or "task" object is missing, so callers get no task
     * at all rather than an empty one.
     */
    public static NewUserTask parseFromResponse(JSONObject contentObj) {
        NewUserTask data = null;
        if (contentObj != null) {
            JSONObject obj = contentObj.optJSONObject("novel");
            if (obj != null) {
                JSONObject taskObj = obj.optJSONObject("task");
                if (taskObj!=null) {
                    data = parseTask(taskObj);
                }
            }
        }
        return data;
    }
    
    /**
     * Never returns null. If "activity_content" is absent, reading from it throws and the
     * exception is caught. The bean then keeps its four top-level fields, but its display texts
     * and rawJson stay null, so showTaskGuide skips it.
     */
    public static NewUserTask parseTask(JSONObject taskObj) {
        NewUserTask bean = new NewUserTask();
        try {
            JSONObject obj;
            bean.isNewUser = taskObj.optInt("is_new_user");
            bean.taskType = taskObj.optString("task_type");
            bean.adopted = taskObj.optInt("adopted");
            bean.adoptedDesc = taskObj.optString("adopted_desc");
            obj = taskObj.optJSONObject("activity_content");
            bean.mTitle = obj.optString("title");
            bean.bonusDescription = obj.optString("bonus_description");
            bean.bonusImgDay = obj.optString("bonus_img_day");
            bean.bonusImgNight = obj.optString("bonus_img_night");
            bean.nextTaskDescription = obj.optString("next_task_description");
            bean.leftBtnDescription = obj.optString("left_btn_description");
            bean.rightBtnDescription = obj.optString("right_btn_description");
            bean.leftBtnCmd = obj.optString("left_btn_cmd");
            bean.rawJson = taskObj;
        } catch (Exception e) {
            Log.e("parse newusertask error", e.getMessage());
        }
        return bean;
        
    }

    public JSONObject rawJson;

    public String mTitle;
    public String bonusDescription;
    public String bonusImgDay;
    public String bonusImgNight;
    public String leftBtnDescription;
    public String rightBtnDescription;
    public String nextTaskDescription;
    public String taskType;
    public String leftBtnCmd;
    public String adoptedDesc;
    /**
     * Callers compare these as numbers: showTaskGuide needs adopted == 1, the roll-back tip needs
     * adopted == 0, and only isNewUser == 1 counts as new. optInt gives 0 for a missing key.
     */
    public int adopted;
    public int isNewUser;
}
