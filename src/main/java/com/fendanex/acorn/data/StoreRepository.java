package com.fendanex.acorn.data;

/**
 * The works cache of the old store page (see RequestHelper).
 */
public class StoreRepository extends RequestHelper {
}
