package theme.typany.com.themepkg.Utils;

/**
 * Size of the display in pixels and its density.
 */
public class ScreenMetrics {
    /**
     * Width and height are in pixels; density is the scale factor, 1 at mdpi.
     */
    public int width;
    public int height;
    public float density;
}
