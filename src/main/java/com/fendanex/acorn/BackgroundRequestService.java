/*
 * Sets the inherited HTTP operation service to run its work on a pool of three threads.
 */
package com.fendanex.acorn;

import com.chonwhite.httpoperation.HttpOperationService;

public class BackgroundRequestService extends HttpOperationService {

    public BackgroundRequestService()  {
        super();
        setThreadPoolSize(3);
    }
}
