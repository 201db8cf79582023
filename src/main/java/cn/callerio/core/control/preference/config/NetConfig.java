package cn.callerio.core.control.preference.config;

/**
 * How one named backend action is sent: its path, method and the names of its positional values.
 * Read from assets/net_config.json by ConfigManager (keys = these field names).
 */
public class NetConfig implements Cloneable {
    /** Action name, also the request tag. */
    public String action;
    /** Path relative to the server host (or a full url). */
    public String url;
    /** "post" or "get". */
    public String method;
    /** Names of the positional values, in call order. */
    public String[] paramNames;
    /** Form names of the files to upload, in call order. */
    public String[] uploadNames;
    /** Header names sent with encrypted requests. */
    public String[] headerParams;
    /** Drop null and "-1" values. */
    public boolean skipEmptyValue = true;
    /** Send the extra name/value pairs given with the call. */
    public boolean appendExtraParams = true;
    /** Hand failed replies (success false) to onNext instead of onError. */
    public boolean ignoreFailure;
    /** Pack all values into one signed "p" value. */
    public boolean encrypt;

    public NetConfig copy() {
        try {
            NetConfig config = (NetConfig) clone();
            if (paramNames != null) config.paramNames = paramNames.clone();
            if (uploadNames != null) config.uploadNames = uploadNames.clone();
            if (headerParams != null) config.headerParams = headerParams.clone();
            return config;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
