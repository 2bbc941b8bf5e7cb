/*
 * Drives a live room screen: it loads room data through a LiveRepository, shows loading and error
 * states on a LiveStateView, and builds a BaseLiveTemplate presenter for the loaded room inside
 * the given container. Entering a room stores the params, observes fetchRoomFromRemote on the main
 * thread, and hands the result to RoomEnterAction or EnterRoomErrorHandler. Switching rooms or
 * retrying first cancels the pending request and releases the presenter. The constructor registers
 * with the LifeCycle and the account manager, and onDestroy undoes both and drops its references.
 */
package com.baidu.searchbox.liveshow.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.liveshow.framework.LifeCycle;
import com.baidu.searchbox.liveshow.framework.LifeCycleObserver;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.template.BaseLiveTemplate;
import com.baidu.searchbox.liveshow.presenter.template.LiveTemplateFactory;
import com.baidu.searchbox.liveshow.utils.LiveShowUtils;
import com.baidu.searchbox.liveshow.utils.LiveUbc;

import rx.Subscription;

public class LiveViewModel extends LifeCycleObserver {

    //Model
    public LiveRepository repository;

    public LiveStateView view;
    //直播间
    public BaseLiveTemplate livePresenter;
    public ViewGroup container;

    public Context mContext;
    public EnterRoomParams roomParam;
    public LifeCycle lifeCycle;
    public Subscription subscription;
    /**
     * Static, so it is shared by all instances. showRoom sets it, onStop reports it, and onDestroy
     * clears it.
     */
    public static LiveRoom currentRoom = null;

    /**
     * Created once per instance, so the same listener object can be removed in onDestroy.
     */
    public BoxAccountManager.AccountStatusChangedListener accountListener = new LiveAccountChangeListener(this);

    public static BaseLiveTemplate getPresenter(LiveViewModel viewModel) {
        return viewModel.livePresenter;
    }

    public static BaseLiveTemplate setPresenter(LiveViewModel viewModel, BaseLiveTemplate presenter) {
        viewModel.livePresenter = presenter;
        return presenter;
    }

    /**
     * These static bridges reach the private showRoom, loadRoom and isRoomInvalid, and
     * LiveAccountChangeListener uses loadRoom through them.
     */
    public static void showRoom(LiveViewModel viewModel, LiveRoom roomInfo, boolean refresh) {
        viewModel.showRoom(roomInfo, refresh);
    }

    public static void loadRoom(LiveViewModel viewModel, String rawItem, boolean refresh) {
        viewModel.loadRoom(rawItem, refresh);
    }

    public static boolean isRoomInvalid(LiveViewModel viewModel, LiveRoom roomInfo) {
        return viewModel.isRoomInvalid(roomInfo);
    }

    public static LiveStateView getView(LiveViewModel viewModel) {
        return viewModel.view;
    }

    public static EnterRoomParams getRoomParam(LiveViewModel viewModel) {
        return viewModel.roomParam;
    }

    public LiveViewModel(Context context, LiveStateView stateView, ViewGroup v, LifeCycle lf) {
        this.mContext = context;
        this.view = stateView;
        this.container = v;
        this.lifeCycle = lf;
        // Registers for the lifecycle callbacks that drive onStart, onStop and onDestroy below.
        lifeCycle.addObserver(this);
        repository = new LiveRepository();
        BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).addLoginStatusChangedListener(accountListener);
    }

    public void enterRoom(EnterRoomParams params) {
        roomParam = params;
        // refresh false makes showRoom build a new presenter instead of updating the existing one.
        loadRoom(roomParam.roomId, false);
        LiveUbc.getInstance().reportNetworkStatus();
    }

    public void switchRoom(EnterRoomParams params) {
        // A null params or an unchanged room id is ignored; for example, switching from room "a"
        // to "a" keeps the current presenter and request. roomParam must already have been set by
        // enterRoom.
        if (params != null && !TextUtils.equals(params.roomId, roomParam.roomId)) {
            releasePresenter(false);
            enterRoom(params);
        }
    }

    //重新进入房间
    public void retry() {
        // Cancels any pending load and releases the presenter before entering again with the
        // stored params.
        releasePresenter(false);
        enterRoom(roomParam);
    }

    /**
     * The subscription is stored so releasePresenter can cancel it. Results are observed on the
     * Android main thread and passed, with the same refresh flag, to RoomEnterAction or
     * EnterRoomErrorHandler.
     */
    private void loadRoom(String rawItem, final boolean refresh) {
        //显示加载态
        view.showLoadingState();
        //获取房间信息
        subscription = repository.fetchRoomFromRemote(rawItem).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RoomEnterAction(this, refresh), new EnterRoomErrorHandler(this, refresh));
    }

    //登录相关
    public void login(boolean isLogin) {
        // Starts a login only when the caller says the user is not logged in.
        if (isLogin) {
            return;
        }
        BoxAccountManager bam = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        LoginParams lp = new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native"
                , "account_user_info")).build();
        bam.login(AppContextHolder.getAppContext(), lp);
    }

    private void showRoom(LiveRoom roomInfo, final boolean refresh) {
        // Drops results that arrive after the lifecycle is no longer active.
        if (!isActive()) {
            return;
        }
        currentRoom = roomInfo;
        // With refresh set and a presenter present, the existing presenter receives onExit with
        // the new room. Otherwise the factory creates a presenter for this room.
        if (refresh && livePresenter != null) {
            livePresenter.onExit(roomInfo);
        } else {
            livePresenter = LiveTemplateFactory.create(roomInfo, repository);
            // A null from the factory shows the error page and skips saving history.
            if (livePresenter == null) {
                view.showErrorPage();
                return;
            }
            // The cast requires the context passed to the constructor to be an Activity.
            livePresenter.attach(mContext, container, lifeCycle, this, (Activity) mContext, roomInfo);
        }
        LiveShowUtils.saveHistory(roomParam, roomInfo);
    }

    @Override
    public void updateUI() {
    }

    @Override
    public void onStart() {
        super.onStart();
        LiveUbc ubc = LiveUbc.getInstance();
        ubc.beginFlow();
    }

    @Override
    public void onStop() {
        super.onStop();
        LiveUbc.getInstance().endFlow(currentRoom);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppConfig.isDebug()) {
            Log.d("LiveViewModel", "LiveViewModel--onDestroy");
        }
        BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).removeLoginStatusChangedListener(accountListener);
        // The presenter is destroyed rather than released. The repository then exits the room by
        // its stored id and stops the message source.
        releasePresenter(true);
        if (repository != null) {
            repository.release(roomParam.roomId);
            repository = null;
        }
        view = null;
        container = null;
        currentRoom = null;
        roomParam = null;
        LiveUbc.release();
    }

    private void releasePresenter(boolean isDestroy) {
        // Unsubscribing first keeps a pending load from calling showRoom after the presenter is
        // released.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        if (livePresenter != null) {
            // destroy is called only from onDestroy; switchRoom and retry use release.
            if (isDestroy) {
                livePresenter.destroy();
            } else {
                livePresenter.release();
            }
            livePresenter = null;
        }
    }

    private boolean isRoomInvalid(LiveRoom roomInfo) {
        return roomInfo == null || roomInfo.isLive() || roomInfo.hasError();
    }

    public static LiveRoom getCurrentRoom() {
        return currentRoom;
    }
}
