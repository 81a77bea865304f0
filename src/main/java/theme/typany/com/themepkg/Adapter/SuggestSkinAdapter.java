/*
 * Binds a list of theme entries to card-style list items, each showing the theme name and a
 * preview image loaded through the image loader singleton. onCreateViewHolder inflates the item
 * layout and attaches one shared click listener. onBindViewHolder fills the holder and tags the
 * item view with it, then resolves the preview uri and builds a size-specific memory-cache key. It
 * then either displays a cached bitmap or queues a load task. The loader must already hold a
 * configuration, or binding throws IllegalStateException.
 */
package theme.typany.com.themepkg.Adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.b.DisplayImageOptions;
import com.b.a.b.DistributeTask;
import com.b.a.b.ImageLoader;
import com.b.a.b.ImageLoaderConfiguration;
import com.b.a.b.ImageLoaderEngine;
import com.b.a.b.ImageLoadingInfo;
import com.b.a.b.LoadAndDisplayImageTask;
import com.b.a.b.ProcessAndDisplayImageTask;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.nostra13.universalimageloader.utils.L;

import java.util.List;

import theme.typany.u1001001106.R;

public class SuggestSkinAdapter extends RecyclerView.Adapter {

    /**
     * Raw list read by position: each element must be a ThemeInfo or the cast in onBindViewHolder
     * fails, and a null list reports zero items.
     */
    public List themes;
    View.OnClickListener itemClickListener;
    private final DisplayImageOptions displayOptions;

