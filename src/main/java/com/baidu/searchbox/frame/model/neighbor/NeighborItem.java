package com.baidu.searchbox.frame.model.neighbor;

import com.google.protobuf.ByteString;

/**
 * One place of the neighbor page: its label, the url it opens, its icon bytes (empty when it has
 * none) and its label colors in day and night mode.
 */
public final class NeighborItem {
    private final String name;
    private final String url;
    private final ByteString icon;
    private final int textColor;
    private final int nightTextColor;

    public NeighborItem(String name, String url, ByteString icon, int textColor, int nightTextColor) {
        this.name = name;
        this.url = url;
        this.icon = icon == null ? ByteString.EMPTY : icon;
        this.textColor = textColor;
        this.nightTextColor = nightTextColor;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public ByteString getIcon() {
        return icon;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getNightTextColor() {
        return nightTextColor;
    }
}
