/* Stand-in for the transcoding engine's (not served) control surface: options, source and target files, encode mode, async prepare/start/stop and its listeners. */
package com.baidu.searchbox.ugc.videocapture.transcoder;

public abstract class Transcoder {

    public interface PreparedListener {
        void onPrepared(Transcoder mp);
    }

    public interface CompletionListener {
        void onCompletion(Transcoder mp);
    }

    public interface ErrorListener {
        boolean onError(Transcoder mp, int playerType, int code);
    }

    public interface InfoListener {
        boolean onInfo(Transcoder mp, int playerType, int code, Object time);
    }

    public abstract void setPreparedListener(PreparedListener listener);

    public abstract void setCompletionListener(CompletionListener listener);

    public abstract void setErrorListener(ErrorListener listener);

    public abstract void setInfoListener(InfoListener listener);

    public abstract void setOption(String key, String value);

    public abstract void setDataSource(String path);

    public abstract void setOutputFile(String path);

    public abstract void setEncodeMode(int mode);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void stop();

    public abstract void release();
}
