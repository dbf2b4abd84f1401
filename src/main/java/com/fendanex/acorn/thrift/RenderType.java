/*
 * Lists the render kinds, each tied to a fixed integer that Thrift sends on the wire instead of
 * the constant's name.
 */
package com.fendanex.acorn.thrift;

import org.apache.thrift.TEnum;

public enum RenderType implements TEnum {
    Normal(1),
    NewCase(2),
    NewSolution(3);
    
    private final int value;

    /**
     * Any integer outside 1 to 3 gives null rather than throwing an exception.
     */
    public static RenderType findByValue(int value) {
        switch (value) {
            case 1:
                return Normal;
            case 2:
                return NewCase;
            case 3:
                return NewSolution;
            default:
                return null;
        }
    }

    private RenderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
