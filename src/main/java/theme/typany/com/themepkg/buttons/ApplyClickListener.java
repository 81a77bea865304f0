/*
 * Handles a tap on the apply button. When ThemeUtils reports the theme verified, it exports the
 * theme, logs the deeplink parameters, records an APPLY event, starts the intent from
 * buildTypanyIntent and schedules a PostLaunchTask. A failed export shows a storage-unreachable
 * toast, and an unverified theme only triggers the state's storage-access request. Exceptions
 * thrown during the tap are printed rather than propagated.
 */
package theme.typany.com.themepkg.buttons;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import theme.typany.com.themepkg.Utils.ButtonEvent;
import theme.typany.com.themepkg.Utils.EventTracker;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.u1001001106.R;

final class ApplyClickListener implements View.OnClickListener {
    final ApplyState state;
    final ButtonHolder holder;

    ApplyClickListener(ApplyState state, ButtonHolder holder) {
        this.state = state;
        this.holder = holder;
    }


    @Override
    public final void onClick(View v) {
        try {
            if (ThemeUtils.verified) {
                if (ThemeUtils.exportThemeToBridge(holder.context)) {
                    Log.i("ButtonState", "send deeplink with parameters from=>themepkg"
                            + ", theme_id=>" + ThemeUtils.themeId
                            + ", theme_name=>" + ThemeUtils.themeName);
                    EventTracker.getInstance().track(ButtonEvent.APPLY);
                    holder.context.startActivity(ThemeUtils.buildTypanyIntent());
                    // The Handler binds to the looper of the thread running onClick;
                    // PostLaunchTask runs 2000 ms after the launch and falls outside this try
                    // block.
                    new Handler().postDelayed(new PostLaunchTask(this), 2000);
                } else {
                    Toast.makeText(holder.context, holder.context.getText(R.string.externalStorageUnreachable), Toast.LENGTH_LONG).show();
                }
            } else {
                state.ensureStorageAccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
