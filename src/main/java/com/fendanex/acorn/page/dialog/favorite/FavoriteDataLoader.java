/*
 * Requests favorited works and messages page by page through HttpRequestManager, with a separate
 * page counter for each list, and relays every response to a listener held through a
 * WeakReference. A refresh resets its counter to 1; a next-page call increments it and records the
 * requested page in the request bundle so a failure can roll it back. Results from the local work
 * query are relabelled as the work-list action, and a failed work refresh falls back to that local
 * query.
 */
package com.fendanex.acorn.page.dialog.favorite;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.action.FavMessageListAction;
import com.fendanex.acorn.action.FavoriteWorkListAction;
import com.fendanex.acorn.action.LocalWorkQuery;
import com.fendanex.acorn.convert.CaseFavoriteDao;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 收藏数据管理器
 * 
 */
public class FavoriteDataLoader
{
    /**
     * Both counters start at 0, so a first next-page call asks for page 1; each request asks for
     * 20 rows.
     */
    private int messagePage;
    private int workPage;
    // value returned with action 2603
    private long nextCursor   = -1L;
    // callback
    private HttpCallback                               callback = new HttpCallback()
{
    // State changes are not forwarded to the listener.
    @Override
    public void onStateChanged(long actionId, Bundle requestArgs, int state, Object obj) {}

    @Override
    public void onResult(long actionId, Bundle requestArgs, HttpResponse resp)
    {
        dispatchResult(actionId, requestArgs, resp);
    }

    @Override
    public void onNotOkay(long actionId, Bundle requestArgs, int errorCode, String errorString)
    {
        dispatchNotOkay(actionId, requestArgs, errorCode, errorString);
    }

    // Both error overloads go to dispatchError, whose argument is typed Exception, so the listener
    // receives IOExceptions through its Exception overload.
    @Override
    public void onError(long actionId, Bundle requestArgs, IOException e)
    {
        dispatchError(actionId, requestArgs, e);
    }

    @Override
    public void onError(long actionId, Bundle requestArgs, Exception e)
    {
        dispatchError(actionId, requestArgs, e);
    }
};

    private WeakReference<HttpCallback>                listenerRef;

    private CaseFavoriteDao dataStore;

    public FavoriteDataLoader(CaseFavoriteDao dao, HttpCallback cb)
    {
        // Only a weak reference is kept, so once the listener is garbage collected, responses are
        // dropped without error.
        listenerRef = new WeakReference<HttpCallback>(cb);
        this.dataStore = dao;
    }

    public void getWorkFromDb(Bundle bundle)
    {
        // When called from the failure path, the bundle still carries refresh true, so the local
        // rows replace the work list and has_more false turns off further paging.
        bundle.putBoolean("has_more", false);
        execute(new LocalWorkQuery(dataStore), bundle);
    }

    /**
     * 获取消息收藏数据
     */
    public void getMessageDataFromNet(boolean clearExists)
    {
        Bundle b = new Bundle();
        b.putBoolean("refresh", clearExists);
        // Example: two next-page calls after a refresh send pages 2 and 3 with message_page set; a
        // refresh sends page 1 with no page key, so it is never rolled back.
        if (clearExists)
        {
            messagePage = 1;
        }
        else
        {
            messagePage++;
            b.putInt("message_page", messagePage);
        }
        execute(new FavMessageListAction(messagePage, 20), b);
    }

    /**
     * 获取作品收藏数据
     */
    public void getWorkDataFromNet(boolean clearExists)
    {
        Bundle b = new Bundle();
        b.putBoolean("refresh", clearExists);
        if (clearExists)
        {
            // Same counter scheme as the message list, stored under work_page.
            workPage = 1;
        }
        else
        {
            workPage++;
            b.putInt("work_page", workPage);
        }
        execute(new FavoriteWorkListAction(dataStore, workPage, 20), b);
    }

    private void dispatchResult(long actionId, Bundle bundle, HttpResponse resp)
    {
        HttpCallback cb = listenerRef.get();

        if (actionId == 2603L)
        {
            // For 2603, resp.data must be a non-null Long, since unboxing null would throw.
            nextCursor = (Long) resp.data;
        }

        // local results are reported as the work list action
        if (actionId == 8010L)
        {
            actionId = 2601L;

        }

        if (cb != null)
        {
            cb.onResult(actionId, bundle, resp);
        }
    }

    private void dispatchNotOkay(long actionId, Bundle bundle, int errorCode, String errorString)
    {
        rollBackPage(bundle);
        // The refresh flag decides the fallback and is false when the bundle is null or lacks the
        // key, so only failed work refreshes query the local store, not next-page loads.
        boolean network = bundle != null && bundle.containsKey("refresh") ? bundle.getBoolean("refresh") : false;
        // A failed local query keeps its own id 8010 here, since relabelling happens only in
        // dispatchResult, so it cannot start another fallback and reaches the listener as 8010.
        if (actionId == 2601L && network)
        {
            getWorkFromDb(bundle);
        }

        HttpCallback cb = listenerRef.get();

        if (cb != null)
        {
            cb.onNotOkay(actionId, bundle, errorCode, errorString);
        }
    }

    private void dispatchError(long actionId, Bundle bundle, Exception e)
    {
        // Same rollback and local fallback as dispatchNotOkay.
        rollBackPage(bundle);
        boolean network = bundle != null && bundle.containsKey("refresh") ? bundle.getBoolean("refresh") : false;
        if (actionId == 2601L && network)
        {
            getWorkFromDb(bundle);
        }

        HttpCallback cb = listenerRef.get();

        if (cb != null)
        {
            cb.onError(actionId, bundle, e);
        }

    }

    private void rollBackPage(Bundle bundle)
    {
        if (bundle == null)
        {
            return;
        }
        // Rolls back only when the failed request is the latest page: if workPage is 3 and the
        // page 2 request fails, the counter stays at 3; if page 3 fails, it drops to 2 and the
        // next scroll asks for page 3 again.
        if (bundle.containsKey("message_page") && bundle.getInt("message_page") == messagePage)
        {
            messagePage--;
        }
        if (bundle.containsKey("work_page") && bundle.getInt("work_page") == workPage)
        {
            workPage--;
        }
    }

    private void execute(HttpOperation op, Bundle bundle)
    {
        // Every request uses the loader's own callback, so each response passes through the
        // dispatch methods before it reaches the listener.
        HttpRequestManager.getInstance().request(op, bundle, callback);
    }


}
