package theme.typany.com.themepkg.Utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import theme.typany.com.themepkg.MainActivity;

/**
 * Queues usage events and sends them, all pending ones in one request, to the API host's
 * /api/events as {"pkg": package, "uid": theme id, "events": [names]}.
 */
public final class EventTracker {
    private static EventTracker instance;

    private final Context context;
    private final List<String> pending = new ArrayList<>();

    private EventTracker(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // A second call replaces the instance and drops whatever was still queued.
        instance = new EventTracker(context);
    }

    public static EventTracker getInstance() {
        // Null until init has run.
        return instance;
    }

    public synchronized void track(ButtonEvent event) {
        // Order is kept, and the same event tracked twice is sent twice.
        pending.add(event.name());
    }

    /**
     * Sends what is queued through the app's request queue and clears the queue.
     */
    public synchronized void flush() {
        // With nothing queued, no request is made.
        if (pending.isEmpty()) {
            return;
        }
        try {
            JSONObject body = new JSONObject()
                    .put("pkg", context.getPackageName())
                    .put("uid", ThemeUtils.themeId)
                    .put("events", new JSONArray(pending));
            // No listeners are given, so the answer and any failure are ignored.
            MainActivity.requestQueue.add(new JsonObjectRequest(Request.Method.POST,
                    ThemeUtils.apiHost() + "/api/events", body, null, null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Cleared even when the body could not be built, so those events are dropped, not sent
        // later.
        pending.clear();
    }
}
