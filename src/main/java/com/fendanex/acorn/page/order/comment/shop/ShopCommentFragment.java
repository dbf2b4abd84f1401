/*
 * Collects a star rating and a text comment for a shop order, submits them through a presenter,
 * and reports back through an OnCompleteListener. newInstance stores the order in the arguments.
 * onActivityCreated reads the order back, shows its title, creates the presenter and forwards
 * every rating change into it. The confirm click checks the stored rating and the trimmed text,
 * then asks the presenter to post. The presenter answers through onPostCommentSuccess, which
 * passes the result to the listener. Clicks assume onActivityCreated has already run, because the
 * presenter is created there.
 */
package com.fendanex.acorn.page.order.comment.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.OrderCommentEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.page.order.comment.shop.presenter.ShopCommentPresenter;
import com.fendanex.acorn.page.order.comment.shop.presenter.impl.ShopCommentPresenterImpl;
import com.fendanex.acorn.page.order.comment.shop.view.ShopCommentView;
import com.fendanex.acorn.widget.DraggableStarRatingBar;

public class ShopCommentFragment extends BaseStub implements ShopCommentView {

    @BindView(R.id.btn_back)
    TextView btnBack;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private ShopCommentPresenter presenter;
    @BindView(R.id.rating_bar)
    DraggableStarRatingBar ratingBar;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.text_content)
    TextView textContent;
    /**
     * May be null. Both the back click and the success callback check it before use.
     */
    private OnCompleteListener completeListener;

    /**
     * The order travels as a Serializable under "key_order", the same key onActivityCreated reads.
     */
    public static ShopCommentFragment newInstance(OrderEntity orderEntity) {
        Bundle args = new Bundle();
        args.putSerializable("key_order", orderEntity);
        ShopCommentFragment fragment = new ShopCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sale_consult_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Expects the fragment to come from newInstance so that this key holds an order.
        OrderEntity orderEntity = (OrderEntity) getArguments().getSerializable("key_order");
        textContent.setText(orderEntity.getShopOrder().getTitle());
        // getOperationListener() is handed to the presenter as its HTTP callback.
        presenter = new ShopCommentPresenterImpl(getOperationListener(), this, orderEntity);
        // The presenter, not the bar, holds the rating, and the confirm click reads it from there.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating) -> {
            presenter.setRating(rating);
        });
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (completeListener != null) {
                    completeListener.onFinish();
                }
                break;
            case R.id.btn_confirm:
                // A rating of 0 means no star was picked. The rating is checked before the comment
                // text.
                if (presenter.getRating() <= 0) {
                    showToastMsg("请评分");
                    return;
                }
                // Trimming makes whitespace-only input count as empty.
                String comment = editComment.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    showToastMsg("请填写评论");
                    return;
                }
                // The result arrives later through onPostCommentSuccess, not as a return value.
                presenter.requestComment(comment);
                break;
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    /**
     * Called by the presenter once the post response with its request id comes back.
     */
    @Override
    public void onPostCommentSuccess(OrderCommentEntity orderCommentEntity) {
        if (completeListener != null) {
            completeListener.onResult(orderCommentEntity);
        }
    }

    public interface OnCompleteListener {
        void onFinish();

        void onResult(OrderCommentEntity orderCommentEntity);
    }
}
