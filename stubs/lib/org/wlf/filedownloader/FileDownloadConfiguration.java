// Stand-in for wlfcolin FileDownloader (org.wlf.filedownloader, which no registry serves): where files go and how downloads run.
package org.wlf.filedownloader;

import android.content.Context;

public class FileDownloadConfiguration {
    final String downloadDir;
    final int taskSize;
    final int retryTimes;
    final int connectTimeout;

    private FileDownloadConfiguration(Builder b) {
        downloadDir = b.downloadDir;
        taskSize = b.taskSize;
        retryTimes = b.retryTimes;
        connectTimeout = b.connectTimeout;
    }

    public static class Builder {
        private String downloadDir;
        private int taskSize = 2;
        private int retryTimes;
        private int connectTimeout = 15000;

        public Builder(Context context) {
            downloadDir = context.getExternalFilesDir(null) != null
                    ? context.getExternalFilesDir(null).getAbsolutePath() + "/file_downloader"
                    : context.getFilesDir().getAbsolutePath() + "/file_downloader";
        }

        public Builder configFileDownloadDir(String dir) {
            downloadDir = dir;
            return this;
        }

        public Builder configDownloadTaskSize(int size) {
            taskSize = Math.max(1, size);
            return this;
        }

        public Builder configRetryDownloadTimes(int times) {
            retryTimes = Math.max(0, times);
            return this;
        }

        /**
         * The debug flag is ignored in this stub, unlike the library, which switches its debug
         * logging on or off with it.
         */
        public Builder configDebugMode(boolean debug) {
            return this;
        }

        public Builder configConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
