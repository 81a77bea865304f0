/*
 * Click handler for the share button; it hands its activity to MainActivity.shareTheme, which does
 * the sharing.
 */
package theme.typany.com.themepkg;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.shareTheme(activity);
    }
}
