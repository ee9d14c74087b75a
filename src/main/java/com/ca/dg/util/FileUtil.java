/*
 * Works with files in the app's internal files directory. It collects the mp3 paths in a bgm
 * folder into AppVariable.bgmList and checks for a native library file there, loading it with
 * System.load. It also deletes files and directories and computes MD5 hashes. checkFile fills the
 * list only when the bgm path exists, and loadSoFile loads the library only when checkLibFile
 * finds it.
 */
package com.ca.dg.util;

import android.content.Context;
import android.util.Log;

import com.ca.dg.app.AppVariable;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtil {

    private static String tag = "fileUtil";

    public static void getAllFile(Context context) {
        String bgmPath = context.getFilesDir().getAbsolutePath() + "/bgm/";
        File file = new File(bgmPath);
        // list() returns null when the path is missing or is not a directory; that case is only
        // logged and bgmList is left as it was.
        String[] filelist = file.list();
        if(null==filelist){
            Log.i(tag,"目录不存在或它不是一个目录"+context.getFilesDir().getAbsolutePath()+"/bgm/");
            return;
        }
        for (int i = 0; i < filelist.length; i++) {
            // The suffix check is case-sensitive, so names ending in .MP3 are skipped. Each call
            // appends again without checking whether a path is already in bgmList.
            if(filelist[i]!=null &&filelist[i].toString().endsWith(".mp3")){
                AppVariable.bgmList.add(context.getFilesDir().getAbsolutePath()+"/bgm/"+filelist[i]);
            }
        }
    }

    public static boolean checkFile(Context context) {
        File f = new File(context.getFilesDir().getAbsolutePath() + "/bgm/");
        // exists() is also true for a plain file at this path. In that case getAllFile gets null
        // from list() and adds nothing, but this method still returns true.
        if (f.exists()) {
            //检测到文件已存在
            getAllFile(context);
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkLibFile(Context context) {
        File f = new File(context.getFilesDir().getAbsolutePath() + "/libNodeMediaClient.so");
        if (f.exists()) {
            //检测到文件已存在
            return true;
        } else {
            return false;
        }
    }

    public static void deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            // 如果文件路径所对应的文件存在，则直接删除
            if (file.exists()) {
                // A failed delete is only logged and a missing file is ignored; the caller gets no
                // result either way.
                if (file.delete()) {
                    Log.i(tag, file.getName() + " 文件已被删除！");
                } else {
                    Log.i(tag, "文件删除失败！");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 递归删除目录及其中的内容
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] chidren = dir.list();
            // Children are deleted depth-first before their directory. The first failure returns
            // false at once, and whatever was already deleted stays deleted.
            for (int i = 0; i < chidren.length; i++) {
                boolean success = deleteDir(new File(dir, chidren[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static void loadSoFile(Context context) {
        File folder = new File(context.getFilesDir().getAbsolutePath() + "/libNodeMediaClient.so");
        // 将so文件加载进内存中
        if (checkLibFile(context)) {
            // System.load needs an absolute path, which getAbsolutePath supplies.
            System.load(folder.getAbsolutePath());
        }
    }

    public static String getFileMD5(File file) {
        byte[] buffer = new byte[1024];
        int numRead = 0;
        MessageDigest md5;
        // A missing path or a directory gives null, and so does any read or digest error below.
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(file)) {
            md5 = MessageDigest.getInstance("MD5");
            // The file is read in 1024-byte chunks, so memory use does not grow with file size.
            while ((numRead = fis.read(buffer, 0, 1024)) != -1) {
                md5.update(buffer, 0, numRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 keeps the number positive. toString(16) writes no leading zeros, so a digest
        // that starts with a zero nibble gives fewer than 32 hex characters.
        return new BigInteger(1, md5.digest()).toString(16);
    }
}
