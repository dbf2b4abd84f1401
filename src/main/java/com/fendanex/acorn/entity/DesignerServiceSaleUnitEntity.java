/*
 * Holds a designer's sale unit: the SaleUnitEntity fields plus raw JSON strings of tags and
 * quotes, and list forms of each. The thrift constructor copies only the two strings; quotes and
 * tagGroups start null and are filled only through their setters. Because nothing here converts
 * between the string and list forms, they can disagree unless the caller sets both.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.TDesignServise;

import java.io.Serializable;
import java.util.List;

/**
 * 设计师属性
 */
public class DesignerServiceSaleUnitEntity extends SaleUnitEntity implements Serializable {
    /**
     * [TAGS,TAGS,TAGS,...]
     * (可选)例如：[{id:"标签id",
     * name:"标签名",
     * value:"标签值(YES/NO)"},
     * {id:"标签id",
     * name:"标签名",
     * value:"标签值(YES/NO)"},
     * {id:"标签id",
     * name:"标签名",
     * value:"标签值(YES/NO)"}...]
     */
    private String  tagMetaJson;
    /**
     * [QUOTES,QUOTES,QUOTES,...]
     * (可选)例如：[{a:["适用类型单元名称1" ,
     * "适用类型单元名称2"],
     * n:"类型单元",
     * q:[["报价名称","属性类型","价格","是否必选 0表示非必选 1表示必选"],
     * ["报价名称","属性类型","价格","是否必选 0表示非必选 1表示必选"]]},
     * {a:["适用类型单元名称1" ,
     * "适用类型单元名称2"],
     * n:"类型单元",
     * q:[["报价名称","属性类型","价格","是否必选 0表示非必选 1表示必选"],
     * ["报价名称","属性类型","价格","是否必选 0表示非必选 1表示必选"]]},...]
     */
    private String quoteJson;

    /**
     * 报价组
     */
    private List<SaleUnitQuoteEntity> quotes;

    /**
     * 标签组
     */
    private List<SaleUnitTagGroupEntity> tagGroups;

    /**
     * Runs the parent's no-argument constructor and leaves all four fields null.
     */
    public DesignerServiceSaleUnitEntity() {

    }

    /**
     * Passes designerServise.getSaleUnit() to the parent first, then copies tagMetaJson and
     * quoteJson as given, with no parsing and no null check on the strings. A null designerServise
     * throws NullPointerException in the super call.
     */
    public DesignerServiceSaleUnitEntity(TDesignServise designerServise) {
        super(designerServise.getSaleUnit());
        this.tagMetaJson = designerServise.getTagMetaJson();
        this.quoteJson = designerServise.getQuoteJson();
    }

    public String getTagMetaJson() {
        return tagMetaJson;
    }

    public void setTagMetaJson(String tagMetaJson) {
        this.tagMetaJson = tagMetaJson;
    }

    public String getQuoteJson() {
        return quoteJson;
    }

    public void setQuoteJson(String quoteJson) {
        this.quoteJson = quoteJson;
    }

    /**
     * Returns null unless setQuotes was called; the thrift constructor leaves the list unset even
     * when quoteJson is present.
     */
    public List<SaleUnitQuoteEntity> getQuotes() {
        return quotes;
    }

    public void setQuotes(List<SaleUnitQuoteEntity> quotes) {
        this.quotes = quotes;
    }

    /**
     * Returns null unless setTagGroups was called, for the same reason as getQuotes.
     */
    public List<SaleUnitTagGroupEntity> getTagGroups() {
        return tagGroups;
    }

    public void setTagGroups(List<SaleUnitTagGroupEntity> tagGroups) {
        this.tagGroups = tagGroups;
    }
}
