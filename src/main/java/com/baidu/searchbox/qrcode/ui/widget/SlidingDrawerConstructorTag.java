package com.baidu.searchbox.qrcode.ui.widget;

/**
 * Marker type that selects the public constructors of the drawer's click listener and handler.
 */
public class SlidingDrawerConstructorTag {
}
