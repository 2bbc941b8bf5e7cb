/*
 * Protobuf parser that builds a SearchFrameProto.StringListMessage straight from a
 * CodedInputStream. parsePartialFrom hands off to parseMessage, so the parseFrom methods inherited
 * from AbstractParser also go through it.
 */
package com.baidu.searchbox.frame.proto;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class HistoryRecommendParser extends AbstractParser {
    public static Interceptable $ic;

    public SearchFrameProto.StringListMessage parseMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(17757, this, input, extensionRegistryLite);
            if (result != null) {
                return (SearchFrameProto.StringListMessage) result.objValue;
            }
        }
        // Fields are read by the message's own constructor taking the stream and registry; any
        // InvalidProtocolBufferException it raises passes to the caller.
        return new SearchFrameProto.StringListMessage(input, extensionRegistryLite);
    }

    @Override // com.google.protobuf.AbstractParser, com.google.protobuf.Parser
    public Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseMessage(codedInputStream, extensionRegistryLite);
    }
}
