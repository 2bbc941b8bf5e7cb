package com.baidu.duer.dcs.api;

import java.io.InputStream;
import java.util.Map;

/**
 * Class Name: RequestAttachment
 * Function: The class is a param using for sending an event.
 */
public class RequestAttachment {
    /**
     * Both fields are public and mutable, and they are null until set.
     */
    public InputStream stream;
    public Map<String, String> messageHeaders;
}
