package com.baidu.searchbox.websiterecommand;

import com.baidu.searchbox.net.handler.StoredConfigListener;

/**
 * Listener of the "webapp" config command: keeps the recommended web app data the server sends.
 */
public class WebAppListener extends StoredConfigListener {
}
