/*
 * Shows a designer's cases as a vertical list of cards, with an empty-state view and a tap that
 * opens the case detail pager. The case list is supplied from outside: initData must run before
 * onActivityCreated, because the adapter is built on the cases field at that point. Later calls to
 * refresh change that same list in place and toggle the empty view. Opening a case also records
 * view and click events, and a sensor event when the arguments carry a view refer.
 */
package com.fendanex.acorn.page.designer.designerinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.designer.StoreWorkCardView;
import com.fendanex.acorn.page.detail.CaseDetailPagerFragment;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.gardatra.facade.thrift.ClickRefer;

import java.util.ArrayList;
import java.util.List;

public class DesignerInfoSubWorkFragment extends FrontController.FrontStub
{
    private View rootView;
    private RecyclerView recyclerView;
    private CommonAdapter<CaseEntity> caseAdapter;
    private View emptyView;

    private List<CaseEntity> cases;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (recreateWhenKilledBySystem) return null;

        rootView = inflater.inflate(R.layout.layout_designer_work_smooth, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // rootView is the view that onCreateView returned, so the views are found in the same
        // hierarchy that view points to.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_work);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (recreateWhenKilledBySystem) return;

        // The adapter keeps a reference to cases as it is now, so initData must have filled the
        // field already, and refresh must change this list in place.
        caseAdapter = new CommonAdapter<CaseEntity>(mParentAct,R.layout.ui_item_store_work_card,cases) {
            @Override
            protected void convert(ViewHolder holder, CaseEntity item, int position) {
                bindCard(holder, item, position);
            }

            protected void bindCard(ViewHolder viewHolder, CaseEntity item, int position)
            {
                StoreWorkCardView storeWorkCardView = (StoreWorkCardView) viewHolder.getView(R.id.card);
                storeWorkCardView.setData(item);
            }
        };

        caseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is used as a direct index into cases, since this adapter has no
                // header rows.
                if (cases.get(position) != null) {
                    CaseEntity caseEntity = cases.get(position);
                    openCaseDetail(caseEntity);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MLApplication.getInstance(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(caseAdapter);
    }

    public void refresh(List<CaseEntity> cases)
    {
        // Does nothing once the fragment is detached or its view is gone, because the adapter and
        // emptyView would then belong to a dead view.
        if (isDetached() || isDestroyView() || !isAdded() || getActivity() == null) return;

        // Clearing and refilling keeps the list object the adapter holds, so notifyDataSetChanged
        // sees the new cases.
        this.cases.clear();
        this.cases.addAll(cases);
        caseAdapter.notifyDataSetChanged();
        refreshEmpty(this.cases.isEmpty());
    }

    public void refreshEmpty(boolean isEmpty)
    {
        if (isEmpty)
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE hides the empty view but keeps its space in the layout, unlike GONE.
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    public void initData(List<CaseEntity> list) {
        // The incoming items are copied into a new list, so later changes to the caller's list do
        // not reach the adapter.
        cases = new ArrayList<>();
        cases.addAll(list);
    }

    private void openCaseDetail(CaseEntity caseEntity)
    {
        //防止重复打开
        FrontController.FrontStub topStub = FrontController.getInstance().getTopFrontStub();
        if (topStub instanceof CaseDetailPagerFragment) return;

        // The click source is passed to the detail pager as an int under "KEY_CLICK_REFER".
        int clickRefer = ClickRefer.DESIGNER_DC_LIST.getValue();


        Bundle args = new Bundle();
        args.putInt("KEY_CLICK_REFER", clickRefer);

        CaseDetailPagerFragment caseDetailPagerFragment = (CaseDetailPagerFragment) FrontController.getInstance().startFragment(CaseDetailPagerFragment.class, args,
                R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        // The case is handed over only after startFragment returns the new pager.
        caseDetailPagerFragment.initData(caseEntity);


        /*作品浏览*/
        UserEventRecordTask.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.from.toString(), "店铺作品列表页", caseEntity.getId());
        UserEventCountTask.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.click.toString(), caseEntity.getId());
        // The sensor trace runs only when arguments exist and carry a non-empty
        // "KEY_VIEW_DC_REFER".
        Bundle extras = getArguments();
        if (extras != null)
        {
            String viewDcRefer = extras.getString("KEY_VIEW_DC_REFER");
            if (!TextUtils.isEmpty(viewDcRefer))
            {
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDC, caseEntity.getId(), viewDcRefer);
            }
        }
    }

    @Override
    public boolean finish()
    {
        // Runs the exit animation on rootView and returns true to the caller.
        animOut(rootView);
        return true;
    }

    private View.OnClickListener backClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                // Only the back button reacts; any other id passes through the switch with no
                // effect.
                case R.id.btn_back:
                {
                    back();
                }
                break;
            }
        }
    };

    @Override
    public String getUmengPageName() {
        return "店铺作品";
    }

}
