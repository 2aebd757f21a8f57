/*
 * Holds shared constants: buffer sizes, a timeout in milliseconds with a retry count, the UDP and
 * server ports, the server host, the charset, the broadcast and separator strings, preference and
 * share name prefixes, and the integer type codes used to tag records.
 */
package app.share;

public class AppConfig {

    public static final int BUFFER_SIZE_LARGE = 8 * 1024;//8k缓存
    public static final int BUFFER_SIZE_SMALL = 1024;//1k缓存
    public static final int TIMEOUT_MS = 200;//单位毫秒
    public static final int RETRY_COUNT = 10;//超时次数
    public static final int UDP_PORT = 8900;
    public static final int SERVER_PORT = 8088;
    public static final String SERVER_IP = "192.168.31.184";
    public static final String CHARSET = "utf-8";
    public static final String BROADCAST_ADDRESS = "255.255.255.255";

    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    /**
     * A string made of the single NUL character.
     */
    public static final String SEPARATOR_NUL = "\0";
    public static final String SEPARATOR_COLON = ":";
    public static final String WILDCARD = "*";

    public static final String PREFIX_CODE = "XM";

    public static final String PREF_USER_INFO = "sp_user_info";

    public static final String SHARE_PREFIX = "AndroidShare_";

    /**
     * Although TypeCode is a non-static inner class, its members are compile-time constants, so
     * they can be read as AppConfig.TypeCode.TYPE_FILE without any instance; ApkScanner tags apps
     * with 1, which is TYPE_FILE.
     */
    public class TypeCode {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_FILE = 1;
        public static final int TYPE_TEXT = 2;
        public static final int TYPE_IMAGE = 3;
        public static final int TYPE_OTHER = 4;
    }

    public static final int MAX_COUNT_B = 200;
    public static final int MAX_COUNT_A = 200;
    public static final int THREAD_COUNT = 4;
}
