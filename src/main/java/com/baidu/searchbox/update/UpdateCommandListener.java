package com.baidu.searchbox.update;

import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.request.ResponseCallback2;

/**
 * A listener of the update request's commands. Each one is given the request's rn before the
 * request is sent, the value the server signs its answer with.
 */
public class UpdateCommandListener extends ResponseCallback2.ResponseCallbackAdapter<CommandParser.NetResponse> {
    public String rn;

    public void setRn(String rn) {
        this.rn = rn;
    }
}
