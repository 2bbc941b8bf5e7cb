/*
 * Handles taps in the province/city list of ProvinceCityActivity. Picking a city either saves it
 * at once when mType is 0, or returns it to the caller as the activity result. Picking a province
 * records its name and code on the activity and opens a nested ProvinceCityActivity for that
 * province's cities, expecting a result under request code 1001. Entries that are not CityItem are
 * ignored.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.account.userinfo.ProvinceCityManager;

public class ProvinceCityItemClickListener implements AdapterView.OnItemClickListener {
    public final ProvinceCityActivity activity;

    public ProvinceCityItemClickListener(ProvinceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = parent.getAdapter().getItem(position);
        if (o instanceof ProvinceCityManager.CityItem) {
            ProvinceCityManager.CityItem item = (ProvinceCityManager.CityItem) o;
            if (item.isCity) {
                if (activity.mType == 0) {
                    // Source flag "1" marks a pick from the list, as opposed to the "0" used for
                    // the current location.
                    ProvinceCityActivity.saveCityFrom(activity, item.id, "1");
                } else {
                    Intent data = new Intent();
                    data.putExtra("city_code", item.id);
                    if (!TextUtils.isEmpty(item.id)) {
                        // The name is added only when the code is non-empty; otherwise the result
                        // carries only the code.
                        data.putExtra("city_name_second", item.mName);
                    }
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
            } else {
                ProvinceCityActivity.setCityName(activity, item.mName);
                ProvinceCityActivity.setCityCode(activity, item.id);
                Intent intent = new Intent(activity, ProvinceCityActivity.class);
                // The child screen gets the province code as a one-element array, no location row
                // and the same no-choice setting. Task type 1 is passed on only when this screen
                // has mType 1.
                intent.putExtra("key_citys_key_param", new String[] { item.id });
                intent.putExtra("is_need_loc", false);
                intent.putExtra("is_need_no_choice", ProvinceCityActivity.isNoChoice(activity));
                if (activity.mType == 1) {
                    intent.putExtra("task_type", 1);
                }
                activity.startActivityForResult(intent, 1001);
            }

        }
    }
}
