/*
 * Extends the Commons Net FTP client with static helpers that open a logged-in connection, close
 * it, and create a directory path level by level. An instance method also checks whether names
 * appear in the current directory listing. getFTPClient returns a client set to binary and passive
 * mode after asking to change to the given directory, and createDir and isExistFile then work on
 * such a client. isExistFile opens an NLST data connection, hands its stream to readFile, and
 * finishes the command once the stream is closed.
 */
package com.zw.util;

import com.google.common.collect.Sets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MyFTPClient extends FTPClient {
    private static final Logger log = LogManager.getLogger(MyFTPClient.class);

    public static MyFTPClient getFTPClient(String username, String password, String url, int port, String directory) throws Exception {
        MyFTPClient ftp = new MyFTPClient();
        try {
            ftp.connect(url, port);
            // 输入用户名和密码来登录
            ftp.login(username, password);
            // 获取返回码以判断是否成功登录了服务器
            int reply = ftp.getReplyCode();
            // A failed login leaves a non-2xx reply code, so the connection is closed and null is
            // returned. Callers must therefore check for null as well as catch exceptions.
            if (!FTPReply.isPositiveCompletion(reply)) {
                ftp.disconnect();
                log.info("未连接到FTP，用户名或密码错误。");
                return null;
            }
            // These settings apply only after a successful login. Any exception along the way is
            // logged and rethrown to the caller.
            ftp.setBufferSize(1024);
            ftp.changeWorkingDirectory(directory);
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            ftp.enterLocalPassiveMode();// 设置本地被动模式
            ftp.configure(new FTPClientConfig(FTPClientConfig.SYST_UNIX));
        } catch (Exception e) {
            log.error(">=====ftpclient获取失败======<", e);
            throw e;
        }

        return ftp;

    }

    public static void closeFtpConnect(FTPClient ftp) {
        try {
            if (ftp != null && ftp.isConnected()) {
                ftp.disconnect();
            }
        } catch (IOException e) {
            // An IOException while disconnecting is wrapped in an unchecked exception, so callers
            // need not declare it.
            throw new RuntimeException("关闭FTP连接发生异常！", e);
        }
    }

    public static boolean createDir(String dir, FTPClient ftp) throws Exception {
        if (StringUtils.isBlank(dir)) {
            return true;
        }
        try {
            // Re-encodes the path so that, sent on a control connection using ISO-8859-1, its
            // bytes are the GBK bytes of the name. If the whole path can already be entered, the
            // method ends here with true.
            String d = new String(dir.getBytes("GBK"), "iso-8859-1");
            if (ftp.changeWorkingDirectory(d)) {
                return true;
            }
            String[] arr = dir.split("/");
            StringBuffer sbfDir = new StringBuffer();
            // Builds the path one level at a time from the root: for "a/b" it tries "/a" and then
            // "/a/b", making each level that cannot be entered. A failed make stops the walk and
            // returns false.
            for (String s : arr) {
                sbfDir.append("/");
                sbfDir.append(s);
                d = new String(sbfDir.toString().getBytes("GBK"), "iso-8859-1");
                if (!ftp.changeWorkingDirectory(d)) {
                    if (!ftp.makeDirectory(d)) {
                        log.info("[失败]ftp创建目录：" + sbfDir.toString());
                        return false;
                    }
                    log.info("[成功]创建ftp目录：" + sbfDir.toString());
                }
            }
            // Leaves the working directory at the full path and returns whether that last change
            // succeeded.
            return ftp.changeWorkingDirectory(d);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns a Boolean when one name is given and a Set of the names found when several are
     * given. It returns false when no data connection opens or reading fails.
     */
    public Object isExistFile(String... fileName) throws IOException {
        // 27: NLST，列出当前目录下的文件名
        Socket socket = this._openDataConnection_(27, null);
        if (socket == null) {
            return false;
        }
        InputStream is = socket.getInputStream();
        try {
            return readFile(is, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(socket);
            // Reads the server's end-of-listing reply, so the next command gets its own reply.
            completePendingCommand();
        }
        return false;
    }

    private Object readFile(InputStream is, String... fileName) {
        BufferedReader br = null;
        Set<String> fileSet = Sets.newHashSet();
        Set<String> resultSet = Sets.newHashSet();
        try {
            // Each line of the NLST reply is one name, decoded as UTF-8 and matched exactly.
            br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                fileSet.add(line);
            }
            if (fileName.length == 1) {
                return fileSet.contains(fileName[0]);
            } else {
                for (String s : fileName) {
                    if (fileSet.contains(s)) {
                        resultSet.add(s);
                    }
                }
            }
            // With zero names given, the loop adds nothing and an empty set is returned.
            return resultSet;
        } catch (IOException e) {
            log.error("列出FTP服务器文件过程中, 在写出文件时出现异常.", e);
            return false;
        } finally {
            IOUtils.closeQuietly(br);
        }
    }
}
