package com.fendanex.acorn.thrift;

import org.apache.thrift.TEnum;

/**
 * The numbers, not the names, travel on the wire. A constant can be renamed safely, but changing
 * its number changes its meaning for peers.
 */
public enum TFulfillingOrderStatusDto implements TEnum {
    UNDO(0),
    DOING(1),
    DONE(2),
    CANCEL(3);

    private final int value;

    private TFulfillingOrderStatusDto(int value) {
        this.value = value;
    }

    /**
     * Get the integer value of this enum value, as defined in the Thrift IDL.
     */
    public final int getValue() {
        return value;
    }

    /**
     * Find a the enum type by its integer value, as defined in the Thrift IDL.
     * @return null if the value is not found.
     */
    public static TFulfillingOrderStatusDto findByValue(int value) {
        // An unknown number such as 4 yields null rather than an exception, so callers must handle
        // null.
        switch (value) {
            case 0:
                return UNDO;
            case 1:
                return DOING;
            case 2:
                return DONE;
            case 3:
                return CANCEL;
            default:
                return null;
        }
    }
}
