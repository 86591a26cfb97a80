/*
 * Classifies a path as an image purely by the text after its last dot, compared in lower case
 * against a fixed list.
 */
package com.nortevio.acontrolforsales.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 按文件扩展名判断媒体类型
 */
public class IMediaFile {

    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    /**
     * True when the path ends in an image extension, in any letter case, e.g. "a/b.JPG".
     */
    public static boolean isImageFileType(String path) {
        // A path with no dot gives -1 and false. A name ending in a dot gives an empty extension,
        // which is also false.
        int dot = path.lastIndexOf('.');
        return dot >= 0 && IMAGE_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
