/*
 * Shows one theme's preview, its name and an apply, update or download control, plus a two-column
 * grid of suggested skins fetched from a server and a floating icon drawn above other windows.
 * onCreate configures the shared image loader, creates the static Volley queue once, wires the
 * views and starts the skin request; the request's listeners report through SkinListHandler, and
 * updateSkinList is the static entry point that puts a fetched list into the grid adapter.
 * onResume picks the control's state from what the package manager reports, and ThemeUtils.enabled
 * makes the install event tracked only on the first resume after creation. The floating icon is
 * added in onCreate, hidden in onPause, re-shown in onResume when floatViewShown is set, and
 * removed in onDestroy.
 */
package theme.typany.com.themepkg;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.b.a.b.DisplayImageOptions;
import com.b.a.b.ImageLoader;
import com.b.a.b.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;
import java.util.concurrent.Executors;

import theme.typany.com.themepkg.Adapter.SuggestSkinAdapter;
import theme.typany.com.themepkg.UI.NoUnderlineMovementMethod;
import theme.typany.com.themepkg.UI.PrivacyLinkSpan;
import theme.typany.com.themepkg.UI.RecycleHeader;
import theme.typany.com.themepkg.Utils.ButtonEvent;
import theme.typany.com.themepkg.Utils.EventTracker;
import theme.typany.com.themepkg.Utils.JsonSkinRequest;
import theme.typany.com.themepkg.Utils.ScreenMetrics;
import theme.typany.com.themepkg.Utils.ScreenMetricsProvider;
import theme.typany.com.themepkg.Utils.SkinCallback;
import theme.typany.com.themepkg.Utils.SkinErrorListener;
import theme.typany.com.themepkg.Utils.SkinResponseListener;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.com.themepkg.buttons.ApplyState;
import theme.typany.com.themepkg.buttons.ButtonHolder;
import theme.typany.com.themepkg.buttons.DownloadState;
import theme.typany.com.themepkg.buttons.UpdateState;
import theme.typany.u1001001106.R;

public class MainActivity extends Activity {
    /**
     * Static, so it is created on the first onCreate and reused by later instances; requestSkins
     * needs it to be non-null.
     */
    public static RequestQueue requestQueue;
    /**
     * Holds the latest activity instance, set in onCreate, not the application context.
     */
    public static Context appContext;
    List skinList;

    RecyclerView recyclerView;

    ImageButton shareButton;
    RelativeLayout loadingPanel;
    RelativeLayout noNetPanel;
    AVLoadingIndicatorView loadingIndicator;
    private Button retryButton;
    private Button activeButton;

    private RecycleHeader recycleHeader;

    /**
     * Receives the state object chosen on each onResume, which decides what the active button and
     * intro text show.
     */
    private ButtonHolder themeIntroController;

    private WindowManager windowManager = null;
    private WindowManager.LayoutParams floatLayoutParams = null;
    /**
     * Created while fields initialize, before onCreate, so it already exists when requestSkins
     * hands it to the response and error listeners.
     */
    private Handler handler = new SkinListHandler(this);
    ImageView floatIcon;

    int index=0;
    /**
     * onResume restores the floating icon only while this is true; onPause hides it whatever its
     * value.
     */
    static boolean floatViewShown = false;

