/*
 * Uploads a new inspiration. The photo at the stored path or Uri string is read into bytes with
 * FileUnit.file2Byte and sent with the memo and tag ids through postSpark. The spark the server
 * returns is wrapped in an InspirationEntity in the result slot.
 */
package com.fendanex.acorn.action.inspiration;

import android.net.Uri;
import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.inspiration.InspirationEntity;
import com.fendanex.acorn.util.FileUnit;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.List;

/**
 * Posts an inspiration: the photo (a picked file path or a captured image's Uri), a memo and the
 * chosen tag ids; the new InspirationEntity is in the result slot.
 */
public class PostInspirationAction extends ContentFacadeOperation {

    /**
     * Holds either a file path or a Uri's string form, and file2Byte receives it as one string in
     * both cases.
     */
    private String photo;
    private String content;
    private List<Long> tagIds;

    public PostInspirationAction(String photoPath, String content, List<Long> tagIds) {
        this.photo = photoPath;
        this.content = content;
        this.tagIds = tagIds;
    }

    public PostInspirationAction(Uri photoUri, String content, List<Long> tagIds) {
        // The Uri is turned into its string form and handed to the path constructor. Both
        // constructors therefore end with the same three fields set.
        this(photoUri.toString(), content, tagIds);
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle requestData) throws TException {
        // The file is read inside operate, just before the network call. A failure to read it
        // happens on the same thread that runs the request.
        InspirationEntity posted = new InspirationEntity(
                client.postSpark(FileUnit.file2Byte(photo), content, tagIds, MLApplication.token));
        return new HttpResponse(requestData, null, posted);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6005;
    }
}
