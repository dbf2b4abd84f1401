/*
 * Form page, run as a FrontController stub, where the size, style list and amount of a service
 * case are edited, along with five free-text fields. setData must supply the case before
 * onActivityCreated, which builds the title and fills in existing values. The style picker opens
 * UserStylePreferenceFragment, and its result is kept as the styleText tag. Submit checks the
 * three required fields, shows a loading dialog and sends an UpdateServiceCaseAction. When
 * handleResult gets request 3006, it writes the new values into the case, closes this page, opens
 * the payment detail page unless it is already on top, and broadcasts a state-change intent.
 */
package com.fendanex.acorn.page.order.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.servicecase.UpdateServiceCaseAction;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.detail.MiniServiceOrderDetailPaymentFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserPreferenceBaseFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserStylePreferenceFragment;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.SimpleTextWatcher;

import java.util.List;

public class OrderAppointmentByDesigner extends FrontController.FrontStub
{
	/**
	 * Kept for the exit animation in finish and for the keyboard manager.
	 */
	private View           rootView;
	private TextView       titleText;
	private View cancelButton;
	private EditText       sizeInput;
	private View           styleButton;
	TextView styleText;
	EditText amountInput;
	private EditText       extraInputOne;
	private EditText       extraInputTwo;
	private EditText       extraInputThree;
	private EditText       extraInputFour;
	private EditText       extraInputFive;
	private View           submitButton;
	private TextView       sizeLabel;
	private TextView       styleLabel;
	private TextView       amountLabel;

	private SoftKeyboardManager   keyboardManager;
	/**
	 * Set by setData and read by onActivityCreated, the submit branch and handleResult; it must be
	 * non-null before onActivityCreated runs.
	 */
	private ServiceCaseEntity     serviceCase;
	/**
	 * Created anew for each valid submit and completed in handleResult, so handling request 3006
	 * expects a submit to have run first.
	 */
	private LoadingDialogFragment loadingDialog;

