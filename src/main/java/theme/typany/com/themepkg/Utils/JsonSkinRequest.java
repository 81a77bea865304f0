/*
 * Volley request whose result type is the theme list. parseNetworkResponse turns the raw body into
 * ThemeInfo objects through SkinCallback.parse, and deliverResponse passes them to the
 * SkinResponseListener. Failures go to the SkinErrorListener given to the super constructor.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.List;

import theme.typany.com.themepkg.model.ThemeInfo;

/**
 * GET of the suggest API; the callback reads the answer on the network thread.
 */
public class JsonSkinRequest extends Request<List<ThemeInfo>> {
    private final SkinCallback callback;
    private final SkinResponseListener listener;

    public JsonSkinRequest(SkinCallback callback, String url, SkinResponseListener listener, SkinErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    protected Response<List<ThemeInfo>> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded as UTF-8 whatever the response headers say. The null cache entry
            // keeps Volley from storing the answer.
            return Response.success(callback.parse(new String(response.data, "UTF-8")), null);
        } catch (Exception e) {
            // Any failure, whether bad JSON or encoding, becomes a ParseError, so the error
            // listener runs and posts a null list.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(List<ThemeInfo> skins) {
        listener.onResponse(skins);
    }
}
