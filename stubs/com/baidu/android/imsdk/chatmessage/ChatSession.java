/* Stand-in for the IM SDK's (not served) chat session record; the SDK's server is not reachable, so none is ever delivered. */
package com.baidu.android.imsdk.chatmessage;

public class ChatSession {
    private int chatType;
    private long contacter;
    private String lastMsg;
    private String name;
    private long newMsgSum;
    private long lastMsgTime;
    private int markTop;
    private long markTopTime;
    private int state;
    private String iconUrl;
    private boolean red;
    private int category;
    private int classType;

    public int getChatType() {
        return chatType;
    }

    public long getContacter() {
        return contacter;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public String getName() {
        return name;
    }

    public long getNewMsgSum() {
        return newMsgSum;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public int getMarkTop() {
        return markTop;
    }

    public long getMarkTopTime() {
        return markTopTime;
    }

    public int getState() {
        return state;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isRed() {
        return red;
    }

    public int getCategory() {
        return category;
    }

    public int getClassType() {
        return classType;
    }
}
