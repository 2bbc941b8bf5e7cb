package com.baidu.duer.dcs.util.util;

import com.google.gson.Gson;

/**
 * Turns the SDK's message objects into the JSON text sent to the server.
 */
public class ObjectMapperUtil {
    private static final ObjectMapperUtil INSTANCE = new ObjectMapperUtil();

    private final Gson gson = new Gson();

    public static ObjectMapperUtil instance() {
        return INSTANCE;
    }

    public String objectToJson(Object object) {
        return gson.toJson(object);
    }
}
