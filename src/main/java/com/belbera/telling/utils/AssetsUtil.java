/*
 * Reads a whole asset file as text, either as UTF-8 or as GBK; an unreadable asset gives "".
 */
package com.belbera.telling.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

    public static String readAssetsTxtOfUTF8(Context context, String fileName) {
        return read(context, fileName, "UTF-8");
    }

    public static String readAssetsTxt(Context context, String fileName) {
        return read(context, fileName, "GBK");
    }

    /**
     * Copies the whole asset into memory in 4 KB chunks and decodes all the bytes in one step.
     * This way a multi-byte UTF-8 or GBK character that is split across two reads is still decoded
     * correctly.
     */
    private static String read(Context context, String fileName, String charset) {
        try {
            InputStream is = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, so it also ends in the empty string.
            return out.toString(charset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
