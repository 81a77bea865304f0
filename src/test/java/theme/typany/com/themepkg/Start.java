/*
 * Test helpers shared with MainActivityTest, plus a test that prints what the screen shows. host()
 * prepares the process before an activity is built. await() polls the main looper until background
 * work shows on screen. previewSet and previewsSet tell a downloaded image from the default skin.
 * The fixed w411dp-h1000dp qualifiers give layout a known screen size.
 */
package theme.typany.com.themepkg;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import api.ApiServer;
import theme.typany.u1001001106.R;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, and prints what the screen shows:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class Start {

    /**
     * The host's part: the API stand-in on loopback with the API setting pointed at it, external
     * storage mounted, and the theme's files in the app's lib folder, as the package installer
     * puts them.
     */
    static ApiServer host() throws IOException {
        ApiServer server = new ApiServer();
        // The app takes its API base from this system property, so every request goes to the local
        // server. A test that changes it relies on the next host() call to set it back.
        System.setProperty("themepkg.api", server.url());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The lib folder sits next to the files folder in the app's data directory, where the
        // lib*.so files of the theme are looked for.
        File lib = new File(RuntimeEnvironment.getApplication().getFilesDir().getParent(), "lib");
        lib.mkdirs();
        // The stubs path is relative to the working directory of the test run. REPLACE_EXISTING
        // lets host() run before every test with the files already in place.
        for (File file : new File("stubs/theme").listFiles()) {
            Files.copy(file.toPath(), new File(lib, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms give the ten seconds. Each round runs the main-looper tasks that are
        // due, such as handler messages posted from network threads, and the sleep gives those
        // threads time to work.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more, so a condition that became true during the last round still counts;
        // false means it timed out, and the caller asserts on it.
        return condition.getAsBoolean();
    }

    static boolean previewSet(ImageView image) {
        // A drawable made from skin_default is the placeholder or the failure image, so only
        // another drawable counts as a loaded preview.
        return image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.skin_default;
    }

    static boolean previewsSet(RecyclerView grid) {
        // An empty grid counts as not loaded, so waiting goes on until cards exist.
        if (grid.getChildCount() == 0) {
            return false;
        }
        // Only attached children are checked, that is the cards laid out on screen, not every item
        // of the adapter.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (!previewSet((ImageView) grid.getChildAt(i).findViewById(R.id.iv_skin))) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void show() throws Exception {
        ApiServer server = host();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The result is not asserted: the print-out shows whatever state is reached within ten
        // seconds.
        await(() -> previewsSet(activity.recyclerView));

        System.out.println("Theme: " + text(activity, R.id.themename));
        System.out.println("Button: " + text(activity, R.id.active) + " - " + text(activity, R.id.themeintro));
        System.out.println("Preview: " + (((ImageView) activity.findViewById(R.id.preview)).getDrawable() != null ? "set" : "not set"));
        System.out.println("Loading panel: " + shown(activity.loadingPanel) + "; no-network panel: " + shown(activity.noNetPanel));
        RecyclerView grid = activity.recyclerView;
        System.out.println("Suggested themes (" + grid.getAdapter().getItemCount() + "):");
        // Lists only the cards laid out on screen, while the count above is the adapter's.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            System.out.println("  " + ((TextView) card.findViewById(R.id.tv_title)).getText() + ", preview "
                    + (previewSet((ImageView) card.findViewById(R.id.iv_skin)) ? "set" : "not set"));
        }
        server.stop();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
