/*
 * Shows a modal editor for an order item's quantity, built from an index and a starting count
 * passed in as fragment arguments. The text field holds the real value: plus and minus only
 * rewrite its text, and the TextWatcher clamps input to 1–99, copies valid values back into the
 * count field and enables or disables minus. On OK the indexes and the field's text go to the
 * CountCallback set through setCallBackListener, then the keyboard is hidden and the dialog
 * dismissed.
 */
package com.fendanex.acorn.page.order.item;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;

public class ItemCountDialogFragment extends BaseDialogStub {
	private View rootView;
	private TextView addButton;
	private TextView minusButton;
	private TextView cancelButton;
	private TextView okButton;
	private EditText countEdit;
	/**
	 * Mirror of the quantity shown in countEdit; afterTextChanged updates it only when the text
	 * parses to a value from 1 to 99.
	 */
	private int count;
	private SoftKeyboardManager keyboardManager;
	private Handler handler = new Handler();

	private boolean showing = false;
	public static final String KEY_PARENT_INDEX = "KEY_PARENT_INDEX";
	/**
	 * -1 means no parent index was supplied (the two-argument newInstance), so the confirm bundle
	 * then leaves out KEY_PARENT_INDEX.
	 */
	private int parentIndex = -1;
	public static final String KEY_CHILD_INDEX = "KEY_CHILD_INDEX";
	private int childIndex;
	public static final String KEY_COUNT = "KEY_COUNT";
	private CountCallback callBackListener;

	/**
	 * onConfirm gets a bundle with KEY_CHILD_INDEX, KEY_COUNT as a String, and KEY_PARENT_INDEX
	 * only when it is 0 or more.
	 */
	public static interface CountCallback {
		public void onConfirm(Bundle bundle);

