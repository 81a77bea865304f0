package theme.typany.com.themepkg.UI;

import android.text.method.LinkMovementMethod;

/**
 * Makes the links of a text clickable; used with PrivacyLinkSpan, which draws no underline.
 */
public class NoUnderlineMovementMethod extends LinkMovementMethod {
}
