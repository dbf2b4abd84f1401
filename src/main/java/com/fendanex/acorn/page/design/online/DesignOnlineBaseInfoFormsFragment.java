package com.fendanex.acorn.page.design.online;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fendanex.acorn.GlobalWebFragment;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.LoadDesignerByIdAction;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.message.MessageSubFragment;

public class DesignOnlineBaseInfoFormsFragment extends GlobalWebFragment {

  private ProgressBar progressBar;
  private SaleUnitSummaryEntity saleUnitSummary;
  private CaseEntity caseEntity;
  /**
   * Empty until onActivityCreated sets it, so a getLoadUrl call before then returns the base URL
   * alone.
   */
  private String urlSuffix = "";

  @Override
  public void share(View view) {

  }

  @Override
  public boolean showTitle() {
    return false;
  }

  @Override
  public boolean showFooterBar() {
    return false;
  }
  @Override
  public boolean showShare() {
    return false;
  }
  @Override
  public String getLoadUrl() {
    return saleUnitSummary.getBaseInfoUrl() + urlSuffix;
  }

  /**
   * -1 means no designer request is pending and 1 means one was sent; it blocks repeated openchat
   * clicks until the delayed reset in onDesignerResult.
   */
  private int chatRequestState = -1;

  @Override
  public boolean shouldUrlLoading(WebView view, String url) {
    // Returning true stops the WebView from loading the openchat link itself, whether or not a
    // request goes out.
    if (url.contains("openchat://")) {
      if (saleUnitSummary != null && chatRequestState == -1) {
        chatRequestState = 1;
        Bundle data = new Bundle();
        data.putString("openchat://", "openchat://");
        LoadDesignerByIdAction designerAction = new LoadDesignerByIdAction(saleUnitSummary.getDesignerId());
        doRequest(designerAction, data);
      }
      return true;
    } else {
      return super.shouldUrlLoading(view, url);
    }
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.layout_mini_service_baseinfo_froms_webview;
  }

  @Override
  protected void initViews(View rootView) {
    super.initViews(rootView);
    progressBar = (ProgressBar) rootView.findViewById(R.id.progress_center);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState, WebView webView) {
    webView.removeJavascriptInterface("HtmlViewer");
    getTextTitle().setText(saleUnitSummary.getTitle());
    // Example: a case id of 42 gives "&dcid=42", appended to the base-info URL that getLoadUrl
    // returns.
    urlSuffix="&dcid="+caseEntity.getId();
    webView.loadUrl(getLoadUrl());
  }

  public void setData(SaleUnitSummaryEntity saleUnitSummary, CaseEntity dc) {
    this.saleUnitSummary = saleUnitSummary;
    this.caseEntity = dc;
  }

  private void openMessageFragment() {
    // A new MessageSubFragment is started only when the top page is not one already.
    if (!(FrontController.getInstance().getTopFrontStub() instanceof MessageSubFragment)) {
      //先打开MessageSubFragment
      FrontController.getInstance().startFragmentEnterRight(MessageSubFragment.newInstance());
    }
  }

  @Override
  protected void onDesignerResult(DesignerEntity designer, boolean isOk) {
    openMessageFragment();
    super.onDesignerResult(designer, isOk);
    //延迟清除当前页面
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // 请求完成后清理掉
        chatRequestState = -1;
        FrontController.getInstance().removeFrontStubAndCleanView(DesignOnlineBaseInfoFormsFragment.this);
      }
    }, 600);
  }

  @Override
  public void showLoadingProgress() {
    super.showLoadingProgress();
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoadingProgress() {
    super.hideLoadingProgress();
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public String getUmengPageName() {
    return "\u5728\u7ebf\u8bbe\u8ba1\u57fa\u672c\u4fe1\u606f\u9875\u9762";
  }
}
