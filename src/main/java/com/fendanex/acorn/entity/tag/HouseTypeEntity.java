/*
 * Represents a house type as a TagEntry with an integer id and a display name, built either from
 * one of two Thrift enums or from explicit values.
 */
package com.fendanex.acorn.entity.tag;

import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.thrift.THouseType;
import com.dorvolio.gardatra.userfacade.thrift.WFHouseType;

public class HouseTypeEntity implements TagEntry {
    public static final String HOUSE = "公寓";
    public static final String VILLA = "别墅";

    int id;
    String name;


    /**
     * The id is the enum's numeric value. Only 0 and 1 get a name, HOUSE and VILLA, so any other
     * value leaves name null.
     */
    public HouseTypeEntity(THouseType tHouseType){
        this.id = tHouseType.getValue();
        switch(id){
            case 0:
                name = HOUSE;
                break;
            case 1:
                name = VILLA;
                break;
            default:
                break;
        }
    }

    /**
     * Applies the same 0 and 1 mapping as the THouseType constructor, so both enums give equal
     * results for equal values.
     */
    public HouseTypeEntity(WFHouseType wfHouseType){
        this.id = wfHouseType.getValue();
        switch(id){
            case 0:
                name = HOUSE;
                break;
            case 1:
                name = VILLA;
                break;
            default:
                break;
        }
    }

    /**
     * Uses the id and name as given, so a caller can pair any id with any name.
     */
    public HouseTypeEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
