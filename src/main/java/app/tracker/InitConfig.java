/*
 * Mutable holder of tracker settings. aid and channel are fixed at construction. The other fields
 * start at Java defaults (null dbName, type 0, every flag false) and change through setters. start
 * only sets a flag, which isAutoStart reports.
 */
package app.tracker;

/** What the tracker is started with: app id (aid), channel and request options. */
public class InitConfig {
    private final String aid;
    private final String channel;
    private String dbName;
    private int type;
    /**
     * All four flags are false until set. autoStart can only be switched on; nothing here clears
     * it.
     */
    private boolean testMode, cacheEnabled, encrypted, autoStart;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    /** Marks the config to start sending as soon as the tracker is initialised with it. */
    public void start() {
        autoStart = true;
    }

    public boolean isAutoStart() {
        return autoStart;
    }
}
