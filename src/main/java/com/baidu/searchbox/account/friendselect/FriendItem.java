/*
 * Wraps one selectable friend that comes either from a followed account or from a phone contact,
 * and gives both kinds a single way to read id, phone, display name and index letter. The type is
 * fixed at construction: 0 for a followed account, 1 for a contact. Only the field that matches
 * the type is set. isSameUser builds on the getters to decide whether two items are the same
 * person.
 */
package com.baidu.searchbox.account.friendselect;

import android.text.TextUtils;

import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.sociality.ContactsUploader;

public class FriendItem {

    public FollowAddrItem mFollowItem;
    public ContactsUploader.ContactItem mContactItem;
    /**
     * 0 means mFollowItem is set, 1 means mContactItem is set; the getters branch on this value.
     */
    public final int mType;

    public FriendItem(FollowAddrItem item) {
        mFollowItem = item;
        mType = 0;
    }

    public FriendItem(ContactsUploader.ContactItem item) {
        mContactItem= item;
        mType = 1;
    }

    /**
     * A followed account returns its getUk value directly. A contact returns the userKey of its
     * relation, or "" when the relation or key is missing.
     */
    public String getUid() {
        return mType == 0 ? mFollowItem.getUk() :
                (mType == 1 && mContactItem != null && mContactItem.relation != null
                 && !TextUtils.isEmpty(mContactItem.relation.userKey)) ?
                mContactItem.relation.userKey : "";
    }

    /**
     * Only a contact can supply a phone, so a followed account always gets "".
     */
    public String getPhoneNum() {
        return mContactItem != null && mContactItem.contact != null && mContactItem.contact.phone != null ?
                mContactItem.contact.phone : "";
    }

    /**
     * A followed account prefers its remark and falls back to its title when the remark is empty.
     * A contact uses its own name, or "" when absent.
     */
    public String getUserName() {
        return mType == 0 ? (TextUtils.isEmpty(mFollowItem.getRemark()) ?
                mFollowItem.getTitle() : mFollowItem.getRemark()) :
                (mType == 1 && mContactItem != null && mContactItem.contact != null &&
                        mContactItem.contact.name != null ?
                        mContactItem.contact.name : "");
    }

    /**
     * For a followed account the first pinyin character is used only if it is an uppercase A to Z
     * letter. For example "Li" gives 'L', while an empty pinyin (result stays 0) or "li" (since
     * 'l' > 'Z') gives '#'. A contact returns the first of its precomputed nameChars.
     */
    public char getIndexLetter() {
        char result = 0;
        if (mType == 0) {
            String pinyin = mFollowItem.getPinyin();
            if (! TextUtils.isEmpty(pinyin)) {
                result = pinyin.charAt(0);
            }
            if (result > 'Z' || result < 'A') {
                result = '#';
            }
        } else {
            result = mContactItem.contact.nameChars[0];
        }
        return result;
    }

    /**
     * Two items match when both have the same non-empty uid, or both have the same non-empty
     * phone. So two contacts with empty uids but equal phones match, two items with both fields
     * empty never match, and a null argument gives false.
     */
    public static boolean isSameUser(FriendItem u1, FriendItem u2) {
        boolean equal = u1 != null && u2 != null;
        if (equal) {
            String uid1 = u1.getUid();
            String phone1 = u1.getPhoneNum();
            String uid2 = u2.getUid();
            String phone2 = u2.getPhoneNum();
            if (!((!TextUtils.isEmpty(uid1) && !TextUtils.isEmpty(uid2) && TextUtils.equals(uid1, uid2)) ||
                    (!TextUtils.isEmpty(phone1) && !TextUtils.isEmpty(phone2) && TextUtils.equals(phone1, phone2)))) {
                equal = false;
            }
        }
        return equal;
    }
}
