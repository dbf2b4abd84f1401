/*
 * Binds the Thrift base to the content facade: the base opens the transport, wraps it in a binary
 * protocol and passes it to newClient.
 */
package com.chonwhite.httpoperation.operation.thrift;

import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.protocol.TProtocol;

/** Operations on the ContentFacadeService (path /content_v1): subclasses implement {@code operate(ContentFacadeService.Iface, Bundle)}. */
public abstract class ContentFacadeOperation extends ThriftOperation<ContentFacadeService.Iface> {

    public ContentFacadeOperation() {
        super("/content_v1");
    }

    @Override
    ContentFacadeService.Iface newClient(TProtocol protocol) {
        // A new client on each call, because the base opens and closes a transport every time
        // operate runs.
        return new ContentFacadeService.Client(protocol);
    }
}
