/*
 * Builds one int array per args or result struct of the service, once, when the class is first
 * initialized. Each array is sized to that struct's _Fields enum and indexed by a constant's
 * ordinal(), so a switch can read array[field.ordinal()] and branch on a small fixed number.
 * Because the index comes from ordinal() at run time, each number stays bound to its named
 * constant even if the enum's order changes. Args arrays number their fields 1, 2, 3… in the order
 * written here. Results with a SUCCESS field map it to 1 and INVALID_OPERATION to 2, while results
 * without SUCCESS map INVALID_OPERATION to 1.
 */
package com.fendanex.gardatra.sparkfacade.thrift;

/**
 * Lookup tables mapping the ordinals of the {@code _Fields} enums of the
 * {@link SparkFacadeService} args and result structs to switch case numbers.
 */
class SparkFacadeServiceSwitchMaps {
    /**
     * This array is created in its own initializer, and the rest are created inside the static
     * block. Static initializers and static blocks run in textual order, so this array already
     * exists when the block's first try writes into it. Only the reference is final, so the
     * contents can still be written, and callers must only read them.
     */
    static final int[] RETRIEVE_SPARK_BY_ID_RESULT_FIELDS = new int[SparkFacadeService.retrieveSparkById_result._Fields.values().length];
    /**
     * These are blank finals, so the static block must assign each exactly once before class
     * initialization ends. The compiler rejects both a second assignment and a path that leaves
     * one unassigned.
     */
    static final int[] RETRIEVE_SPARK_BY_ID_ARGS_FIELDS;
    static final int[] RETRIEVE_COMMENTS_RESULT_FIELDS;
    static final int[] RETRIEVE_COMMENTS_ARGS_FIELDS;
    static final int[] POST_COMMENT_RESULT_FIELDS;
    static final int[] POST_COMMENT_ARGS_FIELDS;
    static final int[] FIND_SPARKS_BY_STORE_IDS_RESULT_FIELDS;
    static final int[] FIND_SPARKS_BY_STORE_IDS_ARGS_FIELDS;
    static final int[] FIND_SPARKS_BY_TAG_RESULT_FIELDS;
    static final int[] FIND_SPARKS_BY_TAG_ARGS_FIELDS;
    static final int[] ISLIKED_SPARKS_RESULT_FIELDS;
    static final int[] ISLIKED_SPARKS_ARGS_FIELDS;
    static final int[] UNLIKE_SPARK_RESULT_FIELDS;
    static final int[] UNLIKE_SPARK_ARGS_FIELDS;
    static final int[] LIKE_SPARK_RESULT_FIELDS;
    static final int[] LIKE_SPARK_ARGS_FIELDS;
    static final int[] RETRIEVE_SELECTED_SPARKS_RESULT_FIELDS;
    static final int[] RETRIEVE_SELECTED_SPARKS_ARGS_FIELDS;
    static final int[] REPORT_SPARK_RESULT_FIELDS;
    static final int[] REPORT_SPARK_ARGS_FIELDS;
    static final int[] DELETE_SPARK_RESULT_FIELDS;
    static final int[] DELETE_SPARK_ARGS_FIELDS;
    static final int[] RETRIEVE_USER_SPARKS_RESULT_FIELDS;
    static final int[] RETRIEVE_USER_SPARKS_ARGS_FIELDS;
    static final int[] POST_SPARK_RESULT_FIELDS;
    static final int[] POST_SPARK_ARGS_FIELDS;
    static final int[] RETRIEVE_IMG_TAGS_RESULT_FIELDS;
    static final int[] RETRIEVE_IMG_TAGS_ARGS_FIELDS;

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time only
        // leaves its own slot at 0. A single shared try would instead abandon every assignment
        // after the first failure.
        try {
            // In an array with length values().length, the slot at SUCCESS's ordinal gets 1. If
            // SUCCESS were declared second, slot 1 would hold 1 and slot 0 would hold whatever
            // INVALID_OPERATION receives.
            RETRIEVE_SPARK_BY_ID_RESULT_FIELDS[SparkFacadeService.retrieveSparkById_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        // INVALID_OPERATION takes case 2 here because SUCCESS already holds 1 in this result.
        try {
            RETRIEVE_SPARK_BY_ID_RESULT_FIELDS[SparkFacadeService.retrieveSparkById_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // The array is allocated only after the result table is filled, and each table is created
        // just before its own entries are written. An entry written before its array is allocated
        // would throw NullPointerException while the class is being initialized.
        RETRIEVE_SPARK_BY_ID_ARGS_FIELDS = new int[SparkFacadeService.retrieveSparkById_args._Fields.values().length];
        try {
            // SPARK_ID and TOKEN get 1 and 2. If the enum declared them in that order, the array
            // would read [1, 2]; if the order were swapped, it would read [2, 1].
            RETRIEVE_SPARK_BY_ID_ARGS_FIELDS[SparkFacadeService.retrieveSparkById_args._Fields.SPARK_ID.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            RETRIEVE_SPARK_BY_ID_ARGS_FIELDS[SparkFacadeService.retrieveSparkById_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // This follows the same SUCCESS = 1, INVALID_OPERATION = 2 layout as the retrieveSparkById
        // result.
        RETRIEVE_COMMENTS_RESULT_FIELDS = new int[SparkFacadeService.retrieveComments_result._Fields.values().length];
        try {
            RETRIEVE_COMMENTS_RESULT_FIELDS[SparkFacadeService.retrieveComments_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            RETRIEVE_COMMENTS_RESULT_FIELDS[SparkFacadeService.retrieveComments_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // This is one of the four-field args tables: the identifying field, then PAGE_NO,
        // PAGE_SIZE and TOKEN, numbered 1 to 4.
        RETRIEVE_COMMENTS_ARGS_FIELDS = new int[SparkFacadeService.retrieveComments_args._Fields.values().length];
        try {
            RETRIEVE_COMMENTS_ARGS_FIELDS[SparkFacadeService.retrieveComments_args._Fields.SPARK_ID.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            RETRIEVE_COMMENTS_ARGS_FIELDS[SparkFacadeService.retrieveComments_args._Fields.PAGE_NO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            RETRIEVE_COMMENTS_ARGS_FIELDS[SparkFacadeService.retrieveComments_args._Fields.PAGE_SIZE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        // TOKEN comes last in every args table that has it, so its number equals that table's
        // field count, here 4.
        try {
            RETRIEVE_COMMENTS_ARGS_FIELDS[SparkFacadeService.retrieveComments_args._Fields.TOKEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        // Results for posting a comment use the usual two-case layout.
        POST_COMMENT_RESULT_FIELDS = new int[SparkFacadeService.postComment_result._Fields.values().length];
        try {
            POST_COMMENT_RESULT_FIELDS[SparkFacadeService.postComment_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            POST_COMMENT_RESULT_FIELDS[SparkFacadeService.postComment_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // The args hold a single REQ field plus TOKEN, rather than separate scalar fields, so
        // there are only two cases.
        POST_COMMENT_ARGS_FIELDS = new int[SparkFacadeService.postComment_args._Fields.values().length];
        try {
            POST_COMMENT_ARGS_FIELDS[SparkFacadeService.postComment_args._Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            POST_COMMENT_ARGS_FIELDS[SparkFacadeService.postComment_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // This has the same two-case result layout as the other lookups.
        FIND_SPARKS_BY_STORE_IDS_RESULT_FIELDS = new int[SparkFacadeService.findSparksByStoreIds_result._Fields.values().length];
        try {
            FIND_SPARKS_BY_STORE_IDS_RESULT_FIELDS[SparkFacadeService.findSparksByStoreIds_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            FIND_SPARKS_BY_STORE_IDS_RESULT_FIELDS[SparkFacadeService.findSparksByStoreIds_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // STORE_IDS gets 1 and TOKEN gets 2.
        FIND_SPARKS_BY_STORE_IDS_ARGS_FIELDS = new int[SparkFacadeService.findSparksByStoreIds_args._Fields.values().length];
        try {
            FIND_SPARKS_BY_STORE_IDS_ARGS_FIELDS[SparkFacadeService.findSparksByStoreIds_args._Fields.STORE_IDS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            FIND_SPARKS_BY_STORE_IDS_ARGS_FIELDS[SparkFacadeService.findSparksByStoreIds_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // This is the result table for the tag lookup, with SUCCESS = 1 and INVALID_OPERATION = 2.
        FIND_SPARKS_BY_TAG_RESULT_FIELDS = new int[SparkFacadeService.findSparksByTag_result._Fields.values().length];
        try {
            FIND_SPARKS_BY_TAG_RESULT_FIELDS[SparkFacadeService.findSparksByTag_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            FIND_SPARKS_BY_TAG_RESULT_FIELDS[SparkFacadeService.findSparksByTag_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // TAG_ID, PAGE_NO, PAGE_SIZE and TOKEN become 1 to 4, matching the layout of the comments
        // args table.
        FIND_SPARKS_BY_TAG_ARGS_FIELDS = new int[SparkFacadeService.findSparksByTag_args._Fields.values().length];
        try {
            FIND_SPARKS_BY_TAG_ARGS_FIELDS[SparkFacadeService.findSparksByTag_args._Fields.TAG_ID.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            FIND_SPARKS_BY_TAG_ARGS_FIELDS[SparkFacadeService.findSparksByTag_args._Fields.PAGE_NO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            FIND_SPARKS_BY_TAG_ARGS_FIELDS[SparkFacadeService.findSparksByTag_args._Fields.PAGE_SIZE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            FIND_SPARKS_BY_TAG_ARGS_FIELDS[SparkFacadeService.findSparksByTag_args._Fields.TOKEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        // This is the result table for the liked-state query, using the two-case layout.
        ISLIKED_SPARKS_RESULT_FIELDS = new int[SparkFacadeService.islikedSparks_result._Fields.values().length];
        try {
            ISLIKED_SPARKS_RESULT_FIELDS[SparkFacadeService.islikedSparks_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ISLIKED_SPARKS_RESULT_FIELDS[SparkFacadeService.islikedSparks_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // SPARK_IDS gets 1 and TOKEN gets 2.
        ISLIKED_SPARKS_ARGS_FIELDS = new int[SparkFacadeService.islikedSparks_args._Fields.values().length];
        try {
            ISLIKED_SPARKS_ARGS_FIELDS[SparkFacadeService.islikedSparks_args._Fields.SPARK_IDS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ISLIKED_SPARKS_ARGS_FIELDS[SparkFacadeService.islikedSparks_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // This result enum is given no SUCCESS entry, so INVALID_OPERATION takes case 1 instead of
        // 2. Code that switches on it must not expect a case 2 here.
        UNLIKE_SPARK_RESULT_FIELDS = new int[SparkFacadeService.unlikeSpark_result._Fields.values().length];
        try {
            UNLIKE_SPARK_RESULT_FIELDS[SparkFacadeService.unlikeSpark_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        // SPARK_ID gets 1 and TOKEN gets 2, as in the other single-spark args tables.
        UNLIKE_SPARK_ARGS_FIELDS = new int[SparkFacadeService.unlikeSpark_args._Fields.values().length];
        try {
            UNLIKE_SPARK_ARGS_FIELDS[SparkFacadeService.unlikeSpark_args._Fields.SPARK_ID.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            UNLIKE_SPARK_ARGS_FIELDS[SparkFacadeService.unlikeSpark_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // As in the unlike result, INVALID_OPERATION is the only mapped constant and gets 1.
        LIKE_SPARK_RESULT_FIELDS = new int[SparkFacadeService.likeSpark_result._Fields.values().length];
        try {
            LIKE_SPARK_RESULT_FIELDS[SparkFacadeService.likeSpark_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        // The like args share the SPARK_ID = 1, TOKEN = 2 layout.
        LIKE_SPARK_ARGS_FIELDS = new int[SparkFacadeService.likeSpark_args._Fields.values().length];
        try {
            LIKE_SPARK_ARGS_FIELDS[SparkFacadeService.likeSpark_args._Fields.SPARK_ID.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            LIKE_SPARK_ARGS_FIELDS[SparkFacadeService.likeSpark_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // This is the two-case result table for the selected-sparks listing.
        RETRIEVE_SELECTED_SPARKS_RESULT_FIELDS = new int[SparkFacadeService.retrieveSelectedSparks_result._Fields.values().length];
        try {
            RETRIEVE_SELECTED_SPARKS_RESULT_FIELDS[SparkFacadeService.retrieveSelectedSparks_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            RETRIEVE_SELECTED_SPARKS_RESULT_FIELDS[SparkFacadeService.retrieveSelectedSparks_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // No identifying field precedes the paging fields here, so PAGE_NO starts at 1 and TOKEN
        // ends at 3.
        RETRIEVE_SELECTED_SPARKS_ARGS_FIELDS = new int[SparkFacadeService.retrieveSelectedSparks_args._Fields.values().length];
        try {
            RETRIEVE_SELECTED_SPARKS_ARGS_FIELDS[SparkFacadeService.retrieveSelectedSparks_args._Fields.PAGE_NO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            RETRIEVE_SELECTED_SPARKS_ARGS_FIELDS[SparkFacadeService.retrieveSelectedSparks_args._Fields.PAGE_SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            RETRIEVE_SELECTED_SPARKS_ARGS_FIELDS[SparkFacadeService.retrieveSelectedSparks_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        // The report result maps only INVALID_OPERATION, which gets 1.
        REPORT_SPARK_RESULT_FIELDS = new int[SparkFacadeService.reportSpark_result._Fields.values().length];
        try {
            REPORT_SPARK_RESULT_FIELDS[SparkFacadeService.reportSpark_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        // SPARK_ID gets 1 and TOKEN gets 2.
        REPORT_SPARK_ARGS_FIELDS = new int[SparkFacadeService.reportSpark_args._Fields.values().length];
        try {
            REPORT_SPARK_ARGS_FIELDS[SparkFacadeService.reportSpark_args._Fields.SPARK_ID.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            REPORT_SPARK_ARGS_FIELDS[SparkFacadeService.reportSpark_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // The delete result maps only INVALID_OPERATION, which gets 1, like the other results with
        // no SUCCESS entry.
        DELETE_SPARK_RESULT_FIELDS = new int[SparkFacadeService.deleteSpark_result._Fields.values().length];
        try {
            DELETE_SPARK_RESULT_FIELDS[SparkFacadeService.deleteSpark_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        // SPARK_ID gets 1 and TOKEN gets 2.
        DELETE_SPARK_ARGS_FIELDS = new int[SparkFacadeService.deleteSpark_args._Fields.values().length];
        try {
            DELETE_SPARK_ARGS_FIELDS[SparkFacadeService.deleteSpark_args._Fields.SPARK_ID.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            DELETE_SPARK_ARGS_FIELDS[SparkFacadeService.deleteSpark_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // This is the two-case result table for listing a user's sparks.
        RETRIEVE_USER_SPARKS_RESULT_FIELDS = new int[SparkFacadeService.retrieveUserSparks_result._Fields.values().length];
        try {
            RETRIEVE_USER_SPARKS_RESULT_FIELDS[SparkFacadeService.retrieveUserSparks_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            RETRIEVE_USER_SPARKS_RESULT_FIELDS[SparkFacadeService.retrieveUserSparks_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // USER_ID, PAGE_NO, PAGE_SIZE and TOKEN become 1 to 4.
        RETRIEVE_USER_SPARKS_ARGS_FIELDS = new int[SparkFacadeService.retrieveUserSparks_args._Fields.values().length];
        try {
            RETRIEVE_USER_SPARKS_ARGS_FIELDS[SparkFacadeService.retrieveUserSparks_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            RETRIEVE_USER_SPARKS_ARGS_FIELDS[SparkFacadeService.retrieveUserSparks_args._Fields.PAGE_NO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            RETRIEVE_USER_SPARKS_ARGS_FIELDS[SparkFacadeService.retrieveUserSparks_args._Fields.PAGE_SIZE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            RETRIEVE_USER_SPARKS_ARGS_FIELDS[SparkFacadeService.retrieveUserSparks_args._Fields.TOKEN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        // This is the two-case result table for posting a spark.
        POST_SPARK_RESULT_FIELDS = new int[SparkFacadeService.postSpark_result._Fields.values().length];
        try {
            POST_SPARK_RESULT_FIELDS[SparkFacadeService.postSpark_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            POST_SPARK_RESULT_FIELDS[SparkFacadeService.postSpark_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // Like the postComment args, there is a single REQ field followed by TOKEN.
        POST_SPARK_ARGS_FIELDS = new int[SparkFacadeService.postSpark_args._Fields.values().length];
        try {
            POST_SPARK_ARGS_FIELDS[SparkFacadeService.postSpark_args._Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            POST_SPARK_ARGS_FIELDS[SparkFacadeService.postSpark_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // This is the two-case result table for the image-tag lookup.
        RETRIEVE_IMG_TAGS_RESULT_FIELDS = new int[SparkFacadeService.retrieveImgTags_result._Fields.values().length];
        try {
            RETRIEVE_IMG_TAGS_RESULT_FIELDS[SparkFacadeService.retrieveImgTags_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            RETRIEVE_IMG_TAGS_RESULT_FIELDS[SparkFacadeService.retrieveImgTags_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // No constant is given a number after this allocation, so every slot keeps Java's default
        // 0 for the whole life of the class.
        RETRIEVE_IMG_TAGS_ARGS_FIELDS = new int[SparkFacadeService.retrieveImgTags_args._Fields.values().length];
    }
}
