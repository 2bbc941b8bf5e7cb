/*
 * Holds one integer action code, fixed at construction and read back unchanged.
 */
package com.baidu.searchbox.echoshow.event;

public class ActionEvent {

    public int action;

    public ActionEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
