package com.baidu.searchbox.ui.resource;

/** The drawable loader of com.baidu.searchbox.ui.drawable, under this package. */
public class DrawableLoader extends com.baidu.searchbox.ui.drawable.DrawableLoader {
    private DrawableLoader() {
    }
}
