/*
 * Base for audio sources that push captured byte chunks to registered listeners. Subclasses
 * implement start and stop, and call fireData or fireOnError to pass each event to every listener
 * in registration order.
 */
package com.baidu.duer.dcs.api.recorder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseAudioRecorder {

    /**
     * The copy-on-write list lets listeners be added or removed, even from inside a callback,
     * while a fire loop walks its own snapshot.
     */
    public final List<IRecorderListener> recordListeners = new CopyOnWriteArrayList<>();

    public abstract void startRecord();

    public abstract void stopRecord();

    public void release() {
        recordListeners.clear();
    }

    public void addRecorderListener(IRecorderListener recordListener) {
        recordListeners.add(recordListener);
    }

    public void removeRecorderListener(IRecorderListener recordListener) {
        recordListeners.remove(recordListener);
    }

    protected void fireData(byte[] data) {
        for (IRecorderListener l : recordListeners) {
            l.onData(data);
        }
    }

    protected void fireOnError(String errorMsg) {
        for (IRecorderListener l : recordListeners) {
            l.onError(errorMsg);
        }
    }


    public interface IRecorderListener {

        void onData(byte[] data);

        void onError(String errorMsg);

    }

    public static class SimpleRecorderListener implements IRecorderListener {

        @Override
        public void onData(byte[] data) {

        }

        @Override
        public void onError(String errorMsg) {

        }
    }
}
