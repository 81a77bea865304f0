/*
 * Handles a tap on the download button. Once the theme is verified and exported through
 * ThemeUtils, it opens the market page for a fixed package id and records a DOWNLOAD event. A
 * failed export shows a toast instead, and an unverified theme only asks for storage access.
 */
package theme.typany.com.themepkg.buttons;

import android.view.View;
import android.widget.Toast;

import theme.typany.com.themepkg.Utils.ButtonEvent;
import theme.typany.com.themepkg.Utils.EventTracker;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.u1001001106.R;

final class DownloadClickListener implements View.OnClickListener {
    final DownloadState state;
    final ButtonHolder holder;

    DownloadClickListener(DownloadState state, ButtonHolder holder) {
        this.state = state;
        this.holder = holder;
    }


    @Override
    public final void onClick(View v) {
        try {
            // While unverified, the tap performs no download, so the user must tap again once
            // access is sorted out.
            if (ThemeUtils.verified) {
                if (ThemeUtils.exportThemeToBridge(holder.context)) {
                    ThemeUtils.goToMarket(holder.context, "com.typany.ime", true);
                    // Tracking comes after goToMarket, so if that call throws, no DOWNLOAD event
                    // is recorded.
                    EventTracker.getInstance().track(ButtonEvent.DOWNLOAD);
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
