package com.baidu.searchbox.video.videoplayer.barrage.view;

import android.view.View;

/**
 * Carries barrage operations (from the player, the seek bars and the barrage switch) to a
 * {@link DanmakuView}. The root view's bridge overrides the hooks to mirror each operation to the
 * embedded and the full-screen controller; the views' controllers override {@link #setBarrage} to
 * mirror the state onto their controls.
 */
public class BarrageViewController {

    /** The operations; each lists the argument it takes in {@link #handleOperation}. */
    public enum BarrageOperation {
        /** String: a comment to show now. */
        ADD,
        /** int: new video position in seconds. */
        SEEK,
        /** int: video position in seconds where playback starts. */
        START,
        PAUSE,
        RESUME,
        STOP,
        CLEAR,
        /** boolean: the user's barrage switch. */
        SWITCH,
        /** int: the video's barrage state, -1 no barrage, 0 off, 1 on. */
        SET
    }

    /** Whether the current video has barrage (its state is not -1). */
    private static boolean sBarrageEnabled;
    /** Whether the barrage switch is on. */
    private static boolean sBarrageOn;

    protected final DanmakuView danmakuView;

    public BarrageViewController() {
        this(null);
    }

    public BarrageViewController(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    public static boolean isBarrageEnabled() {
        return sBarrageEnabled;
    }

    public static boolean isBarrageOn() {
        return sBarrageOn;
    }

    /**
     * Runs one operation. The switch and the barrage state are shared by every controller, so they
     * are recorded here before the hooks run.
     */
    public void handleOperation(BarrageOperation operation, Object... args) {
        switch (operation) {
            case ADD:
                onBarrageAdd((String) args[0]);
                break;
            case SEEK:
                onBarrageSeek((Integer) args[0]);
                break;
            case START:
                onBarrageStart((Integer) args[0]);
                break;
            case PAUSE:
                onBarragePause();
                break;
            case RESUME:
                onBarrageResume();
                break;
            case STOP:
                onBarrageStop();
                break;
            case CLEAR:
                onBarrageClear();
                break;
            case SWITCH:
                sBarrageOn = (Boolean) args[0];
                onBarrageSwitch(sBarrageOn);
                break;
            case SET:
                int state = (Integer) args[0];
                sBarrageEnabled = state != -1;
                sBarrageOn = state == 1;
                setBarrage(state);
                break;
            default:
                break;
        }
    }

    protected void onBarrageAdd(String barrage) {
        if (danmakuView != null && sBarrageOn) {
            danmakuView.addDanmaku(barrage);
        }
    }

    protected void onBarrageSeek(int pos) {
        if (danmakuView != null) {
            danmakuView.seekTo(pos * 1000L);
        }
    }

    protected void onBarrageStart(int pos) {
        if (danmakuView != null) {
            danmakuView.start(pos * 1000L);
        }
    }

    protected void onBarragePause() {
        if (danmakuView != null) {
            danmakuView.pause();
        }
    }

    protected void onBarrageResume() {
        if (danmakuView != null) {
            danmakuView.resume();
        }
    }

    protected void onBarrageStop() {
        if (danmakuView != null) {
            danmakuView.stop();
        }
    }

    protected void onBarrageClear() {
        if (danmakuView != null) {
            danmakuView.clear();
        }
    }

    protected void onBarrageSwitch(boolean on) {
        if (danmakuView != null) {
            danmakuView.setVisibility(on && sBarrageEnabled ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Shows the danmaku view only for a video with barrage and the switch on. */
    protected void setBarrage(int state) {
        if (danmakuView != null) {
            danmakuView.setVisibility(state == 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
