package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.TGardatraNotice;

import java.io.Serializable;

/**
 * The app notice (its banner image), made from a TGardatraNotice; Serializable because the notice
 * dialog takes it in its arguments.
 */
public class GardatraNoticeEntity implements Serializable {
    private String image;

    public GardatraNoticeEntity(TGardatraNotice notice) {
        if (notice != null) {
            image = notice.getImage();
        }
    }

    public String getImage() {
        return image;
    }
}
