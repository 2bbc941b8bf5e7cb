/*
 * Protobuf parser for a single EntryList entry. parsePartialFrom hands the stream and registry to
 * parseExploreWordGroup, which returns the $ic hook's non-null answer when there is one and
 * otherwise builds the entry with its stream constructor. The parseFrom variants inherited from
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
 * 发现页频道导航区 pb 单元类解析类
 */
public final class ExploreWordGroupParser
        extends
        AbstractParser<NovelProto.EntryList.Entry> {

    public static Interceptable $ic;

    @Override
    public NovelProto.EntryList.Entry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseExploreWordGroup(input, extensionRegistry);
    }

    /**
     * Errors from the stream constructor reach the caller as InvalidProtocolBufferException;
     * nothing is caught here.
     */
    public NovelProto.EntryList.Entry parseExploreWordGroup(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(48131, this, input, extensionRegistry);
            if (interceptResult != null) {
                return (NovelProto.EntryList.Entry) interceptResult.objValue;
            }
        }
        return new NovelProto.EntryList.Entry(input, extensionRegistry, null);
    }
}
