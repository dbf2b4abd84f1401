/*
 * Builds lookup tables, once when the class initializes, that turn each _Fields constant of the
 * FacadeService argument and result structs into a small case number, read as
 * table[constant.ordinal()]. Each table is an int array sized by its own enum's values().length,
 * so any ordinal of that enum is an in-range index. The static block creates each table and then
 * writes one number per listed constant, each write inside its own try, so a constant absent from
 * the loaded enum skips only that entry. Entries never written keep Java's default 0, which none
 * of the assigned case numbers use.
 */
package com.fendanex.gardatra.facade.thrift;

/**
 * Switch tables for the _Fields enums of the FacadeService argument and result
 * structs: each table maps a constant's ordinal to its case number. Constants
 * missing at runtime are skipped.
 */
class FacadeServiceSwitchMaps {

	/**
	 * This table alone is created in its declaration. Java runs static field initializers and the
	 * static block in textual order, so the array already exists when the first write below
	 * indexes it. Its length equals the number of constants in its enum, so indexes 0 through that
	 * count minus one are valid and no ordinal of that enum can fall outside it.
	 */
	static final int[] retriveDesignerContentReportResultFields = new int[FacadeService.retriveDesignerContentReport_result._Fields.values().length];
	/**
	 * This and every later field is a blank final. Java requires the static block to assign each
	 * exactly once and rejects any read before that assignment, which is why each table's
	 * allocation must stay ahead of the writes into it. final fixes only the reference held in the
	 * field; the int entries inside the array are ordinary writable elements.
	 */
	static final int[] retriveDesignerContentReportArgsFields;
	static final int[] retriveUnreadCommentCountForUserResultFields;
	static final int[] retriveUnreadCommentCountForUserArgsFields;
	/**
	 * Every result table in the static block maps INVALID_OPERATION, and its number depends on
	 * whether SUCCESS is mapped too. Where SUCCESS is written first it takes 1 and
	 * INVALID_OPERATION takes 2; in tables like this one, where INVALID_OPERATION is the only
	 * write, it takes 1. The same constant name therefore yields different numbers in different
	 * tables, and a lookup only makes sense in the table built from that same struct's enum.
	 */
	static final int[] removeDcCommentResultFields;
	static final int[] removeDcCommentArgsFields;
	static final int[] unSelectedDcCommentResultFields;
	static final int[] unSelectedDcCommentArgsFields;
	static final int[] selectedDcCommentResultFields;
	static final int[] selectedDcCommentArgsFields;
	static final int[] findDcCommentsResultFields;
	static final int[] findDcCommentsArgsFields;
	static final int[] addDcCommentResultFields;
	static final int[] addDcCommentArgsFields;
	static final int[] searchImageByTagNameResultFields;
	static final int[] searchImageByTagNameArgsFields;
	static final int[] countFavDcImgResultFields;
	static final int[] countFavDcImgArgsFields;
	static final int[] findDCByDcImgIdResultFields;
	static final int[] findDCByDcImgIdArgsFields;
	static final int[] findFavImgsResultFields;
	static final int[] findFavImgsArgsFields;
	static final int[] findlikedDcImgsResultFields;
	static final int[] findlikedDcImgsArgsFields;
	static final int[] unlikeDcImgResultFields;
	static final int[] unlikeDcImgArgsFields;
	static final int[] likeDcImgResultFields;
	static final int[] likeDcImgArgsFields;
	static final int[] searchProductResultFields;
	static final int[] searchProductArgsFields;
	static final int[] searchDesignerResultFields;
	static final int[] searchDesignerArgsFields;
	static final int[] searchImageResultFields;
	static final int[] searchImageArgsFields;
	static final int[] findHotKeywordResultFields;
	static final int[] findHotKeywordArgsFields;
	static final int[] pushFeedBackResultFields;
	static final int[] pushFeedBackArgsFields;
	static final int[] deviceCheckInResultFields;
	static final int[] deviceCheckInArgsFields;
	static final int[] findProductByUserIdResultFields;
	static final int[] findProductByUserIdArgsFields;
	static final int[] unFavProductResultFields;
	static final int[] unFavProductArgsFields;
	static final int[] favProductResultFields;
	static final int[] favProductArgsFields;
	static final int[] findProductsByDcIdResultFields;
	static final int[] findProductsByDcIdArgsFields;
	static final int[] findProductAbstractByDcIdResultFields;
	static final int[] findProductAbstractByDcIdArgsFields;
	static final int[] findDecoCasesResultFields;
	static final int[] findDecoCasesArgsFields;
	static final int[] findUsersByDesignerResultFields;
	static final int[] findUsersByDesignerArgsFields;
	static final int[] retrieveAlikeCasesResultFields;
	static final int[] retrieveAlikeCasesArgsFields;
	static final int[] uploadDecoCaseClickCountResultFields;
	static final int[] uploadDecoCaseClickCountArgsFields;
	static final int[] searchStoreByNameResultFields;
	static final int[] searchStoreByNameArgsFields;
	static final int[] searchDecoCaseByTitleResultFields;
	static final int[] searchDecoCaseByTitleArgsFields;
	static final int[] listDecoCasesByTimeAndFilterResultFields;
	static final int[] listDecoCasesByTimeAndFilterArgsFields;
	static final int[] countNewDecoCaseResultFields;
	static final int[] countNewDecoCaseArgsFields;
	static final int[] findRegionsResultFields;
	static final int[] findRegionsArgsFields;
	static final int[] countAllFollowResultFields;
	static final int[] countAllFollowArgsFields;
	static final int[] findDecoCasesBySubjectResultFields;
	static final int[] findDecoCasesBySubjectArgsFields;
	static final int[] findSubjectsV2ResultFields;
	static final int[] findSubjectsV2ArgsFields;
	static final int[] retrieveUserResultFields;
	static final int[] retrieveUserArgsFields;
	static final int[] uploadImageResultFields;
	static final int[] uploadImageArgsFields;
	static final int[] findDecoCasesByStoreIdResultFields;
	static final int[] findDecoCasesByStoreIdArgsFields;
	static final int[] findDecoCaseWithStoreByIdResultFields;
	static final int[] findDecoCaseWithStoreByIdArgsFields;
	static final int[] findDecoCaseAndStoreByIdsResultFields;
	static final int[] findDecoCaseAndStoreByIdsArgsFields;
	static final int[] listDecoCasesResultFields;
	static final int[] listDecoCasesArgsFields;
	static final int[] submitCaseResultFields;
	static final int[] submitCaseArgsFields;
	static final int[] modifyUserBasicResultFields;
	static final int[] modifyUserBasicArgsFields;
	static final int[] logoutResultFields;
	static final int[] logoutArgsFields;
	static final int[] resetPasswordByMobileResultFields;
	static final int[] resetPasswordByMobileArgsFields;
	static final int[] loginByOpenIdResultFields;
	static final int[] loginByOpenIdArgsFields;
	static final int[] loginByMobileResultFields;
	static final int[] loginByMobileArgsFields;
	static final int[] registerUserByMobileResultFields;
	static final int[] registerUserByMobileArgsFields;
	static final int[] retrieveMobileStatusResultFields;
	static final int[] retrieveMobileStatusArgsFields;
	static final int[] findRoomSpaceTypesResultFields;
	/**
	 * The args tables of findRoomSpaceTypes, findRoomAreaTypes, findCategoryStyles,
	 * retreiveLocationCityId and retrieveServerConfig are allocated but never written, so each of
	 * their elements stays 0 and no lookup in them yields a case number.
	 */
	static final int[] findRoomSpaceTypesArgsFields;
	static final int[] findRoomAreaTypesResultFields;
	static final int[] findRoomAreaTypesArgsFields;
	static final int[] findCategoryStylesResultFields;
	static final int[] findCategoryStylesArgsFields;
	static final int[] retrieveFavCaseStatusResultFields;
	static final int[] retrieveFavCaseStatusArgsFields;
	static final int[] unfavDecoCaseResultFields;
	static final int[] unfavDecoCaseArgsFields;
	static final int[] favDecoCaseResultFields;
	static final int[] favDecoCaseArgsFields;
	static final int[] retrieveUserFavoriteCasesResultFields;
	static final int[] retrieveUserFavoriteCasesArgsFields;
	static final int[] retreiveLocationCityIdResultFields;
	static final int[] retreiveLocationCityIdArgsFields;
	static final int[] updateUserCityResultFields;
	static final int[] updateUserCityArgsFields;
	static final int[] retrieveServerConfigResultFields;
	static final int[] retrieveServerConfigArgsFields;
	static final int[] addCollectionShareResultFields;
	static final int[] addCollectionShareArgsFields;
	static final int[] regPushTokenForAResultFields;
	static final int[] regPushTokenForAArgsFields;
	static final int[] regPushTokenResultFields;
	static final int[] regPushTokenArgsFields;
	static final int[] uploadEventResultFields;
	static final int[] uploadEventArgsFields;
	static final int[] sendVerifyCodeResultFields;
	static final int[] sendVerifyCodeArgsFields;
	static final int[] regDeviceTokenResultFields;
	static final int[] regDeviceTokenArgsFields;

