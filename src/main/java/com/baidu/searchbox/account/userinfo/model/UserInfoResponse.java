/*
 * Carries a user-info response. FetchUserInfoCallback saves both its profile and its counters,
 * while UserInfoSyncCallback saves only the profile. A part that is null is skipped.
 */
package com.baidu.searchbox.account.userinfo.model;

public class UserInfoResponse {


  public UserProfile profile;
	public UserCounters extra;
	/**
	 * The callbacks shown never read code or source.
	 */
	public int code;
	public int source;
	

    public UserProfile getProfile() {
        return profile;
    }

    public void setProfile(UserProfile data) {
        this.profile = data;
    }

    public UserCounters getExtra() {
        return extra;
    }

    public void setExtra(UserCounters extra) {
        this.extra = extra;
    }

    public void setCode(int code) {
        this.code = code;
    }

	public int getCode() {
		return code;
	}
	
	public int getSource() {
		return source;
	}
	
	public void setSource(int source) {
		this.source = source;
	}
}
