package com.alvalix.api;

import com.alvalix.endpoints.MoriaInterface;
import com.alvalix.endpoints.StormwindInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient2 {

    /**
     * A new Retrofit is built on every service call. NullSafeConverterFactory must stay ahead of
     * Gson, otherwise Gson would claim every type first and empty bodies would reach it.
     */
    private static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(new NullSafeConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    static MoriaInterface moriaService() {
        return createRetrofit(MoriaInterface.moriaUrl).create(MoriaInterface.class);
    }

    static StormwindInterface stormwindService() {
        return createRetrofit(StormwindInterface.stormwindUrl).create(StormwindInterface.class);
    }

    static StormwindInterface stormwindBackupService() {
        return createRetrofit(StormwindInterface.stormwindUrlSsl).create(StormwindInterface.class);
    }

    static MoriaInterface ironforgeService() {
        return createRetrofit(MoriaInterface.ironforgeUrl).create(MoriaInterface.class);
    }
}
