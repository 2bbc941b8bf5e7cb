/*
 * Fetches the server's current time in seconds from the Date header of a connection to the URL
 * passed as the first execute argument, then hands it to the listener on the UI thread. Any
 * failure yields 0 instead of an exception, so a listener gets 0 whenever the time is unknown.
 * When the static $ic hook is set, each overridden method first offers the call to it and skips
 * its own body if the hook returns a non-null result.
 */
package com.baidu.sumeru.sso;

import android.os.AsyncTask;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 获取当前服务器时间
 */
public class GetTimeStampTask extends AsyncTask<String, Integer, Long> {

    public static interface GetTimeStampListener {

        public void onGetTimeStamp(long timeStamp);
    }

    public static Interceptable $ic;

    public GetTimeStampListener listener;

    public GetTimeStampTask(GetTimeStampListener listener) {
        this.listener = listener;
    }

    @Override
    protected Long doInBackground(String... params) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = params;
            // A non-null hook result replaces the whole fetch: its objValue is cast to Long and
            // returned without touching the network.
            InterceptResult result = interceptable.invokeCommon(17945, this, args);
            if (result != null) {
                return (Long) result.objValue;
            }
        }
        URLConnection urlConnection = null;
        try {
            // params[0] must hold a URL string; with an empty params array this line throws an
            // ArrayIndexOutOfBoundsException, which neither catch handles.
            urlConnection = new URL(params[0]).openConnection();
            urlConnection.setConnectTimeout(3000);
            urlConnection.connect();
            // getDate gives milliseconds since the epoch, or 0 when the header is absent, so
            // 1700000123456 becomes 1700000123 seconds and a missing header becomes 0.
            return urlConnection.getDate() / 1000;
        } catch (final MalformedURLException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            // Plain URLConnection has no disconnect, so only HTTP connections are closed; this
            // runs after the return value is computed.
            if (urlConnection instanceof HttpURLConnection) {
                ((HttpURLConnection) urlConnection).disconnect();
            }
        }
        return 0L;
    }

    @Override
    protected void onPostExecute(Long timeStamp) {
        Interceptable interceptable = $ic;
        // A non-null invokeL result means the hook handled the callback, so the listener is not
        // called.
        if (interceptable == null || interceptable.invokeL(17948, this, timeStamp) == null) {
            if (listener != null) {
                listener.onGetTimeStamp(timeStamp);
            }
        }
    }

}