	static {
		// Each single write sits in its own try. A NoSuchFieldError arises when the enum loaded at
		// runtime has no constant of the referenced name; the empty catch leaves that slot at 0
		// and execution continues with the next statement. One missing constant therefore neither
		// skips the other writes for the same table nor stops the remaining tables from being
		// built.
		try {
			// The stored number depends only on the literal in each write, not on where the
			// constant sits in its enum. For example, if SUCCESS were ordinal 3, this would set
			// element 3 to 1, and a later lookup of SUCCESS would still return 1.
			retriveDesignerContentReportResultFields[FacadeService.retriveDesignerContentReport_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			// With both constants present, SUCCESS at ordinal 0 and INVALID_OPERATION at ordinal
			// 1, this table would read [1, 2]. Any further constant in the same enum would read 0,
			// because nothing writes its slot.
			retriveDesignerContentReportResultFields[FacadeService.retriveDesignerContentReport_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// Only the element writes are guarded. values().length runs outside any try, so an error
		// raised while this enum class is loaded or initialized is not caught in this block. Such
		// an error ends initialization of this class abnormally, and later uses of the class then
		// fail with NoClassDefFoundError.
		retriveDesignerContentReportArgsFields = new int[FacadeService.retriveDesignerContentReport_args._Fields.values().length];
		try {
			// A table with a single mapped constant holds 1 for that constant and 0 for every
			// other constant of its enum. A switch over it can therefore only take the case
			// numbered 1 or match no case at all.
			retriveDesignerContentReportArgsFields[FacadeService.retriveDesignerContentReport_args._Fields.TOKEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// values() supplies an array of the enum's constants, but only its length is read here.
		// The table stores plain ints and keeps no reference to the enum constants or to that
		// array.
		retriveUnreadCommentCountForUserResultFields = new int[FacadeService.retriveUnreadCommentCountForUser_result._Fields.values().length];
		try {
			retriveUnreadCommentCountForUserResultFields[FacadeService.retriveUnreadCommentCountForUser_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			retriveUnreadCommentCountForUserResultFields[FacadeService.retriveUnreadCommentCountForUser_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// Each args table is allocated right after the writes of the matching result table, so an
		// operation's pair is complete before the next operation starts. The order across
		// operations does not affect any table's contents, because every write names its own
		// table.
		retriveUnreadCommentCountForUserArgsFields = new int[FacadeService.retriveUnreadCommentCountForUser_args._Fields.values().length];
		try {
			retriveUnreadCommentCountForUserArgsFields[FacadeService.retriveUnreadCommentCountForUser_args._Fields.TOKEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// removeDcComment's result table gets a single write. If its enum had two constants with
		// INVALID_OPERATION at ordinal 1, the array would read [0, 1], and a lookup of the other
		// constant would give 0.
		removeDcCommentResultFields = new int[FacadeService.removeDcComment_result._Fields.values().length];
		try {
			removeDcCommentResultFields[FacadeService.removeDcComment_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// DC_COMMENT_ID is written before TOKEN, so it receives 1 and TOKEN receives 2. Swapping
		// the two writes would swap the numbers that any switch over this table sees, so the
		// literal attached to each constant is part of what the table means.
		removeDcCommentArgsFields = new int[FacadeService.removeDcComment_args._Fields.values().length];
		try {
			removeDcCommentArgsFields[FacadeService.removeDcComment_args._Fields.DC_COMMENT_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			removeDcCommentArgsFields[FacadeService.removeDcComment_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// unSelectedDcComment and selectedDcComment below repeat removeDcComment's layout:
		// INVALID_OPERATION is 1 in the result, and DC_COMMENT_ID is 1 and TOKEN is 2 in the args.
		// Each still needs its own array, because each is indexed by ordinals of a different enum,
		// whose length and constant order need not match.
		unSelectedDcCommentResultFields = new int[FacadeService.unSelectedDcComment_result._Fields.values().length];
		try {
			unSelectedDcCommentResultFields[FacadeService.unSelectedDcComment_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		unSelectedDcCommentArgsFields = new int[FacadeService.unSelectedDcComment_args._Fields.values().length];
		try {
			unSelectedDcCommentArgsFields[FacadeService.unSelectedDcComment_args._Fields.DC_COMMENT_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			unSelectedDcCommentArgsFields[FacadeService.unSelectedDcComment_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		selectedDcCommentResultFields = new int[FacadeService.selectedDcComment_result._Fields.values().length];
		try {
			selectedDcCommentResultFields[FacadeService.selectedDcComment_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		selectedDcCommentArgsFields = new int[FacadeService.selectedDcComment_args._Fields.values().length];
		try {
			selectedDcCommentArgsFields[FacadeService.selectedDcComment_args._Fields.DC_COMMENT_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			selectedDcCommentArgsFields[FacadeService.selectedDcComment_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findDcCommentsResultFields = new int[FacadeService.findDcComments_result._Fields.values().length];
		try {
			findDcCommentsResultFields[FacadeService.findDcComments_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDcCommentsResultFields[FacadeService.findDcComments_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// findDcComments' args map QUERY to 1 and TOKEN to 2. searchImageByTagName, searchProduct,
		// searchDesigner, searchImage and findDecoCases below build the same two-entry QUERY and
		// TOKEN layout, each in its own array.
		findDcCommentsArgsFields = new int[FacadeService.findDcComments_args._Fields.values().length];
		try {
			findDcCommentsArgsFields[FacadeService.findDcComments_args._Fields.QUERY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDcCommentsArgsFields[FacadeService.findDcComments_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		addDcCommentResultFields = new int[FacadeService.addDcComment_result._Fields.values().length];
		try {
			addDcCommentResultFields[FacadeService.addDcComment_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			addDcCommentResultFields[FacadeService.addDcComment_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// addDcComment's args map REQ to 1 and TOKEN to 2, and modifyUserBasic uses the same pair.
		// deviceCheckIn and regDeviceToken map REQ alone. submitCase writes USER_ID between REQ
		// and TOKEN, which moves TOKEN to 3.
		addDcCommentArgsFields = new int[FacadeService.addDcComment_args._Fields.values().length];
		try {
			addDcCommentArgsFields[FacadeService.addDcComment_args._Fields.REQ.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			addDcCommentArgsFields[FacadeService.addDcComment_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		searchImageByTagNameResultFields = new int[FacadeService.searchImageByTagName_result._Fields.values().length];
		try {
			searchImageByTagNameResultFields[FacadeService.searchImageByTagName_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			searchImageByTagNameResultFields[FacadeService.searchImageByTagName_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		searchImageByTagNameArgsFields = new int[FacadeService.searchImageByTagName_args._Fields.values().length];
		try {
			searchImageByTagNameArgsFields[FacadeService.searchImageByTagName_args._Fields.QUERY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			searchImageByTagNameArgsFields[FacadeService.searchImageByTagName_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		countFavDcImgResultFields = new int[FacadeService.countFavDcImg_result._Fields.values().length];
		try {
			countFavDcImgResultFields[FacadeService.countFavDcImg_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			countFavDcImgResultFields[FacadeService.countFavDcImg_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// The literals are fixed, so nothing is renumbered when a write is skipped. If DC_IMG_ID
		// were missing from the loaded enum, its write would fail and be caught, TOKEN would still
		// get 2, and the number 1 would simply not appear in this table.
		countFavDcImgArgsFields = new int[FacadeService.countFavDcImg_args._Fields.values().length];
		try {
			countFavDcImgArgsFields[FacadeService.countFavDcImg_args._Fields.DC_IMG_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			countFavDcImgArgsFields[FacadeService.countFavDcImg_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findDCByDcImgIdResultFields = new int[FacadeService.findDCByDcImgId_result._Fields.values().length];
		try {
			findDCByDcImgIdResultFields[FacadeService.findDCByDcImgId_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDCByDcImgIdResultFields[FacadeService.findDCByDcImgId_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findDCByDcImgIdArgsFields = new int[FacadeService.findDCByDcImgId_args._Fields.values().length];
		try {
			// findDCByDcImgId's args use the same DC_IMG_ID 1, TOKEN 2 numbering as
			// countFavDcImg's, but in a separate array sized by findDCByDcImgId_args' own enum.
			findDCByDcImgIdArgsFields[FacadeService.findDCByDcImgId_args._Fields.DC_IMG_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDCByDcImgIdArgsFields[FacadeService.findDCByDcImgId_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findFavImgsResultFields = new int[FacadeService.findFavImgs_result._Fields.values().length];
		try {
			findFavImgsResultFields[FacadeService.findFavImgs_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findFavImgsResultFields[FacadeService.findFavImgs_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// TOKEN is written first here and gets 1, then PAGE_NO 2 and PAGE_SIZE 3. In
		// findProductByUserId's args, TOKEN is written last and gets 4. The number a constant name
		// maps to is therefore fixed per table by its literal and is never shared across tables.
		findFavImgsArgsFields = new int[FacadeService.findFavImgs_args._Fields.values().length];
		try {
			findFavImgsArgsFields[FacadeService.findFavImgs_args._Fields.TOKEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findFavImgsArgsFields[FacadeService.findFavImgs_args._Fields.PAGE_NO.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			findFavImgsArgsFields[FacadeService.findFavImgs_args._Fields.PAGE_SIZE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		findlikedDcImgsResultFields = new int[FacadeService.findlikedDcImgs_result._Fields.values().length];
		try {
			findlikedDcImgsResultFields[FacadeService.findlikedDcImgs_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findlikedDcImgsResultFields[FacadeService.findlikedDcImgs_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// In any table the stored values run from 0 up to the number of writes aimed at it. Here
		// that is 0, 1 or 2. The largest range in this class is 0 to 6, in listDecoCases' args.
		findlikedDcImgsArgsFields = new int[FacadeService.findlikedDcImgs_args._Fields.values().length];
		try {
			findlikedDcImgsArgsFields[FacadeService.findlikedDcImgs_args._Fields.IMG_IDS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findlikedDcImgsArgsFields[FacadeService.findlikedDcImgs_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// unlikeDcImg and likeDcImg share one layout: INVALID_OPERATION alone in the result, and
		// DC_IMG_ID 1 and TOKEN 2 in the args, just as in countFavDcImg's args above.
		unlikeDcImgResultFields = new int[FacadeService.unlikeDcImg_result._Fields.values().length];
		try {
			unlikeDcImgResultFields[FacadeService.unlikeDcImg_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		unlikeDcImgArgsFields = new int[FacadeService.unlikeDcImg_args._Fields.values().length];
		try {
			unlikeDcImgArgsFields[FacadeService.unlikeDcImg_args._Fields.DC_IMG_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			unlikeDcImgArgsFields[FacadeService.unlikeDcImg_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		likeDcImgResultFields = new int[FacadeService.likeDcImg_result._Fields.values().length];
		try {
			likeDcImgResultFields[FacadeService.likeDcImg_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		likeDcImgArgsFields = new int[FacadeService.likeDcImg_args._Fields.values().length];
		try {
			likeDcImgArgsFields[FacadeService.likeDcImg_args._Fields.DC_IMG_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			likeDcImgArgsFields[FacadeService.likeDcImg_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// searchProduct, searchDesigner and searchImage each get their own pair of tables with the
		// same numbers. Each array's length comes from its own enum. Indexing one struct's table
		// with another struct's ordinal could therefore go past its end, and the
		// ArrayIndexOutOfBoundsException that follows is not among the errors caught here.
		searchProductResultFields = new int[FacadeService.searchProduct_result._Fields.values().length];
		try {
			searchProductResultFields[FacadeService.searchProduct_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			searchProductResultFields[FacadeService.searchProduct_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		searchProductArgsFields = new int[FacadeService.searchProduct_args._Fields.values().length];
		try {
			searchProductArgsFields[FacadeService.searchProduct_args._Fields.QUERY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			searchProductArgsFields[FacadeService.searchProduct_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		searchDesignerResultFields = new int[FacadeService.searchDesigner_result._Fields.values().length];
		try {
			searchDesignerResultFields[FacadeService.searchDesigner_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			searchDesignerResultFields[FacadeService.searchDesigner_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		searchDesignerArgsFields = new int[FacadeService.searchDesigner_args._Fields.values().length];
		try {
			searchDesignerArgsFields[FacadeService.searchDesigner_args._Fields.QUERY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			searchDesignerArgsFields[FacadeService.searchDesigner_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		searchImageResultFields = new int[FacadeService.searchImage_result._Fields.values().length];
		try {
			searchImageResultFields[FacadeService.searchImage_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			searchImageResultFields[FacadeService.searchImage_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		searchImageArgsFields = new int[FacadeService.searchImage_args._Fields.values().length];
		try {
			searchImageArgsFields[FacadeService.searchImage_args._Fields.QUERY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			searchImageArgsFields[FacadeService.searchImage_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// findHotKeyword's args map only TOKEN, as do those of retriveDesignerContentReport,
		// retriveUnreadCommentCountForUser, findRegions, countAllFollow and logout. In each of
		// these, TOKEN reads 1 and any other constant of the enum reads 0.
		findHotKeywordResultFields = new int[FacadeService.findHotKeyword_result._Fields.values().length];
		try {
			findHotKeywordResultFields[FacadeService.findHotKeyword_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findHotKeywordResultFields[FacadeService.findHotKeyword_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findHotKeywordArgsFields = new int[FacadeService.findHotKeyword_args._Fields.values().length];
		try {
			findHotKeywordArgsFields[FacadeService.findHotKeyword_args._Fields.TOKEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		pushFeedBackResultFields = new int[FacadeService.pushFeedBack_result._Fields.values().length];
		try {
			pushFeedBackResultFields[FacadeService.pushFeedBack_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		pushFeedBackArgsFields = new int[FacadeService.pushFeedBack_args._Fields.values().length];
		try {
			// Within one enum no two constants share an ordinal. The two writes for OPN and TOKEN
			// therefore land in different slots and cannot overwrite each other, and each table
			// ends up with distinct case numbers for its mapped constants.
			pushFeedBackArgsFields[FacadeService.pushFeedBack_args._Fields.OPN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			pushFeedBackArgsFields[FacadeService.pushFeedBack_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		deviceCheckInResultFields = new int[FacadeService.deviceCheckIn_result._Fields.values().length];
		try {
			deviceCheckInResultFields[FacadeService.deviceCheckIn_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// deviceCheckIn's args get a REQ entry and no TOKEN entry. Any other constant of that enum
		// reads 0 here, unlike most args tables in this block, where TOKEN has a number.
		deviceCheckInArgsFields = new int[FacadeService.deviceCheckIn_args._Fields.values().length];
		try {
			deviceCheckInArgsFields[FacadeService.deviceCheckIn_args._Fields.REQ.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		findProductByUserIdResultFields = new int[FacadeService.findProductByUserId_result._Fields.values().length];
		try {
			findProductByUserIdResultFields[FacadeService.findProductByUserId_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findProductByUserIdResultFields[FacadeService.findProductByUserId_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// USER_ID, PAGE_NO, PAGE_SIZE and TOKEN are numbered 1 to 4. With ordinals 0 to 3 in that
		// same order, the table would read [1, 2, 3, 4]. If PAGE_NO and PAGE_SIZE were swapped in
		// the enum, it would read [1, 3, 2, 4], and lookups by constant would still return 2 for
		// PAGE_NO and 3 for PAGE_SIZE.
		findProductByUserIdArgsFields = new int[FacadeService.findProductByUserId_args._Fields.values().length];
		try {
			findProductByUserIdArgsFields[FacadeService.findProductByUserId_args._Fields.USER_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findProductByUserIdArgsFields[FacadeService.findProductByUserId_args._Fields.PAGE_NO.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			findProductByUserIdArgsFields[FacadeService.findProductByUserId_args._Fields.PAGE_SIZE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			findProductByUserIdArgsFields[FacadeService.findProductByUserId_args._Fields.TOKEN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		unFavProductResultFields = new int[FacadeService.unFavProduct_result._Fields.values().length];
		try {
			unFavProductResultFields[FacadeService.unFavProduct_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// unFavProduct's args number USER_ID, PRODUCT_ID and TOKEN as 1, 2 and 3, and its result
		// maps INVALID_OPERATION alone as 1.
		unFavProductArgsFields = new int[FacadeService.unFavProduct_args._Fields.values().length];
		try {
			unFavProductArgsFields[FacadeService.unFavProduct_args._Fields.USER_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			unFavProductArgsFields[FacadeService.unFavProduct_args._Fields.PRODUCT_ID.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			unFavProductArgsFields[FacadeService.unFavProduct_args._Fields.TOKEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		favProductResultFields = new int[FacadeService.favProduct_result._Fields.values().length];
		try {
			favProductResultFields[FacadeService.favProduct_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// favProduct writes DC_ID between PRODUCT_ID and TOKEN. TOKEN is therefore 4 here, while
		// unFavProduct's table above gives TOKEN 3, so code switching over both tables cannot
		// assume one number per constant name.
		favProductArgsFields = new int[FacadeService.favProduct_args._Fields.values().length];
		try {
			favProductArgsFields[FacadeService.favProduct_args._Fields.USER_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			favProductArgsFields[FacadeService.favProduct_args._Fields.PRODUCT_ID.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			favProductArgsFields[FacadeService.favProduct_args._Fields.DC_ID.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			favProductArgsFields[FacadeService.favProduct_args._Fields.TOKEN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		findProductsByDcIdResultFields = new int[FacadeService.findProductsByDcId_result._Fields.values().length];
		try {
			findProductsByDcIdResultFields[FacadeService.findProductsByDcId_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findProductsByDcIdResultFields[FacadeService.findProductsByDcId_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// findProductsByDcId writes DC_ID first and USER_ID second, the reverse of favProduct,
		// where USER_ID is 1 and DC_ID is 3. Each table follows only its own literals.
		findProductsByDcIdArgsFields = new int[FacadeService.findProductsByDcId_args._Fields.values().length];
		try {
			findProductsByDcIdArgsFields[FacadeService.findProductsByDcId_args._Fields.DC_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findProductsByDcIdArgsFields[FacadeService.findProductsByDcId_args._Fields.USER_ID.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			findProductsByDcIdArgsFields[FacadeService.findProductsByDcId_args._Fields.TOKEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		findProductAbstractByDcIdResultFields = new int[FacadeService.findProductAbstractByDcId_result._Fields.values().length];
		try {
			findProductAbstractByDcIdResultFields[FacadeService.findProductAbstractByDcId_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findProductAbstractByDcIdResultFields[FacadeService.findProductAbstractByDcId_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// findProductAbstractByDcId has no USER_ID write, so TOKEN is 2 here instead of the 3 it
		// gets in findProductsByDcId's args.
		findProductAbstractByDcIdArgsFields = new int[FacadeService.findProductAbstractByDcId_args._Fields.values().length];
		try {
			findProductAbstractByDcIdArgsFields[FacadeService.findProductAbstractByDcId_args._Fields.DC_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findProductAbstractByDcIdArgsFields[FacadeService.findProductAbstractByDcId_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findDecoCasesResultFields = new int[FacadeService.findDecoCases_result._Fields.values().length];
		try {
			findDecoCasesResultFields[FacadeService.findDecoCases_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDecoCasesResultFields[FacadeService.findDecoCases_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findDecoCasesArgsFields = new int[FacadeService.findDecoCases_args._Fields.values().length];
		try {
			// findDecoCases' args repeat the QUERY 1, TOKEN 2 layout. Its result pairs SUCCESS 1
			// with INVALID_OPERATION 2 like the other result tables that map SUCCESS.
			findDecoCasesArgsFields[FacadeService.findDecoCases_args._Fields.QUERY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDecoCasesArgsFields[FacadeService.findDecoCases_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findUsersByDesignerResultFields = new int[FacadeService.findUsersByDesigner_result._Fields.values().length];
		try {
			findUsersByDesignerResultFields[FacadeService.findUsersByDesigner_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findUsersByDesignerResultFields[FacadeService.findUsersByDesigner_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findUsersByDesignerArgsFields = new int[FacadeService.findUsersByDesigner_args._Fields.values().length];
		try {
			// A field reference to an enum constant is resolved by its exact name. This write
			// succeeds only if the loaded findUsersByDesigner_args._Fields has a constant of
			// precisely this name; otherwise the NoSuchFieldError is caught and the slot stays 0.
			findUsersByDesignerArgsFields[FacadeService.findUsersByDesigner_args._Fields.F_USERS_BY_DQUERY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findUsersByDesignerArgsFields[FacadeService.findUsersByDesigner_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		retrieveAlikeCasesResultFields = new int[FacadeService.retrieveAlikeCases_result._Fields.values().length];
		try {
			retrieveAlikeCasesResultFields[FacadeService.retrieveAlikeCases_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveAlikeCasesResultFields[FacadeService.retrieveAlikeCases_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		retrieveAlikeCasesArgsFields = new int[FacadeService.retrieveAlikeCases_args._Fields.values().length];
		try {
			// retrieveAlikeCases writes its paging constants first, so PAGE_NO is 1, PAGE_SIZE 2,
			// CASE_ID 3 and TOKEN 4. In favDecoCase's args, CASE_ID is 2 instead.
			retrieveAlikeCasesArgsFields[FacadeService.retrieveAlikeCases_args._Fields.PAGE_NO.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveAlikeCasesArgsFields[FacadeService.retrieveAlikeCases_args._Fields.PAGE_SIZE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveAlikeCasesArgsFields[FacadeService.retrieveAlikeCases_args._Fields.CASE_ID.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveAlikeCasesArgsFields[FacadeService.retrieveAlikeCases_args._Fields.TOKEN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		uploadDecoCaseClickCountResultFields = new int[FacadeService.uploadDecoCaseClickCount_result._Fields.values().length];
		try {
			uploadDecoCaseClickCountResultFields[FacadeService.uploadDecoCaseClickCount_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// uploadDecoCaseClickCount's args number COUNTS 1 and TOKEN 2, and its result holds
		// INVALID_OPERATION alone as 1.
		uploadDecoCaseClickCountArgsFields = new int[FacadeService.uploadDecoCaseClickCount_args._Fields.values().length];
		try {
			uploadDecoCaseClickCountArgsFields[FacadeService.uploadDecoCaseClickCount_args._Fields.COUNTS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			uploadDecoCaseClickCountArgsFields[FacadeService.uploadDecoCaseClickCount_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		searchStoreByNameResultFields = new int[FacadeService.searchStoreByName_result._Fields.values().length];
		try {
			searchStoreByNameResultFields[FacadeService.searchStoreByName_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			searchStoreByNameResultFields[FacadeService.searchStoreByName_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// searchStoreByName and searchDecoCaseByTitle below build args tables with identical
		// numbers: KEYWORD 1, PAGE_NO 2, PAGE_SIZE 3 and TOKEN 4.
		searchStoreByNameArgsFields = new int[FacadeService.searchStoreByName_args._Fields.values().length];
		try {
			searchStoreByNameArgsFields[FacadeService.searchStoreByName_args._Fields.KEYWORD.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			searchStoreByNameArgsFields[FacadeService.searchStoreByName_args._Fields.PAGE_NO.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			searchStoreByNameArgsFields[FacadeService.searchStoreByName_args._Fields.PAGE_SIZE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			searchStoreByNameArgsFields[FacadeService.searchStoreByName_args._Fields.TOKEN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		searchDecoCaseByTitleResultFields = new int[FacadeService.searchDecoCaseByTitle_result._Fields.values().length];
		try {
			searchDecoCaseByTitleResultFields[FacadeService.searchDecoCaseByTitle_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			searchDecoCaseByTitleResultFields[FacadeService.searchDecoCaseByTitle_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		searchDecoCaseByTitleArgsFields = new int[FacadeService.searchDecoCaseByTitle_args._Fields.values().length];
		try {
			searchDecoCaseByTitleArgsFields[FacadeService.searchDecoCaseByTitle_args._Fields.KEYWORD.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			searchDecoCaseByTitleArgsFields[FacadeService.searchDecoCaseByTitle_args._Fields.PAGE_NO.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			searchDecoCaseByTitleArgsFields[FacadeService.searchDecoCaseByTitle_args._Fields.PAGE_SIZE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			searchDecoCaseByTitleArgsFields[FacadeService.searchDecoCaseByTitle_args._Fields.TOKEN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		listDecoCasesByTimeAndFilterResultFields = new int[FacadeService.listDecoCasesByTimeAndFilter_result._Fields.values().length];
		try {
			listDecoCasesByTimeAndFilterResultFields[FacadeService.listDecoCasesByTimeAndFilter_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			listDecoCasesByTimeAndFilterResultFields[FacadeService.listDecoCasesByTimeAndFilter_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// PAGE_SIZE is 2 in this table because it follows FROM_SERIAL directly. In
		// searchStoreByName's args it is 3, and in listDecoCases' args it is 5.
		listDecoCasesByTimeAndFilterArgsFields = new int[FacadeService.listDecoCasesByTimeAndFilter_args._Fields.values().length];
		try {
			listDecoCasesByTimeAndFilterArgsFields[FacadeService.listDecoCasesByTimeAndFilter_args._Fields.FROM_SERIAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			listDecoCasesByTimeAndFilterArgsFields[FacadeService.listDecoCasesByTimeAndFilter_args._Fields.PAGE_SIZE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			listDecoCasesByTimeAndFilterArgsFields[FacadeService.listDecoCasesByTimeAndFilter_args._Fields.LIST_FILTER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			listDecoCasesByTimeAndFilterArgsFields[FacadeService.listDecoCasesByTimeAndFilter_args._Fields.TOKEN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		countNewDecoCaseResultFields = new int[FacadeService.countNewDecoCase_result._Fields.values().length];
		try {
			countNewDecoCaseResultFields[FacadeService.countNewDecoCase_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			countNewDecoCaseResultFields[FacadeService.countNewDecoCase_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// countNewDecoCase maps DATETIME to 1 and TOKEN to 2. Its result maps SUCCESS 1 and
		// INVALID_OPERATION 2.
		countNewDecoCaseArgsFields = new int[FacadeService.countNewDecoCase_args._Fields.values().length];
		try {
			countNewDecoCaseArgsFields[FacadeService.countNewDecoCase_args._Fields.DATETIME.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			countNewDecoCaseArgsFields[FacadeService.countNewDecoCase_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findRegionsResultFields = new int[FacadeService.findRegions_result._Fields.values().length];
		try {
			findRegionsResultFields[FacadeService.findRegions_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findRegionsResultFields[FacadeService.findRegions_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findRegionsArgsFields = new int[FacadeService.findRegions_args._Fields.values().length];
		try {
			findRegionsArgsFields[FacadeService.findRegions_args._Fields.TOKEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// findRegions above and countAllFollow here both map only TOKEN in their args and both
		// SUCCESS and INVALID_OPERATION in their results.
		countAllFollowResultFields = new int[FacadeService.countAllFollow_result._Fields.values().length];
		try {
			countAllFollowResultFields[FacadeService.countAllFollow_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			countAllFollowResultFields[FacadeService.countAllFollow_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		countAllFollowArgsFields = new int[FacadeService.countAllFollow_args._Fields.values().length];
		try {
			countAllFollowArgsFields[FacadeService.countAllFollow_args._Fields.TOKEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		findDecoCasesBySubjectResultFields = new int[FacadeService.findDecoCasesBySubject_result._Fields.values().length];
		try {
			findDecoCasesBySubjectResultFields[FacadeService.findDecoCasesBySubject_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDecoCasesBySubjectResultFields[FacadeService.findDecoCasesBySubject_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findDecoCasesBySubjectArgsFields = new int[FacadeService.findDecoCasesBySubject_args._Fields.values().length];
		try {
			// findDecoCasesBySubject writes TOKEN before SUBJECT_ID, so TOKEN is 1 here. That is
			// the opposite of the ID-first order in most two-entry args tables.
			findDecoCasesBySubjectArgsFields[FacadeService.findDecoCasesBySubject_args._Fields.TOKEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDecoCasesBySubjectArgsFields[FacadeService.findDecoCasesBySubject_args._Fields.SUBJECT_ID.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findSubjectsV2ResultFields = new int[FacadeService.findSubjectsV2_result._Fields.values().length];
		try {
			findSubjectsV2ResultFields[FacadeService.findSubjectsV2_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findSubjectsV2ResultFields[FacadeService.findSubjectsV2_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findSubjectsV2ArgsFields = new int[FacadeService.findSubjectsV2_args._Fields.values().length];
		try {
			// findSubjectsV2 numbers CITY_ID 1. In updateUserCity's args, CITY_ID follows USER_ID
			// and gets 2.
			findSubjectsV2ArgsFields[FacadeService.findSubjectsV2_args._Fields.CITY_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findSubjectsV2ArgsFields[FacadeService.findSubjectsV2_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		retrieveUserResultFields = new int[FacadeService.retrieveUser_result._Fields.values().length];
		try {
			retrieveUserResultFields[FacadeService.retrieveUser_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveUserResultFields[FacadeService.retrieveUser_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// retrieveUser's args map USER_ID 1 and TOKEN 2. Because a failed write leaves a 0, a
		// lookup result of 0 means either an unlisted constant or a constant missing when this
		// block ran.
		retrieveUserArgsFields = new int[FacadeService.retrieveUser_args._Fields.values().length];
		try {
			retrieveUserArgsFields[FacadeService.retrieveUser_args._Fields.USER_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveUserArgsFields[FacadeService.retrieveUser_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		uploadImageResultFields = new int[FacadeService.uploadImage_result._Fields.values().length];
		try {
			uploadImageResultFields[FacadeService.uploadImage_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			uploadImageResultFields[FacadeService.uploadImage_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// uploadImage's args number IMAGE 1 and TOKEN 2. findDecoCasesByStoreId,
		// findDecoCaseWithStoreById and findDecoCaseAndStoreByIds below follow the same
		// single-ID-then-TOKEN pattern with STORE_ID, DECO_CASE_ID and IDS.
		uploadImageArgsFields = new int[FacadeService.uploadImage_args._Fields.values().length];
		try {
			uploadImageArgsFields[FacadeService.uploadImage_args._Fields.IMAGE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			uploadImageArgsFields[FacadeService.uploadImage_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findDecoCasesByStoreIdResultFields = new int[FacadeService.findDecoCasesByStoreId_result._Fields.values().length];
		try {
			findDecoCasesByStoreIdResultFields[FacadeService.findDecoCasesByStoreId_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDecoCasesByStoreIdResultFields[FacadeService.findDecoCasesByStoreId_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findDecoCasesByStoreIdArgsFields = new int[FacadeService.findDecoCasesByStoreId_args._Fields.values().length];
		try {
			findDecoCasesByStoreIdArgsFields[FacadeService.findDecoCasesByStoreId_args._Fields.STORE_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDecoCasesByStoreIdArgsFields[FacadeService.findDecoCasesByStoreId_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findDecoCaseWithStoreByIdResultFields = new int[FacadeService.findDecoCaseWithStoreById_result._Fields.values().length];
		try {
			findDecoCaseWithStoreByIdResultFields[FacadeService.findDecoCaseWithStoreById_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDecoCaseWithStoreByIdResultFields[FacadeService.findDecoCaseWithStoreById_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findDecoCaseWithStoreByIdArgsFields = new int[FacadeService.findDecoCaseWithStoreById_args._Fields.values().length];
		try {
			findDecoCaseWithStoreByIdArgsFields[FacadeService.findDecoCaseWithStoreById_args._Fields.DECO_CASE_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDecoCaseWithStoreByIdArgsFields[FacadeService.findDecoCaseWithStoreById_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findDecoCaseAndStoreByIdsResultFields = new int[FacadeService.findDecoCaseAndStoreByIds_result._Fields.values().length];
		try {
			findDecoCaseAndStoreByIdsResultFields[FacadeService.findDecoCaseAndStoreByIds_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDecoCaseAndStoreByIdsResultFields[FacadeService.findDecoCaseAndStoreByIds_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findDecoCaseAndStoreByIdsArgsFields = new int[FacadeService.findDecoCaseAndStoreByIds_args._Fields.values().length];
		try {
			findDecoCaseAndStoreByIdsArgsFields[FacadeService.findDecoCaseAndStoreByIds_args._Fields.IDS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findDecoCaseAndStoreByIdsArgsFields[FacadeService.findDecoCaseAndStoreByIds_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		listDecoCasesResultFields = new int[FacadeService.listDecoCases_result._Fields.values().length];
		try {
			listDecoCasesResultFields[FacadeService.listDecoCases_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			listDecoCasesResultFields[FacadeService.listDecoCases_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		listDecoCasesArgsFields = new int[FacadeService.listDecoCases_args._Fields.values().length];
		try {
			// listDecoCases' args get six writes, the most of any table here, numbered
			// USER_CITY_ID 1 through TOKEN 6. If its enum held exactly these six constants in this
			// order, the table would read [1, 2, 3, 4, 5, 6].
			listDecoCasesArgsFields[FacadeService.listDecoCases_args._Fields.USER_CITY_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			listDecoCasesArgsFields[FacadeService.listDecoCases_args._Fields.FROM_CITY_ID.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			listDecoCasesArgsFields[FacadeService.listDecoCases_args._Fields.DECO_CASE_ID.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			listDecoCasesArgsFields[FacadeService.listDecoCases_args._Fields.FILTER.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			listDecoCasesArgsFields[FacadeService.listDecoCases_args._Fields.PAGE_SIZE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			listDecoCasesArgsFields[FacadeService.listDecoCases_args._Fields.TOKEN.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		submitCaseResultFields = new int[FacadeService.submitCase_result._Fields.values().length];
		try {
			submitCaseResultFields[FacadeService.submitCase_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// submitCase's args put USER_ID between REQ and TOKEN, giving REQ 1, USER_ID 2 and TOKEN
		// 3. Its result maps only INVALID_OPERATION.
		submitCaseArgsFields = new int[FacadeService.submitCase_args._Fields.values().length];
		try {
			submitCaseArgsFields[FacadeService.submitCase_args._Fields.REQ.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			submitCaseArgsFields[FacadeService.submitCase_args._Fields.USER_ID.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			submitCaseArgsFields[FacadeService.submitCase_args._Fields.TOKEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		modifyUserBasicResultFields = new int[FacadeService.modifyUserBasic_result._Fields.values().length];
		try {
			modifyUserBasicResultFields[FacadeService.modifyUserBasic_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			modifyUserBasicResultFields[FacadeService.modifyUserBasic_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		modifyUserBasicArgsFields = new int[FacadeService.modifyUserBasic_args._Fields.values().length];
		try {
			modifyUserBasicArgsFields[FacadeService.modifyUserBasic_args._Fields.REQ.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			modifyUserBasicArgsFields[FacadeService.modifyUserBasic_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// logout's two tables each get one write, INVALID_OPERATION 1 in the result and TOKEN 1 in
		// the args. Both therefore hold 1 for the mapped constant and 0 for any other.
		logoutResultFields = new int[FacadeService.logout_result._Fields.values().length];
		try {
			logoutResultFields[FacadeService.logout_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		logoutArgsFields = new int[FacadeService.logout_args._Fields.values().length];
		try {
			logoutArgsFields[FacadeService.logout_args._Fields.TOKEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		resetPasswordByMobileResultFields = new int[FacadeService.resetPasswordByMobile_result._Fields.values().length];
		try {
			resetPasswordByMobileResultFields[FacadeService.resetPasswordByMobile_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			resetPasswordByMobileResultFields[FacadeService.resetPasswordByMobile_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// resetPasswordByMobile and registerUserByMobile below number MOBILE, SMS_CODE, PASSWORD
		// and TOKEN 1 to 4. loginByMobile has no SMS_CODE write, so its PASSWORD is 2 and its
		// TOKEN is 3.
		resetPasswordByMobileArgsFields = new int[FacadeService.resetPasswordByMobile_args._Fields.values().length];
		try {
			resetPasswordByMobileArgsFields[FacadeService.resetPasswordByMobile_args._Fields.MOBILE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			resetPasswordByMobileArgsFields[FacadeService.resetPasswordByMobile_args._Fields.SMS_CODE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			resetPasswordByMobileArgsFields[FacadeService.resetPasswordByMobile_args._Fields.PASSWORD.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			resetPasswordByMobileArgsFields[FacadeService.resetPasswordByMobile_args._Fields.TOKEN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		loginByOpenIdResultFields = new int[FacadeService.loginByOpenId_result._Fields.values().length];
		try {
			loginByOpenIdResultFields[FacadeService.loginByOpenId_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			loginByOpenIdResultFields[FacadeService.loginByOpenId_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		loginByOpenIdArgsFields = new int[FacadeService.loginByOpenId_args._Fields.values().length];
		try {
			// loginByOpenId's args number OPEN_ID_CHANNEL 1, OPEN_ID_CODE 2 and TOKEN 3.
			loginByOpenIdArgsFields[FacadeService.loginByOpenId_args._Fields.OPEN_ID_CHANNEL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			loginByOpenIdArgsFields[FacadeService.loginByOpenId_args._Fields.OPEN_ID_CODE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			loginByOpenIdArgsFields[FacadeService.loginByOpenId_args._Fields.TOKEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		loginByMobileResultFields = new int[FacadeService.loginByMobile_result._Fields.values().length];
		try {
			loginByMobileResultFields[FacadeService.loginByMobile_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			loginByMobileResultFields[FacadeService.loginByMobile_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		loginByMobileArgsFields = new int[FacadeService.loginByMobile_args._Fields.values().length];
		try {
			loginByMobileArgsFields[FacadeService.loginByMobile_args._Fields.MOBILE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			loginByMobileArgsFields[FacadeService.loginByMobile_args._Fields.PASSWORD.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			loginByMobileArgsFields[FacadeService.loginByMobile_args._Fields.TOKEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		registerUserByMobileResultFields = new int[FacadeService.registerUserByMobile_result._Fields.values().length];
		try {
			registerUserByMobileResultFields[FacadeService.registerUserByMobile_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			registerUserByMobileResultFields[FacadeService.registerUserByMobile_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		registerUserByMobileArgsFields = new int[FacadeService.registerUserByMobile_args._Fields.values().length];
		try {
			registerUserByMobileArgsFields[FacadeService.registerUserByMobile_args._Fields.MOBILE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			registerUserByMobileArgsFields[FacadeService.registerUserByMobile_args._Fields.SMS_CODE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			registerUserByMobileArgsFields[FacadeService.registerUserByMobile_args._Fields.PASSWORD.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			registerUserByMobileArgsFields[FacadeService.registerUserByMobile_args._Fields.TOKEN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		retrieveMobileStatusResultFields = new int[FacadeService.retrieveMobileStatus_result._Fields.values().length];
		try {
			retrieveMobileStatusResultFields[FacadeService.retrieveMobileStatus_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveMobileStatusResultFields[FacadeService.retrieveMobileStatus_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		retrieveMobileStatusArgsFields = new int[FacadeService.retrieveMobileStatus_args._Fields.values().length];
		try {
			// retrieveMobileStatus maps MOBILE 1 and TOKEN 2. sendVerifyCode's args later insert
			// CAPTCHA as 2 and push TOKEN to 3.
			retrieveMobileStatusArgsFields[FacadeService.retrieveMobileStatus_args._Fields.MOBILE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveMobileStatusArgsFields[FacadeService.retrieveMobileStatus_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findRoomSpaceTypesResultFields = new int[FacadeService.findRoomSpaceTypes_result._Fields.values().length];
		try {
			findRoomSpaceTypesResultFields[FacadeService.findRoomSpaceTypes_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findRoomSpaceTypesResultFields[FacadeService.findRoomSpaceTypes_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// This args table is sized for its enum even though nothing is written. A lookup by any of
		// its constants therefore returns 0 rather than failing with an index error, and if the
		// enum has no constants the array has length 0.
		findRoomSpaceTypesArgsFields = new int[FacadeService.findRoomSpaceTypes_args._Fields.values().length];
		findRoomAreaTypesResultFields = new int[FacadeService.findRoomAreaTypes_result._Fields.values().length];
		try {
			findRoomAreaTypesResultFields[FacadeService.findRoomAreaTypes_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findRoomAreaTypesResultFields[FacadeService.findRoomAreaTypes_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findRoomAreaTypesArgsFields = new int[FacadeService.findRoomAreaTypes_args._Fields.values().length];
		// findCategoryStyles follows the same layout as findRoomSpaceTypes and findRoomAreaTypes:
		// a result table with SUCCESS 1 and INVALID_OPERATION 2, and an args table with no
		// entries.
		findCategoryStylesResultFields = new int[FacadeService.findCategoryStyles_result._Fields.values().length];
		try {
			findCategoryStylesResultFields[FacadeService.findCategoryStyles_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			findCategoryStylesResultFields[FacadeService.findCategoryStyles_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		findCategoryStylesArgsFields = new int[FacadeService.findCategoryStyles_args._Fields.values().length];
		retrieveFavCaseStatusResultFields = new int[FacadeService.retrieveFavCaseStatus_result._Fields.values().length];
		try {
			retrieveFavCaseStatusResultFields[FacadeService.retrieveFavCaseStatus_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveFavCaseStatusResultFields[FacadeService.retrieveFavCaseStatus_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// retrieveFavCaseStatus and unfavDecoCase below both number USER_ID 1, CASE_IDS 2 and
		// TOKEN 3 in their args. favDecoCase uses CASE_ID in that second slot.
		retrieveFavCaseStatusArgsFields = new int[FacadeService.retrieveFavCaseStatus_args._Fields.values().length];
		try {
			retrieveFavCaseStatusArgsFields[FacadeService.retrieveFavCaseStatus_args._Fields.USER_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveFavCaseStatusArgsFields[FacadeService.retrieveFavCaseStatus_args._Fields.CASE_IDS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveFavCaseStatusArgsFields[FacadeService.retrieveFavCaseStatus_args._Fields.TOKEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		unfavDecoCaseResultFields = new int[FacadeService.unfavDecoCase_result._Fields.values().length];
		try {
			unfavDecoCaseResultFields[FacadeService.unfavDecoCase_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		unfavDecoCaseArgsFields = new int[FacadeService.unfavDecoCase_args._Fields.values().length];
		try {
			unfavDecoCaseArgsFields[FacadeService.unfavDecoCase_args._Fields.USER_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			unfavDecoCaseArgsFields[FacadeService.unfavDecoCase_args._Fields.CASE_IDS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			unfavDecoCaseArgsFields[FacadeService.unfavDecoCase_args._Fields.TOKEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// favDecoCase's result maps SUCCESS as 1 and INVALID_OPERATION as 2. unfavDecoCase's
		// result above maps INVALID_OPERATION alone as 1, so the two related operations give that
		// constant different numbers.
		favDecoCaseResultFields = new int[FacadeService.favDecoCase_result._Fields.values().length];
		try {
			favDecoCaseResultFields[FacadeService.favDecoCase_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			favDecoCaseResultFields[FacadeService.favDecoCase_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		favDecoCaseArgsFields = new int[FacadeService.favDecoCase_args._Fields.values().length];
		try {
			favDecoCaseArgsFields[FacadeService.favDecoCase_args._Fields.USER_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			favDecoCaseArgsFields[FacadeService.favDecoCase_args._Fields.CASE_ID.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			favDecoCaseArgsFields[FacadeService.favDecoCase_args._Fields.TOKEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		retrieveUserFavoriteCasesResultFields = new int[FacadeService.retrieveUserFavoriteCases_result._Fields.values().length];
		try {
			retrieveUserFavoriteCasesResultFields[FacadeService.retrieveUserFavoriteCases_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveUserFavoriteCasesResultFields[FacadeService.retrieveUserFavoriteCases_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		retrieveUserFavoriteCasesArgsFields = new int[FacadeService.retrieveUserFavoriteCases_args._Fields.values().length];
		try {
			// retrieveUserFavoriteCases numbers USER_ID 1, START_PAGE 2, PAGE_SIZE 3 and TOKEN 4.
			// START_PAGE takes the slot that PAGE_NO takes in the other paged tables.
			retrieveUserFavoriteCasesArgsFields[FacadeService.retrieveUserFavoriteCases_args._Fields.USER_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveUserFavoriteCasesArgsFields[FacadeService.retrieveUserFavoriteCases_args._Fields.START_PAGE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveUserFavoriteCasesArgsFields[FacadeService.retrieveUserFavoriteCases_args._Fields.PAGE_SIZE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveUserFavoriteCasesArgsFields[FacadeService.retrieveUserFavoriteCases_args._Fields.TOKEN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		retreiveLocationCityIdResultFields = new int[FacadeService.retreiveLocationCityId_result._Fields.values().length];
		try {
			retreiveLocationCityIdResultFields[FacadeService.retreiveLocationCityId_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			retreiveLocationCityIdResultFields[FacadeService.retreiveLocationCityId_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		retreiveLocationCityIdArgsFields = new int[FacadeService.retreiveLocationCityId_args._Fields.values().length];
		updateUserCityResultFields = new int[FacadeService.updateUserCity_result._Fields.values().length];
		try {
			updateUserCityResultFields[FacadeService.updateUserCity_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// updateUserCity's args number USER_ID 1, CITY_ID 2 and TOKEN 3, while its result holds
		// INVALID_OPERATION alone.
		updateUserCityArgsFields = new int[FacadeService.updateUserCity_args._Fields.values().length];
		try {
			updateUserCityArgsFields[FacadeService.updateUserCity_args._Fields.USER_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			updateUserCityArgsFields[FacadeService.updateUserCity_args._Fields.CITY_ID.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			updateUserCityArgsFields[FacadeService.updateUserCity_args._Fields.TOKEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		retrieveServerConfigResultFields = new int[FacadeService.retrieveServerConfig_result._Fields.values().length];
		try {
			retrieveServerConfigResultFields[FacadeService.retrieveServerConfig_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			retrieveServerConfigResultFields[FacadeService.retrieveServerConfig_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		retrieveServerConfigArgsFields = new int[FacadeService.retrieveServerConfig_args._Fields.values().length];
		addCollectionShareResultFields = new int[FacadeService.addCollectionShare_result._Fields.values().length];
		try {
			addCollectionShareResultFields[FacadeService.addCollectionShare_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// addCollectionShare numbers USER_ID 1, COLLECTION_ID 2 and TOKEN 3 in its args, and
		// INVALID_OPERATION 1 in its result.
		addCollectionShareArgsFields = new int[FacadeService.addCollectionShare_args._Fields.values().length];
		try {
			addCollectionShareArgsFields[FacadeService.addCollectionShare_args._Fields.USER_ID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			addCollectionShareArgsFields[FacadeService.addCollectionShare_args._Fields.COLLECTION_ID.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			addCollectionShareArgsFields[FacadeService.addCollectionShare_args._Fields.TOKEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// regPushTokenForA here and regPushToken below build identical layouts: INVALID_OPERATION
		// 1 in the result, PUSH_TOKEN 1 and TOKEN 2 in the args. Each keeps its own array sized by
		// its own enum.
		regPushTokenForAResultFields = new int[FacadeService.regPushTokenForA_result._Fields.values().length];
		try {
			regPushTokenForAResultFields[FacadeService.regPushTokenForA_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		regPushTokenForAArgsFields = new int[FacadeService.regPushTokenForA_args._Fields.values().length];
		try {
			regPushTokenForAArgsFields[FacadeService.regPushTokenForA_args._Fields.PUSH_TOKEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			regPushTokenForAArgsFields[FacadeService.regPushTokenForA_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		regPushTokenResultFields = new int[FacadeService.regPushToken_result._Fields.values().length];
		try {
			regPushTokenResultFields[FacadeService.regPushToken_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		regPushTokenArgsFields = new int[FacadeService.regPushToken_args._Fields.values().length];
		try {
			regPushTokenArgsFields[FacadeService.regPushToken_args._Fields.PUSH_TOKEN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			regPushTokenArgsFields[FacadeService.regPushToken_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		uploadEventResultFields = new int[FacadeService.uploadEvent_result._Fields.values().length];
		try {
			uploadEventResultFields[FacadeService.uploadEvent_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// uploadEvent's args number EVENTS 1 and TOKEN 2, and its result maps INVALID_OPERATION
		// alone.
		uploadEventArgsFields = new int[FacadeService.uploadEvent_args._Fields.values().length];
		try {
			uploadEventArgsFields[FacadeService.uploadEvent_args._Fields.EVENTS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			uploadEventArgsFields[FacadeService.uploadEvent_args._Fields.TOKEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		sendVerifyCodeResultFields = new int[FacadeService.sendVerifyCode_result._Fields.values().length];
		try {
			sendVerifyCodeResultFields[FacadeService.sendVerifyCode_result._Fields.INVALID_OPERATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		sendVerifyCodeArgsFields = new int[FacadeService.sendVerifyCode_args._Fields.values().length];
		try {
			sendVerifyCodeArgsFields[FacadeService.sendVerifyCode_args._Fields.MOBILE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			sendVerifyCodeArgsFields[FacadeService.sendVerifyCode_args._Fields.CAPTCHA.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			sendVerifyCodeArgsFields[FacadeService.sendVerifyCode_args._Fields.TOKEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// regDeviceToken's result pairs SUCCESS 1 with INVALID_OPERATION 2, while its args below
		// map only REQ, leaving any other args constant at 0.
		regDeviceTokenResultFields = new int[FacadeService.regDeviceToken_result._Fields.values().length];
		try {
			regDeviceTokenResultFields[FacadeService.regDeviceToken_result._Fields.SUCCESS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			regDeviceTokenResultFields[FacadeService.regDeviceToken_result._Fields.INVALID_OPERATION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		regDeviceTokenArgsFields = new int[FacadeService.regDeviceToken_args._Fields.values().length];
		try {
			// This is the last write in the block. When it finishes, class initialization
			// completes, and the JVM's initialization rules make every filled table visible to any
			// thread that uses this class afterward. Nothing in this class writes to the tables
			// again.
			regDeviceTokenArgsFields[FacadeService.regDeviceToken_args._Fields.REQ.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
	}
}
