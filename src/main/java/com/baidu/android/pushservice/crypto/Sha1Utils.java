/*
 * Computes the 20-byte SHA-1 digest of a byte array, unless the static $ic hook supplies a result
 * first.
 */
package com.baidu.android.pushservice.crypto;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1Utils
{
  // Titan hotfix hook; when set, it may replace the result of each method
  public static Interceptable $ic;

  public static byte[] sha1(byte[] data)
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeCommon(5976, null, new Object[]{data});
      if (result != null)
        return (byte[]) result.objValue;
    }
    try
    {
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
      byte[] digest = messageDigest.digest(data);
      return digest;
    }
    catch (NoSuchAlgorithmException e)
    {
      // SHA-1 is a standard MessageDigest algorithm, so a missing provider is rethrown unchecked
      // and callers handle no checked exception.
      throw new RuntimeException(e);
    }
  }
}
