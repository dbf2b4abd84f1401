/*
 * Lists the cases of one subject. The caller must call setSubject before the view is created.
 * onCreateView shows the subject title in the header. onActivityCreated binds an adapter to an
 * empty list and sends SubjectCaseListAction, and handleResult fills that list when the response
 * with id 2029 arrives. The back button and finish() both leave the page.
 */
package com.fendanex.acorn.page.collection.home.subject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.action.SubjectCaseListAction;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.user.me.CaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubjectListFragment extends FrontController.FrontStub {
	protected View rootView;
	private TextView titleView;
	private ListView listView;
	private List<CaseEntity> cases;
	private CaseListAdapter caseAdapter;

	private SubjectEntity subject;
	/**
	 * These two objects are handed to the request as its result and error callbacks.
	 */
	private CaseCache caseRequestCallback = new CaseCache();
	private DesignerDao errorCallback = new DesignerDao();

	public SubjectListFragment() {

	}

	public void setSubject(SubjectEntity subject) {
		this.subject = subject;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// subject is set only through setSubject and is not restored from any Bundle. So after a
		// system recreation this fragment builds no view and sends no request.
		if (recreateWhenKilledBySystem) {
			return null;
		}
		rootView = inflater.inflate(R.layout.subject_list_layout, null);

		rootView.findViewById(R.id.header_back_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SubjectListFragment.this.back();
					}
				});
		
		titleView = (TextView) rootView.findViewById(R.id.header_title);
		listView = (ListView) rootView.findViewById(R.id.list_view);

		// This throws if setSubject was not called first.
		titleView.setText(subject.getTitle());

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (recreateWhenKilledBySystem) {
			return;
		}
		// The adapter keeps this list instance. handleResult changes its contents in place rather
		// than replacing it, so the adapter sees the new rows.
		cases = new ArrayList<CaseEntity>();
		caseAdapter = new CaseListAdapter(mParentAct, cases);
		listView.setAdapter(caseAdapter);
		
		// The request is keyed by the subject's id and its room space type id.
		doRequest(new SubjectCaseListAction(subject.getId(), subject
				.getRoomSpaceTypeId(), caseRequestCallback, errorCallback));
	}

	@Override
	protected final void handleResult(long method, Bundle bundle,
			HttpResponse result) {
		// Only the result with id 2029 is handled, and any other id is ignored.
		if (method == 2029L) {
			// result.list must hold CaseEntity items and be non-null, because addAll below would
			// throw on null.
			List<CaseEntity> subjectCases = (List<CaseEntity>) result.list;
			// Clearing before adding makes each response replace the earlier rows instead of
			// adding to them.
			cases.clear();
			cases.addAll(subjectCases);

			caseAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public boolean finish() {
		// The exit animation runs on rootView, and returning true reports that this page handled
		// finish itself.
		animOut(rootView);
		return true;
	}

	@Override
	public String getUmengPageName() {
		return "精选专题-案例列表";
	}
}
