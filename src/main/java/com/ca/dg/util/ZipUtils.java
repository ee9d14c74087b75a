/*
 * Streams each zip entry into the output folder, creating subfolders as needed and copying file
 * data through a 4 KB buffer. Before writing, each entry's path is resolved and checked against
 * the target folder. The zip stream is closed on every exit path.
 */
package com.ca.dg.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder, keeping the folders inside it.
 */
public class ZipUtils {

    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[4096];
            // Canonical paths resolve "..", "." and links, so the comparison below works on real
            // locations.
            String outCanonical = new File(outPathString).getCanonicalPath();
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(outPathString, entry.getName());
                String fileCanonical = file.getCanonicalPath();
                // An entry that resolves outside the folder, such as "../a.txt", throws and stops
                // unpacking. Entries already written stay on disk. Adding File.separator keeps a
                // sibling like "out2" from passing as "out".
                if (!fileCanonical.equals(outCanonical)
                        && !fileCanonical.startsWith(outCanonical + File.separator)) {
                    throw new Exception("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Creates the parent folders for a file whose folder entry did not come first, or
                // was missing.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                int len;
                // ZipInputStream returns -1 at the end of the current entry, so this loop copies
                // exactly one file.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
