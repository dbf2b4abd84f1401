/*
 * Builds a set of int lookup tables, once per class load, that turn the ordinal of a FacadeService
 * request or response field constant into a small dense label, so code branching on those
 * constants can switch on a plain int. Every table is sized by its enum's values().length and
 * starts out all zero. Each constant listed for a table then gets a label 1, 2, 3 and so on in the
 * order written, and unlisted constants keep 0. Tables come in pairs per call, a _result table
 * then an _args table, and the static block fills them in declaration order.
 */
package com.fendanex.acorn.thrift;

// Ordinal lookup tables for switches over the FacadeService argument and result field enums.
class FacadeServiceSwitchMap {
    /**
     * This is the only table allocated in its own initializer. Java runs static field initializers
     * and static blocks in textual order, so this array already exists when the static block
     * stores into it; every other table is allocated inside the block just before its first store.
     * Its length is findRegions_result._Fields.values().length, so every ordinal of that enum is a
     * valid index, and constants never listed read back as 0.
     */
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRegions_result$_Fields = new int[FacadeService.findRegions_result._Fields.values().length];
    /**
     * This and each following declaration is a blank static final. Java's definite-assignment rule
     * therefore demands exactly one assignment to each inside the static block, so a new table
     * needs both a declaration here and one allocation there or the class does not compile. The
     * final modifier fixes only the array reference, not the ints inside it, so any write into a
     * table changes what every later lookup returns.
     */
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRegions_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllMessages_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllMessages_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllFollow_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllFollow_args$_Fields;
    /**
     * In the hasAdvertisement pair, the result table gets the usual two labels, but the args table
     * is allocated in the static block with no stores at all, so each of its slots keeps the
     * default 0.
     */
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$hasAdvertisement_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$hasAdvertisement_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findAdvertisements_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findAdvertisements_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesBySubject_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesBySubject_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjectsV2_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjectsV2_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjects_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjects_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentInfoForUser_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentInfoForUser_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentCountForUser_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentCountForUser_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveCommentCount_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveCommentCount_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSessionById_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSessionById_args$_Fields;
    /**
     * The markMessageRead result table, like several other result tables declared here, lists
     * INVALID_OPERATION alone, so that constant gets label 1 in it rather than the 2 it gets in
     * tables that also list SUCCESS. A label only has meaning within its own table.
     */
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$markMessageRead_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$markMessageRead_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUserUnreadMessageCount_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUserUnreadMessageCount_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUser_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUser_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrievePmServerConfig_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrievePmServerConfig_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSession_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSession_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserBlackList_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserBlackList_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$removeUserFromBlackList_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$removeUserFromBlackList_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addUserToBlackList_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addUserToBlackList_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOn_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOn_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOff_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOff_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSubscribeCount_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSubscribeCount_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessages_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessages_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessageSessions_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessageSessions_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendMessage_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendMessage_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$checkGroupAdmin_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$checkGroupAdmin_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteReply_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteReply_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteTopic_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteTopic_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postReply_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postReply_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postTopic_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postTopic_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadImage_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadImage_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$queryTopics_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$queryTopics_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseComments_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseComments_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addDecoCaseComment_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addDecoCaseComment_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesByStoreId_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesByStoreId_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseWithStoreById_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseWithStoreById_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseAndStoreByIds_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseAndStoreByIds_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$listDecoCases_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$listDecoCases_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$submitCase_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$submitCase_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$modifyUserBasic_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$modifyUserBasic_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$logout_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$logout_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$resetPasswordByMobile_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$resetPasswordByMobile_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByOpenId_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByOpenId_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByMobile_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByMobile_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$registerUserByMobile_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$registerUserByMobile_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMobileStatus_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMobileStatus_args$_Fields;
    /**
     * The findRoomSpaceTypes, findRoomAreaTypes and findCategoryStyles pairs each combine a
     * two-label result table with an args table that the static block never stores into, so every
     * slot of those args tables stays 0.
     */
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRoomSpaceTypes_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRoomSpaceTypes_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRoomAreaTypes_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRoomAreaTypes_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findCategoryStyles_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findCategoryStyles_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveFavCaseStatus_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveFavCaseStatus_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$unfavDecoCase_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$unfavDecoCase_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$favDecoCase_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$favDecoCase_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserFavoriteCases_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserFavoriteCases_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retreiveLocationCityId_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retreiveLocationCityId_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$updateUserCity_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$updateUserCity_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveServerConfig_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveServerConfig_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addCollectionShare_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addCollectionShare_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regPushToken_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regPushToken_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadEvent_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadEvent_args$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendVerifyCode_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendVerifyCode_args$_Fields;
    /**
     * regDeviceToken is both the last pair declared and the last pair filled. Its args table lists
     * REQ but no TOKEN, unlike every other args table here that lists REQ.
     */
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regDeviceToken_result$_Fields;
    static final int[] $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regDeviceToken_args$_Fields;

