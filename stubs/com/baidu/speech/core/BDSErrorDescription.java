// Stand-in for the speech engine core's error record (domain, code, description), as the engine's Java layer fills it.
package com.baidu.speech.core;

public class BDSErrorDescription {
    public int errorDomain;
    public int errorCode;
    public String errorDescription;
}
