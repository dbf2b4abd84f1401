package com.fendanex.acorn.entity.home;

/**
 * 装修需求页多类型列表的一行（需求头、基本信息、分类、消息……），由各 ItemViewDelegate 按具体类型显示。
 */
public interface HomeRequireAdapterEntity {
}
