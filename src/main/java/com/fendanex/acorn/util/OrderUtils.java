package com.fendanex.acorn.util;

import com.fendanex.acorn.R;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TItemOrderOutBizStatus;
import com.fendanex.acorn.thrift.TPaymentStatus;

public class OrderUtils {
	
	/**
	 * Null or any unlisted status falls back to "待支付".
	 */
	public static String GetOrderStatus(TPaymentStatus ps) {
		if (ps == TPaymentStatus.CREATED || ps == TPaymentStatus.WAITTINGBUYERPAY) {
			return "待支付";
		} else if(ps == TPaymentStatus.PAYED) {
			return "已支付";
		} else if(ps == TPaymentStatus.REFUNDING) {
			return "退款中";
		} else if(ps == TPaymentStatus.REFUNDED) {
			return "已退款";
		} else if(ps == TPaymentStatus.CANCELLED) {
			return "已取消";
		}
		return "待支付";
		
	}
	
	/**
	 * Only the unpaid states get the red background; everything else, including null, stays gray.
	 */
	public static int GetOrderStatusBackground(TPaymentStatus ps) {
		int backGroundRes = R.drawable.background_gray;
		if (ps == TPaymentStatus.CREATED || ps == TPaymentStatus.WAITTINGBUYERPAY) {
			backGroundRes = R.drawable.corner_4_red_ea5e50;
		} else if(ps == TPaymentStatus.PAYED) {
			backGroundRes = R.drawable.background_gray;
		} else if(ps == TPaymentStatus.REFUNDING) {
			backGroundRes = R.drawable.background_gray;
		} else if(ps == TPaymentStatus.REFUNDED) {
			backGroundRes = R.drawable.background_gray;
		} else if(ps == TPaymentStatus.CANCELLED) {
			backGroundRes = R.drawable.background_gray;
		}
		return backGroundRes;
		
	}
	
	/**
	 * Any other type, including null, reads "其他".
	 */
	public static String GetSaleUnitType(SaleUnitType sut) {
		if (sut == SaleUnitType.CONSTRUCTSERVISE) {
			return "施工";
		} else if(sut == SaleUnitType.DESIGNSERVISE) {
			return "设计";
		}
		return "其他";
	}

    /**
     * Returns null for values not listed. A null status throws NullPointerException at the switch.
     */
    public static String GetOrderStatus(TItemOrderOutBizStatus status) {
        String result = null;
        switch (status) {
            case PRE_ORDER:
            case UNPAY:
            case UNPAY_TIMEOUT:
            case CREATE_FAIL:
                result = "待支付";
                break;
            case PAYED:
            case DELIVER:
            case CONFIRM_RECEIPT:
                result = "已支付";
                break;
            case REFUNDED:
                result = "已退款";
                break;
            case CANCELLED:
                result = "已取消";
                break;
        }
        return result;
    }

    /**
     * Same grouping as GetOrderStatus: unpaid states are red and all others gray. A null status
     * throws at the switch.
     */
    public static int GetOrderStatusBackground(TItemOrderOutBizStatus status) {
        int backGroundRes = R.drawable.background_gray;
        switch (status) {
            case PRE_ORDER:
            case UNPAY:
            case UNPAY_TIMEOUT:
            case CREATE_FAIL:
                backGroundRes = R.drawable.corner_4_red_ea5e50;
                break;
            case PAYED:
            case DELIVER:
            case CONFIRM_RECEIPT:
            case REFUNDED:
            case CANCELLED:
                break;
        }
        return backGroundRes;

    }
	

}
