/*
 * Obtains a microphone audio InputStream by reflection. setReflectMicStream stores a call string
 * in the form "#package.Class.method()", and createMicInputStream splits it into method and class
 * names with parseClassAndMethodName. It then invokes that method through PluginInvokeClassHelper
 * inside the package held in mPackageName. An unset or unparsable string, or any exception, yields
 * null.
 */
package com.baidu.mms.voicesearch.invoke.voicerecognition;

import android.text.TextUtils;

import com.baidu.searchbox.aps.invoker.helper.PluginInvokeClassHelper;
import com.baidu.searchbox.plugin.api.PluginInvokeException;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;

/**
 * 音频录入模块的引用接口
 */
public class SpeechDataInputStream {
  public static Interceptable $ic;
  /**
   * Stays empty until setReflectMicStream is called; while it is empty, createMicInputStream
   * returns null without parsing.
   */
  public static String mReflectMicStream = "";
  public static String mPackageName = "com.baidu.searchbox.godeye";

  public static InputStream createMicInputStream() {
    Interceptable ic = $ic;
    if (ic != null) {
      InterceptResult invokeV = ic.invokeV(27633, null);
      if (invokeV != null) {
        return (InputStream) invokeV.objValue;
      }
    }

    InputStream ret = null;
    if (!TextUtils.isEmpty(mReflectMicStream)) {
      // Index 0 holds the method name and index 1 the class name; both stay null when the string
      // has no usable dot.
      String[] classAndMethodName = parseClassAndMethodName(mReflectMicStream);
      String methodName = classAndMethodName[0];
      String className = classAndMethodName[1];
      if (!TextUtils.isEmpty(methodName) && !TextUtils.isEmpty(className) && !TextUtils.isEmpty(mPackageName)) {
        try {
          PluginInvokeClassHelper helper = new PluginInvokeClassHelper(mPackageName, className, "voicesearchsdk", null);
          // The method is invoked with a null argument.
          ret = (InputStream) helper.invokeMethod(methodName, null);
        } catch (PluginInvokeException e) {
          e.printStackTrace();
          ret = null;
        } catch (Exception e) {
          e.printStackTrace();
          ret = null;
        }
      }
    }

    return ret;
  }
  
  public static String getSpeechDataInputStreamReflect() {
    Interceptable ic = $ic;
    if (ic != null) {
      InterceptResult invokeV = ic.invokeV(27634, null);
      if (invokeV != null) {
        return (String) invokeV.objValue;
      }
    }

    // The returned call string points at this class's own createMicInputStream, in the form
    // parseClassAndMethodName accepts.
    return "#com.baidu.mms.voicesearch.invoke.voicerecognition.SpeechDataInputStream.createMicInputStream()";
    
  }

  private static String[] parseClassAndMethodName(String reflectCall) {
    Interceptable ic = $ic;
    if (ic != null) {
      InterceptResult invokeL = ic.invokeL(27635, null, reflectCall);
      if (invokeL != null) {
        return (String[]) invokeL.objValue;
      }
    }

    // 去掉第一个"#"字符，如果存在的话；
    if ('#' == reflectCall.charAt(0)) {
      StringBuilder builder = new StringBuilder(reflectCall);
      builder.delete(0, 1);
      reflectCall = builder.toString();
    }

    String[] result = new String[2];
    if (!TextUtils.isEmpty(reflectCall)) {
      // Find ClassName.
      int ibd = reflectCall.lastIndexOf(".");
      // Needs a dot that is not at index 0 and at least two characters after it. Example: for
      // "a.b.Run()", ibd is 3 and 8 > 4, giving method "Run" and class "a.b". For "a.b.x", 4 > 4
      // fails and both names stay null.
      if (ibd > 0 && reflectCall.length() - 1 > ibd + 1) {
        // Find MethodName.
        String methodName = reflectCall.substring(ibd + 1);
        // The check above guarantees at least two characters here, so taking the last two
        // characters cannot go out of range.
        if (!TextUtils.isEmpty(methodName) && methodName.substring(methodName.length() - 2).equals("()")) {
          methodName = methodName.substring(0, methodName.length() - 2);
        }
        result[0] = methodName;
        result[1] = reflectCall.substring(0, ibd);
      }
    }

    return result;
  }


  /**
   * 设置需要反射回调create音频流的方法。
   */
  public static void setReflectMicStream(String reflection) {
    Interceptable ic = $ic;
    if (ic != null && ic.invokeL(27636, null, reflection) != null) {
      return;
    }

    // A null value acts like an empty one, because createMicInputStream then fails its isEmpty
    // check and returns null.
    mReflectMicStream = reflection;
  }
}
