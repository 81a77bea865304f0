package theme.typany.com.themepkg.buttons;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

/**
 * The action button and the description under it; a state fills both and wires the click.
 */
public final class ButtonHolder {
    public final Context context;
    public final Button title;
    public final TextView description;

    public ButtonHolder(Context context, Button title, TextView description) {
        this.context = context;
        this.title = title;
        this.description = description;
    }

    public void setState(ActionState state) {
        // The holder goes in first, because the binds below read its views and context.
        state.setHolder(this);
        state.bindTitle();
        state.bindDescription();
        state.bindAction();
    }
}
