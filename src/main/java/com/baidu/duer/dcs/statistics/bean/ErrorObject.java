/*
 * Error log record: the inherited device fields plus a content object holding an error name, the
 * DCS request message id, the HTTP status and a description.
 */
package com.baidu.duer.dcs.statistics.bean;

import java.io.Serializable;

/**
 * Error日志类
 */
public class ErrorObject extends BaseStatisticsObject implements Serializable {
    public Content content = new Content();

    public static final class Content implements Serializable {
        public String name = "";// 错误名称
        public String messageId = "";// 请求DCS服务器时，生成的唯一标识id
        public int httpStatus;// HTTP请求响应的状态码
        public String errorMsg = "";// 错误描述
    }
}
