/*
 * Turns a device id into a 16-character lowercase key. The id is hashed with SHA-256 or MD5, the
 * digest bits are split into 6-bit groups mapped onto a 62-character alphabet, and the first 16
 * characters are kept. generateUniqueKey keeps a static map of the keys it has handed out, and
 * re-salts the input with System.nanoTime() until it gets a key not yet issued.
 */
package device;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class KeyGenerator {
    public static final char[] ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
            .toCharArray();

    /**
     * Not reversible: 6-bit values 62 and 63 wrap to 0 and 1. For example, [0xFF] gives 63→'1',
     * then the 2 leftover bits padded to 48 give 'm', so the result is "1m".
     */
    public static String encodeBase62(byte[] input) {
        StringBuilder result = new StringBuilder();
        int bitBuffer = 0;
        int bitCount = 0;
        for (byte b : input) {
            // Only the lowest 13 bits are ever read, so high bits that shift out of the int do no
            // harm.
            bitBuffer = (bitBuffer << 8) | (b & 0xFF);
            bitCount += 8;
            while (bitCount >= 6) {
                bitCount -= 6;
                int index = (bitBuffer >> bitCount) & 0x3F;
                if (index >= 62) {
                    index = index % 62;
                }
                result.append(ALPHABET[index]);
            }
        }
        // Any bits left over are shifted left to fill a final 6-bit group; a 32-byte SHA-256
        // digest gives 43 characters, a 16-byte MD5 digest gives 22.
        if (bitCount > 0) {
            int index = (bitBuffer << (6 - bitCount)) & 0x3F;
            if (index >= 62) {
                index = index % 62;
            }
            result.append(ALPHABET[index]);
        }
        return result.toString();
    }

    public static String sha256Key(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            // A null or empty id returns this fixed string, so every such id gets the same key.
            return "unkown";
        }
        // Hyphens are removed before hashing, so "ab-cd" and "abcd" give the same key.
        String cleanId = deviceId.replace("-", "").trim();

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = digest.digest(cleanId.getBytes());

            // 转换为小写字母+数字组合
            String base62 = encodeBase62(hashBytes);
            // Lowercasing merges the upper and lower case letters, so the key uses only 36
            // distinct symbols.
            return base62.substring(0, 16).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            return cleanId;
        }
    }

    public static String md5Key(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return "unkown";
        }
        String cleanId = deviceId.replace("-", "").trim();

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hashBytes = digest.digest(cleanId.getBytes());

            // 转换为小写字母+数字组合
            String base62 = encodeBase62(hashBytes);
            return base62.substring(0, 16).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            return cleanId;
        }

    }

    /**
     * Maps each salted input to the key issued for it; it is static, unsynchronized and never
     * cleared.
     */
    public static HashMap<String, String> generatedIds = new HashMap<>();

    public static String generateUniqueKey(String deviceId) throws NoSuchAlgorithmException {
        String salted = deviceId;
        String key = sha256Key(deviceId);

        // The first call for an id returns the plain hash; calling again with the same id appends
        // nanoTime values until the key is new, so repeat calls give different keys.
        while (generatedIds.containsValue(key)) {
            salted = salted + System.nanoTime();
            key = sha256Key(salted);
        }

        generatedIds.put(salted, key);
        return key;
    }

}
