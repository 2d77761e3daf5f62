/*
 * Holds a code, a message and a payload of type T. The fields are public and mutable and are also
 * readable through getters.
 */
package com.zalnezo.library.base.entity;

public class BaseRequestEntity<T> {
    public int code;

    public String msg;

    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
