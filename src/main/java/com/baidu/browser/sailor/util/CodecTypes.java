/*
 * Holds a nested enum naming three codecs: GZIP, BASE64 and AESB64.
 */
package com.baidu.browser.sailor.util;

public class CodecTypes {

  public enum CodecType {
    GZIP,
    BASE64,
    AESB64
  };

}
