package com.rallavex.pawfit.common.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件管理 copy & move
 */

public class FileOperator {

    /**
     * Directory copies build child paths by concatenation, so destPath must end with a separator;
     * a single file is copied into destPath as a directory.
     */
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
                    copy(files[i].getPath() + "/", destPath
                            + files[i].getName() + "/");
                } else {
                    copyFileStream(files[i].getPath(), destPath
                            + files[i].getName());
                }
            }
            // Child copy results are not checked, so true here only means the source existed.
            return true;
        } else {
            return copyFileToDir(srcPath, destPath);
        }
    }

    private static boolean copyFileStream(String src, String dest) {

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);

            byte[] buffer = new byte[1024];
            int length;

            // Copies in 1 KB chunks until read returns -1.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }

            in.close();
            out.close();
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return true;
    }

    public static boolean copyFileToDir(String srcFile, String copyPath) {
        File dir = new File(copyPath);
        if (!dir.exists()) {
            // mkdir creates only the last level; a missing parent makes opening the output fail,
            // so false.
            dir.mkdir();
        }

        File src = new File(srcFile);

        int len;
        File srcF = new File(srcFile);

        // The copied file keeps its original name inside copyPath.
        copyPath = copyPath + "/" + srcF.getName();

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(copyPath);

            byte[] buffer = new byte[1024];
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return true;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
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

        // Removes the directory itself once its contents are gone; for a plain file this second
        // delete does nothing.
        file.delete();
    }

    public static boolean move(String src, String dest) {
        if (copy(src, dest)) {
            // The source is deleted whenever copy returns true, which does not depend on every
            // inner file copy succeeding.
            deleteRecursively(new File(src));
            return true;
        } else {
            return false;
        }

    }
}
