package theme.typany.com.themepkg;

import android.view.View;

/**
 * Brings the grid back to the top and hides the floating icon.
 */
final class FloatIconClickListener implements View.OnClickListener {
    final MainActivity activity;

    FloatIconClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.recyclerView.scrollToPosition(0);
        // Cleared together with hiding the icon, so the static flag and the view agree.
        MainActivity.floatViewShown = false;
        activity.floatIcon.setVisibility(View.GONE);
    }
}
