/*
 * Volley error callback of the suggest request. Every failure is reported through
 * SkinCallback.post as a null list, which the handler treats as failure rather than as an empty
 * result.
 */
package theme.typany.com.themepkg.Utils;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Tells the screen's handler that the suggest request failed.
 */
public class SkinErrorListener implements Response.ErrorListener {
    private final SkinCallback callback;
    private final Handler handler;

    public SkinErrorListener(SkinCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.post(handler, null);
    }
}
