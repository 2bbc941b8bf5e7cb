/*
 * Adds a multi-select edit mode to a list screen that uses bottom navigation. setContentView puts
 * the subclass's content inside a wrapper layout. That wrapper also holds a bottom bar with delete
 * and move buttons, and an edit button is placed on the regular action bar. Entering edit mode
 * opens a context action bar with a select-all zone and a cancel button. Its visibility callback
 * drives the editable flag, which shows or hides the bottom bar and reports statistics. Subclasses
 * push the selection state back through updateDeleteCount, setAllSelected and the enable setters.
 * Every method first offers its call to the static interceptable hook and skips its own body when
 * the hook returns a non-null result.
 */
package com.baidu.searchbox;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.bookmark.BookmarkStatistics;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class EditableBaseActivity extends NativeBottomNavigationActivity {
    /**
     * Static hook checked at the start of every method here; while it is null, each method runs
     * its own body.
     */
    public static Interceptable $ic;
    /**
     * Bottom bar holding the delete and move buttons; its visibility follows the editable flag and
     * is changed only in setEditable.
     */
    public View deleteLayout = null;
    public View mDivider = null;
    public TextView deleteView = null;
    public TextView moveView = null;
    public View mRootView = null;
    /**
     * Built in onCreateContextActionBar and null until then, which is why every setter below
     * checks it before use.
     */
    public BdActionBar contextActionBar = null;
    /**
     * True while the context action bar is shown; written only by setEditable, so the bottom bar
     * visibility stays in step with it.
     */
    public boolean editable = false;

    /**
     * Wraps the given view instead of showing it directly: the wrapper is inflated, the view goes
     * into its content container, and the wrapper becomes the real content. The view must not
     * already have a parent, since FrameLayout.addView rejects such a child. initViews runs after
     * the inflation because it looks up the bottom bar inside mRootView.
     */
    @Override
    public void setContentView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35252, this, view) == null) {
            this.mRootView = LayoutInflater.from(this).inflate(R.layout.editable_base_layout, null);
            FrameLayout frameLayout = (FrameLayout) this.mRootView.findViewById(R.id.editable_content_container);
            frameLayout.addView(view);
            super.setContentView(this.mRootView);
            initActionBar();
            initViews();
            showActionBarWithoutLeft();
        }
    }

    /**
     * Finds the bottom bar controls in mRootView, sends delete and move clicks to listeners that
     * are given this activity, and applies the starting colors. Must run after mRootView is
     * inflated, or the first lookup fails on a null root.
     */
    private void initViews() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35238, this) == null) {
            this.deleteLayout = this.mRootView.findViewById(R.id.editable_delete_layout);
            this.mDivider = this.mRootView.findViewById(R.id.divider);
            this.deleteView = (TextView) this.mRootView.findViewById(R.id.editable_delete_view);
            this.deleteView.setOnClickListener(new EditableDeleteClickListener(this));
            this.moveView = (TextView) this.mRootView.findViewById(R.id.editable_move_view);
            this.moveView.setOnClickListener(new EditableMoveClickListener(this));
            // The move button stays hidden here; setMoveEnabled2 changes only its enabled state
            // and color, never its visibility.
            this.moveView.setVisibility(View.GONE);
            this.mDivider.setBackgroundResource(R.color.action_bar_title_divider_color);
            this.deleteLayout.setBackgroundColor(getResources().getColor(R.color.white));
            this.deleteView.setTextColor(getResources().getColor(R.color.black));
            this.deleteView.setBackground(getResources().getDrawable(R.drawable.download_item_delete_selector));
            this.moveView.setTextColor(getResources().getColor(R.color.delete_enabled));
            this.moveView.setBackground(getResources().getDrawable(R.drawable.download_item_delete_selector));
        }
    }

    /**
     * Reapplies the colors and backgrounds of the bottom bar and the context action bar. Each view
     * is null-checked, so a call before setContentView, or before the context action bar exists,
     * touches only the views already built.
     */
    protected void setPageResources() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35253, this) == null) {
            if (this.deleteLayout != null) {
                this.deleteLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
            if (this.mDivider != null) {
                this.mDivider.setBackground(getResources().getDrawable(R.color.action_bar_title_divider_color));
            }
            if (this.deleteView != null) {
                this.deleteView.setTextColor(getResources().getColor(R.color.black));
                this.deleteView.setBackground(getResources().getDrawable(R.drawable.download_item_delete_selector));
            }
            if (this.moveView != null) {
                this.moveView.setTextColor(getResources().getColor(R.color.delete_enabled));
                this.moveView.setBackground(getResources().getDrawable(R.drawable.download_item_delete_selector));
            }
            if (this.contextActionBar != null) {
                this.contextActionBar.setBackgroundColor(getResources().getColor(R.color.white));
                this.contextActionBar.setLeftZoneImageSrc(R.drawable.download_title_select_selector);
            }
        }
    }

    /**
     * Turns the first right text zone of the regular action bar into the edit button, whose click
     * goes to EditableEditButtonClickListener. Nothing is set up when getBdActionBar returns null.
     */
    private void initActionBar() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35237, this) == null) {
            BdActionBar bdActionBar = getBdActionBar();
            if (bdActionBar != null) {
                getResources().getDimensionPixelOffset(R.dimen.bookmark_actionbar_txt_width);
                getResources().getDimensionPixelOffset(R.dimen.bookmark_actionbar_txt_height);
                // 0 is View.VISIBLE.
                bdActionBar.setRightTxtZone1Visibility(0);
                bdActionBar.setRightTxtZone1Text(R.string.download_top_bar_edit);
                bdActionBar.setRightTxtZone1OnClickListener(new EditableEditButtonClickListener(this));
            }
        }
    }

    /**
     * Builds the bar shown in edit mode. Its left zone has the select-all title and a selectable
     * image, and clicks on it go to EditableZoneToggleClickListener. Its right text zone shows
     * cancel, and clicks there go to EditableCancelClickListener. The bar is kept in
     * contextActionBar so later setters can change its select-all image.
     */
    @Override
    protected View onCreateContextActionBar() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(35243, this)) != null) {
            return (View) invokeV.objValue;
        }
        this.contextActionBar = new BdActionBar(this);
        this.contextActionBar.setLeftFirstViewVisibility(true);
        this.contextActionBar.setTemplate(BdActionBar.ActionbarTemplate.BALCK_TITLE_TEMPLATE);
        this.contextActionBar.setLeftTitle(getResources().getString(R.string.download_select_all));
        this.contextActionBar.setRightTxtZone1Visibility(0);
        this.contextActionBar.setRightTxtZone1Text(R.string.cancel);
        this.contextActionBar.setLeftZoneOnClickListener(new EditableZoneToggleClickListener(this));
        this.contextActionBar.setRightTxtZone1OnClickListener(new EditableCancelClickListener(this));
        this.contextActionBar.setBackgroundColor(getResources().getColor(R.color.white));
        this.contextActionBar.setLeftZoneImageSrc(R.drawable.download_title_select_selector);
        return this.contextActionBar;
    }

    /**
     * In edit mode, Back only leaves edit mode through exitEditMode; the activity itself is closed
     * by a Back pressed outside edit mode.
     */
    @Override
    public void onBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35240, this) == null) {
            if (isEditable()) {
                exitEditMode();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Disables delete before opening the bar because a new session starts with nothing selected.
     * The editable flag is not set here; it changes only in setEditable.
     */
    public void enterEditMode() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35255, this) == null) {
            setDeleteEnabled2(false);
            openContextActionBar(false);
        }
    }

    /**
     * Leaves the editable flag alone; it changes only in setEditable, which is reached from
     * onContextActionBarVisibleChanged.
     */
    public void exitEditMode() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35256, this) == null) {
            closeContextActionBar(false);
        }
    }

    /**
     * Clears the select-all image on every show and hide, so each edit session starts unselected,
     * then copies the visibility into the editable flag.
     */
    @Override
    protected void onContextActionBarVisibleChanged(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35241, this, visible) == null) {
            if (this.contextActionBar != null) {
                this.contextActionBar.setLeftZoneImageSelected(false);
            }
            if (visible) {
                setEditable(true);
            } else {
                setEditable(false);
            }
        }
    }

    /**
     * Shows the selection count on the delete button and enables the button only for a positive
     * count. For example, 3 formats delete_number with 3, trims the result and enables the button;
     * 0 or a negative count shows the plain delete string and disables it. Nothing happens before
     * initViews has found the button.
     */
    public void updateDeleteCount(int count) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(35231, this, count) == null) {
            if (this.deleteView != null) {
                if (count > 0) {
                    setDeleteEnabled2(true);
                    String string = getString(R.string.delete_number, new Object[]{Integer.valueOf(count)});
                    this.deleteView.setText(string.trim());
                    return;
                }
                setDeleteEnabled2(false);
                String deleteText = getString(R.string.delete);
                this.deleteView.setText(deleteText);
            }
        }
    }

    /**
     * Sets the selected state of the select-all image; does nothing until the context action bar
     * is built.
     */
    public void setAllSelected(boolean isSelected) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35224, this, isSelected) == null) {
            if (this.contextActionBar != null) {
                this.contextActionBar.setLeftZoneImageSelected(isSelected);
            }
        }
    }

    /**
     * Same effect as setAllSelected.
     */
    public void setSelectAllState(boolean isSelected) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35225, this, isSelected) == null) {
            if (this.contextActionBar != null) {
                this.contextActionBar.setLeftZoneImageSelected(isSelected);
            }
        }
    }

    /**
     * Keeps the look in step with the state by switching the text between the enabled and disabled
     * colors.
     */
    public void setDeleteEnabled2(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35226, this, enabled) == null) {
            if (this.deleteView != null) {
                this.deleteView.setEnabled(enabled);
                if (enabled) {
                    this.deleteView.setTextColor(getResources().getColor(R.color.delete_enabled));
                } else {
                    this.deleteView.setTextColor(getResources().getColor(R.color.delete_disabled));
                }
            }
        }
    }

    /**
     * An enabled move button uses black text, not delete_enabled; a disabled one uses the same
     * color as a disabled delete button.
     */
    public void setMoveEnabled2(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35227, this, enabled) == null) {
            if (this.moveView != null) {
                this.moveView.setEnabled(enabled);
                if (enabled) {
                    this.moveView.setTextColor(getResources().getColor(R.color.black));
                } else {
                    this.moveView.setTextColor(getResources().getColor(R.color.delete_disabled));
                }
            }
        }
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE; nothing changes when getBdActionBar returns null.
     */
    public void setEditButtonVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35228, this, visible) == null) {
            BdActionBar bdActionBar = getBdActionBar();
            if (bdActionBar != null) {
                bdActionBar.setRightTxtZone1Visibility(visible ? 0 : 8);
            }
        }
    }

    /**
     * Has no body beyond offering the call to the hook.
     */
    protected void onEditViewShown(View editView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(35220, this, editView);
        }
    }

    protected void onEditViewHidden(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(35223, this, view);
        }
    }

    /**
     * Updates the select-all image, then reports select_all or select_all_cancel together with the
     * source from getFrom; no report is sent when that source is empty.
     */
    protected void onSelectAllChanged(boolean selected) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35221, this, selected) == null) {
            setAllSelected(selected);
            if (!TextUtils.isEmpty(getFrom())) {
                BookmarkStatistics.reportFromEvent(getFrom(), !selected ? "select_all_cancel" : "select_all");
            }
        }
    }

    /**
     * Called from setEditable only when the flag actually changes. It reports multi_edit when edit
     * mode is entered and the source is non-empty, and reports nothing when edit mode is left.
     */
    protected void onEditModeChanged2(boolean isInEditMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(35222, this, isInEditMode) == null) {
            if (!TextUtils.isEmpty(getFrom()) && isInEditMode) {
                BookmarkStatistics.reportFromEvent(getFrom(), "multi_edit");
            }
        }
    }

    public boolean isEditable() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(35239, this)) == null) {
            return this.editable;
        }
        return invokeV.booleanValue;
    }

    /**
     * Returns true only when the flag actually changes. For example, with editable already false,
     * setEditable(false) returns false and neither touches the bottom bar nor calls
     * onEditModeChanged2. On a change, the bottom bar becomes VISIBLE (0) or GONE (8).
     */
    private boolean setEditable(boolean editable) {
        InterceptResult invokeZ;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeZ = interceptable.invokeZ(35229, this, editable)) != null) {
            return invokeZ.booleanValue;
        }
        boolean z = false;
        if (this.editable != editable) {
            this.editable = editable;
            if (this.deleteLayout != null) {
                this.deleteLayout.setVisibility(editable ? 0 : 8);
            }
            onEditModeChanged2(editable);
            z = true;
        }
        return z;
    }

    /**
     * Source label passed to the statistics reports; both reporting methods skip the report when
     * it is empty.
     */
    public String getFrom() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(35233, this)) != null) {
            return (String) invokeV.objValue;
        }
        return "";
    }

    /**
     * Null until onCreateContextActionBar has run.
     */
    public BdActionBar getContextActionBar() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(35257, this)) == null) {
            return this.contextActionBar;
        }
        return (BdActionBar) invokeV.objValue;
    }
}
