/*
 * Callback contract for a voice-recognition session: final results or errors, volume levels,
 * changing partial results, status strings, raw recorded audio chunks, recording and recognition
 * lifecycle events, and which button was pressed on the missing-microphone-permission prompt.
 */
package com.baidu.mms.voicesearch.invoke.voicerecognition;

/**
 * voice recognition delegate call back
 */
public interface IVoiceRecognitionCallback {

  /**
   * on success
   */
  void onRecognitionSuccess(String result);

  /**
   * on fail
   */
  void onRecognitionFail(String error);

  /**
   * on volume changed
   */
  void onVolumeChange(double value);

  /**
   * onIntermediateResultChange
   */
  void onIntermediateResultChange(String oldResult, String newResult);

  /**
   * onRecognitionStatusChanged
   */
  void onRecognitionStatusChanged(String status);

  void onMicNoPermissionButtonClick(int buttonType);

  public void onVoiceRecordStarted();

  public void onVoiceRecordData(byte[] data, int length);

  public void onMicRelease();
  
  public void onVoiceRecognitionStarted();
  
  public void onVoiceRecogniitonCancel();
}
