package com.fendanex.acorn.http;

import com.dorvolio.gardatra.userfacade.thrift.MobileRegStatus;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.fendanex.acorn.MLApplication;

import org.apache.thrift.TException;

/**
 * The team register page's user calls, sent for the requests that carry it (CheckPhoneRequest).
 */
public class RequestSender {

    /** Whether the mobile number already belongs to an account, and one with a password. */
    public MobileRegStatus retrieveMobileStatus(UserFacadeService.Iface client, String mobile) throws TException {
        return client.retrieveMobileStatus(mobile, MLApplication.token);
    }
}
