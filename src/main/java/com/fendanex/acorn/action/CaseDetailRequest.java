package com.fendanex.acorn.action;

/**
 * The older case page's name for CaseDetailAction (request 2029), with the bundle flags it sets
 * to refresh only the favourite or the comment count.
 */
public class CaseDetailRequest extends CaseDetailAction {

    public static final String KEY_REFRESH_FAVORITE = "KEY_REFRESH_FAVORITE";
    public static final String KEY_REFRESH_COMMENT = "KEY_REFRESH_COMMENT";

    public CaseDetailRequest(long caseId) {
        super(caseId);
    }
}
