package com.util;

import java.io.File;
import java.io.IOException;

/** File helpers of the shell. */
public class FileUtil {

    /** Creates the file, and its missing parent folders, when it does not exist yet. */
    public static void ensureFile(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            // createNewFile leaves an existing file as it is. A failure is only printed.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
