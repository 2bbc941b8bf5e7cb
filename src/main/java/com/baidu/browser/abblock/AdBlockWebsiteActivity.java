/*
 * Shows the hosts that have manual ad-filter rules as a list and lets the user select some of them
 * and delete them. onResume fills the list from AdBlockManager.getSortedManualRules through
 * showRuleList, or shows an empty tip when manual filtering is off. Edit mode swaps in a checkable
 * adapter through showEditMode, and item clicks and select-all keep the delete count and the
 * select-all state in step with the ListView's checked rows. Deleting goes through a confirm
 * dialog whose positive button is an AdBlockDeleteListener built with this activity. Each hooked
 * method first offers its call to $ic and runs its own body only when $ic is null or returns null.
 */
package com.baidu.browser.abblock;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.EditableBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdBlockWebsiteActivity extends EditableBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Hook read at the start of every method except the two static helpers; a non-null result from
     * its invoke call makes the method skip its body, and value-returning methods return the
     * hook's value instead.
     */
    public static Interceptable $ic;
    /**
     * Replaced with a new adapter on every showRuleList or showEditMode call; its rows are the
     * host keys of the manual rules, in sorted order.
     */
    public ArrayAdapter<String> mAdapter;
    public TextView mFilterTipView;
    public ListView mListView;
    public BdActionBar mBdActionBar;

    /**
     * Static accessor, so code that only holds the activity can reach the list, its adapter and
     * its checked rows.
     */
    public static ListView getListView(AdBlockWebsiteActivity activity) {
        return activity.mListView;
    }

    /**
     * Rebuilds the read-mode list from the current rules, for example after rules have been
     * removed outside the activity.
     */
    public static void refreshList(AdBlockWebsiteActivity activity) {
        activity.showRuleList();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7118, this, bundle) == null) {
            // Registers the slide-in and slide-out animations for opening and closing, before
            // super.onCreate runs.
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            super.onCreate(bundle);
            setContentView(R.layout.activity_ad_block);
            findViewById(R.id.id_ad_block_website_root)
                    .setBackgroundDrawable(getResources().getDrawable(R.drawable.ad_block_setting_background));
            setActionBarTitle(R.string.ad_block_manual_filter_website);
            mBdActionBar = getBdActionBar();
            mFilterTipView = (TextView) findViewById(R.id.ad_block_filter_tip);
            mFilterTipView.setTextColor(getApplicationContext().getResources().getColor(R.color.ad_block_webview_none_text_color));
            mListView = (ListView) findViewById(R.id.ad_block_list_view);
            mListView.setOnItemClickListener(this);
            mListView.setDivider(getApplicationContext().getResources().getDrawable(R.drawable.ad_block_setting_divider_color));
            mListView.setDividerHeight(getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.dimens_1dp));
            setDeleteEnabled2(true);
            return;
        }
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7120, this) == null) {
            super.onResume();
            // When ad blocking is off as a whole, neither the list nor the tip is touched.
            if (AdBlockManager.isAdBlockEnabled(this)) {
                if (AdBlockManager.isManualFilterEnabled(this)) {
                    // In edit mode the list is left alone, because rebuilding it would replace the
                    // checkable adapter with the read-mode one.
                    if (!isEditable()) {
                        showRuleList();
                    }
                } else {
                    showEmptyTip();
                }
            }
            // The exposure event is sent only when all four checks pass; for example, enabled
            // blocking with zero manual rules sends nothing.
            if (AdBlockManager.isAdBlockEnabled(this) && AdBlockManager.isManualFilterAvailable(this)
                    && AdBlockManager.isManualFilterEnabled(this) && AdBlockManager.getSortedManualRules().size() > 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "ad_detail_show");
                UBC.onEvent("283", map);
            }
            return;
        }
    }

    @Override
    protected void onEditViewHidden(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7103, this, view) == null) {
            super.onEditViewHidden(view);
            // Rules are removed only if the user confirms; the cancel button has a null listener,
            // so it just closes the dialog.
            AdBlockDeleteListener deleteListener = new AdBlockDeleteListener(this);
            new BaseDialog.DialogBuilder(this).setTitle(R.string.ad_block_delete_dialog_title)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ad_block_delete_dialog_delete, deleteListener)
                    .setMessage(R.string.ad_block_delete_dialog_content).show();
            // The "ad_remove" event is sent as soon as the dialog is shown, whether or not the
            // user goes on to delete.
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "ad_remove");
            UBC.onEvent("283", map);
            return;
        }
    }

    @Override
    protected void onSelectAllChanged(boolean selected) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7100, this, selected) == null) {
            int i = 0;
            // Checks or unchecks every row and sets the delete count to match; with 5 rows,
            // selecting all gives a count of 5 and clearing gives 0.
            if (selected) {
                for (; i < mListView.getCount(); i++) {
                    mListView.setItemChecked(i, true);
                }
                updateDeleteCount(mListView.getCount());
            } else {
                for (int position = 0; position < mListView.getCount(); position++) {
                    mListView.setItemChecked(position, false);
                }
                updateDeleteCount(0);
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "ad_select_all");
            UBC.onEvent("283", map);
            return;
        }
    }

    @Override
    protected void onEditModeChanged2(boolean editable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7101, this, editable) == null) {
            // In edit mode the checkable list is shown and the tool bar is hidden; leaving edit
            // mode rebuilds the plain list and shows the tool bar again.
            if (isEditable()) {
                showEditMode();
                setToolBarVisible(false);
            } else {
                showRuleList();
                setToolBarVisible(true);
            }
            return;
        }
    }

    private void showRuleList() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7115, this) == null) {
            // 8 is View.GONE; the right-hand button starts hidden, so it stays hidden when manual
            // filtering is unavailable.
            mBdActionBar.setRightTxtZone1Visibility(8);
            if (AdBlockManager.isManualFilterAvailable(this)) {
                mAdapter = new AdBlockWebsiteAdapter<>(this, R.layout.adblock_item_view);
                List<Map.Entry<String, AdBlockSiteRecord>> list = AdBlockManager.getSortedManualRules();
                List hosts = new ArrayList<>();
                for (Map.Entry<String, AdBlockSiteRecord> entry : list) {
                    hosts.add(entry.getKey());
                }
                mAdapter.addAll(hosts);
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // Long clicks work only in read mode; showEditMode clears this listener.
                mListView.setOnItemLongClickListener(new AdBlockItemLongClickListener(this));
                mBdActionBar.setRightTxtZone1Text(R.string.adblock_setting_title_right_btn);
                // With no rules, the tip replaces the list and the right-hand button stays hidden,
                // so edit mode cannot be entered from an empty list.
                if (list.size() > 0) {
                    mBdActionBar.setRightTxtZone1Visibility(0);
                    mFilterTipView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    mBdActionBar.setRightTxtZone1Visibility(8);
                    mFilterTipView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
            return;
        }
    }

    private void showEditMode() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7116, this) == null) {
            // 8 is View.GONE; hides the context action bar's first left view while editing, and
            // the right-hand text becomes the platform cancel label.
            getContextActionBar().setLeftFirstViewVisibility(8);
            mBdActionBar.setRightTxtZone1Text(android.R.string.cancel);
            mFilterTipView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // 2 is ListView.CHOICE_MODE_MULTIPLE, so several hosts can be checked at once for
            // deletion.
            mListView.setChoiceMode(2);
            mAdapter = new AdBlockWebsiteAdapter<>(this, R.layout.adblock_checked_item_view);
            List<Map.Entry<String, AdBlockSiteRecord>> list = AdBlockManager.getSortedManualRules();
            // A null rule list leaves the new adapter empty.
            if (list != null) {
                List hosts = new ArrayList<>();
                for (Map.Entry<String, AdBlockSiteRecord> entry : list) {
                    hosts.add(entry.getKey());
                }
                mAdapter.addAll(hosts);
            }
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mListView.setOnItemLongClickListener(null);
            return;
        }
    }

    private void showEmptyTip() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7117, this) == null) {
            mBdActionBar.setRightTxtZone1Visibility(8);
            mFilterTipView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            return;
        }
    }

    private void setToolBarVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7102, this, visible) == null) {
            // mToolBar comes from the base class and may be null; 0 and 8 are View.VISIBLE and
            // View.GONE.
            if (mToolBar != null) {
                mToolBar.setVisibility(visible ? 0 : 8);
            }
            return;
        }
    }

    @Override
    protected int getToolBarStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7113, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7112, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[5];
            os[0] = parent;
            os[1] = view;
            os[2] = position;
            os[3] = id;
            if (interceptable.invokeCommon(7119, this, os) != null) {
                return;
            }
        }
        // The delete count follows the number of checked ids; for example, 3 checked rows out of 5
        // give a count of 3 and turn select-all off.
        long[] checkedItemIds = mListView.getCheckedItemIds();
        if (checkedItemIds != null && checkedItemIds.length > 0) {
            updateDeleteCount(checkedItemIds.length);
        } else {
            updateDeleteCount(0);
        }
        // Select-all turns on when the number of checked ids equals the row count; a null id array
        // also takes the else branch and turns it on.
        if (checkedItemIds != null && checkedItemIds.length != mListView.getCount()) {
            setSelectAllState(false);
        } else {
            setSelectAllState(true);
        }
        // For a row laid out as a LinearLayout whose first child is a CheckedTextView, toggles
        // that view so its check mark follows the click.
        if (view instanceof LinearLayout) {
            View childAt = ((LinearLayout) view).getChildAt(0);
            if (childAt != null && childAt instanceof CheckedTextView) {
                ((CheckedTextView) childAt).toggle();
            }
        }
    }
}
