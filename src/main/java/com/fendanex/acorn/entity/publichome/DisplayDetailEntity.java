package com.fendanex.acorn.entity.publichome;

import java.io.Serializable;

/**
 * 显示详情
 */
public interface DisplayDetailEntity extends Serializable {
}
