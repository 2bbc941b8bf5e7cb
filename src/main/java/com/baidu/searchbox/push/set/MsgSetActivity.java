/*
 * Hosts one of several message-setting pages, chosen by an integer type in the launching intent's
 * extras, and forwards lifecycle calls to it. onCreate maps types 0 to 6 to a page object. It then
 * applies that page's layout and title resources and calls onCreate2 with the extras, followed by
 * onCreate. An unknown or missing type finishes the activity instead. startMsgSetActivity is the
 * entry point that packs the caller's bundle into the intent.
 */
package com.baidu.searchbox.push.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.util.Utility;

public class MsgSetActivity extends NativeBottomNavigationActivity {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public BaseSettingPage mPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing key yields -1, which falls to the default branch.
                int type = bundle.getInt(MsgSetConstants.ChatKeys.KEY_TYPE, -1);
                switch (type) {
                    case 0:
                        mPage = new GlobalImSetState(this);
                        break;

                    case 1:
                        mPage = new ChatSettingPage(this);
                        break;

                    case 2:
                        mPage = new ServiceSettingPage(this);
                        break;

                    case 3:
                        mPage = new ChatCardSetState(this);
                        break;

                    case 4:
                        mPage = new StarGroupSettingActivityState(this);
                        break;

                    case 5:
                        mPage = new GroupSettingPage(this);
                        break;

                    case 6:
                        mPage = new AggregateNewsMsgSetPage(this);
                        break;

                    default:
                        if (DEBUG) {
                            Utility.showSingleToast(AppContextHolder.getAppContext(), "no correct ui");
                        }
                        finish();
                        // Returning here skips setContentView and the page callbacks, because no
                        // page was chosen.
                        return;
                }
                // Layout and title come from the page as resource ids, so each page supplies its
                // own view and heading.
                setContentView(mPage.getLayoutId());
                setTitle(getResources().getString(mPage.getTitleId()));
                showActionBarWithoutLeft();

                // onCreate2 receives the extras before the page's no-argument onCreate runs.
                mPage.onCreate2(bundle);
                mPage.onCreate();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPage.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPage != null) {
            mPage.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPage.onPause();

    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    /**
     * 启动 MsgSetActivity
     */
    public static void startMsgSetActivity(Context context, Bundle bundle) {
        // The bundle should carry MsgSetConstants.ChatKeys.KEY_TYPE; without it onCreate finishes
        // immediately.
        Intent intent = new Intent(context, MsgSetActivity.class);
        intent.putExtras(bundle);
        Utility.startActivitySafely(context, intent);
    }

    /**
     * This String overload writes to the action bar title, which is where onCreate sends the page
     * title.
     */
    public void setTitle(String title) {
        setActionBarTitle(title);
    }

}
