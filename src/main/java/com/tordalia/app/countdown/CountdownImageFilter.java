/*
 * Accepts any file name that contains "CD_IMG_" anywhere in it, and ignores the directory, so that
 * directory listings can be filtered down to the matching files.
 */
package com.tordalia.app.countdown;

import java.io.File;
import java.io.FilenameFilter;

public class CountdownImageFilter implements FilenameFilter{
    /**
     *  判断文件名中是否包含 CD_IMG_
     * @param dir 文件所在目录
     * @param filename 文件名
     */
    @Override
    public boolean accept(File dir, String filename) {
        return filename.contains("CD_IMG_");
    }

}
