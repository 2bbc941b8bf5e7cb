/*
 * Builds the purchase-and-ad overlay for a reader page from one inflated layout. The ad area
 * height depends on the case. Landscape uses the medium height. Portrait with layout 2 uses the
 * large height and fills the parent's height. Any other portrait layout uses the small height. The
 * purchase block's bottom margin equals that height, so it sits directly above the ad area.
 * removeAds starts an ad request whose result goes to an ImageResultCallback bound to this view.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.network.AdRequest;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

public class ComicAdView extends FrameLayout {
    public static Interceptable $ic;

    /**
     * These values are converted from dp once, at class load, through the application context: 54,
     * 154 and 96 dp.
     */
    public static final int SMALL_AD_HEIGHT = DisplayUtils.dip2px(
            AppContextHolder.getAppContext(), 54.0F);

    public static final int LARGE_AD_HEIGHT = DisplayUtils.dip2px(
            AppContextHolder.getAppContext(), 154.0F);

    public static final int MEDIUM_AD_HEIGHT = DisplayUtils.dip2px(
            AppContextHolder.getAppContext(), 96.0F);

    public SimpleDraweeView adImage;

    interface ComicAdListener {
        void onBuyBookClick();
        void onBuyChaptersClick();
    }

    public static SimpleDraweeView getAdImage(ComicAdView adView) {
        return adView.adImage;
    }

    public ComicAdView(Context context, ComicChapterManager book, int orientation,
            int layout, ComicAdListener listener) {
        super(context);

        View view = inflate(context, R.layout.comic_nareader_page_ad, this);
        View purchaseLayout = view.findViewById(R.id.buy_layout);
        View adLayout = view.findViewById(R.id.ad_layout);
        View buyLayout = view.findViewById(R.id.buy_book);
        View purchaseLabel = view.findViewById(R.id.buy_chapters);
        TextView priceLabel = (TextView) view.findViewById(R.id.book_price);
        adImage = (SimpleDraweeView) view.findViewById(R.id.ad_view);
        // The price text is a string-resource format filled with the book's total chapter count.
        priceLabel.setText(String.format(context.getString(R.string.comic_nareader_buy_book_price_desp), book.getTotalChapters()));

        int adHeight;
        if (ReaderUtils.isLandscape(orientation)) {
            setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.getDisplayWidth(getContext()),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            adHeight = MEDIUM_AD_HEIGHT;
        } else {
            if (layout == 2) {
                setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.getDisplayWidth(getContext()),
                        ViewGroup.LayoutParams.MATCH_PARENT));
                adHeight = LARGE_AD_HEIGHT;
            } else {
                setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.getDisplayWidth(getContext()),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                adHeight = SMALL_AD_HEIGHT;
            }
        }

        // Editing the existing LayoutParams takes effect on the next layout pass.
        adLayout.getLayoutParams().height = adHeight;

        LayoutParams purchaseLp = (LayoutParams) purchaseLayout.getLayoutParams();
        purchaseLp.bottomMargin = adHeight;

        // The whole-book button is hidden only when lastReadTime is exactly "1". A null value or
        // any other value shows it.
        if ("1".equals(book.lastReadTime)) {
            buyLayout.setVisibility(GONE);
        } else {
            buyLayout.setVisibility(VISIBLE);
        }

        // With a null listener, both purchase views stay without click handlers.
        if (listener != null) {
            buyLayout.setOnClickListener(new WholeBookBuyClickListener(this, context, listener));
            purchaseLabel.setOnClickListener(new PurchaseClickListener(this, context, listener));
        }
    }

    public void removeAds() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43844, this) == null) {
            AdRequest request = new AdRequest(getContext());
            // The "removeads" event is logged once execute returns, whatever the request's
            // outcome.
            request.execute(new ImageResultCallback(this));
            ReaderUtils.logEvent("removeads", null);
        }
    }
}