	// listeners //////////////////////////////////////////////////////////////////////////////////
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public final void onClick(View v)
		{
			if (v == styleButton)
			{
				// Returns early when the picker is already the top stub, so a double tap does not
				// stack two pickers.
				if (FrontController.getInstance()
								   .getTopFrontStub() instanceof UserStylePreferenceFragment) return;
				keyboardManager.hideKeyboard();
				UserStylePreferenceFragment userStyleFragment = (UserStylePreferenceFragment) FrontController.getInstance()
																											.startFragment(
																													UserStylePreferenceFragment.class,
																													null,
																													0,
																													R.anim.stay_still,
																													FrontController.LaunchMode.Normal);
				// The styleText tag holds the current selection as List<CategoryStyleEntity>. Only
				// showTags sets it, and submit and onRequestResult read it back.
				List<CategoryStyleEntity> lastSelectedStyleList = (List<CategoryStyleEntity>) styleText.getTag();
				// Pre-selects the previous choices; with no tag yet, no last choices are passed.
				if (lastSelectedStyleList != null) userStyleFragment.setLastChoices(lastSelectedStyleList);
				userStyleFragment.setOnCompleteListener(
						new UserPreferenceBaseFragment.OnCompleteCallback<CategoryStyleEntity>()
						{
							@Override
							public final void onComplete(List<CategoryStyleEntity> tags)
							{
								// The picker's result replaces the tag and text only when it holds
								// at least one style; an empty result leaves the old selection in
								// place.
								showTags(tags, styleText);
							}
						});
			}
			else if (v == submitButton)
			{
				boolean submittable = true;
				// Labels are reset to the normal colour first, so only fields failing this attempt
				// turn red; all three checks always run, so several labels can be flagged at once.
				sizeLabel.setTextColor(getResources().getColor(R.color.app_text));
				styleLabel.setTextColor(getResources().getColor(R.color.app_text));
				amountLabel.setTextColor(getResources().getColor(R.color.app_text));
				String sizeString = sizeInput.getText().toString();
				// Empty text, text that isn't a number and numbers that don't fit in an int, e.g.
				// "3000000000", are all flagged here.
				if (TextUtils.isEmpty(sizeString) || !isInt(sizeString))
				{
					highlightError(sizeLabel);
					submittable = false;
				}
				List<CategoryStyleEntity> styleList = (List<CategoryStyleEntity>) styleText.getTag();
				if (styleList == null || styleList.isEmpty())
				{
					highlightError(styleLabel);
					submittable = false;
				}
				String amountString = amountInput.getText().toString();
				if (TextUtils.isEmpty(amountString) || !isInt(amountString))
				{
					highlightError(amountLabel);
					submittable = false;
				}

				// The five extra fields are trimmed and sent as they are, even when empty; none of
				// them blocks submission.
				String extro1 = extraInputOne.getText().toString().trim();
				String extro2 = extraInputTwo.getText().toString().trim();
				String extro3 = extraInputThree.getText().toString().trim();
				String extro4 = extraInputFour.getText().toString().trim();
				String inviteDesigner = extraInputFive.getText().toString().trim();

				if (submittable)
				{
					loadingDialog = new LoadingDialogFragment(mParentAct, "更新需求中",
															  "更新完毕");
					loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());
					// parseInt cannot throw here because isInt already passed for both strings;
					// serviceCase supplies the id of the case being updated.
					doRequest(
							new UpdateServiceCaseAction(Integer.parseInt(sizeString), styleList,
										  Integer.parseInt(amountString), serviceCase.getId(), extro1,
										  extro2, extro3, extro4, inviteDesigner));
				}
			}
			else if (v == cancelButton)
			{
				keyboardManager.hideKeyboard();
				back();
			}
		}
	};

	@Override
	public boolean finish()
	{
		animOut(rootView);
		return true;
	}

	@Override
	public String getUmengPageName()
	{
		return "后续收款设计师需求页";
	}

	public void setData(ServiceCaseEntity serviceCase)
	{
		this.serviceCase = serviceCase;
	}

	private void highlightError(TextView label)
	{
		label.setTextColor(getResources().getColor(R.color.app_error));
	}

	/**
	 * True for anything Integer.parseInt accepts: an optional sign and digits within int range. So
	 * "42" and "-5" pass, while "", "4.5", " 42" and "3000000000" fail.
	 */
	private static boolean isInt(String text)
	{
		try
		{
			Integer.parseInt(text);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_order_appointment_by_designer, null);

		titleText = (TextView) rootView.findViewById(R.id.title);
		cancelButton = rootView.findViewById(R.id.close);
		cancelButton.setOnClickListener(clickListener);
		sizeInput = (EditText) rootView.findViewById(R.id.pattern_input_size);
		styleButton = rootView.findViewById(R.id.pattern_style_select_btn);
		styleButton.setOnClickListener(clickListener);
		styleText = (TextView) rootView.findViewById(R.id.pattern_style_name);
		amountInput = (EditText) rootView.findViewById(R.id.pattern_amount);
		amountInput.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public final void afterTextChanged(Editable editable)
			{
				// The amount hint shows only while the field is empty and is removed as soon as a
				// character is typed.
				if (editable.length() > 0)
				{
					amountInput.setHint(null);
				}
				else
				{
					amountInput.setHint("请输入金额(元)");
				}
			}
		});

		rootView.findViewById(R.id.pattern_extra_one_label);
		rootView.findViewById(R.id.pattern_extra_two_label);
		rootView.findViewById(R.id.pattern_extra_three_label);
		rootView.findViewById(R.id.pattern_extra_four_label);
		rootView.findViewById(R.id.pattern_extra_five_label);

		extraInputOne = (EditText) rootView.findViewById(R.id.pattern_extra_one_input);
		extraInputTwo = (EditText) rootView.findViewById(R.id.pattern_extra_two_input);
		extraInputThree = (EditText) rootView.findViewById(R.id.pattern_extra_three_input);
		extraInputFour = (EditText) rootView.findViewById(R.id.pattern_extra_four_input);
		extraInputFive = (EditText) rootView.findViewById(R.id.pattern_extra_five_input);
		submitButton = rootView.findViewById(R.id.pattern_confirm);
		submitButton.setOnClickListener(clickListener);

		sizeLabel = (TextView) rootView.findViewById(R.id.pattern_size_label);
		styleLabel = (TextView) rootView.findViewById(R.id.pattern_style_label);
		amountLabel = (TextView) rootView.findViewById(R.id.pattern_amount_label);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Needs rootView, so it is created here after onCreateView; the style and cancel clicks
		// that hide the keyboard rely on it.
		keyboardManager = new SoftKeyboardManager(rootView);

		// The contact name of the first payment order is used when any payment orders exist; with
		// a null or empty list, the case user's name is used instead.
		String userName = serviceCase.getPaymentOrders() != null && !serviceCase.getPaymentOrders()
																				   .isEmpty()
								  ? serviceCase.getPaymentOrders()
											   .get(
													   0)
															.getContactName()
								  : serviceCase.getUser()
											   .getUserName();
		// E.g. a name, unit name and area of "X", "Unit" and 90 give the title "X-Unit-90".
		titleText.setText(String.format("%s-%s-%s", userName, serviceCase.getSaleUnitName(), serviceCase.getArea()));
		refreshDefaultValue(serviceCase);
	}

	/**
	 * Joins the names with "、", e.g. names A, B and C become "A、B、C", and stores the list itself
	 * as the view's tag for later reads. A null or empty list changes nothing.
	 */
	private static void showTags(List<? extends TagEntry> list, TextView text)
	{
		if (list != null && !list.isEmpty())
		{
			text.setTag(list);
			String result = "";
			for (int i = 0; i < list.size(); i++)
			{
				result += list.get(i)
							  .getName();
				if (i < list.size() - 1) result += "、";
			}
			text.setHint(null);
			text.setText(result);
		}
	}

	/**
	 * Public but touches the input views, so it works only after onCreateView. Values of zero or
	 * less leave their field blank so the hint stays. Styles are shown when the final style id
	 * list is non-empty, and the list displayed comes from getFinalStyles.
	 */
	public void refreshDefaultValue(ServiceCaseEntity serviceCase)
	{
		//面积
		if (serviceCase.getFinalSize() > 0) sizeInput.setText(serviceCase.getFinalSize() + "");
		//金额
		if (serviceCase.getTotalDesignAmount() > 0) amountInput.setText(serviceCase.getTotalDesignAmount() + "");
		//风格偏好
		if (serviceCase.getFinalStyleIds() != null && serviceCase.getFinalStyleIds()
																.size() > 0) showTags(serviceCase.getFinalStyles(), styleText);
	}

	@Override
	protected final void handleResult(long requestId, Bundle bundle, HttpResponse result)
	{
		super.handleResult(requestId, bundle, result);
		// Only the response with request id 3006 is handled here; other ids get only the
		// superclass handling.
		if (requestId == 3006L)
		{
			loadingDialog.complete();
			// The saved size, styles and amount are re-read from the form when the response
			// arrives rather than kept from the submit; parsing succeeds while the fields still
			// hold the validated text.
			serviceCase.setFinalSize(Integer.parseInt(sizeInput.getText()
															   .toString()));
			serviceCase.setFinalStyles((List<CategoryStyleEntity>) styleText.getTag());
			serviceCase.setTotalDesignAmount(Integer.parseInt(amountInput.getText()
																		   .toString()));

			final ServiceCaseEntity finalServiceCase = serviceCase;
			FrontController.getInstance()
						   .removeFrontStubAndCleanView(this);
			if (!(FrontController.getInstance()
								 .getTopFrontStub() instanceof MiniServiceOrderDetailPaymentFragment))
			{
				MiniServiceOrderDetailPaymentFragment orderDetailPaymentFragment = (MiniServiceOrderDetailPaymentFragment) FrontController.getInstance()
																													.startFragment(
																															MiniServiceOrderDetailPaymentFragment.class,
																															null,
																															R.anim.page_enter_from_right,
																															R.anim.stay_still,
																															FrontController.LaunchMode.Normal);
				orderDetailPaymentFragment.setData(finalServiceCase);
				orderDetailPaymentFragment.setUIStyle(
						MiniServiceOrderDetailPaymentFragment.UIStyle.B_CREATE_PAY_AFTER);
			}
			// 发送广播通知后续收款状态发生了变化
			Intent intent = new Intent("ACTION_UPDATE_SERVICE_CASE_SUBSEQUENT_STATE");
			// The intent carries only its action and no extras, so it signals that a change
			// happened without saying what changed.
			MLApplication.getInstance()
						 .sendBroadcast(intent);
		}
	}
}
