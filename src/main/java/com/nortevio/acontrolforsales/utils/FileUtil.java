/*
 * File helpers. checkDirPath makes sure a folder exists, and GetPathFromUriOpt turns a picked Uri
 * into a local file path. getPath tries three sources in order: a file Uri's own path, the
 * provider's _data column through queryData, and a byte copy into the cache through copyToCache.
 * Callers therefore get either a readable path or null.
 */
package com.nortevio.acontrolforsales.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * 检查文件夹, 不存在则创建
     *
     * @return dirPath itself
     */
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Uri 转为文件路径
     */
    public static class GetPathFromUriOpt {

        /**
         * A file:// Uri gives its path. A content:// Uri gives the provider's _data path when it has
         * one, or else a copy of the content in the cache folder. Any other Uri, or a failed copy,
         * gives null.
         */
        public static String getPath(Context context, Uri uri) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                return uri.getPath();
            }
            if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                return null;
            }
            String path = queryData(context, uri);
            // The copy costs a full read of the content, so it runs only when no _data path was
            // found.
            return path != null ? path : copyToCache(context, uri);
        }

        private static String queryData(Context context, Uri uri) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                // Only the first row is read; a Uri for a single item has just that row.
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex gives -1 when the provider left the column out of its result.
                    return index < 0 ? null : cursor.getString(index);
                }
            } catch (RuntimeException e) {
                // Providers that do not know the _data column throw instead of returning null.
            }
            return null;
        }

        private static String copyToCache(Context context, Uri uri) {
            // The copy is named by the current time with a .jpg ending whatever the content is,
            // which fits callers that pick images.
            File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                // openInputStream may return null, and that gives null like any other failure.
                if (in == null) {
                    return null;
                }
                // Streams in 8 KB chunks, so large pictures are never held whole in memory.
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                return file.getPath();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
