package com.fendanex.acorn.data;

/**
 * The works cache of the old designer page (see RequestHelper).
 */
public class DataSource extends RequestHelper {
}
