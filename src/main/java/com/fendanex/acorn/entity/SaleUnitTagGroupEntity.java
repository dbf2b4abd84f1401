/*
 * Groups the tags parsed from a card's tag JSON under one group name; the caller supplies both the
 * name and the tag list, and both are kept as given.
 */
package com.fendanex.acorn.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 服务卡的标签组：tagMetaJson 中的标签（id、名称、值 YES/NO）按组列出。
 */
public class SaleUnitTagGroupEntity implements Serializable {
    private String name;
    private List<Tag> tags;

    public SaleUnitTagGroupEntity(String name, List<Tag> tags) {
        this.name = name;
        this.tags = tags;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * 标签：{id:"标签id", name:"标签名", value:"标签值(YES/NO)"}
     */
    public static class Tag implements Serializable {
        private String id;
        private String name;
        private String value;

        /**
         * The value holds the YES/NO text unchanged; it is not turned into a boolean here.
         */
        public Tag(String id, String name, String value) {
            this.id = id;
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }
    }
}
