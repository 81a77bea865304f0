/*
 * Robolectric tests that run MainActivity against the local ApiServer prepared by Start.host, and
 * check what the user sees and what the screen starts. They cover suggestions and their cached
 * previews, the failure and offline panels, the Download, Update and Apply states of the button,
 * export of the theme files to the bridge folder, share, the back-to-top icon and the privacy
 * link. Each test builds a new activity, while host() resets the state kept between tests.
 * Background loading is awaited with Start.await, which drives the main looper.
 */
package theme.typany.com.themepkg;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import api.ApiServer;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.model.ThemeInfo;
import theme.typany.u1001001106.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static theme.typany.com.themepkg.Start.await;
import static theme.typany.com.themepkg.Start.previewSet;
import static theme.typany.com.themepkg.Start.previewsSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The keyboard package is read from the same intent the app builds to apply a theme, so the
     * tests follow whatever package ThemeUtils names.
     */
    private static final String KEYBOARD = ThemeUtils.buildTypanyIntent().getPackage();

    private ApiServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void host() throws Exception {
        server = Start.host();
        // What a new process starts with; Robolectric keeps static fields from test to test.
        ThemeUtils.verified = true;
        MainActivity.floatViewShown = false;
        // Files left by an earlier test would let assertExported pass without a new export, so the
        // bridge folder is emptied first. listFiles gives null while the folder does not exist
        // yet.
        File[] exported = new File(ThemeUtils.bridgeDir).listFiles();
        for (int i = 0; exported != null && i < exported.length; i++) {
            exported[i].delete();
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return activity = controller.get();
    }

    private MainActivity startWithSuggestions() throws Exception {
        start();
        // Waits until every visible card has a preview other than the default skin, which also
        // means the suggest request has answered.
        assertTrue(await(() -> previewsSet(activity.recyclerView)));
        return activity;
    }

    private void installKeyboard(boolean takesApplyIntent) {
        // Without this call the keyboard counts as absent and the button reads Download. Installed
        // with no activity for the apply intent, it reads Update; with one, it reads Apply.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = KEYBOARD;
        packages.installPackage(info);
        if (takesApplyIntent) {
            ResolveInfo resolve = new ResolveInfo();
            resolve.activityInfo = new ActivityInfo();
            resolve.activityInfo.packageName = KEYBOARD;
            resolve.activityInfo.name = KEYBOARD + ".Main";
            packages.addResolveInfoForIntent(ThemeUtils.buildTypanyIntent(), resolve);
        }
    }

    private Intent nextStarted() {
        // Each call pops one recorded intent, so successive calls return the next started
        // activity, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static byte[] read(String path) throws Exception {
        return Files.readAllBytes(new File(path).toPath());
    }

    private void assertExported() throws Exception {
        // Export copies the skin and preview out of the lib folder under new names and writes
        // id@name into .info. Comparing bytes with the stub sources proves the copies are whole.
        assertArrayEquals(read("stubs/theme/lib1001001106.so"), read(ThemeUtils.bridgeDir + "/skin.ssf"));
        assertArrayEquals(read("stubs/theme/libpreview.so"), read(ThemeUtils.bridgeDir + "/preview.png"));
        assertEquals("1001001106@Night Sky", new String(read(ThemeUtils.bridgeDir + "/.info"), "UTF-8"));
    }

    @Test
    public void startShowsThemeAndSuggestionsWithPreviewsServedOnceFromCache() throws Exception {
        startWithSuggestions();
        assertEquals("Night Sky", ((TextView) activity.findViewById(R.id.themename)).getText().toString());
        assertTrue(((ImageView) activity.findViewById(R.id.preview)).getDrawable() != null);
        assertEquals(View.GONE, activity.loadingPanel.getVisibility());
        assertEquals(View.GONE, activity.noNetPanel.getVisibility());
        // The theme itself is left out of its suggestions.
        assertEquals(5, activity.recyclerView.getAdapter().getItemCount());
        // Preview downloads so far. After every card is rebound, an unchanged count proves the
        // images came from the loader's cache and not from the server.
        int served = server.previewsServed();

        activity.recyclerView.getAdapter().notifyDataSetChanged();
        // Rebinding runs on the main looper, so it is drained before the wait.
        shadowOf(getMainLooper()).idle();
        assertTrue(await(() -> previewsSet(activity.recyclerView)));
        assertEquals(served, server.previewsServed());
    }

    @Test
    public void failedPreviewLoadShowsDefaultSkin() throws Exception {
        startWithSuggestions();
        // A theme whose preview the server cannot serve. It replaces the whole list, so the grid's
        // first card shows it.
        ThemeInfo broken = new ThemeInfo();
        broken.id = "1";
        broken.name = "Broken";
        broken.previewUrl = server.url() + "/preview/missing.png";
        MainActivity.updateSkinList(activity, Collections.singletonList(broken));
        shadowOf(getMainLooper()).idle();
        ImageView image = (ImageView) activity.recyclerView.getChildAt(0).findViewById(R.id.iv_skin);
        // The load is over once the engine no longer waits for an image for this view.
        int view = new ImageViewAware(image).getId();
        assertTrue(await(() -> !ImageLoader.getInstance().engine.cacheKeysForImageAwares.containsKey(view)));
        // On failure the loader falls back to the default skin drawable, the same one previewSet
        // treats as not loaded.
        assertEquals(R.drawable.skin_default, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedRequestShowsNoNetworkPanel() throws Exception {
        // The suggest request now goes to a path that fails. host() sets the plain URL back before
        // the next test.
        System.setProperty("themepkg.api", server.url() + "/down");
        start();
        assertTrue(await(() -> activity.noNetPanel.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.loadingPanel.getVisibility());
    }

    @Test
    public void withoutNetworkOnlyThePanelShowsUntilRetry() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored. With no active network the panel
        // shows at once, without waiting on any request.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        assertEquals(View.VISIBLE, activity.noNetPanel.getVisibility());
        assertEquals(View.GONE, activity.loadingPanel.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The retry click is handled synchronously, so the panels switch before any answer
        // arrives; the grid fills only during the await.
        activity.findViewById(R.id.tryagian).performClick();
        assertEquals(View.GONE, activity.noNetPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.loadingPanel.getVisibility());
        assertTrue(await(() -> previewsSet(activity.recyclerView)));
        assertEquals(View.GONE, activity.loadingPanel.getVisibility());
    }

    @Test
    public void cardTapOpensStorePageOfThatTheme() throws Exception {
        startWithSuggestions();
        // The card's tag is its holder, so the click listener takes the theme id from there and
        // opens that theme's package on the store with the suggest referrer.
        activity.recyclerView.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=theme.typany.u1001001107&referrer=tapk_suggest",
                intent.getDataString());
    }

    @Test
    public void downloadExportsOpensKeyboardStorePageAndSendsEvents() throws Exception {
        start();
        assertEquals("Download", ((TextView) activity.findViewById(R.id.active)).getText().toString());
        // One tap both exports the files and opens the keyboard's store page, with a referrer
        // naming the current theme id.
        activity.findViewById(R.id.active).performClick();
        assertExported();
        assertEquals("https://play.google.com/store/apps/details?id=" + KEYBOARD + "&referrer=tapk_1001001106",
                nextStarted().getDataString());

        // Queued events reach the server only after the pause, so the test waits for them to
        // arrive.
        controller.pause();
        assertTrue(await(() -> !server.events().isEmpty()));
        // Both events go in one request, in the order they were tracked: the missing keyboard
        // first, then the download tap.
        assertTrue(server.events().get(0).contains("\"events\":[\"KEYBOARD_NOT_INSTALLED\",\"DOWNLOAD\"]"));
    }

    @Test
    public void applyExportsLaunchesKeyboardAndEndsScreen() throws Exception {
        installKeyboard(true);
        start();
        assertEquals("Apply", ((TextView) activity.findViewById(R.id.active)).getText().toString());
        // The user looks at the screen for a while before tapping.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.findViewById(R.id.active).performClick();
        assertExported();
        // The launch targets the keyboard package and passes the current theme id as an extra.
        Intent intent = nextStarted();
        assertEquals(KEYBOARD, intent.getPackage());
        assertEquals("1001001106", intent.getStringExtra("theme_id"));
        // Draining only the tasks due now leaves the activity open, so finishing is delayed. Two
        // more seconds of looper time then let PostLaunchTask end it. The earlier five-second wait
        // shows that the delay counts from the tap and not from start.
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateWhenKeyboardDoesNotTakeTheTheme() throws Exception {
        // Installed but unable to take the apply intent: the button offers Update, and the tap
        // still exports before opening the store.
        installKeyboard(false);
        start();
        assertEquals("Update", ((TextView) activity.findViewById(R.id.active)).getText().toString());
        activity.findViewById(R.id.active).performClick();
        assertExported();
        assertTrue(nextStarted().getDataString().contains("id=" + KEYBOARD));
    }

    @Test
    public void withoutStorageAccessClickAsksForPermissionAndGrantEnablesExport() throws Exception {
        // With storage removed, the start-up check fails: verified turns false, a toast explains
        // why, and a permission request is already made during create.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        start();
        assertFalse(ThemeUtils.verified);
        assertEquals("External storage is not available.", ShadowToast.getTextOfLatestToast());
        // The request made during create is kept, so the next assertion can show that the tap made
        // a new one.
        Object onCreateRequest = shadowOf(activity).getLastRequestedPermission();
        activity.findViewById(R.id.active).performClick();
        assertNotSame(onCreateRequest, shadowOf(activity).getLastRequestedPermission());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granting the permission with storage mounted again makes the activity create the bridge
        // folder and set verified, after which the same tap exports.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ThemeUtils.verified);
        assertTrue(new File(ThemeUtils.bridgeDir).isDirectory());
        activity.findViewById(R.id.active).performClick();
        assertExported();
    }

    @Test
    public void shareOpensChooserWithStoreLinkUntilResume() throws Exception {
        start();
        activity.findViewById(R.id.share).performClick();
        // Share stays disabled until the activity resumes again, as the pause-resume below checks.
        assertFalse(activity.findViewById(R.id.share).isEnabled());
        // The started intent is a chooser that wraps the send intent in EXTRA_INTENT. The send
        // text ends with this theme's own store link and the share referrer.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=theme.typany.u1001001106&referrer=tapk_share"));
        controller.pause().resume();
        assertTrue(activity.findViewById(R.id.share).isEnabled());
    }

    @Test
    public void scrollingShowsBackToTopIconWhichBringsGridToTop() throws Exception {
        startWithSuggestions();
        RecyclerView grid = activity.recyclerView;
        View header = activity.findViewById(R.id.header);
        // The header stands above the first row and scrolls away with it.
        assertTrue(grid.getChildAt(0).getTop() >= header.getHeight());
        // A 200-pixel scroll moves the header up by the same amount; the last argument of each
        // assertEquals allows one pixel of float difference.
        grid.scrollBy(0, 200);
        assertEquals(-200, header.getTranslationY(), 1);
        assertEquals(View.VISIBLE, activity.floatIcon.getVisibility());
        activity.floatIcon.performClick();
        // The scroll to position 0 and its listeners run on the looper, so it is drained before
        // checking that the grid is back at the top.
        shadowOf(getMainLooper()).idle();
        assertFalse(grid.canScrollVertically(-1));
        assertEquals(0, header.getTranslationY(), 1);
        assertEquals(View.GONE, activity.floatIcon.getVisibility());

        // The window manager places the icon on the screen, and it goes with the screen.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The icon carries WindowManager layout params, so it is a window of its own.
        // Gravity.apply works out its frame from gravity, size and x/y offsets against the full
        // screen, and that frame must lie inside the screen.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) activity.floatIcon.getLayoutParams();
        Rect screen = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        Rect icon = new Rect();
        Gravity.apply(params.gravity, params.width, params.height, screen, params.x, params.y, icon);
        assertTrue(screen.contains(icon));
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        // Once the activity is destroyed, the icon is no longer attached to any window.
        assertFalse(activity.floatIcon.isAttachedToWindow());
    }

    @Test
    public void agreementLinkOpensPrivacyUrl() throws Exception {
        start();
        TextView agreement = (TextView) activity.findViewById(R.id.wizard_user_agreement);
        MovementMethod movement = agreement.getMovementMethod();
        // Aims at the last character of the agreement text: its horizontal position, and one pixel
        // below the top of its line.
        int offset = agreement.getText().length() - 1;
        float x = agreement.getLayout().getPrimaryHorizontal(offset);
        float y = agreement.getLayout().getLineTop(agreement.getLayout().getLineForOffset(offset)) + 1;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point is what LinkMovementMethod takes as a click on the
        // span under them.
        for (int action : Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            movement.onTouchEvent(agreement, (Spannable) agreement.getText(), MotionEvent.obtain(now, now, action, x, y, 0));
        }
        assertEquals("https://api.keyboard.example/privacy", nextStarted().getDataString());
    }
}
