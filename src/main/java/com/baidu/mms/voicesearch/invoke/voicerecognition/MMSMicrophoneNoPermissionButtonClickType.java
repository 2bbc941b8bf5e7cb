/*
 * Integer codes 1 to 5 for the buttons on the prompt shown when microphone permission is missing:
 * deny, grant, acknowledge, cancel and open settings.
 */
package com.baidu.mms.voicesearch.invoke.voicerecognition;

import com.baidu.titan.runtime.Interceptable;

/**
 * mic按钮点击态配置
 */

public class MMSMicrophoneNoPermissionButtonClickType {
  public static Interceptable $ic;
  /**
   * 拒绝
   */
  public static final int MMSMicrophoneNoPermissionButtonClickTypeDenied = 1;
  /**
   * 去授权
   */
  public static final int MMSMicrophoneNoPermissionButtonClickTypeGranted = 2;
  /**
   * 我知道了
   */
  public static final int MMSMicrophoneNoPermissionButtonClickTypeIKnow = 3;
  /**
   * 取消
   */
  public static final int MMSMicrophoneNoPermissionButtonClickTypeCancel = 4;
  /**
   * 设置
   */
  public static final int MMSMicrophoneNoPermissionButtonClickTypeSetting = 5;
}
