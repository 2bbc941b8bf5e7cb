/*
 * Shows a custom dialog that explains why contact access is needed and has a single allow button.
 * onAttach keeps the host activity for dp-to-pixel conversion. onCreate picks an untitled style.
 * onCreateView inflates the layout, styles the window and its text and backgrounds, and wires the
 * button. Tapping the button calls the OnAllowListener and then dismisses the dialog. dismiss
 * clears the button's click listener, so it must not run before onCreateView has set mOkButton.
 */
package com.baidu.searchbox.account.friendselect;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.CommonUtils2;

public class PermissionDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * May be null, in which case tapping allow only dismisses the dialog.
     */
    public OnAllowListener mListener;
    public TextView mOkButton;
    public Activity mActivity;

    public interface OnAllowListener {
        void onAllowClicked();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Needed later in onCreateView for the dip2px padding conversion.
        mActivity = activity;
    }

    public void setListener(OnAllowListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the style and theme to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.no_contact_perm_dialog_style);
    }

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The window's content view is passed only to resolve layout parameters; attachToRoot is
        // false, so the returned view is what onCreateView hands back.
        View view = inflater.inflate(
                R.layout.open_contacts_perm_dialog_layout, (ViewGroup)window.findViewById(android.R.id.content), false);
        // A transparent window background lets the layout's own rounded background show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 38dp on each side keeps the full-width dialog away from the screen edges.
        window.getDecorView().setPadding(CommonUtils2.dip2px(mActivity, 38f), 0, CommonUtils2.dip2px(mActivity, 38f), 0);
        mOkButton = (TextView)view.findViewById(R.id.tv_ok);
        mOkButton.setOnClickListener(this);

        view.findViewById(R.id.contact_perm_dialog_wrapper).setBackground(
                getResources().getDrawable(R.drawable.dialog_bg_white));
        ((TextView)view.findViewById(R.id.contact_perm_dialog_tip)).setTextColor(
                getResources().getColor(R.color.black));
        ((TextView)view.findViewById(R.id.contact_perm_dialog_content_tip)).setTextColor(
                getResources().getColor(R.color.open_contacts_perm_tip));
        view.findViewById(R.id.divider1).setBackground(
                new ColorDrawable(getResources().getColor(R.color.divider_color_classic)));
        mOkButton.setTextColor(getResources().getColor(R.color.black));
        mOkButton.setBackground(getResources().getDrawable(
                R.drawable.alertdialog_button_day_bg_selector));

        return view;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tv_ok:
                // The listener runs before dismiss, so the permission request starts while the
                // dialog is still attached.
                if (mListener != null) mListener.onAllowClicked();
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Detaching the click listener first stops a second tap from firing the listener again
        // during dismissal.
        mOkButton.setOnClickListener(null);
        super.dismiss();
    }
}
