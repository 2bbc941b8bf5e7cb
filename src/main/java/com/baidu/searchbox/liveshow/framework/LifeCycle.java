/*
 * Tracks one lifecycle state and fans each event out to a list of observers in registration order.
 * Each state callback sets state before notifying, so an observer that reads the owner's state
 * during its callback sees the new value. The configuration, key, result, permission and updateUI
 * events leave state unchanged. Observers added later only get the current state through setState,
 * not the earlier callbacks.
 */
package com.baidu.searchbox.liveshow.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class LifeCycle implements UiUpdater{

    public enum State{

        STATE_INITIALIZED,
        STATE_CREATED,
        STATE_STARTED,
        STATE_RESUMED,
        STATE_PAUSED,
        STATE_STOPED,
        STATE_DESTROYED

    }

    public State state = State.STATE_INITIALIZED;

    /**
     * Observers must not be added or removed from inside a callback, because the for-each loops
     * use the ArrayList's fail-fast iterator, which throws ConcurrentModificationException.
     */
    public List<LifeCycleObserver> mObservers = new ArrayList<>();


    public void onCreate(){
        state = State.STATE_CREATED;
        for(LifeCycleObserver observer : mObservers){
            observer.onCreate();
        }
    }

    public void onStart(){
        state = State.STATE_STARTED;
        for(LifeCycleObserver observer : mObservers){
            observer.onStart();
        }
    }

    public void onResume(){
        state = State.STATE_RESUMED;
        for(LifeCycleObserver observer : mObservers){
            observer.onResume();
        }
    }

    public void onPause(){
        state = State.STATE_PAUSED;
        for(LifeCycleObserver observer : mObservers){
            observer.onPause();
        }
    }

    public void onStop(){
        state = State.STATE_STOPED;
        for(LifeCycleObserver observer : mObservers){
            observer.onStop();
        }
    }

    public void onDestroy(){
        state = State.STATE_DESTROYED;
        for(LifeCycleObserver observer : mObservers){
            observer.onDestroy();
        }

        // After destruction all observers are dropped, so later events reach only observers added
        // after this point.
        mObservers.clear();
    }

    public void onConfigurationChanged(Configuration newConfig){
        for(LifeCycleObserver observer : mObservers){
            observer.onConfigurationChanged(newConfig);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean handled = false;
        for(LifeCycleObserver observer : mObservers){
            // The observer is called before handled is read, so every observer sees the key even
            // after one has handled it. For example, results false, true, false yield true, with
            // all three called.
            handled = observer.onKeyDown(keyCode, event) || handled;
        }
        return handled;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        for(LifeCycleObserver observer : mObservers){
            observer.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults){
        for(LifeCycleObserver observer : mObservers){
            observer.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void updateUI() {
        for(LifeCycleObserver observer : mObservers){
            observer.updateUI();
        }
    }

    public void addObserver(LifeCycleObserver observer){
        // Syncs the newcomer to the current state without replaying onCreate or onStart.
        observer.setState(state);
        mObservers.add(observer);
    }

    public void removeObserver(LifeCycleObserver observer){
        mObservers.remove(observer);
    }



}
