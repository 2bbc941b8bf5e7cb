/*
 * Hosts a search frame inside a home fragment: onCreateView builds the frame from the fragment's
 * intent and main context, and the later lifecycle, focus, new-intent and key callbacks are passed
 * on to it. The intent survives recreation because onSaveInstanceState stores it under "intent"
 * and onCreate puts it back before any view is built. Voice wake-up starts on resume and stops on
 * pause, both with params built from "ime". Every method first asks the static $ic hook, and a
 * non-null result from it replaces the method's own body.
 */
package com.baidu.searchbox.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.frame.SearchFrameBase;
import com.baidu.searchbox.frame.SearchFrameForMain;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 首页搜索UI
 */
public class HomeSearchFragment extends HomeBaseFragment {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    /**
     * Set only in onCreateView. It stays null until then, and also when no activity is attached,
     * which is why the forwarding callbacks check it.
     */
    public SearchFrameForMain mSearchFrame;
    /**
     * Root view made by the frame and handed back as this fragment's view.
     */
    public View mSearchFrameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(23142, this, savedInstanceState) != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated. The intent saved under "intent"
        // becomes the current one, so the frame is built again from the same intent.
        if (savedInstanceState != null) {
            Intent intent = (Intent) savedInstanceState.getParcelable("intent");
            setIntent(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(23143, this, inflater, container, savedInstanceState);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        FragmentActivity activity = getActivity();
        // With no activity attached, no frame is made and a null view is returned.
        if (activity == null) {
            return null;
        }
        // The "extra_key_from" = "fragment" extra is added before the frame is constructed, so the
        // frame reads it from the intent it receives.
        getIntent().putExtra("extra_key_from", "fragment");
        mSearchFrame = new SearchFrameForMain(activity, null, mMainContext, getIntent());
        mSearchFrameView = mSearchFrame.onCreateView(inflater, container, savedInstanceState);
        // The frame reports finishing and incognito switches to the main context.
        mSearchFrame.setMainContext(mMainContext);
        return mSearchFrameView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(23152, this, view, savedInstanceState) != null) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        Activity act = getActivity();
        // If the window already has focus when the view is created, a focus gain is passed to the
        // frame here instead of waiting for a later change.
        if (act != null && act.hasWindowFocus()) {
            onWindowFocusChanged(true);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(23153, this, savedInstanceState) != null) {
            return;
        }
        super.onViewStateRestored(savedInstanceState);
        // The query image loads only on a fresh start. After a restore from saved state it is not
        // reloaded.
        if (savedInstanceState == null && mSearchFrame != null) {
            mSearchFrame.loadQueryImage();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean isFocus) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(23154, this, isFocus) != null) {
            return;
        }
        super.onWindowFocusChanged(isFocus);
        if (mSearchFrame != null) {
            mSearchFrame.onWindowFocusChanged(isFocus);
        }
    }

    @Override
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23149, this) != null) {
            return;
        }
        super.onResume();
        // The frame resumes first, and then voice wake-up starts. onPause reverses this by
        // stopping the same "ime" wake-up.
        mSearchFrame.onResume();
        VoiceSearchManager.getInstance().startVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("ime"));
    }

    @Override
    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23148, this) != null) {
            return;
        }
        super.onPause();
        mSearchFrame.onPause();
        VoiceSearchManager.getInstance().stopVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("ime"));
    }

    @Override
    public void onStop() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23151, this) != null) {
            return;
        }
        super.onStop();
        if (mSearchFrame != null) {
            mSearchFrame.onStop();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(23147, this, intent) != null) {
            return;
        }
        super.onNewIntent(intent);
        if (mSearchFrame != null) {
            mSearchFrame.onNewIntent(intent);
        }
    }

    @Override
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23144, this) != null) {
            return;
        }
        super.onDestroy();
        if (mSearchFrame != null) {
            mSearchFrame.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(23150, this, outState) != null) {
            return;
        }
        // The intent is stored under the key that onCreate reads. A null intent stores nothing, so
        // a restore then sets a null intent.
        Intent intent = getIntent();
        if (intent != null) {
            outState.putParcelable("intent", intent);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(23145, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (mSearchFrame != null) {
            // For the back key, the result is whether the frame's search box accepts back. Every
            // other key, and any key with no frame, returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return mSearchFrame.isSearchBoxBackEnabled();
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(23146, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Key-up is never consumed unless the hook supplies a result.
        return false;
    }

    @Override
    public boolean inBackStack() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(23141, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Reports false unless the hook supplies a value.
        return false;
    }

    public SearchFrameBase getSearchFrame() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(23140, this);
            if (result != null) {
                return (SearchFrameBase) result.objValue;
            }
        }
        // Null before onCreateView has built the frame, or if it ran with no activity.
        return mSearchFrame;
    }
}
