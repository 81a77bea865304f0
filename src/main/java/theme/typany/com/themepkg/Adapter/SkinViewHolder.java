/*
 * Holds the preview image and title views found in one inflated skin list item, plus the id of the
 * theme last bound to it.
 */
package theme.typany.com.themepkg.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import theme.typany.u1001001106.R;

final class SkinViewHolder extends RecyclerView.ViewHolder {

    public ImageView previewImage;
    public TextView titleView;

    /**
     * Set by the adapter on every bind, so it always names the theme currently shown in this
     * recycled item.
     */
    public String themeId;

    public SkinViewHolder(View itemView) {
        super(itemView);

        previewImage = itemView.findViewById(R.id.iv_skin);
        titleView = itemView.findViewById(R.id.tv_title);
    }
}
