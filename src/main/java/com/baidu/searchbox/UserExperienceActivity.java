/*
 * Shows a settings page for the user experience plan with a single join toggle backed by the
 * boolean preference "join_user_experience_plan". onCreate inflates the layout, recolors its
 * views, sets up the action bar and then wires the toggle. The toggle reads the preference to pick
 * its checkbox icon, and each tap flips both the icon and the preference. Every method first
 * offers its call to the static interceptor and does its own work only when that returns null.
 */
package com.baidu.searchbox;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UserExperienceActivity extends NativeBottomNavigationActivity {
    // When set, the methods below hand their call to it first and skip their own work if it returns a result.
    public static Interceptable $ic = null;
    /**
     * Found in setupJoinView and reused by the click listener to swap its left checkbox icon.
     */
    public TextView joinView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(35997, this, savedInstanceState) == null)) {
            return;
        }
        // setContentView must run before applyColors and setupJoinView, since both look views up
        // by id and findViewById would return null without the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_experience_plan);
        applyColors();
        showActionBarWithoutLeft();
        setActionBarTitle(R.string.user_experience);
        setupJoinView();
    }

    @Override
    protected int getToolBarStyle() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (!(interceptable == null || (invokeV = interceptable.invokeV(35996, this)) == null)) {
            return invokeV.intValue;
        }
        // Fixed toolbar style value handed to the base activity; a non-null interceptor result
        // replaces it with its intValue.
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (!(interceptable == null || (invokeV = interceptable.invokeV(35995, this)) == null)) {
            return invokeV.intValue;
        }
        return 0;
    }

    private void applyColors() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(35989, this) == null)) {
            return;
        }
        // Each view is recolored from resources on every creation, so the color resources alone
        // decide the page's look; the card at user_experience_bg takes a drawable rather than a
        // color.
        findViewById(R.id.user_experience_container).setBackgroundColor(getResources().getColor(R.color.user_experience_bg_color));
        findViewById(R.id.user_experience_scrollview).setBackgroundColor(getResources().getColor(R.color.user_experience_scroll_view_bg_color));
        findViewById(R.id.user_experience_content_area).setBackgroundColor(getResources().getColor(R.color.user_experience_bg_color));
        ((TextView) findViewById(R.id.declare)).setTextColor(getResources().getColor(R.color.user_experience_text_color));
        findViewById(R.id.user_experience_bg).setBackground(getResources().getDrawable(R.drawable.ding_manager_item_single_bg));
        ((TextView) findViewById(R.id.line1)).setTextColor(getResources().getColor(R.color.user_experience_text_color));
        ((TextView) findViewById(R.id.line2)).setTextColor(getResources().getColor(R.color.user_experience_text_color));
        ((TextView) findViewById(R.id.line3)).setTextColor(getResources().getColor(R.color.user_experience_text_color));
    }

    private void setupJoinView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35990, this) == null) {
            this.joinView = (TextView) findViewById(R.id.join);
            this.joinView.setTextColor(getResources().getColor(R.color.user_experience_text_color));
            // The preference defaults to true, so a user who never touched it sees the open
            // checkbox and counts as joined.
            if (BasePreferenceActivity.getBooleanSetting(getApplicationContext(), "join_user_experience_plan", true)) {
                this.joinView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_open, 0, 0, 0);
            } else {
                this.joinView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_close, 0, 0, 0);
            }
            // The listener reads the stored preference on each tap instead of a field, so icon and
            // stored value stay in step even if another screen changed the preference: a stored
            // true becomes the closed icon and false, and a stored false becomes the open icon and
            // true.
            this.joinView.setOnClickListener(new View.OnClickListener() {
                public static Interceptable $ic;

                @Override
                public void onClick(View v) {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeL(35999, this, v) == null) {
                        if (BasePreferenceActivity.getBooleanSetting(UserExperienceActivity.this.getApplicationContext(), "join_user_experience_plan", true)) {
                            UserExperienceActivity.this.joinView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_close, 0, 0, 0);
                            BasePreferenceActivity.setBooleanSetting(UserExperienceActivity.this.getApplicationContext(), "join_user_experience_plan", false);
                            // This return keeps the turn-on branch below from running right after
                            // turning the plan off.
                            return;
                        }
                        UserExperienceActivity.this.joinView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_open, 0, 0, 0);
                        BasePreferenceActivity.setBooleanSetting(UserExperienceActivity.this.getApplicationContext(), "join_user_experience_plan", true);
                    }
                }
            });
        }
    }
}
