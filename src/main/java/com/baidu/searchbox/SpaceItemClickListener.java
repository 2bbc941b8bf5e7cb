/*
 * Toggles a row on the manage-space list. It flips the row's checkbox and stores the new state in
 * the activity's checked-items array at the row position. It then recomputes the clear button's
 * enabled state by scanning the whole array.
 */
package com.baidu.searchbox;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.baidu.titan.runtime.Interceptable;

public class SpaceItemClickListener implements AdapterView.OnItemClickListener {
    public static Interceptable $ic;
    public final ManageSpaceActivity activity;

    public SpaceItemClickListener(ManageSpaceActivity manageSpaceActivity) {
        this.activity = manageSpaceActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook receives the arguments boxed in a five-slot array; position and id are
            // autoboxed, and the last slot stays null.
            Object[] args = new Object[5];
            args[0] = adapterView;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            if (interceptable.invokeCommon(9587, this, args) != null) {
                return;
            }
        }
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.space_manager_checkbox);
        // The new value comes from the checkbox, and the array entry is overwritten with it rather
        // than toggled on its own.
        boolean checked = !checkBox.isChecked();
        checkBox.setChecked(checked);
        // position indexes the array directly, so list rows must line up with array slots. For
        // example, row 4 is the entry ClearDataClickListener treats as clear-all.
        ManageSpaceActivity.getCheckedItems(this.activity)[position] = checked;
        boolean anyChecked = false;
        boolean[] checkedItems = ManageSpaceActivity.getCheckedItems(this.activity);
        int length = checkedItems.length;
        int index = 0;
        // Stops at the first true entry; an all-false array leaves anyChecked false.
        while (true) {
            if (index < length) {
                if (checkedItems[index]) {
                    anyChecked = true;
                    break;
                }
                index++;
            } else {
                break;
            }
        }
        // The clear button is only enabled while at least one item is checked
        ManageSpaceActivity.getClearButton(this.activity).setEnabled(anyChecked);
    }
}
