package com.baidu.searchbox;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The screen Android opens from the app's storage settings ("manage space"): the user checks what
 * to clear (cache, search history, cookies, form data, or all data) and confirms.
 */
public class ManageSpaceActivity extends BaseActivity {
    static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /** One entry per row: cache, search history, cookies, form data, all data. */
    private final boolean[] mCheckedItems = new boolean[5];
    private View mClearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_space);
        ListView list = (ListView) findViewById(R.id.space_manager_list);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.manage_space_item, R.id.space_manager_title,
                getResources().getStringArray(R.array.manage_space_items)));
        list.setOnItemClickListener(new SpaceItemClickListener(this));
        mClearButton = findViewById(R.id.space_manager_clear);
        mClearButton.setEnabled(false);
        mClearButton.setOnClickListener(new ClearDataClickListener(this));
        findViewById(R.id.space_manager_cancel).setOnClickListener(new FinishClickListener(this));
    }

    static boolean[] getCheckedItems(ManageSpaceActivity activity) {
        return activity.mCheckedItems;
    }

    static View getClearButton(ManageSpaceActivity activity) {
        return activity.mClearButton;
    }

    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /** Android wipes all of the app's data and ends its process. */
    static void clearAllData(Activity activity) {
        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
    }
}
