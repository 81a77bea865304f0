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

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.l;
import com.b.a.b.m;
import com.b.a.b.n;
import com.b.a.b.o;
import com.b.a.b.t;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.nostra13.universalimageloader.utils.L;

import java.util.List;

import theme.typany.u1001001106.R;

/**
 * RecyclerView adapter that shows suggested themes as preview cards; `themes` must hold ThemeInfo
 * objects and may be null, which shows an empty list.
 */
public class SuggestSkinAdapter extends RecyclerView.Adapter {

    public List themes;
    View.OnClickListener itemClickListener;
    private final d_2 displayOptions;

    /**
     * Options used for every preview: `c` and `a` both point at the default skin drawable, so a
     * failed or still-loading image falls back to it, decoded as ARGB_8888.
     */
    public SuggestSkinAdapter() {
        e_2 builder = new e_2();
        builder.i = true;
        builder.h = false;
        builder.c = R.drawable.skin_default;
        builder.a = R.drawable.skin_default;
        Bitmap.Config bc = Bitmap.Config.ARGB_8888;
        // Kept as the same check the options builder does; a constant config never hits it.
        if (bc == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        builder.k.inPreferredConfig = bc;
        displayOptions = builder.a();

        itemClickListener = new ItemClickListener(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SkinViewHolder.
        SkinViewHolder vh = (SkinViewHolder) holder;
        ImageSize targetSize = null;

        theme.typany.com.themepkg.model.ThemeInfo themeInfo = (theme.typany.com.themepkg.model.ThemeInfo) themes.get(position);
        vh.titleView.setText(themeInfo.name);
        Log.i("ThemeApk", "get theme. " + themeInfo.name + " url: " + themeInfo.previewUrl);
        // The holder is stored as the tag so the shared click listener can get back the theme id
        // from the clicked view.
        vh.itemView.setTag(vh);
        vh.themeId = themeInfo.id;

        String uri = themeInfo.previewUrl;
        if (!TextUtils.isEmpty(uri) && !uri.startsWith("http") && !uri.startsWith("file")) {
            uri = "file://" + uri;
        }

        ImageView imageView =  vh.previewImage;
        d_2 options = displayOptions;

        f_2 imageLoader = f_2.a();

        ImageAware imageAware = new ImageViewAware(imageView);
        // The loader singleton has to be configured before the first bind, or this throws.
        if (imageLoader.b == null) throw new IllegalStateException("ImageLoader must be init with configuration before using");
        ImageLoadingListener listener = imageLoader.d;
        if (options == null) options = imageLoader.b.s;

        // An empty uri shows the empty-uri drawable (resource id `b` wins over drawable `e`) and
        // returns without queuing any load.
        if (TextUtils.isEmpty(uri)) {
            imageLoader.c.b(imageAware);
            imageAware.getWrappedView();
            boolean showImg = (options.e != null) || (options.b != 0);
            if (showImg) {
                Resources resource = imageLoader.b.a;
                Drawable drawale = options.b != 0 ? resource
                        .getDrawable(options.b) : options.e;
                imageAware.setImageDrawable(drawale);
            } else {
                imageAware.setImageDrawable((Drawable) null);
            }
            imageAware.getWrappedView();
            return;
        }

		/* 计算目标尺寸 */
        g_2 config = imageLoader.b;
        DisplayMetrics dm = config.a.getDisplayMetrics();
        // The configured size wins; zero or less falls back to the screen size, e.g. 0 x 0 on a
        // 1080x1920 screen gives 1080 x 1920.
        int width = config.b;
        if (width <= 0) width = dm.widthPixels;
        int height = config.c;
        if (height <= 0) height = dm.heightPixels;
        targetSize = ImageSizeUtils.defineTargetSizeForView(imageAware, new ImageSize(width, height));

        // 计算缓存key
        String memoryCacheKey = new StringBuilder(uri).append("_")
                .append(targetSize.getWidth()).append("x")
                .append(targetSize.getHeight()).toString();

        // The view is mapped to its latest key so a recycled view drops results from the previous
        // position's request.
        imageLoader.c.e.put(imageAware.getId(), memoryCacheKey);
        imageAware.getWrappedView();

        // 从内存中获取bitmap
        android.graphics.Bitmap bmap = imageLoader.b.o
                .get(memoryCacheKey);

        // A recycled bitmap cannot be drawn, so it is treated like a cache miss.
        if (bmap != null && !bmap.isRecycled()) {
            L.d("Load image from memory cache [%s]", memoryCacheKey);
            if (options.a()) {
                n info = new n(uri, imageAware,
                        targetSize, memoryCacheKey, options, listener,
                        imageLoader.c.a(uri));
                t displayRunnable = new t(imageLoader.c, bmap, info, f_2.a(options));
                // When `s` is set the display runs at once on the current thread; otherwise it is
                // posted to the engine's executor.
                if (options.s) {
                    displayRunnable.run();
                } else {
                    l engine = imageLoader.c;
                    engine.a();
                    engine.c.execute(displayRunnable);
                }
            } else {
                LoadedFrom loadedFrom = LoadedFrom.MEMORY_CACHE;
                options.q.display(bmap, imageAware, loadedFrom);
                imageAware.getWrappedView();
            }
        } else {
            // On a miss the loading drawable shows first, and only when `g` is set is the old
            // image cleared; then the load task is queued.
            boolean showImg = (options.d != null) || (options.a != 0);
            if (showImg) {
                Resources resource = imageLoader.b.a;
                Drawable drawale = options.a != 0 ? resource
                        .getDrawable(options.a) : options.d;
                imageAware.setImageDrawable(drawale);
            } else if (options.g) {
                imageAware.setImageDrawable((Drawable) null);
            }

            n loi = new n(uri,
                    imageAware, targetSize, memoryCacheKey, options,
                    listener, imageLoader.c.a(uri));
            o displayTask = new o(imageLoader.c, loi,
                    f_2.a(options));
            if (options.s) {
                displayTask.run();
            } else {
                l engine = imageLoader.c;
                engine.d.execute(new m(engine, displayTask));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data is assigned.
        return themes == null ? 0 : themes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_skin, parent, false);
        SkinViewHolder vh = new SkinViewHolder(v);

        vh.itemView.setOnClickListener(itemClickListener);

        return vh;
    }

}
