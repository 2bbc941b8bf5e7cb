package com.baidu.searchbox.feed.model;

import java.util.ArrayList;

/**
 * One picture of an album with the goods (SpdItem) shown with it: its title, description, image
 * and the goods read from "spd_data".
 */
public class AlbumPhotoItem {
    public String title;
    public String desc;
    public String image;
    public ArrayList<SpdItem> items;
}
