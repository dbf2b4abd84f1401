/*
 * Downloads a PDF from the URL in its arguments and shows it in a PDFView. onActivityCreated takes
 * the text after the last slash as the file name, reports it as the title, configures the
 * FileDownloader, and starts the download with two listeners registered. The status listener
 * toggles the progress bar and, on completion, loads the saved file into the view. onDestroy
 * recycles the view. If the downloader was initialised, it also pauses this URL, unregisters both
 * listeners and releases the downloader.
 */
package com.fendanex.acorn.page.document.pdf;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.document.DocumentViewFragment;

import java.io.File;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

public class PdfViewFragment extends DocumentViewFragment implements OnPageChangeListener, OnLoadCompleteListener,
        OnPageErrorListener {

    private PDFView pdfView;
    private ProgressBar progressBar;
    /**
     * Page index given to the viewer when a file loads; nothing here changes it, so documents open
     * at index 0.
     */
    private Integer defaultPage = 0;
    private String url;
    private String fileName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setParentPadding(0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_pdf_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pdfView = (PDFView) view.findViewById(R.id.pdf_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("KEY_FROM_URL");
            if (!TextUtils.isEmpty(url)) {
                // lastIndexOf returns -1 when there is no slash, so the start becomes 0 and the
                // whole URL is the name; "x/docs/a.pdf" gives "a.pdf", and a URL ending in a slash
                // gives an empty name, which the title listener ignores.
                int index = url.lastIndexOf("/");
                try {
                    fileName = url.substring(index + 1, url.length());
                    notifyTitle(fileName);
                } catch (Exception e) {
                    fileName = "";
                }
                // initDownloader builds its directory from fileName, so it must follow the name
                // extraction, and startDownload needs the downloader initialised first.
                initDownloader();
                startDownload(url);
            }
        }
    }

    private void startDownload(String path) {
        // Both listeners are registered before start so early status callbacks reach them;
        // onDestroy unregisters these same instances.
        FileDownloader.registerDownloadFileChangeListener(fileChangeListener);
        FileDownloader.registerDownloadStatusListener(statusListener);
        FileDownloader.start(path);

    }

    private void initDownloader() {
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(MLApplication.getInstance());
        // The target is the public Downloads folder plus the file name, e.g. Downloads/a.pdf; an
        // empty name leaves the folder path with a trailing separator.
        String targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator +
                fileName;
        builder.configFileDownloadDir(targetPath);
        // Allows two concurrent tasks, one retry and a 25 000 ms connect timeout, with debug
        // output off.
        builder.configDownloadTaskSize(2).configRetryDownloadTimes(1).configDebugMode(false).configConnectTimeout(25 * 1000);
        FileDownloader.init(builder.build());
    }

    private void loadPdf(File file) {
        // The name is replaced by that of the file actually saved on disk.
        fileName = file.getName();

        // Load callbacks return to this fragment. loadComplete hides the progress bar, while page
        // changes and page errors are ignored. Pages render with annotations, a scroll handle and
        // a spacing of 10.
        pdfView.fromFile(file)
                .defaultPage(defaultPage)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(MLApplication.getInstance()))
                .spacing(10)
                .onPageError(this)
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pdfView stays null if onViewCreated never ran.
        if (pdfView != null) {
            pdfView.recycle();
        }
        // Cleanup is skipped when initDownloader never ran, as when the arguments held no URL.
        if (FileDownloader.isInit()) {
            if (!TextUtils.isEmpty(url)) {
                FileDownloader.pause(url);
            }
            FileDownloader.unregisterDownloadFileChangeListener(fileChangeListener);
            FileDownloader.unregisterDownloadStatusListener(statusListener);
            FileDownloader.release();
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }


    OnDownloadFileChangeListener fileChangeListener = new OnDownloadFileChangeListener() {
        @Override
        public void onDownloadFileCreated(DownloadFileInfo modelFileDownload) {

        }

        @Override
        public void onDownloadFileUpdated(DownloadFileInfo modelFileDownload,
                                                           Type type) {

        }

        @Override
        public void onDownloadFileDeleted(DownloadFileInfo modelFileDownload) {

        }
    };

    OnFileDownloadStatusListener statusListener = new OnFileDownloadStatusListener() {
        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo modelFileDownload) {

        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo modelFileDownload) {
            // Preparing shows the progress bar. Paused and failed hide it, and completed hands off
            // to loadPdf, whose loadComplete hides it.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo modelFileDownload) {

        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo modelFileDownload, float downloadSpeed, long remainingTime) {
        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo modelFileDownload) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo modelFileDownload) {
            // The downloader reports where it saved the file, and that path is opened.
            loadPdf(new File(modelFileDownload.getFilePath()));
        }

        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo modelFileDownload, FileDownloadStatusFailReason failReason) {
            progressBar.setVisibility(View.GONE);
        }
    };
}
