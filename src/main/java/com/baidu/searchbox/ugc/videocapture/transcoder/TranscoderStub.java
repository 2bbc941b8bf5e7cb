/*
 * Declares an empty class with no fields or methods.
 */
package com.baidu.searchbox.ugc.videocapture.transcoder;

public class TranscoderStub {
}
