/*
 * Lets the room loader show a loading state, hide it, or show an error page.
 */
package com.baidu.searchbox.liveshow.presenter;

public interface LiveStateView {

    void showLoadingState();

    void hide();

    void showErrorPage();
}
