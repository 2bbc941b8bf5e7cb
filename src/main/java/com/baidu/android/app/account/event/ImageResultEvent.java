package com.baidu.android.app.account.event;

/**
 * Posted when the account's portrait has been changed.
 */
public class ImageResultEvent {
}
