/*
 * Requests the current user's info from the user-info URL, sending the account uid and a fixed
 * os_type of "1". parseBody returns null for every body.
 */
package com.baidu.searchbox.comic.network;

import android.content.Context;

import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.config.url.ComicUrlProvider;

/**
 * 获取用户信息
 */

public class UserRequester extends ComicRequest<Object> {

    /**
     * Kept so buildParams can look up the uid when the request is built.
     */
    private Context mContext;

    public UserRequester(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected Object parseBody(String rawData) {
        return null;
    }

    @Override
    public String getServerUrl() {
        return ComicUrlProvider.getUserInfoUrl();
    }

    @Override
    protected String buildParams() {
        String uid = AccountUtils.getUid(mContext);
        return buildJson("uid", uid, "os_type", "1");
    }
}
