/*
 * Receives a session's member list. For each member it decrypts the uk into a user id, looks up
 * that user's group nickname in the IM SDK and sets it as the member's nickname. The display name
 * of the member whose id matches the logged-in uid becomes the presenter's groupNickname. The list
 * is then stored on the presenter and the member grid refreshed.
 */
package com.baidu.searchbox.push.set;

import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.account.im.ImBaseMember;
import com.baidu.searchbox.account.im.ResultCallback;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class SessionNicknameCallback implements ResultCallback {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public SessionNicknameCallback(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onResult(int errorCode, List<ImBaseMember> members) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(37716, this, errorCode, members) == null) {
            String userSession = BoxAccountManagerFactory.getBoxAccountManager(this.mPresenter.activity).getSession("BoxAccount_uid");
            // This stays empty when no member matches the current user, and the empty value then
            // replaces any earlier groupNickname.
            String str = "";
            for (ImBaseMember member : members) {
                String useid = AccountUtils.SocialCrypto.getSocialDecrypt(member.getUk(), "baiduuid_");
                // The group id is turned into a string by concatenation. The decrypted id must
                // parse as a long, or Long.parseLong throws NumberFormatException.
                member.setNickName(ImSdkManager.getInstance(AppContextHolder.getAppContext()).getGroupNickName("" + this.mPresenter.mGroupId, Long.parseLong(useid)));
                // Each match overwrites str, so if several members matched, the last one's display
                // name is kept.
                if (TextUtils.equals(useid, userSession)) {
                    str = member.getDisplayName();
                }
            }
            this.mPresenter.groupNickname = str;
            GroupSettingPage.setMemberList(this.mPresenter, members);
            GroupSettingPage.refreshMemberList(this.mPresenter);
        }
    }
}
