/*
 * Creates loading, error and debug indicator views, and handles a view's start and end status.
 */
package com.baidu.searchbox.rn.ability;

import android.view.View;

public interface OnTalosIndicatorFetcher {

    View createLoadingView();

    View createErrorView();

    View createDebugIndicatorView();

    void handleStartStatus(View view);

    void handleEndStatus(View view);

}
