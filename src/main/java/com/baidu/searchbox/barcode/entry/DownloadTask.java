/*
 * Runnable that asks the host to download a file. BarcodeEntryHandler.onResultDownloadClick
 * creates it and runs it on TaskExecutor only after finding a connected network. Host exceptions
 * are printed and dropped.
 */
package com.baidu.searchbox.barcode.entry;

import android.content.ContentValues;

import com.baidu.searchbox.plugin.api.PluginInvokeException;
import com.baidu.searchbox.plugin.api.PluginInvoker;

import java.lang.reflect.InvocationTargetException;

public class DownloadTask implements Runnable{
  public final BarcodeEntryHandler owner;
  public final int downloadType;
  public final String mimeType;
  public final String url;
  public final String fileName;

  public DownloadTask(BarcodeEntryHandler owner, int type, String mimeType, String url, String fileName) {
      this.owner = owner;
      this.downloadType = type;
      this.mimeType = mimeType;
      this.url = url;
      this.fileName = fileName;
  }

  @Override
  public void run() {
      // An empty ContentValues goes in as the first argument to doDownload.
      ContentValues values = new ContentValues();
      try {
        // no mime type is passed for download type 5
        String mimeType = 5 != this.downloadType ? this.mimeType : null;
        // After the URL come two empty strings, the owner's content-disposition text, the MIME
        // type (null for type 5) and a zero for the long parameter.
        PluginInvoker.invokeHost(1, "doDownload"
              , new Class[]{ContentValues.class, String.class, String.class, String.class
                , String.class, String.class, long.class}
              , new Object[]{values, url, "", "", BarcodeEntryHandler.getContentDisposition(owner, fileName), mimeType, 0}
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
}
