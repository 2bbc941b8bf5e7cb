/*
 * A dialog fragment that shows a list of directory names with cancel and move buttons. newInstance
 * packs the list and the current directory into the fragment arguments, and onCreateDialog later
 * inflates the layout, wires click listeners, colours the views, reads those arguments into an
 * adapter and marks the current directory as selected. selectedDir starts equal to currentDir and
 * can be changed through its setter. The window is sized to 88 percent of the screen width with
 * wrapped height, both when the dialog is built and again in onStart.
 */
package com.baidu.searchbox.bookmark;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.adapter.FavorDirAdapter;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class DirChooserDialog extends DialogFragment {
    public static Interceptable $ic;

    /**
     * Callbacks that receive a directory string and a boolean outcome; this class declares them
     * but does not call them itself.
     */
    public interface DirSelectListener {
        void onDirChosen(String selectedDir);
        void onMoveResult(boolean success);
    }

    /**
     * Views found in onCreateDialog; they stay null when no inflater is available, which is why
     * setPageResources and selectCurrentDir check them before use.
     */
    public View mRootView;

    public TextView mTitle;
    public ListView dirListView;
    public View contentDivider;
    public View btnDivider;
    public Button cancelButton;
    public Button moveButton;

    /**
     * Built from the "dirs" argument; it stays null until onCreateDialog runs, and stays null if
     * no arguments were set.
     */
    public FavorDirAdapter adapter;
    /**
     * Set to currentDir when the dialog is built, so with no new choice it equals the starting
     * directory; it stays null if there are no arguments.
     */
    public String selectedDir;
    public String currentDir;

    public FavorDirAdapter getAdapter() {
        return adapter;
    }

    public String getSelectedDir() {
        return selectedDir;
    }

    public void setSelectedDir(String selectedDir) {
        this.selectedDir = selectedDir;
    }

    /**
     * The keys "dirs" and "currentDir" written here must match the keys read in onCreateDialog, or
     * the list and selection come up empty.
     */
    public static DirChooserDialog newInstance(ArrayList<String> dirs, String currenDir) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(41476, null, dirs, currenDir);
            if (result != null) {
                return (DirChooserDialog) result.objValue;
            }
        }
        DirChooserDialog dialog = new DirChooserDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("dirs", dirs);
        bundle.putString("currentDir", currenDir);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(41486, this) != null) {
            return;
        }
        super.onStart();
        // No dialog means no resize. Example: a 1080 px wide display gives 0.88 × 1080 = 950.4,
        // cast down to 950 px.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout((int) (0.88f * dm.widthPixels),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(41485, this, savedInstanceState);
            if (result != null) {
                return (Dialog) result.objValue;
            }
        }
        // Width is set right after the dialog is made, using the same 88 percent rule as onStart.
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_No_Border);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog.getWindow().setLayout((int) (0.88f * dm.widthPixels),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // If no inflater is returned, the dialog is returned with no content view.
        if (inflater != null) {
            mRootView = inflater.inflate(R.layout.dialog_single_choice, null);

            mTitle = (TextView) mRootView.findViewById(R.id.title);
            dirListView = (ListView) mRootView.findViewById(R.id.listview);
            // Zero divider height removes the lines between rows.
            dirListView.setDividerHeight(0);
            dirListView.setOnItemClickListener(new DirItemClickListener(this));
            contentDivider = mRootView.findViewById(R.id.content_divider);
            btnDivider = mRootView.findViewById(R.id.btn_divider);
            cancelButton = (Button) mRootView.findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(new CancelClickListener(this));
            moveButton = (Button) mRootView.findViewById(R.id.btn_move);
            moveButton.setOnClickListener(new MoveClickListener(this));

            // Runs after every view is looked up, because it only styles views that are not null.
            setPageResources();
            Bundle arguments = getArguments();
            // Without arguments no adapter is attached and nothing is selected; a missing current
            // directory defaults to "".
            if (arguments != null) {
                currentDir = arguments.getString("currentDir", "");
                selectedDir = currentDir;
                ArrayList<String> dirs = arguments.getStringArrayList("dirs");
                this.adapter = new FavorDirAdapter(getActivity(), dirs);
                dirListView.setAdapter(this.adapter);
                // Called after the adapter is set so the selection index reaches it.
                selectCurrentDir(dirs);
            }

            dialog.setContentView(mRootView);
        }
        return dialog;
    }

    public void selectCurrentDir(List<String> dirs) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41474, this, dirs) != null) {
            return;
        }
        // Finds the first entry equal to currentDir, with null-tolerant comparison, and falls back
        // to 0 when none matches. Example: dirs ["A","B","C"] with current "B" selects and scrolls
        // to 1. A null or empty list changes nothing.
        int selectedPosition = 0;
        if (dirs != null && dirs.size() >= 1) {
            for (int i = 0;i < dirs.size();i++) {
                if (TextUtils.equals(dirs.get(i), this.currentDir)) {
                    selectedPosition = i;
                    break;
                }
            }
            if (this.adapter != null) {
                this.adapter.setSelectedPosition(selectedPosition);
            }
            if (this.dirListView != null) {
                this.dirListView.smoothScrollToPosition(selectedPosition);
            }
        }
    }

    /**
     * Applies the day colours and backgrounds to the root, list, title, dividers and both buttons,
     * skipping any view that was not found; the two buttons share the same drawable and text
     * colour.
     */
    private void setPageResources() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(41488, this) != null) {
            return;
        }
        if (this.mRootView != null) {
            this.mRootView.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.dialog_bg_white));
        }
        if (this.dirListView != null) {
            this.dirListView.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (this.mTitle != null) {
            this.mTitle.setTextColor(getResources().getColor(
                    R.color.bookmark_search_cancel_normal));
        }
        if (this.contentDivider != null) {
            this.contentDivider.setBackgroundColor(getResources().getColor(
                    R.color.bookmark_search_vertical_line));
        }
        if (this.btnDivider != null) {
            this.btnDivider.setBackgroundColor(getResources().getColor(
                    R.color.bookmark_search_vertical_line));
        }
        if (this.cancelButton != null) {
            this.cancelButton.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.alertdialog_button_day_bg_all_selector));
            this.cancelButton.setTextColor(getResources().getColor(
                    R.color.cancel_btn_text_color));
        }
        if (this.moveButton != null) {
            this.moveButton.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.alertdialog_button_day_bg_all_selector));
            this.moveButton.setTextColor(getResources().getColor(
                    R.color.cancel_btn_text_color));
        }
    }
}
