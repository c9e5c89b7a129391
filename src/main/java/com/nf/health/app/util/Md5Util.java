/*
 * Produces lowercase hexadecimal MD5 digests of strings, byte arrays and files. Two MessageDigest
 * instances are created once in the static block and shared by all callers, one for bytes and one
 * for files. hash(byte[]) and hashFile are static synchronized, so they share the class lock and
 * never interleave updates on a digest; the 16 digest bytes become 32 hex characters.
 */
package com.nf.health.app.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    protected static char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    protected static MessageDigest fileDigest = null;
    protected static MessageDigest bytesDigest = null;

    static {
        try {
            bytesDigest = MessageDigest.getInstance("MD5");
            fileDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.err.println(Md5Util.class.getName()
                    + "failure");
            e.printStackTrace();
        }
    }

    public static String hash(String str) {
        if (TextUtils.isEmpty(str)) {
            // Null and empty input both hash the empty byte array; other strings use the platform
            // default charset, so non-ASCII text depends on that charset.
            return hash("".getBytes());
        } else {
            return hash(str.getBytes());
        }
    }

    public static synchronized String hashFile(File file) throws IOException {
        InputStream fis = new FileInputStream(file);
        // Clears any earlier state before the file is fed in 1024-byte chunks.
        fileDigest.reset();
        try {
            byte[] buffer = new byte[1024];
            int numRead = 0;
            while ((numRead = fis.read(buffer)) > 0) {
                fileDigest.update(buffer, 0, numRead);
            }
        } finally {
            fis.close();
        }
        return toHex(fileDigest.digest());
    }

    public static synchronized String hash(byte[] bytes) {
        bytesDigest.update(bytes);
        // digest() also resets bytesDigest, leaving it ready for the next call.
        return toHex(bytesDigest.digest());
    }

    private static String toHex(byte[] buffer, int offset, int length) {
        StringBuffer sb = new StringBuffer(length * 2);
        final int c = offset + length;
        for (int i = offset; i < c; i++) {
            appendHexByte(buffer[i], sb);
        }
        return sb.toString();
    }

    private static String toHex(byte[] buffer) {
        return toHex(buffer, 0, buffer.length);
    }

    private static void appendHexByte(byte b, StringBuffer sb) {
        // Example: byte 0xA7 (negative as a Java byte) gives (0xA7 & 0xf0) >> 4 = 10, so 'a', and
        // 0xA7 & 0xf = 7, so '7', giving "a7"; the masks strip the sign extension.
        char c1 = HEX_DIGITS[(b & 0xf0) >> 4];
        char c0 = HEX_DIGITS[b & 0xf];
        sb.append(c1);
        sb.append(c0);

    }
}
