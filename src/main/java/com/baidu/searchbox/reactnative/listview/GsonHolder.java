/*
 * Builds one shared Gson instance and hands it out through getInstance. The instance writes nulls,
 * parses leniently, leaves HTML characters unescaped, writes complex map keys and accepts NaN and
 * infinities. The static initializer creates it when the class loads, and getInstance rebuilds it
 * only if instance has been set back to null. StringAdapterFactory plugs StringAdapter in for
 * String values, so a JSON null read into a String becomes an empty string while writing still
 * emits null.
 */
package com.baidu.searchbox.reactnative.listview;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GsonHolder {
    public static GsonHolder instance = null;

    public Gson mGson = null;

    static {
        instance = new GsonHolder();
        instance.mGson = new GsonBuilder().serializeNulls().setLenient().disableHtmlEscaping().enableComplexMapKeySerialization().serializeSpecialFloatingPointValues().registerTypeAdapterFactory(new StringAdapterFactory()).create();
    }

    /**
     * The constructor assigns instance itself, but mGson stays null until the caller sets it on
     * the next line.
     */
    private GsonHolder() {
        instance = this;
    }

    public static GsonHolder getInstance() {
        // Locking on the class stops two threads that both see null from building separate
        // instances.
        synchronized (GsonHolder.class) {
            if (instance == null) {
                instance = new GsonHolder();
                instance.mGson = new GsonBuilder().serializeNulls().setLenient().disableHtmlEscaping().enableComplexMapKeySerialization().serializeSpecialFloatingPointValues().registerTypeAdapterFactory(new StringAdapterFactory()).create();
            }
            return instance;
        }
    }

    public Gson getGson() {
        return mGson;
    }

    /**
     * 读取时把 JSON null 转成空字符串
     */
    public static class StringAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter jsonWriter, String s) throws IOException {
            if (null == s) {
                jsonWriter.nullValue();
            } else {
                jsonWriter.value(s);
            }
        }

        @Override
        public String read(JsonReader jsonReader) throws IOException {
            // The null token is checked and consumed first because nextString does not accept a
            // null token.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return "";
            }
            return jsonReader.nextString();
        }
    }

    public static class StringAdapterFactory<T> implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            // Returning null tells Gson that this factory does not handle the type, so every
            // non-String type falls back to Gson's other adapters.
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringAdapter();
        }
    }
}
