/*
 * Uploads the bytes of a local image file and returns the key the server gives back. isLoading is
 * true only while operate runs. The cancel flag is copied into the caller's bundle when the upload
 * finishes.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.util.FileUnit;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.WFContentInvalidOperation;

import org.apache.thrift.TException;

public class UploadImageAction extends ContentFacadeOperation {
    private String filePath;
    private boolean cancel = false;
    private boolean isLoading = false;

    public UploadImageAction(String path) {
        this.filePath = path;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle)
            throws WFContentInvalidOperation, TException {
        isLoading = true;
        try {
            String key = client.uploadImage(FileUnit.file2Byte(filePath), MLApplication.token);
            // The cancel flag is read after the upload returns, so a setCancel call made during
            // the upload is still reported. The caller's bundle must not be null.
            bundle.putBoolean("cancel", cancel);
            return new HttpResponse(bundle, null, key);
        } finally {
            isLoading = false;
        }
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2651;
    }
}
