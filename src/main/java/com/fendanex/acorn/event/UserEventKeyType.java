package com.fendanex.acorn.event;

/**
 * 统计键字段类型
 */
public enum UserEventKeyType {
    /**
     * Keys are compared through toString(), so renaming a constant changes the key strings that
     * are stored and matched.
     */
    click, //点击数
    from,  //来源
    type,  //类型
    where,
    which,
    target, //点击对象
}
