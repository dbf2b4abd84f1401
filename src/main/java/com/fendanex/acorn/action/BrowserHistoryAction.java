/*
 * Reads browsing history from the local BrowserHistoryDao rather than the network, then may put a
 * synthetic entry built from an ad passed in the bundle at the head of the list. The response
 * carries the list and the dao's total row count.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.convert.BrowserHistoryDao;
import com.fendanex.acorn.entity.AdInfoEntity;
import com.fendanex.acorn.entity.BrowserHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class BrowserHistoryAction implements HttpOperation
{
    private BrowserHistoryDao browserHistoryDao = new BrowserHistoryDao();
    
    private int start;

    private int limit;

    public BrowserHistoryAction(int start, int limit)
    {
        this();
        this.start = start;
        this.limit = limit;
    }

    public BrowserHistoryAction()
    {

    }

    @Override
    public HttpResponse operate(Bundle bundle) throws Exception
    {
        List<BrowserHistoryEntity> list = null;
        
        // A nonzero limit gives a ranged query, starting at zero for the first page. A zero limit
        // reads the whole history, as the no-argument constructor does.
        if (limit != 0)
        {
            list = browserHistoryDao.query(start, limit);
        }
        else
        {
            list = browserHistoryDao.queryAll();
        }
        
        // Dao results may be null; an empty list keeps the ad insertion and the response building
        // below from dereferencing null.
        if (list == null)
        {
            list = new ArrayList<BrowserHistoryEntity>();
        }
        
        // The bundle must be non-null here since it is read directly; an ad is used only when it
        // has a positive id and a non-empty image url.
        AdInfoEntity adInfoEntity = (AdInfoEntity)bundle.getSerializable("ad_info");
        if (adInfoEntity != null && adInfoEntity.getAdId() > 0 && !TextUtils.isEmpty(adInfoEntity.getImgUrl()))
        {
            BrowserHistoryEntity e = new BrowserHistoryEntity();
            e.setTitle(adInfoEntity.getTitle());
            e.setProjectId(adInfoEntity.getAdId());
            e.setImg(adInfoEntity.getImgUrl());
            e.setTableName("ad_info");
            e.setData(adInfoEntity);
            // The ad entry takes the first row's last time, or the current time when the history
            // is empty; a head row with last time 1000 gives the ad 1000.
            if (!list.isEmpty())
            {
                BrowserHistoryEntity head = list.get(0);
                e.setLastTime(head.getLastTime());
            }
            else
            {
                e.setLastTime(System.currentTimeMillis());
            }
            list.add(0, e);
            // The built entry is also stored in the bundle under its own key, alongside the list
            // that now contains it.
            bundle.putSerializable("KEY_AD_INFO_HISTORY", e);
        }
        
        // countAll is read from the dao, so the count does not include the inserted ad entry.
        return new HttpResponse(bundle, list, browserHistoryDao.countAll());
    }

    @Override
    public int getActionId()
    {
        return 8021;
    }

}
