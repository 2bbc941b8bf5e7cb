/*
 * Fills the account card's views from one UserInfo and decides which action zones are visible,
 * running as a Runnable that AccountCardPresenter posts to the UI thread. It reaches the
 * presenter's views and flags through that class's static accessors, plus isSelf. The follow state
 * it writes replaces whatever resume set, so the button reflects the UserInfo of this run. Zone
 * visibility depends on isManager, on whether the card shows the host, and on
 * LiveShowUtils.isSelfUid for the shown uid. The two layout adjustments run last because they read
 * the visibility just set.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.adjustFollowButtonStatic;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.adjustUserInfoStatic;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.getActionZones;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.getAvatarView;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.getChatZones;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.getFansNumView;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.getFollowButton;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.getFollowNumView;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.getGenderView;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.getReportZones;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.getSignatureView;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.getSilenceZones;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.getUid;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.getUserNameView;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.isFollowed;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.isManagerStatic;
import static com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter.setHasFollowed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.UserInfo;
import com.baidu.searchbox.liveshow.utils.LiveShowUtils;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

public class AccountInfoUpdater implements Runnable {

    /**
     * Both fields are final, and each bind creates a new updater, so a later bind never alters one
     * that is already pending.
     */
    public final AccountCardPresenter presenter;
    public final UserInfo userInfo;

    public AccountInfoUpdater(AccountCardPresenter presenter, UserInfo userInfo) {
        this.presenter = presenter;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        if (userInfo != null) {
            getUserNameView(presenter).setText(userInfo.mDisplayName);
            // A null or empty avatar URL falls back to the default login image.
            if (!TextUtils.isEmpty(userInfo.mAvatar)) {
                getAvatarView(presenter).setImageURI(Uri.parse(userInfo.mAvatar));
            } else {
                getAvatarView(presenter).setImageResource(R.drawable.account_user_login_img);
            }
            // Concatenating with an empty string turns the counts into text, e.g. 0 shows as "0".
            getFollowNumView(presenter).setText("" + userInfo.followCount);
            getFansNumView(presenter).setText("" + userInfo.fansCount);
            // A blank signature gets the host default text on the host card and a generic default
            // on other cards.
            if (TextUtils.isEmpty(userInfo.mSignature)) {
                if (presenter.isSelf()) {
                    getSignatureView(presenter).setText(R.string.liveshow_host_signature);
                } else {
                    getSignatureView(presenter).setText(R.string.account_other_user_default_sign_text);
                }
            } else {
                getSignatureView(presenter).setText(userInfo.mSignature);
            }

            // Gender 0 shows the female drawable, 1 shows the male one, and any other value
            // removes the icon with GONE so it takes no space.
            if (userInfo.mGender == 0) {
                getGenderView(presenter).setVisibility(View.VISIBLE);
                ViewResourceHelper.setViewBackgroundRes(getGenderView(presenter), R.drawable.liveshow_account_female);
            } else if (userInfo.mGender == 1) {
                getGenderView(presenter).setVisibility(View.VISIBLE);
                ViewResourceHelper.setViewBackgroundRes(getGenderView(presenter), R.drawable.liveshow_account_male);
            } else {
                getGenderView(presenter).setVisibility(View.GONE);
            }

            // Replaces the follow state before the button is restyled from it.
            setHasFollowed(presenter, userInfo.hasFollowed);

            if (isFollowed(presenter)) {
                getFollowButton(presenter).setText(R.string.liveshow_has_followed);
                ViewResourceHelper.setViewBackgroundRes(getFollowButton(presenter), R.drawable.liveshow_has_follow_normal);
            } else {
                getFollowButton(presenter).setText(R.string.liveshow_follow);
                ViewResourceHelper.setViewBackgroundRes(getFollowButton(presenter), R.drawable.liveshow_follow_selector);
            }

            // On the host card the action row shows with chat, silence and report all hidden. For
            // another user chat shows, and silence shows too only when isManager is set. Report is
            // hidden in every branch.
            if (isManagerStatic(presenter)) {
                if (presenter.isSelf()) {
                    getActionZones(presenter).setVisibility(View.VISIBLE);
                    getChatZones(presenter).setVisibility(View.GONE);
                    getSilenceZones(presenter).setVisibility(View.GONE);
                    getReportZones(presenter).setVisibility(View.GONE);
                } else {
                    getActionZones(presenter).setVisibility(View.VISIBLE);
                    getChatZones(presenter).setVisibility(View.VISIBLE);
                    getSilenceZones(presenter).setVisibility(View.VISIBLE);
                    getReportZones(presenter).setVisibility(View.GONE);
                }
            } else {
                if (presenter.isSelf()) {
                    getActionZones(presenter).setVisibility(View.VISIBLE);
                    getChatZones(presenter).setVisibility(View.GONE);
                    getSilenceZones(presenter).setVisibility(View.GONE);
                    getReportZones(presenter).setVisibility(View.GONE);
                } else {
                    getActionZones(presenter).setVisibility(View.VISIBLE);
                    getChatZones(presenter).setVisibility(View.VISIBLE);
                    getSilenceZones(presenter).setVisibility(View.GONE);
                    getReportZones(presenter).setVisibility(View.GONE);
                }
            }
            // When isSelfUid reports the shown uid as the viewer's own, the whole action row is
            // hidden whatever the branch above chose.
            if (LiveShowUtils.isSelfUid(getUid(presenter))) {
                getActionZones(presenter).setVisibility(View.GONE);
                getSilenceZones(presenter).setVisibility(View.GONE);
                getReportZones(presenter).setVisibility(View.GONE);
            }
            // Example: a manager viewing another user has chat and silence visible, so the follow
            // button gets 50/20 px margins and the name block a 124 px right margin.
            adjustFollowButtonStatic(presenter);
            adjustUserInfoStatic(presenter);
        }
    }
}
