/*
 * Finds a download's MIME type and suggested file name before the download starts. doInBackground
 * reads the URL, user agent, cookie and referer from the ContentValues given to execute, then
 * sends HEAD requests and follows redirects itself, up to five requests. On a 200 response it
 * returns the Content-Type without parameters and stores a guessed file name under "hint".
 * onPostExecute runs afterwards, may add a MIME type guessed from the URL's extension, and passes
 * the same ContentValues to the download manager. The contentValues field is shared:
 * doInBackground sets it and onPostExecute reads and extends it.
 */
package com.baidu.searchbox.browser;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.net.DataflowHttpClient;
import com.baidu.webkit.sdk.MimeTypeMap;
import com.baidu.webkit.sdk.URLUtil;

import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.params.ClientPNames;

/**
 * Gets the content type with a HEAD request, then starts the download with it.
 */
public class DownloadMimeTask extends AsyncTask<ContentValues, Void, String> {
    /**
     * Caps the HEAD requests per task, so a redirect chain that outlasts this many requests ends
     * with a null result.
     */
    private static final int MAX_REDIRECT_TIMES = 5;

    public Context mActivity;
    public ContentValues contentValues;

    public DownloadMimeTask(Context activity) {
        mActivity = activity;
    }

    @Override
    public String doInBackground(ContentValues... params) {
        // Only the first argument is used, and it is kept in the field so that onPostExecute can
        // read and extend it.
        contentValues = params[0];
        String url = contentValues.getAsString("uri");

        String contentType = null;
        // A missing or empty URL skips the network; onPostExecute still starts the download with a
        // null type.
        if (url == null || url.length() == 0) {
            return contentType;
        }
        DataflowHttpClient client = new DataflowHttpClient(mActivity.getApplicationContext(),
                contentValues.getAsString("useragent"));
        // Redirects are followed by the loop below instead of by the client, so every hop counts
        // against MAX_REDIRECT_TIMES and gets the cookie and referer headers again.
        client.getParams().setBooleanParameter(ClientPNames.HANDLE_REDIRECTS, false);
        String cookie = contentValues.getAsString("cookiedata");
        String referer = contentValues.getAsString("referer");
        int retry = 0;
        HttpHead head = null;
        try {
            for (; retry < MAX_REDIRECT_TIMES; retry++) {
                try {
                    head = new HttpHead(url);

                    if (cookie != null && cookie.length() > 0) {
                        head.addHeader("Cookie", cookie);
                    }
                    if (referer != null && referer.length() > 0) {
                        head.addHeader("Referer", referer);
                    }
                    HttpResponse response = client.executeSafely(head);
                    if (response != null && response.getStatusLine() != null) {
                        int responseCode = response.getStatusLine().getStatusCode();
                        switch (responseCode) {
                            case 200:
                                String content_disposition = null;
                                Header contentTypeHeader = response.getFirstHeader("Content-Type");
                                if (contentTypeHeader != null) {
                                    contentType = contentTypeHeader.getValue();
                                    // dispose format: contentType=text/html;utf-8
                                    int index = contentType.indexOf(';');
                                    // Drops the parameters, e.g. "text/html; charset=utf-8"
                                    // becomes "text/html".
                                    if (index != -1) {
                                        contentType = contentType.substring(0, index);
                                    }
                                }
                                contentTypeHeader = response.getFirstHeader("Content-Disposition");
                                if (contentTypeHeader != null) {
                                    // The header value arrives as ISO-8859-1 characters; turning
                                    // them back into bytes and decoding those as UTF-8 recovers
                                    // non-ASCII file names sent as raw UTF-8.
                                    content_disposition = new String(contentTypeHeader.getValue()
                                            .getBytes("ISO-8859-1"), "utf8");
                                }

                                String hint = URLUtil.guessFileName(url, content_disposition,
                                        contentType);
                                if (!TextUtils.isEmpty(hint)) {
                                    contentValues.put("hint", hint);
                                }
                                return contentType;
                            case 301:
                            case 302:
                            case 303:
                            case 307:
                                contentTypeHeader = response.getFirstHeader("Location");
                                if (contentTypeHeader != null) {
                                    String location = contentTypeHeader.getValue();
                                    if (!TextUtils.isEmpty(location)) {
                                        url = new URI(url).resolve(location).toString();
                                    } else {
                                        url = location;
                                    }
                                } else {
                                    url = null;
                                }
                                // With a usable URL the switch exits and the loop sends the next
                                // HEAD; otherwise control falls through to default and the task
                                // returns null.
                                if (!TextUtils.isEmpty(url)) {
                                    break;
                                }
                            default:
                                return null;
                        }
                    } else {
                        return null;
                    }
                } catch (IllegalArgumentException e) {
                    // Any failure aborts the pending request and stops further tries; contentType
                    // is still null here, because only the 200 branch assigns it, and that branch
                    // returns.
                    if (head != null) {
                        head.abort();
                    }
                    break;
                } catch (IOException e) {
                    if (head != null) {
                        head.abort();
                    }
                    break;
                } catch (Exception e) {
                    if (head != null) {
                        head.abort();
                    }
                    break;
                }
            }
        } finally {
            // Runs on every exit, including the returns inside the loop.
            client.close();
        }

        // Reached only after an exception or after the last allowed request was still a redirect,
        // and in both cases contentType is null.
        return contentType;
    }

    @Override
    public void onPostExecute(String result) {
        if (result != null) {
            String url = contentValues
                    .getAsString("uri");
            // Only for these two generic types is a type looked up from the URL's extension, and
            // it is stored only if the lookup finds one; the returned type itself is never written
            // into contentValues.
            if (result.equalsIgnoreCase("text/plain")
                    || result.equalsIgnoreCase("application/octet-stream")) {
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
                String mimeType = mimeTypeMap.getMimeTypeFromExtension(fileExtension);
                if (mimeType != null) {
                    contentValues.put("mimetype", mimeType);
                }
            }
        }

        // The download starts in every case, even when the HEAD lookup failed and result is null.
        SearchBoxDownloadManager.getInstance(mActivity).beginDownload(contentValues);
    }

}
