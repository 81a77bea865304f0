package theme.typany.com.themepkg.UI;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Header laid over the top of a grid: the first row is pushed down by the header's height and the
 * header moves up as the grid scrolls, so it scrolls away with the first row.
 */
public class RecycleHeader extends LinearLayout {

    public RecycleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // This cast throws unless the grid already has a GridLayoutManager when this is called.
        final int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item of the first row, one per span: with 2 spans, positions 0 and 1.
                if (parent.getChildAdapterPosition(view) < spanCount) {
                    // The header's current height, 0 before its first layout; the layout listener
                    // below refreshes it.
                    outRect.top = getHeight();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Offset in pixels from the grid's top: 200 scrolled moves the header up 200.
                setTranslationY(-rv.computeVerticalScrollOffset());
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Only a height change alters the offsets; a header that only moves needs no
                // refresh.
                if (b - t != ob - ot) {
                    recyclerView.invalidateItemDecorations();
                }
            }
        });
    }
}
