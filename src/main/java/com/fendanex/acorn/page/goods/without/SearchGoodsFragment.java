/*
 * A search page hosts a WithoutGoodsListFragment as a child, passing it this stub's arguments.
 * When the keyboard's search action fires, it re-runs that list's query with the typed keyword.
 * Picking a goods item opens WithoutGoodsFragment unless one is already on top of the
 * FrontController stack. A completion from the list is forwarded to the caller's
 * CompletionListener, and a true result removes this page. The page also removes itself when the
 * "ACTION_CLOSE_WITHOUT_SHARE_PAGE" broadcast arrives while the receiver is registered.
 * keyboardManager is created in onActivityCreated and must exist before any click, search or
 * finish uses it.
 */
package com.fendanex.acorn.page.goods.without;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.goods.ItemSkuEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.detail.CompletionListener;
import com.fendanex.acorn.util.SoftKeyboardManager;

/**
 * 搜索商品
 */
public class SearchGoodsFragment extends FrontController.FrontStub implements View.OnClickListener {

    /**
     * Registered and unregistered on the application context by bindBroadcastReceiver and
     * unbindBroadcastReceiver. The action check ignores any other intent that reaches it.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_CLOSE_WITHOUT_SHARE_PAGE".equals(intent.getAction())) {
                FrontController.getInstance().removeFrontStubAndCleanView(SearchGoodsFragment.this);
            }
        }
    };

    private boolean isResultMode;

    private WithoutGoodsListFragment goodsListFragment;

    private EditText searchEdit;
    private SoftKeyboardManager keyboardManager;

    private CompletionListener completeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_search_goods, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btn_clean).setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);

        searchEdit = (EditText) view.findViewById(R.id.edit_search);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query; empty text still refreshes, with "" as
                // the keyword. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = v.getText().toString();
                    if (!isResultMode) {
                        if (goodsListFragment != null) {
                            goodsListFragment.refresh(keyWord);
                        }

                        keyboardManager.hideKeyboard(searchEdit);
                    }
                }

                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        keyboardManager = new SoftKeyboardManager(searchEdit);

        setupGoodsList();
    }

    /**
     * The child list receives the same Bundle object as this stub's arguments. openGoodsDetail
     * later writes into that Bundle, so the child sees those keys too.
     */
    private void setupGoodsList() {
        goodsListFragment = new WithoutGoodsListFragment();
        goodsListFragment.setOnCompleteListener(new WithoutGoodsListFragment.GoodsJumpListener() {
            @Override
            public void onJumpGoodsDetail(ItemSkuEntity entity, long saleId) {
                openGoodsDetail(entity, saleId);
            }

            @Override
            public boolean onComplete() {
                // Returns false when no listener is set. A true answer from the listener also
                // removes this page together with its view.
                boolean result = false;
                if (SearchGoodsFragment.this.completeListener != null) {
                    result = SearchGoodsFragment.this.completeListener.onComplete();

                    if (result) {
                        FrontController.getInstance().removeFrontStubAndCleanView(SearchGoodsFragment.this);
                    }
                }
                return result;
            }
        });
        goodsListFragment.setArguments(getArguments());

        addChildFragment(R.id.stub_content, goodsListFragment);
    }

    private void addChildFragment(int containerId, BaseStub stub) {
        // commitAllowingStateLoss lets the add go through even after the state has been saved. Any
        // exception is swallowed, which leaves the content area empty.
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(containerId, stub);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_clean:
                // Shows the keyboard and empties the field; the list is not refreshed until the
                // next search action.
                keyboardManager.showKeyboard(searchEdit);
                searchEdit.setText("");
                break;

            case R.id.btn_close:
                back();
                break;
        }
    }

    private void openGoodsDetail(ItemSkuEntity entity, long goodsId) {
        //已有详情
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFragment)) {
            keyboardManager.hideKeyboard(searchEdit);

            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
            }

            // The caller passes saleId in as goodsId, and it is written twice: as a Serializable
            // Long under "KEY_SALE_ID" and as a long under "SENSOR_KEY_REFER_ID". A saleId of 7
            // puts 7 under both keys.
            args.putSerializable("KEY_SALE_ID", goodsId);
            args.putSerializable("KEY_DATA", entity);
            args.putLong("SENSOR_KEY_REFER_ID", goodsId);

            // Opens with right-side slide animations in Normal launch mode; the returned fragment
            // is not used further.
            WithoutGoodsFragment goodsFragment = (WithoutGoodsFragment) FrontController.getInstance().startFragment(WithoutGoodsFragment.class, args, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        }
    }


    public void setOnCompleteListener(CompletionListener listener) {
        this.completeListener = listener;
    }


    @Override
    protected void bindBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CLOSE_WITHOUT_SHARE_PAGE");
        MLApplication.getInstance().registerReceiver(closeReceiver, filter);

        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {
        MLApplication.getInstance().unregisterReceiver(closeReceiver);

        super.unbindBroadcastReceiver();
    }

    @Override
    public boolean finish() {
        // Hides the keyboard first, then starts the exit animation on the whole page view.
        keyboardManager.hideKeyboard(searchEdit);
        animOut(getView());

        return true;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
