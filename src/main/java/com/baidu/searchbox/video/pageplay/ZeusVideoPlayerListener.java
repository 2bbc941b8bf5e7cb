/*
 * Parses JSON callback strings from the web video player and turns them into calls on the
 * VideoPlayer.VideoPlayerListener given to setListener. onExecute reads the method field and
 * dispatches onPrepared, onEnded, onError, onInfo, onPaused or onPlayed, turning numeric fields
 * into ints with Integer.parseInt. Every path returns an empty string, and payloads that arrive
 * before setListener are parsed but not delivered.
 */
package com.baidu.searchbox.video.pageplay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.video.plugin.util.VideoJsonUtils;
import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.VideoPlayer;

public class ZeusVideoPlayerListener implements JsonCallback {
    // Interceptor installed by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    /**
     * When DEBUG is true, every non-empty payload is logged, and an error code that cannot be
     * parsed is rethrown instead of printed.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * tag is static, so a setTag call on any instance changes the log tag for all instances.
     */
    public static String tag = "BdVideoZeusListener";
    public VideoPlayer.VideoPlayerListener mListener;

    public ZeusVideoPlayerListener(Context context) {
    }

    public void setListener(VideoPlayer.VideoPlayerListener mListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12538, this, mListener) == null) {
            this.mListener = mListener;
        }
    }


    public void setTag(String tag2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12537, this, tag2) == null) {
            // For example, setTag("3") makes the tag BdVideoZeusListener@3, and a later call
            // replaces that suffix instead of adding to it.
            tag = "BdVideoZeusListener@" + tag2;
        }
    }


    @Override
    public String onExecute(String paramString) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12539, this, paramString);
            if (result != null) {
                return (String) result.objValue;
            }
        }

        if (TextUtils.isEmpty(paramString)) {
            return "";
        }

        if (DEBUG) {
            Log.d(tag, "onExecute: " + paramString);
        }


        VideoJsonUtils.getJsonString(paramString, "cate");
        String action = VideoJsonUtils.getJsonString(paramString, "method");
        if (TextUtils.isEmpty(action)) {
            return "";
        }


        // onPrepared is checked outside the if-else chain below and matches none of its cases, so
        // it is the only action that gets the surface log line.
        if ("onPrepared".equals(action) && mListener != null) {
            mListener.onPrepared();
            Log.w("video_player_surface", "onPrepared");
        }

        // Every action except onInfo has its full payload logged at debug level, even when DEBUG
        // is false.
        if (!"onInfo".equals(action)) {
            Log.d(tag, "params " + paramString);
        }

        if ("onEnded".equals(action)) {
            if (mListener != null) {
                mListener.onEnded();
            }
        } else if ("onError".equals(action)) {
            if (mListener != null) {
                // The code comes from what, or from error_code when what is empty. For example,
                // {"method":"onError","error_code":"-10"} calls onError(-10).
                String extra = VideoJsonUtils.getJsonString(paramString, "what");
                if (TextUtils.isEmpty(extra)) {
                    extra = VideoJsonUtils.getJsonString(paramString, "error_code");
                }
                try {
                    int errorType = Integer.parseInt(extra);
                    mListener.onError(errorType);
                } catch (NumberFormatException e) {
                    if (DEBUG) {
                        // With DEBUG on, a non-numeric code throws out of onExecute; with DEBUG
                        // off, the trace is printed and onError is not called.
                        throw e;
                    }
                    e.printStackTrace();
                }
            }
        } else if ("onInfo".equals(action)) {
            if (mListener != null) {
                String what = VideoJsonUtils.getJsonString(paramString, "what");
                String extra = VideoJsonUtils.getJsonString(paramString, "extra");
                try {
                    // Both what and extra must parse; if either fails, onInfo is not called and
                    // the exception is only printed.
                    int arg1 = Integer.parseInt(what);
                    int arg2 = Integer.parseInt(extra);
                    mListener.onInfo(arg1, arg2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("onPaused".equals(action)) {
            if (mListener != null) {
                mListener.onPaused();
            }
        } else if ("onPlayed".equals(action)) {
            if (mListener != null) {
                mListener.onPlayed();
            }
        }

        return "";
    }


}
