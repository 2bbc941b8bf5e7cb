package com.baidu.searchbox.frame.proto;

// CHECKSTYLE:OFF
public class FrameProtoStub {
}
// CHECKSTYLE:ON
