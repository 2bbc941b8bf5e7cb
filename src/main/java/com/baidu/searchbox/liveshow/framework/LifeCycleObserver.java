/*
 * Base observer that records the last lifecycle state it was given and supplies empty defaults for
 * the other events, so subclasses override only what they need.
 */
package com.baidu.searchbox.liveshow.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

public abstract class LifeCycleObserver implements UiUpdater {

    public LifeCycle.State state = LifeCycle.State.STATE_INITIALIZED;

    /**
     * Subclasses that override these callbacks need to call super to keep state, and therefore
     * isActive, current.
     */
    public void onCreate(){ state = LifeCycle.State.STATE_CREATED; }

    public void onStart(){ state = LifeCycle.State.STATE_STARTED; }

    public void onResume(){ state = LifeCycle.State.STATE_RESUMED; }

    public void onPause(){ state = LifeCycle.State.STATE_PAUSED; }

    public void onStop(){ state = LifeCycle.State.STATE_STOPED; }

    public void onDestroy(){
        state = LifeCycle.State.STATE_DESTROYED;
    }

    public void onConfigurationChanged(Configuration newConfig){}

    public boolean onKeyDown(int keyCode, KeyEvent event){
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){}

    public boolean isActive(){
        // True from CREATED through STOPED, including PAUSED and STOPED; false only for
        // INITIALIZED and DESTROYED.
        return state.ordinal() > LifeCycle.State.STATE_INITIALIZED.ordinal() && state.ordinal() < LifeCycle.State.STATE_DESTROYED.ordinal();
    }

    public void setState(LifeCycle.State state){
        this.state = state;
    }
}
