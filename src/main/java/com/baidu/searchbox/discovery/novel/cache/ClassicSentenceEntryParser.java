/*
 * Protobuf parser for a single BookItem. parsePartialFrom hands the stream and extension registry
 * to parseClassicSentenceEntry, which returns the $ic hook's non-null answer if there is one and
 * otherwise builds the item with BookItem's stream constructor. The parseFrom variants inherited
 * from AbstractParser route through parsePartialFrom.
 */
package com.baidu.searchbox.discovery.novel.cache;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 名人名言条目 pb 解析类
 * */
public final class ClassicSentenceEntryParser extends AbstractParser<NovelListProto.BookList.BookItem> {

    public static Interceptable $ic;

    @Override
    public NovelListProto.BookList.BookItem parsePartialFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseClassicSentenceEntry(input, extensionRegistry);
    }

    /**
     * Errors from the stream constructor reach the caller as InvalidProtocolBufferException;
     * nothing is caught here.
     */
    public NovelListProto.BookList.BookItem parseClassicSentenceEntry(CodedInputStream input, ExtensionRegistryLite extension)
            throws InvalidProtocolBufferException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(47988, this, input, extension);
            if (interceptResult != null) {
                return (NovelListProto.BookList.BookItem) interceptResult.objValue;
            }
        }
        return new NovelListProto.BookList.BookItem(input, extension, null);
    }
}
