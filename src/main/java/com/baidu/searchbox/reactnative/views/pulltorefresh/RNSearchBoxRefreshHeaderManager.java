/*
 * A React Native view manager that creates RNRefreshHeaderView instances and maps JS props onto
 * them. Text and margin props are passed to the header as they arrive. The "status" prop is a JSON
 * string holding "status" and "text" fields, and it drives the header's state machine. Pulling,
 * loosen, refreshing and loaded each map to a header state, while end hides the header.
 */
package com.baidu.searchbox.reactnative.views.pulltorefresh;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.facebook.react.RNRuntime;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import org.json.JSONException;
import org.json.JSONObject;

public class RNSearchBoxRefreshHeaderManager extends ViewGroupManager<RNRefreshHeaderView> {

    /**
     * The name the JS side uses to refer to this native view type.
     */
    public static final String REACT_CLASS = "SearchBoxRefreshRadarControl";
    public static final String TAG = RNSearchBoxRefreshHeaderManager.class.getSimpleName();
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    public static final int HOME_STATE = 0;
    public static final int TAB_STATE = 1;
    /**
     * Accepted values of the "status" field inside the status JSON prop.
     */
    public static final String STATUS_IS_LOADED = "isLoaded";
    public static final String STATUS_REFRESHING = "refreshing";
    public static final String STATUS_PULLING = "pulling";
    public static final String STATUS_LOOSEN = "loosen";
    public static final String STATUS_END = "end";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected RNRefreshHeaderView createViewInstance(ThemedReactContext reactContext) {
        return new RNRefreshHeaderView(reactContext);
    }

    @ReactProp(name = "msgTopMargin")
    public void setMsgTopMargin(RNRefreshHeaderView refreshHeaderView, int msgTopMargin) {
       if (refreshHeaderView != null) {
           // Passed unconverted, unlike radarTopMargin, which is converted from dp to pixels
           // first.
           refreshHeaderView.setMarginTop(msgTopMargin);
       }
    }

    @ReactProp(name = "endText")
    public void setEndText(RNRefreshHeaderView refreshHeaderView, String endText) {
        if (refreshHeaderView != null) {
            if (DEBUG) {
                Log.d(TAG, "endText is " + endText);
            }

        }
    }

    @ReactProp(name = "loosenText")
    public void setLossenText(RNRefreshHeaderView refreshHeaderView, String loosenText) {
        if (refreshHeaderView != null) {
            if (DEBUG) {
                Log.d(TAG, "loosen is: " + loosenText);
            }
            refreshHeaderView.setLoosenText(loosenText);
        }
    }

    @ReactProp(name = "radarTopMargin")
    public void setRadarTopMargin(RNRefreshHeaderView refreshHeaderView, int radarTopMargin) {
        if (refreshHeaderView != null) {
            // Converts the dp value to pixels, so at a display density of 2 a margin of 10 becomes
            // about 20 pixels.
            refreshHeaderView.setRefreshIconTop(DisplayUtils.dip2px(refreshHeaderView.getContext(), radarTopMargin));
        }
    }

    @ReactProp(name = "percent")
    public void setPercent(RNRefreshHeaderView refreshHeaderView, float percent) {
        if (refreshHeaderView != null && DEBUG) {
            Log.d(TAG, "animation percent is: " + percent);
        }
    }

    @ReactProp(name = "pullText")
    public void setPullText(RNRefreshHeaderView refreshHeaderView, String pullText) {
        if (refreshHeaderView != null) {
            if (DEBUG) {
                Log.d(TAG, "pullText is: " + pullText);
            }
            refreshHeaderView.setPullText(pullText);
        }

    }

    @ReactProp(name = "refreshText")
    public void setRefreshText(RNRefreshHeaderView refreshHeaderView, String refreshText) {
        if (refreshHeaderView != null) {
            if (DEBUG) {
                Log.d(TAG, "refreshText is: " + refreshText);
            }
            refreshHeaderView.setRefreshingText(refreshText);
        }

    }

    @ReactProp(name = "status")
    public void setStatus(RNRefreshHeaderView refreshHeaderView, String status) {
        if (refreshHeaderView != null) {
            // Defaults to end, so a status that fails to parse hides the header.
            String pullStatus = STATUS_END;
            String refreshDoc = "";
            try {
                // A null status becomes "", which throws JSONException and leaves pullStatus at
                // end. Valid JSON that lacks a "status" key yields "" from optString, matches no
                // case, and leaves the view unchanged.
                JSONObject jsonStatus = new JSONObject(status == null ? "" : status);
                refreshDoc = jsonStatus.optString("text");
                pullStatus = jsonStatus.optString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (DEBUG) {
                Log.d(TAG, "status is: " + status);
            }
            switch (pullStatus) {
                case STATUS_PULLING:
                    refreshHeaderView.setState(1);
                    break;
                case STATUS_LOOSEN:
                    refreshHeaderView.setState(2);
                    break;
                case STATUS_REFRESHING:
                    // If a previous result is still shown, moving to idle first runs
                    // resetIdleView, which dismisses it before the refresh starts.
                    if (refreshHeaderView.isResultShowing()) {
                        refreshHeaderView.setState(0);
                    }
                    // Skipped while the view already reports state 3, so repeated refreshing props
                    // do not restart the transitions. When the state is not 3, setState(9) ends at
                    // 3 through startRefreshing.
                    if (refreshHeaderView.getState() != 3) {
                        refreshHeaderView.setState(9);
                    }
                    break;
                case STATUS_IS_LOADED:
                    // The result text is stored before the state change so it is in place when
                    // state 8 is applied. Empty text selects state 7, which resets the container
                    // instead.
                    refreshHeaderView.setRefreshResultDoc(refreshDoc);
                    if (TextUtils.isEmpty(refreshDoc)) {
                        refreshHeaderView.setState(7);
                    } else {
                        refreshHeaderView.setState(8);
                    }
                    break;
                case STATUS_END:
                    // Bypasses setState: hideHeader sets the state to idle itself, so a later
                    // pulling or refreshing status is still applied.
                    refreshHeaderView.hideHeader();
                    break;
            }

        }
    }



}
