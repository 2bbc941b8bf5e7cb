/*
 * Plain data holder for one row of the message list, read by the adapter's getView and by the
 * click handlers.
 */
package com.baidu.searchbox.push;

public class MyMessageItem {
    public boolean isHomeItem;
    public int sortWeight;
    public boolean isPinned;
    public int position;
    public long markTopTime;
    public String name = null;
    public String description = null;
    public String iconUrl = null;
    /**
     * type, time and defaultIconType start at -1 and mark the value as unset until it is assigned.
     */
    public int type = -1;
    public boolean hasRead = false;
    public String formattedTime = null;
    public long time = -1;
    public int defaultIconType = -1;

    @Override // java.lang.Object
    public String toString() {
        // Leaves out isHomeItem, sortWeight, isPinned, position and markTopTime.
        return "MyMessageItem{name='" + this.name + "', description='" + this.description + "', iconUrl='" + this.iconUrl + "', type=" + this.type + ", hasRead=" + this.hasRead + ", formattedTime='" + this.formattedTime + "', time=" + this.time + ", defaultIconType=" + this.defaultIconType + '}';
    }
}
