/*
 * Binds the mini service adapter to its grid and registers a page-change listener on the pager.
 * The click and page callbacks do nothing, so this setup is the controller's only effect.
 */
package com.fendanex.acorn.page.dialog.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.fendanex.acorn.widget.BottomRequestMoreGridView;

@SuppressWarnings("all")
public class DialogMineMiniServiceTabController implements View.OnClickListener {
	private ViewPager viewPager;
	private MiniServiceAdapter adapter;
	private BottomRequestMoreGridView gridView;
	private MyOnPageChangeListener pageListener;
	private DialogMineMiniServiceActivity activity;
	
	public DialogMineMiniServiceTabController(ViewPager viewPager, 
		MiniServiceAdapter adapter, BottomRequestMoreGridView gridView, 
		DialogMineMiniServiceActivity activity) {
		this.viewPager = viewPager;
		this.pageListener = new MyOnPageChangeListener();
		this.viewPager.addOnPageChangeListener(pageListener);
		this.adapter = adapter;
		this.gridView = gridView;
		// The grid has no adapter until this constructor runs.
		this.gridView.setAdapter(this.adapter);
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Every callback is empty; the listener is registered in the constructor but changes nothing.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}
		
		@Override
		public void onPageSelected(int position) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	}
	
}
