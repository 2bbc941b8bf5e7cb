package com.baidu.searchbox.ai;

/**
 * A model could not be loaded or could not predict.
 */
public class InferenceException extends Exception {
    public InferenceException(String message) {
        super(message);
    }
}
