/*
 * Base for front stubs that host a purchase flow and are told when it completes.
 */
package com.fendanex.acorn.page.designer.online;

import com.fendanex.acorn.page.FrontController;

public abstract class ServiceBuyFrameStub<T> extends FrontController.FrontStub {

    public abstract void onComplete(boolean purchased);
}
