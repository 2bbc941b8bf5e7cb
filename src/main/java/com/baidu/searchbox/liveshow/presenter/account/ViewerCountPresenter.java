/*
 * Shows the live viewer count in a TextView under a root view and restyles the count and live tag
 * in updateUI. On a room change it writes an initial value from the room, then asks
 * second.fetchListC for a fresh count. The result is delivered on the main thread to an
 * OnlineNumCallback holding this presenter.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveDataSource;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

import rx.android.schedulers.AndroidSchedulers;

public class ViewerCountPresenter extends BasePresenter {

    public View rootView;
    public TextView viewerNumText;


    @Override
    protected void bindViews(View... views) {
        // Only the first view is used; a null or empty array leaves the fields null.
        if (views == null || views.length == 0) {
            return;
        }

        rootView = views[0];
        // The count text is looked up inside the root, so the root must contain that id.
        viewerNumText = (TextView) rootView.findViewById(R.id.liveshow_viewer_num);
    }

    @Override
    public void updateUI() {
        super.updateUI();

        ViewResourceHelper.setTextColor(viewerNumText, R.color.liveshow_living_viewer_num);

        ViewResourceHelper.setChildBackgroundRes(rootView, R.id.liveshow_live_tag, R.drawable.liveshow_live_tag_bg);

        ViewResourceHelper.setChildTextColor(rootView, R.id.liveshow_live_tag, R.color.liveshow_live_tag_text);
    }

    @Override
    public void onRoomChanged(LiveRoom roomInfo) {
        super.onRoomChanged(roomInfo);

        setOnlineNum(roomInfo.startTime);
        loadOnlineNum();
    }

    public void setOnlineNum(String onlineNum) {
        // The value is put into a formatted string resource, not shown bare.
        String string = viewerNumText.getContext().getString(R.string.liveshow_online_num, onlineNum);
        viewerNumText.setText(string);
    }

    private void loadOnlineNum() {
        // observeOn moves the subscriber to the main thread, where view updates must happen.
        second.fetchListC().observeOn(AndroidSchedulers.mainThread()).subscribe(new OnlineNumCallback(this));
    }

}
