/*
 * Activity state that shows a SearchFrameForMain inside a MainContext and forwards lifecycle,
 * focus and key events to it. onCreateView builds the frame from the host activity and this
 * state's intent, then keeps both the frame and its view. Every later forwarder dereferences them,
 * so those calls must come after onCreateView. The intent is saved to the state bundle and
 * restored from it under "intent", and resume and pause also start and stop voice wake-up.
 */
package com.baidu.searchbox.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.baidu.searchbox.ui.state.ActivityState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SearchFrameState extends ActivityState {
    public static Interceptable $ic;
    /**
     * Required; the constructor rejects null.
     */
    public final MainContext mMainContext;
    public View mSearchFrameView;
    /**
     * Created in onCreateView and null before it, so the lifecycle forwarders below depend on the
     * view having been created.
     */
    public SearchFrameForMain mSearchFrame;

    public SearchFrameState(MainContext mainContext) {
        if (mainContext == null) {
            throw new IllegalArgumentException("The context can NOT be null.");
        }
        this.mMainContext = mainContext;
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void onCreate(Bundle bundle, Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(17687, this, bundle, savedInstanceState) == null) {
            super.onCreate(bundle, savedInstanceState);
            // Only a restored state has a saved bundle. The saved intent then replaces the current
            // one, and it is null if none was stored.
            if (savedInstanceState != null) {
                setIntent((Intent) savedInstanceState.getParcelable("intent"));
            }
        }
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(17688, this, inflater, container, savedInstanceState)) != null) {
            return (View) invokeLLL.objValue;
        }
        // The frame gets a null Bundle, so its onCreate never sees saved state; savedInstanceState
        // is passed only to view creation.
        this.mSearchFrame = new SearchFrameForMain(this.mMainContext.getAndroidActivity(), (Bundle) null, this.mMainContext, getIntent());
        this.mSearchFrameView = this.mSearchFrame.onCreateView(inflater, container, savedInstanceState);
        return this.mSearchFrameView;
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void onStateCreated(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17696, this, savedInstanceState) == null) {
            Activity androidActivity = this.mMainContext.getAndroidActivity();
            // When the window already has focus at creation, the focus gain is replayed here, so
            // the frame receives it without waiting for a later change.
            if (androidActivity != null && androidActivity.hasWindowFocus()) {
                onWindowFocusChanged(true);
            }
        }
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void onWindowFocusChanged(boolean hasFocus) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(17697, this, hasFocus) == null) {
            // The base state is told first and the frame second; resume, pause, new intent and
            // destroy use the same order.
            super.onWindowFocusChanged(hasFocus);
            this.mSearchFrame.onWindowFocusChanged(hasFocus);
        }
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17694, this) == null) {
            super.onResume();
            this.mSearchFrame.onResume();
            // Wake-up starts here with the same "ime" parameters that onPause uses to stop it.
            VoiceSearchManager.getInstance().startVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("ime"));
        }
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17693, this) == null) {
            super.onPause();
            this.mSearchFrame.onPause();
            VoiceSearchManager.getInstance().stopVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("ime"));
        }
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17692, this, intent) == null) {
            super.onNewIntent(intent);
            this.mSearchFrame.onNewIntent(intent);
        }
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17689, this) == null) {
            super.onDestroy();
            this.mSearchFrame.onDestroy();
        }
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void onSaveState(Bundle outState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17695, this, outState) == null) {
            super.onSaveState(outState);
            // The intent is stored only when it is non-null; onCreate reads it back under the same
            // key.
            Intent intent = getIntent();
            if (intent != null) {
                outState.putParcelable("intent", intent);
            }
        }
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        // Key events go to the frame's view, so mSearchFrameView must already exist.
        return (interceptable == null || (invokeIL = interceptable.invokeIL(17690, this, keyCode, event)) == null) ? this.mSearchFrameView.onKeyDown(keyCode, event) : invokeIL.booleanValue;
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeIL = interceptable.invokeIL(17691, this, keyCode, event)) == null) ? this.mSearchFrameView.onKeyUp(keyCode, event) : invokeIL.booleanValue;
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public int getLaunchMode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17685, this)) == null) ? 1 : invokeV.intValue;
    }

    public SearchFrameBase getSearchFrame() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Returned as SearchFrameBase; it is null until onCreateView has run.
        return (interceptable == null || (invokeV = interceptable.invokeV(17686, this)) == null) ? this.mSearchFrame : (SearchFrameBase) invokeV.objValue;
    }
}
