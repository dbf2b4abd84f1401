package com.fendanex.acorn.page.designer;

import com.fendanex.acorn.action.UploadImagesAction;
import com.fendanex.acorn.page.group.publish.TopicSendingFragment;

/**
 * The "uploading" panel of the designer application: the sending panel over an image upload,
 * whose cancel stops the upload.
 */
public class ApplyForDesignerSendingFragment extends TopicSendingFragment {

    public void setAction(final UploadImagesAction action) {
        setAction(new CancelableAction() {
            @Override
            public void setCancel(boolean cancel) {
                action.setCancel(cancel);
            }
        });
    }
}
