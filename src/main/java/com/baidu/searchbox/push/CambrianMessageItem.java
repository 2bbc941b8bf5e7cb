/*
 * Message-list item of type 8 that adds a state field, starting at -1, to PaMessageItem.
 */
package com.baidu.searchbox.push;

public class CambrianMessageItem extends PaMessageItem {
    public int state = -1;

    public CambrianMessageItem() {
        this.type = 8;
    }
}
