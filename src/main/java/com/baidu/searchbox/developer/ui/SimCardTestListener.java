/*
 * Debug action for SIM operator lookup: a click opens a test dialog with two buttons, one that
 * fetches fresh info through FetchSimCardListener and one that reads the cache through
 * CachedSimCardListener. Both paths end in showSimCardResult, which opens a second dialog showing
 * the info's text. All views and dialogs are built from the owning tab's context.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.libsimcard.model.OperatorInfo;

public class SimCardTestListener implements View.OnClickListener {

    public final DebugBasicOpTab owner;

    public SimCardTestListener(DebugBasicOpTab owner) {
        this.owner = owner;
    }

    /**
     * Static entry that the fetch and cache helpers use to reach a given instance's private dialog
     * builder. It must run on the UI thread, which is why the fetch path posts through
     * Utility.runOnUiThread.
     */
    static public void showSimCardResult(SimCardTestListener host, OperatorInfo simCardInfo) {
        host.showResultDialog(simCardInfo);
    }

    private void showResultDialog(OperatorInfo simCardInfo) {
        // The message is simCardInfo.toString(), so the info passed in must not be null. The only
        // button is a negative one that dismisses the dialog.
        BaseDialog dlg = new BaseDialog.DialogBuilder(owner.getContext())
                .setTitle("结果")
                .setMessage(simCardInfo.toString())
                .setNegativeButton("取消", new CancelDialogListener(this))
                .create();
        dlg.show();
    }

    @Override
    public void onClick(View v) {
        // The layout is rebuilt on every click, so each test dialog gets fresh buttons and
        // listeners.
        LinearLayout viewLayout = new LinearLayout(owner.getContext());
        viewLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        viewLayout.setOrientation(LinearLayout.VERTICAL);
        Button fetch = new Button(owner.getContext());
        fetch.setText("从服务器获取一次");
        fetch.setOnClickListener(new FetchSimCardListener(this));
        viewLayout.addView(fetch);
        Button cache = new Button(owner.getContext());
        cache.setText("获取缓存结果");
        cache.setOnClickListener(new CachedSimCardListener(this));
        viewLayout.addView(cache);
        BaseDialog dlg = new BaseDialog.DialogBuilder(owner.getContext())
                .setTitle("测试")
                .setView(viewLayout)
                .setPositiveButton("ok", new OkDialogListener(this))
                .create();
        dlg.show();
    }

}
