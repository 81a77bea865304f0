/*
 * Handles a tap on the update button with the same flow as the download listener. After
 * verification and a successful theme export it opens the market page for the fixed package id and
 * records an UPDATE event. A failed export shows a toast, and an unverified theme only requests
 * storage access.
 */
package theme.typany.com.themepkg.buttons;

import android.view.View;
import android.widget.Toast;

import theme.typany.com.themepkg.Utils.ButtonEvent;
import theme.typany.com.themepkg.Utils.EventTracker;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.u1001001106.R;

final class UpdateClickListener implements View.OnClickListener {
    final UpdateState state;
    final ButtonHolder holder;

    UpdateClickListener(UpdateState state, ButtonHolder holder) {
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (ThemeUtils.verified) {
                if (ThemeUtils.exportThemeToBridge(holder.context)) {
                    ThemeUtils.goToMarket(holder.context, "com.typany.ime", true);
                    // Recorded only after goToMarket returns normally; an exception there skips
                    // tracking and is printed by the catch below.
                    EventTracker.getInstance().track(ButtonEvent.UPDATE);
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