    /**
     * Options used for every preview: imageResOnFail and imageResOnLoading both point at the
     * default skin drawable, so a failed or still-loading image falls back to it, decoded as
     * ARGB_8888.
     */
    public SuggestSkinAdapter() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk = true;
        builder.cacheInMemory = false;
        builder.imageResOnFail = R.drawable.skin_default;
        builder.imageResOnLoading = R.drawable.skin_default;
        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        if (bitmapConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        builder.decodingOptions.inPreferredConfig = bitmapConfig;
        displayOptions = builder.build();

        // One listener instance, holding this adapter, serves every item view made in
        // onCreateViewHolder.
        itemClickListener = new ItemClickListener(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SkinViewHolder instances.
        SkinViewHolder vh = (SkinViewHolder) holder;
        ImageSize targetSize = null;

        theme.typany.com.themepkg.model.ThemeInfo themeInfo = (theme.typany.com.themepkg.model.ThemeInfo) themes.get(position);
        vh.titleView.setText(themeInfo.name);
        Log.i("ThemeApk", "get theme. " + themeInfo.name + " url: " + themeInfo.previewUrl);
        // Tagging the view with its holder lets code that receives only the clicked view get back
        // to the holder and the themeId stored next.
        vh.itemView.setTag(vh);
        vh.themeId = themeInfo.id;

        String uri = themeInfo.previewUrl;
        if (!TextUtils.isEmpty(uri) && !uri.startsWith("http") && !uri.startsWith("file")) {
            uri = "file://" + uri;
        }

        ImageView imageView =  vh.previewImage;
        DisplayImageOptions options = displayOptions;

        ImageLoader imageLoader = ImageLoader.getInstance();

        ImageAware imageAware = new ImageViewAware(imageView);
        if (imageLoader.configuration == null) throw new IllegalStateException("ImageLoader must be init with configuration before using");
        ImageLoadingListener listener = imageLoader.defaultListener;
        if (options == null) options = imageLoader.configuration.defaultDisplayImageOptions;

        // An empty uri shows the empty-uri drawable (its resource id wins over its drawable) and
        // returns without queuing any load.
        if (TextUtils.isEmpty(uri)) {
            imageLoader.engine.cancelDisplayTaskFor(imageAware);
            imageAware.getWrappedView();
            boolean showImg = (options.imageForEmptyUri != null) || (options.imageResForEmptyUri != 0);
            if (showImg) {
                Resources resource = imageLoader.configuration.resources;
                Drawable drawable = options.imageResForEmptyUri != 0 ? resource
                        .getDrawable(options.imageResForEmptyUri) : options.imageForEmptyUri;
                imageAware.setImageDrawable(drawable);
            } else {
                imageAware.setImageDrawable(null);
            }
            imageAware.getWrappedView();
            return;
        }

		/* 计算目标尺寸 */
        ImageLoaderConfiguration config = imageLoader.configuration;
        DisplayMetrics dm = config.resources.getDisplayMetrics();
        // A configured maximum of zero or less is replaced by the screen size, so with 0 on a
        // 1080x1920 screen the bound handed to defineTargetSizeForView is 1080x1920.
        int width = config.maxImageWidthForMemoryCache;
        if (width <= 0) width = dm.widthPixels;
        int height = config.maxImageHeightForMemoryCache;
        if (height <= 0) height = dm.heightPixels;
        targetSize = ImageSizeUtils.defineTargetSizeForView(imageAware, new ImageSize(width, height));

        // 计算缓存key
        String memoryCacheKey = new StringBuilder(uri).append("_")
                .append(targetSize.getWidth()).append("x")
                .append(targetSize.getHeight()).toString();

        imageLoader.engine.cacheKeysForImageAwares.put(imageAware.getId(), memoryCacheKey);
        imageAware.getWrappedView();

        // 从内存中获取bitmap
        android.graphics.Bitmap bmap = imageLoader.configuration.memoryCache
                .get(memoryCacheKey);

        // A recycled bitmap is treated like a miss and goes down the loading branch.
        if (bmap != null && !bmap.isRecycled()) {
            L.d("Load image from memory cache [%s]", memoryCacheKey);
            // With post-processing set, the cached bitmap is not shown directly but handed to a
            // ProcessAndDisplayImageTask together with the engine's per-uri lock.
            if (options.shouldPostProcess()) {
                ImageLoadingInfo info = new ImageLoadingInfo(uri, imageAware,
                        targetSize, memoryCacheKey, options, listener,
                        imageLoader.engine.getLockForUri(uri));
                ProcessAndDisplayImageTask displayRunnable = new ProcessAndDisplayImageTask(imageLoader.engine, bmap, info, ImageLoader.defineHandler(options));
                // When isSyncLoading is set the display runs at once on the current thread; otherwise it is
                // posted to the engine's executor.
                if (options.isSyncLoading) {
                    displayRunnable.run();
                } else {
                    ImageLoaderEngine engine = imageLoader.engine;
                    // Executors are initialised before taskExecutorForCachedImages is used.
                    engine.initExecutorsIfNeed();
                    engine.taskExecutorForCachedImages.execute(displayRunnable);
                }
            } else {
                // Without post-processing the cached bitmap goes straight to the options'
                // displayer, marked as coming from the memory cache.
                LoadedFrom loadedFrom = LoadedFrom.MEMORY_CACHE;
                options.displayer.display(bmap, imageAware, loadedFrom);
                imageAware.getWrappedView();
            }
        } else {
            // On a miss the loading drawable shows first, and only when resetViewBeforeLoading is set is the old
            // image cleared; then the load task is queued.
            boolean showImg = (options.imageOnLoading != null) || (options.imageResOnLoading != 0);
            if (showImg) {
                Resources resource = imageLoader.configuration.resources;
                Drawable drawable = options.imageResOnLoading != 0 ? resource
                        .getDrawable(options.imageResOnLoading) : options.imageOnLoading;
                // Under the constructor's options this shows the default skin drawable while the
                // real preview loads.
                imageAware.setImageDrawable(drawable);
            } else if (options.resetViewBeforeLoading) {
                imageAware.setImageDrawable(null);
            }

            // The load task gets the same uri, key, target size and per-uri lock that the cached
            // path builds.
            ImageLoadingInfo loadingInfo = new ImageLoadingInfo(uri,
                    imageAware, targetSize, memoryCacheKey, options,
                    listener, imageLoader.engine.getLockForUri(uri));
            LoadAndDisplayImageTask displayTask = new LoadAndDisplayImageTask(imageLoader.engine, loadingInfo,
                    ImageLoader.defineHandler(options));
            if (options.isSyncLoading) {
                displayTask.run();
            } else {
                ImageLoaderEngine engine = imageLoader.engine;
                // Asynchronous loads go through taskDistributor wrapped in a DistributeTask,
                // unlike cached bitmaps, which use the cached-images executor.
                engine.taskDistributor.execute(new DistributeTask(engine, displayTask));
            }
        }
    }

    @Override
    public int getItemCount() {
        return themes == null ? 0 : themes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_skin, parent, false);
        SkinViewHolder vh = new SkinViewHolder(v);

        // Set once at creation, so rebinding a recycled holder keeps the same listener.
        vh.itemView.setOnClickListener(itemClickListener);

        return vh;
    }

}
