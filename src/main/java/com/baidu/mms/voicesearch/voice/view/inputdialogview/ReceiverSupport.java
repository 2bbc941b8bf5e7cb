/*
 * Defines an empty public class with no members.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

public class ReceiverSupport {
}
