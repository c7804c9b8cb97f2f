package com.jimi.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Stand-in for the outside library's response converter (com.jimi, served by no registry): a plain
 * Gson read that apps extend.
 */
public class NetResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    protected final Gson gson;
    protected final TypeAdapter<T> adapter;

    public NetResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return adapter.read(gson.newJsonReader(value.charStream()));
        } finally {
            value.close();
        }
    }
}
