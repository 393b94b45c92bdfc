/*
 * Static wrappers over newer platform calls: an app-op check, WebView and Window settings, and
 * PropertyMapper registrations for tint and auto-size text attributes. Each map call registers a
 * property name against an attribute id and returns an int id, which inspection code later uses to
 * read the value. That order must hold, because reading before mapping is the case that the
 * uninitialized-property-map exception signals.
 */
package app.compat;

import android.app.AppOpsManager;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;
import android.webkit.WebView;

import java.util.function.IntFunction;

public final class PropertyMapperCompat {
    public static int checkUsageStatsOp(AppOpsManager appOpsManager, int uid, String packageName) {
        // The no-throw variant returns a mode such as MODE_ALLOWED or MODE_ERRORED instead of
        // throwing when the uid and package do not match.
        return appOpsManager.unsafeCheckOpNoThrow("android:get_usage_stats", uid, packageName);
    }

    public static void clearRenderProcessClient(WebView webView) {
        // Passing null removes any render process client that was set on this WebView.
        webView.setWebViewRenderProcessClient(null);
    }

    public static void disableStatusBarContrast(Window window) {
        // With enforcement off, the system does not draw a contrast scrim behind the status bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper, int attributeId) {
        // Integer properties use mapInt, while the tint and tint-mode properties below use
        // mapObject because their values are objects.
        return propertyMapper.mapInt("autoSizeMaxTextSize", attributeId);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("autoSizeMinTextSize", attributeId);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("autoSizeStepGranularity", attributeId);
    }

    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, int attributeId, IntFunction intFunction) {
        // The function maps each raw enum int to its display name, and the cast is unchecked, so a
        // function that returns something other than a String fails only when it is called.
        return propertyMapper.mapIntEnum("autoSizeTextType", attributeId, (IntFunction<String>) intFunction);
    }

    public static int mapBackgroundTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("backgroundTint", attributeId);
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("backgroundTintMode", attributeId);
    }

    public static int mapButtonTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("buttonTint", attributeId);
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("buttonTintMode", attributeId);
    }

    public static int mapCheckMarkTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("checkMarkTint", attributeId);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("checkMarkTintMode", attributeId);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("drawableTint", attributeId);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("drawableTintMode", attributeId);
    }

    public static int mapTint(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("tint", attributeId);
    }

    public static int mapTintMode(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapObject("tintMode", attributeId);
    }

    /**
     * Builds the exception without throwing it, and the caller is expected to throw it when
     * properties are read before being mapped.
     */
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
}
