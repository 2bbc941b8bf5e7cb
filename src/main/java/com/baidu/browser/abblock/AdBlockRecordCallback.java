/*
 * Callback run after a blocked-ad hit has been saved to the database; it mirrors the hit in
 * AdBlockManager's in-memory host records and reports the outcome to the ResultCallback. A hit for
 * a known host appends its URL and refreshes the host's timestamp, while an unknown host gets a
 * new record. Both paths trim the records to their limits and also remove the dropped data from
 * the database through AdBlockControl.
 */
package com.baidu.browser.abblock;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.database.AdBlockControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AdBlockRecordCallback implements AdBlockControl.AdBlockCallback {

    public final AdBlockHitRecord record;
    public final BdSailorWebView webView;
    public final AdBlockManager.ResultCallback resultCallback;

    public AdBlockRecordCallback(AdBlockHitRecord record, BdSailorWebView webView,
            AdBlockManager.ResultCallback resultCallback) {
        this.record = record;
        this.webView = webView;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onSaved(long result) {
        // A result of -1, like a missing in-memory map, is reported as failure and nothing is
        // updated.
        if (result == -1L || AdBlockManager.getHostRecords() == null) {
            resultCallback.onResult(false);
            return;
        }

        if (AdBlockManager.getHostRecords().containsKey(record.getHost())) {
            AdBlockSiteRecord siteRecord = AdBlockManager.getHostRecords().get(record.getHost());
            siteRecord.addUrl(record.getUrl());
            siteRecord.setTimestamp(record.getTimestamp());

            // Keep at most 256 URLs per host; the oldest one is dropped.
            if(siteRecord.getUrls().size() > 256) {
                String host = siteRecord.getHost();
                String url = siteRecord.getFirstUrl();
                // The database is given the oldest URL before it leaves the deque, because
                // removeFirstUrl discards it.
                AdBlockControl.getInstance(webView.getContext()).updateUrl(host, url);
                siteRecord.removeFirstUrl();
            }
        } else {
            AdBlockSiteRecord siteRecord = new AdBlockSiteRecord();
            siteRecord.setHost(record.getHost());
            siteRecord.addUrl(record.getUrl());
            siteRecord.setTimestamp(record.getTimestamp());
            AdBlockManager.getHostRecords().put(record.getHost(), siteRecord);

            // Keep at most 128 hosts; the least recently updated one is dropped.
            int size = AdBlockManager.getHostRecords().size();
            if (size > 128) {
                List<Map.Entry<String, AdBlockSiteRecord>> entries = AdBlockManager.getSortedHostEntries();
                // The last entry of the sorted list is the host dropped; with 129 hosts that is
                // index 128, leaving 128.
                String oldHost = entries.get(size - 1).getKey();
                AdBlockManager.getHostRecords().remove(oldHost);
                List<String> hostsForDelete = new ArrayList<>();
                hostsForDelete.add(oldHost);
                AdBlockControl.getInstance(webView.getContext()).deleteUrls(hostsForDelete);
            }
        }

        // Success is reported whether or not trimming took place.
        resultCallback.onResult(true);
    }
}
