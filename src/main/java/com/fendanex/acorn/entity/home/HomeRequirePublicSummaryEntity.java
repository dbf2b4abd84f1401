/*
 * Bundles one public requirement with its joiners and its user classify tree, converting each part
 * from a Thrift summary. The nested record goes through HomeRequirePublicEntity's constructor. The
 * two lists go through EntityConverter helpers, which produce the joiner and classify entities
 * defined alongside this class.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.THomeRequirePublicSummary;

import java.io.Serializable;
import java.util.List;

public class HomeRequirePublicSummaryEntity implements Serializable {

    public HomeRequirePublicEntity homeRequirePublic;
    public List<HomeRequirePublicJoinerEntity> joinerList;
    public List<HomeRequirePublicUserClassifyEntity> userClassifyList;


    public HomeRequirePublicSummaryEntity(
            THomeRequirePublicSummary THomeRequirePublicSummary) {
        // On null input all three fields stay null, so callers must null-check what the getters
        // return.
        if(THomeRequirePublicSummary == null) return;
        // Even when the summary carries no nested record, this field is non-null. That constructor
        // returns early on null and leaves an all-default entity.
        this.homeRequirePublic = new HomeRequirePublicEntity(THomeRequirePublicSummary.homeRequirePublic);
        this.joinerList = EntityConverter.THomeRequirePublicJoiner2Entity(THomeRequirePublicSummary.joinerList);
        this.userClassifyList = EntityConverter.THomeRequirePublicUserClassify2Entity(THomeRequirePublicSummary.userClassifyList);
    }

    public HomeRequirePublicEntity getHomeRequirePublic() {
        return homeRequirePublic;
    }

    public void setHomeRequirePublic(HomeRequirePublicEntity homeRequirePublic) {
        this.homeRequirePublic = homeRequirePublic;
    }

    public List<HomeRequirePublicJoinerEntity> getJoinerList() {
        return joinerList;
    }

    public void setJoinerList(
            List<HomeRequirePublicJoinerEntity> joinerList) {
        this.joinerList = joinerList;
    }

    public List<HomeRequirePublicUserClassifyEntity> getUserClassifyList() {
        return userClassifyList;
    }

    public void setUserClassifyList(
            List<HomeRequirePublicUserClassifyEntity> userClassifyList) {
        this.userClassifyList = userClassifyList;
    }
}
