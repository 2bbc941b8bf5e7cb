package com.baidu.searchbox.comic.reader;

/**
 * Forwards {@link ComicAdView.ComicAdListener} callbacks to the content view's purchase listener.
 */
public class EdgeListenerForwarder implements ComicAdView.ComicAdListener {
    /**
     * The purchase listener is read from this adapter's owner's content view.
     */
    public final NativeReaderContentView.PageRecyclerView.PageAdapter parentHolder;

    public EdgeListenerForwarder(NativeReaderContentView.PageRecyclerView.PageAdapter holder) {
        parentHolder = holder;
    }

    @Override
    public void onBuyBookClick() {
        // Each click is dropped when the content view has no purchase listener.
        if (NativeReaderContentView.getPurchaseListener(parentHolder.owner.contentView) != null) {
            NativeReaderContentView.getPurchaseListener(parentHolder.owner.contentView).onBuyBookClick();
        }
    }

    @Override
    public void onBuyChaptersClick() {
        if (NativeReaderContentView.getPurchaseListener(parentHolder.owner.contentView) != null) {
            // Same null check as onBuyBookClick.
            NativeReaderContentView.getPurchaseListener(parentHolder.owner.contentView).onBuyChaptersClick();
        }
    }

}
