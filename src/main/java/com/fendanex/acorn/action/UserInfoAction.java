/*
 * Loads a user's profile from the user facade and builds a UserInfoEntity enriched with local
 * data: style preferences resolved against CategoryStyleCache, a city from CityDao, and a
 * room-area type derived from the floor area. When the session user already holds a
 * UserInfoEntity, that object is re-initialised with the fetched info and filled in place instead
 * of a new one being made. The finished entity is the response's third argument.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.convert.CityDao;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.UserInfoEntity;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.WFUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public class UserInfoAction extends UserFacadeOperation
{
    private long userId;

    CityDao cityDao;
    RoomAreaTypeDao roomAreaTypeDao;
    public UserInfoAction(long userId)
    {
        this.userId = userId;
        cityDao = new CityDao();
        roomAreaTypeDao = new RoomAreaTypeDao();
    }

    @Override
    public HttpResponse operate(UserFacadeService.Iface iface, Bundle bundle) throws TException
    {
        WFUserInfo info = iface.retriveUserReqInfo(userId, MLApplication.token);
        
        UserInfoEntity entity = null;
        // getUser() must return non-null here, since its result is dereferenced in both branches.
        if (UserSession.getInstance().getUser().getUserInfo() == null)
        {
            entity = new UserInfoEntity(info);
        }
        else
        {
            entity = UserSession.getInstance().getUser().getUserInfo();
            entity.init(info);
        }

        // 绑定风格配置信息
        if (info.getStylePreferences() != null)
        {
            // Each preference id is matched against the cached styles; matches are cloned into the
            // new list in preference order and ids with no cached style are dropped, so
            // preferences [4, 9] with only 4 cached give one entry.
            List<CategoryStyleEntity> caches = CategoryStyleCache.getAll();
            List<CategoryStyleEntity> cacheEntities = new ArrayList<CategoryStyleEntity>();
            for (int i = 0; i < info.getStylePreferences().size(); i++)
            {
                int id = info.getStylePreferences().get(i);
                for (int j = 0; j < caches.size(); j++)
                {
                    if (id == caches.get(j).getId())
                    {
                        cacheEntities.add(caches.get(j).clone());
                        break;
                    }
                }
            }

            entity.setStylePreferences(cacheEntities);
        }

        CityEntity cityEntity = null;
        // The profile's own city id wins; the session user's city id is the fallback when the
        // profile has none.
        if (entity.getCityId() > 0)
        {
            cityEntity = cityDao.queryCityById(entity.getCityId());
        }
        else if (UserSession.getInstance().getUser().getUserCityId() > 0)
        {
            cityEntity = cityDao.queryCityById(UserSession.getInstance().getUser().getUserCityId());
        }
        // When the dao finds the city, its id and name overwrite the entity's, keeping the three
        // city fields consistent.
        if (cityEntity != null)
        {
            entity.setCityEntity(cityEntity);

            entity.setCityId(cityEntity.getId());
            entity.setCityName(cityEntity.getName());
        }

        if (!TextUtils.isEmpty(entity.getArea()))
        {
            // Area must parse as an integer, otherwise Integer.valueOf throws
            // NumberFormatException out of operate.
            int area = Integer.valueOf(entity.getArea());
            // A room-area type is set only for the house type named by this fixed string: under 70
            // gives id 1, 70 to 119 gives id 2, 120 and above gives id 3, so an area of 85 maps to
            // id 2.
            if (entity.getHouseType() != null && "公寓".equals(entity.getHouseType().getName()))
            {
                if (area < 70)
                {
                    entity.setRoomAreaTypeEntity(RoomAreaTypeDao.findById(1));
                }
                else if (area >= 70 && area < 120)
                {
                    entity.setRoomAreaTypeEntity(RoomAreaTypeDao.findById(2));
                }
                else if (area >= 120)
                {
                    entity.setRoomAreaTypeEntity(RoomAreaTypeDao.findById(3));
                }
            }
        }

        return new HttpResponse(null, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle)
    {
        return null;
    }

    @Override
    public int getActionId()
    {
        return 3018;
    }

}
