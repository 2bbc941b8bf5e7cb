// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

/**
 * Stand-in for the web kernel SDK's WebBackForwardList (the kernel is an outside engine that no
 * registry serves): the back stack of a {@link WebView}.
 */
public abstract class WebBackForwardList {
    public abstract int getCurrentIndex();

    public abstract WebHistoryItem getCurrentItem();

    public abstract WebHistoryItem getItemAtIndex(int index);

    public abstract int getSize();

    protected abstract WebBackForwardList clone();
}
