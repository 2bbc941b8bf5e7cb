// Stand-in for the hotfix runtime's (Titan) InterceptResult: the value a patched method returns.
// No patch runs here, so no instance is ever made by the runtime.
package com.baidu.titan.runtime;

public class InterceptResult {
    public Object objValue;
    public int intValue;
    public boolean booleanValue;
    public long longValue;
    public float floatValue;
    public double doubleValue;
    public byte byteValue;
    public short shortValue;
    public char charValue;
}
