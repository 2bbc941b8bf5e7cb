package com.baidu.searchbox.image;

/**
 * The image display setting changed: the views refresh their images.
 */
public class ImageEvent {
}
