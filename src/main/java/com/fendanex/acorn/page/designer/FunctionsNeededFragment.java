/*
 * Runs a two-level requirement picker in which each top-level classification becomes a vertical
 * tab whose page lists its sub-classifications. Half a second after onActivityCreated it fetches
 * the classifications. The 2712 reply builds one FunctionsNeededTabFragment per item and wires
 * them into the tab layout. Each tab page holds its parent and its index, and it calls update
 * after every toggle so the tab title gains or loses a check mark. Confirm gathers the selected
 * and unselected sub-classification ids from all tabs into one EditHomeRequireClassify request,
 * and the 2714 reply notifies the listener and closes the page.
 */
package com.fendanex.acorn.page.designer;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.homerequire.EditHomeRequireClassify;
import com.fendanex.acorn.action.homerequire.GetHomeRequireClassify;
import com.fendanex.acorn.entity.home.HomeRequireClassifyEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.widget.verticaltab.ITabView;
import com.fendanex.acorn.widget.verticaltab.VerticalTabLayout;
import com.fendanex.acorn.widget.verticaltab.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.List;

public class FunctionsNeededFragment extends FrontController.FrontStub implements View.OnClickListener {

    private VerticalTabLayout tabLayout;
    private ProgressBar progressBar;

    private long classifyId;
    private long designId;

    private List<HomeRequireClassifyEntity> classifyList;
    /**
     * Holds one FunctionsNeededTabFragment per classifyList entry, in the same order, so a tab's
     * index in this list is also its index in classifyList.
     */
    private List<Fragment> tabFragments;

