/*
 * Adds one of two request interceptors to an OkHttp chain. Kind 0 delegates the whole chain to
 * Helper.interceptChain, and every other kind to Api.interceptChain. The response, or any
 * IOException, goes back to OkHttp unchanged.
 */
package app.startup.tasks;

import com.techappinnovation.lib.appcore.Helper;
import com.techappinnovation.lib.req.Api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ApiInterceptor implements Interceptor {

    public final int kind;

    public ApiInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.kind) {
            case 0:
                return Helper.interceptChain(chain);
            default:
                return Api.interceptChain(chain);

        }
    }
}
