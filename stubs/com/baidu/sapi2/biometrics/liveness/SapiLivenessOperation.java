// Stand-in for the passport (sapi) sign-in SDK's liveness operation.
package com.baidu.sapi2.biometrics.liveness;

public class SapiLivenessOperation {
    public OperationType operationType;

    public enum OperationType {
        RECOGNIZE
    }
}
