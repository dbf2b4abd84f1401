package com.chonwhite.httpoperation.operation.thrift;

import com.fendanex.acorn.pm.thrift.PmFacadeService;

import org.apache.thrift.protocol.TProtocol;

/** Operations on the PmFacadeService (path /pm_v1): subclasses implement {@code operate(PmFacadeService.Iface, Bundle)}. */
public abstract class PmFacadeOperation extends ThriftOperation<PmFacadeService.Iface> {

    public PmFacadeOperation() {
        super("/pm_v1");
    }

    @Override
    PmFacadeService.Iface newClient(TProtocol protocol) {
        return new PmFacadeService.Client(protocol);
    }
}
