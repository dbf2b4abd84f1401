package com.fendanex.acorn.page.design.online;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fendanex.acorn.GlobalWebFragment;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.login.LoginFragment;

public class ServiceIntroduceWebFragment extends GlobalWebFragment {
  private String url;
  private ProgressBar progressBar;
  private DesignerEntity designer;
  /**
   * Time in ms of the last non-chat link; it starts at 0, so an openchat link before any other
   * link passes the 500 ms check.
   */
  private long lastClickTime;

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
    return url;
  }

  @Override
  public boolean shouldUrlLoading(WebView view, String url) {
    if (url.contains("openchat://")) {
      // Example: a page link at 10,000 ms and an openchat link at 10,300 ms differ by 300, not
      // over 500, so nothing opens; a null designer also skips.
      if (System.currentTimeMillis() - lastClickTime > 500 && designer != null) {
        if (UserSession.getInstance().isLoggedOnAccount()) {
          openDesignerChat(designer);
        } else {
          LoginFragment fragment = new LoginFragment();
          // The dismiss listener checks the session again, so closing the dialog without logging
          // in does nothing.
          fragment.show(getChildFragmentManager(), "TAG_LOGIN_DIALOG");
          fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              if (UserSession.getInstance().isLoggedOnAccount()) {
                openDesignerChat(designer);
              }
            }
          });
        }
      }
      // True is returned for every openchat link, so the WebView never loads it itself.
      return true;
    } else {
      lastClickTime = System.currentTimeMillis();
      return super.shouldUrlLoading(view, url);
    }
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.layout_mini_service_needs_froms_webview;
  }

  @Override
  protected void initViews(View rootView) {
    super.initViews(rootView);
    progressBar = (ProgressBar) rootView.findViewById(R.id.progress_center);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState, WebView webView) {
    webView.removeJavascriptInterface("HtmlViewer");
    webView.loadUrl(getLoadUrl());
  }

  public void setData(String url, DesignerEntity designer){
    this.url = url;
    this.designer = designer;
  }

  @Override
  public void showLoadingProgress() {
    super.showLoadingProgress();
    progressBar.setVisibility(View.VISIBLE);
  }

  protected void openDesignerChat(DesignerEntity designer) {
    // Returns early when detached from an activity or when a chat page is already on top, so
    // repeated clicks do not stack chat pages.
    if (getActivity() == null || FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment) {
      return;
    }
    // The cast relies on startFragment returning the OppositeUserFragment it started; this
    // fragment's arguments Bundle is passed on to it.
    OppositeUserFragment opfm = (OppositeUserFragment) FrontController.getInstance().startFragment(OppositeUserFragment.class, this.getArguments(), R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
    opfm.initDesigner(designer);
    opfm.startInChat();
  }
  @Override
  public boolean finish() {
    // Sets the inherited finishing flag before the base finish runs.
    finishing = true;
    return super.finish();
  }

  @Override
  public void hideLoadingProgress() {
    super.hideLoadingProgress();
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public String getUmengPageName() {
    return "\u7b7e\u7ea6\u8bbe\u8ba1\u5e08\u670d\u52a1\u4ecb\u7ecd\u9875";
  }
}
