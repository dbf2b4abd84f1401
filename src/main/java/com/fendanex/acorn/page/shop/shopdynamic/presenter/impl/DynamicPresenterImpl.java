/*
 * Drives a screen that shows one shop dynamic and its comments. Each request method builds an
 * action and sends it through the inherited doRequest, and handleResult later routes each reply by
 * its action id, updating the held entity and calling the matching DynamicView method. The held
 * shopDynamic is shared state: some replies change its counts in place and broadcast it on the
 * event bus under "tag_like_dynamic", while fetch replies replace it. Comment, like and refetch
 * requests read shopDynamic's id, so setData or a fetch reply must supply it before they run.
 */
package com.fendanex.acorn.page.shop.shopdynamic.presenter.impl;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.shop.AddShopDynamicCommentAction;
import com.fendanex.acorn.action.shop.DeleteCommentRequest;
import com.fendanex.acorn.action.shop.DynamicByIdRequest;
import com.fendanex.acorn.action.shop.QueryShopDynamicCommentsAction;
import com.fendanex.acorn.action.shop.ShopByIdAction;
import com.fendanex.acorn.action.shop.ShopDynamicGiveLikeAction;
import com.fendanex.acorn.entity.shop.ShopDynamicCommentEntity;
import com.fendanex.acorn.entity.shop.ShopDynamicEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.page.shop.shopdynamic.presenter.DynamicPresenter;
import com.fendanex.acorn.page.shop.shopdynamic.view.DynamicView;
import com.fendanex.acorn.page.user.DataLoader;

import java.util.List;

import org.simple.eventbus.EventBus;

public class DynamicPresenterImpl extends DataLoader implements DynamicPresenter {
    private ShopDynamicEntity shopDynamic;
    private ShopEntity shop;
    private DynamicView view;
    /**
     * Comment page last requested; getDataFromNet resets it to 1.
     */
    private int page;
    /**
     * Chooses how a 6056 reply is handled in handleResult: 0 (the default) broadcasts the new
     * dynamic, and 1 reports success to the view and then loads its shop. Any other value leaves
     * that reply unhandled.
     */
    private int actionId = 0;
    public DynamicPresenterImpl(HttpCallback httpCallback, DynamicView view) {
        super(httpCallback);
        this.view = view;
    }

    @Override
    public void setActionId(int flag) {
        this.actionId = flag;
    }

    @Override
    public void getDataFromDb() {

    }

    @Override
    public void getDataFromNet() {
        page = 1;
        Bundle bundle = new Bundle();
        // The flag travels with the request and comes back in handleResult, where true makes the
        // view replace its comment list instead of appending to it.
        bundle.putBoolean("refresh",true);
        // Each page holds 20 comments.
        doRequest(new QueryShopDynamicCommentsAction(shopDynamic.getId(), page, 20),bundle);
    }

    /**
     * Page numbers start at 1 and grow from the last request that did not fail. So after a reload,
     * the first call here asks for page 2.
     */
    @Override
    public void getNextDataFromNet() {
        page++;
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh",false);
        doRequest(new QueryShopDynamicCommentsAction(shopDynamic.getId(), page, 20),bundle);
    }

    @Override
    public int getId2DB() {
        return 0;
    }

    @Override
    public int getId2Net() {
        // handleResult uses the same id to recognise comment-page replies.
        return 6024;
    }

