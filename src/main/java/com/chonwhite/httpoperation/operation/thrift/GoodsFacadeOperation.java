package com.chonwhite.httpoperation.operation.thrift;

import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;

import org.apache.thrift.protocol.TProtocol;

/** Operations on the GoodsFacadeService (path /goods_v1): subclasses implement {@code operate(GoodsFacadeService.Iface, Bundle)}. */
public abstract class GoodsFacadeOperation extends ThriftOperation<GoodsFacadeService.Iface> {

    public GoodsFacadeOperation() {
        super("/goods_v1");
    }

    @Override
    GoodsFacadeService.Iface newClient(TProtocol protocol) {
        return new GoodsFacadeService.Client(protocol);
    }
}
