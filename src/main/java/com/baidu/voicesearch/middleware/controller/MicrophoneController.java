/*
 * Connects a microphone view's touch and lifecycle callbacks to the voice search module. Each
 * press or record event becomes a Message that carries the controller's hash code and is posted to
 * the shared NotificationCenter, while the mic drawables switch between pressed and normal states.
 * Attaching or showing the view loads the saved skin once per visible period, guarded by
 * hasChangedSkin. It then refreshes the mic and toast skins and may add top and bottom GIF views,
 * whose files GifLoadTask decodes off the UI thread. Hiding or detaching releases those GIF views
 * and clears the flag, and detaching also removes the observers registered on attach; subclasses
 * supply the mic view and the way a named skin is applied.
 */
package com.baidu.voicesearch.middleware.controller;

import android.content.Context;
import android.graphics.Movie;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification.NotificationCenter;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.voicesearch.middleware.callback.MicCallback;
import com.baidu.voicesearch.middleware.callback.MicViewListener;
import com.baidu.voicesearch.middleware.skin.SkinUtils;
import com.baidu.voicesearch.middleware.view.GifView;
import com.baidu.voicesearch.middleware.view.ToastView;
import com.baidu.voicesearch.middleware.view.VoiceSearchMicView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 功能说明：
 * Mic view的控制类，负责监听Mic view中用户的操作反馈，并响应用户操作
 */

public abstract class MicrophoneController implements MicCallback {

    /**
     * Holds the application context rather than the one passed in, so the controller does not keep
     * a caller's context alive; it stays null when a null context is given.
     */
    public Context mContext;

    /**
     * Read directly by the GIF and visibility code, which skips its work while this is null; the
     * press and skin-refresh paths go through getMicView() instead.
     */
    public VoiceSearchMicView micView;

    /* 显示时是否已经切换过皮肤 */
    public boolean hasChangedSkin = false;

    public ToastView mToastView;

    /**
     * Weak references, so the controller does not keep the fragment controller or listener alive;
     * once they are cleared, getController and getCallback fall back to adapters.
     */
    public WeakReference<ISmallUpScreenFragmentController> controllerRef;

    public WeakReference<MicViewListener> callbackRef;

    /**
     * Created lazily by showTopGif and showBottomGif and set back to null by releaseGifViews;
     * GifLoadTask writes decoded movies only into whichever views are still present.
     */
    public GifView topGifView;

    public GifView bottomGifView;

    public String voiceFrom;

    /**
     * The most recent decode task; releaseGifViews cancels it and clears this field.
     */
    public GifLoadTask gifLoadTask;

    /**
     * voiceFrom is taken from the arg map only when its value is a String; any other type, or a
     * missing key, leaves it null until setVoiceFrom is called.
     */
    public MicrophoneController(Context context, ISmallUpScreenFragmentController controller, Map<String, Object> arg) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        if (controller != null) {
            controllerRef = new WeakReference<>(controller);
        }

        if (arg != null && arg.containsKey("voiceFrom")) {
            Object voiceFromObj = arg.get("voiceFrom");
            if (voiceFromObj != null && voiceFromObj instanceof String) {
                voiceFrom = String.valueOf(voiceFromObj);
            }
        }

