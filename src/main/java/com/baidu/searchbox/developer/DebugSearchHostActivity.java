/*
 * Lets a developer view and replace the debug search host kept by DebugSearchHost. The layout
 * comes from a resource. onCreate binds the views, registers the activity as click listener on
 * three preset rows and two action views, and then fills the input with the current host. Tapping
 * a preset row copies that row's text into the input without saving it. Submit stores the input
 * text, clear stores an empty string, and both show a toast and close the screen.
 */
package com.baidu.searchbox.developer;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.debug.DebugSearchHost;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;

/**
 * 切换搜索域名
 */
public class DebugSearchHostActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The preset rows are clickable containers, and the value each one copies comes from its
     * matching qa*Text view, so the preset hosts are defined in the layout.
     */
    public LinearLayout qaShLayout;
    public LinearLayout qaLtLayout;
    public LinearLayout qaFeLayout;
    public TextView submitView;
    public TextView clearView;
    public EditText inputEdit;

    public TextView qaShText;
    public TextView qaLtText;
    public TextView qaFeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_search_host);
        initViews();
        initData();
    }

    private void initViews() {
        qaShLayout = (LinearLayout) findViewById(R.id.debug_search_host_qa_sh);
        qaLtLayout = (LinearLayout) findViewById(R.id.debug_search_host_qa_lt);
        qaFeLayout = (LinearLayout) findViewById(R.id.debug_search_host_qa_fe);
        submitView = (TextView) findViewById(R.id.debug_search_host_submit);
        clearView = (TextView) findViewById(R.id.debug_search_host_clear);
        inputEdit = (EditText) findViewById(R.id.debug_search_host_input);

        qaShText = (TextView) findViewById(R.id.debug_search_host_qa_sh_text);
        qaLtText = (TextView) findViewById(R.id.debug_search_host_qa_lt_text);
        qaFeText = (TextView) findViewById(R.id.debug_search_host_qa_fe_text);
        qaShLayout.setOnClickListener(this);
        qaLtLayout.setOnClickListener(this);
        qaFeLayout.setOnClickListener(this);
        submitView.setOnClickListener(this);
        clearView.setOnClickListener(this);
    }

    /**
     * This must run after initViews, because inputEdit is only bound there.
     */
    private void initData() {
        inputEdit.setText(DebugSearchHost.getDebugSearchHost());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.debug_search_host_submit:
                // The toast shows the resource prefix followed by the input text, and the same
                // text is then saved as the host.
                ToastBuilder.makeText(AppContextHolder.getAppContext(), getResources().getString(R.string.debug_search_host_submit) + inputEdit.getText().toString()).show();
                DebugSearchHost.setDebugSearchHost(inputEdit.getText().toString());
                finish();
                break;
            case R.id.debug_search_host_clear:
                // The toast shows what was in the input before clearing, not the stored value.
                ToastBuilder.makeText(AppContextHolder.getAppContext(), getResources().getString(R.string.debug_search_host_clear) + inputEdit.getText().toString()).show();
                DebugSearchHost.setDebugSearchHost("");
                finish();
                break;
            case R.id.debug_search_host_qa_sh:
                // Selecting a preset only edits the field, and nothing is stored until submit is
                // pressed.
                inputEdit.setText(qaShText.getText());
                break;
            case R.id.debug_search_host_qa_lt:
                inputEdit.setText(qaLtText.getText());
                break;
            case R.id.debug_search_host_qa_fe:
                inputEdit.setText(qaFeText.getText());
                break;
            default:
                break;
        }
    }
}
