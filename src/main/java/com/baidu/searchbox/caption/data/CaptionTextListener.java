package com.baidu.searchbox.caption.data;

import com.baidu.searchbox.net.handler.StoredConfigListener;

/**
 * Listener of the "captiont" config command: keeps the caption texts the server sends.
 */
public class CaptionTextListener extends StoredConfigListener {
}