        AppLogger.d("MicrophoneController", "MicrophoneController");
    }

    public abstract VoiceSearchMicView getMicView();

    public abstract void applySkin(String skinName);

    /**
     * Never returns null: when no controller was given, or it has been collected, a new
     * SmallUpScreenAdapter wrapping this controller is created on each call.
     */
    public ISmallUpScreenFragmentController getController() {
        if (controllerRef != null) {
            ISmallUpScreenFragmentController controller = controllerRef.get();
            if (controller != null) {
                return controller;
            }
        }
        return new SmallUpScreenAdapter(this);
    }

    /**
     * Same fallback as getController: a cleared or never-set listener yields a fresh
     * MicViewEventAdapter, so callers never need a null check.
     */
    private MicViewListener getCallback() {
        if (callbackRef != null) {
            MicViewListener callback = callbackRef.get();
            if (callback != null) {
                return callback;
            }
        }
        return new MicViewEventAdapter(this);
    }

    public void setCallback(MicViewListener callback) {
        callbackRef = new WeakReference<>(callback);
    }

    public FrameLayout getContainerView() {
        return getMicView();
    }

    /**
     * Posts the skin-change notification first, then applies the skin and saves its name under the
     * key that changeSkinAndShowGif reads back on the next show.
     */
    public void switchToDefaultSkin() {
        postChangeSkinMessage();
        applySkin("defaultSkin");
        DefaultPrefs.getInstance().putString("middleWareCurrentSkinNameKey", "defaultSkin");
    }

    public void switchToNightSkin() {
        postChangeSkinMessage();
        applySkin("night");
        DefaultPrefs.getInstance().putString("middleWareCurrentSkinNameKey", "night");
    }


    @Override
    public void onPressDown() {
        // The timestamp is taken before the drawables change and the GIF views are released, so
        // the controller receives the moment of touch.
        long actionTime = System.currentTimeMillis();
        getController().pressDownActionFromOut(actionTime);
        startMicAnimation();
        releaseGifViews();
    }

    @Override
    public void onShortPress() {
        AppLogger.v("MicrophoneController", "shortPress");

        Message shortPressMsg = Message.obtain();
        // As with the other press and record events, obj holds the controller's hash code; only
        // short press also adds voiceFrom in a Bundle. The normal drawables are restored after
        // posting.
        shortPressMsg.what = 1539;
        shortPressMsg.obj = getController().hashCode();
        Bundle bundle = new Bundle();
        bundle.putString("voiceFrom", voiceFrom);
        shortPressMsg.setData(bundle);
        NotificationCenter.defaultCenter().postNotification(shortPressMsg);

        resetMicView();
    }

    @Override
    public void onRecordStart() {
        // 通知VoiceSearch麦克风已经启动，进行语音监听
        Message shortPressMsg = Message.obtain();
        shortPressMsg.what = 1537;
        shortPressMsg.obj = getController().hashCode();
        NotificationCenter.defaultCenter().postNotification(shortPressMsg);
    }

    @Override
    public void onRecordStop() {
        Message recordStopMsg = Message.obtain();
        recordStopMsg.what = 1538;
        recordStopMsg.obj = getController().hashCode();
        NotificationCenter.defaultCenter().postNotification(recordStopMsg);
    }

    @Override
    public void onRecordCancel() {
        Message recordCancelMsg = Message.obtain();
        recordCancelMsg.what = 1540;
        recordCancelMsg.obj = getController().hashCode();
        NotificationCenter.defaultCenter().postNotification(recordCancelMsg);
        resetMicView();
    }

    @Override
    public void onRecordFinish() {
        Message recordFinishMsg = Message.obtain();
        recordFinishMsg.what = 1541;
        recordFinishMsg.obj = getController().hashCode();
        NotificationCenter.defaultCenter().postNotification(recordFinishMsg);
        resetMicView();
    }

    @Override
    public void onLongPress() {
        AppLogger.v("MicrophoneController", "longPress");

        Message shortPressMsg = Message.obtain();
        shortPressMsg.what = 1544;
        shortPressMsg.obj = getController().hashCode();
        NotificationCenter.defaultCenter().postNotification(shortPressMsg);
        // Only long press also notifies the MicViewListener, and unlike press up, cancel and
        // finish it leaves the pressed drawables in place.
        getCallback().onMicViewLongPress();
    }

    @Override
    public void onPressUp() {
        Message pressUpMsg = Message.obtain();
        pressUpMsg.what = 1542;
        pressUpMsg.obj = getController().hashCode();
        NotificationCenter.defaultCenter().postNotification(pressUpMsg);
        resetMicView();
    }

    @Override
    public void onAttachedToWindow() {
        AppLogger.i("MicrophoneController", "onAttachedToWindow");
        // The controller and listener are told first, then the skin and GIFs are shown once and
        // observers are registered; onDetachedFromWindow undoes the last three.
        getController().onMicViewAttachFromWindow();
        getCallback().onMicViewAttachedToWindow();
        changeSkinAndShowGif();
        registerNotifications();
    }

    @Override
    public void onDetachedFromWindow() {
        AppLogger.i("MicrophoneController", "onDetachedFromWindow");
        getController().onMicViewDetachedFromWindow();
        releaseGifViews();
        // Clearing the flag lets the next attach or show reload the skin and GIFs.
        hasChangedSkin = false;
        unregisterNotifications();
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (getController() != null) {
            getController().onMicViewVisibilityChanged(visibility);
        }
        // Only VISIBLE counts as shown, so INVISIBLE and GONE both take the hide branch; GIF views
        // are released on hide only if they were shown in this visible period.
        if (visibility == View.VISIBLE) {
            // 显示
            AppLogger.i("MicrophoneController", "onVisibilityChange show");
            changeSkinAndShowGif();
            if (micView != null) {
                micView.setEnabled(true);
            }
        } else {
            AppLogger.i("MicrophoneController", "onVisibilityChange unShow");
            if (hasChangedSkin) {
                releaseGifViews();
            }
            hasChangedSkin = false;
        }
    }

    public ToastView getToastView() {
        // Built on first use with the current voiceFrom; later changes reach it through
        // setVoiceFrom.
        if (mToastView == null) {
            mToastView = new ToastView(mContext, voiceFrom);
        }
        return mToastView;
    }


    private void resetMicView() {
        getMicView().resetNormalDrawables();
    }

    private void startMicAnimation() {
        getMicView().resetPressedDrawables();
    }

    protected void refreshMicSkin() {
        if (getMicView() != null) {
            getMicView().resetDrawables();
        }
    }

    protected void refreshToastSkin() {
        if (mToastView != null) {
            mToastView.refreshSkin();
        }
    }

    public void setVoiceFrom(String voiceFrom, Map<String, Object> arg) {
        this.voiceFrom = voiceFrom;
        if (mToastView != null) {
            mToastView.setVoiceFrom(this.voiceFrom);
            mToastView.refreshSkin();
        }
        // The mic view is updated only when an arg map is passed, although the map is not read
        // here; the toast is updated whenever it exists.
        if (micView != null && arg != null) {
            micView.setVoiceFrom(this.voiceFrom);
            micView.resetDrawables();
        }
    }

    /**
     * Mirrors onVisibilityChanged, mapping true to VISIBLE and false to INVISIBLE before taking
     * the same show or hide branch.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppLogger.v("MicrophoneController", "setUserVisibleHint visible = " + isVisibleToUser);
        if (getController() != null) {
            getController().onMicViewVisibilityChanged(isVisibleToUser ? View.VISIBLE : View.INVISIBLE);
        }
        if (isVisibleToUser) {
            // 显示
            AppLogger.i("MicrophoneController", "onVisibilityChange show");
            changeSkinAndShowGif();
            if (micView != null) {
                micView.setEnabled(true);
            }
        } else {
            AppLogger.i("MicrophoneController", "onVisibilityChange unShow");
            if (hasChangedSkin) {
                releaseGifViews();
            }
            hasChangedSkin = false;
        }
    }

    /**
     * 皮肤变了，这里重新加载一下资源
     */
    public void reloadSkinResource() {
        AppLogger.v("MicrophoneController", "reloadSkinResource");
        // Reloads the skin, then pauses each existing GIF view and reloads its skin config before
        // showGifView picks files and starts a new decode; unlike changeSkinAndShowGif, it ignores
        // hasChangedSkin.
        SkinUtils.getInstance().reloadSkin(mContext);
        refreshMicSkin();
        refreshToastSkin();
        if (bottomGifView != null) {
            bottomGifView.pause();
            bottomGifView.loadSkinConfig();
        }
        if (topGifView != null) {
            topGifView.pause();
            topGifView.loadSkinConfig();
        }
        showGifView();
    }

    /**
     * 显示上下两个Gif动图
     */
    private void showGifView() {
        // Remaining display counts are stored per normalized voiceFrom category and per entry; a
        // count of zero or less means that GIF is not shown.
        int gifTopCount = SkinManager.getGifCountByEntry(mContext,
                SkinUtils.normalizeCategory(voiceFrom), "TopGif");
        int gifBottomCount = SkinManager.getGifCountByEntry(mContext,
                SkinUtils.normalizeCategory(voiceFrom), "BottomGif");
        AppLogger.v("MicrophoneController", "showGifView gifTopCount = " + gifTopCount
                + "；gifBottomCount = " + gifBottomCount);
        if (gifBottomCount > 0 || gifTopCount > 0) {
            // Index 0 holds the top path and index 1 the bottom path; an empty entry tells
            // GifLoadTask to leave that slot null.
            String[] gifPaths = new String[2];
            gifPaths[0] = gifPaths[1] = "";
            if (gifTopCount > 0 && micView != null) {
                showTopGif();

                if (topGifView != null && !TextUtils.isEmpty(topGifView.getGifFilePath())) {
                    gifPaths[0] = topGifView.getGifFilePath();
                    // A show uses up one count, but only when a file path was resolved; for
                    // example, a stored count of 3 is saved back as 2 after this display.
                    SkinManager.saveGifCountByEntry(mContext, SkinUtils.normalizeCategory(voiceFrom), "TopGif", (gifTopCount - 1));
                }
            }

            if (gifBottomCount > 0 && micView != null) {
                showBottomGif();
                if (bottomGifView != null && !TextUtils.isEmpty(bottomGifView.getGifFilePath())) {
                    gifPaths[1] = bottomGifView.getGifFilePath();
                    SkinManager.saveGifCountByEntry(mContext, SkinUtils.normalizeCategory(voiceFrom), "BottomGif", (gifBottomCount - 1));
                }
            }

            // Decoding starts only if at least one path was found; the task is kept in gifLoadTask
            // so releaseGifViews can cancel it.
            if (!TextUtils.isEmpty(gifPaths[0]) || !TextUtils.isEmpty(gifPaths[1])) {
                gifLoadTask = new GifLoadTask(this);
                gifLoadTask.execute(gifPaths);
            }
        }
    }

    /**
     * Reuses an existing top view, re-adding it to micView if it had been detached, and reloads
     * its skin config on every call.
     */
    private void showTopGif() {
        if (topGifView == null) {
            topGifView = new GifView(mContext);
            topGifView.setVoiceFrom(voiceFrom);
            topGifView.appendSkinPath("TopGif");
            micView.addView(topGifView);
        } else if (topGifView.getParent() == null) {
            micView.addView(topGifView);
        }
        topGifView.loadSkinConfig();
    }

    /**
     * A new bottom view goes into the mic view's GIF container and is added nowhere if that
     * container is null; an existing detached view is added to micView itself. releaseGifViews
     * removes it from whichever of the two holds it.
     */
    private void showBottomGif() {
        if (bottomGifView == null) {
            bottomGifView = new GifView(mContext);
            bottomGifView.setVoiceFrom(voiceFrom);
            bottomGifView.appendSkinPath("BottomGif");
            if (micView.getGifContainer() != null) {
                micView.getGifContainer().addView(bottomGifView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else if (bottomGifView.getParent() == null) {
            micView.addView(bottomGifView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        bottomGifView.loadSkinConfig();
    }

    public void releaseGifViews() {
        // The task is cancelled before the views are destroyed; a cancelled AsyncTask does not run
        // onPostExecute, so an in-flight decode does not reach released views.
        if (gifLoadTask != null && !gifLoadTask.isCancelled()) {
            gifLoadTask.cancel(true);
            gifLoadTask = null;
        }
        if (topGifView != null) {
            if (micView != null && topGifView.getParent() == micView) {
                micView.removeView(topGifView);
            }
            topGifView.pause();
            topGifView.onDestroy();
            topGifView = null;
        }
        if (bottomGifView != null) {
            if (micView != null && bottomGifView.getParent() != null &&
                    micView.getGifContainer() != null && bottomGifView.getParent() == micView.getGifContainer()) {
                micView.getGifContainer().removeView(bottomGifView);
            } else if (micView != null && bottomGifView.getParent() == micView) {
                micView.removeView(bottomGifView);
            }
            bottomGifView.pause();
            bottomGifView.onDestroy();
            bottomGifView = null;
        }
    }

    /**
     * Runs at most once per visible period, because the flag is set before the work and only hide
     * or detach clears it. The skin name defaults to defaultSkin when the switch methods have
     * saved none.
     */
    private void changeSkinAndShowGif() {
        AppLogger.v("MicrophoneController", "changeSkinAndShowGif mHasChangeSkinWhenShow = " + hasChangedSkin);
        if (!hasChangedSkin) {
            hasChangedSkin = true;
            AppLogger.v("MicrophoneController", "changeSkinAndShowGif change skin");
            String currentSkinMode = DefaultPrefs.getInstance().getString("middleWareCurrentSkinNameKey", "defaultSkin");
            SkinUtils.getInstance().loadBottomBarSkin(mContext, currentSkinMode);
            refreshMicSkin();
            refreshToastSkin();
            showGifView();
        }

    }

    private void registerNotifications() {
        //注册到通知中心
        MicHandler handler = new MicHandler(this);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1543);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1569);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1570);
        AppLogger.d("MicrophoneController", "注册了接收消息中心的通知");
    }

    private void unregisterNotifications() {
        NotificationCenter.defaultCenter().removeObserver(this);
    }

    private void postChangeSkinMessage() {
        AppLogger.v("MicrophoneController", "postChangeSkinMessage");
        // Unlike the press and record messages, this one carries no obj, so it is not tied to a
        // single controller.
        Message msg = Message.obtain();
        msg.what = 1561;
        NotificationCenter.defaultCenter().postNotification(msg);
    }

    /**
     * Static and holding only a weak reference, so a pending decode does not keep the controller
     * alive; doInBackground runs on a worker thread and onPostExecute on the UI thread.
     */
    private static class GifLoadTask extends AsyncTask<String, Void, Movie[]> {
        public WeakReference<MicrophoneController> microphoneRef;

        public GifLoadTask(MicrophoneController microphone) {
            microphoneRef = new WeakReference<MicrophoneController>(microphone);
        }

        @Override
        protected Movie[] doInBackground(String... params) {
            return decodeGifs(params);
        }

        @Override
        protected void onPostExecute(Movie[] movies) {
            showMovies(movies);
        }

        protected Movie[] decodeGifs(String... params) {
            // Expects the top and bottom paths in that order; fewer than two yields null, which
            // showMovies ignores.
            if (params.length < 2) {
                return null;
            }

            Movie[] movies = new Movie[2];
            for (int i = 0; i < movies.length; ++i) {
                if (params[i] == null || TextUtils.isEmpty(params[i])) {
                    movies[i] = null;
                    continue;
                }
                // A null from decodeFile is kept as is. A movie with a duration of zero or less is
                // decoded again from a buffered stream, and that result replaces it even when it
                // is null.
                Movie movie = Movie.decodeFile(params[i]);
                // 解析出的时长无效时，改用文件流重新解码
                if (movie != null && movie.duration() <= 0) {
                    movie = decodeMovieFile(params[i]);
                }
                movies[i] = movie;
            }

            return movies;
        }

        protected void showMovies(Movie[] movies) {
            // Returns early if the controller was collected. A view released since the task began
            // is null and is skipped, and each view that receives a movie is resumed.
            MicrophoneController microphone = microphoneRef.get();
            if (microphone == null || movies == null) {
                return;
            }

            if (microphone.topGifView != null && movies[0] != null) {
                microphone.topGifView.setMovie(movies[0]);
                microphone.topGifView.resume();
            }

            if (microphone.bottomGifView != null && movies[1] != null) {
                microphone.bottomGifView.setMovie(movies[1]);
                microphone.bottomGifView.resume();
            }
        }

        private Movie decodeMovieFile(String filePath) {
            Movie movie = null;
            //sanity check the file first
            File file = new File(filePath);
            // A missing file returns null without opening any stream.
            if (file == null || !file.exists()) {
                return null;
            }

            FileInputStream fileInputStream = null;
            BufferedInputStream bufferedInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                if (fileInputStream != null) {
                    bufferedInputStream = new BufferedInputStream(fileInputStream);
                    if (bufferedInputStream != null) {
                        // Marks the start of the stream with a 256 KB (262144-byte) read limit, so
                        // a decoder that calls reset can rewind within that span.
                        bufferedInputStream.mark(256 * 1024);
                    }
                }
            } catch (FileNotFoundException e) {
                // A failed open leaves both streams null, so no decode happens and null is
                // returned.
                e.printStackTrace();
            }

            if (bufferedInputStream != null) {
                movie = Movie.decodeStream(bufferedInputStream);
            }

            // Streams are closed only after decoding; a close error is just printed, so an already
            // decoded movie is still returned.
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return movie;
        }
    }
}