    static {
        // The JVM runs this block once, when the class is first initialized, which happens on the
        // first read of any table. It holds the class-initialization lock meanwhile, so other
        // threads reading a table wait until all are filled. The values() and ordinal() calls also
        // initialize each nested _Fields enum named here, so that first read pays for all of them.
        // If the running FacadeService lacks a named constant, resolving it throws
        // NoSuchFieldError; each store has its own try, so only that store is skipped and its slot
        // keeps 0.
        try {
            // SUCCESS maps to 1 whatever its ordinal is. If SUCCESS has ordinal 0 and
            // INVALID_OPERATION ordinal 1, the table reads {1, 2}; if the enum declared them the
            // other way round, it would read {2, 1}. In both cases a lookup by SUCCESS.ordinal()
            // returns 1, so reordering the enum leaves the labels unchanged.
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRegions_result$_Fields[FacadeService.findRegions_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // This store has its own try, separate from the SUCCESS store. Merging both stores
            // into one try would leave INVALID_OPERATION at 0 whenever SUCCESS alone was missing,
            // because the error would jump past this store.
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRegions_result$_Fields[FacadeService.findRegions_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Allocations like this one sit outside any try, so only a missing constant is tolerated.
        // A failure to load findRegions_args._Fields itself would propagate out of the block and
        // leave the whole class unusable, not just this table.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRegions_args$_Fields = new int[FacadeService.findRegions_args._Fields.values().length];
        try {
            // TOKEN is the only constant listed for findRegions_args, so it reads 1, and any other
            // constant of that enum reads 0.
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRegions_args$_Fields[FacadeService.findRegions_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // countAllMessages repeats the findRegions shape exactly: a result table with SUCCESS at 1
        // and INVALID_OPERATION at 2, then an args table with TOKEN alone at 1. It is still a
        // distinct array, because each _Fields is its own enum type with its own ordinals and
        // length.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllMessages_result$_Fields = new int[FacadeService.countAllMessages_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllMessages_result$_Fields[FacadeService.countAllMessages_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllMessages_result$_Fields[FacadeService.countAllMessages_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllMessages_args$_Fields = new int[FacadeService.countAllMessages_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllMessages_args$_Fields[FacadeService.countAllMessages_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // countAllFollow follows the same two-plus-one layout, so a lookup of INVALID_OPERATION in
        // its result table gives 2 and of TOKEN in its args table gives 1.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllFollow_result$_Fields = new int[FacadeService.countAllFollow_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllFollow_result$_Fields[FacadeService.countAllFollow_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllFollow_result$_Fields[FacadeService.countAllFollow_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllFollow_args$_Fields = new int[FacadeService.countAllFollow_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$countAllFollow_args$_Fields[FacadeService.countAllFollow_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The hasAdvertisement result table gets SUCCESS 1 and INVALID_OPERATION 2, like most
        // result tables, while its args table just below is left empty.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$hasAdvertisement_result$_Fields = new int[FacadeService.hasAdvertisement_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$hasAdvertisement_result$_Fields[FacadeService.hasAdvertisement_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$hasAdvertisement_result$_Fields[FacadeService.hasAdvertisement_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // This table is allocated but never written. hasAdvertisement_args gets no stores, so each
        // slot keeps Java's default 0 and any lookup yields the no-match value. If that enum has
        // no constants, the array has length 0; no lookup can then happen, since no constant
        // exists to supply an ordinal.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$hasAdvertisement_args$_Fields = new int[FacadeService.hasAdvertisement_args._Fields.values().length];
        // This allocation follows the empty table directly, with no try between, because an
        // allocation has no constant to resolve. The findAdvertisements pair then resumes the
        // usual labels: SUCCESS 1 and INVALID_OPERATION 2 in the result table, TOKEN 1 in the args
        // table.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findAdvertisements_result$_Fields = new int[FacadeService.findAdvertisements_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findAdvertisements_result$_Fields[FacadeService.findAdvertisements_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findAdvertisements_result$_Fields[FacadeService.findAdvertisements_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findAdvertisements_args$_Fields = new int[FacadeService.findAdvertisements_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findAdvertisements_args$_Fields[FacadeService.findAdvertisements_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The findDecoCasesBySubject result table gives SUCCESS 1 and INVALID_OPERATION 2. Its
        // args table below is the first to carry two argument labels.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesBySubject_result$_Fields = new int[FacadeService.findDecoCasesBySubject_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesBySubject_result$_Fields[FacadeService.findDecoCasesBySubject_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesBySubject_result$_Fields[FacadeService.findDecoCasesBySubject_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // TOKEN gets 1 and SUBJECT_ID gets 2 purely because of the order they are listed here, not
        // because of their ordinals or names. Swapping the two store blocks would swap the labels.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesBySubject_args$_Fields = new int[FacadeService.findDecoCasesBySubject_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesBySubject_args$_Fields[FacadeService.findDecoCasesBySubject_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesBySubject_args$_Fields[FacadeService.findDecoCasesBySubject_args._Fields.SUBJECT_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjectsV2_result$_Fields = new int[FacadeService.findSubjectsV2_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjectsV2_result$_Fields[FacadeService.findSubjectsV2_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjectsV2_result$_Fields[FacadeService.findSubjectsV2_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // This is the reverse of findDecoCasesBySubject_args: CITY_ID is listed first and gets 1,
        // while TOKEN gets 2. The same constant name can therefore carry different labels in
        // different tables, so a value read from one table must be compared only with labels of
        // that same table.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjectsV2_args$_Fields = new int[FacadeService.findSubjectsV2_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjectsV2_args$_Fields[FacadeService.findSubjectsV2_args._Fields.CITY_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjectsV2_args$_Fields[FacadeService.findSubjectsV2_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The findSubjects result table uses the same two labels as findSubjectsV2_result, yet it
        // is indexed by its own enum's ordinals, which need not line up with the V2 enum's.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjects_result$_Fields = new int[FacadeService.findSubjects_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjects_result$_Fields[FacadeService.findSubjects_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjects_result$_Fields[FacadeService.findSubjects_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // findSubjects_args has the same shape as findSubjectsV2_args, with ZONE_ID in the first
        // position at 1 and TOKEN at 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjects_args$_Fields = new int[FacadeService.findSubjects_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjects_args$_Fields[FacadeService.findSubjects_args._Fields.ZONE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findSubjects_args$_Fields[FacadeService.findSubjects_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The retriveUnreadCommentInfoForUser result table holds the common SUCCESS 1 and
        // INVALID_OPERATION 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentInfoForUser_result$_Fields = new int[FacadeService.retriveUnreadCommentInfoForUser_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentInfoForUser_result$_Fields[FacadeService.retriveUnreadCommentInfoForUser_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentInfoForUser_result$_Fields[FacadeService.retriveUnreadCommentInfoForUser_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // This args table lists USER_ID at 1 and TOKEN at 2. The retriveUnreadCommentCountForUser
        // args table below repeats exactly that layout.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentInfoForUser_args$_Fields = new int[FacadeService.retriveUnreadCommentInfoForUser_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentInfoForUser_args$_Fields[FacadeService.retriveUnreadCommentInfoForUser_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentInfoForUser_args$_Fields[FacadeService.retriveUnreadCommentInfoForUser_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The retriveUnreadCommentCountForUser result table gets SUCCESS 1 and INVALID_OPERATION
        // 2. Each store is guarded separately, so either label survives if the other constant is
        // missing.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentCountForUser_result$_Fields = new int[FacadeService.retriveUnreadCommentCountForUser_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentCountForUser_result$_Fields[FacadeService.retriveUnreadCommentCountForUser_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentCountForUser_result$_Fields[FacadeService.retriveUnreadCommentCountForUser_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentCountForUser_args$_Fields = new int[FacadeService.retriveUnreadCommentCountForUser_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentCountForUser_args$_Fields[FacadeService.retriveUnreadCommentCountForUser_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUnreadCommentCountForUser_args$_Fields[FacadeService.retriveUnreadCommentCountForUser_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The retrieveCommentCount result table keeps the two-label pattern. Its args table below
        // is the first with three labels.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveCommentCount_result$_Fields = new int[FacadeService.retrieveCommentCount_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveCommentCount_result$_Fields[FacadeService.retrieveCommentCount_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveCommentCount_result$_Fields[FacadeService.retrieveCommentCount_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // retrieveCommentCount_args gets CASE_ID 1, CLICK_COUNT 2 and TOKEN 3. For example, if
        // CLICK_COUNT had ordinal 1, slot 1 would hold 2, while any constant not among these three
        // would read 0.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveCommentCount_args$_Fields = new int[FacadeService.retrieveCommentCount_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveCommentCount_args$_Fields[FacadeService.retrieveCommentCount_args._Fields.CASE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveCommentCount_args$_Fields[FacadeService.retrieveCommentCount_args._Fields.CLICK_COUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveCommentCount_args$_Fields[FacadeService.retrieveCommentCount_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The retrieveSessionById result table takes SUCCESS 1 and INVALID_OPERATION 2. Its args
        // table lists SESSION_ID 1 and TOKEN 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSessionById_result$_Fields = new int[FacadeService.retrieveSessionById_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSessionById_result$_Fields[FacadeService.retrieveSessionById_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSessionById_result$_Fields[FacadeService.retrieveSessionById_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSessionById_args$_Fields = new int[FacadeService.retrieveSessionById_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSessionById_args$_Fields[FacadeService.retrieveSessionById_args._Fields.SESSION_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSessionById_args$_Fields[FacadeService.retrieveSessionById_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // markMessageRead_result lists only INVALID_OPERATION, which therefore takes label 1 here.
        // A SUCCESS constant, if that enum has one, reads 0 because no store names it.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$markMessageRead_result$_Fields = new int[FacadeService.markMessageRead_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$markMessageRead_result$_Fields[FacadeService.markMessageRead_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The markMessageRead args table gets three labels in listing order: SESSION_ID 1,
        // RECEIVER_USER_ID 2 and TOKEN 3.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$markMessageRead_args$_Fields = new int[FacadeService.markMessageRead_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$markMessageRead_args$_Fields[FacadeService.markMessageRead_args._Fields.SESSION_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$markMessageRead_args$_Fields[FacadeService.markMessageRead_args._Fields.RECEIVER_USER_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$markMessageRead_args$_Fields[FacadeService.markMessageRead_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The retriveUserUnreadMessageCount pair uses the two-plus-two layout: SUCCESS 1 and
        // INVALID_OPERATION 2, then USER_ID 1 and TOKEN 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUserUnreadMessageCount_result$_Fields = new int[FacadeService.retriveUserUnreadMessageCount_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUserUnreadMessageCount_result$_Fields[FacadeService.retriveUserUnreadMessageCount_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUserUnreadMessageCount_result$_Fields[FacadeService.retriveUserUnreadMessageCount_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUserUnreadMessageCount_args$_Fields = new int[FacadeService.retriveUserUnreadMessageCount_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUserUnreadMessageCount_args$_Fields[FacadeService.retriveUserUnreadMessageCount_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retriveUserUnreadMessageCount_args$_Fields[FacadeService.retriveUserUnreadMessageCount_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // retrieveUser is laid out the same way, so looking up USER_ID in retrieveUser_args
        // returns 1, matching the other USER_ID-then-TOKEN args tables.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUser_result$_Fields = new int[FacadeService.retrieveUser_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUser_result$_Fields[FacadeService.retrieveUser_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUser_result$_Fields[FacadeService.retrieveUser_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUser_args$_Fields = new int[FacadeService.retrieveUser_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUser_args$_Fields[FacadeService.retrieveUser_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUser_args$_Fields[FacadeService.retrieveUser_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // retrievePmServerConfig follows the common two-plus-two pattern: SUCCESS 1 and
        // INVALID_OPERATION 2 in the result table, then USER_ID 1 and TOKEN 2 in the args table.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrievePmServerConfig_result$_Fields = new int[FacadeService.retrievePmServerConfig_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrievePmServerConfig_result$_Fields[FacadeService.retrievePmServerConfig_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrievePmServerConfig_result$_Fields[FacadeService.retrievePmServerConfig_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrievePmServerConfig_args$_Fields = new int[FacadeService.retrievePmServerConfig_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrievePmServerConfig_args$_Fields[FacadeService.retrievePmServerConfig_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrievePmServerConfig_args$_Fields[FacadeService.retrievePmServerConfig_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The retrieveSession result table keeps SUCCESS 1 and INVALID_OPERATION 2. Its args table
        // below carries three labels.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSession_result$_Fields = new int[FacadeService.retrieveSession_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSession_result$_Fields[FacadeService.retrieveSession_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSession_result$_Fields[FacadeService.retrieveSession_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSession_args$_Fields = new int[FacadeService.retrieveSession_args._Fields.values().length];
        try {
            // retrieveSession_args labels CREATER_ID 1, JOINER_ID 2 and TOKEN 3. Each name must
            // match a constant of the running enum exactly; a name it lacks raises
            // NoSuchFieldError, which only leaves that slot at 0.
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSession_args$_Fields[FacadeService.retrieveSession_args._Fields.CREATER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSession_args$_Fields[FacadeService.retrieveSession_args._Fields.JOINER_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSession_args$_Fields[FacadeService.retrieveSession_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The retrieveUserBlackList result table has the usual two labels. Its args table is the
        // first keyed by QUERY.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserBlackList_result$_Fields = new int[FacadeService.retrieveUserBlackList_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserBlackList_result$_Fields[FacadeService.retrieveUserBlackList_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserBlackList_result$_Fields[FacadeService.retrieveUserBlackList_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserBlackList_args$_Fields = new int[FacadeService.retrieveUserBlackList_args._Fields.values().length];
        try {
            // QUERY comes first, then TOKEN. The same args labelling, QUERY 1 and TOKEN 2, recurs
            // below for retrieveMessages, retrieveMessageSessions, queryTopics and
            // findDecoCaseComments.
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserBlackList_args$_Fields[FacadeService.retrieveUserBlackList_args._Fields.QUERY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserBlackList_args$_Fields[FacadeService.retrieveUserBlackList_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The blacklist remove and add pairs share one shape: a result table with
        // INVALID_OPERATION alone at 1, and an args table with USER_ID 1, TARGET_ID 2 and TOKEN 3.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$removeUserFromBlackList_result$_Fields = new int[FacadeService.removeUserFromBlackList_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$removeUserFromBlackList_result$_Fields[FacadeService.removeUserFromBlackList_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$removeUserFromBlackList_args$_Fields = new int[FacadeService.removeUserFromBlackList_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$removeUserFromBlackList_args$_Fields[FacadeService.removeUserFromBlackList_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$removeUserFromBlackList_args$_Fields[FacadeService.removeUserFromBlackList_args._Fields.TARGET_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$removeUserFromBlackList_args$_Fields[FacadeService.removeUserFromBlackList_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // These labels match the removeUserFromBlackList tables, but the array is separate. The
        // two _Fields enums are different types, so an ordinal from one says nothing about a slot
        // in the other's table.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addUserToBlackList_result$_Fields = new int[FacadeService.addUserToBlackList_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addUserToBlackList_result$_Fields[FacadeService.addUserToBlackList_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addUserToBlackList_args$_Fields = new int[FacadeService.addUserToBlackList_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addUserToBlackList_args$_Fields[FacadeService.addUserToBlackList_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addUserToBlackList_args$_Fields[FacadeService.addUserToBlackList_args._Fields.TARGET_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addUserToBlackList_args$_Fields[FacadeService.addUserToBlackList_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // makeMessageOn pairs a result table holding INVALID_OPERATION alone at 1 with args
        // USER_ID 1 and TOKEN 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOn_result$_Fields = new int[FacadeService.makeMessageOn_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOn_result$_Fields[FacadeService.makeMessageOn_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOn_args$_Fields = new int[FacadeService.makeMessageOn_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOn_args$_Fields[FacadeService.makeMessageOn_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOn_args$_Fields[FacadeService.makeMessageOn_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // makeMessageOff uses exactly the makeMessageOn labels, each in its own array sized by its
        // own enum.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOff_result$_Fields = new int[FacadeService.makeMessageOff_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOff_result$_Fields[FacadeService.makeMessageOff_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOff_args$_Fields = new int[FacadeService.makeMessageOff_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOff_args$_Fields[FacadeService.makeMessageOff_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$makeMessageOff_args$_Fields[FacadeService.makeMessageOff_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // retrieveSubscribeCount is back to the two-plus-two pattern, with SUCCESS 1 and
        // INVALID_OPERATION 2, then USER_ID 1 and TOKEN 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSubscribeCount_result$_Fields = new int[FacadeService.retrieveSubscribeCount_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSubscribeCount_result$_Fields[FacadeService.retrieveSubscribeCount_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSubscribeCount_result$_Fields[FacadeService.retrieveSubscribeCount_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSubscribeCount_args$_Fields = new int[FacadeService.retrieveSubscribeCount_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSubscribeCount_args$_Fields[FacadeService.retrieveSubscribeCount_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveSubscribeCount_args$_Fields[FacadeService.retrieveSubscribeCount_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The retrieveMessages result table gets SUCCESS 1 and INVALID_OPERATION 2. Its args table
        // uses the QUERY 1, TOKEN 2 layout.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessages_result$_Fields = new int[FacadeService.retrieveMessages_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessages_result$_Fields[FacadeService.retrieveMessages_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessages_result$_Fields[FacadeService.retrieveMessages_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessages_args$_Fields = new int[FacadeService.retrieveMessages_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessages_args$_Fields[FacadeService.retrieveMessages_args._Fields.QUERY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessages_args$_Fields[FacadeService.retrieveMessages_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // retrieveMessageSessions has the same labels as retrieveMessages in both tables. Only the
        // enums indexing them differ.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessageSessions_result$_Fields = new int[FacadeService.retrieveMessageSessions_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessageSessions_result$_Fields[FacadeService.retrieveMessageSessions_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessageSessions_result$_Fields[FacadeService.retrieveMessageSessions_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessageSessions_args$_Fields = new int[FacadeService.retrieveMessageSessions_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessageSessions_args$_Fields[FacadeService.retrieveMessageSessions_args._Fields.QUERY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMessageSessions_args$_Fields[FacadeService.retrieveMessageSessions_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The sendMessage result table holds the usual two labels. Its args table is the first
        // keyed by REQ.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendMessage_result$_Fields = new int[FacadeService.sendMessage_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendMessage_result$_Fields[FacadeService.sendMessage_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendMessage_result$_Fields[FacadeService.sendMessage_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendMessage_args$_Fields = new int[FacadeService.sendMessage_args._Fields.values().length];
        try {
            // REQ gets 1 and TOKEN gets 2. The same REQ-then-TOKEN labelling is used for the
            // postReply, postTopic, addDecoCaseComment and modifyUserBasic args tables.
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendMessage_args$_Fields[FacadeService.sendMessage_args._Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendMessage_args$_Fields[FacadeService.sendMessage_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The checkGroupAdmin result table keeps SUCCESS 1 and INVALID_OPERATION 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$checkGroupAdmin_result$_Fields = new int[FacadeService.checkGroupAdmin_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$checkGroupAdmin_result$_Fields[FacadeService.checkGroupAdmin_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$checkGroupAdmin_result$_Fields[FacadeService.checkGroupAdmin_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$checkGroupAdmin_args$_Fields = new int[FacadeService.checkGroupAdmin_args._Fields.values().length];
        try {
            // checkGroupAdmin_args names USERID, without the underscore the other tables use in
            // USER_ID. The store must use the enum's exact constant name, and if that name is
            // absent at run time the error is caught and the slot stays 0.
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$checkGroupAdmin_args$_Fields[FacadeService.checkGroupAdmin_args._Fields.USERID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$checkGroupAdmin_args$_Fields[FacadeService.checkGroupAdmin_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // deleteReply has a result table with INVALID_OPERATION alone at 1, and args labelled
        // USER_ID 1, REPLY_ID 2 and TOKEN 3.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteReply_result$_Fields = new int[FacadeService.deleteReply_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteReply_result$_Fields[FacadeService.deleteReply_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteReply_args$_Fields = new int[FacadeService.deleteReply_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteReply_args$_Fields[FacadeService.deleteReply_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteReply_args$_Fields[FacadeService.deleteReply_args._Fields.REPLY_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteReply_args$_Fields[FacadeService.deleteReply_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // deleteTopic mirrors deleteReply, with TOPIC_ID taking the middle label 2 in its args
        // table.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteTopic_result$_Fields = new int[FacadeService.deleteTopic_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteTopic_result$_Fields[FacadeService.deleteTopic_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteTopic_args$_Fields = new int[FacadeService.deleteTopic_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteTopic_args$_Fields[FacadeService.deleteTopic_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteTopic_args$_Fields[FacadeService.deleteTopic_args._Fields.TOPIC_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$deleteTopic_args$_Fields[FacadeService.deleteTopic_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // postReply has SUCCESS 1 and INVALID_OPERATION 2 in its result table, and REQ 1 and TOKEN
        // 2 in its args table.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postReply_result$_Fields = new int[FacadeService.postReply_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postReply_result$_Fields[FacadeService.postReply_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postReply_result$_Fields[FacadeService.postReply_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postReply_args$_Fields = new int[FacadeService.postReply_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postReply_args$_Fields[FacadeService.postReply_args._Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postReply_args$_Fields[FacadeService.postReply_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // postTopic carries the same labels as postReply, each table indexed only by ordinals of
        // its own enum.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postTopic_result$_Fields = new int[FacadeService.postTopic_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postTopic_result$_Fields[FacadeService.postTopic_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postTopic_result$_Fields[FacadeService.postTopic_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postTopic_args$_Fields = new int[FacadeService.postTopic_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postTopic_args$_Fields[FacadeService.postTopic_args._Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$postTopic_args$_Fields[FacadeService.postTopic_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // uploadImage has a two-label result table. Its args table lists IMAGE 1 and TOKEN 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadImage_result$_Fields = new int[FacadeService.uploadImage_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadImage_result$_Fields[FacadeService.uploadImage_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadImage_result$_Fields[FacadeService.uploadImage_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadImage_args$_Fields = new int[FacadeService.uploadImage_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadImage_args$_Fields[FacadeService.uploadImage_args._Fields.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadImage_args$_Fields[FacadeService.uploadImage_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // queryTopics pairs the two-label result table with a QUERY 1, TOKEN 2 args table.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$queryTopics_result$_Fields = new int[FacadeService.queryTopics_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$queryTopics_result$_Fields[FacadeService.queryTopics_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$queryTopics_result$_Fields[FacadeService.queryTopics_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$queryTopics_args$_Fields = new int[FacadeService.queryTopics_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$queryTopics_args$_Fields[FacadeService.queryTopics_args._Fields.QUERY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$queryTopics_args$_Fields[FacadeService.queryTopics_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // findDecoCaseComments uses the same result and args labels as queryTopics.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseComments_result$_Fields = new int[FacadeService.findDecoCaseComments_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseComments_result$_Fields[FacadeService.findDecoCaseComments_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseComments_result$_Fields[FacadeService.findDecoCaseComments_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseComments_args$_Fields = new int[FacadeService.findDecoCaseComments_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseComments_args$_Fields[FacadeService.findDecoCaseComments_args._Fields.QUERY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseComments_args$_Fields[FacadeService.findDecoCaseComments_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // addDecoCaseComment has SUCCESS 1 and INVALID_OPERATION 2, then REQ 1 and TOKEN 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addDecoCaseComment_result$_Fields = new int[FacadeService.addDecoCaseComment_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addDecoCaseComment_result$_Fields[FacadeService.addDecoCaseComment_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addDecoCaseComment_result$_Fields[FacadeService.addDecoCaseComment_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addDecoCaseComment_args$_Fields = new int[FacadeService.addDecoCaseComment_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addDecoCaseComment_args$_Fields[FacadeService.addDecoCaseComment_args._Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addDecoCaseComment_args$_Fields[FacadeService.addDecoCaseComment_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // findDecoCasesByStoreId pairs a two-label result table with STORE_ID 1 and TOKEN 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesByStoreId_result$_Fields = new int[FacadeService.findDecoCasesByStoreId_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesByStoreId_result$_Fields[FacadeService.findDecoCasesByStoreId_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesByStoreId_result$_Fields[FacadeService.findDecoCasesByStoreId_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesByStoreId_args$_Fields = new int[FacadeService.findDecoCasesByStoreId_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesByStoreId_args$_Fields[FacadeService.findDecoCasesByStoreId_args._Fields.STORE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCasesByStoreId_args$_Fields[FacadeService.findDecoCasesByStoreId_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // In findDecoCaseWithStoreById, the args table below lists DECO_CASE_ID 1 and TOKEN 2. The
        // result table holds the usual SUCCESS and INVALID_OPERATION.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseWithStoreById_result$_Fields = new int[FacadeService.findDecoCaseWithStoreById_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseWithStoreById_result$_Fields[FacadeService.findDecoCaseWithStoreById_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseWithStoreById_result$_Fields[FacadeService.findDecoCaseWithStoreById_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseWithStoreById_args$_Fields = new int[FacadeService.findDecoCaseWithStoreById_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseWithStoreById_args$_Fields[FacadeService.findDecoCaseWithStoreById_args._Fields.DECO_CASE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseWithStoreById_args$_Fields[FacadeService.findDecoCaseWithStoreById_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // In findDecoCaseAndStoreByIds, the args table below keys on IDS 1 and TOKEN 2, after the
        // common two-label result table.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseAndStoreByIds_result$_Fields = new int[FacadeService.findDecoCaseAndStoreByIds_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseAndStoreByIds_result$_Fields[FacadeService.findDecoCaseAndStoreByIds_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseAndStoreByIds_result$_Fields[FacadeService.findDecoCaseAndStoreByIds_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseAndStoreByIds_args$_Fields = new int[FacadeService.findDecoCaseAndStoreByIds_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseAndStoreByIds_args$_Fields[FacadeService.findDecoCaseAndStoreByIds_args._Fields.IDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findDecoCaseAndStoreByIds_args$_Fields[FacadeService.findDecoCaseAndStoreByIds_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The listDecoCases result table has the usual two labels. Its args table below is the
        // largest in the block.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$listDecoCases_result$_Fields = new int[FacadeService.listDecoCases_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$listDecoCases_result$_Fields[FacadeService.listDecoCases_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$listDecoCases_result$_Fields[FacadeService.listDecoCases_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // listDecoCases_args gets six labels in listing order: USER_CITY_ID 1, FROM_CITY_ID 2,
        // DECO_CASE_ID 3, FILTER 4, PAGE_SIZE 5 and TOKEN 6. For one lookup, FILTER.ordinal()
        // indexes the slot this block sets to 4, while a constant the block never names reads 0.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$listDecoCases_args$_Fields = new int[FacadeService.listDecoCases_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$listDecoCases_args$_Fields[FacadeService.listDecoCases_args._Fields.USER_CITY_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$listDecoCases_args$_Fields[FacadeService.listDecoCases_args._Fields.FROM_CITY_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$listDecoCases_args$_Fields[FacadeService.listDecoCases_args._Fields.DECO_CASE_ID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$listDecoCases_args$_Fields[FacadeService.listDecoCases_args._Fields.FILTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$listDecoCases_args$_Fields[FacadeService.listDecoCases_args._Fields.PAGE_SIZE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // TOKEN takes the last label, 6. The labels are plain ints written here, so inserting
            // an entry between FILTER and PAGE_SIZE means renumbering every later store to keep
            // the labels distinct.
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$listDecoCases_args$_Fields[FacadeService.listDecoCases_args._Fields.TOKEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // submitCase has a result table with INVALID_OPERATION alone at 1. Its args table is the
        // only REQ table with three labels: REQ 1, USER_ID 2 and TOKEN 3.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$submitCase_result$_Fields = new int[FacadeService.submitCase_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$submitCase_result$_Fields[FacadeService.submitCase_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$submitCase_args$_Fields = new int[FacadeService.submitCase_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$submitCase_args$_Fields[FacadeService.submitCase_args._Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$submitCase_args$_Fields[FacadeService.submitCase_args._Fields.USER_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$submitCase_args$_Fields[FacadeService.submitCase_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // modifyUserBasic pairs SUCCESS 1 and INVALID_OPERATION 2 with REQ 1 and TOKEN 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$modifyUserBasic_result$_Fields = new int[FacadeService.modifyUserBasic_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$modifyUserBasic_result$_Fields[FacadeService.modifyUserBasic_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$modifyUserBasic_result$_Fields[FacadeService.modifyUserBasic_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$modifyUserBasic_args$_Fields = new int[FacadeService.modifyUserBasic_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$modifyUserBasic_args$_Fields[FacadeService.modifyUserBasic_args._Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$modifyUserBasic_args$_Fields[FacadeService.modifyUserBasic_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // logout is the smallest non-empty pair, with INVALID_OPERATION alone in the result table
        // and TOKEN alone in the args table, each at 1.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$logout_result$_Fields = new int[FacadeService.logout_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$logout_result$_Fields[FacadeService.logout_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$logout_args$_Fields = new int[FacadeService.logout_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$logout_args$_Fields[FacadeService.logout_args._Fields.TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$resetPasswordByMobile_result$_Fields = new int[FacadeService.resetPasswordByMobile_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$resetPasswordByMobile_result$_Fields[FacadeService.resetPasswordByMobile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$resetPasswordByMobile_result$_Fields[FacadeService.resetPasswordByMobile_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // resetPasswordByMobile_args gets four labels: MOBILE 1, SMS_CODE 2, PASSWORD 3 and TOKEN
        // 4. registerUserByMobile_args below uses the same four names in the same order.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$resetPasswordByMobile_args$_Fields = new int[FacadeService.resetPasswordByMobile_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$resetPasswordByMobile_args$_Fields[FacadeService.resetPasswordByMobile_args._Fields.MOBILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$resetPasswordByMobile_args$_Fields[FacadeService.resetPasswordByMobile_args._Fields.SMS_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$resetPasswordByMobile_args$_Fields[FacadeService.resetPasswordByMobile_args._Fields.PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$resetPasswordByMobile_args$_Fields[FacadeService.resetPasswordByMobile_args._Fields.TOKEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // loginByOpenId has a two-label result table. Its args table lists OPEN_ID_CHANNEL 1,
        // OPEN_ID_CODE 2 and TOKEN 3.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByOpenId_result$_Fields = new int[FacadeService.loginByOpenId_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByOpenId_result$_Fields[FacadeService.loginByOpenId_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByOpenId_result$_Fields[FacadeService.loginByOpenId_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByOpenId_args$_Fields = new int[FacadeService.loginByOpenId_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByOpenId_args$_Fields[FacadeService.loginByOpenId_args._Fields.OPEN_ID_CHANNEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByOpenId_args$_Fields[FacadeService.loginByOpenId_args._Fields.OPEN_ID_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByOpenId_args$_Fields[FacadeService.loginByOpenId_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByMobile_result$_Fields = new int[FacadeService.loginByMobile_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByMobile_result$_Fields[FacadeService.loginByMobile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByMobile_result$_Fields[FacadeService.loginByMobile_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // loginByMobile_args lists MOBILE 1, PASSWORD 2 and TOKEN 3. With no SMS_CODE, PASSWORD is
        // 2 here but 3 in the reset and register tables.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByMobile_args$_Fields = new int[FacadeService.loginByMobile_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByMobile_args$_Fields[FacadeService.loginByMobile_args._Fields.MOBILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByMobile_args$_Fields[FacadeService.loginByMobile_args._Fields.PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$loginByMobile_args$_Fields[FacadeService.loginByMobile_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$registerUserByMobile_result$_Fields = new int[FacadeService.registerUserByMobile_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$registerUserByMobile_result$_Fields[FacadeService.registerUserByMobile_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$registerUserByMobile_result$_Fields[FacadeService.registerUserByMobile_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // registerUserByMobile_args repeats the resetPasswordByMobile layout, so TOKEN reads 4 in
        // both tables.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$registerUserByMobile_args$_Fields = new int[FacadeService.registerUserByMobile_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$registerUserByMobile_args$_Fields[FacadeService.registerUserByMobile_args._Fields.MOBILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$registerUserByMobile_args$_Fields[FacadeService.registerUserByMobile_args._Fields.SMS_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$registerUserByMobile_args$_Fields[FacadeService.registerUserByMobile_args._Fields.PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$registerUserByMobile_args$_Fields[FacadeService.registerUserByMobile_args._Fields.TOKEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // retrieveMobileStatus pairs the two-label result table with MOBILE 1 and TOKEN 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMobileStatus_result$_Fields = new int[FacadeService.retrieveMobileStatus_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMobileStatus_result$_Fields[FacadeService.retrieveMobileStatus_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMobileStatus_result$_Fields[FacadeService.retrieveMobileStatus_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMobileStatus_args$_Fields = new int[FacadeService.retrieveMobileStatus_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMobileStatus_args$_Fields[FacadeService.retrieveMobileStatus_args._Fields.MOBILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveMobileStatus_args$_Fields[FacadeService.retrieveMobileStatus_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRoomSpaceTypes_result$_Fields = new int[FacadeService.findRoomSpaceTypes_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRoomSpaceTypes_result$_Fields[FacadeService.findRoomSpaceTypes_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRoomSpaceTypes_result$_Fields[FacadeService.findRoomSpaceTypes_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // findRoomSpaceTypes_args is allocated and left unwritten, like the next two args tables.
        // The allocation still matters: it assigns the blank final, and a table of the right
        // length lets any ordinal of that enum be looked up without an index error.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRoomSpaceTypes_args$_Fields = new int[FacadeService.findRoomSpaceTypes_args._Fields.values().length];
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRoomAreaTypes_result$_Fields = new int[FacadeService.findRoomAreaTypes_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRoomAreaTypes_result$_Fields[FacadeService.findRoomAreaTypes_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRoomAreaTypes_result$_Fields[FacadeService.findRoomAreaTypes_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The findRoomAreaTypes args table is empty, like the one before it, so every lookup
        // returns 0.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findRoomAreaTypes_args$_Fields = new int[FacadeService.findRoomAreaTypes_args._Fields.values().length];
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findCategoryStyles_result$_Fields = new int[FacadeService.findCategoryStyles_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findCategoryStyles_result$_Fields[FacadeService.findCategoryStyles_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findCategoryStyles_result$_Fields[FacadeService.findCategoryStyles_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The findCategoryStyles args table also gets no stores. The result table above it keeps
        // SUCCESS 1 and INVALID_OPERATION 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$findCategoryStyles_args$_Fields = new int[FacadeService.findCategoryStyles_args._Fields.values().length];
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveFavCaseStatus_result$_Fields = new int[FacadeService.retrieveFavCaseStatus_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveFavCaseStatus_result$_Fields[FacadeService.retrieveFavCaseStatus_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveFavCaseStatus_result$_Fields[FacadeService.retrieveFavCaseStatus_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // retrieveFavCaseStatus_args lists USER_ID 1, CASE_IDS 2 and TOKEN 3.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveFavCaseStatus_args$_Fields = new int[FacadeService.retrieveFavCaseStatus_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveFavCaseStatus_args$_Fields[FacadeService.retrieveFavCaseStatus_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveFavCaseStatus_args$_Fields[FacadeService.retrieveFavCaseStatus_args._Fields.CASE_IDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveFavCaseStatus_args$_Fields[FacadeService.retrieveFavCaseStatus_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // unfavDecoCase has a result table with INVALID_OPERATION alone at 1, and args USER_ID 1,
        // CASE_IDS 2 and TOKEN 3. favDecoCase below names CASE_ID instead at the same label 2, and
        // its result table also lists SUCCESS.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$unfavDecoCase_result$_Fields = new int[FacadeService.unfavDecoCase_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$unfavDecoCase_result$_Fields[FacadeService.unfavDecoCase_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$unfavDecoCase_args$_Fields = new int[FacadeService.unfavDecoCase_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$unfavDecoCase_args$_Fields[FacadeService.unfavDecoCase_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$unfavDecoCase_args$_Fields[FacadeService.unfavDecoCase_args._Fields.CASE_IDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$unfavDecoCase_args$_Fields[FacadeService.unfavDecoCase_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // For favDecoCase, INVALID_OPERATION reads 2 here but 1 in unfavDecoCase_result, because
        // this table also lists SUCCESS first.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$favDecoCase_result$_Fields = new int[FacadeService.favDecoCase_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$favDecoCase_result$_Fields[FacadeService.favDecoCase_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$favDecoCase_result$_Fields[FacadeService.favDecoCase_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$favDecoCase_args$_Fields = new int[FacadeService.favDecoCase_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$favDecoCase_args$_Fields[FacadeService.favDecoCase_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$favDecoCase_args$_Fields[FacadeService.favDecoCase_args._Fields.CASE_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$favDecoCase_args$_Fields[FacadeService.favDecoCase_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserFavoriteCases_result$_Fields = new int[FacadeService.retrieveUserFavoriteCases_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserFavoriteCases_result$_Fields[FacadeService.retrieveUserFavoriteCases_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserFavoriteCases_result$_Fields[FacadeService.retrieveUserFavoriteCases_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // retrieveUserFavoriteCases_args gets USER_ID 1, START_PAGE 2, PAGE_SIZE 3 and TOKEN 4.
        // PAGE_SIZE is 3 here but 5 in listDecoCases_args.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserFavoriteCases_args$_Fields = new int[FacadeService.retrieveUserFavoriteCases_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserFavoriteCases_args$_Fields[FacadeService.retrieveUserFavoriteCases_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserFavoriteCases_args$_Fields[FacadeService.retrieveUserFavoriteCases_args._Fields.START_PAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserFavoriteCases_args$_Fields[FacadeService.retrieveUserFavoriteCases_args._Fields.PAGE_SIZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveUserFavoriteCases_args$_Fields[FacadeService.retrieveUserFavoriteCases_args._Fields.TOKEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // retreiveLocationCityId has a two-label result table. Its args table just below receives
        // no stores.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retreiveLocationCityId_result$_Fields = new int[FacadeService.retreiveLocationCityId_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retreiveLocationCityId_result$_Fields[FacadeService.retreiveLocationCityId_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retreiveLocationCityId_result$_Fields[FacadeService.retreiveLocationCityId_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retreiveLocationCityId_args$_Fields = new int[FacadeService.retreiveLocationCityId_args._Fields.values().length];
        // updateUserCity has a result table with INVALID_OPERATION alone at 1. Its args table
        // lists USER_ID 1, CITY_ID 2 and TOKEN 3.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$updateUserCity_result$_Fields = new int[FacadeService.updateUserCity_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$updateUserCity_result$_Fields[FacadeService.updateUserCity_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$updateUserCity_args$_Fields = new int[FacadeService.updateUserCity_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$updateUserCity_args$_Fields[FacadeService.updateUserCity_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$updateUserCity_args$_Fields[FacadeService.updateUserCity_args._Fields.CITY_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$updateUserCity_args$_Fields[FacadeService.updateUserCity_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveServerConfig_result$_Fields = new int[FacadeService.retrieveServerConfig_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveServerConfig_result$_Fields[FacadeService.retrieveServerConfig_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveServerConfig_result$_Fields[FacadeService.retrieveServerConfig_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // retrieveServerConfig_args is the last of six args tables that the block allocates
        // without any store: hasAdvertisement, findRoomSpaceTypes, findRoomAreaTypes,
        // findCategoryStyles, retreiveLocationCityId and this one.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$retrieveServerConfig_args$_Fields = new int[FacadeService.retrieveServerConfig_args._Fields.values().length];
        // addCollectionShare has a result table with INVALID_OPERATION alone, and args USER_ID 1,
        // COLLECTION_ID 2 and TOKEN 3.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addCollectionShare_result$_Fields = new int[FacadeService.addCollectionShare_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addCollectionShare_result$_Fields[FacadeService.addCollectionShare_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addCollectionShare_args$_Fields = new int[FacadeService.addCollectionShare_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addCollectionShare_args$_Fields[FacadeService.addCollectionShare_args._Fields.USER_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addCollectionShare_args$_Fields[FacadeService.addCollectionShare_args._Fields.COLLECTION_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$addCollectionShare_args$_Fields[FacadeService.addCollectionShare_args._Fields.TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // regPushToken_args lists PUSH_TOKEN 1 and TOKEN 2 as separate constants with separate
        // labels. Its result table holds INVALID_OPERATION alone.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regPushToken_result$_Fields = new int[FacadeService.regPushToken_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regPushToken_result$_Fields[FacadeService.regPushToken_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regPushToken_args$_Fields = new int[FacadeService.regPushToken_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regPushToken_args$_Fields[FacadeService.regPushToken_args._Fields.PUSH_TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regPushToken_args$_Fields[FacadeService.regPushToken_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // uploadEvent has a result table with INVALID_OPERATION at 1, and args EVENTS 1 and TOKEN
        // 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadEvent_result$_Fields = new int[FacadeService.uploadEvent_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadEvent_result$_Fields[FacadeService.uploadEvent_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadEvent_args$_Fields = new int[FacadeService.uploadEvent_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadEvent_args$_Fields[FacadeService.uploadEvent_args._Fields.EVENTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$uploadEvent_args$_Fields[FacadeService.uploadEvent_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // sendVerifyCode has a result table with INVALID_OPERATION alone, and args MOBILE 1 and
        // TOKEN 2.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendVerifyCode_result$_Fields = new int[FacadeService.sendVerifyCode_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendVerifyCode_result$_Fields[FacadeService.sendVerifyCode_result._Fields.INVALID_OPERATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendVerifyCode_args$_Fields = new int[FacadeService.sendVerifyCode_args._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendVerifyCode_args$_Fields[FacadeService.sendVerifyCode_args._Fields.MOBILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$sendVerifyCode_args$_Fields[FacadeService.sendVerifyCode_args._Fields.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The regDeviceToken result table lists both SUCCESS 1 and INVALID_OPERATION 2, unlike the
        // four single-label result tables just above it.
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regDeviceToken_result$_Fields = new int[FacadeService.regDeviceToken_result._Fields.values().length];
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regDeviceToken_result$_Fields[FacadeService.regDeviceToken_result._Fields.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regDeviceToken_result$_Fields[FacadeService.regDeviceToken_result._Fields.INVALID_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regDeviceToken_args$_Fields = new int[FacadeService.regDeviceToken_args._Fields.values().length];
        try {
            // This is the last store of the block. Once it runs or is skipped, class
            // initialization finishes and the JVM's initialization guarantee makes every filled
            // table visible to any thread that reads one. REQ is the only label, so TOKEN, if that
            // enum declares it, reads 0.
            $SwitchMap$com$fendanex$acorn$thrift$FacadeService$regDeviceToken_args$_Fields[FacadeService.regDeviceToken_args._Fields.REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
