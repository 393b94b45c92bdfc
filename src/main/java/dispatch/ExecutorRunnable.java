/*
 * Binds a Vungle executor object to a code and, on run, passes it to a single static method. Code
 * 0 goes to the analytics client, and codes 1 and 2 go to j.c and j.a.
 */
package dispatch;

import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.executor.j;

public final class ExecutorRunnable implements Runnable {
    public final j executor;
    public final int type;

    public ExecutorRunnable(j executor, int type) {
        this.type = type;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AnalyticsClient.a(this.executor);
                return;
            case 1:
                j.c(this.executor);
                return;
            case 2:
                j.a(this.executor);
                return;
            // Code 3 and every other unlisted value, including negative ones, end here.
            default:
                j.b(this.executor);
                return;
        }
    }
}
