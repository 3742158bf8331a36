/* Replacement for the statistics HTTP kit's file helper: large request and answer texts are written under external storage. */
package com.statistcs_http.kit.file;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    public static String getSavePath() {
        return Environment.getExternalStorageDirectory().getPath() + "/statistics/";
    }

    public static void createNewFile(String path, byte[] data) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
