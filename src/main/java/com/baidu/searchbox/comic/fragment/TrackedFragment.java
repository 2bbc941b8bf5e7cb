/*
 * A fragment base class that times how long its content stays visible, using UBC flows. It passes
 * lifecycle events and visibility hints to a ChildVisibilityHelper, and implements that helper's
 * callback interface. When setVisibleState reports the content as visible and an slog is set, a
 * flow begins. When it reports the content as hidden, the open flow ends with the slog attached as
 * a JSON value. The slog is read from the fragment arguments in onCreate.
 */
package com.baidu.searchbox.comic.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.BaseCaptureFragment;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONObject;

public class TrackedFragment extends BaseCaptureFragment implements ChildVisibilityHelper.VisibilityCallback {
    public Flow mExtraFlow;

    public String mSlog = "";

    public ChildVisibilityHelper mVisibilityHelper;

    public TrackedFragment() {
        mVisibilityHelper = new ChildVisibilityHelper(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate. A missing slog makes mSlog null, which
        // TextUtils.isEmpty treats as empty, so no flow is begun.
        mSlog = getArguments().getString("slog");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mVisibilityHelper != null) {
            mVisibilityHelper.notifyParentHidden();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mVisibilityHelper != null) {
            mVisibilityHelper.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is resumed and paused only while an activity is attached.
        if ((getActivity() != null) && (mVisibilityHelper != null)) {
            mVisibilityHelper.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if ((getActivity() != null) && (mVisibilityHelper != null)) {
            mVisibilityHelper.pause();
        }
    }

    @Override
    public void setChildVisible(boolean childVisible) {
        if (mVisibilityHelper != null) {
            mVisibilityHelper.setChildVisible(childVisible);
        }
    }

    @Override
    public boolean isChildVisible() {
        return mVisibilityHelper != null && mVisibilityHelper.isChildVisible();
    }

    @Override
    public void setHiddenByParent(boolean visible) {
        // Calls the superclass directly, skipping the override above, so this hint is not
        // forwarded back to the helper.
        super.setUserVisibleHint(visible);
    }

    @Override
    public void setVisibleState(boolean childVisible, boolean parentHidden) {
        if (childVisible) {
            if (!TextUtils.isEmpty(mSlog)) {
                // A flow is begun only when an slog is set.
                mExtraFlow = UBC.beginFlow("346");
            }
        } else {
            // Hiding when no flow is open does nothing.
            if (mExtraFlow != null) {
                if (!TextUtils.isEmpty(mSlog)) {
                    JSONObject object = new JSONObject();
                    // JSONObject.put declares a checked exception, so it is caught here; the JSON
                    // string is still sent afterwards.
                    try {
                        object.put("slog", mSlog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mExtraFlow.setValueWithDuration(object.toString());
                }

                mExtraFlow.end();
                // Clearing the field means a second hide does not end the same flow again.
                mExtraFlow = null;
            }
        }
    }
}
