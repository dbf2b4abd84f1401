/*
 * Loads the designers followed by the current user in a batch bounded by a start time and a
 * maximum count, and converts them with EntityConverter.VersionedDesigner2Entity.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DesignerIdList;

import java.util.ArrayList;

import org.apache.thrift.TException;

public class FollowedDesignerAction extends ContentFacadeOperation
{
    /**
     * Start of the time window sent to the facade, taken from the constructor's lastTime.
     */
    private long fromTime;

    private int count;

    public FollowedDesignerAction(long lastTime, int maxNum)
    {
        this.fromTime = lastTime;
        this.count = maxNum;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface iface, Bundle bundle) throws TException
    {
        DesignerIdList designerIdList = iface.findDesignerFollowedByMe(fromTime, count, MLApplication.token);
        ArrayList<DesignerEntity> entities = EntityConverter.VersionedDesigner2Entity(designerIdList.getDesginers());

        // Instead of a more-pages flag, the third argument is the smallest follow time in the
        // returned batch; the caller's bundle is not passed on.
        return new HttpResponse(null, entities, designerIdList.getMinFollowTime());
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle)
    {
        return null;
    }

    @Override
    public int getActionId()
    {
        return 2607;
    }

}
