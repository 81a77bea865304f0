/*
 * Shared singleton that copies the system display metrics into a new ScreenMetrics on each call,
 * so a caller can change its copy without touching the system's values.
 */
package theme.typany.com.themepkg.Utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Reads the metrics of the display the app runs on.
 */
public final class ScreenMetricsProvider {
    private static final ScreenMetricsProvider instance = new ScreenMetricsProvider();

    public static ScreenMetricsProvider getInstance() {
        return instance;
    }

    public ScreenMetrics getScreenMetrics() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        ScreenMetrics metrics = new ScreenMetrics();
        metrics.width = dm.widthPixels;
        metrics.height = dm.heightPixels;
        // Density is the pixel-per-dp scale: at 2.0, a 10dp view is 20 pixels.
        metrics.density = dm.density;
        return metrics;
    }
}
