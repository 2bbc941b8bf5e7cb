// Stand-in for the on-device model inference engine (native code that is not part of this build).
package com.baidu.searchbox.ai;

/**
 * Stand-in for the on-device model inference engine. No model engine is available: an inference
 * is created for any model file, and every prediction fails with InferenceException.
 */
public class Inference implements AutoCloseable {
    private Inference() {
    }

    public static Inference create(int algorithm, String modelPath) {
        return new Inference();
    }

    public int predictClassId(Tensor input, float threshold) throws InferenceException {
        throw unavailable();
    }

    public String predictClassName(Tensor input, float threshold) throws InferenceException {
        throw unavailable();
    }

    public <T> T[] predictProbabilities(Tensor input, float threshold, Class<T> type) throws InferenceException {
        throw unavailable();
    }

    public <T> T predictValue(Tensor input, float threshold, Class<T> type) throws InferenceException {
        throw unavailable();
    }

    @Override
    public void close() {
    }

    private static InferenceException unavailable() {
        return new InferenceException("inference engine not available");
    }
}
