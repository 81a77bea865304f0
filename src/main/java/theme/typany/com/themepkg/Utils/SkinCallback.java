package theme.typany.com.themepkg.Utils;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import theme.typany.com.themepkg.model.ThemeInfo;

/**
 * Reads the suggest API's answer, a JSON array of {"id", "name", "preview"} objects, and hands
 * the outcome to the screen's handler: the themes, or null when the request failed.
 */
public class SkinCallback {

    List<ThemeInfo> parse(String json) throws JSONException {
        // A non-array answer, or one item lacking any of the three keys, throws and fails the
        // whole list.
        JSONArray array = new JSONArray(json);
        List<ThemeInfo> skins = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            ThemeInfo theme = new ThemeInfo();
            theme.id = item.getString("id");
            theme.name = item.getString("name");
            theme.previewUrl = item.getString("preview");
            skins.add(theme);
        }
        return skins;
    }

    void post(Handler handler, List<ThemeInfo> skins) {
        // what is 0; SkinListHandler reads only obj, where null means failure.
        handler.obtainMessage(0, skins).sendToTarget();
    }
}
