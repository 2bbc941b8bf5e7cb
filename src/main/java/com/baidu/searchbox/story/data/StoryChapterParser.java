/*
 * Protobuf parser for single StoryProtos.StoryBook.StoryChapter messages. AbstractParser's parse
 * methods call parsePartialFrom, which delegates to parseChapterMessageItem. That method returns
 * an object supplied by $ic when there is one, and otherwise decodes with the StoryChapter stream
 * constructor.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class StoryChapterParser extends AbstractParser {

    public static Interceptable $ic;

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseChapterMessageItem(input, extensionRegistry);
    }

    public StoryProtos.StoryBook.StoryChapter parseChapterMessageItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null intercept result is cast to StoryChapter, so any other object type there
            // throws ClassCastException.
            InterceptResult result = interceptable.invokeLL(50060, this, input, extensionRegistry);
            if (result != null) {
                return (StoryProtos.StoryBook.StoryChapter) result.objValue;
            }
        }
        return new StoryProtos.StoryBook.StoryChapter(input, extensionRegistry, null);
    }
}
