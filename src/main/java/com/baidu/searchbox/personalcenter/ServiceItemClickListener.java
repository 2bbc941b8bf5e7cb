/*
 * Handles a tap on a service cell: runs the item's command, logs a UBC event, clears the item's
 * new-content tip, sets slide transitions and redraws the list.
 */
package com.baidu.searchbox.personalcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;

public class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    public static Interceptable $ic;
    public final PersonalServiceActivity activity;

    public ServiceItemClickListener(PersonalServiceActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(33449, this, new Object[]{adapterView, view, Integer.valueOf(position), Long.valueOf(id), null}) != null) {
            return;
        }
        if (this.activity.adapter != null) {
            PersonalCenterItem item = this.activity.adapter.getItemData(position);
            // The size check rejects positions that have no entry in the activity's items list.
            if (item != null && position < this.activity.items.size()) {
                item.clearResId();
                String cmd = item.getCommand();
                // The command is run with the "inside" source tag; the subtitle then serves as the
                // UBC event id.
                Utility.invokeSchemeOrCmd(this.activity, cmd, "inside");
                if (!TextUtils.isEmpty(item.getSubtitle())) {
                    // With a URL, the event carries it as "type" plus from="wode"; without one,
                    // the bare event is sent.
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("type", item.getUrl());
                        params.put("from", "wode");
                        UBC.onEvent(item.getSubtitle(), params);
                    } else {
                        UBC.onEvent(item.getSubtitle());
                    }
                }
                // The tip is cleared by the item's summary2 key; the notifyDataSetChanged below
                // redraws the list so the cleared tip disappears.
                PersonalCenterNewTipsManager.getInstance().clearItemTip(item.getSummary2());
                // Sets slide-in-from-right and slide-out-to-left for the next transition, and the
                // reverse pair for coming back.
                BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
