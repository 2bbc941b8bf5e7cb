/*
 * Shows an untitled, non-cancelable dialog whose whole content is a LoadingView. The message
 * travels through the fragment arguments under the "LOADING_MESSAGE" key: newInstance or
 * setMessage puts it there, and onCreateView reads it once.
 */
package com.baidu.searchbox.video.widget;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.ext.widget.LoadingView;

public class LoadingDialogFragment extends DialogFragment {

    public LoadingView mLoadingView;

    public LoadingDialogFragment(){

    }

    /**
     * The message goes in the arguments rather than a field because the framework restores
     * arguments when it recreates the fragment through the empty constructor.
     */
    public static LoadingDialogFragment newInstance(String msg){
        Bundle args = new Bundle();
        args.putString("LOADING_MESSAGE", msg);
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Back presses and outside touches won't dismiss it, so the caller must dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mLoadingView = new LoadingView(getActivity());
        // The message is read only here, so calling setMessage after the view exists leaves the
        // shown text unchanged.
        if(getArguments() != null && mLoadingView != null)
            mLoadingView.setMsg(getArguments().getString("LOADING_MESSAGE"));
        return mLoadingView;
    }

    /**
     * Stores the loading message in the arguments.
     */
    public void setMessage(String message){
        Bundle arguments = getArguments();
        if(arguments == null){
            arguments = new Bundle();
        }
        arguments.putString("LOADING_MESSAGE", message);
    }
}
