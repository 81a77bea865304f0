package theme.typany.com.themepkg.UI;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * Link to the privacy policy; a tap opens it in a browser. It is drawn without an underline.
 */
public class PrivacyLinkSpan extends URLSpan {

    public PrivacyLinkSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Set after super, which turns the underline on for links.
        ds.setUnderlineText(false);
    }
}
