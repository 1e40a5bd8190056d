/*
 * Zips a single file or a whole directory tree into one archive. zipFile splits the source path
 * into parent directory and name, and addToZip recurses from that name, so every entry path starts
 * with the source's own name. Zipping /sdcard/logs that holds a.txt yields the entry logs/a.txt.
 */
package com.rallavex.pawfit.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩文件的工具类
 */
public class ZipFileUtils {

    /**
     * 递归压缩文件夹
     */
    private static void addToZip(String srcRootDir, String file, ZipOutputStream zos)
            throws Exception{
        if(zos == null){
            return;
        }
        //根据源文件路径创建一个"文件"对象
        File fileSec = new File(srcRootDir + file);
        //如果源文件是个文件
        if(fileSec.isFile()){
            //创建一个ZipEntry
            ZipEntry entry = new ZipEntry(file);
            //创建一个文件输入流来读取源文件
            FileInputStream fis = new FileInputStream(fileSec);
            // Copies the file in 4 KB chunks into the open entry; closeEntry must come before the
            // next putNextEntry on the same stream.
            zos.putNextEntry(entry);
            int len;
            byte[] buffer = new byte[1024*4];
            while((len=fis.read(buffer)) != -1){
                zos.write(buffer,0,len);
            }
            zos.closeEntry();
            fis.close();
        }else{
            //如果源文件是个目录
            //先取出源文件的子文件数组
            String[] fileList = fileSec.list();
            // An empty directory still gets an entry ending in a separator, so it survives
            // extraction as a folder.
            if((fileList == null ? 0 : fileList.length) <= 0){
                //空文件夹的处理
                zos.putNextEntry(new ZipEntry(file+File.separator));
                zos.closeEntry();
            }
            //遍历数组,递归调用
            for(int i=0;i<fileList.length;i++){
                addToZip(srcRootDir, file+"/"+fileList[i], zos);
            }
        }
    }


    public static void zipFile(String filePath, String destPath) throws Exception {
        {
            //创建zip输出流
            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(destPath));

            File file = new File(filePath);
            String rootDir = file.getParent();
            String srcRootFile = file.getName();
            // The separator is appended here because addToZip joins root and relative path by
            // plain string concatenation.
            addToZip(rootDir+File.separator, srcRootFile, zos);

            //最后一定要关闭输出流,否则无法解压.
            zos.finish();
            zos.close();
        }
    }
}
