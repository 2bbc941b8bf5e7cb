/*
 * View log record that times a DCS result until its view finishes rendering, keyed by message and
 * dialog request ids.
 */
package com.baidu.duer.dcs.statistics.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * View日志类
 */
public class ViewObject extends BaseStatisticsObject implements Serializable {
    public Content content = new Content();
    public static final class Content implements Serializable {
        @SerializedName("message_id")
        public String messageId = "";// 请求DCS服务器时，生成的唯一标识id
        @SerializedName("dialog_request_id")
        public String dialogRequestId = "";// 唯一请求标识id
        @SerializedName("duer_result_t")
        public long duerResultT;// DUER返回结果的时间点
        @SerializedName("view_rendering_t")
        public long viewRenderingT;// 视图渲染完成的时间点

        private void clear() {
            messageId = "";
            dialogRequestId = "";
            duerResultT = 0;
            viewRenderingT = 0;
        }
    }

    /**
     * Resets the ids to empty strings and both times to zero, so the same record can be filled
     * again. It reaches the private Content.clear because the nested class is a member of this
     * one.
     */
    public void clear() {
        content.clear();
    }
}
