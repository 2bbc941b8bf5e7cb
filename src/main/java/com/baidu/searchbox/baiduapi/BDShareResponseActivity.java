/*
 * Receives the result of a share operation, hands the intent extras to BdShareRespHandler and then
 * closes the activity. Both onCreate and onNewIntent store the latest extras in mData and then
 * call dispatchShareData, so the handler always sees the extras of the intent that arrived last.
 * Every method first asks the static $ic hook; when the hook is set and returns non-null, the
 * normal body is skipped.
 */
package com.baidu.searchbox.baiduapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.share.social.share.handler.BdShareRespHandler;
import com.baidu.titan.runtime.Interceptable;

public class BDShareResponseActivity extends Activity {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Extras of the most recent intent; null when that intent carries none. dispatchShareData
     * reads this field.
     */
    public Bundle mData;

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40469, this, bundle) == null) {
            super.onCreate(bundle);
            // When ActivityGuard says creation should be skipped, the share data is never
            // dispatched and the activity is not finished here.
            if (!ActivityGuard.shouldSkipCreate(this)) {
                this.mData = getIntent().getExtras();
                dispatchShareData();
            }
        }
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40470, this, intent) == null) {
            super.onNewIntent(intent);
            // setIntent keeps getIntent() in step with the new delivery for any later reader.
            setIntent(intent);
            this.mData = intent.getExtras();
            dispatchShareData();
        }
    }

    private void dispatchShareData() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40466, this) == null) {
            BdShareRespHandler.handleResponse(this.mData);
            // Finishing right after the handler runs means the activity has no visible lifetime of
            // its own.
            finish();
        }
    }
}
