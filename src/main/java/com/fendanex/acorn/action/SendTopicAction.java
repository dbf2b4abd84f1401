/*
 * Uploads a topic's pictures one at a time through the content service and then posts the topic
 * with the returned urls. upload is static and package-visible, and SendReplyAction reuses it with
 * its own Flag. A volatile cancel flag set through setCancel is polled between uploads. The
 * optional listener is told just before the final post.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.page.dynamic.SendWillCompleteListener;
import com.fendanex.acorn.page.group.publish.TopicSendingFragment;
import com.fendanex.acorn.util.FileUnit;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts a new topic (2206): uploads its pictures (local uris) one by one, tells the listener when
 * only the post is left, then posts. Cancelled before the post, nothing is posted and the bundle
 * answers "isCancel".
 */
public class SendTopicAction extends ContentFacadeOperation implements TopicSendingFragment.CancelableAction {
    private final String content;
    private final List<String> images;
    /**
     * Volatile, so the uploading thread sees a setCancel made on another thread.
     */
    private volatile boolean cancel;
    private SendWillCompleteListener listener;

    public SendTopicAction(String content, List<String> images) {
        this.content = content;
        // Copied, so later changes to the caller's list do not change what is uploaded. A null
        // list throws here.
        this.images = new ArrayList<String>(images);
    }

    public void setSendTopicListener(SendWillCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    /** Uploads the pictures; null when cancelled on the way. */
    static List<String> upload(ContentFacadeService.Iface service, List<String> images,
                               SendTopicAction.Flag flag) throws TException {
        // The urls keep picture order, minus any file that FileUnit.file2Byte returned null for.
        // Such a file is skipped silently, so three images with one unreadable give two urls.
        List<String> urls = new ArrayList<String>();
        for (String image : images) {
            // Checked before each picture, so a cancel takes effect between pictures; an upload
            // already in progress still finishes.
            if (flag.cancelled()) return null;
            ByteBuffer data = FileUnit.file2Byte(image);
            if (data != null) urls.add(service.uploadImage(data, MLApplication.token));
        }
        // Checked once more after the loop, so a cancel during the last upload still yields null.
        // With an empty image list and no cancel, an empty list comes back and the topic posts
        // without pictures.
        return flag.cancelled() ? null : urls;
    }

    /**
     * Lets each caller supply its own cancel source; both actions back it with their volatile
     * field.
     */
    interface Flag {
        boolean cancelled();
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        List<String> urls = upload(service, images, new Flag() {
            @Override
            public boolean cancelled() {
                return cancel;
            }
        });
        if (urls == null) {
            extra.putBoolean("isCancel", true);
            return new HttpResponse(extra, null, null);
        }
        // Runs only after every upload, so a cancel from here on no longer stops the post.
        if (listener != null) listener.onWillComplete();
        // postTopic's answer goes into the object slot as the server returns it.
        return new HttpResponse(extra, null, service.postTopic(content, urls, MLApplication.token));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2206;
    }
}
