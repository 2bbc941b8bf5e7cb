/* Stand-in for the transcoder that runs inside the (not served) "com.baidu.transcoder" plug-in: the plug-in is never loaded here, so preparing reports a plug-in error and nothing is transcoded. */
package com.baidu.searchbox.ugc.videocapture.transcoder;

public class PluginTranscoder extends Transcoder {

    public interface PluginErrorListener {
        void onPluginError();
    }

    private final PluginErrorListener pluginErrorListener;

    public PluginTranscoder(PluginErrorListener listener) {
        this.pluginErrorListener = listener;
    }

    @Override
    public void setPreparedListener(PreparedListener listener) {
    }

    @Override
    public void setCompletionListener(CompletionListener listener) {
    }

    @Override
    public void setErrorListener(ErrorListener listener) {
    }

    @Override
    public void setInfoListener(InfoListener listener) {
    }

    @Override
    public void setOption(String key, String value) {
    }

    @Override
    public void setDataSource(String path) {
    }

    @Override
    public void setOutputFile(String path) {
    }

    @Override
    public void setEncodeMode(int mode) {
    }

    @Override
    public void prepareAsync() {
        // The plug-in that would run the job is not available.
        if (pluginErrorListener != null) {
            pluginErrorListener.onPluginError();
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
    }
}
