/*
 * Relays the command string that the host returns from createCommand back to the owning
 * BarcodeEntryHandler's invokeCommand.
 */
package com.baidu.searchbox.barcode.entry;

import com.baidu.searchbox.plugin.api.HostInvokeCallback;

public class CommandResultCallback implements HostInvokeCallback {
  public final BarcodeEntryHandler owner;

  public CommandResultCallback(BarcodeEntryHandler owner) {
      this.owner = owner;
  }

  @Override
  public void onResult(int _int,Object obj) {
      // Other result codes are ignored, so no command runs.
      if(_int == 0) {
          String command = (String) obj;
          owner.invokeCommand(BarcodeEntryHandler.getContext(owner), command);
      }
  }
}
