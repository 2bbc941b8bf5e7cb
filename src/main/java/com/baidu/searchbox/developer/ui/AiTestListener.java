package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.ai.AlgorithmType;

/**
 * Debug button that checks the model engine: tensors read back what they were made from, then
 * each algorithm's model is run over its samples (results go to the log).
 */
public class AiTestListener implements View.OnClickListener {
    public final DebugPanelView host;

    public AiTestListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.runTensorTest();
        for (AlgorithmType type : AlgorithmType.values()) {
            host.runInference(type);
        }
    }
}
