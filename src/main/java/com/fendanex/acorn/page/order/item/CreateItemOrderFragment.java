/*
 * Places an order for a list of cart items: it shows the items, collects consignee name, region,
 * address, phone and remark, and submits the order. The caller passes the items through
 * setCartEntities before the activity is created. onActivityCreated then binds the list and starts
 * a chain of requests, where each result from handleResult starts the next request, ending with
 * the unread count on the customer service button. Quantity changes either edit the entities in
 * place (SKU mode) or go to the server one at a time, and the local count changes only after the
 * server answers. A successful submit opens the order detail page and then removes this page.
 */
package com.fendanex.acorn.page.order.item;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ContactChatAction;
import com.fendanex.acorn.action.LoadDesignerByIdAction;
import com.fendanex.acorn.action.goods.UpdateItemCartCount;
import com.fendanex.acorn.action.message.FindItemKefuAction;
import com.fendanex.acorn.action.order.item.CreateItemCartOrderAction;
import com.fendanex.acorn.action.order.item.CreateItemOrderAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.entity.RegionNewEntity;
import com.fendanex.acorn.entity.goods.ItemCartEntity;
import com.fendanex.acorn.entity.goods.WFItemKefuEntity;
import com.fendanex.acorn.entity.order.ItemOrderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.goods.without.WithoutGoodsOrderDetailFragment;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.CatchParentFocusEditText;
import com.fendanex.acorn.widget.LengthFilter;

import java.util.ArrayList;
import java.util.List;

