/*
 * A debug screen that dispatches a typed scheme string. When the launch button is pressed, the
 * text is parsed as a Uri and passed to UnitedSchemeDispatcher with the source "inside". onCreate
 * builds a white vertical layout in code, with the edit field above the button, and sets the
 * action bar title. The activity itself serves as the button's click listener.
 */
package com.baidu.searchbox.developer;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

public class DebugSchemeActivity extends ActionBarBaseActivity implements View.OnClickListener{

    public EditText mEditText;
    public Button launchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(getResources().getColor(R.color.white));

        mEditText = new EditText(this);
        mEditText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText.setTextColor(getResources().getColor(R.color.black));
        mEditText.setGravity(Gravity.LEFT | Gravity.TOP);
        layout.addView(mEditText);


        launchButton = new Button(this);
        launchButton.setTextColor(getResources().getColor(R.color.black));
        launchButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        launchButton.setText(R.string.debug_scheme_launch);
        launchButton.setOnClickListener(this);
        layout.addView(launchButton);

        setContentView(layout);

        setActionBarTitle(R.string.dubug_scheme_dispatch);

    }

    @Override
    public void onClick(View v) {
        // The activity is registered only on launchButton, and this check keeps any other view
        // from triggering a dispatch.
        if (v == launchButton) {
            // Surrounding whitespace is trimmed, so blank input dispatches nothing.
            String sScheme = mEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(sScheme)) {
                Uri uri = Uri.parse(sScheme);
                // Any exception thrown by the dispatcher is printed and swallowed, so a bad scheme
                // leaves the screen open.
                try {
                    UnitedSchemeDispatcher.dispatch(v.getContext(), uri, "inside");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
