/*
 * Handles a failed room entry from an Rx stream. While the view model is still active, it can
 * release and clear the presenter, then shows the error page. In debug builds it logs the stack
 * trace, and in every case it reports the show state with the room parameters.
 */
package com.baidu.searchbox.liveshow.presenter;

import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.liveshow.presenter.template.BaseLiveTemplate;
import com.baidu.searchbox.liveshow.utils.LiveUbc;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class EnterRoomErrorHandler implements Action1<Throwable> {
    public final LiveViewModel viewModel;
    /**
     * When true, a failure while the view model is active releases the current presenter and nulls
     * it on the view model before the error page is shown.
     */
    public final boolean releaseOnError;
    public static Interceptable $ic;

    public EnterRoomErrorHandler(LiveViewModel viewModel, boolean releaseOnError) {
        this.viewModel = viewModel;
        this.releaseOnError = releaseOnError;
    }

    @Override
    public void call(Throwable throwable) {
        // If a static interceptor is installed and returns a result, the call ends here and none
        // of the handling below runs.
        if ($ic != null) {
            InterceptResult invokeCommon = $ic.invokeL(28140, this, throwable);
            if (invokeCommon != null) {
                return;
            }
        }
        // An inactive view model gets neither the release nor the error page, but the report at
        // the end still runs.
        if (viewModel.isActive()) {
            if (releaseOnError) {
                LiveViewModel.getPresenter(viewModel).release();
                LiveViewModel.setPresenter(viewModel, null);
            }
            LiveViewModel.getView(viewModel).showErrorPage();
        }
        if (AppConfig.isDebug()) {
            Log.e("LiveViewModel", "enterRoom-onError******" + Log.getStackTraceString(throwable));
        }
        LiveUbc.getInstance().reportShowState(null, LiveViewModel.getRoomParam(viewModel));
    }
}
