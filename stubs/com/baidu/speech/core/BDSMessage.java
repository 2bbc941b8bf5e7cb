// Stand-in for the speech engine core's message (name, typed parameters, audio data) passed to and from its native layer.
package com.baidu.speech.core;

import java.util.HashMap;

public class BDSMessage {
    public String m_messageName;
    public HashMap<String, BDSParamBase> m_messageParams;
    public byte[] m_messageData;
    public int m_dataOffset;
}
