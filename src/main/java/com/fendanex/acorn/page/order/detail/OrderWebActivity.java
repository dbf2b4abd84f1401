/*
 * Hosts an order page in a WebView and turns the page's custom-scheme links into native actions:
 * closing with a refresh broadcast, starting an Alipay or UnionPay payment, or opening the refund
 * or rating screen. The Alipay call runs on a background thread, and its result string is posted
 * back to the main thread through PayResultHandler, which holds the activity only weakly. Refund,
 * rating and UnionPay outcomes return through onActivityResult. There, an OK refund or rating
 * reloads the page, and any other result that carries data is read as a UnionPay pay result. A
 * successful payment on either path reloads the page and broadcasts ACTION_REFRESH_DIALOG.
 */
package com.fendanex.acorn.page.order.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.order.PayResult;
import com.fendanex.acorn.page.order.cancel.OrderCancelActivity;
import com.fendanex.acorn.page.order.comment.RatingForServiceActivity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

public class OrderWebActivity extends BaseAct{
	
	
    @Override
    public String getUmengPageName() {
        return null;
    }

    WebView webView;
    String orderId;
    long   storeId;
    /**
     * Created with the activity on the main thread, so messages sent from the payment thread are
     * handled on the main thread, where touching views and showing dialogs is allowed.
     */
    PayResultHandler payHandler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_web);
        String title = getIntent().getStringExtra("KEY_TITLE");
        String url = getIntent().getStringExtra("KEY_URL");
        // Defaults to -1 when the caller sends no store id; the value is passed unchanged to the
        // rating screen.
        storeId = getIntent().getLongExtra("KEY_STORE_ID", -1);
        orderId = getIntent().getStringExtra("KEY_ORDER_ID");
        String securitySessionId = getIntent().getStringExtra("KEY_SECURITY_SESSION_ID");

        View top = findViewById(R.id.common_top_bar);
        webView = (WebView)findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each matched scheme ends by returning true, so the WebView never tries to load
                // these pseudo-URLs itself; only unmatched URLs reach the default handling.
                if (url.startsWith("createpaymentordersuccess://")) {
                    sendBroadcast(new Intent("ACTION_REFRESH_DIALOG"));
                    finish();
                } else if (url.startsWith("paymentordersign://")) {
                    try {
                        // The text after the prefix is a URL-encoded order string and is decoded
                        // before it goes to the payment SDK.
                        final String orderParam = URLDecoder.decode(url.substring("paymentordersign://".length()), "UTF-8");
                        // PayTask.pay blocks until the payment flow ends, so it must run off the
                        // main thread; its result comes back only through payHandler.
                        Thread payThread = new Thread() {
                            public void run() {
                                PayTask alipay = new PayTask(OrderWebActivity.this);
                                String strRet = alipay.pay(orderParam);
                                Message msgReq = new Message();
                                msgReq.obj = strRet;
                                // The raw result string is sent as it is; parsing and status
                                // checks happen in PayResultHandler.handleMessage.
                                payHandler.sendMessage(msgReq);
                            }
                        };
                        payThread.start();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("gotorefund://")) {
                    Intent intent = new Intent(OrderWebActivity.this, OrderCancelActivity.class);
                    intent.putExtra("KEY_ORDER", orderId);
                    // Request code 100 is matched in onActivityResult to reload the page after a
                    // refund.
                    OrderWebActivity.this.startActivityForResult(intent, 100);
                } else if (url.startsWith("gotocomment://")) {
                    Intent intent = new Intent(OrderWebActivity.this, RatingForServiceActivity.class);
                    intent.putExtra("KEY_STORE_ID", storeId);
                    intent.putExtra("KEY_ORDER_ID", orderId);
                    // Request code 101 is matched in onActivityResult to reload the page after
                    // rating.
                    OrderWebActivity.this.startActivityForResult(intent, 101);
                } else if (url.startsWith("paymentordertn://")) {
                    try {
                        String tn = URLDecoder.decode(url.substring(17), "UTF-8");
                        // The outcome of this payment is read later in onActivityResult from the
                        // "pay_result" extra.
                        UPPayAssistEx.startPayByJAR(OrderWebActivity.this, PayActivity.class, null, null, tn, "00");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refund and rating only reload the page so it shows the updated order state; a non-OK
        // result from them falls through to the next branches.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            webView.reload();
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            webView.reload();
        } else if(data != null) {
            String msg = "";
            final String str = data.getExtras().getString("pay_result");
            if(str.equalsIgnoreCase("success")) {
                msg = "支付成功！";
            } else if(str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
            } else if(str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果通知");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only success reloads and broadcasts; fail and cancel just close the dialog.
                    if (str.equalsIgnoreCase("success")) {
                        webView.reload();
                        sendBroadcast(new Intent("ACTION_REFRESH_DIALOG"));
                    }
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied on every close, including the ones triggered by page links, so the exit
        // animation always pairs with the caller's slide-in.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_back);
    }

    /**
     * Static and holding the activity through a WeakReference, so a late payment result never
     * keeps a closed activity alive. If the activity is gone or finishing, or the result is empty,
     * the message is dropped.
     */
    static final class PayResultHandler extends Handler {
        private WeakReference<OrderWebActivity> activityRef;

        PayResultHandler(OrderWebActivity activity) {
            activityRef = new WeakReference<OrderWebActivity>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            String result = (String) msg.obj;
            // PayResult extracts the status code from the raw result string returned by the SDK.
            PayResult payResult = new PayResult(result);

            String resultStatus = payResult.getResultStatus();
            final OrderWebActivity act = activityRef.get();
            // 判断resultStatus 为“9000”则代表支付成功
            if (act != null && !act.isFinishing() && !TextUtils.isEmpty(result)) {
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Same effect as a UnionPay success: the page reloads and listeners of
                    // ACTION_REFRESH_DIALOG refresh.
                    act.webView.reload();
                    act.sendBroadcast(new Intent("ACTION_REFRESH_DIALOG"));
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 gets its own notice; the button only dismisses the dialog,
                        // and the page is not reloaded.
                        new AlertDialog.Builder(act).setMessage("支付结果确认中")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        new AlertDialog.Builder(act).setMessage("支付失败")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                    }
                }
            }
        }
    }
}
