package com.fendanex.acorn.entity.inspiration;

import com.fendanex.gardatra.sparkfacade.thrift.Spark;

/**
 * A row of a store's inspiration list: the inspiration and whether the current user likes it.
 */
public class InspirationImage {
    private InspirationEntity inspirationEntity;
    private boolean hasLike;

    public InspirationImage(Spark spark) {
        this(new InspirationEntity(spark), spark.isHasLike());
    }

    public InspirationImage(InspirationEntity inspirationEntity, boolean hasLike) {
        this.inspirationEntity = inspirationEntity;
        this.hasLike = hasLike;
    }

    public InspirationEntity getInspirationEntity() {
        return inspirationEntity;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }
}
