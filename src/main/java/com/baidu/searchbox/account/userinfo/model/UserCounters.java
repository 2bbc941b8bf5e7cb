/*
 * Holds the counters part of a user-info response, which is saved through saveUserSwitch.
 */
package com.baidu.searchbox.account.userinfo.model;

public class UserCounters {

	
	public int score;
	public int rank;
}
