/*
 * Shows a shopping cart grouped by provider, lets the user select entries, change their counts or
 * delete them, and passes the selected entries to an order-creation page. Each request goes out
 * through doRequest and comes back through handleResult, handleError or handleNotOkay, which
 * branch on the request ID. Update and delete requests carry a bundle with the entry's parent and
 * child indices, so the reply can find the same entry in cartItems. The requesting flag allows
 * only one update or delete at a time, and the success, error and not-okay branches for those
 * requests clear it. Views are bound in onCreateView, and the adapter and the first load follow in
 * onActivityCreated.
 */
package com.fendanex.acorn.page.order.item;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.goods.DeleteItemCart;
import com.fendanex.acorn.action.goods.ItemCartList;
import com.fendanex.acorn.action.goods.UpdateItemCartCount;
import com.fendanex.acorn.entity.goods.ItemCartEntity;
import com.fendanex.acorn.entity.goods.ItemCartGroupByProviderEntity;
import com.fendanex.acorn.entity.order.ItemOrderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.goods.without.WithoutGoodsOrderDetailFragment;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemShoppingCarFragment extends FrontController.FrontStub {

    private View rootView;

    private View backButton;
    private View createOrderButton;

    /**
     * Backing list handed to the adapter. Group entries in it are found by a parent index and
     * cast, and the instanceof checks below show it may also hold other kinds of Selectable.
     */
    private List<CartProviderAdapter.Selectable> cartItems;
    /**
     * Handed to the adapter's createCombineData on each load, read by the clear-unavailable
     * button, and emptied when that bulk delete succeeds.
     */
    private List<CartProviderAdapter.Selectable> unavailableItems;
    /**
     * Raw provider groups from the last non-empty list reply, cleared and refilled on each reply
     * that carries a list.
     */
    private List<ItemCartGroupByProviderEntity> cartGroups;

    private RecyclerView recyclerView;
    private CartProviderAdapter adapter;
    private LinearLayoutManager layoutManager;

    private MaterialSmoothRefreshLayout refreshLayout;

    private ProgressBar progressBar;

    // true while an update or delete request is pending
    private boolean requesting;

    private SharedPreferences sharedPreferences;

    private OnCompleteListener onCompleteListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_item_shopping_car, null);
        // Only binds views here; the lists and adapter are not created until onActivityCreated.
        initViews();
        return rootView;
    }

    private void initViews() {
        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);

        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);


        createOrderButton = rootView.findViewById(R.id.btn_create_order);
        createOrderButton.setOnClickListener(clickListener);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
    }

    private void setupEmptyView() {
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams());
        layoutParams.topMargin = SystemUtils.dp2px(mParentAct, 48.0F);
        layoutParams.bottomMargin = SystemUtils.dp2px(mParentAct, 50.0F);

        // Pull-to-refresh and load-more are turned off, so the cart reloads only on creation and
        // when this page returns to the top.
        refreshLayout.setDisableRefresh(true);
        refreshLayout.setDisableLoadMore(true);

        // Views 1 and 2 match the numbers later passed to setState for the error and empty cases;
        // both get the empty-cart image and start hidden.
        ImageView imageView = ((ImageView) refreshLayout.getView(2).findViewById(R.id.prt_img_abnormal));
        imageView.setImageResource(R.drawable.icon_empty_cart);
        imageView = (ImageView) refreshLayout.getView(1).findViewById(R.id.prt_img_abnormal);
        imageView.setImageResource(R.drawable.icon_empty_cart);

        refreshLayout.getView(2).setVisibility(View.GONE);
        refreshLayout.getView(1).setVisibility(View.GONE);
    }

    private void setupAdapter() {
        cartItems = new ArrayList<>();
        unavailableItems = new ArrayList<>();
        cartGroups = new ArrayList<>();
        // The adapter shares cartItems and this fragment's clickListener, so checkbox, count,
        // number and clear taps from rows all arrive in clickListener.
        adapter = new CartProviderAdapter(mParentAct, cartItems, clickListener, new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A long press on a row opens the delete confirmation for that row's entry.
                showDeleteDialog(view);
                return false;
            }
        });
        layoutManager = new LinearLayoutManager(mParentAct);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void showDeleteDialog(View view) {
        // The row view carries its ItemCartEntity under R.id.data; only the entry's parent and
        // child indices are passed to the dialog.
        ItemCartEntity entity = ((ItemCartEntity) view.getTag(R.id.data));
        ItemDeleteDialogFragment itemDeleteDialogFragment =
                ItemDeleteDialogFragment.newInstance(entity.getParentIndex(), entity.getIndex());
        itemDeleteDialogFragment.setCallBackListener(new ItemDeleteDialogFragment.DeleteCallback() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onConfirm(Bundle bundle) {

                // The entry is looked up again in cartItems from the indices the dialog returns in
                // its bundle, and the delete is sent for that entry.
                int parentIndex = bundle.getInt("KEY_PARENT_INDEX");
                int childIndex = bundle.getInt("KEY_CHILD_INDEX");
                ItemCartEntity entity = ((ItemCartGroupByProviderEntity) cartItems.get(parentIndex))
                        .getItemCartList().get(childIndex);
                requestDeleteItem(entity);
            }
        });
        itemDeleteDialogFragment.show(getChildFragmentManager(), ItemCountDialogFragment.class.getSimpleName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: setupEmptyView uses refreshLayout bound in onCreateView, and setupAdapter
        // must create the lists and adapter before the reply to loadCartList reaches handleResult.
        sharedPreferences = getActivity().getSharedPreferences("shared", Context.MODE_PRIVATE);
        setupEmptyView();
        setupAdapter();
        loadCartList();
    }

    @Override
    public void onAppearToTop() {
        super.onAppearToTop();
        // Indices may have been overwritten by getSelectedCartItems before the order page opened,
        // so they are refreshed before the cart reloads with the progress bar showing.
        adapter.refreshIndex();
        progressBar.setVisibility(View.VISIBLE);
        loadCartList();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Provider checkbox toggles a whole group. Example: group A with unselected items a1
            // and a2; a tap selects A, marks it as having selected children, clears the selected
            // flag of every other group entry, and selects a1 and a2. A second tap clears A and
            // both children.
            if (v.getId() == R.id.checkbox_provider) {
                ItemCartGroupByProviderEntity entity = ((ItemCartGroupByProviderEntity) v.getTag(R.id.data));

                boolean selected = !entity.getSelected();
                entity.setSelected(selected);
                if (selected) {
                    entity.setChildSelected(true);
                    // Only the other groups' own flags are set to false here; their children's
                    // flags are not touched in this loop.
                    for (CartProviderAdapter.Selectable item : cartItems) {
                        if (item instanceof ItemCartGroupByProviderEntity) {
                            if (entity == item) {
                                continue;
                            }
                            item.setSelected(!selected);
                        }
                    }
                } else {
                    entity.setChildSelected(false);
                }

                List<CartProviderAdapter.Selectable> children = (List) entity.getItemCartList();

                for (int i = 0, l = children.size(); i < l; i++) {
                    CartProviderAdapter.Selectable child = children.get(i);
                    child.setSelected(selected);
                }
                adapter.notifyDataSetChanged();
                return;
            } else if (v.getId() == R.id.checkbox_item_cart) {
                ItemCartEntity entity = ((ItemCartEntity) v.getTag(R.id.data));
                boolean selected = !entity.getSelected();
                entity.setSelected(selected);
                ItemCartGroupByProviderEntity ownGroup = ((ItemCartGroupByProviderEntity) cartItems.get(entity.getParentIndex()));
                if (selected) {
                    ownGroup.setChildSelected(true);
                    for (CartProviderAdapter.Selectable item : cartItems) {
                        if (item instanceof ItemCartGroupByProviderEntity) {
                            if (ownGroup == item) {
                                continue;
                            }
                            item.setSelected(!selected);
                        }
                    }

                    // The group flag turns on only when every child of the group is selected.
                    boolean isAllSelected = true;
                    for (CartProviderAdapter.Selectable child : ownGroup.getItemCartList()) {
                        if (!child.getSelected()) {
                            isAllSelected = false;
                            break;
                        }
                    }
                    if (isAllSelected) {
                        ownGroup.setSelected(true);
                    }
                } else {
                    // Deselecting any child clears the group flag. The children flag stays on
                    // while at least one sibling is still selected, e.g. a2 still selected after
                    // a1 is cleared.
                    ownGroup.setSelected(false);
                    boolean isAllNotSelected = true;
                    for (CartProviderAdapter.Selectable child : ownGroup.getItemCartList()) {
                        if (child.getSelected()) {
                            isAllNotSelected = false;
                            break;
                        }
                    }
                    ownGroup.setChildSelected(!isAllNotSelected);
                }
                adapter.notifyDataSetChanged();
            } else if (v.getId() == R.id.text_minus) {
                ItemCartEntity entity = ((ItemCartEntity) v.getTag(R.id.data));
                // Minus and plus both go through updateItemCount; the count shown changes only
                // after the update succeeds in handleResult.
                int count = entity.getCount() - 1;
                updateItemCount(entity, count);
            } else if (v.getId() == R.id.text_add) {
                ItemCartEntity entity = ((ItemCartEntity) v.getTag(R.id.data));
                // At 99 no request is sent, so plus can raise a count to 99 at most, e.g. 98
                // becomes 99 and a later tap only shows the toast.
                if (entity.getCount() == 99) {
                    ToastUtils.showToast("最大数量: 99");
                } else {
                    int count = entity.getCount() + 1;
                    updateItemCount(entity, count);
                    progressBar.setVisibility(View.VISIBLE);
                }
            } else if (v.getId() == R.id.text_num) {
                ItemCartEntity entity = ((ItemCartEntity) v.getTag(R.id.data));
                // The dialog starts from the number currently shown in the tapped TextView, which
                // is parsed as an integer.
                ItemCountDialogFragment itemCountDialogFragment =
                        ItemCountDialogFragment.newInstance(entity.getParentIndex(), entity.getIndex(),
                                Integer.parseInt(((TextView) v).getText().toString()));
                itemCountDialogFragment.setCallBackListener(new ItemCountDialogFragment.CountCallback() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onConfirm(Bundle bundle) {
                        int parentIndex = bundle.getInt("KEY_PARENT_INDEX");
                        int childIndex = bundle.getInt("KEY_CHILD_INDEX");
                        String countStr = bundle.getString("KEY_COUNT");
                        // Empty input becomes 1. The count is written back into the bundle so the
                        // success branch can parse KEY_COUNT as a number.
                        int count = 1;
                        if (!TextUtils.isEmpty(countStr)) {
                            count = Integer.parseInt(countStr);
                        }
                        bundle.putString("KEY_COUNT", count + "");
                        ItemCartEntity entity = ((ItemCartGroupByProviderEntity) cartItems.get(parentIndex))
                                .getItemCartList().get(childIndex);
                        requestUpdateCount(entity.getId(), count, bundle);
                    }
                });
                itemCountDialogFragment.show(getChildFragmentManager(), ItemCountDialogFragment.class.getSimpleName());
            } else if (v.getId() == R.id.btn_clear_can_not_buy) {
                // Collects the id of every unavailable entry, each cast to ItemCartEntity; the
                // lists themselves change only when the delete reply arrives.
                List<Long> ids = new ArrayList<>();
                for (CartProviderAdapter.Selectable item : unavailableItems) {
                    ids.add(((ItemCartEntity) item).getId());
                }
                requestDeleteItems(ids);
                adapter.notifyDataSetChanged();
            } else if (v.getId() == R.id.btn_create_order) {
                jumpToOrderCreate();
            } else if (v.getId() == R.id.btn_back) {
                back();
            }
        }
    };

    /**
     * The bundle travels with the request, so the success branch can find the entry by its indices
     * and apply the count without any other lookup.
     */
    private void updateItemCount(ItemCartEntity entity, int count) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PARENT_INDEX", entity.getParentIndex());
        bundle.putInt("KEY_CHILD_INDEX", entity.getIndex());
        bundle.putString("KEY_COUNT", "" + count);
        requestUpdateCount(entity.getId(), count, bundle);
    }

    private void loadCartList() {
        doRequest(new ItemCartList());
    }

    /**
     * A request made while another is pending is dropped, not queued, and a zero cart id is
     * refused with a toast. The flag is set only after the request has been issued.
     */
    private void requestUpdateCount(long cartId, int count, Bundle bundle) {
        if (requesting) {
            return;
        }
        if (cartId == 0) {
            ToastUtils.showToast("update: cartId == 0");
            return;
        }
        doRequest(new UpdateItemCartCount(cartId, count), bundle);
        requesting = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * No bundle is passed; the delete reply uses the missing bundle to tell this bulk clear apart
     * from a single delete.
     */
    private void requestDeleteItems(List<Long> ids) {
        if (requesting) {
            return;
        }
        doRequest(new DeleteItemCart(ids));
        requesting = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The bundle holds the entry's indices, so the reply can remove exactly this entry from its
     * group.
     */
    private void requestDeleteItem(ItemCartEntity entity) {
        if (requesting) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PARENT_INDEX", entity.getParentIndex());
        bundle.putInt("KEY_CHILD_INDEX", entity.getIndex());
        List<Long> ids = new ArrayList<>();
        ids.add(entity.getId());
        doRequest(new DeleteItemCart(ids), bundle);
        requesting = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleResult(long requestId, Bundle data, HttpResponse response) {
        super.handleResult(requestId, data, response);
        if (requestId == 5050L) {
            if (response != null && response.result != null && response.result instanceof ItemOrderEntity) {
                jumpToOrderDetail(((ItemOrderEntity) response.result));
            }
        } else if (requestId == 5053L) {
            // A reply without a list returns early and leaves the progress bar as it is.
            if (response == null || response.list == null) {
                return;
            }
            cartGroups.clear();
            List<ItemCartGroupByProviderEntity> list = response.list;
            // A non-empty list sets state 0 and shows the order button; an empty list sets state
            // 2, the empty view, and hides the button.
            if (!list.isEmpty()) {
                cartGroups.addAll(list);
                adapter.createCombineData(cartGroups, unavailableItems);
                adapter.notifyDataSetChanged();
                refreshLayout.setState(0);
                createOrderButton.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setState(2);
                createOrderButton.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);
        } else if (requestId == 5055L) {
            // The new count comes from the bundle written by updateItemCount or the count dialog
            // and is only applied to the entry now, after the server accepted it.
            int parentIndex = data.getInt("KEY_PARENT_INDEX");
            int childIndex = data.getInt("KEY_CHILD_INDEX");
            String count = data.getString("KEY_COUNT");
            ItemCartEntity entity = ((ItemCartGroupByProviderEntity) cartItems.get(parentIndex))
                    .getItemCartList().get(childIndex);
            entity.setCount(Integer.parseInt(count));
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            requesting = false;
        } else if (requestId == 5054L) {
            // Single delete. If the group holds only this entry, the whole group is removed from
            // cartItems; otherwise only the child is removed. For example, group 0 with children 0
            // and 1 keeps only its first child after child 1 is deleted. refreshIndex follows
            // because later taps and dialogs look entries up by their stored indices.
            if (data != null) {
                int parentIndex = data.getInt("KEY_PARENT_INDEX");
                ItemCartGroupByProviderEntity providerEntity = ((ItemCartGroupByProviderEntity) cartItems.get(parentIndex));
                if (providerEntity.getItemCartList().size() == 1) {
                    cartItems.remove(parentIndex);
                } else {
                    int childIndex = data.getInt("KEY_CHILD_INDEX");
                    providerEntity.getItemCartList().remove(childIndex);
                }
                adapter.refreshIndex();
            } else {
                // Bulk clear: every unavailable entry is removed from cartItems and the
                // unavailable list is emptied.
                cartItems.removeAll(unavailableItems);
                unavailableItems.clear();
            }
            progressBar.setVisibility(View.GONE);
            requesting = false;
            adapter.notifyDataSetChanged();

            // If deleting emptied the cart, the empty state is shown and the order button is
            // hidden.
            if (cartItems.isEmpty()) {
                refreshLayout.setState(2);
                createOrderButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void handleError(long requestId, Bundle data, Exception e) {
        super.handleError(requestId, data, e);
        progressBar.setVisibility(View.GONE);
        // A failed list load sets state 1, the error view. A failed update or delete resets
        // requesting so later taps are accepted.
        if (requestId == 5053L) {
            refreshLayout.setState(1);
            ToastUtils.showToast("获取购物车列表失败: " + e.getMessage());
        } else if (requestId == 5050L) {
            ToastUtils.showToast("订单创建失败: " + e.getMessage());
        } else if (requestId == 5055L) {
            requesting = false;
            ToastUtils.showToast("更新购物车失败: " + e.getMessage());
        } else if (requestId == 5054L) {
            requesting = false;
            ToastUtils.showToast("删除商品失败: " + e.getMessage());
        }
    }

    @Override
    protected void handleNotOkay(long requestId, Bundle data, int code, String msg) {
        super.handleNotOkay(requestId, data, code, msg);
        // Same branches as handleError, but the toast shows the server's code and message instead
        // of the exception text.
        progressBar.setVisibility(View.GONE);
        if (requestId == 5053L) {
            refreshLayout.setState(1);
            ToastUtils.showToast("获取购物车列表失败: " + code + " " + msg);
        } else if (requestId == 5050L) {
            ToastUtils.showToast("订单创建失败: " + code + " " + msg);
        } else if (requestId == 5055L) {
            requesting = false;
            ToastUtils.showToast("更新购物车失败: " + code + " " + msg);
        } else if (requestId == 5054L) {
            requesting = false;
            ToastUtils.showToast("删除商品失败: " + code + " " + msg);
        }
    }

    @Override
    public String getUmengPageName() {
        return "宜家订单创建";
    }

    public void jumpToOrderCreate() {
        // Returns early if the creation page is already on top, so repeated taps do not open it
        // twice.
        FrontController.FrontStub frontPage = FrontController.getInstance().getTopFrontStub();
        if (frontPage instanceof CreateItemOrderFragment) {
            return;
        }
        List<ItemCartEntity> entities = getSelectedCartItems();
        // With nothing selected the user gets a toast and no page opens.
        if (entities.isEmpty()) {
            ToastUtils.showToast("您还没选择任何商品");
            return;
        }

        CreateItemOrderFragment createItemOrderFragment = (CreateItemOrderFragment) FrontController.getInstance()
                .startFragment(CreateItemOrderFragment.class, null,
                        R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        // The order page is given the selected entries themselves, with the positions that
        // getSelectedCartItems just assigned.
        createItemOrderFragment.setCartEntities(entities, false);
        createItemOrderFragment.setNeedResize(false);
    }

    /**
     * Collects the selected items in group order. Each one's index is overwritten with its
     * position in the returned list. For example, two items from group 0 and one from group 1 get
     * 0, 1 and 2. These are the same objects held in cartItems, so their cart indices are
     * renumbered when this page returns to top.
     */
    private List<ItemCartEntity> getSelectedCartItems() {
        List<ItemCartEntity> entities = new ArrayList<>();
        int index = 0;
        for (CartProviderAdapter.Selectable s : cartItems) {
            if (s instanceof ItemCartGroupByProviderEntity) {
                ItemCartGroupByProviderEntity entity = ((ItemCartGroupByProviderEntity) s);
                for (int i = 0; i < entity.getItemCartList().size(); i++) {
                    CartProviderAdapter.Selectable selectable = entity.getItemCartList().get(i);
                    if (selectable.getSelected()) {
                        ItemCartEntity itemCartEntity = (ItemCartEntity) selectable;
                        itemCartEntity.setIndex(index);
                        entities.add(itemCartEntity);
                        index++;
                    }
                }
            }
        }
        return entities;
    }

    private void jumpToOrderDetail(ItemOrderEntity entity) {
        // Same guard as jumpToOrderCreate, but against the order detail page.
        FrontController.FrontStub frontPage = FrontController.getInstance().getTopFrontStub();
        if (frontPage instanceof WithoutGoodsOrderDetailFragment) {
            return;
        }
        Bundle data = new Bundle();
        // The order entity is passed as a serializable extra together with a fixed referrer
        // string.
        data.putSerializable("KEY_DATA", entity);
        data.putString("SENSOR_KEY_REFER", "商品下单");
        FrontController.getInstance()
                .startFragment(WithoutGoodsOrderDetailFragment.class, data,
                        R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                        FrontController.LaunchMode.Normal);
        // Half a second after the detail page is started, this page is removed through the
        // controller.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FrontController.getInstance().removeFrontStubAndCleanView(ItemShoppingCarFragment.this);
            }
        }, 500);

    }

    @Override
    public boolean finish() {
        // Plays the exit animation, then notifies the listener given to setOnCompleteListener if
        // one is set.
        animOut(getView());
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
        return true;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }
}
