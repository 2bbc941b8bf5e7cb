/*
 * Downloads an ad-block script with a conditional HTTP request, caches it on disk, and hands its
 * text to a listener. update() starts an AdBlockFetcher, which acts as both the network task and
 * its own event listener. Its constructor sends the stored Last-Modified value as
 * if-modified-since. onNetReceiveData collects the body bytes. onNetTaskComplete saves the new
 * Last-Modified value, then either reads the cached file (on 304) or writes the fresh body to it,
 * and passes the text to mListener. Almost every method first asks the static $ic interceptor, and
 * a non-null result from it replaces the method's own body.
 */
package com.baidu.browser.abblock;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.core.util.FileUtils;
import com.baidu.browser.net.BdNet;
import com.baidu.browser.net.BdNetTask;
import com.baidu.browser.net.BdNetListener;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AdBlockScriptUpdater {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = BdActiveAdBlockJsBridge.class.getSimpleName();

    /**
     * One string serves as both the preferences file name and the key inside it, so exactly one
     * timestamp is stored.
     */
    public static String PREF_NAME = "bd_activeadblock_resource_last_modified";

    public static String SCRIPT_URL =
            "https://webapp.static.example/webapp/browser/js/antiad.js";

    /**
     * Used for the preferences and the cache file; it is taken once, when the updater is
     * constructed.
     */
    public Context mContext;

    /**
     * May stay null; each notification checks for null first, so a download without a listener
     * still refreshes the cache.
     */
    public ResourceReadyListener mListener;

    protected AdBlockScriptUpdater() {
        mContext = AppContextHolder.getAppContext();
    }

    protected void setListener(ResourceReadyListener listener) {
        Interceptable interceptable = $ic;
        // The field is assigned only when there is no interceptor or the interceptor returns null.
        if (interceptable == null || interceptable.invokeL(7287, this, listener) == null) {
            mListener = listener;
        }
    }

    /**
     * Each call builds a new fetcher and a new BdNet, so overlapping calls run separate downloads
     * that both write the same cache file.
     */
    protected void update() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7294, this) == null) {
            AdBlockFetcher task = new AdBlockFetcher();
            BdNet net = new BdNet(mContext);
            net.setEventListener((BdNetListener) task);
            net.startTask((BdNetTask) task, false);
        }
    }

    /** Receives the ad-block script once it has been downloaded or read from the cache. */
    protected interface ResourceReadyListener {
        void onResourceReady(String content);
    }

    protected String getLastModified() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(7293, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // Mode 0 is private mode. If nothing is stored yet this returns null, and the fetcher then
        // sends no conditional header.
        SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0x0000);
        return pref != null ? pref.getString(PREF_NAME, null) : null;
    }

    /**
     * Passing null removes the key, so getLastModified returns null afterwards and the next
     * request is unconditional.
     */
    protected void saveLastModified(String value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7288, this, value) == null) {
            SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0x0000);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(PREF_NAME, value);
            // apply() writes in the background, so a fetcher created right after this call still
            // reads the new value from memory.
            editor.apply();
        }
    }

    /**
     * Acting as both task and listener lets the completion callback read mBuffer, the body this
     * same object collected.
     */
    private class AdBlockFetcher extends BdNetTask implements
            BdNetListener {
        public static Interceptable $ic;
        /**
         * Created on the first data chunk; it stays null when the response has no body, as with a
         * 304.
         */
        public ByteArrayOutputStream mBuffer;

        public AdBlockFetcher() {
            // The constructor does not consult the interceptor, so the URL and the header are
            // always set.
            setUrl(AdBlockScriptUpdater.SCRIPT_URL);
            // Conditional request: the server answers 304 while the cached script is current
            String modified = AdBlockScriptUpdater.this.getLastModified();
            if (modified != null) {
                addHeaders("if-modified-since", modified);
            }
        }

        @Override
        public void onNetDownloadComplete(BdNet bdNet) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(7272, this, bdNet) == null) {
            }
        }

        @Override
        public void onNetTaskStart(BdNet bdNet, BdNetTask netTask) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(7280, this, bdNet, netTask) == null) {
            }
        }

        @Override
        public void onNetStateChanged(BdNet bdNet, BdNetTask netTask, BdNet.NetState netState, int
                value) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(7278, this, new Object[]{bdNet, netTask, netState, Integer.valueOf(value), null}) == null) {
            }
        }

        @Override
        public void onNetDownloadError(BdNet bdNet, BdNetTask netTask, BdNet.NetError netError, int
                code) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(7273, this, new Object[]{bdNet, netTask, netError, Integer.valueOf(code), null}) == null) {
            }
        }

        @Override
        public void onNetUploadData(BdNet bdNet, BdNetTask netTask, int current, int total) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(7282, this, new Object[]{bdNet, netTask, Integer.valueOf(current), Integer.valueOf(total), null}) == null) {
            }
        }

        @Override
        public void onNetUploadComplete(BdNet bdNet, BdNetTask netTask) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(7281, this, bdNet, netTask) == null) {
            }
        }

        @Override
        public void onNetResponseCode(BdNet bdNet, BdNetTask netTask, int responseCode) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLLI(7277, this, bdNet, netTask, responseCode) == null) {
            }
        }

        @Override
        public void onNetReceiveHeaders(BdNet bdNet, BdNetTask netTask) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(7275, this, bdNet, netTask) == null) {
            }
        }

        @Override
        public void onNetReceiveData(BdNet bdNet, BdNetTask netTask, byte[] buffer, int size) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeCommon = interceptable.invokeCommon(7274, this, new Object[]{bdNet, netTask, buffer, Integer.valueOf(size), null});
                if (invokeCommon != null) {
                    return;
                }
            }
            // Chunks are appended in the order they arrive; for example, chunks of 1024 and 512
            // bytes leave 1536 bytes in the buffer.
            if (mBuffer == null) {
                mBuffer = new ByteArrayOutputStream();
            }
            // Zero-size chunks are skipped.
            if (size > 0x0000) {
                mBuffer.write(buffer, 0x0000, size);
            }
        }

        @Override
        public boolean onNetRedirect(BdNet bdNet, BdNetTask netTask, int responseCode) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeLLI = interceptable.invokeLLI(7276, this, bdNet, netTask, responseCode);
                if (invokeLLI != null) {
                    return invokeLLI.booleanValue;
                }
            }
            // Returns false unless the interceptor supplies a value.
            return false;
        }

        @Override
        public void onNetTaskComplete(BdNet bdNet, BdNetTask netTask) {
            String modified;
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(7279, this, bdNet, netTask) == null) {
                // Guards the casts and the header reads against a task other than this fetcher.
                if (netTask instanceof AdBlockFetcher) {
                    // The header is saved before the status is checked, so a 200 that carries
                    // Last-Modified updates the timestamp sent by the next constructor.
                    modified = netTask.getConnection().getHeaderField("Last-Modified");
                    if (modified != null) {
                        AdBlockScriptUpdater.this.saveLastModified(modified);
                    }
                    try {
                        // getResponseCode can throw IOException. It is caught below, and in that
                        // case clearBuffer is skipped and the listener is not called.
                        if (netTask.getConnection().getResponseCode() == 304) {
                            if (AdBlockScriptUpdater.DEBUG) {
                                Log.d(AdBlockScriptUpdater.TAG, AdBlockScriptUpdater.class.getSimpleName() + "resource " +
                                        "not " +
                                        "modified");
                            }
                            // A 304 has no body, so the text comes from the file written by an
                            // earlier 200 response.
                            byte[] content = FileUtils.readFile(AdBlockScriptUpdater.getContext(AdBlockScriptUpdater.this), "explorer_active_adblock.dat");
                            if (content != null) {
                                if (AdBlockScriptUpdater.getListener(AdBlockScriptUpdater.this) != null) {
                                    AdBlockScriptUpdater.getListener(AdBlockScriptUpdater.this).onResourceReady(new String(content));
                                }
                            } else {
                                // Cached file is gone: forget the timestamp so the next update downloads it again
                                AdBlockScriptUpdater.this.saveLastModified(null);
                            }
                        } else {
                            // For a non-304 status with no body, nothing is written and the
                            // listener is not called.
                            if (mBuffer != null) {
                                String content = mBuffer.toString("utf-8");
                                if (content != null) {
                                    // The file holds the raw bytes, while the listener gets the
                                    // UTF-8 decoded text. A later 304 decodes that file with the
                                    // platform default charset.
                                    FileUtils.writeFile(AdBlockScriptUpdater.getContext(AdBlockScriptUpdater.this), mBuffer.toByteArray(),
                                            "explorer_active_adblock.dat");
                                    if (AdBlockScriptUpdater.getListener(AdBlockScriptUpdater.this) != null) {
                                        AdBlockScriptUpdater.getListener(AdBlockScriptUpdater.this).onResourceReady(content);
                                    }
                                }
                            }
                        }
                        // Drops the body once it has been delivered, so the fetcher holds no data
                        // after completion.
                        clearBuffer();
                    } catch (IOException e) {
                        if (AdBlockScriptUpdater.DEBUG) {
                            BdLog.i(e);
                        }
                    }
                }
            }

        }

        /**
         * Empties the buffer and sets it to null, so any later data starts a fresh buffer.
         */
        public void clearBuffer() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(7271, this) == null) {
                if (mBuffer != null) {
                    try {
                        mBuffer.reset();
                        mBuffer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                mBuffer = null;
            }
        }
    }

    /**
     * A static accessor the inner fetcher uses to reach the outer instance's context.
     */
    public static Context getContext(AdBlockScriptUpdater task) {
        return task.mContext;
    }

    /**
     * Can return null, which is why callers check the result before notifying.
     */
    public static ResourceReadyListener getListener(AdBlockScriptUpdater task) {
        return task.mListener;
    }

}
