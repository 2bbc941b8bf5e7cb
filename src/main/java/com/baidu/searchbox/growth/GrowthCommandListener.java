package com.baidu.searchbox.growth;

import com.baidu.searchbox.net.handler.StoredConfigListener;

/**
 * Listener of the "strategy" config command: keeps the growth strategy the server sends.
 */
public class GrowthCommandListener extends StoredConfigListener {
}
