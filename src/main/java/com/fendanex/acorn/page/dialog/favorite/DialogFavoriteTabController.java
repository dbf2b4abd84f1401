/*
 * Keeps a two-tab bar and a ViewPager on the same page. Tapping a tab and swiping the pager both
 * end in changeToWorkTab or changeToMessageTab. These mark the chosen tab, enlarge its label to
 * 15dip against 14dip, match the list's foot progress to its adapter's hasMore, move the pager and
 * ask the activity to update the empty image. The constructor attaches the work and message
 * adapters to the two lists it is given, in that order. A peer controller set through bind mirrors
 * tab selection and label text.
 */
package com.fendanex.acorn.page.dialog.favorite;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.BottomRequestMoreListView;

public class DialogFavoriteTabController implements View.OnClickListener
{

    // view pager
    private ViewPager viewPager;

    /**
     * Registered on the pager in the constructor, so page swipes switch tabs as well as clicks.
     */
    private MyOnPageChangeListener pageListener;

    // tabContainer
    private View     tabContainer;

    private DialogFavoriteActivity activity;

    private TextView workText;
    private TextView messageText;

    private View     workTab;
    private View     messageTab;

    // work and message list views
    private BottomRequestMoreListView workListView;
    private BottomRequestMoreListView messageListView;

    // work and message adapters
    private FavoriteCaseAdapter      workAdapter;
    private FavoriteMessageAdapter   messageAdapter;
    
    // 对另一个tabController的引用，用于联动
    private DialogFavoriteTabController peerController;

    public DialogFavoriteTabController(ViewPager pager, View container, FavoriteCaseAdapter workAdapter,
            FavoriteMessageAdapter messageAdapter, BottomRequestMoreListView[] listViews,
            DialogFavoriteActivity activity)
    {
        viewPager = pager;
        pageListener = new MyOnPageChangeListener();
        viewPager.addOnPageChangeListener(pageListener);
        tabContainer = container;
        this.workAdapter = workAdapter;
        this.messageAdapter = messageAdapter;
        this.activity = activity;

        workText = (TextView) tabContainer.findViewById(R.id.text_work);
        messageText = (TextView) tabContainer.findViewById(R.id.text_message);
  
        workTab = tabContainer.findViewById(R.id.tab_work);
        messageTab = tabContainer.findViewById(R.id.tab_message);
       
        workTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);

        // listViews must hold the work list at index 0 and the message list at index 1; this class
        // calls setAdapter on them only here.
        workListView = listViews[0];
        workListView.setAdapter(this.workAdapter);

        messageListView = listViews[1];
        messageListView.setAdapter(this.messageAdapter);
    }
    
    /**
     * Later tab switches and label updates are copied to the peer's views; passing null stops the
     * mirroring.
     */
    public void bind(DialogFavoriteTabController peerController)
    {
        this.peerController = peerController;
    }

    public void clearCount()
    {
      
            // Resets both labels to their plain titles, here and on the peer if one is bound.
            this.workText.setText("作品");
            this.messageText.setText("消息");
            if(peerController != null)
            {
                peerController.workText.setText("作品");
                peerController.messageText.setText("消息");
            }
    }

    public void setWorkCount(int count)
    {
     
            // Writes the plain work title on this bar and on the peer, if any.
            this.workText.setText("作品");
            if(peerController != null)
            {
                peerController.workText.setText("作品");
            }
        
    }

    public void setMessageCount(int count)
    {
        
            // Writes the plain message title on this bar and on the peer, if any.
            this.messageText.setText("消息");
            if(peerController != null)
            {
                peerController.messageText.setText("消息");
            }
        
    }

    public void changeToWorkTab(BottomRequestMoreListView workListView)
    {
        workTab.setSelected(true);
        messageTab.setSelected(false);

        workText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // The header is added only while the list has none, so repeated switches, including the
        // repeat caused by onPageSelected, do not stack headers.
        if (workListView.getHeaderViewsCount() == 0)
        {
            workListView.addHeaderView(LayoutInflater.from(activity).inflate(R.layout.ui_collection_work_header,
                    null));
        }

        // The foot spinner is enabled only while the work adapter reports more pages.
        workListView.enableFootProgress(workAdapter.hasMore());
        workAdapter.notifyDataSetChanged();
        // When this changes the page, the pager calls onPageSelected, which calls this method
        // again; that second setCurrentItem targets the page already shown, so the cycle stops
        // after one repeat.
        viewPager.setCurrentItem(0);

        // 显示空提示
        activity.showEmptyTip(workAdapter);
        
        // 联动
        if(peerController != null)
        {
            peerController.workTab.setSelected(true);
            peerController.messageTab.setSelected(false);
        }
    }

    public void changeToMessageTab()
    {
        workTab.setSelected(false);
        messageTab.setSelected(true);

        workText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
  
        // Unlike the work tab, no header is added to the message list.
        messageListView.enableFootProgress(messageAdapter.hasMore());
        messageAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(1);
        // 显示空提示
        activity.showEmptyTip(messageAdapter);
        
        // 联动
        if(peerController != null)
        {
            peerController.workTab.setSelected(false);
            peerController.messageTab.setSelected(true);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Tab clicks are matched by view id; clicks from any other view fall through the switch.
        switch (v.getId())
        {
        case R.id.tab_work:
           
            // 切换到作品界面
            changeToWorkTab(workListView);

            break;
        case R.id.tab_message:
            changeToMessageTab();
            break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            // Index 0 is the work page and 1 the message page, matching the order the activity
            // passes to DialogFavoritePagerAdapter; other indices are ignored.
            switch (position)
            {
            case 0:
                
                changeToWorkTab(workListView);

                break;

            case 1:
                changeToMessageTab();
                break;
            }
        }
    }
}
