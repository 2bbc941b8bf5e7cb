/*
 * UI-thread step posted by TitleUpdateTask that sets the state's action bar title to the non-empty
 * title it carries.
 */
package com.baidu.searchbox.push.home;

public class TitleUiUpdateTask implements Runnable {

    public final TitleUpdateTask outer;
    public final String title;

    public TitleUiUpdateTask(TitleUpdateTask outer, String title) {
        this.outer = outer;
        this.title = title;
    }

    @Override
    public void run() {
        MessageAggregateState.callSetActionBarTitle(outer.state, title);
    }
}
