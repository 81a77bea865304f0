/*
 * Card view whose measure pass sets its preview image's height from the card's width, keeping a
 * fixed height-to-width ratio.
 */
package theme.typany.com.themepkg.UI;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import theme.typany.u1001001106.R;

public class SkinCardView extends CardView {

    public SkinCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For a width of 500 px the height is 357 (500 × 0.7148594 ≈ 357.4, truncated).
        int height = (int) (width * 0.7148594f);

        // The layout must contain iv_skin; its height is set before super.onMeasure so the
        // children measure with it.
        View iv = findViewById(R.id.iv_skin);

        iv.getLayoutParams().height = height;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
