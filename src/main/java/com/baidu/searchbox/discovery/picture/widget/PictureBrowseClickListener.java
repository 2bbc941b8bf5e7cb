/*
 * Click handler for the goods entry of a PictureBrowseView. It first reports a "goods_click" event
 * with the view's report source and extra data. It then opens the goods info URL through the app's
 * scheme dispatcher, using the application context.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.titan.runtime.Interceptable;

public class PictureBrowseClickListener implements View.OnClickListener {
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    public final PictureBrowseView browseView;

    public PictureBrowseClickListener(PictureBrowseView browseView) {
        this.browseView = browseView;
    }

    @Override
    public void onClick(final View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6649, this, view) != null) {
            return;
        }
        this.browseView.reportEvent(PictureBrowseView.getReportSourceOf(this.browseView), "goods_click", PictureBrowseView.getReportExtraOf(this.browseView));
        // The URL is read at click time, so the view's goods info and its url must be non-null by
        // then. "inside" is passed as the dispatch source.
        UnitedSchemeDispatcher.dispatch(AppContextHolder.getAppContext(), Uri.parse(PictureBrowseView.getGoodsInfoOf(this.browseView).url), "inside");
    }
}
