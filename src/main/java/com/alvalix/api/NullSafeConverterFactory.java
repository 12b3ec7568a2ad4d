/*
 * Registered first in each ApiClient Retrofit instance, it hands every response type to the next
 * converter factory in line, wrapped so that zero-length bodies decode to null.
 */
package com.alvalix.api;

import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullSafeConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody,?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Converter delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new EmptyBodyConverter(this, delegate);
    }
}
