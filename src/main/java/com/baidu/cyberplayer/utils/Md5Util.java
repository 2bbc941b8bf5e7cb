/*
 * Computes an MD5 hash over data fed in chunks and returns it as a lowercase hex string. Callers
 * call update once per chunk and then digestHex, which finishes the hash. Each thread has its own
 * digest, so sequences on different threads do not mix. Every method first offers the call to the
 * $ic hook and runs its own body only when the hook is absent or returns null.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/*
	Md5Util: 用于计算指定数据的 MD5 校验值。
 */
public class Md5Util{
	// Titan hot-fix hook; when set, it may take over the methods below
	public static Interceptable $ic;
	/**
	 * Lookup table indexed by a 4-bit value from 0 to 15, giving the lowercase hex digit for that
	 * nibble.
	 */
	public static char[] HEX_CHARS = {'0', '1', '2', '3',
	                                  '4', '5', '6', '7',
	                                  '8', '9', 'a', 'b',
	                                  'c', 'd', 'e', 'f'};
	public static MessageDigest digest = null;
	/**
	 * Gives each thread its own MD5 instance. If MD5 is unavailable, initialValue yields null;
	 * update then does nothing and digestHex returns null.
	 */
	private static final ThreadLocal<MessageDigest> sThreadDigest = new ThreadLocal<MessageDigest>() {
		@Override
		protected MessageDigest initialValue() {
			try {
				return MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				return null;
			}
		}
	};
	static {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/*
		public static void update(byte[] data, int num_bytes):
			将最小值为 0，最大值为 num_bytes 的 byte 数组数据更新到 MD5 计算的缓存中。
	 */
	public static void update(byte[] data, int num_bytes){
		Interceptable interceptable = $ic;
		if ( interceptable == null || interceptable.invokeCommon(16819, null, new Object[]{data, num_bytes}) == null ){
			MessageDigest md = sThreadDigest.get();
			if ( md != null ){
				// Hashes data[0] up to data[num_bytes - 1], so num_bytes must not exceed
				// data.length.
				md.update(data, 0, num_bytes);
			}
		}
	}

	/*
		public static String digestHex():
			获得前期计算的 MD5 校验值的 16 进制表述字符串。

		返回:
			返回之前提供给 digest 的数据数组的 MD5 校验值的 16 进制表述字符串。
	 */
	public static String digestHex(){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeV(16815, null);
			if ( result != null ){
				return (String) result.objValue;
			}
		}
		MessageDigest md = sThreadDigest.get();
		// MessageDigest.digest() finishes and resets this thread's digest, so the next update
		// starts a new hash; the 16-byte MD5 result becomes 32 hex characters.
		return ( md == null ) ? null : toHex(md.digest());
	}

	private static String toHex(byte[] buff){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeCommon(16816, null, new Object[]{buff});
			if ( result != null ){
				return (String) result.objValue;
			}
		}
		return toHexRange(buff, 0, buff.length);
	}

	private static String toHexRange(byte[] buff, int start, int num_bytes){
		Interceptable interceptable = $ic;
		if ( interceptable != null ){
			InterceptResult result = interceptable.invokeCommon(16817, null, new Object[]{buff, start, num_bytes});
			if ( result != null ){
				return (String) result.objValue;
			}
		}
		// The capacity is two characters per byte, which is exactly the final length.
		StringBuffer _buff = new StringBuffer(num_bytes * 2);
		int end = start + num_bytes;
		for ( int index = start; index < end; index ++ ){
			appendHexByte(buff[index], _buff);
		}
		return _buff.toString();
	}

	private static void appendHexByte(byte b, StringBuffer buff){
		Interceptable interceptable = $ic;
		if ( interceptable == null || interceptable.invokeCommon(16818, null, new Object[]{b, buff}) == null ){
			// The byte is sign-extended to int, but masking keeps only bits 4 to 7, so the index
			// stays within 0 to 15. For example, b = 0x3A gives high '3' and low 'a', and b = -1
			// (0xFF) gives "ff".
			char high = HEX_CHARS[(b & 0xf0) >> 4];
			char low = HEX_CHARS[b & 0x0f];
			buff.append(high);
			buff.append(low);
		}
	}
}
