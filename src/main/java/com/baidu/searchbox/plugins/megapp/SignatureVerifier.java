/*
 * Decides whether the plugin installer accepts a package by its signing certificates.
 * checkSignature encodes the new package's signatures with SignatureUtils and compares the result
 * with the fixed SIGNATURE constant. The outcome depends only on the new signatures; the package
 * name and replace flag appear only in debug logs.
 */
package com.baidu.searchbox.plugins.megapp;

import android.content.pm.Signature;
import android.util.Log;

import com.baidu.megapp.pm.ISignatureVerify;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.plugins.utils.SignatureUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SignatureVerifier implements ISignatureVerify, NoProGuard {

	public static Interceptable $ic;
	public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
	public static final String TAG = "SignatureVerifier";

	/**
	 * Expected encoded form of the accepted signing certificates, matched by exact, case-sensitive
	 * string equality.
	 */
	public static final String SIGNATURE = "YvigAa51R7YgCp8eDveR1g==";

	@Override
	public boolean checkSignature(
	    String packageName, boolean isReplace, Signature[] oldSignatures, Signature[] newSignatures) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = packageName;
            args[1] = isReplace;
            args[2] = oldSignatures;
            args[3] = newSignatures;
            InterceptResult result = interceptable.invokeCommon(36030, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }

        //DEBUG
        if (DEBUG) {
            Log.d(TAG, "package name: " + packageName);
            Log.d(TAG, "is replace: " + String.valueOf(isReplace));
        }

        String signature;
        String encodedString;
        signature = SignatureUtils.encodeSignatures(newSignatures);
        encodedString = signature;

        //DEBUG
        if (DEBUG) {
            Log.d(TAG, "new signature: " + encodedString);
        }

        // equals is called on the constant, so a null encoding yields false rather than throwing.
        return SIGNATURE.equals(encodedString);
	}

}
