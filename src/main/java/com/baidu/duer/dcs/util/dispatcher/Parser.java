package com.baidu.duer.dcs.util.dispatcher;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON message of the server (UTF-8 bytes) into its class.
 */
public class Parser {
    private static final Gson GSON = new Gson();

    /** The message, or null when the bytes are not such JSON. */
    public static <T> T parse(byte[] bytes, Class<T> clazz) {
        try {
            return GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
