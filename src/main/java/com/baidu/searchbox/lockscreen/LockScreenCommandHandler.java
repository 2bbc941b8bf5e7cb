package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.net.handler.StoredConfigListener;

/**
 * Listener of the "lockscreen" config command: keeps the lock screen settings the server sends.
 */
public class LockScreenCommandHandler extends StoredConfigListener {
}
