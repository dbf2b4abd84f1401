/*
 * Posts a reply to a topic after uploading its pictures with SendTopicAction.upload, sharing that
 * method's cancel checks. If a cancel is seen before the post, nothing is sent and the bundle gets
 * isCancel. Otherwise the optional listener hears onWillComplete, and then postReply runs.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.ReplyEntity;
import com.fendanex.acorn.page.dynamic.SendWillCompleteListener;
import com.fendanex.acorn.page.group.publish.TopicSendingFragment;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Replies to a topic (2205) like SendTopicAction posts one: pictures first, then the reply; the
 * new reply comes back as a ReplyEntity in the object slot.
 */
public class SendReplyAction extends ContentFacadeOperation implements TopicSendingFragment.CancelableAction {
    private final long topicId;
    private final String content;
    private final List<String> images;
    /**
     * Volatile, so the uploading thread sees a setCancel made on another thread.
     */
    private volatile boolean cancel;
    private SendWillCompleteListener listener;

    public SendReplyAction(long topicId, String content, List<String> images) {
        this.topicId = topicId;
        this.content = content;
        // Copied, so later changes to the caller's list do not alter what is uploaded. A null list
        // throws here.
        this.images = new ArrayList<String>(images);
    }

    public void setSendTopicListener(SendWillCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        // The anonymous Flag reads the field at each check, so a cancel during uploading stops
        // before the next picture.
        List<String> urls = SendTopicAction.upload(service, images, new SendTopicAction.Flag() {
            @Override
            public boolean cancelled() {
                return cancel;
            }
        });
        // A null list means the upload was cancelled. The bundle passed in is written to and
        // returned, so it must not be null on this path.
        if (urls == null) {
            extra.putBoolean("isCancel", true);
            return new HttpResponse(extra, null, null);
        }
        // Fires only after every picture has uploaded and right before postReply. A cancel after
        // this point no longer stops the reply.
        if (listener != null) listener.onWillComplete();
        return new HttpResponse(extra, null, new ReplyEntity(service.postReply(topicId, content, urls, MLApplication.token)));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2205;
    }
}
