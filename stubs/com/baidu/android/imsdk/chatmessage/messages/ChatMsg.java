/* Stand-in for the IM SDK's (not served) chat message record: the chat it goes to, who sent it, its kind and content; no IM user is signed in, so none is ever delivered. */
package com.baidu.android.imsdk.chatmessage.messages;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMsg implements Parcelable {
    private int mCategory;
    private long mContacter;
    private String mMsgContent;
    private long mMsgId;
    private long mMsgTime;
    private int mChatType;
    private int mMsgType;
    private long mFromUser;
    private long mPaid;
    private boolean mMsgRead;
    private boolean mStarMessage;
    private String mJsonContent;
    private String mExt;

    public ChatMsg() {
    }

    protected ChatMsg(Parcel in) {
        mCategory = in.readInt();
        mContacter = in.readLong();
        mMsgContent = in.readString();
        mMsgId = in.readLong();
        mMsgTime = in.readLong();
        mChatType = in.readInt();
        mMsgType = in.readInt();
        mFromUser = in.readLong();
        mPaid = in.readLong();
        mMsgRead = in.readInt() != 0;
        mStarMessage = in.readInt() != 0;
        mJsonContent = in.readString();
        mExt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCategory);
        dest.writeLong(mContacter);
        dest.writeString(mMsgContent);
        dest.writeLong(mMsgId);
        dest.writeLong(mMsgTime);
        dest.writeInt(mChatType);
        dest.writeInt(mMsgType);
        dest.writeLong(mFromUser);
        dest.writeLong(mPaid);
        dest.writeInt(mMsgRead ? 1 : 0);
        dest.writeInt(mStarMessage ? 1 : 0);
        dest.writeString(mJsonContent);
        dest.writeString(mExt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatMsg> CREATOR = new Creator<ChatMsg>() {
        @Override
        public ChatMsg createFromParcel(Parcel in) {
            return new ChatMsg(in);
        }

        @Override
        public ChatMsg[] newArray(int size) {
            return new ChatMsg[size];
        }
    };

    public void setCategory(int category) {
        mCategory = category;
    }

    public void setContacter(long contacter) {
        mContacter = contacter;
    }

    public long getContacterId() {
        return mContacter;
    }

    public void setMsgContent(String content) {
        mMsgContent = content;
    }

    public String getMsgContent() {
        return mMsgContent;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public int getChatType() {
        return mChatType;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public long getFromUser() {
        return mFromUser;
    }

    public long getPaid() {
        return mPaid;
    }

    public boolean isMsgRead() {
        return mMsgRead;
    }

    public boolean isStarMessage() {
        return mStarMessage;
    }

    public String getJsonContent() {
        return mJsonContent;
    }

    public String getExt() {
        return mExt;
    }
}
