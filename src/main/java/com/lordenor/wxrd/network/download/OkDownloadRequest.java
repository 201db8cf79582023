/*
 * Holds one download's url and target path, fixed at build time, and a status that
 * OkDownloadManager alone changes through the package-private setter. The status starts as
 * stopped, so a request enqueued for the first time is not taken for a restart; only one left
 * paused is. It is volatile because the caller's thread writes it in enqueue and pause while the
 * worker thread reads it between chunks and writes the final value.
 */
package com.lordenor.wxrd.network.download;

/**
 * One file to download: its url and the target file path (an existing folder gets a file named
 * after the url).
 */
public class OkDownloadRequest {
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_PAUSED = 1;
    public static final int STATUS_STOPPED = 2;
    public static final int STATUS_FINISHED = 3;

    private final String url;
    private final String filePath;
    private volatile int status = STATUS_STOPPED;

    private OkDownloadRequest(Builder builder) {
        this.url = builder.url;
        this.filePath = builder.filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    /** 0 running, 1 paused, 2 not started / stopped / failed, 3 finished. */
    public int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    public static class Builder {
        private String url;
        private String filePath;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * Alias of filePath; destinationPath below is another, and whichever is called last wins.
         */
        public Builder savePath(String savePath) {
            return filePath(savePath);
        }

        public Builder destinationPath(String destinationPath) {
            return filePath(destinationPath);
        }

        public OkDownloadRequest build() {
            return new OkDownloadRequest(this);
        }
    }
}
