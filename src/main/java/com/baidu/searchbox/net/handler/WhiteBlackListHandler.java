package com.baidu.searchbox.net.handler;

import com.baidu.searchbox.net.handler.StoredConfigListener;

/**
 * Listener of the "wblist" config command: keeps the white and black lists the server sends.
 */
public class WhiteBlackListHandler extends StoredConfigListener {
}
