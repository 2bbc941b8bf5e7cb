/*
 * Protobuf parser for a whole BookList. parsePartialFrom hands the stream and registry to
 * parseClassicSentence, which returns the $ic hook's non-null answer if there is one and otherwise
 * builds the list with BookList's stream constructor. The parseFrom variants inherited from
 * AbstractParser route through parsePartialFrom.
 */
package com.baidu.searchbox.discovery.novel.cache;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 名人名言 pb 解析类
 *
 */
public final class ClassicSentenceParser extends AbstractParser<NovelListProto.BookList> {

    public static Interceptable $ic;

    @Override
    public NovelListProto.BookList parsePartialFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseClassicSentence(input, extensionRegistry);
    }

    /**
     * Errors from the stream constructor reach the caller as InvalidProtocolBufferException;
     * nothing is caught here.
     */
    public NovelListProto.BookList parseClassicSentence(CodedInputStream input,
            ExtensionRegistryLite extension) throws InvalidProtocolBufferException
    {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(47985, this, input, extension);
            if (interceptResult != null) {
                return (NovelListProto.BookList) interceptResult.objValue;
            }
        }
        return new NovelListProto.BookList(input, extension, null);
    }
}
