/*
 * Install log record that carries only the inherited device fields; its content object has no
 * fields.
 */
package com.baidu.duer.dcs.statistics.bean;

import java.io.Serializable;

/**
 * install日志类
 */
public class InstallObject extends BaseStatisticsObject implements Serializable {
    public Content content = new Content();
    public static final class Content implements Serializable {

    }
}
