/*
 * Static helpers that convert between UTF-8 text, raw bytes and Base64 using Android's Base64 with
 * the DEFAULT flag, plus helpers that Base64-encode a whole file. The String decode builds on
 * decode, and the path variant builds on the File variant.
 */
package com.nortevio.acontrolforsales.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;

public class Base64Utils {

    private static final String UTF_8 = "utf-8";

    public static String encodeToString(String text) throws Exception {
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.DEFAULT);
    }

    public static byte[] encode(String text) throws Exception {
        return Base64.encode(text.getBytes(UTF_8), Base64.DEFAULT);
    }

    public static String decodeToString(String text) throws Exception {
        return new String(decode(text), UTF_8);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encodeBase64File(String path) throws Exception {
        return encodeBase64File(new File(path));
    }

    public static String encodeBase64File(File file) throws Exception {
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer length comes from file.length() cast to int, and the file's bytes are read
        // into it with one read call before encoding.
        byte[] buffer = new byte[(int)file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

}
