/*
 * Uploads the current read time under the "readtimesync" action and parses the answer into a
 * ReadFlowConfig, with the task serving as its own result parser. buildParams sends a single
 * "data" parameter whose value is the JSON body from buildBody, encoded with B64Encode. The body's
 * last_update_time is taken from ReadFlowManager state at the moment the body is built.
 */
package com.baidu.searchbox.story.readflow;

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

public class UploadReadFlowTask extends NovelBaseTask<ReadFlowConfig> implements
        ResultParser {
    public String mUid;
    public long readTime;


    public UploadReadFlowTask(long readTime, String uid) {
        super("readtimesync");
        this.readTime = readTime;
        this.mUid = uid;
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> beans = new ArrayList<ParamPair<?>>(1);
        String body = buildBody();
        beans.add(new ParamPair<String>("data", body));
        return beans;
    }


    @Override
    protected ResultParser<ReadFlowConfig> getResponseParser() {
        return this;
    }

    @Override
    public ReadFlowConfig parse(ApiResponse response,
                                NavigationResponse navigationResponse) {
        // A null response gives null. Otherwise ReadFlowConfig.fromJson may still return null when
        // the expected keys are absent.
        return response == null ? null : ReadFlowConfig.fromJson(response.getResponseJson());
    }

    private String buildBody() {
        JSONObject body = new JSONObject();
        // Converts to whole seconds; for example, 5,999 ms gives 5.
        long time = System.currentTimeMillis() / 1000L;
        try {
            body.put("time", time);
            body.put("readtime", readTime);



            ReadTimeActInfo actInfo = ReadFlowManager.getInstance().getValidReadFlow();
            ReadFlowConfig config = ReadFlowManager.getInstance().getUploadResult();
            // When getValidReadFlow returns null, the stored server token is sent as is, even if
            // an upload result exists.
            String token = ReadFlowManager.getInstance().getServerToken();
            // With a valid read flow, the latest known update time wins over the stored token
            if (actInfo != null) {
                token = actInfo.lastUpdateTime;
                if (config != null) {
                    token = config.lastUpdateTime;
                }
            }
            body.put("last_update_time", token);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = body.toString();
        // getBytes without an argument uses the platform's default charset.
        return new String(Base64Encoder.B64Encode(jsonStr.getBytes()));
    }

}
