/*
 * Plain serializable holder for the fields shared by push notification messages; each subclass
 * fixes mType in its constructor.
 */
package com.baidu.searchbox.push.systemnotify.message;

import java.io.Serializable;

public class BaseNotifyMessage implements Serializable {
    public String mCommand;
    public String mMsgId;
    public int mOpenType;
    public String mScheme;
    public int mType;
    public String mUrl;
    public int priority;
    public int showTime;
    public String title;
    public int flags;
    public int channelType;
}
