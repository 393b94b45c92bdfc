// Replacement for the maker library's app-core helper: logging and a pass-through interceptor step.
package com.techappinnovation.lib.appcore;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class Helper {

    public static void log(String message) {
        Log.d("AppCore", message);
    }

    public static Response interceptChain(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
