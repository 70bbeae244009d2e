/*
 * Holds static helpers. One locates a file by exact name anywhere under the working directory
 * through a recursive search, and one picks the active oversee form from the list held by
 * StaticDataSpout. getFilePath turns the search result into a single path and throws when nothing
 * is found.
 */
package com.zw.util;

import com.zw.streaming.entity.adas.OverseeForm;
import com.zw.streaming.zmq.StaticDataSpout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StaticFunc {
    private StaticFunc() { }

    /**
     * 用于查询文件的真实路径
     * 有多个同名文件时打印错误并返回第一个
     * @param fileName 要查询的文件名
     * @return 文件真实路径
     * @throws Exception 如果没有查到，则抛出异常
     */
    public static String getFilePath(String fileName) throws Exception {
        File conf = new File(System.getProperty("user.dir"));
        File[] files = searchFile(conf, fileName);
        // null means the working directory itself could not be listed.
        if (files == null) {
            throw new Exception("无法找到配置文件:" + fileName);
        }
        // Duplicates are reported on stderr but do not fail the call, and the first match is used.
        // Its position follows listFiles order, which the platform does not guarantee.
        if (files.length > 1) {
            StringBuilder buf = new StringBuilder();
            for (File f : files) {
                buf.append(",").append(f.getPath());
            }
            System.err.println("错误->发现重复文件名:" + buf.substring(1));
        }
        if (files.length < 1) {
            throw new Exception("无法找到配置文件:" + fileName);
        }
        return files[0].getPath();
    }

    /**
     * 递归查询文件
     * @param folder 要查询的目录
     * @param keyWord 要查询的文件名
     * @return 找到的文件,目录无法读取时返回 null
     */
    private static File[] searchFile(File folder, final String keyWord) {
        // count[0]:file_count; count[1]:folder_count
        final int[] count = new int[]{0, 0};
        // The filter keeps every directory and each file whose name equals keyWord exactly, case
        // included.
        File[] subFolders = folder.listFiles((File pathname) -> {
            if (pathname.isFile()) {
                count[0]++;
            } else {
                count[1]++;
            }
            // 保留所有文件夹和名称匹配的文件
            return pathname.isDirectory() || (pathname.isFile() && pathname.getName().equals(keyWord));
        });
        List<File> result = new ArrayList<>();
        if (subFolders == null) {
            return null;
        }
        // Matching files go straight into the result, while directories are searched depth first.
        for (File subFolder : subFolders) {
            if (subFolder.isFile()) {
                /*文件*/
                result.add(subFolder);
            } else {
                /*文件夹*/
                File[] foldResult = searchFile(subFolder, keyWord);
                // A subdirectory that cannot be listed gives null and is skipped, so only its own
                // results are lost.
                if (foldResult != null) {
                    Collections.addAll(result, foldResult);
                }
            }
        }
        return result.toArray(new File[result.size()]);
    }

    public static OverseeForm getOverseeForm() {
        List<OverseeForm> overseeParameterList = StaticDataSpout.getOverseeParameterList();
        if (overseeParameterList != null && overseeParameterList.size() > 0) {
            for (OverseeForm form : overseeParameterList) {
                // Returns the first form in list order whose onOff is 1. It returns null when the
                // list is null, is empty, or has no form switched on.
                if (1 == form.getOnOff()) {
                    return form;
                }
            }
        }
        return null;
    }
}
