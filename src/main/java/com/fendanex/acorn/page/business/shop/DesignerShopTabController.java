/*
 * Keeps the two shop tab headers and the ViewPager in step. A tap on a header calls
 * changeToServiceTab or changeToWorkTab, which marks the header and moves the pager, while a swipe
 * reaches onPageSelected, which only marks the header. Page 0 is services and any other position
 * is works, matching the page order the fragment gives the pager. The selected header is drawn at
 * 15dp and the other at 14dp.
 */
package com.fendanex.acorn.page.business.shop;

import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import com.fendanex.acorn.R;

public final class DesignerShopTabController
  implements View.OnClickListener
{
  private TextView serviceTabText;
  private TextView workTabText;
  private View serviceTab;
  private View workTab;
  private ViewPager pager;
  private MyOnPageChangeListener pageChangeListener;
  private DesignerShopFragment fragment;

  public DesignerShopTabController(ViewPager viewPager, View tabView, DesignerShopFragment shopFragment)
  {
    this.pager = viewPager;
    this.pageChangeListener = new MyOnPageChangeListener();
    this.pager.addOnPageChangeListener(this.pageChangeListener);
    this.fragment = shopFragment;
    this.serviceTabText = ((TextView)tabView.findViewById(R.id.service_tab_text));
    this.serviceTab = tabView.findViewById(R.id.service_tab);
    this.serviceTab.setOnClickListener(this);
    this.workTabText = ((TextView)tabView.findViewById(R.id.work_tab_text));
    this.workTab = tabView.findViewById(R.id.work_tab);
    this.workTab.setOnClickListener(this);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    this.fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
  }

  public final void clearCount()
  {
    // Restores both labels without counts; setServiceCount and setWorkCount append the number in
    // parentheses instead, so setWorkCount(3) gives the works label followed by "(3)".
    this.workTabText.setText("作品");
    this.serviceTabText.setText("服务");
  }

  public final void setServiceCount(int count)
  {
    String str = "服务(" + count + ")";
    this.serviceTabText.setText(str);
  }

  public final void setWorkCount(int count)
  {
    String str = "作品(" + count + ")";
    this.workTabText.setText(str);
  }

  public final void changeToServiceTab()
  {
    // The header is marked here as well as by the page listener, so it is correct even when the
    // pager is already on page 0 and reports no change.
    setServiceTabSelected();
    this.pager.setCurrentItem(0);
  }

  public final void changeToWorkTab()
  {
    setWorkTabSelected();
    this.pager.setCurrentItem(1);
  }

  public final void setServiceTabSelected()
  {
    this.serviceTab.setSelected(true);
    this.workTab.setSelected(false);
    this.serviceTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
    this.workTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
  }

  public final void setWorkTabSelected()
  {
    this.serviceTab.setSelected(false);
    this.workTab.setSelected(true);
    this.workTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
    this.serviceTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
  }

  @Override
  public final void onClick(View view)
  {
    // The work tab case falls out of the switch to changeToWorkTab, and any other view id returns
    // without a change.
    switch (view.getId())
    {
    default:
      return;
    case R.id.service_tab:
      changeToServiceTab();
      return;
    case R.id.work_tab:
    }
    changeToWorkTab();
  }

  public class MyOnPageChangeListener
    implements ViewPager.OnPageChangeListener
  {
    private DesignerShopTabController tabController = DesignerShopTabController.this;

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
      // Any position other than 0 selects the work tab; the pager is not moved here because it has
      // already changed.
      if (position == 0)
      {
        this.tabController.setServiceTabSelected();
        return;
      }
      this.tabController.setWorkTabSelected();
    }
  }
}