    /**
     * Set to true in onResume and false in onPause, so it is true only while the activity is in
     * the foreground.
     */
    static boolean resumed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is inflated into a fullscreen
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_main);

        // Must be assigned before ButtonHolder and EventTracker.init below, which both read it.
        appContext = MainActivity.this;
        // Set here and cleared at the end of onResume, so the install-state event is tracked once
        // per creation.
        ThemeUtils.enabled = true;

        // A missing storage mount only clears the verified flag and shows a toast; setup
        // continues.
        if(!ThemeUtils.isExternalStorageMounted()){
            ThemeUtils.verified = false;
            Toast.makeText(this, this.getText(R.string.externalStorageUnreachable), Toast.LENGTH_SHORT).show();
        }
        // The answer arrives later in onRequestPermissionsResult, with request code 0.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int permissionCheck = this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(this,permissions,0);
            }
        }

        // Image loader configuration; unset options get their defaults before init.
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
        // Each builder field below is preceded by the same overlap warning its builder setter
        // would log.
        if (configBuilder.taskExecutor != null || configBuilder.taskExecutorForCachedImages != null) {
            L.w("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // Loader threads run two steps below normal priority.
        configBuilder.threadPriority = Thread.NORM_PRIORITY - 2;
        configBuilder.denyCacheImageMultipleSizesInMemory = true;
        if (configBuilder.diskCache != null) {
            L.w("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        // An MD5 name generator is set here, so the HashCode fallback further down is not used.
        configBuilder.diskCacheFileNameGenerator = new Md5FileNameGenerator();
        if (configBuilder.diskCache != null) {
            L.w("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        // 50 MiB, which is 52,428,800 bytes.
        configBuilder.diskCacheSize = 50L * 1024 * 1024;
        if (configBuilder.taskExecutor != null || configBuilder.taskExecutorForCachedImages != null) {
            L.w("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // LIFO loads the most recently requested image first, which suits grid cells that are
        // being scrolled into view.
        configBuilder.tasksProcessingType = QueueProcessingType.LIFO;
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Any executor still null gets a default. An executor supplied earlier is marked as custom
        // instead.
        if (configBuilder.taskExecutor == null) {
            // The default executor takes the pool size, the lowered priority and the LIFO order
            // chosen above.
            configBuilder.taskExecutor = DefaultConfigurationFactory.createExecutor(configBuilder.threadPoolSize, configBuilder.threadPriority, configBuilder.tasksProcessingType);
        } else {
            configBuilder.customExecutor = true;
        }
        if (configBuilder.taskExecutorForCachedImages == null) {
            configBuilder.taskExecutorForCachedImages = DefaultConfigurationFactory.createExecutor(configBuilder.threadPoolSize, configBuilder.threadPriority, configBuilder.tasksProcessingType);
        } else {
            configBuilder.customExecutorForCachedImages = true;
        }
        if (configBuilder.taskDistributor == null) {
            // Three threads decide which executor serves each display task.
            configBuilder.taskDistributor = Executors.newFixedThreadPool(3);
        }
        if (configBuilder.diskCache == null) {
            if (configBuilder.diskCacheFileNameGenerator == null) {
                configBuilder.diskCacheFileNameGenerator = new HashCodeFileNameGenerator();
            }
            // Built with the MD5 generator and the 50 MiB limit set above.
            configBuilder.diskCache = DefaultConfigurationFactory.createDiskCache(configBuilder.context, configBuilder.diskCacheFileNameGenerator, configBuilder.diskCacheSize, configBuilder.diskCacheFileCount);
        }
        if (configBuilder.memoryCache == null) {
            Context builderContext = configBuilder.context;
            int memoryCacheSize = configBuilder.memoryCacheSize;
            // A size of 0 means none was set, so the size is derived from the app's memory class.
            if (memoryCacheSize == 0) {
                ActivityManager activityManager = (ActivityManager) builderContext.getSystemService(Context.ACTIVITY_SERVICE);
                int memoryClass = activityManager.getMemoryClass();
                // Use an eighth of the app's memory class, the large one when largeHeap is set.
                memoryCacheSize = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                        && (builderContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            }
            configBuilder.memoryCache = new LruMemoryCache(memoryCacheSize);
        }
        // denyCacheImageMultipleSizesInMemory was set true above, so the memory cache is always wrapped here.
        if (configBuilder.denyCacheImageMultipleSizesInMemory) {
            // The fuzzy comparator matches keys by image URI and ignores the size part, so caching
            // one URI at a new size replaces the earlier entry.
            configBuilder.memoryCache = new FuzzyKeyMemoryCache(configBuilder.memoryCache, MemoryCacheUtils.createFuzzyKeyComparator());
        }
        if (configBuilder.downloader == null) {
            configBuilder.downloader = new BaseImageDownloader(configBuilder.context);
        }
        if (configBuilder.decoder == null) {
            configBuilder.decoder = new BaseImageDecoder(configBuilder.writeLogs);
        }
        if (configBuilder.defaultDisplayImageOptions == null) {
            configBuilder.defaultDisplayImageOptions = new DisplayImageOptions.Builder().build();
        }
        // Must run before any display call on the loader, such as those the grid adapter may make.
        imageLoader.init(new ImageLoaderConfiguration(configBuilder));

        // Only the first creation builds the queue; later instances reuse the static one.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        // Initialized before any track or flush call in this class.
        EventTracker.init(appContext.getApplicationContext());
        ThemeUtils.loadConfig();
        noNetPanel = findViewById(R.id.nonetpanel);
        loadingPanel=findViewById(R.id.loading);
        loadingIndicator=findViewById(R.id.avi);
        retryButton=findViewById(R.id.tryagian);
        retryButton.setOnClickListener(new RetryClickListener(this));
        // When offline, the no-network panel is shown and the request at the end of setup is
        // skipped; the retry listener handles later attempts.
        if (!ThemeUtils.isNetworkAvailable(this)) {
            noNetPanel.setVisibility(View.VISIBLE);
        }else{
            showLoading();
        }

        ImageView preview = findViewById(R.id.preview);
        preview.setImageBitmap(ThemeUtils.loadPreviewBitmap(this));
        activeButton = findViewById(R.id.active);
        TextView introText = findViewById(R.id.themeintro);
        // The controller drives the active button and the intro text together; onResume gives it
        // its first state.
        themeIntroController = new ButtonHolder(appContext, activeButton, introText);

        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(new ShareClickListener(this));
        TextView name = findViewById(R.id.themename);
        name.setText(ThemeUtils.themeName);

        recyclerView = findViewById(R.id.recycler_view);
        // Two cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(new SuggestSkinAdapter());
        recyclerView.addOnScrollListener(new SkinScrollListener(this));

        recycleHeader = findViewById(R.id.header);
        // The header is bound to the grid by hand, after the grid has its layout manager and
        // adapter.
        recycleHeader.onAttachedToRecyclerView(recyclerView);

        if(ThemeUtils.isNetworkAvailable(this))
            requestSkins();

        // The agreement line joins a gray lead-in (0x888888) with a link part that opens the
        // privacy URL, colored blue (0x349dff) and drawn in a normal style.
        SpannableStringBuilder userAgree = new SpannableStringBuilder();
        String text = getString(R.string.wizard_read_user_agreement);
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(Color.rgb(0x88, 0x88, 0x88)), 0, text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgree.append(ss);
        text = getString(R.string.wizard_user_agreement);
        ss = new SpannableString(text);
        ss.setSpan(new PrivacyLinkSpan(getResources().getString(R.string.privacy_url)), 0, text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.rgb(0x34, 0x9d, 0xff)), 0, text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgree.append(ss);
        TextView userAgreeButton = findViewById(R.id.wizard_user_agreement);
        // A transparent highlight keeps the text background from flashing when the link is tapped.
        userAgreeButton.setHighlightColor(Color.TRANSPARENT);
        userAgreeButton.setText(userAgree);
        // Clickable spans only receive taps when the TextView has a movement method.
        userAgreeButton.setMovementMethod(new NoUnderlineMovementMethod());

        // Floating "back to top" icon shown above other windows.
        windowManager = (WindowManager)this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        floatLayoutParams = new WindowManager.LayoutParams();
        // TYPE_PHONE is used before Android M; on M and later the type is replaced with TYPE_TOAST
        // below.
        floatLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        floatLayoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so the icon takes no key focus and touches outside it
        // pass through to the windows behind.
        floatLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        floatIcon = new ImageView(this);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            floatLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        ScreenMetrics metrics = ScreenMetricsProvider.getInstance().getScreenMetrics();
        // Example at density 3 on a 1080 by 1920 screen: x = 1080 - 258 = 822 and y = 1920 - 267 =
        // 1653. With the 249 px size set below, the icon ends 9 px from the right edge and 18 px
        // from the bottom.
        floatLayoutParams.x = (int)(metrics.width -  86*metrics.density);
        floatLayoutParams.y = (int)(metrics.height - 89*metrics.density);
        Log.i("ThemeApk", "get float view y: " + floatLayoutParams.y);
        Log.i("ThemeApk", "get float view x: " + floatLayoutParams.x);

        floatLayoutParams.width = (int)(83*metrics.density);
        floatLayoutParams.height = (int)(83*metrics.density);
        floatIcon.setImageResource(R.drawable.icon_top);
        floatIcon.setOnClickListener(new FloatIconClickListener(this));
        // With TOP gravity, y is an offset from the top edge, as computed above.
        floatLayoutParams.gravity = Gravity.LEFT|Gravity.TOP;
        // Added while the activity is being created, then hidden at once; only onResume with
        // floatViewShown set makes it visible.
        windowManager.addView(floatIcon, floatLayoutParams);
        floatIcon.setVisibility(View.GONE);

        // Sends any events queued during setup.
        EventTracker.getInstance().flush();
    }

    @Override
    protected void onDestroy() {
        // The icon was added to the application's window manager, so it outlives this activity
        // unless removed here.
        windowManager.removeView(floatIcon);
        super.onDestroy();
    }

    void showLoading() {
        loadingPanel.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        loadingIndicator.show();
    }

    // Opens the share chooser with a store link to this theme.
    static void shareTheme(MainActivity activity) {
        // Disabled to stop repeated taps while the chooser is open; onResume enables it again.
        activity.shareButton.setEnabled(false);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                activity.getText(R.string.share) + "https://play.google.com/store/apps/details?id="
                + ThemeUtils.toPackageName(ThemeUtils.themeId) + "&referrer=tapk_share");
        // Set so the chooser can start its activity as a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EventTracker.getInstance().track(ButtonEvent.SHARE);
        activity.startActivity(Intent.createChooser(intent, "share theme"));
    }

    static void updateSkinList(MainActivity activity, List skins) {
        // The cast relies on the SuggestSkinAdapter set in onCreate. The list reference is
        // replaced, and notifyDataSetChanged redraws every cell.
        SuggestSkinAdapter adapter = (SuggestSkinAdapter) activity.recyclerView.getAdapter();
        Log.i("ThemeApk", "set value to adapter.");
        adapter.themes = skins;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // Re-enables sharing after it was disabled in shareTheme.
        this.shareButton.setEnabled(true);
        if(ThemeUtils.isTypanyInstalled(appContext)){
            Intent applyIntent = ThemeUtils.buildTypanyIntent();
            PackageManager packageManager = getPackageManager();
            // An installed app whose intent resolves leads to ApplyState. An installed app whose
            // intent does not resolve leads to UpdateState. No installed app leads to
            // DownloadState.
            List<ResolveInfo> activities = packageManager.queryIntentActivities(applyIntent, PackageManager.MATCH_DEFAULT_ONLY);
            boolean isIntentSafe = activities.size() > 0;
            if(isIntentSafe){
                // Both installed branches track the same installed event; the branches differ only
                // in the state given to the controller.
                if(ThemeUtils.enabled)
                    EventTracker.getInstance().track(ButtonEvent.KEYBOARD_INSTALLED);
                themeIntroController.setState(new ApplyState());
            } else {
                if(ThemeUtils.enabled)
                    EventTracker.getInstance().track(ButtonEvent.KEYBOARD_INSTALLED);
                themeIntroController.setState(new UpdateState());
            }
        } else {
            if(ThemeUtils.enabled)
                EventTracker.getInstance().track(ButtonEvent.KEYBOARD_NOT_INSTALLED);

            themeIntroController.setState(new DownloadState());
        }
        // Cleared so later resumes, such as the return from the share chooser, track no second
        // install event.
        ThemeUtils.enabled = false;
        resumed = true;
        // The icon is shown again only if it was showing before onPause hid it.
        if(floatIcon != null && floatViewShown ){
            floatIcon.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pending events are sent whenever the activity leaves the foreground.
        EventTracker.getInstance().flush();
        resumed = false;
        if(floatIcon != null) {
            floatIcon.setVisibility(View.GONE);
        }
        super.onPause();
    }

    void requestSkins(){
        // The same callback object is passed to the request and to both listeners, and the
        // listeners report the outcome through the handler.
        SkinCallback skinCallback = new SkinCallback();
        // The theme id is sent as the uid query parameter.
        String url = ThemeUtils.apiHost() + "/api/getjsonsuggestthemeapk?uid=" + ThemeUtils.themeId;
        Log.i("ThemeApk", "start request skin: " + url);
        JsonSkinRequest request = new JsonSkinRequest(skinCallback, url, new SkinResponseListener(skinCallback, handler), new SkinErrorListener(skinCallback, handler));
        // requestQueue is set in onCreate before this method is first called.
        requestQueue.add(request);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("ThemeAPK", "enter requst permission result");
        // Only the first result is read, since one permission was requested.
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.i("ThemeAPK", "get ");
            ThemeUtils.verified = true;
            // If ensureBridgeDir returns false, the activity restarts so it starts again with
            // storage access granted.
            boolean success = ThemeUtils.ensureBridgeDir();
            if(!success){
                // Restart the activity so it picks up the newly granted storage access.
                finish();
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                // CLEAR_TOP clears any instance of the launch activity still on the task, so the
                // restart runs a fresh onCreate.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }else {
            Log.i("ThemeAPK", "permission denied.");
            // A denial only clears the verified flag; the activity keeps running.
            ThemeUtils.verified = false;
        }
    }
}
