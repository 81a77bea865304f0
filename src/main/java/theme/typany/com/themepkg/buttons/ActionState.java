/*
 * Base for the action-button states: each subclass writes its own title and description into a
 * ButtonHolder and hooks a click listener onto the title view. setHolder must run before any bind
 * method, since each reads the holder through getHolder, and the click listeners fall back to
 * ensureStorageAccess while the theme is unverified.
 */
package theme.typany.com.themepkg.buttons;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.u1001001106.R;

public abstract class ActionState {
    protected ButtonHolder holder;

    public final ButtonHolder getHolder() {
        return holder;
    }

    public final void setHolder(ButtonHolder holder) {
        this.holder = holder;
    }

    public abstract void bindTitle();

    public abstract void bindDescription();

    public abstract void bindAction();

    /**
     * 确保在需要存储权限的情况下拥有权限，如果没有，请用户同意
     */
    protected final void ensureStorageAccess() {
        // The toast only informs the user; execution still goes on to the permission check below.
        if (!ThemeUtils.isExternalStorageMounted()) {
            Toast.makeText(holder.context, holder.context.getText(R.string.externalStorageUnreachable), Toast.LENGTH_SHORT).show();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (holder.context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Reached only on API 23 or later with the permission missing; holder.context must
                // then be an Activity or this cast throws.
                ActivityCompat.requestPermissions((Activity) holder.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
    }
}
