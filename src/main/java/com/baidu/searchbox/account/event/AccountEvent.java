package com.baidu.searchbox.account.event;

/**
 * Event bus key of the account pages' subscriptions.
 */
public class AccountEvent {
}
