package theme.typany.com.themepkg;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows the floating back-to-top icon once the grid is scrolled down while the screen is
 * resumed, and hides it back at the top.
 */
final class SkinScrollListener extends RecyclerView.OnScrollListener {
    final MainActivity activity;

    SkinScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // At the top the icon hides whether or not the screen is resumed.
        if (!recyclerView.canScrollVertically(-1)) {
            MainActivity.floatViewShown = false;
            activity.floatIcon.setVisibility(View.GONE);
        } else if (MainActivity.resumed) {
            MainActivity.floatViewShown = true;
            activity.floatIcon.setVisibility(View.VISIBLE);
        }
    }
}
