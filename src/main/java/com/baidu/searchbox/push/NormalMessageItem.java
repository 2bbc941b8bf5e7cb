/*
 * Push-message list item of type 1; cateId stays -1 until set.
 */
package com.baidu.searchbox.push;

public class NormalMessageItem extends MyMessageItem {
    public int cateId = -1;
    public String url = null;

    public NormalMessageItem() {
        this.type = 1;
    }
}