public class CreateItemOrderFragment extends FrontController.FrontStub implements
                                                       View.OnClickListener
{

    /**
     * Inflated once in onCreateView; initViews, the keyboard manager and the scroll runnable all
     * look up views through it.
     */
    private View rootView;

    private LinearLayoutManager layoutManager;
    private RecyclerView itemListView;
    /**
     * Supplied by setCartEntities and shared with the adapter, so counts written into these
     * entities show up after notifyDataSetChanged.
     */
    private List<ItemCartEntity> cartEntities;
    private OrderItemAdapter cartAdapter;
    private ProgressBar progressBar;
    /**
     * Set while a cart count update is in flight; updateCartItem drops new updates until a result,
     * error or not-okay callback for task 5055 clears it.
     */
    private boolean requesting;
    private NestedScrollView scrollView;
    private SharedPreferences preferences;

    private TextView customerServiceCountText;
    private View customerServiceButton;
    private View backButton;
    private View createOrderButton;

    //订单状态
    private TextView orderStatusText, waitCreateStatusText, payStatusText, finishStatusText;

    //收货人信息
    private AppCompatEditText consigneeInput, addressInput, phoneInput;
    private CatchParentFocusEditText remarkInput;
    private TextView regionText;

    private SoftKeyboardManager keyboardManager;

    /**
     * Taken from the first cart entry's SKU and used only to start the customer service lookup.
     */
    private long providerId;
    /**
     * Stays 0 until a WFItemKefuEntity result with a positive designer id arrives; the customer
     * service button passes whatever value it holds at click time.
     */
    private long designerId;

    /**
     * Filled by the region picker and read by index 0, 1 and 2 when the order is built.
     */
    private ArrayList<RegionNewEntity> regions = new ArrayList<>();
    private String regionName;
    private String address;
    private String phone;
    private String consigneeName;
    private String remark;

    /**
     * When true, counts are edited locally and the order is sent as SKU ids with counts; when
     * false, every count change is a server cart update and the order is sent as cart ids.
     */
    private boolean useSkuMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied
        // against a container.
        rootView = inflater.inflate(R.layout.layout_ikea_order_create, null);
        initViews();
        // Must exist before onActivityCreated, which registers the scroll-on-keyboard runnable on
        // it.
        keyboardManager = new SoftKeyboardManager(rootView);
        return rootView;
    }

    private void initViews() {
        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        itemListView = (RecyclerView) rootView.findViewById(R.id.rv_item_list);

        customerServiceCountText = (TextView) rootView.findViewById(R.id.text_cs_count);
        customerServiceButton = rootView.findViewById(R.id.btn_customer_service);
        customerServiceButton.setOnClickListener(this);

        createOrderButton = rootView.findViewById(R.id.btn_create_order);
        createOrderButton.setOnClickListener(this);

        orderStatusText = (TextView) rootView.findViewById(R.id.text_status_order);
        waitCreateStatusText = (TextView) rootView.findViewById(R.id.text_status_wait_order_create);
        payStatusText = (TextView) rootView.findViewById(R.id.text_status_pay);
        finishStatusText = (TextView) rootView.findViewById(R.id.text_status_finish);

        consigneeInput = (AppCompatEditText) rootView.findViewById(R.id.text_consignee);
        // Length limits per field: 20 for consignee, 100 for address, 30 for phone and 99 for
        // remark, applied through the project's LengthFilter.
        consigneeInput.setFilters(new InputFilter[]{new LengthFilter(20)});
        regionText = (TextView) rootView.findViewById(R.id.text_region);
        regionText.setOnClickListener(this);
        addressInput = (AppCompatEditText) rootView.findViewById(R.id.text_address);
        addressInput.setFilters(new InputFilter[]{new LengthFilter(100)});
        phoneInput = (AppCompatEditText) rootView.findViewById(R.id.text_phone);
        phoneInput.setFilters(new InputFilter[]{new LengthFilter(30)});

        remarkInput = (CatchParentFocusEditText) rootView.findViewById(R.id.text_remark);
        remarkInput.setFilters(new InputFilter[]{new LengthFilter(99)});

        SharedPreferences sharedPreferences = MLApplication.getInstance().
                getSharedPreferences("shared", Context.MODE_PRIVATE);
        // The remark hint comes from the "shared" preferences; when the key is absent the hint is
        // empty.
        String remindText = sharedPreferences.getString("ItemOrderMemoRemindText", "");
        remarkInput.setHint(remindText);
        remarkInput.addTextChangedListener(remarkWatcher);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll_view);
    }

    /**
     * Must be called before onActivityCreated, or the list is never bound and the lookup chain
     * never starts. The list must not be empty, because the provider id is read from entry 0.
     */
    public void setCartEntities(List<ItemCartEntity> entities, boolean useSkuMode) {
        this.useSkuMode = useSkuMode;
        cartEntities = entities;
        providerId = this.cartEntities.get(0).getSku().getProviderId();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without cart entities the adapter, layout manager and customer service lookup are all
        // skipped, but the keyboard handling below is still set up.
        if (cartEntities != null) {
            cartAdapter = new OrderItemAdapter(mParentAct, this.cartEntities, this);
            layoutManager = new LinearLayoutManager(mParentAct);
            itemListView.setLayoutManager(layoutManager);
            // Nested scrolling is turned off so the list scrolls with the outer NestedScrollView
            // instead of on its own.
            itemListView.setNestedScrollingEnabled(false);
            itemListView.setAdapter(cartAdapter);
            loadProviderItems(providerId);
        }
        preferences = getActivity().getSharedPreferences("shared", Context.MODE_PRIVATE);
        // After the soft keyboard appears, scrolls the page just enough to bring the focused
        // field's bottom edge above the keyboard. For example, with a root height of 1920 and a
        // keyboard of 800 the visible height is 1120; a field whose bottom is at 1300 scrolls the
        // page by 180, and a field whose bottom is at 1000 causes no scroll.
        keyboardManager.addAfterKeyboardShownRunnable(new Runnable() {
            @Override
            public void run() {
                View currentFocusView = rootView.findFocus();
                if (currentFocusView != null) {
                    Log.d(BaseStub.TAG, "run: view:"+currentFocusView);
                    int realHeight = rootView.getRootView().getHeight() - keyboardManager.getSoftkeyboardHeight();
                    Rect location = new Rect();
                    currentFocusView.getGlobalVisibleRect(location);
                    int notVisibleHeight = location.bottom - realHeight;
                    if (notVisibleHeight > 0) {
                        scrollView.scrollBy(0, notVisibleHeight);
                    }
                }
            }
        });
    }


    private TextWatcher remarkWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The computed length is not used, so typing in the remark has no effect beyond the
            // length filter.
            String inputContent = remarkInput.getText().toString();
            getTextLength(inputContent);
            System.out.println();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    // 计算文本长度，多字节字符计为2
    private int getTextLength(String text) {
        int textLength = 0;
        if (!TextUtils.isEmpty(text)) {
            char[] tempChars = text.toCharArray();
            for (char tempChar : tempChars) {
                textLength += getCharWidth(tempChar);
            }
        }
        return textLength;
    }

    private int getCharWidth(char c) {
        // Uses the platform default charset; with UTF-8, "a" encodes to 1 byte and counts 1, while
        // a CJK character encodes to 3 bytes and counts 2.
        if (String.valueOf(c).getBytes().length <= 2) {//当字符的byte长度小于等于2，认定它的长度为1
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    protected void handleResult(long taskId, Bundle args, HttpResponse res) {
        super.handleResult(taskId, args, res);
        // Results for 5050 or 5057 open the order detail page only when the payload really is an
        // ItemOrderEntity; any other payload is ignored without a message.
        if (taskId == 5050L || taskId == 5057L) {
            if (res != null && res.data != null && res.data instanceof ItemOrderEntity) {
                navigateToOrderDetail((ItemOrderEntity) res.data);
            }
        } else if (taskId == 5055L) {
            // The index and count come back from the Bundle that was sent with the request, so
            // they describe the value that was requested, not anything read from the response. The
            // count string was written by this class as a decimal integer.
            int parentIndex = args.getInt("KEY_CHILD_INDEX");
            String count = args.getString("KEY_COUNT");
            ItemCartEntity cartEntity = cartEntities.get(parentIndex);
            cartEntity.setCount(Integer.parseInt(count));
            cartAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            requesting = false;
        } else if (taskId == 5000L) {
            // First link of the unread count chain: a positive designer id from this result is
            // stored for the chat button and then used to load the designer.
            WFItemKefuEntity entity = (WFItemKefuEntity) res.data;
            if (entity != null) {
                designerId = entity.getDesignerId();
                if (designerId > 0) {
                    requestMessageSession(designerId);
                }
            }
        } else if (taskId == 2608L) {
            // Second link: the designer's contact user id, when positive, is used to open the chat
            // contact request.
            DesignerEntity entity = (DesignerEntity) res.data;
            if (entity != null) {
                if (entity.getContactUserId() > 0) {
                    requestContactUser(entity.getContactUserId());
                }
            }
        } else if (taskId == 4005L) {
            // Last link: a session's unread count is kept per side, so the current user's count is
            // the creator count when the user created the session and the joiner count otherwise.
            MessageSessionEntity entity = (MessageSessionEntity) res.data;
            if (entity != null) {
                int unreadCount;
                if (UserSession.getInstance().getUser().getUserId() == entity.getCreator().getUserId()) {
                    unreadCount = entity.getCreatorUnreadCount();
                } else {
                    unreadCount = entity.getJoinerUnreadCount();
                }
                if (unreadCount > 0) {
                    customerServiceCountText.setVisibility(View.VISIBLE);
                    // Counts above 99 show as "99+"; a count of 0 or a null session hides the
                    // badge.
                    if (unreadCount > 99) {
                        customerServiceCountText.setText("99+");
                    } else {
                        customerServiceCountText.setText("" + unreadCount);
                    }
                } else {
                    customerServiceCountText.setVisibility(View.GONE);
                }
            } else {
                customerServiceCountText.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void handleError(long taskId, Bundle args, Exception catchedError) {
        super.handleError(taskId, args, catchedError);
        // Any failure in the three unread count requests shows the same message-count toast.
        if (taskId == 4005L || taskId == 5000L
                || taskId == 2608L) {
            ToastUtils.showToast("获取消息数量失败: " + catchedError.getMessage());
        } else if (taskId == 5050L || taskId == 5057L) {
            ToastUtils.showToast("下单失败: " + catchedError.getMessage());
        } else if (taskId == 5055L) {
            ToastUtils.showToast("更新购物车失败: " + catchedError.getMessage());
            progressBar.setVisibility(View.GONE);
            requesting = false;
        }
    }

    @Override
    protected void handleNotOkay(long taskId, Bundle args, int resultCode, String msg) {
        super.handleNotOkay(taskId, args, resultCode, msg);
        // Non-OK result codes are handled like errors, with the result code and server message
        // added to the toast.
        if (taskId == 4005L || taskId == 5000L
                || taskId == 2608L) {
            ToastUtils.showToast("获取消息数量失败: " + resultCode + " " + msg);
        } else if (taskId == 5050L || taskId == 5057L) {
            ToastUtils.showToast("下单失败: " + resultCode + " " + msg);
        } else if (taskId == 5055L) {
            ToastUtils.showToast("更新购物车失败: " + resultCode + " " + msg);
            progressBar.setVisibility(View.GONE);
            requesting = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            back();
        } else if (v.getId() == R.id.btn_customer_service) {
            jumpToChat(designerId);
        } else if (v.getId() == R.id.text_region) {
            chooseRegion();
        } else if (v.getId() == R.id.btn_create_order) {
            submitOrder();
        } else if (v.getId() == R.id.text_minus) {
            ItemCartEntity entity = (ItemCartEntity) v.getTag(R.id.data);
            int count = entity.getCount();
            if (entity.getCount() > 1) {
                count = entity.getCount() - 1;
            }
            if (useSkuMode) {
                entity.setCount(count);
                cartAdapter.notifyDataSetChanged();
            } else {
                updateCartCount(entity, count);
            }
        } else if (v.getId() == R.id.text_add) {
            ItemCartEntity entity = (ItemCartEntity) v.getTag(R.id.data);
            // Only an exact count of 99 is refused; otherwise one is added, so 98 becomes 99 and
            // the next press shows the maximum toast.
            if (entity.getCount() == 99) {
                ToastUtils.showToast("最大数量: 99");
                return;
            }
            int count = 1 + entity.getCount();
            if (useSkuMode) {
                entity.setCount(count);
                cartAdapter.notifyDataSetChanged();
            } else {
                updateCartCount(entity, count);
            }
        } else if (v.getId() == R.id.text_num) {
            ItemCartEntity entity = (ItemCartEntity) v.getTag(R.id.data);
            ItemCountDialogFragment dialogFragment = ItemCountDialogFragment
                    .newInstance(entity.getParentIndex(), entity.getIndex(),
                            Integer.parseInt(((TextView) v).getText().toString()));
            dialogFragment.setCallBackListener(new ItemCountDialogFragment.CountCallback() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void onConfirm(Bundle args) {
                    int parentIndex = args.getInt("KEY_CHILD_INDEX");
                    String count = args.getString("KEY_COUNT");
                    int countNum;
                    // An empty entry from the dialog counts as 1. The normalised value is written
                    // back to KEY_COUNT so the result handler can parse it later.
                    if(!TextUtils.isEmpty(count)){
                        countNum=Integer.parseInt(count);
                    }else{
                        countNum=1;
                    }
                    args.putString("KEY_COUNT",""+countNum);
                    // KEY_CHILD_INDEX from the dialog is used directly as the position in
                    // cartEntities.
                    ItemCartEntity cartEntity = cartEntities.get(parentIndex);
                    if (useSkuMode) {
                        cartEntity.setCount(countNum);
                        cartAdapter.notifyDataSetChanged();
                    } else {
                        updateCartItem(cartEntity.getId(), countNum, args);
                    }
                }
            });
            dialogFragment.show(getChildFragmentManager(), ItemCountDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Packs the row index and the new count into the request Bundle, which handleResult reads back
     * when the server answers.
     */
    private void updateCartCount(ItemCartEntity entity, int count) {
        Bundle args = new Bundle();
        args.putInt("KEY_CHILD_INDEX", entity.getIndex());
        args.putString("KEY_COUNT", "" + count);
        updateCartItem(entity.getId(), count, args);
    }

    private void updateCartItem(long cartItemId, int count, Bundle args) {
        // Returns quietly while another update is pending. A cart item id of 0 shows a toast
        // instead of sending a request.
        if (requesting) return;
        if (cartItemId == 0) {
            ToastUtils.showToast("update: cartId == 0");
        } else {
            UpdateItemCartCount request = new UpdateItemCartCount(cartItemId, count);
            doRequest(request, args);
            // requesting is set and the progress bar shown only after doRequest has been issued.
            requesting = true;
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void loadProviderItems(long providerId) {
        // Starts the unread count chain; its result is handled under task 5000 in handleResult.
        FindItemKefuAction action = new FindItemKefuAction(providerId);
        doRequest(action);
    }

    // 建立联系通道，获取当前的会话信息
    private void requestContactUser(long designerId) {
        // The designer id is narrowed to int for the contact action, so values above
        // Integer.MAX_VALUE would wrap.
        int myUserId = UserSession.getInstance().getUser().getUserId();
        ContactChatAction contactAction = new ContactChatAction(myUserId, (int) designerId);
        doRequest(contactAction);
    }

    private void requestMessageSession(long designerId) {
        LoadDesignerByIdAction loadAction = new LoadDesignerByIdAction(designerId);
        doRequest(loadAction);
    }

    /**
     * Checks every field before deciding, rather than stopping at the first problem, so that all
     * invalid fields get a red border together and the valid ones are reset to the normal border.
     * The return value says whether the checks passed, not whether the order succeeded.
     */
    private boolean submitOrder() {
        keyboardManager.hideKeyboard();
        boolean isCheckedSuc = true;
        //收货人信息
        consigneeName = consigneeInput.getText().toString();
        if (TextUtils.isEmpty(consigneeName)) {
            consigneeInput.setBackground(getResources().getDrawable(R.drawable.corner_2_stroke_red));
            isCheckedSuc = false;
        } else {
            consigneeInput.setBackground(getResources().getDrawable(R.drawable.corner_2_stroke_hex_1900000));
        }
        regionName = regionText.getText().toString();
        // The region is valid only when the label has text and the picker has filled regions.
        if(TextUtils.isEmpty(regionName)||regions.isEmpty()){
            regionText.setBackground(getResources().getDrawable(R.drawable.corner_2_stroke_red));
            isCheckedSuc = false;
        }else{
            regionText.setBackground(getResources().getDrawable(R.drawable.corner_2_stroke_hex_1900000));
        }
        address = addressInput.getText().toString();
        if (TextUtils.isEmpty(address)) {
            addressInput.setBackground(getResources().getDrawable(R.drawable.corner_2_stroke_red));
            isCheckedSuc = false;
        } else {
            addressInput.setBackground(getResources().getDrawable(R.drawable.corner_2_stroke_hex_1900000));
        }
        phone = phoneInput.getText().toString();
        // The phone must be non-empty and also pass PhoneUtils.ValidatePhoneNum.
        if (TextUtils.isEmpty(phone)||!PhoneUtils.ValidatePhoneNum(phone)) {
            phoneInput.setBackground(getResources().getDrawable(R.drawable.corner_2_stroke_red));
            isCheckedSuc = false;
        } else {
            phoneInput.setBackground(getResources().getDrawable(R.drawable.corner_2_stroke_hex_1900000));
        }
        // The remark is optional and sent as typed, even when empty.
        remark = remarkInput.getText().toString();
        if (isCheckedSuc) {
            // The two order forms take different item keys: SKU mode sends parallel arrays where
            // skuIds[i] pairs with counts[i], and cart mode sends cart item ids. Both send the
            // three region ids as strings in picker order.
            if (useSkuMode) {
                long[] skuIds = new long[cartEntities.size()];
                int[] counts = new int[cartEntities.size()];
                for (int i = 0; i < cartEntities.size(); i++) {
                    skuIds[i] = cartEntities.get(i).getSku().getSkuId();
                    counts[i] = cartEntities.get(i).getCount();
                }
                CreateItemOrderAction createOrderAction =
                        new CreateItemOrderAction(skuIds, counts, consigneeName, phone, new String[]{"" + regions.get(0).getId(), "" + regions.get(1).getId(), "" + regions.get(2).getId()}, regionName, address, remark);
                doRequest(createOrderAction);
            } else {
                List<Long> cartIds = new ArrayList<>();
                for (int i = 0; i < cartEntities.size(); i++) {
                    ItemCartEntity entity = cartEntities.get(i);
                    // Entries with no cart id or no SKU id are left out of the order, so the order
                    // can hold fewer items than the list.
                    if (entity.getId() == 0 || entity.getSku().getSkuId() == 0) {
                        continue;
                    }
                    cartIds.add(cartEntities.get(i).getId());
                }

                CreateItemCartOrderAction action = new CreateItemCartOrderAction(cartIds, consigneeName, phone, new String[]{"" + regions.get(0).getId(), "" + regions.get(1).getId(), "" + regions.get(2).getId()}, regionName, address, remark);
                doRequest(action);
            }
        } else {
            showToastMsg("请检查填写信息");
        }
        return isCheckedSuc;
    }

    private void navigateToOrderDetail(ItemOrderEntity itemOrderEntity) {
        // If the detail page is already on top, a repeated success result does not open a second
        // one.
        if (FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsOrderDetailFragment) {
            return;
        }

        Bundle args = new Bundle();
        args.putSerializable("KEY_DATA", itemOrderEntity);
        // The refer value is passed to the detail page along with the order.
        args.putString("SENSOR_KEY_REFER", "商品下单");
        WithoutGoodsOrderDetailFragment itemOrderDetailFragment = (WithoutGoodsOrderDetailFragment) FrontController.getInstance().startFragment(
                WithoutGoodsOrderDetailFragment.class, args, R.anim.slide_right_side_enter,
                R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);

        Handler handler = new Handler();
        // This page is removed 500 ms after the detail page starts, so it does not stay beneath it
        // on the controller.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FrontController.getInstance().removeFrontStubAndCleanView(CreateItemOrderFragment.this);
            }
        }, 500L);
    }

    /**
     * 选择地区
     */
    private void chooseRegion() {
        keyboardManager.hideKeyboard();
        // Does nothing if the picker is already on top, so repeated taps open only one picker.
        if (FrontController.getInstance().getTopFrontStub() instanceof RegionSelectFragment) {
            return;
        }
        Bundle bundle = new Bundle();
        // The earlier selection is passed in only when the label shows one.
        if (!TextUtils.isEmpty(regionText.getText().toString())) {
            bundle.putSerializable("REGION", regions);
        }
        RegionSelectFragment regionSelectFragment = (RegionSelectFragment) FrontController.getInstance().startFragment(
                RegionSelectFragment.class, bundle, 0, R.anim.stay,
                FrontController.LaunchMode.Normal);
        regionSelectFragment.setOnCompleteListener(new RegionSelectFragment.CompleteListener() {
            @Override
            public void onComplete(List<RegionNewEntity> regionEntities) {
                // The stored regions are always replaced, but the label changes only when exactly
                // three entries arrive and all have non-empty names; otherwise the old label
                // stays.
                regions.clear();
                regions.addAll(regionEntities);
                String firstName=null;
                String secondName=null;
                String thirdName=null;
                if(regionEntities!=null&&regionEntities.size()==3){
                    if(regionEntities.get(0)!=null){
                        firstName=regionEntities.get(0).getRegionName();
                    }
                    if(regionEntities.get(1)!=null){
                         secondName = regionEntities.get(1).getRegionName();
                    }
                    if(regionEntities.get(2)!=null){
                         thirdName = regionEntities.get(2).getRegionName();
                    }
                }
                if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(secondName) && !TextUtils.isEmpty(thirdName)) {
                    regionText.setText(firstName + " " + secondName + " " + thirdName);
                }
            }
        });
    }

    public void jumpToChat(long designerId) {
        // Does not open a second chat page when one is already on top; the designer id is handed
        // to the new page before the chat starts.
        if (FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment) {
            return;
        }
        OppositeUserFragment oppositeUserFragment = (OppositeUserFragment) FrontController.getInstance()
                .startFragment(OppositeUserFragment.class, null
                        , R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        oppositeUserFragment.initDesignerId(designerId);
        oppositeUserFragment.startInChat();
    }

    @Override
    public String getUmengPageName() {
        // Page name reported for analytics.
        return "宜家订单创建";
    }

    @Override
    public boolean finish() {
        // Plays the exit animation on the current view and hides the keyboard before returning
        // true to the controller.
        animOut(getView());
        keyboardManager.hideKeyboard();
        return true;
    }
}
