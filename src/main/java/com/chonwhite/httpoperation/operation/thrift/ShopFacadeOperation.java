package com.chonwhite.httpoperation.operation.thrift;

import com.gardatra.shopfacade.thrift.ShopFacadeService;

import org.apache.thrift.protocol.TProtocol;

/** Operations on the ShopFacadeService (path /shop_v1): subclasses implement {@code operate(ShopFacadeService.Iface, Bundle)}. */
public abstract class ShopFacadeOperation extends ThriftOperation<ShopFacadeService.Iface> {

    public ShopFacadeOperation() {
        super("/shop_v1");
    }

    @Override
    ShopFacadeService.Iface newClient(TProtocol protocol) {
        return new ShopFacadeService.Client(protocol);
    }
}
