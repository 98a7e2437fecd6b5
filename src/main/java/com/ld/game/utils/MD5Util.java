package com.ld.game.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5Util {

    public static String getMD5Str(String str) {
        if (str == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /** MD5 of a whole file; "" if it can't be read. */
    public static String getExecuteFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md.update(buf, 0, n);
            }
            return toHex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * MD5 of part of a big file: its first partSize bytes, its last partSize bytes and its length,
     * so large files get a quick fingerprint.
     */
    public static String getFilePartMd5(File file, long partSize) {
        if (file == null || !file.isFile()) {
            return "";
        }
        long length = file.length();
        if (length <= partSize * 2) {
            return getExecuteFileMD5(file);
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            readInto(raf, md, 0, partSize);
            readInto(raf, md, length - partSize, partSize);
            md.update(String.valueOf(length).getBytes(StandardCharsets.UTF_8));
            return toHex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    private static void readInto(RandomAccessFile raf, MessageDigest md, long from, long count) throws Exception {
        raf.seek(from);
        byte[] buf = new byte[8192];
        long left = count;
        while (left > 0) {
            int n = raf.read(buf, 0, (int) Math.min(buf.length, left));
            if (n < 0) {
                break;
            }
            md.update(buf, 0, n);
            left -= n;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
