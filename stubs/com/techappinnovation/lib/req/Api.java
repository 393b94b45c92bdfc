// Stand-in for the maker's library (com.techappinnovation.lib): the shared Retrofit client.
package com.techappinnovation.lib.req;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.techappinnovation.lib.req.call.DefResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    /** Session token sent with every request once the library knows it (login, config, User.tok). */
    static volatile String token;
    private static Retrofit retrofit;
    private static String builtFor;

    /** Retrofit on ApiConstants.BASE_URL; callbacks run on the main looper. */
    public static synchronized Retrofit bridge() {
        if (retrofit == null || !ApiConstants.BASE_URL.equals(builtFor)) {
            Gson gson = new GsonBuilder().setLenient().create();
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstants.BASE_URL)
                    .client(new OkHttpClient.Builder().addInterceptor(Api::interceptChain).build())
                    .callbackExecutor(main::post)
                    .addConverterFactory(new RawFactory(gson))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            builtFor = ApiConstants.BASE_URL;
        }
        return retrofit;
    }

    public static void setToken(String sessionToken) {
        token = sessionToken;
    }

    /** The client's interceptor: asks for JSON and adds the session token when there is one. */
    public static Response interceptChain(Interceptor.Chain chain) throws IOException {
        okhttp3.Request.Builder builder = chain.request().newBuilder().header("Accept", "application/json");
        String t = token;
        if (t != null && !t.isEmpty() && chain.request().header("Authorization") == null)
            builder.header("Authorization", "Bearer " + t);
        return chain.proceed(builder.build());
    }

    /** Keeps the raw JSON of a DefResponse (read by RequestCallback) and sends String parts as plain text. */
    static final class RawFactory extends Converter.Factory {
        final Gson gson;

        RawFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != DefResponse.class) return null;
            return body -> {
                String raw = body.string();
                DefResponse res = gson.fromJson(raw, DefResponse.class);
                if (res != null) res.raw = raw;
                return res;
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != String.class) return null;
            return value -> RequestBody.create((String) value, MediaType.get("text/plain; charset=utf-8"));
        }
    }
}
