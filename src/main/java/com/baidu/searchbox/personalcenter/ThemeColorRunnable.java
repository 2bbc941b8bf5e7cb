/*
 * Reapplies theme colours to the header's bottom area, divider, four count labels and four title
 * labels, and resets the new-message dot drawable. The views are reached through static accessors
 * on PersonCenterHeaderView with no null checks, so those views must already exist when this runs.
 * Colours are resolved from the current resources on each run, so running it again picks up the
 * active theme.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.R;

/**
 * Resets some colors.
 */
public class ThemeColorRunnable implements Runnable {

    public final PersonCenterHeaderView headerView;

    /**
     * Sole constructor.
     */
    public ThemeColorRunnable(PersonCenterHeaderView view) {
        this.headerView = view;
    }

    @Override
    public void run() {
        PersonCenterHeaderView.getPersonalBottom(headerView).setBackgroundColor(
                headerView.getResources().getColor(R.color.person_header_bottom_bg));
        PersonCenterHeaderView.getHeaderDivider(headerView).setBackgroundColor(
                headerView.getResources().getColor(R.color.person_header_bottom_divider));
        // Counts and titles take ColorStateLists rather than single colours, so their text changes
        // with view state such as pressed.
        PersonCenterHeaderView.getMessageCount(headerView).setTextColor(
                headerView.getResources().getColorStateList(R.color.personal_center_count_color_state));
        PersonCenterHeaderView.getUgcUpdateCount(headerView).setTextColor(
                headerView.getResources().getColorStateList(R.color.personal_center_count_color_state));
        PersonCenterHeaderView.getFollowCount(headerView).setTextColor(
                headerView.getResources().getColorStateList(R.color.personal_center_count_color_state));
        PersonCenterHeaderView.getFansCount(headerView).setTextColor(
                headerView.getResources().getColorStateList(R.color.personal_center_count_color_state));
        PersonCenterHeaderView.getMessageTitle(headerView).setTextColor(
                headerView.getResources().getColorStateList(R.color.personal_center_title_color_state));
        PersonCenterHeaderView.getUgcUpdateTitle(headerView).setTextColor(
                headerView.getResources().getColorStateList(R.color.personal_center_title_color_state));
        PersonCenterHeaderView.getFollowTitle(headerView).setTextColor(
                headerView.getResources().getColorStateList(R.color.personal_center_title_color_state));
        PersonCenterHeaderView.getFansTitle(headerView).setTextColor(
                headerView.getResources().getColorStateList(R.color.personal_center_title_color_state));
        // The dot drawable is fetched again so that it also comes from the current resources.
        PersonCenterHeaderView.getMessageNewTip(headerView).setImageDrawable(
                headerView.getResources().getDrawable(R.drawable.person_center_dot));
    }

}
