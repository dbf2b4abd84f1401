/*
 * Keeps a two-page ViewPager (works at index 0, messages at index 1) in step with its two tab
 * headers, whether the user taps a tab or swipes a page. Taps arrive through onClick and swipes
 * through the inner page listener, and both end in changeToWorkTab or changeToMessageTab. Those
 * methods restyle the tabs, refresh the matching list's footer and data, move the pager and ask
 * the activity to show its empty tip for that adapter. An optional bound controller receives the
 * same tab selection and label text, so a second tab header can mirror this one.
 */
package com.fendanex.acorn.page.message.letter.dialog.favorite;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.BottomRequestMoreListView;

public final class DialogFavoriteTabController implements View.OnClickListener
{
    /**
     * Second controller whose tab views are written alongside this one's; null until bind is
     * called, and every mirror step checks for null first.
     */
    private DialogFavoriteTabController boundController;
    private DialogFavoriteActivity activity;
    private BottomRequestMoreListView workListView, messageListView;
    private FavoriteWorkAdapter workAdapter;
    private FavoriteMessageAdapter messageAdapter;
    private View workTab, messageTab;
    private TextView workTabText, messageTabText;
    private ViewPager viewPager;
    private MyOnPageChangeListener pageChangeListener;

    /**
     * listViews must hold at least two entries: index 0 gets the work adapter and index 1 the
     * message adapter. The page listener is registered here so that swipes go through the same
     * tab-switch methods as taps.
     */
    public DialogFavoriteTabController(ViewPager viewPager, View tabLayout, FavoriteWorkAdapter workAdapter, FavoriteMessageAdapter messageAdapter, BottomRequestMoreListView[] listViews, DialogFavoriteActivity activity)
    {
        this.viewPager = viewPager;
        this.pageChangeListener = new MyOnPageChangeListener();
        this.viewPager.addOnPageChangeListener(pageChangeListener);

        this.workAdapter = workAdapter;
        this.messageAdapter = messageAdapter;
        this.activity = activity;

        workTabText = (TextView) tabLayout.findViewById(R.id.work_tab_text);
        messageTabText = (TextView) tabLayout.findViewById(R.id.message_tab_text);

        workTab = tabLayout.findViewById(R.id.work_tab);
        messageTab = tabLayout.findViewById(R.id.message_tab);
        workTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);

        workListView = listViews[0];
        workListView.setAdapter(this.workAdapter);

        messageListView = listViews[1];
        messageListView.setAdapter(this.messageAdapter);
    }

    /**
     * Binding is one-way: this controller writes into the bound controller's views, not the
     * reverse; passing null stops the mirroring.
     */
    public final void bind(DialogFavoriteTabController controller)
    {
        boundController = controller;
    }

    /**
     * Resets both tab labels here and, when a controller is bound, on its header too.
     */
    public final void clearCount()
    {
        workTabText.setText("作品");
        messageTabText.setText("消息");
        if (boundController != null)
        {
            boundController.workTabText.setText("作品");
            boundController.messageTabText.setText("消息");
        }
    }

    public final void setWorkCount(int count)
    {
        workTabText.setText("作品");
        if (boundController != null)
        {
            boundController.workTabText.setText("作品");
        }
    }

    public final void setMessageCount(int count)
    {
        messageTabText.setText("消息");
        if (boundController != null)
        {
            boundController.messageTabText.setText("消息");
        }
    }

    /**
     * The tab being selected gets 15dip text and the other 14dip; the bound controller receives
     * only the selected state, not the sizes.
     */
    public final void changeToWorkTab(BottomRequestMoreListView listView)
    {
        workTab.setSelected(true);
        messageTab.setSelected(false);

        workTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        messageTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The header is added only while the list has none, so switching to this tab repeatedly
        // never stacks extra count headers.
        if (listView.getHeaderViewsCount() == 0)
        {
            listView.addHeaderView(LayoutInflater.from(activity).inflate(R.layout.view_works_count, null));
        }
        // The footer progress shows only while the work adapter reports more items to load.
        listView.enableFootProgress(workAdapter.hasMore());
        workAdapter.notifyDataSetChanged();

        // After a tap this moves the pager, and the page listener may call back into this method;
        // each step here only sets state again, so a second pass changes nothing.
        viewPager.setCurrentItem(0);
        activity.showEmptyTip(workAdapter);

        if (boundController != null)
        {
            boundController.workTab.setSelected(true);
            boundController.messageTab.setSelected(false);
        }
    }

    /**
     * Mirror of changeToWorkTab for page 1, except that the message list never gets a header view.
     */
    public final void changeToMessageTab()
    {
        workTab.setSelected(false);
        messageTab.setSelected(true);

        workTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        messageTabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        messageListView.enableFootProgress(messageAdapter.hasMore());
        messageAdapter.notifyDataSetChanged();

        viewPager.setCurrentItem(1);
        activity.showEmptyTip(messageAdapter);

        if (boundController != null)
        {
            boundController.workTab.setSelected(false);
            boundController.messageTab.setSelected(true);
        }
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.work_tab:
            {
                changeToWorkTab(workListView);
                break;
            }
            case R.id.message_tab:
            {
                changeToMessageTab();
                break;
            }
        }
    }

    /**
     * Only page selection matters here; positions other than 0 and 1 fall through the switch and
     * are ignored.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
    {
        /**
         * Holds the enclosing controller, so the calls below act on the same instance that
         * registered this listener.
         */
        private DialogFavoriteTabController controller;
        public MyOnPageChangeListener()
        {
            controller = DialogFavoriteTabController.this;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            switch (position)
            {
                case 0:
                {
                    controller.changeToWorkTab(controller.workListView);
                    break;
                }
                case 1:
                {
                    controller.changeToMessageTab();
                    break;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
    }
}
