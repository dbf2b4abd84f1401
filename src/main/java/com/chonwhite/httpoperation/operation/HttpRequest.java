package com.chonwhite.httpoperation.operation;

import android.content.ContentValues;
import android.os.Bundle;

/**
 * A request whose raw answer is turned into a response by a
 * {@link com.chonwhite.httpoperation.ResponseParser} given with it.
 */
public interface HttpRequest {
    Object execute(ContentValues values, Bundle bundle) throws Exception;

    int getActionId();
}
