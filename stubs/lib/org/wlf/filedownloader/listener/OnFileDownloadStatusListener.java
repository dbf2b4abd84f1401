// Stand-in for wlfcolin FileDownloader (org.wlf.filedownloader, which no registry serves): told each step of a download (on the main thread).
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnFileDownloadStatusListener {
    class FileDownloadStatusFailReason extends Exception {
        public FileDownloadStatusFailReason(String url, Throwable cause) {
            super("download failed: " + url, cause);
        }
    }

    void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo);

    /** downloadSpeed in KB/s, remainingTime in seconds (-1 when unknown). */
    void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime);

    void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason);
}
