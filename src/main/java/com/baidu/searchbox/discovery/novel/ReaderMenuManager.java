/*
 * Builds the reader menu for a book and routes its clicks to comment, personal-info and
 * book-download actions. The single enum constant is the shared instance. getInstance stores the
 * application context on its first call, and every later method relies on that static context, so
 * getInstance must run before getReaderMenu. Comment clicks check the network and then pick a
 * command-based, web-page or in-app comment screen. Download clicks turn the book's extra info, or
 * a stored online-book record, into a broadcast to this app.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.net.ConnectManager;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.view.OnReaderFooterMenuItemClickListener;
import com.baidu.android.readersdk.view.OnReaderMenuItemClickListener;
import com.baidu.android.readersdk.view.ReaderMenu;
import com.baidu.android.readersdk.view.ReaderMenuItem;
import com.baidu.android.readersdk.view.TiebaCommentReaderMenuItem;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.DownloadStoryReceiver;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.util.Utility;

import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public enum ReaderMenuManager {
    sInstance;
    /**
     * The comment item is added with id 4, the same value as OFFLINE_INDEX. Menu-item clicks and
     * footer clicks arrive through separate listeners, so the shared value is not ambiguous.
     */
    public static final int OFFLINE_INDEX = 4;
    public static final int PERSONAL_INFO_INDEX = 5;

    public static final boolean DEBUG = AppConfig.DEBUG & true;
    public static final String TAG = "ReaderMenuManger";
    /**
     * Set only once and never replaced; using the application context keeps it valid after the
     * calling activity is gone.
     */
    public static Context mContext = null;


    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static ReaderMenuManager getInstance(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    public ReaderMenu getReaderMenu(BookInfo bookInfo) {
        ReaderMenu readerMenu = new ReaderMenu(mContext);

        // Books of type 4 get a bare menu with no comment item and no click listeners.
        if (bookInfo.getType() != 4) {
            ReaderMenuItem commentItem = readerMenu.add(4, R.string.novel_comment
                    , R.drawable.bdreader_actionbar_comment_icon_selector
                    , R.drawable.bdreader_actionbar_comment_icon_night_selector);
            // Only the TiebaCommentReaderMenuItem subtype returned by add gets the extra title;
            // other item types keep the default.
            if (commentItem instanceof TiebaCommentReaderMenuItem) {
                String tiebaCommentTitle = mContext.getResources().getString(R.string.novel_tieba_comment);
                ((TiebaCommentReaderMenuItem) commentItem).setTiebaCommentTitle(tiebaCommentTitle);
            }
            readerMenu.setMenuItemClickListener(new OnReaderMenuItemClickListener() {
                @Override
                public void onClick(ReaderMenuItem item, Context context, BookInfo bookInfo) {
                    // If any argument is null, the click is dropped without feedback.
                    if ((item != null) && (context != null) && (bookInfo != null)) {
                        switch (item.getItemId()) {
                            case 3: {
                                onClickComment(item, context, bookInfo);
                                break;
                            }
                            case OFFLINE_INDEX: {
                                onClickComment(item, context, bookInfo);
                                break;
                            }
                            default:
                                break;
                        }
                    }

                }
            });
            readerMenu.setFooterMenuItemClickListener(new OnReaderFooterMenuItemClickListener() {

                @Override
                public boolean onClick(int itemId, Context context, BookInfo bookInfo) {
                    // The return value tells the footer whether this listener handled the item:
                    // true for a download, or for personal info on a book whose free flag is "0";
                    // false otherwise.
                    boolean findItem = true;
                    switch (itemId) {
                        case PERSONAL_INFO_INDEX:
                            // Any other free value, including null, falls through to findItem =
                            // false, leaving the click unhandled here.
                            if (TextUtils.equals(bookInfo.getFree(), "0")) { /* is not free*/
                                onClickPersonalInfo(context, bookInfo);
                                break;
                            }
                            findItem = false;
                            break;
                        case OFFLINE_INDEX: /*download book*/
                            onClickOfflineBook(null, context, bookInfo);
                            break;
                        default:
                            findItem = false;
                            break;
                    }
                    return findItem;
                }

            });
        }
        return readerMenu;
    }

    /**
     * Does nothing when extra info is empty. Download info is read first from the "download_info"
     * key of the extra-info JSON; if it is missing, it comes from the stored record for the
     * numeric book id, which may also supply a plain download URL. Download info takes priority
     * over the URL.
     */
    final void onClickOfflineBook(ReaderMenuItem menuItem, Context context, BookInfo bookInfo) {
        String extraInfo = bookInfo.getExtraInfo();
        if (!TextUtils.isEmpty(extraInfo)) {
            String downloadUrl = "";
            String downloadInfo = "";
            try {
                JSONObject jo = new JSONObject(extraInfo);
                // getString throws when the key is absent, which leaves downloadInfo empty so the
                // stored-record lookup below runs.
                downloadInfo = jo.getString("download_info");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(downloadInfo)) {
                try {
                    // A non-numeric id throws here and is caught below, leaving both values empty
                    // so no broadcast is sent.
                    long gid = Long.parseLong(bookInfo.getId());
                    OnlineBookInfo bookInfo1 = SearchBoxDownloadManager.getInstance(mContext).getOnlineBookInfo(gid);
                    if (bookInfo1 != null) {
                        downloadInfo = bookInfo1.getDownloadInfo();
                        downloadUrl = bookInfo1.getDownloadUri();
                    }
                } catch (Exception e) {
                    if (DEBUG)
                        e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(downloadInfo)) {
                try {
                    // The parsed intent is tied to this app: the selector is cleared, the package
                    // is set, and a component naming another package is removed, so only receivers
                    // in this app can match it.
                    Intent downloadIntent = Intent.parseUri(downloadInfo, 0);
                    String packageName = mContext.getPackageName();
                    downloadIntent.setSelector(null);
                    downloadIntent.setPackage(packageName);
                    ComponentName component = downloadIntent.getComponent();
                    if (component != null && !packageName.equals(component.getPackageName())) {
                        downloadIntent.setComponent(null);
                    }
                    downloadIntent.putExtra("key_download_from", 2);
                    // The broadcast goes out only if at least one receiver matches; otherwise the
                    // click is dropped. The random key is attached only in that case.
                    List<ResolveInfo> appRetList = mContext.getPackageManager()
                            .queryBroadcastReceivers(downloadIntent, 0);
                    if ((appRetList != null) && appRetList.size() > 0) {
                        downloadIntent.putExtra("key_random", DownloadStoryReceiver.sRandomKey);
                        mContext.sendBroadcast(downloadIntent);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(downloadUrl)) {

                // Used when only a URL is known: an explicit action carrying the file name, id and
                // URL, with the same origin value 2 as the intent path above.
                Intent intent = new Intent("com.baidu.searchbox.action.DOWNLOADSTORY");
                intent.setPackage(context.getPackageName());
                intent.putExtra("filename", bookInfo.getDisplayName());
                intent.putExtra("gid", bookInfo.getId());
                intent.putExtra("download_url", downloadUrl);
                intent.putExtra("key_download_from", 2);
                mContext.sendBroadcast(intent);
            }
        }
    }


    /**
     * The network check uses the stored application context, while the personal page is opened
     * with the caller's context.
     */
    final void onClickPersonalInfo(Context context, BookInfo bookInfo) {
        if (!ConnectManager.isNetworkConnected(mContext)) {
            ToastBuilder.makeText(mContext, R.string.novel_net_error).showToast();
        } else {
            NovelUtility.openNovelPersonalOrLogin(context);
        }
    }

    /**
     * Without a network connection it shows a toast and stops. A menu item with id 4 of the
     * TiebaCommentReaderMenuItem subtype goes to gotoTiebaComment; all other items open the in-app
     * comment screen.
     */
    final void onClickComment(ReaderMenuItem menuItem, Context context, BookInfo bookInfo) {
        if (!ConnectManager.isNetworkConnected(mContext)) {
            ToastBuilder.makeText(mContext, R.string.novel_net_error).showToast();
            return;
        }

        if ((menuItem.getItemId() == 4)
                && (menuItem instanceof TiebaCommentReaderMenuItem)) {
            gotoTiebaComment((TiebaCommentReaderMenuItem) menuItem, context, bookInfo);
        } else {
            gotoSearchboxComment(menuItem, context, bookInfo);
        }
    }

    /* use searchbox comment*/

    private void gotoSearchboxComment(ReaderMenuItem menuItem, Context context, BookInfo bookInfo) {
        // Non-Activity contexts open nothing, because startActivitySafely needs an Activity.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;

            // The event is logged before the id is parsed, so a non-numeric id still logs the
            // event but opens no screen.
            StatisticsHelper.onEvent(context, "015309");
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String username = pref.getString("key_novel_user_name", null);
            Intent intent = new Intent();
            long gid;
            try {
                gid = Long.parseLong(bookInfo.getId());
            } catch (NumberFormatException e) {
                if (DEBUG)
                    e.printStackTrace();
                return;
            }
            // With no saved user name, the name-entry screen opens with the id and key_from 1;
            // with a saved name, the comment screen opens directly.
            if (TextUtils.isEmpty(username)) {
                intent.setClass(context, NovelInputUserNameActivity.class);
                intent.putExtra("gid", gid);
                intent.putExtra("key_from", 1);
            } else {
                intent.setClass(context, DiscoveryNovelCommentActivity.class);
                intent.putExtra("gid", gid);
            }
            Utility.startActivitySafely(activity, intent);
        }
    }

    /* use tieba comment*/

    private void gotoTiebaComment(TiebaCommentReaderMenuItem menuItem, Context context, BookInfo bookInfo) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;

        String tiebaCommentCommand = menuItem.getTiebaCommentCommand();

        // Type "1" runs the command and logs an event only if invokeCommand returns true. Type "2"
        // opens the web comment page. Any other type, or an empty command, falls back to the
        // in-app comment screen.
        if (menuItem.getCommentType().equals("1") && !TextUtils.isEmpty(tiebaCommentCommand)) {
            if (Utility.invokeCommand(activity, tiebaCommentCommand)) {

                StatisticsHelper.onEvent(context, "015312", "2");
            }
        } else if (menuItem.getCommentType().equals("2") && !TextUtils.isEmpty(tiebaCommentCommand)) {
            gotoWebComment(menuItem, context, bookInfo);
        } else {
            gotoSearchboxComment(menuItem, context, bookInfo);
        }
    }

    /* use webview comment h5*/

    private void gotoWebComment(TiebaCommentReaderMenuItem menuItem, Context context, BookInfo bookInfo) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        Intent intent = new Intent();
        intent.setClass(context, DiscoveryNovelWebCommentActivity.class);
        // The item's command string is passed as the page's start URL.
        intent.putExtra("bdsb_light_start_url", menuItem.getTiebaCommentCommand());
        if (DEBUG)
            Log.d(TAG, "menu jump h5 comment url: " + menuItem.getTiebaCommentCommand());

        Utility.startActivitySafely(activity, intent);
    }

}
