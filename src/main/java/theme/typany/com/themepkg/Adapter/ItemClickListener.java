package theme.typany.com.themepkg.Adapter;

import android.view.View;

import theme.typany.com.themepkg.Utils.ThemeUtils;

/**
 * Opens the store page of the tapped suggestion. The card's tag is its SkinViewHolder.
 */
final class ItemClickListener implements View.OnClickListener {

    /** The adapter that shares this listener; the theme id comes from the tapped card alone. */
    ItemClickListener(SuggestSkinAdapter adapter) {
    }

    @Override
    public final void onClick(View v) {
        // Every card shares this listener, so the tag is what tells which theme was tapped.
        SkinViewHolder vh = (SkinViewHolder) v.getTag();
        // The tapped card's theme id becomes the package whose store page opens.
        ThemeUtils.goToMarket(v.getContext(), ThemeUtils.toPackageName(vh.themeId), false);
    }
}
