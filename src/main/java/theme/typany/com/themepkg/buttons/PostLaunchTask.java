package theme.typany.com.themepkg.buttons;

import android.app.Activity;

/**
 * Runs after the keyboard app was launched with the theme: the theme screen is done, so it ends.
 */
final class PostLaunchTask implements Runnable {
    final ApplyClickListener listener;

    PostLaunchTask(ApplyClickListener listener) {
        this.listener = listener;
    }

    /**
     * The holder's context must be an Activity, or this cast throws.
     */
    @Override
    public final void run() {
        ((Activity) listener.holder.context).finish();
    }
}