    private OnCompleteListener listener;

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public boolean finish() {
        animOut(getView());
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classifyList = new ArrayList<>();
        tabFragments = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_function_needed, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        tabLayout = (VerticalTabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.setTabHeight(MLApplication.getInstance().dp2px(54));
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The handler is created on the thread running onActivityCreated, and it runs the fetch
        // 500 ms later. classifyId is checked only at that point, so setData must have run by
        // then, and a zero id never triggers a fetch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (classifyId > 0) {
                    doRequest(new GetHomeRequireClassify(classifyId));
                }
            }
        }, 500);
    }

    @Override
    protected void handleResult(long requestId, Bundle args, HttpResponse response) {
        super.handleResult(requestId, args, response);
        if (requestId == 2712L) {
            // The spinner is hidden on each outcome of the 2712 request: here, in handleNotOkay
            // and in handleError.
            progressBar.setVisibility(View.GONE);
            classifyList.clear();
            List<HomeRequireClassifyEntity> tempEntities = (List<HomeRequireClassifyEntity>) response.list;
            if (tempEntities != null && !tempEntities.isEmpty()) {
                classifyList.addAll(tempEntities);
            }
            // The reply can arrive after the page has left its activity. Tabs are built only while
            // it is still attached, since getChildFragmentManager needs that.
            if (getActivity() != null && !isDetached()) {
                buildTabFragments();
                // The adapter gets the same classifyList object that update later changes, so
                // titles built from it see the updated flags.
                tabLayout.setupWithFragment(getChildFragmentManager(), R.id.fragment_container, tabFragments, new NeededTabAdapter(classifyList));
            }
        } else if (requestId == 2714L) {
            if (listener != null) {
                listener.onComplete(true);
            }
            back();
        }
    }

    @Override
    protected void handleNotOkay(long requestId, Bundle args, int errorCode, String errorInfo) {
        super.handleNotOkay(requestId, args, errorCode, errorInfo);
        if (requestId == 2712L) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleError(long requestId, Bundle args, Exception excetion) {
        super.handleError(requestId, args, excetion);
        if (requestId == 2712L) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void buildTabFragments() {
        if (classifyList != null && !classifyList.isEmpty()) {
            for (int i = 0; i < classifyList.size(); i++) {
                HomeRequireClassifyEntity entity = classifyList.get(i);
                FunctionsNeededTabFragment fragment = new FunctionsNeededTabFragment();
                // Gives each tab page its index and this fragment, so its toggles can call update
                // for the matching tab.
                fragment.setParent(i, this);
                // The tab page gets the entity's own sub-list rather than a copy, so a flag
                // toggled in a tab is exactly what submitSelection reads later.
                fragment.setData(entity.getSubClassifyList());
                tabFragments.add(fragment);
            }
        }
    }

    public void setData(long classifyId, long designId) {
        this.classifyId = classifyId;
        this.designId = designId;
    }

    /**
     * A tab counts as selected when any entry in the given sub-list is selected. The loop stops at
     * the first such entry, and an empty or null list leaves the tab unselected.
     */
    public void update(int position, List<HomeRequireClassifyEntity> classifyList) {
        boolean isTabSelected = false;
        if (classifyList != null && !classifyList.isEmpty()) {
            for (HomeRequireClassifyEntity entity : classifyList) {
                if (entity.isSelected()) {
                    isTabSelected = entity.isSelected();
                    break;
                }
            }
        }
        // Any existing check mark is stripped before one is added back, so repeated calls never
        // stack marks; "Kitchen√" with nothing selected becomes "Kitchen", and with one selection
        // stays "Kitchen√".
        String title = isTabSelected ?
                (tabLayout.getTabAt(position).getTitle().getContent().replace("√", "") + "√") :
                tabLayout.getTabAt(position).getTitle().getContent().replace("√", "");
        tabLayout.getTabAt(position).setTitle(
                new ITabView.TabTitle.Builder()
                        .setContent(title)
                        .setTextColor(MLApplication.getInstance().getResources().getColor(R.color.text_confirm),
                                MLApplication.getInstance().getResources().getColor(R.color.font_dark_gray))
                        .build());

        // Stores the result on the top-level entity too, so a title later built by
        // NeededTabAdapter.getTitle shows the same mark.
        this.classifyList.get(position).setSelected(isTabSelected);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            back();
        } else if (v.getId() == R.id.btn_confirm) {
            submitSelection();
        }
    }

    private void submitSelection() {
        List<Long> unSelectIds = new ArrayList<>();
        List<Long> selectIds = new ArrayList<>();

        // With no tabs built, for example before the fetch returns or after an empty reply, no
        // request is sent and the page stays open.
        if (tabFragments != null && !tabFragments.isEmpty()) {
            for (Fragment fragment : tabFragments) {
                List<HomeRequireClassifyEntity> entities = ((FunctionsNeededTabFragment) fragment).getHomeRequireClassifyList();
                // A tab whose classification had no sub-list contributes no ids.
                if (entities == null) {
                    continue;
                }

                // Only sub-classification ids are sent. Each one goes into exactly one list
                // according to its current flag, and top-level flags are not sent.
                for (HomeRequireClassifyEntity entity : entities) {
                    if (entity.isSelected()) {
                        selectIds.add(entity.getClassifyId());
                    } else {
                        unSelectIds.add(entity.getClassifyId());
                    }
                }
            }
            doRequest(new EditHomeRequireClassify(designId, unSelectIds, selectIds));
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    private class NeededTabAdapter implements TabAdapter {

        private List<HomeRequireClassifyEntity> classifyList;

        public NeededTabAdapter(List<HomeRequireClassifyEntity> classifyList) {
            this.classifyList = classifyList;
        }

        @Override
        public int getCount() {
            // The count comes from tabFragments, and buildTabFragments makes exactly one tab per
            // classifyList entry.
            return tabFragments.size();
        }

        @Override
        public ITabView.TabBadge getBadge(int position) {
            return new ITabView.TabBadge.Builder()
                    .setBackgroundColor(R.color.text_confirm)
                    .build();
        }

        @Override
        public ITabView.TabIcon getIcon(int position) {
            return null;
        }

        @Override
        public ITabView.TabTitle getTitle(int position) {
            HomeRequireClassifyEntity entity = classifyList.get(position);
            String title = classifyList.get(position).getClassifyName();
            // Adds the same check mark that update strips and re-adds, so both paths produce
            // matching titles.
            if (entity.isSelected()) {
                title += "√";
            }
            return new ITabView.TabTitle.Builder()
                    .setContent(title)
                    .setTextColor(
                            MLApplication.getInstance().getResources().getColor(R.color.text_confirm),
                            MLApplication.getInstance().getResources().getColor(R.color.font_dark_gray))
                    .build();
        }

        @Override
        public ITabView.TabBackground getBackground(int position) {
            return new ITabView.TabBackground.Builder()
                    .setBackgroundColor(R.color.hex_f3f3f3, R.color.white)
                    .build();
        }
    }

    /**
     * Called after the edit request succeeds; the code shown here only ever passes true.
     */
    public interface OnCompleteListener {
        void onComplete(boolean success);
    }
}
