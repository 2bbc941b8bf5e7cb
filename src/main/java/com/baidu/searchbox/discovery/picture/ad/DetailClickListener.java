/*
 * Handles taps on the goods detail button. It opens the presenter's current goods schema through
 * the scheme dispatcher, then logs a goods_click event with the group's nid and the current
 * picture index.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.net.Uri;
import android.view.View;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

public class DetailClickListener implements View.OnClickListener {
    private static final String GOODS_CLICK_TYPE = "goods_click";
    public final PictureDescPresenter owner;

    public DetailClickListener(PictureDescPresenter pictureDescPresenter) {
        this.owner = pictureDescPresenter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The schema is whatever updateGoodsRow last stored, so it can belong to an earlier
        // picture whose row had text.
        UnitedSchemeDispatcher.dispatch(PictureDescPresenter.getActivity(this.owner), Uri.parse(PictureDescPresenter.getGoodsSchema(this.owner)), "inside");
        // Without feed data there is no nid, so the scheme is still dispatched but nothing is
        // logged.
        if (PictureDescPresenter.getData(this.owner) != null) {
            this.owner.reportHomeAdEvent(PictureDescPresenter.getData(this.owner).mNid, GOODS_CLICK_TYPE, PictureDescPresenter.getCurrentIndex(this.owner));
        }
    }
}
