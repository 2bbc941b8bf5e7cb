/*
 * Provides RSA helpers that take keys as Base64 text. Each method decodes the key string and
 * builds an X.509 public key or a PKCS#8 private key through KeyFactory. It then runs SHA1withRSA
 * signature checking, or RSA/ECB/PKCS1Padding encryption or decryption. Every method first
 * consults the shared static $ic hook and skips its own work whenever the hook yields a result.
 * The methods keep no state, so they need no call order.
 */
package com.baidu.android.pushservice.crypto;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaUtils
{
  // Titan hotfix hook; when set, it may replace the result of each method
  public static Interceptable $ic;

  /**
   * Returns true only when the Base64 signature verifies over data under the Base64 X.509 public
   * key. Malformed Base64, an unusable key, a null string or any other exception yields false
   * instead of an error.
   */
  public static boolean verifySignature(byte[] data, String signature, String publicKeyString)
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeCommon(5972, null, new Object[]{data, signature, publicKeyString});
      if (result != null)
        return result.booleanValue;
    }
    try
    {
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyString.getBytes(), Base64.DEFAULT)));
      Signature verifier = Signature.getInstance("SHA1WithRSA");
      verifier.initVerify(publicKey);
      verifier.update(data);
      boolean valid = verifier.verify(Base64.decode(signature.getBytes(), Base64.DEFAULT));
      return valid;
    }
    catch (Exception e)
    {
    }
    return false;
  }

  /**
   * Decrypts one RSA block with the PKCS#8 private key; every failure reaches the caller as an
   * exception.
   */
  @SuppressLint({"InlinedApi", "OldTargetApi"})
  public static byte[] decryptByPrivateKey(byte[] data, String privateKeyString)
    throws Exception
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeCommon(5973, null, new Object[]{data, privateKeyString});
      if (result != null)
        return (byte[]) result.objValue;
    }
    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
    PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKeyString.getBytes(), Base64.DEFAULT));
    PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    // Mode 2 is Cipher.DECRYPT_MODE.
    cipher.init(2, privateKey);
    return cipher.doFinal(data);
  }

  @SuppressLint({"InlinedApi", "OldTargetApi"})
  public static byte[] encryptByPublicKey(byte[] data, String publicKeyString)
    throws Exception
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeCommon(5974, null, new Object[]{data, publicKeyString});
      if (result != null)
        return (byte[]) result.objValue;
    }
    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKeyString.getBytes(), Base64.DEFAULT));
    PublicKey publicKey = keyFactory.generatePublic(keySpec);
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    // Mode 1 is Cipher.ENCRYPT_MODE; with a single doFinal, data must fit within one PKCS#1 block,
    // unlike the chunked method below.
    cipher.init(1, publicKey);
    return cipher.doFinal(data);
  }

  @SuppressLint({"InlinedApi", "OldTargetApi"})
  public static byte[] encryptByPublicKeyBlocks(byte[] data, String publicKeyString)
    throws Exception
  {
    Interceptable interceptable = $ic;
    if (interceptable != null)
    {
      InterceptResult result = interceptable.invokeCommon(5975, null, new Object[]{data, publicKeyString});
      if (result != null)
        return (byte[]) result.objValue;
    }
    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKeyString.getBytes(), Base64.DEFAULT));
    PublicKey publicKey = keyFactory.generatePublic(keySpec);
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(1, publicKey);
    // Encrypts in chunks of at most 117 plain bytes, each giving a 128-byte cipher block
    int length = data.length;
    // Ceiling division, where 117 is the 128-byte block less the 11 bytes PKCS#1 v1.5 padding
    // takes: 250 bytes give (250+116)/117 = 3 blocks and a 384-byte output, while empty data gives
    // 0 blocks and an empty array because the loop never runs.
    int roundedUp = length + 117 - 1;
    int blockCount = roundedUp / 117;
    byte[] output = new byte[blockCount * 128];
    int total = length;
    int inputOffset = 0;
    int outputOffset = 0;
    while (inputOffset < total)
    {
      // The final chunk takes what remains, e.g. 16 of the 250 bytes.
      int chunkLength = total - inputOffset;
      if (117 < chunkLength)
        chunkLength = 117;
      byte[] chunk = new byte[chunkLength];
      System.arraycopy(data, inputOffset, chunk, 0, chunkLength);
      inputOffset += chunkLength;
      // Each chunk is padded and encrypted on its own; doFinal returns the cipher to its
      // initialised state for the next chunk.
      byte[] encrypted = cipher.doFinal(chunk);
      // Output is back-to-back 128-byte blocks, so a receiver can split it at that size.
      System.arraycopy(encrypted, 0, output, outputOffset, 128);
      outputOffset += 128;
    }
    return output;
  }
}
