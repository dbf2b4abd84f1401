package com.fendanex.acorn.action;

import android.content.ContentValues;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.ResponseParser;
import com.chonwhite.httpoperation.operation.HttpRequest;
import com.fendanex.acorn.MLApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Logging in elsewhere (the web site) by scanning its QR code: the code holds the address that
 * confirms that login; the app calls it with its request token ("t", as the app's web page URLs
 * carry it) and shows the JSON answer (code 88888888 means logged in). Only an address on the
 * app's own server (host and port of its server URL) gets the token; any other is not called and
 * is answered as a failed login.
 */
public class ScanLoginActions {

    public static class ScanLoginRequest implements HttpRequest {
        private final String qrText;

        public ScanLoginRequest(String qrText) {
            this.qrText = qrText;
        }

        @Override
        public Object execute(ContentValues values, Bundle bundle) throws Exception {
            if (!new URL(HttpRequestManager.getServerUrl()).getAuthority().equalsIgnoreCase(new URL(qrText).getAuthority())) {
                return "{\"code\":0,\"message\":\"扫描失败!\"}";
            }
            String address = qrText + (qrText.contains("?") ? "&" : "?") + "t=" + MLApplication.token;
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                InputStream in = connection.getResponseCode() >= 400
                        ? connection.getErrorStream() : connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        }

        @Override
        public int getActionId() {
            return 3022;
        }
    }

    /** The answer's JSON ({"code":..., "message":...}) as a ScanLoginResult. */
    public static class ScanLoginHandler implements ResponseParser {
        @Override
        public HttpResponse parse(Object raw, Bundle bundle) throws Exception {
            return new HttpResponse(bundle, null, JSON.parseObject((String) raw, ScanLoginResult.class));
        }
    }

    public static class ScanLoginResult {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
