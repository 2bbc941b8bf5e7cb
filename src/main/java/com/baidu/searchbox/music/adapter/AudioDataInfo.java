/*
 * Bundles one playback request, a mode and subtype, a data list with the current position,
 * optional extras and a payload, with the AbstractMusicAdapter that drives the views. The
 * constructor hands the payload to the adapter at once, and pushPayload or dispatchExtras forward
 * later changes. Only mode, subtype, position and list are parceled; adapter, payload and extras
 * are not written and come back null, and release drops them all.
 */
package com.baidu.searchbox.music.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.music.MusicConstant;
import com.baidu.searchbox.music.MusicMode;
import com.baidu.searchbox.music.callback.MusicManager;

import java.util.ArrayList;

/**
 * Used to pass adapter and datas.
 */
public class AudioDataInfo implements Parcelable {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public int mMode;
    public int mSubType; // 如果mode 为 MODE_NEW 则为此标志
    public ArrayMap<String, Object> extras;

    // 播放列表和当前的
    public ArrayList mDataList;
    public int position;

    public AbstractMusicAdapter adapter;

    public BoxBasePayload payload; // 非播放数据的业务指令等载体
    /**
     * Delegates to AudioDataInfoCreator, which calls the Parcel constructor.
     */
    public static final Creator<AudioDataInfo> CREATOR = new AudioDataInfoCreator();

    @SuppressWarnings("unchecked")
    protected AudioDataInfo(Parcel in) {
        // A null parcel leaves every field at its default; the reads must keep the same order as
        // writeToParcel.
        if (in != null) {
            mMode = in.readInt();
            mSubType = in.readInt();
            position = in.readInt();
            mDataList = in.readArrayList(null);
        }
    }

    public AudioDataInfo(int mode, ArrayList dataList, BoxBasePayload payload, AbstractMusicAdapter adapter,
                         int position, int subType) {
        this.mMode = mode;
        this.mSubType = subType;

        this.mDataList = dataList;
        this.position = position;

        this.adapter = adapter;
        this.payload = payload;
        // Keeps adapter.getPayload in step with this object from the start; with a null adapter
        // the payload stays only here.
        if (this.adapter != null) {
            this.adapter.setPayload(payload);
        }
    }

    public void dispatchExtras() {
        if (adapter != null) {
            adapter.dispatchExtras(extras);
        }
    }

    public boolean isBasicAudio() { // 普通音频
        // True only for mode 5 with subtype 0 or 1, while isAdvancedAudio needs subtype 2 or 3, so
        // the two never both hold and any other mode or subtype fails both; for example mode 5,
        // subtype 2 is advanced only.
        return mMode == 5 && (mSubType == 0 ||
                mSubType == 1);
    }

    public boolean isAdvancedAudio() {
        return mMode == 5 && (mSubType == 2 ||
                mSubType == 3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode);
        dest.writeInt(mSubType);
        dest.writeInt(position);
        dest.writeList(mDataList);
    }

    public int getMode() {
        return mMode;
    }

    public int getSubType() {
        return mSubType;
    }

    public ArrayList getDataList() {
        return mDataList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public AbstractMusicAdapter getAdapter() {
        return adapter;
    }

    /**
     * Does not pass the payload on; call pushPayload afterwards if the new adapter should see it.
     */
    public void setAdapter(AbstractMusicAdapter adapter) {
        this.adapter = adapter;
    }

    public void pushPayload() {
        if (adapter != null) {
            adapter.setPayload(payload);
        }
    }

    public BoxBasePayload getPayload() {
        return payload;
    }

    /**
     * Afterwards dispatchExtras and pushPayload do nothing because adapter is null, and
     * getDataList and getPayload return null.
     */
    public void release() {
        if (DEBUG) Log.d("AudioDataInfo", "——> release: ");
        if (mDataList != null) {
            mDataList = null;
        }
        if (adapter != null) {
            adapter.getExtras();
            if (DEBUG && adapter instanceof MusicAdapter) MusicManager.getInstance().isPlaying(null);
            adapter = null;
        }
        payload = null;
        if (extras != null) {
            extras.clear();
        }
        extras = null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Mode:" + MusicMode.toString(mMode));
        sb.append(",Sub:" + MusicConstant.getModeName(mSubType));
        sb.append(",Pos:" + position);
        return sb.toString();
    }
}
