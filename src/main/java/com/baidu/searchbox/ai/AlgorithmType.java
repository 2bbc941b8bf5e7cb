package com.baidu.searchbox.ai;

/**
 * The model algorithms that an Inference runs, each with its numeric code in the model file.
 */
public enum AlgorithmType {
    GBDT_CLASSIFIER(1),
    GBDT_REGRESSOR(2),
    GLM_CLASSIFIER(3),
    GLM_REGRESSOR(4);

    private final int mValue;

    AlgorithmType(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
