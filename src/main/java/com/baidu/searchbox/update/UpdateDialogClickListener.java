/*
 * Handles a click by recording a statistics event against the app context and then finishing the
 * update dialog owned by the UpdateJavaScriptInterface.
 */
package com.baidu.searchbox.update;

import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.Interceptable;

public class UpdateDialogClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final UpdateJavaScriptInterface jsInterface;

    public UpdateDialogClickListener(UpdateJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(10215, this, v) == null) {
            // The event is recorded before finish, so the click is counted even though the dialog
            // then closes.
            StatisticsHelper.onEvent(this.jsInterface.mAppContext, "011921", "SET_ON_CLICK");
            this.jsInterface.mUpdateDialog.finish();
        }
    }
}
