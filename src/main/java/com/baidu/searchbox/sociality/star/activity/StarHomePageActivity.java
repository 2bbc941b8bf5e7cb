/*
 * Hosts the star home page on top of StarBrowserBaseActivity and drives joining the star's group
 * chat from its action bar. The page reports star info through mStarInfoListener. handleStarInfo
 * then stores mGid and mStarName, enables the right button and briefly shows an online-count tip
 * over the action bar. A tap on the button either joins directly through invokeStarGroup or signs
 * the user in first and joins once sign-in succeeds; JoinGroupCallback handles the join result and
 * calls back into showToast. A UBC flow is open from each onResume to the next onPause and is
 * closed with the page name as its value.
 */
package com.baidu.searchbox.sociality.star.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.group.BIMGroupManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.star.model.StarInfo;
import com.baidu.searchbox.sociality.star.webjs.StarJavaInterface;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class StarHomePageActivity extends StarBrowserBaseActivity {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String STAR_HOME_PAGE_NAME = "star_home_page";
    public static final String TAG = "StarHomePageActivity";
    /**
     * When the static interceptor is set and answers a call, that method's own body is skipped;
     * the same check opens every method here.
     */
    public static Interceptable $ic;
    /**
     * Group id, which stays null until handleStarInfo receives a non-null StarInfo;
     * invokeStarGroup and JoinGroupCallback read it.
     */
    public String mGid;
    public BoxAccountManager mLoginManager;
    /**
     * Open only between onResume and onPause; onPause ends it and clears it, so a second pause
     * does not end it again.
     */
    public Flow mFlow;
    /**
     * The tip currently attached, or the last one removed, since removal does not clear this
     * field.
     */
    public RelativeLayout mOnlineTipView;
    public String mStarName;
    public BdActionBar mTitleBar;
    /**
     * Handed to the base class through getOnGetStarInfoListener.
     */
    public StarJavaInterface.OnGetStarInfoListener mStarInfoListener = new StarInfoCallback(this);

    @Override
    protected void onCreate(Bundle arg0) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47942, this, arg0) == null) {
            super.onCreate(arg0);
            // Must be set before any tap on the right button, because the click listener and
            // loginToStarGroup read mLoginManager.
            this.mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(getApplicationContext());
        }
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47946, this) == null) {
            super.onResume();
            // A new flow begins on every resume, so each visible stretch of the page is recorded
            // separately.
            this.mFlow = UBC.beginFlow("131");
        }
    }

    @Override
    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47945, this) == null) {
            super.onPause();
            if (this.mFlow != null) {
                // Records the elapsed duration with {"page":"star_home_page"} as the value before
                // ending the flow.
                this.mFlow.setValueWithDuration(getContentString());
                this.mFlow.end();
                this.mFlow = null;
            }
        }
    }

    private void showOnlineNum(int onlineNum) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(47947, this, onlineNum) == null) {
            // A count of zero or less shows nothing and leaves any current tip in place.
            if (onlineNum > 0) {
                if (this.mOnlineTipView != null) {
                    // Removes the previous tip first, so repeated star info does not stack tips.
                    dismissOnlineNum();
                }
                this.mOnlineTipView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.star_online_num_layout, (ViewGroup) null);
                TextView textView = (TextView) this.mOnlineTipView.findViewById(R.id.online_num_txt);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textView.setText(onlineNum + getResources().getString(R.string.star_online_num_tip_txt));
                // The width is measured in pixels with the text view's paint, from the same text
                // that was just set.
                int textViewWidth = (int) textView.getPaint().measureText(onlineNum + getResources().getString(R.string.star_online_num_tip_txt));
                // With a distance of 100 px, a text width of 80 px and right padding of 10 px, the
                // right margin works out to 100 - 40 - 10 = 50 px.
                int centetRightDistance = getResources().getDimensionPixelSize(R.dimen.star_online_num_tips_center_right);
                // Center the tip text on the given distance from the right edge
                int marginRight = (centetRightDistance - (textViewWidth / 2)) - textView.getPaddingRight();
                if (DEBUG) {
                    Log.i(TAG, "textViewWidth:" + textViewWidth);
                    Log.i(TAG, "centetRightDistance:" + centetRightDistance);
                    Log.i(TAG, "marginRight:" + marginRight);
                    Log.i(TAG, "textView.getPaddingRight():" + textView.getPaddingRight());
                }
                int marginTop = getResources().getDimensionPixelSize(R.dimen.star_online_num_tips_margin_top);
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                // The margin is applied only when the text view's layout params are RelativeLayout
                // params; otherwise the text keeps its inflated margins.
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams interiorLayout = (RelativeLayout.LayoutParams) layoutParams;
                    interiorLayout.setMargins(0, marginTop, marginRight, 0);
                }
                View rootView = findViewById(android.R.id.content).getRootView();
                // The tip is added to the action bar's root frame layout, found from the window's
                // root view, at full width and wrapped height.
                ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.actionbar_root_frame_layout);
                viewGroup.addView(this.mOnlineTipView, lp);
                // A DismissOnlineNumTask is queued on the text view to run after 5000 ms.
                textView.postDelayed(new DismissOnlineNumTask(this), 5000L);
            }
        }
    }

    /**
     * Requires mOnlineTipView to be non-null. It hides the tip and detaches it only while it still
     * has a parent, so a second call on a removed tip just hides it again.
     */
    final void dismissOnlineNum() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47930, this) == null) {
            this.mOnlineTipView.setVisibility(View.GONE);
            ViewParent parent = this.mOnlineTipView.getParent();
            if (parent != null && (parent instanceof ViewGroup)) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(this.mOnlineTipView);
            }
        }
    }

    @Override
    protected void initActionBar() {
        // The right button opens the star's group chat; it stays off until the page reports the
        // star's info (handleStarInfo), and a signed-out user signs in first.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47938, this) == null) {
            this.mTitleBar = getBdActionBar();
            if (this.mTitleBar != null) {
                this.mTitleBar.setRightImgZone1Enable(false);
                this.mTitleBar.setRightImgZone1OnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sign-in state is checked at tap time, not when the listener is
                        // installed.
                        if (mLoginManager.isLogin()) {
                            invokeStarGroup();
                        } else {
                            loginToStarGroup();
                        }
                    }
                });
            }
        }
    }

    final void handleStarInfo(StarInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47937, this, info) == null) {
            // A null StarInfo is ignored, which leaves the button disabled and keeps the earlier
            // values.
            if (info != null) {
                this.mGid = info.mGid;
                this.mStarName = info.mStarName;
                int onlineNum = info.onlineNum;
                // mTitleBar must already have been set by initActionBar when this runs.
                this.mTitleBar.setRightImgZone1Enable(true);
                showOnlineNum(onlineNum);
            }
        }
    }

    final void invokeStarGroup() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47939, this) == null) {
            // The button stays off while the join is pending; JoinGroupCallback posts
            // RightZoneEnabler when the SDK answers, whatever the result.
            this.mTitleBar.setRightImgZone1Enable(false);
            BIMGroupManager.joinStarGroup(AppContextHolder.getAppContext(), this.mGid, new JoinGroupCallback(this));
        }
    }

    final void showToast(String s) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47948, this, s) == null) {
            // Can be called from any thread, because ShowMessageTask, carrying the text, is handed
            // to the UI thread.
            Utility.runOnUiThread(new ShowMessageTask(this, s));
        }
    }

    private String getContentString() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(47934, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Yields {"page":"star_home_page"}; put does not throw for a non-null key and string
        // value, so the catch is not reached in practice.
        JSONObject value = new JSONObject();
        try {
            value.put("page", STAR_HOME_PAGE_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value.toString();
    }

    private void loginToStarGroup() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47940, this) == null) {
            // Tags the sign-in as a LOGIN action with the sources "native" and "star".
            LoginParams lp = new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", "star")).build();
            BoxAccountManager boxAccountManager = this.mLoginManager;
            boxAccountManager.login(getApplicationContext(), lp, new BoxAccountManager.OnLoginResultListener() {
                public static Interceptable $ic;

                @Override
                public void onResult(int resultCode) {
                    Interceptable interceptable2 = $ic;
                    if (interceptable2 == null || interceptable2.invokeI(47918, this, resultCode) == null) {
                        // resultCode is not inspected. The join runs only if the account manager
                        // reports the user as signed in, and it is posted to the UI thread as an
                        // InvokeStarGroupTask.
                        if (StarHomePageActivity.this.mLoginManager.isLogin()) {
                            Utility.runOnUiThread(new InvokeStarGroupTask(StarHomePageActivity.this));
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47944, this, intent) == null) {
            super.onNewIntent(intent);
            // Re-running initActionBar disables the right button again and reinstalls its
            // listener, so joining waits for the next handleStarInfo.
            initActionBar();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeIL = interceptable.invokeIL(47943, this, keyCode, event)) != null) {
            return invokeIL.booleanValue;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed and routed to onBackClose; other keys fall through to the
            // default handling.
            onBackClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected StarJavaInterface.OnGetStarInfoListener getOnGetStarInfoListener() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Returns mStarInfoListener unless the interceptor supplies a listener of its own.
        return (interceptable == null || (invokeV = interceptable.invokeV(47935, this)) == null) ? this.mStarInfoListener : (StarJavaInterface.OnGetStarInfoListener) invokeV.objValue;
    }
}
