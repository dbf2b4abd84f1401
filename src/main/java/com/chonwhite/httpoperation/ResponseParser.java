package com.chonwhite.httpoperation;

import android.os.Bundle;

/**
 * Turns what an {@link com.chonwhite.httpoperation.operation.HttpRequest} fetched into a response.
 * The manager creates one from its class (public no-arg constructor) for each request.
 */
public interface ResponseParser {
    HttpResponse parse(Object raw, Bundle bundle) throws Exception;
}
