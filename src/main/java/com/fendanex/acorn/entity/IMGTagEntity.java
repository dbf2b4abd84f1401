/*
 * Represents an image tag with an id, name and type, built from an ImgTag or from raw values, and
 * exposed through the LongTagEntry interface.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.selector.LongTagEntry;
import com.fendanex.gardatra.facade.thrift.ImgTag;

public class IMGTagEntity implements LongTagEntry {
    private String name;
    private long id;
    //0标签
    private int type;
    public IMGTagEntity(){

    }
    public IMGTagEntity(long id,String name){
        this.name=name;
        this.id=id;
    }
    public IMGTagEntity(ImgTag imgTag) {
        this.id = imgTag.getId();
        this.name = imgTag.getTagName();
        this.type = 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Narrows the long id by keeping only its low 32 bits, so an id of 4294967297 comes back as 1;
     * getLongId returns the full value.
     */
    @Override
    public int getId() {
        return (int) this.id;
    }

    @Override
    public long getLongId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public int getType() {
        return type;
    }
}
