/*
 * Collects the host's reply to handleSpecialScheme into the list shared with BarcodeEntryHandler,
 * which returns the list's first element.
 */
package com.baidu.searchbox.barcode.entry;

import com.baidu.searchbox.plugin.api.HostInvokeCallback;

import java.util.List;

public class SpecialSchemeCallback implements HostInvokeCallback {
  public final BarcodeEntryHandler owner;
  public final List results;

  public SpecialSchemeCallback(BarcodeEntryHandler owner, List results) {
        this.owner = owner;
        this.results = results;
  }

  @Override
  public void onResult(int _int,Object obj) {
        // Only a success code paired with a Boolean is kept; anything else leaves the list empty,
        // which the caller reads as false.
        if(_int == 0 && obj instanceof Boolean) {
                results.add((Boolean)obj);
        }
  }
}
