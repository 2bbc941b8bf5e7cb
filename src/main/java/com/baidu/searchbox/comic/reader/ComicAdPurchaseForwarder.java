/*
 * Connects the ad view's two purchase buttons to the reader's purchase actions: the book button
 * calls buyBook and the chapters button opens the multi-buy page.
 */
package com.baidu.searchbox.comic.reader;

/**
 * Forwards {@link ComicAdView.ComicAdListener} callbacks to the content view's purchase listener.
 */
public class ComicAdPurchaseForwarder implements ComicAdView.ComicAdListener {
    public final NativeReaderContentView.PageRecyclerView.PageAdapter parentHolder;

    public ComicAdPurchaseForwarder(NativeReaderContentView.PageRecyclerView.PageAdapter holder) {
        parentHolder = holder;
    }

    @Override
    public void onBuyBookClick() {
        // The listener is looked up through the adapter on every click, so a click made while none
        // is set does nothing.
        if (parentHolder.owner.contentView.purchaseListener != null) {
            parentHolder.owner.contentView.purchaseListener.buyBook();
        }
    }

    @Override
    public void onBuyChaptersClick() {
        if (parentHolder.owner.contentView.purchaseListener != null) {
            parentHolder.owner.contentView.purchaseListener.openMultiBuyPage();
        }
    }

}
