package com.ld.phonestore.base.download;

/** A file found on storage (images, packages). */
public class FileInfo {
    public String fileName;
    public String filePath;
    public String rootPath;
    public long fileSize;
    public int fileType;
}
