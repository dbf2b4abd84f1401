package com.fendanex.acorn.page.order;

/**
 * The newer pages' name for parsing Alipay's answer: the same parse as PayResult.
 */
public class PayResultParser extends PayResult {

    public PayResultParser(String rawResult) {
        super(rawResult);
    }
}
