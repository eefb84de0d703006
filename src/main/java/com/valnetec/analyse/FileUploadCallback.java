/*
 * Handles the server response for one uploaded cache file and holds static file-system helpers
 * used by the analytics code. On success the file is deleted, and if either queue in EventUploader
 * still has files, another scheduler run is set one second out. On failure the path goes back to
 * the front of its queue and a retry is scheduled after the configured interval. The helpers test
 * paths, gather files recursively, create files and their parent directories, delete files or
 * empty directories, and choose external storage when it is mounted, otherwise the app's files
 * directory.
 */
package com.valnetec.analyse;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.List;

import com.valnetec.net.http.ResponseHandler;

public class FileUploadCallback implements ResponseHandler {
    private String filePath;
    private boolean highLevel;


    FileUploadCallback(String filePath, boolean highLevel) {
        this.filePath = filePath;
        this.highLevel = highLevel;
    }

    /**
     * False when nothing exists at the path; otherwise true only if its kind, directory or not,
     * matches isDir.
     */
    static public boolean pathMatches(String path, boolean isDir) {
        File file = new File(path);
        boolean ret = false;

        if (file.exists()) {
            if (isDir) {
                ret = file.isDirectory();
            } else {
                ret = !file.isDirectory();
            }
        }

        return ret;
    }

    /**
     * Depth-first walk that adds the absolute paths of files only, never of directories; a
     * directory whose listing returns null adds nothing.
     */
    static public void collectFiles(File src, List<String> collector) {
        if (src.isDirectory()) {
            File[] children = src.listFiles();
            if (children != null) {
                for (int idx = 0; idx < children.length; idx++) {
                    File child = children[idx];
                    collectFiles(child, collector);
                }
            }
        } else {
            String path = src.getAbsolutePath();
            collector.add(path);
        }
    }

    /**
     * Returns true without touching the disk when a non-directory already exists at the path. A
     * path with no slash fails because no parent can be derived. For example, "a/b/c.txt" makes
     * "a/b" first and then creates the file.
     */
    static public boolean createFile(String filePath) throws IOException {

        boolean ret = true;
        if (!pathMatches(filePath, false)) {
            int rPos = filePath.lastIndexOf("/");
            if (rPos == -1) {
                Logger.log("faild make file 1");
                ret = false;
            } else {
                String dirPath = filePath.substring(0, rPos);
                if (!makeDirs(dirPath)) {
                    Logger.log("faild make file 2 " + dirPath);
                    ret = false;
                } else {
                    File file = new File(filePath);
                    if (!file.exists() || !file.isFile()) {
                        Logger.log("make new file " + filePath);
                        ret = file.createNewFile();
                    }
                }
            }
        }

        return ret;
    }

    static public boolean deleteIfEmpty(String path) {
        File file = new File(path);
        boolean ret = true;

        // A directory is deleted only when it has no entries. A plain file goes straight to
        // delete, as does a missing path, for which File.delete returns false.
        if (file.isDirectory()) {
            String[] files = file.list();
            if (files.length > 0) {
                ret = false;
            }
        }

        if (ret) {
            ret = file.delete();
        }
        return ret;
    }

    /**
     * Trims trailing slashes but keeps a lone "/", then creates parents recursively before the
     * directory itself, stopping at the first directory that already exists. For example, "/x/y/"
     * becomes "/x/y", and "/x" is checked or made first.
     */
    static private boolean makeDirs(String path) {
        String myPath = path;

        // remove tail /
        do {
            int len = myPath.length();
            if (!myPath.endsWith("/") || len <= 1) {
                break;
            }

            myPath = myPath.substring(0, len - 1);

        } while (true);

        boolean ret = true;
        if (!pathMatches(myPath, true)) {
            int rPos = myPath.lastIndexOf("/");
            if (rPos == -1) {
                Logger.log("failed to make dir 1 " + myPath);
                ret = false;
            } else {
                String dirPath = myPath.substring(0, rPos);
                if (!makeDirs(dirPath)) {
                    Logger.log("failed to make dir 2 " + dirPath);
                    ret = false;
                } else {
                    File file = new File(myPath);
                    ret = file.mkdir();
                    if (!ret) {
                        Logger.log("failed to make dir 3 " + myPath);
                    }
                }
            }
        }

        return ret;
    }


    static private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    public FileUploadCallback() {
    }

    @Override
    public void onSuccess(String data) {
        Logger.log("upload file " + this.filePath + " success");
        deleteIfEmpty(this.filePath);
        // Checks the shared queues so the next file is sent a second later instead of waiting for
        // the retry interval.
        if(!EventUploader.pendingHighFiles.isEmpty() || !EventUploader.pendingLowFiles.isEmpty()) {
            UploadScheduler.getInstance().schedule(1000);
        }
    }

    @Override
    public void onFailure() {
        if (this.highLevel) {
            // Putting the path back at the front makes it the next file tried.
            EventUploader.pendingHighFiles.add(0, filePath);
        } else {
            EventUploader.pendingLowFiles.add(0, filePath);
        }
        int time = UploadConfig.getRetryInterval();
        Logger.log("upload file " + filePath + " failed for net， retry in " + time + " seconds");
        UploadScheduler.getInstance().schedule(time * 1000);
    }

    /**
     * The result always ends with a slash, so callers append relative paths directly.
     */
    static public String getStorageDir() {
        String PATH_DIR = "";
        if (isExternalStorageMounted()) {
            File externalDir = Environment.getExternalStorageDirectory();
            PATH_DIR = externalDir.getAbsolutePath() + "/";
        } else {
            File internalDir = AppInfo.getContext().getFilesDir();
            PATH_DIR = internalDir.getAbsolutePath() + "/";
        }
        return PATH_DIR;
    }
}
