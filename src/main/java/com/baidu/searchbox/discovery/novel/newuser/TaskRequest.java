/*
 * Network request that reports one task type to the server and parses the reply into a
 * NewUserTask. It sends a single "data" parameter and acts as its own result parser. parse
 * therefore runs on the reply and passes the task, or null, to the callback set by NewUserManager.
 */
package com.baidu.searchbox.discovery.novel.newuser;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.task.NovelBaseTask;
import com.baidu.searchbox.story.task.ResultParser;
import com.baidu.util.Base64Encoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskRequest extends NovelBaseTask<NewUserTask> implements ResultParser {

    public String taskType;
    
    public TaskRequest(String taskType) {
        super("task");
        this.taskType = taskType;
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> params = new ArrayList<>(1);
        params.add(new ParamPair<>("data", buildRequestBody()));
        return params;
    }

    @Override
    protected ResultParser<NewUserTask> getResponseParser() {
        return this;
    }

    @Override
    public NewUserTask parse(ApiResponse response, NavigationResponse navResponse) {
        return parseResponse2(response, navResponse);
    }
    
    /**
     * A null response, or a reply without novel.task, yields null, which makes the handler call no
     * listener.
     */
    public NewUserTask parseResponse2(ApiResponse response, NavigationResponse navResponse) {
        if (response == null) {
            return null;
        }
        JSONObject contentObj = response.getContentJson();
        return NewUserTask.parseFromResponse(contentObj);
    }

    /**
     * Builds the JSON {"task_type": type}, for example {"task_type":"tts"}, then Base64-encodes
     * its bytes. getBytes uses the platform default charset.
     */
    private String buildRequestBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("task_type", taskType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = json.toString();
        return new String(Base64Encoder.B64Encode(body.getBytes()));
    }
}
