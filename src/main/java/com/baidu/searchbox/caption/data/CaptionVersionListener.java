package com.baidu.searchbox.caption.data;

import com.baidu.searchbox.net.handler.StoredConfigListener;

/**
 * Listener of the "captionv" config command: keeps the caption version data the server sends.
 */
public class CaptionVersionListener extends StoredConfigListener {
}
