/*
 * Shows the star search page in the shared star browser activity and provides a static way to open
 * it with a URL. launchStarSearchActivity packs the URL into the intent and sets the slide
 * animations. The activity hides the second right image of its action bar. Like the other star
 * pages, it keeps one UBC flow open from each onResume to the next onPause and closes it with the
 * page name.
 */
package com.baidu.searchbox.sociality.star.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class StarSearchActivity extends StarBrowserBaseActivity {
    public static final String STAR_SEARCH_PAGE_NAME = "star_search_page";
    public static Interceptable $ic;
    /**
     * Non-null only between onResume and onPause.
     */
    public Flow mFlow;

    @Override
    protected void onCreate(Bundle arg0) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47955, this, arg0) == null) {
            super.onCreate(arg0);
        }
    }

    @Override
    protected void initActionBar() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47952, this) == null) {
            // 8 is View.GONE, so the second right image zone is hidden and takes no space.
            getBdActionBar().setRightImgZone2Visibility(8);
        }
    }

    /**
     * Static, so callers need no instance; the interceptor check passes null in place of this.
     */
    public static void launchStarSearchActivity(Context context, String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(47953, null, context, url) == null) {
            Intent jumpIntent = new Intent(context, StarSearchActivity.class);
            // The URL goes in bdsb_light_start_url, and bdsb_append_param is set to true.
            jumpIntent.putExtra("bdsb_light_start_url", url);
            jumpIntent.putExtra("bdsb_append_param", true);
            Utility.startActivitySafely(context, jumpIntent);
            // The four animations are given in this order: in from the right, out to the left, in
            // from the left, out to the right. They are set after the start call.
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    private String getContentString() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(47951, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Yields {"page":"star_search_page"} as the flow value.
        JSONObject value = new JSONObject();
        try {
            value.put("page", STAR_SEARCH_PAGE_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value.toString();
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47958, this) == null) {
            super.onResume();
            // Uses the same flow id as the home and square pages; only the page value set at pause
            // tells them apart.
            this.mFlow = UBC.beginFlow("131");
        }
    }

    @Override
    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47957, this) == null) {
            super.onPause();
            if (this.mFlow != null) {
                this.mFlow.setValueWithDuration(getContentString());
                this.mFlow.end();
                // Cleared so that a pause without a resume in between does not end the flow twice.
                this.mFlow = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeIL = interceptable.invokeIL(47956, this, keyCode, event)) != null) {
            return invokeIL.booleanValue;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed and routed to onBackClose; other keys reach the default
            // handling.
            onBackClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
