/*
 * Lists a designer's works in a ListView under a title that shows their count, and opens a case
 * detail page when a row is tapped. The owner must call initData before the activity is created,
 * because onActivityCreated builds the adapter from that list; refresh later swaps the contents in
 * place. Setting the optional argument "keyShowTitle" to false hides the title bar. A non-empty
 * "KEY_VIEW_DC_REFER" argument adds a sensor trace for each opened case.
 */
package com.fendanex.acorn.page.designer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.fendanex.acorn.page.detail.CaseDetailPagerFragment;
import com.fendanex.gardatra.facade.thrift.ClickRefer;

import java.util.ArrayList;
import java.util.List;

public class DesignerWorkFragment extends FrontController.FrontStub {
    private View rootView;
    private TextView titleText;
    private ListView listView;

    /**
     * initData copies the caller's list into a new one. refresh changes this same instance, so the
     * adapter built on it sees the change.
     */
    private List<CaseEntity> cases;

    private StoreWorkAdapter caseAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Returns null when recreated after the process was killed.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_designer_work, null);
            return rootView;
        }

        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // The title bar stays visible unless the argument is present and false.
        if (bundle != null && bundle.containsKey("keyShowTitle")) {
            boolean showTitle = bundle.getBoolean("keyShowTitle");
            if (!showTitle) {
                rootView.findViewById(R.id.title_view).setVisibility(View.GONE);
            }
        }

        titleText = (TextView) rootView.findViewById(R.id.text_title);

        listView = (ListView) rootView.findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is read from the adapter through the parent view.
                CaseEntity caseEntity = (CaseEntity)parent.getItemAtPosition(position);

                openCaseDetail(caseEntity);
            }
        });

        rootView.findViewById(R.id.btn_back).setOnClickListener(backClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // cases is still null here if initData was never called, and cases.size() below then
        // throws.
        caseAdapter = new StoreWorkAdapter(getActivity(), cases);
        listView.setAdapter(caseAdapter);

        titleText.setText(String.format("全部作品(%d)", cases.size()));
    }

    public void refresh(List<CaseEntity> caseList) {
        // Clearing and refilling keeps the list instance that caseAdapter already holds, then the
        // count in the title is rewritten. refresh must come after onActivityCreated, since it
        // uses the adapter and the title view.
        cases.clear();
        cases.addAll(caseList);
        caseAdapter.notifyDataSetChanged();
        titleText.setText(String.format("全部作品(%d)", cases.size()));
    }

    public void initData(List<CaseEntity> caseEntityList) {
        cases = new ArrayList<CaseEntity>();
        cases.addAll(caseEntityList);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    back();
                    break;
                default:
                    break;
            }
        }
    };

    private void openCaseDetail(CaseEntity caseEntity) {
        // Ignores the tap when a case detail page is already on top, so quick repeated taps do not
        // open duplicates.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment)) {
            Bundle arg = new Bundle();
            // The click refer is passed as the enum's int value under "KEY_CLICK_REFER".
            arg.putInt("KEY_CLICK_REFER", ClickRefer.DESIGNER_DC_LIST.getValue());
            CaseDetailPagerFragment caseDetailPagerFragment = (CaseDetailPagerFragment)FrontController
                    .getInstance().startFragment(CaseDetailPagerFragment.class, arg,
                            R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                            FrontController.LaunchMode.Normal);
            caseDetailPagerFragment.initData(caseEntity);

            UserEventRecordTask.trace(MLApplication.token,
                    UserEventType.case_detail,
                    UserEventKeyType.from.toString(),
                    "店铺作品列表页",
                    caseEntity.getId());

            UserEventCountTask.trace(MLApplication.token,
                    UserEventType.case_detail,
                    UserEventKeyType.click.toString(),
                    caseEntity.getId());

            // The sensor trace is sent only when this fragment was started with a non-empty
            // "KEY_VIEW_DC_REFER" argument.
            Bundle fragmentArg = this.getArguments();
            if (null != fragmentArg) {
                String referComes = fragmentArg.getString("KEY_VIEW_DC_REFER");
                if (!TextUtils.isEmpty(referComes)) {
                    UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDC,
                            caseEntity.getId(), referComes);
                }
            }
        }
    }

    @Override
    public boolean finish() {
        // Plays the exit animation on the root view and returns true.
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "店铺作品";
    }
}
