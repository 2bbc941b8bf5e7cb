package com.baidu.searchbox.account.friendselect;

public class ListPresenterFactory {

    /**
     * Returns null for any type other than 0 or 1, so callers must check the result before using
     * it.
     */
    public static ListPresenter createPresenter(int type) {
        ListPresenter presenter = null;
        // list type 0: friends, 1: linkman
        switch (type) {
            case 0:
                presenter = new LinkmanListPresenter();
                break;
            case 1:
                presenter = new LinkmanPresenter();
                break;
            default:
                break;
        }
        return presenter;
    }
}
