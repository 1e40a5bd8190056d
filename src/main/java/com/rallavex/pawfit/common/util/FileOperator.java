/*
 * Copies and moves files and directory trees on disk by path. copy recurses through directories
 * and hands single files to copyFileToDir, which writes the file into a target directory under its
 * own name. copyFileStream does the byte copying, and move copies first and deletes the source
 * only if copy reports success.
 */
package com.rallavex.pawfit.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件管理 copy & move
 */

public class FileOperator {

    public static boolean copy(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return false;
        }
        if (src.isDirectory()) {
            /*如果src是目录的话*/
            File files[] = src.listFiles();
            int len = files.length;
            File destF = new File(destPath);
            if (!destF.exists()) {
                destF.mkdirs();
            }

            for (int i = 0; i < len; i++) {
                if (files[i].isDirectory()) {
                    // destPath is joined directly with child names, so a directory target should
                    // end with a separator; the recursive call keeps that by adding "/" to both
                    // paths.
                    copy(files[i].getPath() + "/", destPath
                            + files[i].getName() + "/");
                } else {
                    copyFileStream(files[i].getPath(), destPath
                            + files[i].getName());
                }
            }
            return true;
        } else {
            // A single file is copied into destPath as a directory, e.g. copy("/a/b.txt", "/c")
            // writes /c/b.txt.
            return copyFileToDir(srcPath, destPath);
        }
    }

    private static boolean copyFileStream(String src, String dest) {

        // try-with-resources closes both streams even when reading or writing throws, and any
        // exception makes the result false.
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dest)) {

            byte[] buffer = new byte[1024];
            int length;

            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static boolean copyFileToDir(String srcFile, String copyPath) {
        File dir = new File(copyPath);
        if (!dir.exists()) {
            // mkdir creates only the last path element, so copyPath's parent must already exist
            // for the copy to succeed.
            dir.mkdir();
        }

        File srcF = new File(srcFile);

        copyPath = copyPath + "/" + srcF.getName();

        return copyFileStream(srcFile, copyPath);
    }

    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            for (File f : files) {
                deleteRecursively(f);
            }
        } else {
            file.delete();
        }

        file.delete();
    }

    public static boolean move(String src, String dest) {
        if (copy(src, dest)) {
            deleteRecursively(new File(src));
            return true;
        } else {
            return false;
        }

    }
}
