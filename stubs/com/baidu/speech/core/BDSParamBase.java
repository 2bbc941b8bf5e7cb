// Stand-in for the speech engine core's typed message parameters (int and object values).
package com.baidu.speech.core;

public class BDSParamBase {

    public static class BDSIntParam extends BDSParamBase {
        public int iValue;
    }

    public static class BDSObjectParam extends BDSParamBase {
        public Object iValue;
        public String iClass;
    }

    public static BDSIntParam intParam(int value) {
        BDSIntParam param = new BDSIntParam();
        param.iValue = value;
        return param;
    }

    public static BDSObjectParam objectParam(Object value, String className) {
        BDSObjectParam param = new BDSObjectParam();
        param.iValue = value;
        param.iClass = className;
        return param;
    }
}