    @Override
    protected void handleResult(long actionId, Bundle bundle, HttpResponse response) {
        // The superclass sees every reply first; the branches below then act on the one whose id
        // matches.
        super.handleResult(actionId, bundle, response);
        if(actionId == 6024) {
            // A comment-page reply is expected to carry the comments in response.list and, in
            // response.data, a Boolean saying whether more pages exist.
            List<ShopDynamicCommentEntity> list = (List<ShopDynamicCommentEntity>) response.list;
            boolean canloadmore = (boolean) response.data;
            if(bundle.getBoolean("refresh")){//刷新
                view.handleRefreshComment(list,canloadmore);
            } else {
                view.handleAddComment(list,canloadmore);
            }

        } else if(actionId == 6054) {
            // The count is changed locally rather than refetched, the update is broadcast, and the
            // list reloads from page 1 so the newest comments show.
            shopDynamic.setCommentCount(shopDynamic.getCommentCount() + 1);
            EventBus.getDefault().post(shopDynamic, "tag_like_dynamic");
            view.handleRefreshCount();
            requestShopDynamicComment();
        } else if(actionId == 6023) {
            boolean isLike = (boolean) response.data;
            shopDynamic.setHasLike(isLike);
            // For example, a like count of 5 becomes 6 when the reply says liked and 4 when it
            // says not liked.
            shopDynamic.setLikeCount(isLike ? shopDynamic.getLikeCount() + 1 : shopDynamic.getLikeCount() - 1);
            EventBus.getDefault().post(shopDynamic, "tag_like_dynamic");
            view.handleLikeDynamic(isLike);
        } else if(actionId == 6055) {
            shopDynamic.setCommentCount(shopDynamic.getCommentCount() - 1);
            EventBus.getDefault().post(shopDynamic,"tag_like_dynamic");
            view.handleRefreshCount();

            // The position stored by requestDeleteComment is read back, with -1 when it is absent.
            int position = bundle.getInt("key_position",-1);
            if(position > 0) {
                view.handleDeleteComment(position);
            }
        }else if(actionId == 6056 && this.actionId==0) {
            shopDynamic = (ShopDynamicEntity) response.data;
            EventBus.getDefault().post(shopDynamic, "tag_like_dynamic");
            view.refreshDynamic(shopDynamic);
        }else if(actionId == 6056 && this.actionId == 1) {
            // A null bundle counts as a refresh; otherwise this is the isEventBus flag that
            // findShopDynamicById stored.
            boolean isRefresh = bundle!=null?bundle.getBoolean("isRefresh"):true;
            shopDynamic = (ShopDynamicEntity) response.data;
            view.refreshDynamic(shopDynamic);
            view.getDynamicIdSuccess(isRefresh);
            // The shop can only be requested after the dynamic arrives, because its shopId comes
            // from this reply.
            if(shopDynamic!=null)requestShopEntityById(shopDynamic.getShopId());
        } else if(actionId ==6021) {
            shop = (ShopEntity) response.data;
            view.setShopEntity(shop);
        }
    }

    @Override
    protected void undoNextPage() {
        // Rolls back the increment made by getNextDataFromNet and never goes below page 1.
        if (page > 1) page--;
    }

    public ShopDynamicEntity getShopDynamic() {
        return shopDynamic;
    }

    @Override
    public void requestShopDynamicComment() {
        getDataFromNet();
    }
    @Override
    public void requestNextShopDynamicComment() {
        getNextDataFromNet();
    }

    @Override
    public void requestAddShopDynamicComment(String comment) {
        doRequest(new AddShopDynamicCommentAction(shopDynamic.getId(), comment));
    }

    @Override
    public void requestLike(boolean isLike) {
        doRequest(new ShopDynamicGiveLikeAction(shopDynamic.getId(), isLike));
    }

    @Override
    public void requestDeleteComment(long commentId, int position) {
        Bundle bundle = new Bundle();
        // The list position rides in the bundle and is read back as key_position when the reply is
        // handled.
        bundle.putInt("key_position",position);
        doRequest(new DeleteCommentRequest(commentId),bundle);
    }

    @Override
    public void requestFindDynamic() {
        doRequest(new DynamicByIdRequest(shopDynamic.getId()));
    }

    @Override
    public void setData(ShopDynamicEntity shopDynamic, ShopEntity shopEntity) {
        // This only stores the references; nothing is requested until a request method is called.
        this.shopDynamic = shopDynamic;
        this.shop = shopEntity;
    }

    @Override
    public void findShopDynamicById(long id,boolean isEventBus) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRefresh",isEventBus);
        doRequest(new DynamicByIdRequest(id),bundle);
    }

    @Override
    public void requestShopEntityById(long shopId) {
        doRequest(new ShopByIdAction(shopId));
    }

    @Override
    public ShopEntity getShop() {
        return shop;
    }

}
