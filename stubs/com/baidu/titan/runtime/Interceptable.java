// Stand-in for the hotfix runtime's (Titan) Interceptable: the hook a loaded patch puts into a
// class's static $ic field. Nothing here ever sets $ic, so every check in the app finds null and
// runs the real body.
package com.baidu.titan.runtime;

public interface Interceptable {
    InterceptResult invokeV(int methodId, Object thisObj);

    InterceptResult invokeL(int methodId, Object thisObj, Object arg);

    InterceptResult invokeLL(int methodId, Object thisObj, Object arg1, Object arg2);

    InterceptResult invokeLLL(int methodId, Object thisObj, Object arg1, Object arg2, Object arg3);

    InterceptResult invokeLLI(int methodId, Object thisObj, Object arg1, Object arg2, int arg3);

    InterceptResult invokeI(int methodId, Object thisObj, int arg);

    InterceptResult invokeZ(int methodId, Object thisObj, boolean arg);

    InterceptResult invokeIL(int methodId, Object thisObj, int arg1, Object arg2);

    InterceptResult invokeLI(int methodId, Object thisObj, Object arg1, int arg2);

    InterceptResult invokeLZ(int methodId, Object thisObj, Object arg1, boolean arg2);

    InterceptResult invokeCommon(int methodId, Object thisObj, Object[] args);
}