		public void onDismiss();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_ok) {
				// With no listener set, OK neither reports nor dismisses, so the dialog stays
				// open.
				if (callBackListener != null) {
					Bundle bundle = new Bundle();
					if (parentIndex >= 0) {
						bundle.putInt(ItemCountDialogFragment.KEY_PARENT_INDEX, parentIndex);
					}
					bundle.putInt(ItemCountDialogFragment.KEY_CHILD_INDEX, childIndex);
					// The count is sent as the field's text rather than the int field, so the
					// receiver has to parse it.
					bundle.putString(ItemCountDialogFragment.KEY_COUNT, countEdit.getText().toString());
					callBackListener.onConfirm(bundle);
					keyboardManager.hideKeyboard();
					dismiss();
				}
			} else if (v.getId() == R.id.btn_cancel) {
				keyboardManager.hideKeyboard();
				dismiss();
			} else if (v.getId() == R.id.text_add) {
				// At 99, plus shows a toast and leaves the value unchanged.
				if (count == 99) {
					ToastUtils.showToast("最大数量: 99");
				} else {
					count++;
					countEdit.setText(count + "");
				}
			} else if (v.getId() == R.id.text_minus) {
				// Minus is disabled at 1; if it runs anyway, a text of 0 is reset to 1 by
				// onTextChanged. For example, count 2 becomes text "1", and afterTextChanged then
				// stores 1 and disables minus.
				count--;
				countEdit.setText(count + "");
			}
		}
	};

	/**
	 * Arguments are only stored here; onCreateView reads them when the view is built.
	 */
	public static ItemCountDialogFragment newInstance(int parentIndex, int childIndex, int count) {
		ItemCountDialogFragment addItemDialogFragment = new ItemCountDialogFragment();
		Bundle args = new Bundle();
		args.putInt(ItemCountDialogFragment.KEY_PARENT_INDEX, parentIndex);
		args.putInt(ItemCountDialogFragment.KEY_CHILD_INDEX, childIndex);
		args.putInt(ItemCountDialogFragment.KEY_COUNT, count);
		addItemDialogFragment.setArguments(args);
		return addItemDialogFragment;
	}
	
	/**
	 * Leaves out KEY_PARENT_INDEX, so parentIndex keeps its default of -1.
	 */
	public static ItemCountDialogFragment newInstance(int childIndex, int count) {
		ItemCountDialogFragment addItemDialogFragment = new ItemCountDialogFragment();
		Bundle args = new Bundle();
		args.putInt(ItemCountDialogFragment.KEY_CHILD_INDEX, childIndex);
		args.putInt(ItemCountDialogFragment.KEY_COUNT, count);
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
				// Only the back key reports onDismiss, on key release so it fires once per press;
				// the cancel button dismisses without calling it.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                	if(callBackListener != null){
                		callBackListener.onDismiss();
                	}
                }
				// Returning false leaves the back key to the dialog's default handling.
				return false;
			}
		});
        return d;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// When the base class flags this instance as recreated by the system, the arguments are
		// not read and the base class's view is returned, so none of the fields below are set.
		if (recreateWhenKilledBySystem) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		
		Bundle bundle = getArguments();
		// containsKey keeps the -1 default when the two-argument factory was used.
		if (bundle.containsKey(ItemCountDialogFragment.KEY_PARENT_INDEX)) {
			parentIndex = bundle.getInt(ItemCountDialogFragment.KEY_PARENT_INDEX);
		}
		childIndex = bundle.getInt(ItemCountDialogFragment.KEY_CHILD_INDEX);
		count = bundle.getInt(ItemCountDialogFragment.KEY_COUNT);
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_item_count, null);

		addButton = (TextView) rootView.findViewById(R.id.text_add);
		addButton.setOnClickListener(clickListener);
		minusButton = (TextView) rootView.findViewById(R.id.text_minus);
		minusButton.setOnClickListener(clickListener);
		countEdit = (EditText) rootView.findViewById(R.id.edit_num);
		// Minus starts disabled when the initial count is 1, matching the state afterTextChanged
		// keeps afterwards.
		if (TextUtils.isEmpty(count + "") || (count + "").equals("1")) {
			minusButton.setEnabled(false);
			minusButton.setTextColor(getActivity().getResources().getColor(R.color.bg_product_sold_out));
		}
		countEdit.setText(count + "");
		countEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int addedCount) {
				// This local count shadows the field and stays 1 when parsing fails, so no range
				// toast follows. Clearing the field fails to parse the empty string and resets the
				// text to "1".
				int count = 1;
				try {
					count = Integer.valueOf(s.toString());
				} catch (NumberFormatException e) {
					countEdit.setText("1");
				}
				if (count < 1) {
					// setText re-enters the watcher with the clamped text; for example, typing
					// "150" becomes "99", and afterTextChanged then stores 99.
					countEdit.setText("1");
					ToastUtils.showToast("最少购买: 1件");
				} else if (count > 99) {
					countEdit.setText("99");
					ToastUtils.showToast("最多购买 - 99件");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text is skipped here because onTextChanged has already replaced it with
				// "1".
				if (!TextUtils.isEmpty(s.toString())) {
					int number = 1;
					try {
						number = Integer.parseInt(s.toString());
						if (number >= 1 && number <= 99) {
							count = number;
							if (number == 1) {
								minusButton.setEnabled(false);
								minusButton.setTextColor(getActivity().getResources().getColor(R.color.bg_product_sold_out));
							} else {
								minusButton.setEnabled(true);
								minusButton.setTextColor(getActivity().getResources().getColor(R.color.font_dark_gray));
							}
							// Moves the cursor to the end after each accepted value, including
							// text set by the plus and minus buttons.
							countEdit.setSelection(s.toString().length());
						}
					} catch (NumberFormatException e) {
					}
				}
			}
		});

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
		if (recreateWhenKilledBySystem) {
			return;
		}
		// Built here because it needs a view from the dialog's window, which getDialog() provides
		// by this point.
		keyboardManager = new SoftKeyboardManager(getDialog().getWindow().findViewById(R.id.dialog_stub_item));
		// The 100 ms delay lets the window attach before the keyboard is requested; selectAll
		// makes the first keystroke replace the starting count.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Returns early if the dialog is already gone when the delay ends.
				if (getDialog() == null) {
					return;
				}
				keyboardManager.showKeyboard(getDialog().getWindow().findViewById(R.id.edit_num));
				countEdit.requestFocus();
				countEdit.selectAll();
			}
		}, 100);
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
		// Drops any pending dismissRunnable so it cannot run after the fragment pauses.
		handler.removeCallbacks(dismissRunnable);
	}
	
	@Override
	public void show(FragmentManager manager, String tag) {
		// showing is set here and cleared only through setShowing; dismissing the dialog does not
		// reset it.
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
        // for the rest of this instance's life.
        saved = true;
    }
	
	public void setCallBackListener(CountCallback callBackListener) {
		this.callBackListener = callBackListener;
	}

	@Override
	public String getUmengPageName() {
		return "购物车数量窗口";
	}

}
