package theme.typany.com.themepkg.buttons;

import theme.typany.u1001001106.R;

/**
 * Update variant of ActionState: it fills the holder with the update title and description
 * strings. It makes the title view the clickable target, wired to an UpdateClickListener that
 * shares this state and its holder.
 */
public final class UpdateState extends ActionState {
    @Override
    public final void bindTitle() {
        ButtonHolder holder = getHolder();
        String title = holder.context.getText(R.string.update).toString();
        holder.title.setText(title);
    }

    @Override
    public final void bindDescription() {
        ButtonHolder holder = getHolder();
        String desc = holder.context.getText(R.string.update_desc).toString();
        holder.description.setText(desc);
    }

    @Override
    public final void bindAction() {
        ButtonHolder holder = getHolder();
        holder.title.setOnClickListener(new UpdateClickListener(this, holder));
    }
}
