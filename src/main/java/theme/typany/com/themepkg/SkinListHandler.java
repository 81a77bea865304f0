package theme.typany.com.themepkg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * Takes the suggest request's outcome on the main thread: loading ends, and the grid is filled
 * or, when the request failed (no list), the no-network panel shows.
 */
final class SkinListHandler extends Handler {
    final MainActivity activity;

    SkinListHandler(MainActivity activity) {
        // Bound to the main looper, so views are only touched on the UI thread, whichever thread
        // posts.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.loadingPanel.setVisibility(View.GONE);
        activity.loadingIndicator.setVisibility(View.GONE);
        // Null obj is the failure SkinErrorListener posts; an empty list still goes to the grid.
        if (msg.obj == null) {
            activity.noNetPanel.setVisibility(View.VISIBLE);
        } else {
            MainActivity.updateSkinList(activity, (List) msg.obj);
        }
    }
}
