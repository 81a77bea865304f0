/*
 * Static theme state and helpers for the theme package. loadConfig fills themeName, themeIntro and
 * themeId from the "config" asset, and the intent builder, exportThemeToBridge, loadPreviewBitmap
 * and goToMarket read those fields at call time, so until it runs they keep their
 * static-initializer values. Export copies the library named after themeId and a preview file from
 * the app's lib directory into the bridge directory as skin.ssf and preview.png, then writes a
 * one-line .info file. Other helpers check storage, network and whether the keyboard app is
 * installed, and open the store page.
 */
package theme.typany.com.themepkg.Utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import theme.typany.com.themepkg.MainActivity;
import theme.typany.u1001001106.R;

public final class ThemeUtils {

    public static boolean enabled;
    /**
     * Export target: it starts under the external storage root, and ensureBridgeDir may switch it
     * to a fixed fallback path when creating it fails.
     */
    public static String bridgeDir;
    public static String themeId;
    public static String themeName;
    public static String themeIntro;
    public static Boolean verified;

    static {
        enabled = true;
        themeName = "";
        themeIntro = "";
        themeId = "";
        verified = true;
        bridgeDir = Environment.getExternalStorageDirectory() + "/Typany/Bridge";
    }

    /**
     * Builds a VIEW intent limited to the keyboard app's package, carrying a source tag plus the
     * current themeId and themeName as extras.
     */
    public static Intent buildTypanyIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("typany_scheme://typany_host/#Intent;scheme=typany_scheme;package=com.typany.ime;end");
        intent.setData(uri);
        intent.putExtra("from", "themepkg");
        intent.putExtra("theme_id", themeId);
        intent.putExtra("theme_name", themeName);
        intent.setPackage("com.typany.ime");
        return intent;
    }

    /**
     * Copies src into tar/tarName, replacing any existing target; a missing source is a silent
     * no-op. Returns false when the copy fails.
     */
    private static boolean copyFile(String src, String tar, String tarName) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(src);
            Log.i("Lumen", "will copy old file: " + oldfile.getAbsolutePath());
            if (!oldfile.exists()) {
                return true;
            }
            Log.i("Lumen", "found old file");
            File tarFolder = new File(tar);
            if (!tarFolder.exists()) {
                tarFolder.mkdirs();
            }
            // With tar "/a/Bridge" and tarName "skin.ssf" the target becomes "/a/Bridge/skin.ssf".
            String tarPath = tar + File.separator + tarName;
            File tarFile = new File(tarPath);
            if (tarFile.exists()) {
                tarFile.delete();
            }
            inputStream = new FileInputStream(src);
            fos = new FileOutputStream(tarPath);
            byte[] buffer = new byte[10240];
            // read returns -1 at end of stream, so the loop stops once nothing more is read.
            while ((byteread = inputStream.read(buffer)) > 0) {
                bytesum += byteread;
                System.out.println(bytesum);
                fos.write(buffer, 0, byteread);
            }
            Log.i("Lumen", "copy finished");
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
            return false;
        } finally {
            // A failed close also yields false, because a return inside finally replaces the
            // normal result even after a full copy.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Walks the tree depth first and returns false as soon as any directory's listing comes back
     * null; plain files and fully listed trees give true.
     */
    private static boolean deleteDirectory(File directory) {
        if (directory.isDirectory()) {
            String[] children = directory.list();
            if (children == null) {
                return false;
            }
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(directory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Renames the file to its path plus "tmp" (e.g. "/a/.info" becomes "/a/.infotmp") and deletes
     * that; the results of renameTo and delete are ignored, so only an exception yields false.
     */
    private static boolean deleteFile(File file) {
        boolean success = true;
        try {
            if(file.exists()) {
                File to = new File(file.getAbsolutePath() + "tmp");
                file.renameTo(to);
                to.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Returns the absolute path of the first file that PreviewFileFilter accepts, in listFiles
     * order, or "" when the directory is missing or nothing matched.
     */
    private static String findPreviewFile(String path) {
        File directory = new File(path);
        if (directory.exists()) {
            File[] files = directory.listFiles(new PreviewFileFilter());
            Log.i("Lumen", "get preview file count " + files.length);
            if (files.length > 0) {
                return files[0].getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * An existing directory is passed to deleteDirectory; a missing one is created, and if it
     * still does not exist bridgeDir moves to the fallback path. The result reports whether the
     * final bridgeDir can be listed.
     */
    public static boolean ensureBridgeDir() {
        File bridge = new File(bridgeDir);
        if (bridge.exists()) {
            ThemeUtils.deleteDirectory(bridge);
        } else {
            bridge.mkdirs();
            if (!bridge.exists()) {
                bridgeDir = "/sdcard/Typany/Bridge";
                new File(bridgeDir).mkdirs();
            }
        }
        String[] files = new File(bridgeDir).list();
        return files != null;
    }

    @SuppressLint(value={"NewApi"})
    public static boolean exportThemeToBridge(Context context) {
        boolean ret = false;
        try {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(context, context.getText(R.string.sdcard_unmount), Toast.LENGTH_LONG).show();
                return false;
            }
            File bridge = new File(bridgeDir);
            // The lib directory sits beside the files directory, so a files dir of
            // "/data/data/p/files" with themeId "42" gives ssoPath "/data/data/p/lib/lib42.so".
            String libPath = context.getFilesDir().getParent() + "/lib/";
            String ssoPath = libPath + "lib" + themeId + ".so";
            Log.i("Utils", "get sso file path: " + ssoPath);
            String previewPath = ThemeUtils.findPreviewFile(libPath);
            // The skin is copied before the preview; if either copy fails the method returns false
            // and files already copied stay in place.
            if (!ThemeUtils.copyFile(ssoPath, bridge.getAbsolutePath(), "skin.ssf")) {
                return false;
            }
            Log.i("Utils", "Copy skin.ssf to target folder: " + bridge.getAbsolutePath());
            if (!ThemeUtils.copyFile(previewPath, bridge.getAbsolutePath(), "preview.png")) {
                return false;
            }
            // '@' is removed from the name so the first '@' separates id from name: id "7" with
            // name "a@b" gives "7@ab".
            String info = themeId + '@' + themeName.replace("@", "");
            String filePath = bridge.getAbsolutePath();
            if(!filePath.endsWith(File.separator)) {
                filePath = filePath + File.separator;
            }
            filePath = filePath + ".info";
            File infoFile = new File(filePath);
            if(infoFile.exists()) {
                ThemeUtils.deleteFile(infoFile);
            }
            FileOutputStream fos = null;
            OutputStreamWriter osw = null;
            try {
                if (TextUtils.isEmpty(info)) {
                    info = "unknown@unknown";
                }
                // Newlines are dropped so the info file holds a single line.
                info = info.replace("\n", "");
                fos = new FileOutputStream(infoFile);
                osw = new OutputStreamWriter(fos);
                osw.write(info);
                osw.flush();
            } catch (Exception e) {
                // Write errors are printed and do not change the returned value.
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (osw != null) {
                        osw.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ret = true;
            Log.i("Utils", "save theme info to local");
            return ret;
        } catch (Exception e) {
            // any failure is reported through the return value
        }
        return ret;
    }

    /**
     * Reads key=value lines from the "config" asset through MainActivity.appContext, which must be
     * set first. Keys are trimmed and matched case-insensitively, so "ThemeName = Blue Sky" sets
     * themeName to "Blue Sky". Any exception is printed and leaves the fields set so far.
     */
    public static void loadConfig() {
        AssetManager assets = MainActivity.appContext.getAssets();
        try {
            InputStream input = assets.open("config");
            InputStreamReader inputReader = new InputStreamReader(input);
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            while ((line = bufReader.readLine()) != null) {

                if(TextUtils.isEmpty(line) || !line.contains("=")) {
                    continue;
                }
                // The limit keeps trailing empty strings, so "themeid=" yields an empty value.
                String[] parts = line.split("=", -1);
                switch (parts[0].trim().toLowerCase()) {
                    case "themename":
                        themeName = parts[1].trim();
                        break;
                    case "themeintro":
                        themeIntro = parts[1].trim();
                        break;
                    case "themeid":
                        themeId = parts[1].trim();
                        break;
                    default:
                        break;
                }
            }
            bufReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the preview into the files directory once, named after themeId (themeId "42" gives
     * files/42.ssf), then decodes that cached copy; later calls reuse it without checking the
     * source again. BitmapFactory returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap loadPreviewBitmap(Context context) {
        String libPath = context.getFilesDir().getParent() + "/lib/";
        Log.i("Lumen", "check lib file for preview: " + libPath);
        String previewSrc = ThemeUtils.findPreviewFile(libPath);
        String previewCache = context.getFilesDir().getAbsolutePath() + "/" + ThemeUtils.themeId + ".ssf";

        if (new File(previewCache).exists() == false) {
            ThemeUtils.copyFile(previewSrc, context.getFilesDir().getAbsolutePath(), ThemeUtils.themeId + ".ssf");
        }

        return BitmapFactory.decodeFile(previewCache);
    }

    public static void goToMarket(Context context, String pkgName, boolean fromDetail) {

        // Only calls from a detail screen export the theme; a failed export shows a toast but the
        // store page still opens.
        if (fromDetail && !ThemeUtils.exportThemeToBridge(context)) {
            Toast.makeText(context, context.getText(R.string.copy_fail_when_go_market), Toast.LENGTH_LONG).show();
        }

        String url = null;
        // The referrer tells the two callers apart: themeId "42" gives "tapk_42" from a detail
        // screen, otherwise "tapk_suggest".
        if (fromDetail) {
            url = "https://play.google.com/store/apps/details?id=" + pkgName + "&referrer=tapk_" + ThemeUtils.themeId;
        } else {
            url = "https://play.google.com/store/apps/details?id=" + pkgName + "&referrer=tapk_suggest";
        }

        Log.i("Themeapk", "go market with url: " + url);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getText(R.string.cannot_gomarket_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Host of the suggest and event API; the "themepkg.api" system property points it elsewhere.
     */
    public static String apiHost() {
        return System.getProperty("themepkg.api", "https://api.keyboard.example");
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isTypanyInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which maps
            // to false.
            pm.getPackageInfo("com.typany.ime", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
        // A null active network, as when none is connected, yields false.
        return activeInfo != null && activeInfo.isAvailable();
    }

    /**
     * Appends the theme name, lowercased with spaces and newlines removed, to a fixed prefix, so
     * "Blue Sky" ends in "bluesky"; other characters are kept, and a null or empty name ends in
     * "unknown".
     */
    public static String toPackageName(String themeName) {
        StringBuilder packageName = new StringBuilder().append("theme.typany.u");
        if (TextUtils.isEmpty(themeName)) {
            return packageName.append("unknown").toString();
        }
        return packageName.append(themeName.replace(" ", "").replace("\n", "").toLowerCase()).toString();
    }

}
