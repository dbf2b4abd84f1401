package com.chonwhite.httpoperation.operation.thrift;

import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.protocol.TProtocol;

/** Operations on the TxFacadeService (path /tx_v1): subclasses implement {@code operate(TxFacadeService.Iface, Bundle)}. */
public abstract class TxFacadeOperation extends ThriftOperation<TxFacadeService.Iface> {

    public TxFacadeOperation() {
        super("/tx_v1");
    }

    @Override
    TxFacadeService.Iface newClient(TProtocol protocol) {
        return new TxFacadeService.Client(protocol);
    }
}
