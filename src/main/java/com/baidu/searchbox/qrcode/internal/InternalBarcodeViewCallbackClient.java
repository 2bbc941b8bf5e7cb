/*
 * Routes every callback from the scanner's screens through the host first and falls back to
 * built-in behaviour. host() is read on each call from the BarcodeView's current client, so a
 * client set later is picked up, and a BarcodeView whose client is this object gets no forwarding.
 * Boolean callbacks fall back when the host returns false; void callbacks fall back only when
 * there is no host at all. The built-in actions either switch the BarcodeView's screen, feed a
 * result back into it, or start another app through start().
 */
package com.baidu.searchbox.qrcode.internal;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.qrcode.BarcodeViewCallbackClient;
import com.baidu.searchbox.qrcode.config.ToolType;
import com.baidu.searchbox.qrcode.decode.DecodeSource;
import com.baidu.searchbox.qrcode.history.BarcodeInfo;
import com.baidu.searchbox.qrcode.result.webfile.UrlType;
import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.searchbox.qrcode.utils.ActivityUtils;
import com.google.zxing.searchbox.Result;

import java.util.List;

/**
 * The client the scanner's screens talk to. Each click goes first to the host's own client (the
 * one set on the BarcodeView, when it is another); what the host does not take is done here: the
 * screens are switched, links and e-mails open in the apps that handle them, text is searched or
 * shared.
 */
public class InternalBarcodeViewCallbackClient extends BarcodeViewCallbackClient {

    private final BarcodeView barcodeView;

    public InternalBarcodeViewCallbackClient(BarcodeView barcodeView) {
        this.barcodeView = barcodeView;
    }

    /** @return the host's own client, or null when the host uses this one */
    private BarcodeViewCallbackClient host() {
        // Comparing with this stops a call from being forwarded back into this same object.
        BarcodeViewCallbackClient client = barcodeView.mBarcodeViewCallbackClient;
        return client == this ? null : client;
    }

    /**
     * Starts the intent from the hosting activity when there is one.
     */
    private void start(Context context, Intent intent) {
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no installed app handles the intent the exception is caught and nothing happens.
        try {
            (activity != null ? activity : context).startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // no app handles it
        }
    }

    @Override
    public void addStatistic(String eventID, List<String> extras) {
        // Statistics are only passed on; there is no built-in recording.
        if (host() != null) {
            host().addStatistic(eventID, extras);
        }
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        if (host() != null) {
            host().setResult(resultCode, data);
            return;
        }
        // Without a host the result goes to the activity the BarcodeView lives in, if any.
        Activity activity = ActivityUtils.getActivity(barcodeView.getContext());
        if (activity != null) {
            activity.setResult(resultCode, data);
        }
    }

    @Override
    public boolean onHistoryBackClick(View view) {
        // Returns true in every case: either the host handled it or the scanner screen is shown
        // again.
        if (host() == null || !host().onHistoryBackClick(view)) {
            barcodeView.showView(BarcodeView.ViewTag.SCANNER, null);
        }
        return true;
    }

    @Override
    public boolean onHistoryClearClick(View view) {
        // Nothing is done here; without a host, or when the host declines, the caller gets false.
        return host() != null && host().onHistoryClearClick(view);
    }

    @Override
    public boolean onHistoryItemClick(AdapterView<?> parent, View view, int position, long id, BarcodeInfo info) {
        if (host() == null || !host().onHistoryItemClick(parent, view, position, id, info)) {
            // The stored content is fed back as a new result marked HISTORY_RECORD, so it is shown
            // like a fresh scan.
            barcodeView.onResult(new Result(info.getContent(), null), DecodeSource.HISTORY_RECORD);
        }
        return true;
    }

    @Override
    public boolean onInputBackClick(View view) {
        if (host() == null || !host().onInputBackClick(view)) {
            barcodeView.showView(BarcodeView.ViewTag.SCANNER, null);
        }
        return true;
    }

    @Override
    public boolean onInputConfirmClick(View view, Result result) {
        if (host() == null || !host().onInputConfirmClick(view, result)) {
            // The source is set on the result itself as well as passed alongside it.
            result.setDecodeSource(DecodeSource.MANUAL_INPUT);
            barcodeView.onResult(result, DecodeSource.MANUAL_INPUT);
        }
        return true;
    }

    @Override
    public boolean onResultBackClick(View view) {
        if (host() == null || !host().onResultBackClick(view)) {
            barcodeView.showView(BarcodeView.ViewTag.SCANNER, null);
        }
        return true;
    }

    @Override
    public void onResultBrowseClick(View view, String url) {
        if (host() != null) {
            host().onResultBrowseClick(view, url);
            return;
        }
        // Opens the link with whatever app handles ACTION_VIEW for it.
        start(view.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public boolean onResultCopyTextClick(View view, String text) {
        return host() != null && host().onResultCopyTextClick(view, text);
    }

    @Override
    public void onResultDownloadClick(View view, UrlType urlType) {
        if (host() != null) {
            host().onResultDownloadClick(view, urlType);
            return;
        }
        start(view.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(urlType.url)));
    }

    @Override
    public void onResultEmailClick(View view, String to, String subject, String body) {
        if (host() != null) {
            host().onResultEmailClick(view, to, subject, body);
            return;
        }
        // A null recipient becomes an empty mailto address, so the mail app opens with no
        // recipient filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to == null ? "" : to)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(view.getContext(), intent);
    }

    @Override
    public void onResultPlayClick(View view, UrlType urlType) {
        if (host() != null) {
            host().onResultPlayClick(view, urlType);
            return;
        }
        start(view.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(urlType.url)));
    }

    @Override
    public void onResultSearchClick(View view, String source) {
        if (host() != null) {
            host().onResultSearchClick(view, source);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, source);
        start(view.getContext(), intent);
    }

    @Override
    public void onResultShareClick(View view, String text) {
        if (host() != null) {
            host().onResultShareClick(view, text);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A chooser is shown so the user picks the app; the null title leaves the system default.
        start(view.getContext(), Intent.createChooser(intent, null));
    }

    @Override
    public boolean onToolsClick(View view, ToolType type) {
        if (host() != null && host().onToolsClick(view, type)) {
            return true;
        }
        // MORE opens the history screen; any other tool returns false so the caller handles it.
        if (type == ToolType.MORE) {
            barcodeView.showView(BarcodeView.ViewTag.HISTORY, null);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTorchClick(View view, boolean isOn) {
        // Without a host the torch click is reported as not handled.
        return host() != null && host().onTorchClick(view, isOn);
    }
}
