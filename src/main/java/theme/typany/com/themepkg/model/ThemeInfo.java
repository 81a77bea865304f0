package theme.typany.com.themepkg.model;

/**
 * One suggested theme from the suggest API.
 */
public class ThemeInfo {
    /**
     * Filled by SkinCallback from the keys id, name and preview.
     */
    public String id;
    public String name;
    public String previewUrl;
}
