package com.fendanex.acorn.selector;

/**
 * id 超出 int 的标签：另给出完整的 long id。
 */
public interface LongTagEntry extends TagEntry {
    long getLongId();
}
