/*
 * Builds the cover data for display. It takes the joiners and the public entity, widens the span
 * of the first designer joiner and sometimes of the joiner before it, then flattens both into one
 * list of joiners followed by the public entity.
 */
package com.fendanex.acorn.entity.publichome;

import com.fendanex.acorn.entity.home.HomeRequirePublicEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicJoinerEntity;
import com.fendanex.acorn.thrift.THomeRequireJoinerType;

import java.util.ArrayList;
import java.util.List;

/**
 * 封面实体
 */
public class ItemCoverEntity implements DisplayDetailEntity {
    private List<HomeRequirePublicJoinerEntity> joinerList;
    private HomeRequirePublicEntity homeRequirePublic;
    private List<Object> list;

    public ItemCoverEntity(List<HomeRequirePublicJoinerEntity> joinerList, HomeRequirePublicEntity homeRequirePublic) {
        this.joinerList = joinerList;
        this.homeRequirePublic = homeRequirePublic;

        if (this.joinerList != null && !this.joinerList.isEmpty()) {
            // Only the first designer is handled because of the break; with 5 joiners and the
            // designer at index 2, indexes 1 and 2 get span 2, while with 3 joiners only index 2
            // does.
            for (int i = 0; i < this.joinerList.size(); i++) {
                HomeRequirePublicJoinerEntity joiner = this.joinerList.get(i);
                if(joiner.getJoinerType() == THomeRequireJoinerType.DESIGNER){
                    //设计师占2列；前面有人且总数多于3时，前一位也占2列，方便布局
                    if(i>0 && joinerList.size()>3){
                        joinerList.get(i-1).setSpanSize(2);
                    }
                    joiner.setSpanSize(2);
                    break;
                }
            }
        }
        // Joiners keep their order and homeRequirePublic is appended last. The entries are the same objects
        // whose span was set above.
        list = new ArrayList<>();
        // addAll throws NullPointerException on a null list, so this step needs a non-null
        // joinerList even though the loop above tolerates null.
        list.addAll(joinerList);
        list.add(homeRequirePublic);
    }

    public List<HomeRequirePublicJoinerEntity> getJoinerList() {
        return joinerList;
    }

    /**
     * Setting a new joiner list does not rebuild list or reapply spans.
     */
    public void setJoinerList(List<HomeRequirePublicJoinerEntity> joinerList) {
        this.joinerList = joinerList;
    }

    public HomeRequirePublicEntity getHomeRequirePublic() {
        return homeRequirePublic;
    }

    public void setHomeRequirePublic(HomeRequirePublicEntity homeRequirePublic) {
        this.homeRequirePublic = homeRequirePublic;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
