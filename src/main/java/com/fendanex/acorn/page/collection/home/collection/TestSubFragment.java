/*
 * Fragment stub that inflates the test layout, returns no view when recreateWhenKilledBySystem is
 * set, and reports a null page name.
 */
package com.fendanex.acorn.page.collection.home.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;

public class TestSubFragment extends BaseStub {

	private View testView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (!recreateWhenKilledBySystem) {
			testView = inflater.inflate(R.layout.layout_test, null);
			return testView;
		}
		
		return null;
	}

	@Override
	public String getUmengPageName() {
		return null;
	}

}
