package com.fendanex.acorn.action;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.Map;

/**
 * The server's settings (retrieveServerConfig), asked once at the app's start: each answered key
 * and value goes into the "shared" prefs (e.g. SSLItemSkuUrl, SSLItemOrderSayUrl, the goods item
 * page's web pages); a failed call leaves the prefs as they are.
 */
public class ServerConfigAction extends ContentFacadeOperation {

    @Override
    public HttpResponse operate(ContentFacadeService.Iface iface, Bundle bundle) throws TException {
        Map<String, String> config = iface.retrieveServerConfig();
        SharedPreferences.Editor editor = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : config.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
        return new HttpResponse(null, null, config);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4041;
    }
}
