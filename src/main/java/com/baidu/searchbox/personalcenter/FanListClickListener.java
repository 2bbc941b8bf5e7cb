/*
 * Opens the fan list screen with slide transitions when the header's fan entry is clicked, then
 * reports a statistics event. The header view is kept only to supply the Context for starting the
 * activity.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.follow.fan.FanListActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class FanListClickListener implements View.OnClickListener {

    public final PersonCenterHeaderView headerView;

    public FanListClickListener(PersonCenterHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        PersonCenterHeaderView mHeaderView = headerView;

        // The pending transition is set before the activity starts so that this launch, and the
        // return from it, use the slide animations.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        Intent intent = new Intent(mHeaderView.getContext(), FanListActivity.class);
        Utility.startActivitySafely(mHeaderView.getContext(), intent);

        // The params carry a type and a source tag, and share event id "179" with the follow list
        // click.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "fensi");
        params.put("from", "wode");
        UBC.onEvent("179", params);
    }

}
