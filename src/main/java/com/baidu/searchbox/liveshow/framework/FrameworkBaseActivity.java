/*
 * Base activity that forwards each Android lifecycle callback, plus configuration, key,
 * activity-result and permission events, into one LifeCycle instance, which relays them to its
 * registered observers. Each override calls the framework's super method first and only then
 * notifies lifeCycle, so observers run after the activity has handled the event, including in
 * onDestroy. Key presses are the exception: observers are asked first.
 */
package com.baidu.searchbox.liveshow.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;

/**
 * 提供生命周期支持的基类容器
 */
public abstract class FrameworkBaseActivity extends NativeBottomNavigationActivity implements UiUpdater {

    /**
     * Observers register here, either through getLifeCycle or by direct field access, to receive
     * every forwarded event.
     */
    public LifeCycle lifeCycle = new LifeCycle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifeCycle.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifeCycle.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifeCycle.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifeCycle.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifeCycle.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifeCycle.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lifeCycle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If any observer reports the key as handled, the activity's default key handling is
        // skipped and true is returned.
        if(!lifeCycle.onKeyDown(keyCode, event)){
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        lifeCycle.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        lifeCycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected LifeCycle getLifeCycle(){
        return lifeCycle;
    }

}
