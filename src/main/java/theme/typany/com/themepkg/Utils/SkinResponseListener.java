/*
 * Volley success callback of the suggest request. It forwards the parsed list through
 * SkinCallback.post to the handler it was built with.
 */
package theme.typany.com.themepkg.Utils;

import android.os.Handler;

import com.android.volley.Response;

import java.util.List;

import theme.typany.com.themepkg.model.ThemeInfo;

/**
 * Hands the suggested themes to the screen's handler.
 */
public class SkinResponseListener implements Response.Listener<List<ThemeInfo>> {
    private final SkinCallback callback;
    private final Handler handler;

    public SkinResponseListener(SkinCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onResponse(List<ThemeInfo> skins) {
        // An empty list is still not null, so it fills the grid with nothing instead of showing
        // the no-network panel.
        callback.post(handler, skins);
    }
}
