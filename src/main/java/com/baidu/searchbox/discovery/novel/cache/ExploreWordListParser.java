/*
 * Protobuf parser for a whole EntryList. parsePartialFrom hands the stream and registry to
 * parseExploreWordList, which returns the $ic hook's non-null answer when there is one and
 * otherwise builds the list with its stream constructor. The parseFrom variants inherited from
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
 * 发现页频道导航区 pb 解析类
 */
public final class ExploreWordListParser extends AbstractParser<NovelProto.EntryList> {

    public static Interceptable $ic;

    @Override
    public NovelProto.EntryList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseExploreWordList(input, extensionRegistry);
    }

    /**
     * Errors from the stream constructor reach the caller as InvalidProtocolBufferException;
     * nothing is caught here.
     */
    public NovelProto.EntryList parseExploreWordList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(48128, this, input, extensionRegistry);
            if (interceptResult != null) {
                return (NovelProto.EntryList) interceptResult.objValue;
            }
        }
        return new NovelProto.EntryList(input, extensionRegistry, null);
    }
}
