/*
 * Protobuf parser for PictureInfo messages, built like PageDataParser: parsePartialFrom forwards
 * to parsePicture, which constructs the message from the stream and registry.
 */
package com.baidu.searchbox.discovery.picture.proto;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class PictureInfoParser extends AbstractParser {
    public static Interceptable $ic;

    /**
     * Returns Object because the raw AbstractParser type is extended; the value is a PictureInfo
     * or a hook result.
     */
    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parsePicture(input, extensionRegistryLite);
    }

    /**
     * A non-null $ic hook result replaces the parsed message; otherwise constructor errors
     * propagate as declared.
     */
    public PictureProtos.PictureInfo parsePicture(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(5086, this, codedInputStream, extensionRegistryLite);
            if (invokeLL != null) {
                return (PictureProtos.PictureInfo) invokeLL.objValue;
            }
        }
        return new PictureProtos.PictureInfo(codedInputStream, extensionRegistryLite);
    }
}
