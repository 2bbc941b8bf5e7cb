/*
 * Dispatches calls by method name to the static methods of VoiceSearchInvokerImpl through
 * reflection, so callers need no compile-time link to that class. Each invoke overload checks the
 * name against a fixed list and checks that the type and value arrays agree. It then appends the
 * callback as the last parameter when one is given, looks the method up by exact parameter types
 * and calls it with no receiver. Any lookup or call failure is printed and swallowed, so the
 * caller never sees a result or an error.
 */
package com.baidu.mms.voicesearch.invoke;

import android.text.TextUtils;

import com.baidu.mms.voicesearch.invoke.voicerecognition.IVoiceRecognitionCallback;
import com.baidu.mms.voicesearch.voice.common.AppLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * @ClassName: VoiceSearchInvoker
 * @Function: 语音搜索2的反射实现类，用来外化数据
 */
public class VoiceSearchInvoker {
    public static final String TAG = "VoiceSearchInvoker";

    /**
     * Returns true only for an exact, case-sensitive match with one of the six listed names.
     */
    private static boolean checkMethod(String methodName) {
        String[] methodNames = new String[] {"voiceSearchFromThird", "registerMediaButtonReceiver",
                "unRegisterMediaButtonReceiver", "startVoiceRecognition", "finishVoiceRecognition",
                "cancelVoiceRecognition"};
        for (String name : methodNames) {
            if (name.equals(methodName)) {
                return true;
            }
        }
        return false;
    }

    public static void invoke(String methodName, Class<?>[] classpara, Object[] objpara,
            IVoiceSearchInvokerCallback callBack) {
        AppLogger.v(TAG, "invoke methodName = " + methodName);
        // 做下methodName的检查
        if (TextUtils.isEmpty(methodName) || !checkMethod(methodName)) { // 给methodName检查下
            // A null, empty or unlisted name ends the call silently, before any reflection.
            return;
        }

        // Both arrays must be null, or both present with equal length. For example, two types with
        // one value returns without a call.
        if (null == classpara && null != objpara || null != classpara && null == objpara || null != classpara
                && null != objpara && classpara.length != objpara.length) {
            return;
        }

        // Adds the callback as a final parameter. For example, {String.class} and {"x"} become
        // {String.class, IVoiceSearchInvokerCallback.class} and {"x", callback}, the signature of
        // voiceSearchFromThird.
        if (null != callBack) {
            Class<?>[] newClsPara;
            if (null == classpara) {
                newClsPara = new Class<?>[1];
            } else {
                newClsPara = Arrays.copyOf(classpara, classpara.length + 1);
            }
            // The declared interface type is used rather than the callback's runtime class,
            // because getDeclaredMethod matches parameter types exactly.
            newClsPara[newClsPara.length - 1] = IVoiceSearchInvokerCallback.class;

            Object[] newObjPara;
            if (null == objpara) {
                newObjPara = new Object[1];
            } else {
                newObjPara = Arrays.copyOf(objpara, objpara.length + 1);
            }
            newObjPara[newObjPara.length - 1] = callBack;
            objpara = newObjPara;
            classpara = newClsPara;
        }

        // 反射
        try {
            // With no callback and null arrays, getDeclaredMethod and invoke treat null as no
            // parameters, so a no-argument method would be sought. The null receiver works only
            // because the targets are static.
            Method method = Class.forName("com.baidu.mms.voicesearch.invoke.VoiceSearchInvokerImpl")
                    .getDeclaredMethod(methodName, classpara);
            method.invoke(null, objpara);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Exceptions thrown by the target itself arrive wrapped in InvocationTargetException
            // and are also only printed.
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the other overload, but it appends IVoiceRecognitionCallback, the last
     * parameter type of the three recognition methods in VoiceSearchInvokerImpl.
     */
    public static void invoke(String methodName, Class<?>[] classpara, Object[] objpara,
            IVoiceRecognitionCallback callBack) {
        AppLogger.v(TAG, "invoke methodName = " + methodName);
        // 做下methodName的检查
        if (TextUtils.isEmpty(methodName) || !checkMethod(methodName)) { // 给methodName检查下
            return;
        }

        if (null == classpara && null != objpara || null != classpara && null == objpara || null != classpara
                && null != objpara && classpara.length != objpara.length) {
            return;
        }

        if (null != callBack) {
            Class<?>[] newClsPara;
            if (null == classpara) {
                newClsPara = new Class<?>[1];
            } else {
                newClsPara = Arrays.copyOf(classpara, classpara.length + 1);
            }
            // For example, {Context.class, String.class} becomes {Context.class, String.class,
            // IVoiceRecognitionCallback.class}, matching startVoiceRecognition.
            newClsPara[newClsPara.length - 1] = IVoiceRecognitionCallback.class;

            Object[] newObjPara;
            if (null == objpara) {
                newObjPara = new Object[1];
            } else {
                newObjPara = Arrays.copyOf(objpara, objpara.length + 1);
            }
            newObjPara[newObjPara.length - 1] = callBack;
            objpara = newObjPara;
            classpara = newClsPara;
        }

        // 反射
        try {
            Method method = Class.forName("com.baidu.mms.voicesearch.invoke.VoiceSearchInvokerImpl")
                    .getDeclaredMethod(methodName, classpara);
            method.invoke(null, objpara);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
