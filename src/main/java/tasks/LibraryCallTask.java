/*
 * Wraps one library call as a Callable. Depending on kind, it runs a Callable through g.a, decodes
 * or loads a bitmap, or hands a list to the diagnostic-event repository. target and argument are
 * cast only inside call(), so a type mismatch shows up as an exception from call().
 */
package tasks;

import android.net.Uri;

import androidx.media3.datasource.DataSourceBitmapLoader;

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;
import com.vungle.ads.internal.executor.g;
import com.vungle.ads.internal.executor.i;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class LibraryCallTask implements Callable {
    // selects which library call call() forwards to
    public final int kind;
    public final Object target;
    public final Object argument;

    public LibraryCallTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0:
                // argument is cast first to i and then to Function0, so it must be an i instance
                // that also implements Function0.
                return g.a((Callable) target, (Function0) (i) argument);
            case 1:
                // get() blocks on the future the loader returns, so call() waits for the decoded
                // bitmap and rethrows a failure as ExecutionException.
                return ((DataSourceBitmapLoader) target).decodeBitmap((byte[]) argument).get();
            case 2:
                // Same blocking wait as the decode branch, but the bitmap is loaded from the Uri.
                return ((DataSourceBitmapLoader) target).loadBitmap((Uri) argument).get();
            default:
                return AndroidDiagnosticEventRepository.a((AndroidDiagnosticEventRepository) target, (List) argument);
        }
    }
}
