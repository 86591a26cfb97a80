/*
 * Reports whether external storage is mounted for reading and writing; a read-only mount counts as
 * absent.
 */
package com.nortevio.acontrolforsales.utils;

import android.os.Environment;

public class SdCardUtils {

    /**
     * 外部存储是否已挂载并可读写
     */
    public static boolean isExistSD() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
