/*
 * Wraps one highlight name of a case detail as a serializable value that is set once and only
 * read.
 */
package com.fendanex.acorn.entity;

import java.io.Serializable;

/**
 * 案例详情中的一个亮点标签。
 */
public class ShineItem implements Serializable {
    private String shineName;

    public ShineItem(String shineName) {
        this.shineName = shineName;
    }

    public String getShineName() {
        return shineName;
    }
}
