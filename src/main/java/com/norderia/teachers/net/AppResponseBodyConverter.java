/*
 * Converts a response body in two passes. First fastjson reads only the code and msg envelope into
 * HttpStatus; when the code is accepted, Gson's adapter parses the whole text again into the
 * declared type. Codes other than 0 and 400 become an ApiException, so they reach a subscriber's
 * onError instead of onNext.
 */
package com.norderia.teachers.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.jimi.network.ApiException;
import com.jimi.network.NetResponseBodyConverter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

/**
 * 将服务端返回的body数据转换成编译时动态声明的数据格式
 */

public class AppResponseBodyConverter<T> extends NetResponseBodyConverter<T> {
    public AppResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        super(gson, adapter);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // The body is read fully as a string before parsing, and the finally block closes it
            // even when parsing throws.
            return parseResponse(value.string());
        } finally {
            value.close();
        }
    }

    @SuppressWarnings("unchecked")
    public final T parseResponse(String response) throws IOException {
        HttpStatus header;
        try {
            header = JSON.parseObject(response, new TypeReference<HttpStatus>() {
            }.getType());
        } catch (JsonSyntaxException e) { // 响应不是JSON对象时直接返回原始字符串
            // Only this specific message leads to returning the raw text cast to T; any other such
            // exception is printed and rethrown.
            if (TextUtils.isEmpty(e.getMessage()) || !e.getMessage().contains("Expected BEGIN_OBJECT but was STRING")) {
                e.printStackTrace();
                throw e;
            }
            return (T) response;
        }
        // For example, code 405 throws an ApiException carrying 405 and the server's msg, while
        // code 400 passes and is parsed like a success.
        if (header.code != HttpStatus.SUCCESS && header.code != HttpStatus.EMPTY_LIST) {
            throw new ApiException(header.msg, header.code);
        }
        // The text is wrapped in a new stream because string() already consumed the original body.
        ByteArrayInputStream bArrayInputStream = new ByteArrayInputStream(response.getBytes());
        JsonReader jsonReader = gson.newJsonReader(new InputStreamReader(bArrayInputStream));
        return adapter.read(jsonReader);
    }
}
