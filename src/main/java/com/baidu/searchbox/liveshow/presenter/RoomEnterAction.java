/*
 * Handles a successfully loaded room on the main thread: when the view model is still active, an
 * invalid room shows the error page, first releasing the current template on a refresh, and a
 * valid one is shown and the loading state hidden. The show state is reported to LiveUbc in every
 * case, even when the view model is inactive.
 */
package com.baidu.searchbox.liveshow.presenter;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.utils.LiveUbc;
import com.baidu.searchbox.util.Utility;

import rx.functions.Action1;

public class RoomEnterAction implements Action1 {
    public final LiveViewModel viewModel;
    public final boolean refresh;

    public RoomEnterAction(LiveViewModel viewModel, boolean refresh) {
        this.viewModel = viewModel;
        this.refresh = refresh;
    }

    /**
     * Action1 is used without a type argument, so the emitted value is cast to LiveRoom.
     */
    @Override
    public void call(Object roominfo) {
        onRoomLoaded((LiveRoom) roominfo);
    }

    public void onRoomLoaded(LiveRoom roomInfo) {
        if (AppContextHolder.DEBUG && roomInfo != null) {
            String uid = Utility.getAccountUid(AppContextHolder.getAppContext());
            Log.d("LiveViewModel", "进入直播间成功， roomid=" + roomInfo.roomTitle + ",uid=" + uid);
        }
        if (AppContextHolder.DEBUG & false) {
            roomInfo.rankUrl = "1001";
            roomInfo.sponsorUrl = "假主播";
            int[] newRanges = new int[roomInfo.scoreRanges.length + 4];
            for (int i = 0; i < roomInfo.scoreRanges.length; i++) {
                newRanges[i] = roomInfo.scoreRanges[i];
            }
            newRanges[roomInfo.scoreRanges.length] = 14;
            newRanges[roomInfo.scoreRanges.length + 1] = 15;
            newRanges[roomInfo.scoreRanges.length + 2] = 6;
            newRanges[roomInfo.scoreRanges.length + 3] = 18;
            roomInfo.scoreRanges = newRanges;
        }
        if (viewModel.isActive()) {
            if (LiveViewModel.isRoomInvalid(viewModel, roomInfo)) {
                // On a refresh the template from the previous load still exists, so it is released
                // and cleared before the error page shows.
                if (refresh && LiveViewModel.getPresenter(viewModel) != null) {
                    LiveViewModel.getPresenter(viewModel).release();
                    LiveViewModel.setPresenter(viewModel, null);
                }
                LiveViewModel.getView(viewModel).showErrorPage();
            } else {
                LiveViewModel.showRoom(viewModel, roomInfo, refresh);
                LiveViewModel.getView(viewModel).hide();
            }
        }
        // 埋点
        LiveUbc.getInstance().reportShowState(roomInfo, LiveViewModel.getRoomParam(viewModel));
    }
}
