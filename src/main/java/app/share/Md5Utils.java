/*
 * Computes MD5 digests as lowercase hex strings, either over a file's bytes streamed in 2048-byte
 * chunks or over a string's bytes. ApkScanner uses the string form to name its cached icon files.
 * Both hashing methods return null on failure instead of throwing, and the public constructor
 * throws Error, so the class is used only through its static methods.
 */
package app.share;

import io.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 *         md5加密tool
 */

public class Md5Utils {

    public Md5Utils() {
        throw new Error("Do not need instantiate!");
    }

    //----------------------------------------------------
    // 文件MD5加密
    //----------------------------------------------------
    public static String fileMd5(File file) {
        // Any open or read failure returns null; the finally block closes the stream whether or
        // not the explicit close was reached.
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[2048];
            int length = -1;
            while ((length = is.read(buffer)) != -1) {
                md.update(buffer, 0, length);
            }
            is.close();
            return bytesToHex(md.digest());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(is);
        }
        return null;
    }

    /**
     * 字符串md5加密
     *
     * @param encryptStr 传入要加密的字符串
     */
    public static String stringMd5(String encryptStr) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android, so the digest
            // of non-ASCII text follows that encoding.
            byte[] tempBytes = encryptStr.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(tempBytes);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char buf[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before >>>, so it is the & 0xf that isolates
                // the high nibble. For example, byte 0xA7 (-89) yields 'a' and then '7'.
                buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
                buf[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(buf);
        } catch (Exception e) {
            // This also covers a null input: getBytes throws NullPointerException, which is caught
            // here.
            return null;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        // Produces the same lowercase hex form as stringMd5. Negative bytes are lifted into
        // 0..255, and values below 16 get a leading zero, e.g. -1 → 255 → "ff" and 10 → "0a".
        StringBuilder md5str = new StringBuilder();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }
}
