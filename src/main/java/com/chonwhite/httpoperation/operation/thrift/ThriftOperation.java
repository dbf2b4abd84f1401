package com.chonwhite.httpoperation.operation.thrift;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.NotOkayException;
import com.chonwhite.httpoperation.operation.HttpOperation;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransportException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Base of the per-facade operations: builds the facade's client (binary protocol over HTTP POST to
 * the server URL plus the facade's path) and hands it to the subclass's {@code operate(client,
 * bundle)}. A declared facade exception (field 1: code, field 2: message) becomes
 * {@link NotOkayException}; a transport failure is offered to {@link #handleNetException} first,
 * whose non-null answer counts as the result.
 */
public abstract class ThriftOperation<I> implements HttpOperation {
    // the codes of NetStateUtils.NET_ERROR_CODE
    private static final int NO_NET = 9001, TIME_OUT = 9002, SOCKET_EX = 9003, SERVER_EX = 9004;

    private final String facadePath;

    ThriftOperation(String facadePath) {
        this.facadePath = facadePath;
    }

    abstract I newClient(TProtocol protocol);

    public abstract HttpResponse operate(I client, Bundle bundle) throws TException;

    public abstract HttpResponse handleNetException(int code, String message, Bundle bundle);

    @Override
    public HttpResponse operate(Bundle bundle) throws Exception {
        THttpClient transport = new THttpClient(HttpRequestManager.getServerUrl() + facadePath);
        try {
            return operate(newClient(new TBinaryProtocol(transport)), bundle);
        } catch (TTransportException e) {
            HttpResponse response = handleNetException(netErrorCode(e), e.getMessage(), bundle);
            if (response != null) {
                return response;
            }
            throw new IOException(e.getMessage(), e);
        } catch (TException e) {
            if (e instanceof TBase) {
                TBase declared = (TBase) e;
                Object code = declared.getFieldValue(declared.fieldForId(1));
                Object message = declared.getFieldValue(declared.fieldForId(2));
                throw new NotOkayException(code instanceof Integer ? (Integer) code : 0, (String) message, e);
            }
            throw e;
        } finally {
            transport.close();
        }
    }

    private static int netErrorCode(TTransportException e) {
        Throwable cause = e.getCause();
        if (cause instanceof SocketTimeoutException) {
            return TIME_OUT;
        }
        if (cause instanceof UnknownHostException || cause instanceof ConnectException) {
            return NO_NET;
        }
        // THttpClient reports a non-200 answer or a cut-off body without a cause
        return cause == null ? SERVER_EX : SOCKET_EX;
    }
}
