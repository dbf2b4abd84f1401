/*
 * Supplies the hot search keywords, preferring a list cached on disk and calling the content
 * facade only when the cache file is missing, holds a null object, or isStaleDay reports its stamp
 * stale.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.util.ObjectCacheManager;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.thrift.TException;

public class HotKeywordAction extends ContentFacadeOperation
{
    @SuppressWarnings("rawtypes")
    @Override
    public HttpResponse operate(ContentFacadeService.Iface iface, Bundle bundle) throws TException
    {
        ObjectCacheManager.ObjectFile objectFile = ObjectCacheManager.getInstance().loadFromDisk("hot_keyword.dat");
        List keywords = null;
        if (objectFile != null && !isStaleDay(objectFile.stamp))
            keywords = (ArrayList) objectFile.obj;
        // Falls back to the server when no usable cached list was found; the network result is
        // returned as is.
        if (null == keywords)
        {
            keywords = iface.findHotKeyword(MLApplication.token).getKeywords();
        }
        return new HttpResponse(null, keywords, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle)
    {
        return null;
    }

    @Override
    public int getActionId()
    {
        return 4029;
    }

    /**
     * Compares year and day-of-year in the default time zone rather than elapsed time, so a stamp
     * at 23:59 is stale one minute later. A stamp on day 365 of one year checked on day 1 of the
     * next gives true through the year test.
     */
    private boolean isStaleDay(long time)
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int stampYear = c.get(Calendar.YEAR);
        int stampDay = c.get(Calendar.DAY_OF_YEAR);

        c.setTimeInMillis(System.currentTimeMillis());
        int currentYear = c.get(Calendar.YEAR);
        int currentDay = c.get(Calendar.DAY_OF_YEAR);

        return currentYear > stampYear || currentDay > stampDay;
    }
}
