/*
 * Protobuf parser that builds StoryProtos.StoryBook messages from a coded input stream.
 * AbstractParser's parse methods call parsePartialFrom, which hands off to parseStoryBook. There
 * $ic may supply the message; otherwise the StoryBook stream constructor decodes it.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class StoryBookParser extends AbstractParser {

    public static Interceptable $ic;

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseStoryBook(input, extensionRegistry);
    }

    public StoryProtos.StoryBook parseStoryBook(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Any non-null intercept result replaces the decode, and this method then leaves the
            // stream unread itself.
            InterceptResult result = interceptable.invokeLL(50057, this, input, extensionRegistry);
            if (result != null) {
                return (StoryProtos.StoryBook) result.objValue;
            }
        }
        return new StoryProtos.StoryBook(input, extensionRegistry, null);
    }
}
