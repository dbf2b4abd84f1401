/*
 * Shows a modal confirmation for deleting an order item, identified by a parent and a child index
 * passed in as fragment arguments. The window is set up like the quantity dialog's, and OK sends
 * both indexes to the DeleteCallback and dismisses, while cancel only dismisses. OK does nothing
 * until a callback is set with setCallBackListener, and the back key reports onDismiss.
 */
package com.fendanex.acorn.page.order.item;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SystemUtils;

public class ItemDeleteDialogFragment extends BaseDialogStub {
	private View rootView;
	private TextView cancelButton;
	private TextView okButton;
	private Handler handler = new Handler();

	
	private boolean showing = false;
	public static final String KEY_PARENT_INDEX = "KEY_PARENT_INDEX";
	private int parentIndex;
	public static final String KEY_CHILD_INDEX = "KEY_CHILD_INDEX";
	private int childIndex;
	private DeleteCallback callBackListener;

	/**
	 * onConfirm gets a bundle holding KEY_PARENT_INDEX and KEY_CHILD_INDEX, both copied from the
	 * arguments.
	 */
	public static interface DeleteCallback {
		public void onConfirm(Bundle bundle);
		public void onDismiss();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_ok) {
				// Without a listener, OK does nothing and the dialog stays open.
				if (callBackListener != null) {
					Bundle bundle = new Bundle();
					// The parent index is always written; this dialog has no -1 marker for a
					// missing parent.
					bundle.putInt(ItemDeleteDialogFragment.KEY_PARENT_INDEX, parentIndex);
					bundle.putInt(ItemDeleteDialogFragment.KEY_CHILD_INDEX, childIndex);
					callBackListener.onConfirm(bundle);
					dismiss();
				}
			} else if (v.getId() == R.id.btn_cancel) {
				dismiss();
			}
		}
	};

	public static ItemDeleteDialogFragment newInstance(int parentIndex, int childIndex) {
		ItemDeleteDialogFragment addItemDialogFragment = new ItemDeleteDialogFragment();
		Bundle args = new Bundle();
		args.putInt(ItemDeleteDialogFragment.KEY_PARENT_INDEX, parentIndex);
		args.putInt(ItemDeleteDialogFragment.KEY_CHILD_INDEX, childIndex);
		addItemDialogFragment.setArguments(args);
		return addItemDialogFragment;
	}
	
	

	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = new Dialog(getActivity());
		// 去除statusbar
		WindowManager.LayoutParams layoutParams = d.getWindow().getAttributes();
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		d.getWindow().setAttributes(layoutParams);
		//我们的dialog都是悬浮框效果，这里设置为透明背景
        d.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Fixed width of 335 dp converted to pixels for the screen density; the height follows the
        // content.
        d.getWindow().setLayout(SystemUtils.dp2px(getActivity(), 335), WindowManager.LayoutParams.WRAP_CONTENT);
        d.setCanceledOnTouchOutside(false);
        d.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Reports onDismiss only for the back key, on release so it fires once per press;
				// returning false below leaves the default back handling in place.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                	if(callBackListener != null){
                		callBackListener.onDismiss();
                	}
                }
				return false;
			}
		});
        return d;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// When the base class flags this instance as recreated by the system, the arguments are
		// not read and the base class's view is returned instead.
		if (recreateWhenKilledBySystem) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		
		Bundle bundle = getArguments();
		// Bundle.getInt returns 0 for a missing key, so either index reads as 0 if it was never
		// stored.
		parentIndex = bundle.getInt(ItemDeleteDialogFragment.KEY_PARENT_INDEX);
		childIndex = bundle.getInt(ItemDeleteDialogFragment.KEY_CHILD_INDEX);
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delete_item_count, null);

		cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(clickListener);
		okButton = (TextView) rootView.findViewById(R.id.btn_ok);
		cancelButton.setOnClickListener(clickListener);
		okButton.setOnClickListener(clickListener);

		okButton = (TextView) rootView.findViewById(R.id.btn_ok);
		return rootView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void setShowing(boolean showing) {
		this.showing = showing;
	}
	
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Removes any pending dismissRunnable so it cannot run after the fragment pauses.
		handler.removeCallbacks(dismissRunnable);
	}
	
	@Override
	public void show(FragmentManager manager, String tag) {
		// showing is set before the base show runs and is cleared only through setShowing.
		showing = true;
		super.show(manager, tag);
	}
	
	@Override
	public int show(FragmentTransaction transaction, String tag) {
		showing = true;
		return super.show(transaction,tag);
	}
	
	public boolean isShow() {
		return showing;
	}
	
	
	private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing once state has been saved, and any exception thrown by the dismissal is
            // ignored.
            if (!saved) {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception ignored) {
                }
            }
        }
    };
    
    private boolean saved = false;
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set once state is saved and not cleared anywhere here, so dismissRunnable stays inert
        // from then on.
        saved = true;
    }
	
	public void setCallBackListener(DeleteCallback callBackListener) {
		this.callBackListener = callBackListener;
	}

	@Override
	public String getUmengPageName() {
		return "购物车删除窗口";
	}

}
