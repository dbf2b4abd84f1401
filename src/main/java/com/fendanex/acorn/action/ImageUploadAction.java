package com.fendanex.acorn.action;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.page.designer.OnWillCompleteListener;
import com.fendanex.acorn.page.group.publish.TopicSendingFragment;
import com.fendanex.acorn.util.FileUnit;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads picked images one by one (ContentFacadeService.uploadImage) and answers, under action id
 * 2601, the keys the server gave them, in the order of the paths (HttpResponse list and data). After each
 * image the update handler gets the share done in percent ("count"); the listener hears when the
 * last image is up. setCancel(true) stops before the next image; the result bundle then carries
 * "isCancel".
 */
public class ImageUploadAction extends ContentFacadeOperation implements TopicSendingFragment.CancelableAction {

    private final List<String> paths;
    /** The kind of image the caller uploads (1 for most callers); uploadImage takes no kind. */
    private final int type;
    private volatile boolean cancel;
    private Handler updateHandler;
    private OnWillCompleteListener listener;

    public ImageUploadAction(List<String> paths, int type) {
        this.paths = paths;
        this.type = type;
    }

    @Override
    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setUpdateHandler(Handler updateHandler) {
        this.updateHandler = updateHandler;
    }

    public void setListener(OnWillCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        List<String> keys = new ArrayList<String>();
        for (int i = 0; i < paths.size() && !cancel; i++) {
            keys.add(client.uploadImage(FileUnit.file2Byte(paths.get(i)), MLApplication.token));
            if (updateHandler != null) {
                Message message = updateHandler.obtainMessage();
                Bundle data = new Bundle();
                data.putInt("count", (i + 1) * 100 / paths.size());
                message.setData(data);
                updateHandler.sendMessage(message);
            }
        }
        if (!cancel && listener != null) {
            listener.onWillComplete();
        }
        bundle.putBoolean("isCancel", cancel);
        return new HttpResponse(bundle, keys, keys);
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
