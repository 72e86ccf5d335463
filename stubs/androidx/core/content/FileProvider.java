// Stand-in for androidx.core's FileProvider.getUriForFile, serving the cache and files folders.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public final class FileProvider {

    /** content://authority/cache/<path> or content://authority/files/<path>. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            String path = file.getCanonicalPath();
            // Fixed roots; the real FileProvider takes its root names and folders from the
            // provider's XML paths meta-data.
            String[][] roots = {
                {"cache", context.getCacheDir().getCanonicalPath()},
                {"files", context.getFilesDir().getCanonicalPath()},
            };
            for (String[] root : roots) {
                if (path.startsWith(root[1] + File.separator)) {
                    return new Uri.Builder().scheme("content").authority(authority).appendPath(root[0])
                            .appendEncodedPath(Uri.encode(path.substring(root[1].length() + 1), "/")).build();
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot resolve " + file, e);
        }
        throw new IllegalArgumentException("Not under the cache or files folder: " + file);
    }
}
