/*
 * Sends a team-leader application to the transaction service with the mobile, city, team name and
 * the two images as byte buffers. A returned leader with a positive id counts as success: it is
 * wrapped in a TeamLeaderEntity and set on the session's user. The result slot holds that success
 * flag as a Boolean, and network errors give null.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.TeamLeaderEntity;
import com.fendanex.acorn.thrift.TeamLeader;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

import java.nio.ByteBuffer;

/**
 * Registers a construction team with its leader's mobile, city, team name, ID photo and avatar.
 * The new team leader is kept on the session's user; the result slot says whether it worked
 * (1003).
 */
public class ApplyTeamRequest extends TxFacadeOperation {

    private String mobile;
    private long cityId;
    private String teamName;
    private ByteBuffer idPic;
    private ByteBuffer avatarPic;

    public ApplyTeamRequest(String mobile, long cityId, String teamName, ByteBuffer idPic, ByteBuffer avatarPic) {
        this.mobile = mobile;
        this.cityId = cityId;
        this.teamName = teamName;
        this.idPic = idPic;
        this.avatarPic = avatarPic;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        // The long city id is narrowed to int for the service call.
        TeamLeader leader = client.applyTeamLeader(mobile, (int) cityId, teamName, idPic, avatarPic, MLApplication.token);
        // A null leader or an id of zero or below counts as failure and leaves the session user
        // unchanged.
        boolean ok = leader != null && leader.getId() > 0;
        if (ok) {
            UserSession.getInstance().getUser().setTeamLeader(new TeamLeaderEntity(leader));
        }
        return new HttpResponse(bundle, null, ok);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 1003;
    }
}
