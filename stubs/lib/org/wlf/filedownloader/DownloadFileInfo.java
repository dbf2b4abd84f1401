// Stand-in for wlfcolin FileDownloader (org.wlf.filedownloader, which no registry serves): one download, its URL and the file it is saved to.
package org.wlf.filedownloader;

public class DownloadFileInfo {
    private final String url;
    private final String filePath;
    volatile long downloadedSize;
    volatile long fileSize = -1;

    DownloadFileInfo(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
}
