package com.baidu.android.app.account.data;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.app.account.PortraitGridImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The portraits offered on the portrait page and the one the user picked. The app ships no
 * built-in portrait art, and the list of online portraits comes from the passport server, which
 * is not reachable from this build: both lists stay empty.
 */
public class PortraitDataManager {

    private final Context mContext;

    private PortraitGridImageView.PortraitInfo mSelectPortraitInfo;

    public PortraitDataManager(Context context) {
        mContext = context;
    }

    /**
     * The built-in portraits.
     */
    public List<HeadPortraitData> getData() {
        return new ArrayList<>();
    }

    /**
     * Asks for the online portraits; the listener hears only a list that arrived.
     */
    public void refreshNetData(OnLoadPortraitListener listener) {
    }

    public PortraitGridImageView.PortraitInfo getSelectPortraitInfo() {
        return mSelectPortraitInfo;
    }

    public void setSelectPortraitInfo(PortraitGridImageView.PortraitInfo info) {
        mSelectPortraitInfo = info;
    }

    public interface OnLoadPortraitListener {
        void refresh(List<HeadPortraitData> datas);
    }

    /**
     * One portrait: a drawable of the app or the URL of an online one. Two are the same portrait
     * when they show the same image.
     */
    public static class HeadPortraitData {
        public final int resId;

        public final String url;

        public HeadPortraitData(int resId, String url) {
            this.resId = resId;
            this.url = url;
        }

        public void loadImage(PortraitGridImageView view) {
            if (!TextUtils.isEmpty(url)) {
                view.setIcon(url);
            } else {
                view.setIcon(resId);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof HeadPortraitData)) {
                return false;
            }
            HeadPortraitData that = (HeadPortraitData) o;
            return resId == that.resId && TextUtils.equals(url, that.url);
        }

        @Override
        public int hashCode() {
            return 31 * resId + (url != null ? url.hashCode() : 0);
        }
    }
}
