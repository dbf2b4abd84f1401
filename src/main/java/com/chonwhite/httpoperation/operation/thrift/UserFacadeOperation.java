package com.chonwhite.httpoperation.operation.thrift;

import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;

import org.apache.thrift.protocol.TProtocol;

/** Operations on the UserFacadeService (path /user_v1): subclasses implement {@code operate(UserFacadeService.Iface, Bundle)}. */
public abstract class UserFacadeOperation extends ThriftOperation<UserFacadeService.Iface> {

    public UserFacadeOperation() {
        super("/user_v1");
    }

    @Override
    UserFacadeService.Iface newClient(TProtocol protocol) {
        return new UserFacadeService.Client(protocol);
    }
}
