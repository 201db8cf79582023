package cn.callerio.news.net;

/**
 * What went wrong in a RetrofitException.
 */
public enum Kind {
    /** An IOException while talking to the server. */
    NETWORK,
    /** A non-2xx HTTP status. */
    HTTP,
    /** Anything else, e.g. a conversion failure. */
    UNEXPECTED
}
