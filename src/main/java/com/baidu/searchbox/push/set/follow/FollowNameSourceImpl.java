/*
 * Reads remark names of followed accounts from the follow list database through DbControl. A
 * lazily created shared instance serves both queries. getNameMap builds a new map of uk to remark
 * on every call. getNameById encodes the numeric id with SocialCrypto and fetches a single item.
 * Nothing is cached between calls, so each query sees the database as it is at that moment.
 */
package com.baidu.searchbox.push.set.follow;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.AccountUtils.SocialCrypto;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowNameSourceImpl implements FollowNameSource {

    public static FollowNameSource instance = null;

    /**
     * Creates the instance on first use and returns that same one afterwards.
     */
    public static FollowNameSource getInstance() {
        if (instance == null) {
            synchronized (FollowNameSourceImpl.class) {
                if (instance == null) {
                    instance = new FollowNameSourceImpl();
                }
            }
        }
        return instance;
    }

    private FollowNameSourceImpl() {
    }

    @Override
    public Map<String, String> getNameMap() {
        Map<String, String> followNames = new HashMap<String, String>();
        List<FollowAddrItem> followAddrItemList = DbControl.getInstance(AppContextHolder.getAppContext())
                .getFollowList(false);
        // A null or empty list yields an empty map, never null.
        if (followAddrItemList != null && followAddrItemList.size() > 0) {
            for (FollowAddrItem mItem : followAddrItemList) {
                // Items without a remark are skipped. If two items share a uk, the remark of the
                // later one wins.
                if (!TextUtils.isEmpty(mItem.getRemark())) {
                    followNames.put(mItem.getUk(), mItem.getRemark());
                }
            }
        }
        return followNames;
    }

    @Override
    public String getNameById(long uid) {
        FollowAddrItem item = DbControl.getInstance(AppContextHolder.getAppContext())
                .getItemByUk(encode(String.valueOf(uid)));
        // Returns an empty string when no item matches. A found item's remark is returned as is,
        // so it may itself be empty.
        return item == null ? "" : item.getRemark();
    }

    public static String encode(String uk) {
        return SocialCrypto.getSocialEncryption(String.valueOf(uk), "baiduuid_");
    }
}
