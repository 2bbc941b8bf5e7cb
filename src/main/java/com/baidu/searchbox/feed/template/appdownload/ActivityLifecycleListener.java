/*
 * Ties a download presenter to the lifecycle of its host activity. Once registered with the
 * Application, it receives lifecycle events for every activity in the app. The destroy event tears
 * the presenter down, but only when the destroyed activity is the presenter's own context. Each
 * callback first hands the call to the static $ic hook when one is set; the other five callbacks
 * do nothing beyond that.
 */
package com.baidu.searchbox.feed.template.appdownload;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.titan.runtime.Interceptable;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public static Interceptable $ic;
    /**
     * Presenter whose context is compared against each destroyed activity, and which is released
     * on a match.
     */
    public final BaseAdAppDownloadPresenter presenter;

    public ActivityLifecycleListener(BaseAdAppDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLL(14025, this, activity, bundle);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(14030, this, activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(14028, this, activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(14027, this, activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(14031, this, activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLL(14029, this, activity, bundle);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        Interceptable interceptable = $ic;
        // A non-null result from the hook means it handled the call, so the default teardown is
        // skipped.
        if (interceptable != null && interceptable.invokeL(14026, this, activity) != null) {
            return;
        }
        // Release the presenter once its host activity is gone
        if (this.presenter.getContext() == activity) {
            this.presenter.unregister();
            this.presenter.cancelDownload();
            // Unregistering the callbacks last stops further lifecycle events from reaching a
            // presenter that has already been released. The application is null-checked because
            // without it there is nothing to unregister from.
            if (BaseAdAppDownloadPresenter.applicationOf(this.presenter) != null) {
                BaseAdAppDownloadPresenter.applicationOf(this.presenter).unregisterActivityLifecycleCallbacks(BaseAdAppDownloadPresenter.lifecycleCallbacksOf(this.presenter));
            }
        }
    }
}
