/*
 * Shows the works of one store in a list, with a count in the title bar. onCreateView builds the
 * views and an adapter over an empty list, and returns null when the fragment is being recreated
 * after the system killed it. initStore keeps the store and sends a StoreWorksAction through
 * doRequest. handleResult then receives request id 2011, writes the count into the title and
 * passes the list to the adapter. Because handleResult uses the title view and the adapter, the
 * result has to arrive after onCreateView has run.
 */
package com.fendanex.acorn.page.store;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.action.StoreWorksAction;
import com.fendanex.acorn.data.RequestHelper;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.designer.StoreWorkAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreWorkFragment extends FrontController.FrontStub {
	private View										rootView;
	private Activity									activity;
	private TextView									workCountView;
	private ListView									listView;
	private RequestHelper								requestHelper	= new RequestHelper();

	private StoreWorkAdapter							workAdapter;
	private List<CaseEntity>							workList;
	private StoreEntity									store;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (!recreateWhenKilledBySystem) {
			// 读取布局文件
			rootView = inflater.inflate(R.layout.fragment_store_work, null);
			activity = getActivity();
			
			workCountView = (TextView)rootView.findViewById(R.id.title);
			
			listView = (ListView)rootView.findViewById(R.id.list);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					
				}
			});
			
			rootView.findViewById(R.id.title_left_action).setOnClickListener(retryClickListener);
			
			workList = new ArrayList<CaseEntity>();
			workAdapter = new StoreWorkAdapter(activity, workList);
			listView.setAdapter(workAdapter);

		} else {
			return null;
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = this.getActivity();
	}

	/**
	 * Call this after the fragment's views exist; the request result is applied in handleResult.
	 */
	public void initStore(StoreEntity store) {
		this.store = store;
		doRequest(new StoreWorksAction(requestHelper, this.store));
	}

	private View.OnClickListener	retryClickListener	= new View.OnClickListener() {
															@Override
															public void onClick(View v) {
																// Only the left title action is handled, and it goes
																// back.
																if (v.getId() == R.id.title_left_action) {
																	back();
																}
															}
														};

	@Override
	protected final void handleResult(long requestId, Bundle context, com.chonwhite.httpoperation.HttpResponse result) {
		super.handleResult(requestId, context, result);
		// Example: a result with 12 cases sets the title to "全部作品(12)" and replaces the adapter's
		// data before notifying it.
		if (requestId == 2011L) {
			List<CaseEntity> list = (List<CaseEntity>)result.list;
			workCountView.setText(String.format("全部作品(%d)", list.size()));
			
			workAdapter.setWorkData(list);
			workAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public boolean finish() {
		animOut(rootView);
		return true;
	}

	@Override
	public String getUmengPageName() {
		return "店铺作品";
	}
}
