/*
 * Holds the bytes of one HTTP message in a fixed 8192-byte array: the constructor copies the first
 * pos input bytes, records where the headers end and where writing continues, then calls the
 * subclass's parseHeaders. append2 adds further bytes after writePos, getHeaderLines splits the
 * header region on CRLF, and getData hands out the array itself.
 */
package com.baidu.zeus.media.localserver;

import com.baidu.cyberplayer.core.PlayerConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class HttpBuffer {
	public static Interceptable $ic;
	public static String TAG = "filecache-HttpBuffer";
	
	public abstract void parseHeaders();
	public byte[] buffer = new byte[8192];
	public int headerLength;
	public int writePos;
	public int bufferOffset = 0;
	public long bufferStart = 0;
	public long rangeStart = 0;
	public long rangeEnd = 0;
	public String url = null;
	public String mimeType = null;
	public boolean chunked;
	public boolean headersParsed = false;
	public boolean complete;
	public String contentType;
	public String key;

	/**
	 * parseHeaders runs from this constructor, before any subclass field initializers have run. A
	 * null input leaves headerLength and writePos at 0 and skips parsing; a pos above 8192 makes
	 * arraycopy throw.
	 */
	public HttpBuffer(byte[] input, int length, int pos) {
		if (input != null) {
			System.arraycopy(input, 0, buffer, 0, pos);
			headerLength = length;
			writePos = pos;
			parseHeaders();
		}
	}

	public void append2(byte[] input, int count) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			Object[] args = new Object[3];
			args[0] = input;
			args[1] = count;
			if (interceptable.invokeCommon(22979, this, args) != null) {
				return;
			}
		}
		// Input that would reach the array's end is dropped whole, not truncated: at writePos
		// 8000, 191 bytes fit (writePos becomes 8191) but 192 are ignored.
		if (writePos + count < buffer.length) {
			System.arraycopy(input, 0, buffer, writePos, count);
			writePos += count;
		}
	}

	public byte[] getData() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(22977, this);
			if (result != null) {
				return (byte[]) result.objValue;
			}
		}
		// The caller gets the live array, of which only the first writePos bytes are filled.
		return buffer;
	}
	
	public static void logLines(byte[] input, int offset, int length) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeCommon(22976, null, new Object[]{input, offset, length}) != null) {
			return;
		}
		if (input != null) {
			String str = null;
			str = new String(input, offset, length);
			String[] lines = str.split("\r\n");
			for (String line : lines) {
				PlayerConfig.logInfo(TAG, line);
			}
		}
	}
	
	public String[] getHeaderLines() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(22978, this);
			if (result != null) {
				return (String[]) result.objValue;
			}
		}
		String str = null;
		str = new String(buffer, 0, headerLength);
		return str.split("\r\n");
	}
	
}
