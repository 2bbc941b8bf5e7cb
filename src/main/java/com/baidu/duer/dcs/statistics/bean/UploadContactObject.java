/*
 * Contact-upload log record whose content holds an upload state, a last insert time, a contact
 * length and an upload time.
 */
package com.baidu.duer.dcs.statistics.bean;

import java.io.Serializable;

/**
 * UploadContact日志类
 */
public class UploadContactObject extends BaseStatisticsObject implements Serializable {
    public Content content = new Content();
    public static final class Content implements Serializable {
        public int uploadstate;
        public long lastinserttime;
        public long contactlen;
        public long uploadtime;
    }
}
