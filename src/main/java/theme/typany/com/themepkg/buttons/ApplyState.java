/*
 * Apply variant of ActionState: it fills the holder with the apply title and description strings.
 * It makes the title view the clickable target, wired to an ApplyClickListener that shares this
 * state and its holder.
 */
package theme.typany.com.themepkg.buttons;

import theme.typany.u1001001106.R;

public final class ApplyState extends ActionState {
    @Override
    public final void bindTitle() {
        ButtonHolder holder = getHolder();
        String title = holder.context.getText(R.string.apply).toString();
        holder.title.setText(title);
    }

    @Override
    public final void bindDescription() {
        ButtonHolder holder = getHolder();
        String desc = holder.context.getText(R.string.apply_desc).toString();
        holder.description.setText(desc);
    }

    @Override
    public final void bindAction() {
        ButtonHolder holder = getHolder();
        holder.title.setOnClickListener(new ApplyClickListener(this, holder));
    }
}
