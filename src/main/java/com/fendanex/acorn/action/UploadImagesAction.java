package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.page.designer.OnWillCompleteListener;
import com.fendanex.acorn.util.FileUnit;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads local images (ContentFacadeService.uploadImage), under action id 2601: the result list
 * holds the server's keys in the order of the paths, the result object whether images are left
 * (true only when setCancel(true) stopped it early), and the bundle's "images" the uploaded local
 * paths, so the caller can delete those files.
 */
public class UploadImagesAction extends ContentFacadeOperation {

    private final List<String> paths;
    /** The kind of image the caller uploads; uploadImage takes no kind. */
    private final int type;
    private volatile boolean cancel;
    private OnWillCompleteListener listener;

    public UploadImagesAction(List<String> paths, int type) {
        this.paths = paths;
        this.type = type;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setListener(OnWillCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        List<String> keys = new ArrayList<String>();
        ArrayList<String> uploaded = new ArrayList<String>();
        for (String path : paths) {
            if (cancel) {
                break;
            }
            keys.add(client.uploadImage(FileUnit.file2Byte(path), MLApplication.token));
            uploaded.add(path);
        }
        boolean hasNext = uploaded.size() < paths.size();
        if (!hasNext && listener != null) {
            listener.onWillComplete();
        }
        bundle.putSerializable("images", uploaded);
        return new HttpResponse(bundle, keys, hasNext);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2601;
    }
}
