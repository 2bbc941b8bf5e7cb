/*
 * Base for the novel home tabs that holds a context and an attached flag and supplies lifecycle
 * hooks for subclasses to override, most of them empty or only debug-logging. onAttach swaps the
 * context for the activity and sets the flag, onDetach clears it, and onTabSelected sets it again.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;

public abstract class NovelBaseTab {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public Context mContext;
    /**
     * isAdded reports this flag; it stays false until onAttach or onTabSelected runs.
     */
    public boolean mAttached = false;

    public NovelBaseTab(Context context){
        mContext = context;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public Context getContext(){
        return mContext;
    }

    public boolean isAdded() {
        return mAttached;
    }

    /**
     * Replaces the constructor's context with the activity, so getContext returns the activity
     * from then on.
     */
    public void onAttach(Activity activity) {
        mContext = activity;
        mAttached = true;
    }

    public void onDetach() {
        mAttached = false;
    }

    public void onTabReload() {

    }

    /**
     * Also marks the tab attached, so isAdded is true after selection even if onAttach never ran.
     */
    public void onTabSelected() {
        if (DEBUG) {
            Log.d("NovelTab", getClass().getSimpleName() + " onTabSelected ");
        }
        mAttached = true;
    }

    public void onTabUnselected() {
        if (DEBUG) {
            Log.d("NovelTab", getClass().getSimpleName() + " onTabUnSelected ");
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (DEBUG) {
            Log.d("NovelTab", getClass().getSimpleName() + " onDestroy ");
        }
    }

    public void onNightModeChanged(boolean nightModeOn) {
        if (DEBUG) {
            Log.d("NovelTab", getClass().getSimpleName() + " onNightModeChanged ");
        }
    }

}
