/*
 * Stateless static helpers that build Android Ad Services selection-config builders and
 * impression-report requests, and that set the pending-intent background-activity-start mode on
 * ActivityOptions. Because they share no state, they can be called in any order.
 */
package adservices;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;
import android.app.ActivityOptions;

public final class AdServicesFactory {
    public static void noOp() { }

    public static AdSelectionConfig.Builder newAdSelectionConfigBuilder() {
        return new AdSelectionConfig.Builder();
    }

    public static ReportImpressionRequest newReportImpressionRequest(
            long adSelectionId,
            AdSelectionConfig adSelectionConfig) {
        // Packs the selection id returned by an earlier ad selection together with the config used
        // for it, so the report can refer to that selection.
        return new ReportImpressionRequest(adSelectionId,
                adSelectionConfig);
    }

    public static void setBackgroundActivityStartMode(ActivityOptions options, int mode) {
        // Mutates the given options in place. The caller must pass a mode value that
        // ActivityOptions accepts.
        options.setPendingIntentBackgroundActivityStartMode(mode);
    }
}
