package com.baidu.searchbox.ui;

/**
 * Controls what an action bar has opened over its page; dismiss closes it again.
 */
public interface ActionBarController {
    void dismiss();
}
