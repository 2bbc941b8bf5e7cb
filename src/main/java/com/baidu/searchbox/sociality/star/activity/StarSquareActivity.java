/*
 * Shows the star square page in the shared star browser activity, with no action-bar changes of
 * its own. Its own work is the UBC flow and the back key. The flow begins in each onResume and
 * ends in onPause with {"page":"star_square"}, and the back key goes to onBackClose.
 */
package com.baidu.searchbox.sociality.star.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class StarSquareActivity extends StarBrowserBaseActivity {
    public static final String STAR_SQUARE_PAGE_NAME = "star_square";
    public static Interceptable $ic;
    /**
     * Non-null only between onResume and onPause.
     */
    public Flow mFlow;

    @Override
    protected void onCreate(Bundle arg0) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47963, this, arg0) == null) {
            super.onCreate(arg0);
        }
    }

    @Override
    protected void initActionBar() {
        Interceptable interceptable = $ic;
        // An empty override with no super call, so no action-bar setup runs here; onNewIntent
        // calls it and likewise changes nothing.
        if (interceptable == null || interceptable.invokeV(47961, this) == null) {
        }
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47967, this) == null) {
            super.onResume();
            // Uses the same flow id as the home and search pages; the page value written at pause
            // is what distinguishes this page.
            this.mFlow = UBC.beginFlow("131");
        }
    }

    @Override
    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47966, this) == null) {
            super.onPause();
            if (this.mFlow != null) {
                // Records the elapsed duration with {"page":"star_square"} as the value; the field
                // is then cleared so the flow is not ended twice.
                this.mFlow.setValueWithDuration(getContentString());
                this.mFlow.end();
                this.mFlow = null;
            }
        }
    }

    private String getContentString() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(47960, this)) != null) {
            return (String) invokeV.objValue;
        }
        // A non-null key and a string value mean put does not throw here, so the result is always
        // the one-field page object.
        JSONObject value = new JSONObject();
        try {
            value.put("page", STAR_SQUARE_PAGE_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value.toString();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47965, this, intent) == null) {
            super.onNewIntent(intent);
            initActionBar();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeIL = interceptable.invokeIL(47964, this, keyCode, event)) != null) {
            return invokeIL.booleanValue;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed and routed to onBackClose; other keys fall through to the
            // default handling.
            onBackClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
