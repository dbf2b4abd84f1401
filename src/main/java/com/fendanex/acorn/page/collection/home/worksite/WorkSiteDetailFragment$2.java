package com.fendanex.acorn.page.collection.home.worksite;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.WorkSiteEntity;
import com.fendanex.acorn.util.ToastUtils;

final class WorkSiteDetailFragment$2
  implements DialogInterface.OnDismissListener
{
  private WorkSiteDetailFragment fragment;
  private WorkSiteEntity workSite;

  WorkSiteDetailFragment$2(WorkSiteDetailFragment fragment, WorkSiteEntity workSite)
  {
    this.fragment = fragment;
    this.workSite = workSite;
  }

  /**
   * Runs when the login dialog closes. If the user is still logged out, nothing happens. A
   * designer gets a toast and the order button is hidden. Anyone else has the order retried with
   * the same site.
   */
  public final void onDismiss(DialogInterface dialogInterface)
  {
    if (UserSession.getInstance().isLoggedOnAccount())
      if (UserSession.getInstance().isDesigner())
      {
        ToastUtils.getCenterLargeToast(this.fragment.getActivity(), "当前用户不可预约看工地", Toast.LENGTH_SHORT).show();
        this.fragment.updateOrderButtonVisibility();
      }
      else
        this.fragment.openOrder(this.workSite);
  }
}
