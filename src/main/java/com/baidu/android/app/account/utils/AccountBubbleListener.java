package com.baidu.android.app.account.utils;

import com.baidu.searchbox.net.handler.StoredConfigListener;

/**
 * Listener of the "accbubble" config command: keeps the account bubble data the server sends.
 */
public class AccountBubbleListener extends StoredConfigListener {
}
