/*
 * Restores the current filter map into the screen and rebuilds it on confirm. onCreate parses each
 * group's positions into its adapter through bind, reads the city code and name, and sets the
 * location switch from shared preferences. Taps on items, the city, the switch and confirm go to
 * listener classes that are handed this activity. buildResultIntent writes the same keys that bind
 * and onCreate read, so a returned map passed to launch again reopens the screen on the same
 * choices. The fields are set only in onCreate, so buildResultIntent and the getter need it to
 * have run.
 */
package com.baidu.searchbox.sociality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.searchbox.BaseActivity;
import com.baidu.searchbox.R;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

/**
 * Narrows the people of the add-friend screen: gender and age (one choice each), constellations
 * (several), a city (picked on ProvinceCityActivity) and whether to use the location. Confirm
 * hands the choice back as the filter's request parameters; item 0 of each group means no limit
 * and adds no parameter.
 */
public class FilterActivity extends BaseActivity {
    /** The filter, as request parameter name to value (HashMap&lt;String, String&gt;). */
    static final String EXTRA_FILTER_DATA = "filter_data";
    /**
     * onActivityResult takes a city only when the result carries this request code, RESULT_OK and
     * non-null data; any other result leaves the old city in place.
     */
    private static final int REQUEST_CITY = 1002;
    private static final String EXTRA_CITY_CODE = "city_code";
    private static final String EXTRA_CITY_NAME = "city_name_first";

    /** The groups of choices. */
    public enum FilterType {
        /**
         * Each constant's name() is the map key and request parameter, so renaming one changes
         * what the server receives and which saved value bind reads back.
         */
        gender,
        age,
        contell
    }

    private FilterAdapter mGenderAdapter;
    private FilterAdapter mAgeAdapter;
    private FilterAdapter mConstellationAdapter;
    private CompoundButton mLocationSwitch;
    private TextView mCityView;
    /**
     * Null or empty means no city; buildResultIntent then writes neither "city" nor "city_name".
     */
    private String mCityCode;

    /** Opens the filter screen on the current filter; its answer comes to onActivityResult. */
    public static void launch(Activity activity, HashMap<String, String> filterData) {
        Intent intent = new Intent(activity, FilterActivity.class);
        intent.putExtra(EXTRA_FILTER_DATA, filterData);
        activity.startActivityForResult(intent, AddFriendActivity.REQUEST_FILTER);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sociality_filter);
        // An absent extra becomes an empty map, so every group stays at position 0 and the city is
        // blank.
        HashMap<String, String> filter = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_FILTER_DATA);
        if (filter == null) {
            filter = new HashMap<String, String>();
        }
        mGenderAdapter = bind(R.id.filter_gender, FilterType.gender, R.array.sociality_filter_gender, filter);
        mAgeAdapter = bind(R.id.filter_age, FilterType.age, R.array.sociality_filter_age, filter);
        mConstellationAdapter = bind(R.id.filter_constellation, FilterType.contell,
                R.array.sociality_filter_constellation, filter);
        mCityCode = filter.get("city");
        mCityView = (TextView) findViewById(R.id.filter_city);
        mCityView.setText(filter.containsKey("city_name") ? filter.get("city_name") : "");
        mCityView.setOnClickListener(new FilterCityClickListener(this));
        mLocationSwitch = (CompoundButton) findViewById(R.id.filter_gps);
        // The switch starts from the saved preference, not from a "use_loc" entry in the filter
        // map.
        mLocationSwitch.setChecked(getSharedPreferences("interesting_people_use_loc", Activity.MODE_PRIVATE)
                .getBoolean("interesting_people_use_loc", false));
        mLocationSwitch.setOnCheckedChangeListener(new FilterGpsCheckedListener(this));
        findViewById(R.id.filter_confirm).setOnClickListener(new FilterConfirmClickListener(this));
    }

    /**
     * Replaces the adapter's default {0} with the saved positions, e.g. "1,3" gives {1,3}. Without
     * the clear, 0 would stay selected and buildResultIntent would drop the group. An entry that
     * is not an integer makes Integer.valueOf throw.
     */
    private FilterAdapter bind(int gridId, FilterType type, int arrayId, HashMap<String, String> filter) {
        FilterAdapter adapter = new FilterAdapter(this, type, getResources().getStringArray(arrayId));
        String value = filter.get(type.name());
        if (!TextUtils.isEmpty(value)) {
            adapter.selectedPositions.clear();
            for (String position : value.split(",")) {
                adapter.selectedPositions.add(Integer.valueOf(position));
            }
        }
        ((GridView) findViewById(gridId)).setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK && data != null) {
            mCityCode = data.getStringExtra(EXTRA_CITY_CODE);
            mCityView.setText(data.getStringExtra(EXTRA_CITY_NAME));
        }
    }

    /**
     * Lets the package's listener classes reach the private switch.
     */
    static CompoundButton getLocationSwitch(FilterActivity activity) {
        return activity.mLocationSwitch;
    }

    /** The chosen filter: each group's positions ("1,3"), the city and the location switch. */
    static Intent buildResultIntent(FilterActivity activity) {
        HashMap<String, String> filter = new HashMap<String, String>();
        for (FilterAdapter adapter : new FilterAdapter[]{activity.mGenderAdapter, activity.mAgeAdapter,
                activity.mConstellationAdapter}) {
            // A group that still holds 0 adds no key; {0} for gender omits "gender", while {1,3}
            // for contell gives "contell"="1,3".
            if (!adapter.selectedPositions.contains(0)) {
                filter.put(adapter.filterType.name(), TextUtils.join(",", adapter.selectedPositions));
            }
        }
        // The name is taken from the view's text, so it is whatever the last accepted city result
        // showed.
        if (!TextUtils.isEmpty(activity.mCityCode)) {
            filter.put("city", activity.mCityCode);
            filter.put("city_name", activity.mCityView.getText().toString());
        }
        if (activity.mLocationSwitch.isChecked()) {
            // An unchecked switch adds nothing rather than "0".
            filter.put("use_loc", "1");
        }
        return new Intent().putExtra(EXTRA_FILTER_DATA, filter);
    }

    /** The choices of one group; position 0 (no limit) is chosen at first. */
    public static class FilterAdapter extends BaseAdapter {
        final FilterType filterType;
        /**
         * A TreeSet keeps positions ascending, so the joined value is always sorted, e.g. adding 3
         * then 1 still gives "1,3".
         */
        final Set<Integer> selectedPositions = new TreeSet<Integer>();
        private final FilterActivity mActivity;
        private final String[] mItems;

        FilterAdapter(FilterActivity activity, FilterType type, String[] items) {
            mActivity = activity;
            filterType = type;
            mItems = items;
            selectedPositions.add(0);
        }

        /** Constellations take several choices; gender and age one. */
        static boolean isMultiChoice(FilterAdapter adapter) {
            // Returns true only for contell.
            return adapter.filterType == FilterType.contell;
        }

        @Override
        public int getCount() {
            return mItems.length;
        }

        @Override
        public String getItem(int position) {
            return mItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled view when given one; the cast needs the item layout's root to be a
            // FilterItemView.
            FilterItemView item = (FilterItemView) (convertView != null ? convertView
                    : LayoutInflater.from(mActivity).inflate(R.layout.sociality_filter_item, parent, false));
            item.setText(mItems[position]);
            // The checked state is set from the set on every call because recycled views keep the
            // state of another position.
            item.setChecked(selectedPositions.contains(position));
            item.setOnClickListener(new FilterItemClickListener(this, position, item));
            return item;
        }
    }
}
