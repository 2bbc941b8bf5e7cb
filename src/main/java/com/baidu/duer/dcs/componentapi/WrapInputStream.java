/*
 * Wraps an input stream in an 8 KB buffer and logs each read's byte count and elapsed time. Reads
 * run under the object's lock. On the first read it also records the current time with the
 * statistics component and appends that time to a file through FileUtil. A set $ic hook that
 * returns a result replaces the read entirely. When saveFile is true, read also copies the data to
 * a file on external storage.
 */
package com.baidu.duer.dcs.componentapi;

import android.os.Environment;
import android.util.Log;

import com.baidu.duer.dcs.router.IDCSStatistics;
import com.baidu.duer.dcs.router.Router;
import com.baidu.duer.dcs.util.util.FileUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WrapInputStream extends BufferedInputStream {
  public static Interceptable $ic;
  public static final int BUFFER_SIZE = 8 * 1024;
  public int id;
  /**
   * Cleared by the first read, so the first-packet time is recorded once per stream.
   */
  public boolean isFirst = true;
  public FileOutputStream fileOutputStream;
  public boolean saveFile = false;

  public WrapInputStream(InputStream in, int id) {
    super(in, BUFFER_SIZE);
    this.id = id;
    if (saveFile) {
      try {
        fileOutputStream =
                new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/1.mp3");
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult invokeCommon = interceptable.invokeCommon(19648, this, new Object[]{buffer,
              Integer.valueOf(byteOffset), Integer.valueOf(byteCount), null});
      // A non-null hook result is returned as the read count and the wrapped stream is not
      // touched. A null result falls through to the normal read.
      if (invokeCommon != null) {
        return invokeCommon.intValue;
      }
    }
    int ret;
    // Holding the lock keeps the read, the copy and the isFirst check together, so two threads
    // cannot both see isFirst as true.
    synchronized (this) {
      long st = System.currentTimeMillis();
      ret = super.read(buffer, byteOffset, byteCount);
      if (saveFile) {
        // A ret of -1 marks end of stream, where the copy is flushed and closed.
        if (ret != -1) {
          fileOutputStream.write(buffer, 0, ret);
        } else {
          fileOutputStream.flush();
          fileOutputStream.close();
        }
      }
      // The logged time covers only the super.read call.
      Log.i("Decoder", "WrapInputStream ret:" + ret + ",time:" + (System.currentTimeMillis() - st));
      // Record the arrival time of the first TTS packet once
      if (isFirst) {
        isFirst = false;
        Log.i("Decoder", "接收完tts首包:" + System.currentTimeMillis());
        ((IDCSStatistics) Router.instance().getComponent(IDCSStatistics.class.getSimpleName()))
                .setVoiceObjectTtsDataT(System.currentTimeMillis());
        // std times only the file append, so this log shows how long that write took.
        long std = System.currentTimeMillis();
        FileUtil.appendStrToFileNew("接收完tts首包:" + System.currentTimeMillis() + "\n");
        Log.i("Decoder", "tts log write file ms:" + (System.currentTimeMillis() - std));
      }
    }
    // This is BufferedInputStream's count: bytes read, or -1 at end of stream.
    return ret;
  }

}
