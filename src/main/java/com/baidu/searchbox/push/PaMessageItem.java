/*
 * Holds one public-account message entry. The constructor fixes type to 3, and paId defaults to
 * -1.
 */
package com.baidu.searchbox.push;

/**
 * 公众账号第三方消息类型item实体类
 */
public class PaMessageItem extends MyMessageItem{

    public String appId = null;
    public long paId = -1;

    public String unreadText = null;

    public String paUrl = null;

    public PaMessageItem(){
        super();
        this.type = 3;
    }
}
