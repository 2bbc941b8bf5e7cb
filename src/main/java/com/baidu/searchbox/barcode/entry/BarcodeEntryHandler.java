/*
 * Handles the actions chosen on a barcode scan result: opening links, searching, sharing, playing
 * video, downloading files and special schemes. Most actions call a host method by name through
 * PluginInvoker.invokeHost, passing parameter types and arguments as parallel arrays. Every
 * reflective or plugin failure is printed and swallowed, so callers never see an exception from
 * those calls. The wrapped Context also serves as the Activity to finish when the "from" intent
 * extra shows the scan was not started from the search box. Downloads check Wi-Fi and then mobile
 * connectivity, and either run on a background executor or post a toast through a main-looper
 * Handler.
 */
package com.baidu.searchbox.barcode.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.plugin.api.PluginInvokeException;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.qrcode.result.webfile.FileClassifyHelper;

import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BarcodeEntryHandler implements BarcodeActionHandler {

    public static final String TAG = BarcodeEntryHandler.class.getSimpleName();
	/**
	 * The label arrays and flag arrays pair up by index: PHONE_LABELS[1] "work" goes with
	 * PHONE_TYPE_FLAGS[1], which is 3. Keep lengths and order in step when editing either side.
	 */
	public static final String[] PHONE_LABELS = {
        "home", "work", "mobile",
    };
    /**
     * Extends PHONE_LABELS with three more labels, and TYPE_FLAGS_ALL holds the matching flag at
     * each of its six positions.
     */
    public static final String[] PHONE_LABELS_FULL = {
        "home", "work", "mobile", "fax", "pager", "main"
    };
    public static final String[] EMAIL_LABELS = {
        "home", "work",
    };
    public static final int[] PHONE_TYPE_FLAGS = {
        1, 3, 2,
    };
    public static final int[] TYPE_FLAGS_ALL = {
        1, 3, 2, 4, 6, 12,
    };
    public static final int[] EMAIL_TYPE_FLAGS = {
        1, 2,
    };
    /**
     * The key arrays list primary, secondary and tertiary entries in that order; PHONE_KEYS[i]
     * pairs with PHONE_TYPE_KEYS[i], and the email keys pair the same way.
     */
    public static final String[] PHONE_KEYS = {
        "phone", "secondary_phone", "tertiary_phone"
    };
    public static final String[] PHONE_TYPE_KEYS = {
        "phone_type", "secondary_phone_type", "tertiary_phone_type"
    };
    public static final String[] EMAIL_KEYS = {
        "email", "secondary_email", "tertiary_email"
    };
    public static final String[] EMAIL_TYPE_KEYS = {
        "email_type", "secondary_email_type", "tertiary_email_type"
    };

    /**
     * Expected to be an Activity, since getActivity casts it and several actions finish it.
     */
    public final Context mContext;
    /**
     * Bound to the main looper, so runnables posted from a download or other background thread run
     * on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Static accessor for a handler's context, for helpers that are given the handler rather than
     * the context.
     */
    public static Context getContext(BarcodeEntryHandler handler) {
        return handler.mContext;
    }

    /**
     * Exposes the private header builder through a handler reference, for the same kind of helper.
     */
    public static String getContentDisposition(BarcodeEntryHandler handler, String filename) {
        return handler.buildContentDisposition(filename);
    }

    public BarcodeEntryHandler(Context context) {
        mContext = context;
    }

    public Activity getActivity() {
        return (Activity) mContext;
    }

    @Override
    public boolean sendEmail(String email, String subject, String message) {
        // Subject and body go through Uri.encode so that spaces, '&' or '=' in them cannot split
        // the mailto query.
        String data = "mailto:" + email + "?subject="
                             + Uri.encode(subject) + "&body=" + Uri.encode(message);
	return false;
    }

    @Override
    public void browseLinkInSearchBox(String url) {
        // The URL is opened before the caller check, so the page is already requested from the
        // host even when the activity is then finished.
        openUrlInHost(mContext, url);
        if (!isCallFromSearchBox()) {

            Log.d(TAG, "browseLinkInSearchBox not callFromSearchBox, finish activity");
            getActivity().finish();
        }
    }

    /**
     * The literals false and true fill the two boolean parameters of the host's loadUrl. Any
     * invocation failure is only printed, so a caller cannot tell whether the page opened.
     */
    public static void openUrlInHost(Context context, String url) {
        try {
            PluginInvoker.invokeHost(6, "loadUrl"
                    , new Class[]{Context.class, String.class, boolean.class, boolean.class}
                    , new Object[]{context, url, false, true}
                    , "godeye"
                    , null
                    );
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (PluginInvokeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isCallFromSearchBox() {
        boolean isCallFromBox = false;
        // With no activity, the call counts as not coming from the search box. Only the exact
        // extra value "0" counts as coming from it, so a missing extra gives false.
        if (getActivity() != null) {
            String caller = getActivity().getIntent().getStringExtra("from");
            Log.d(TAG, "caller = " + caller);
            isCallFromBox = "0".equals(caller);
        }
        return isCallFromBox;
    }

    public void startSearch(String query, String type) {
        // The finish happens before the search is sent, but finish only schedules the close, so
        // the rest of the method still runs and the command is still issued.
        if (!isCallFromSearchBox()) {
            Log.d(TAG, "launchSearch not callFromSearchBox, finish activity");
            getActivity().finish();
        }
        try {
            // the query is encoded so that characters such as ';' cannot break the intent URI
            Intent intent = Intent.parseUri(String.format("#Intent;action=com.baidu.searchbox.action.SEARCH;category=android.intent.category.DEFAULT;S.key_value=%s;end", Uri.encode(query)), 0);
            // CommandResultCallback receives the host's reply; the type argument plays no part in
            // building the command.
            PluginInvoker.invokeHost(6, "createCommand"
                    , new Class[]{String.class, Intent.class, String.class, String.class
                        , String.class, boolean.class, String.class, String.class}
                    , new Object[]{"0", intent, "0", null, null, false, null, null}
                    , "godeye"
                    , new CommandResultCallback(this)
                    );
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (PluginInvokeException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void launchSearch(String query) {
        // Fixed type string for searches that start from a scan.
        startSearch(query, "app_box_barcode");
    }

    protected void invokeCommand(Context context, String command) {
        try {
            // Hands the command string straight to the host, with no local checks and no result.
            PluginInvoker.invokeHost(6, "invokeCommand"
                    , new Class[]{Context.class, String.class}
                    , new Object[]{context, command}
                    , "godeye"
                    , null
                    );
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (PluginInvokeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shareContent(String content) {
        // Null or empty content is not shared at all. Otherwise the text comes from the
        // share_content string resource, formatted with the content and an empty second argument.
        // The method returns false on every path.
        if (!TextUtils.isEmpty(content)) {
            try {
                PluginInvoker.invokeHost(4, "shareSyncForPlugin"
                        , new Class[]{Context.class, String.class, String.class, Bitmap.class}
                        , new Object[]{mContext, mContext.getString(R.string.share_content, content, ""), "", null}
                        , "godeye"
                        , null
                        );
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (PluginInvokeException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void openDreamQrLightApp() {
        try {
            // Opens the host container with an empty first string, "scanner" as the second and no
            // extra bundle.
            PluginInvoker.invokeHost(6, "invokeXSearchContainer"
                    , new Class[]{Context.class, String.class, String.class, Bundle.class}
                    , new Object[]{mContext, "", "scanner", null}
                    , "godeye"
                    , null
                    );
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (PluginInvokeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResultPlayClick(View view, String videoUrl, String thumbnail) {
        try {
            // The video URL and thumbnail are passed through unchanged, and no network check is
            // made here, unlike for downloads.
            PluginInvoker.invokeHost(6, "startPlayVideo"
                    , new Class[]{Context.class, String.class, String.class}
                    , new Object[]{mContext, videoUrl, thumbnail}
                    , "godeye"
                    , null
                    );
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (PluginInvokeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResultDownloadClick(View view,int type, String url, String referUrl, String filename) {
        // Stays empty when the name is empty or has no suffix, so the download task then gets ""
        // as its MIME type. For a name like "report.pdf", it gets the type the helper maps for
        // that suffix.
        String mimeType = "";
        if (!TextUtils.isEmpty(filename)) {
            String fileSuffix = DownloadFileUtils.getFileSuffix(filename);
            if (!TextUtils.isEmpty(fileSuffix)) {
                mimeType = FileClassifyHelper.guessMimeTypeFromExtension(fileSuffix);
            }
        }
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService (Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = null;
        boolean isNetConnected = false;
        // Wi-Fi is checked first, and mobile only if Wi-Fi is absent or down. "Connecting" counts
        // as connected, so a download may start before the link is fully up.
        netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != netInfo) {
            isNetConnected = netInfo.isConnectedOrConnecting();
        }
        if (!isNetConnected) {
            netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (null != netInfo) {
                isNetConnected = netInfo.isConnectedOrConnecting();
            }
        }
        if (isNetConnected) {
            // The download runs off the calling thread on the shared executor under the
            // "BarcodeDownload" name, with this handler passed in for access to the context.
            TaskExecutor.execute(new DownloadTask(this, type, mimeType, url, filename), "BarcodeDownload");
        } else {
            NetworkUnavailableToast t = new NetworkUnavailableToast(this);
            // Posted through the main-looper handler so the toast is shown on the UI thread.
            mHandler.post(t);
        }
    }

    @Override
    public boolean handleSpecialScheme(Context context, String content) {
        // Shared with SpecialSchemeCallback, which can add the host's answer to it.
        final List results = new ArrayList();
        try {
            PluginInvoker.invokeHost(6, "handleSpecialScheme"
                    , new Class[]{Context.class, String.class}
                    , new Object[]{mContext, content}
                    , "godeye"
                    , new SpecialSchemeCallback(this, results)
                    );
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (PluginInvokeException e) {
            e.printStackTrace();
        }
        // The list is read right after invokeHost returns, so only an answer the callback added by
        // then counts. Only the first element is used, and an empty list, including after any
        // caught failure, gives false.
        return !results.isEmpty() ? (Boolean) results.get(0) : false;
    }

    @Override
    public boolean handleResultText(Context context, String content) {
        // Reports every text as not handled.
        return false;
    }

    /**
     * Statistics are ignored; the body is empty.
     */
    @Override
    public void addStatistic(Context context, int type, Collection<String> consts) {
    }

    private String buildContentDisposition(String filename) {
        // The header name and value are joined by a quote-comma-quote sequence inside one string.
        // A null or empty name gives a value ending in "filename=" with nothing after it, while
        // "a.apk" gives a value ending in filename=a.apk.
        return "Content-Disposition\",\"attachment; filename=" + (TextUtils.isEmpty(filename) ? "" : filename);
    }

}
