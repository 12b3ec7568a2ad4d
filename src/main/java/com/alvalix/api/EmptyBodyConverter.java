/*
 * Wraps the next response converter so that a body with a declared content length of zero becomes
 * null instead of being parsed. Every other body, including one of unknown length (-1), goes to
 * the delegate.
 */
package com.alvalix.api;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

class EmptyBodyConverter implements Converter<ResponseBody,Object> {
    final NullSafeConverterFactory factory;
    final Converter delegate;

    EmptyBodyConverter(NullSafeConverterFactory factory, Converter delegate) {
        this.factory = factory;
        this.delegate = delegate;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        if (value.contentLength() == 0) return null;
        return delegate.convert(value);
    }
}
