package theme.typany.com.themepkg;

import android.view.View;

import theme.typany.com.themepkg.Utils.ThemeUtils;

/**
 * With network, hides the no-network panel, shows loading and asks for the suggestions again.
 */
final class RetryClickListener implements View.OnClickListener {
    final MainActivity activity;

    RetryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Without network a tap does nothing, and the no-network panel stays up.
        if (ThemeUtils.isNetworkAvailable(activity)) {
            activity.noNetPanel.setVisibility(View.GONE);
            // Loading shows before the request, so the handler that hides it always runs after.
            activity.showLoading();
            activity.requestSkins();
        }
    }
}
