package theme.typany.com.themepkg.Utils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The installer unpacks only lib*.so files into the lib folder, so the preview ships as one of
 * them: any lib*.so there but the skin, lib<themeId>.so.
 */
public class PreviewFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        // With themeId 1001001106, libpreview.so is accepted and lib1001001106.so is not.
        return name.startsWith("lib") && name.endsWith(".so") && !name.equals("lib" + ThemeUtils.themeId + ".so");
    }
}
