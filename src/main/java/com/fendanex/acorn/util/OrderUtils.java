package com.fendanex.acorn.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.FulfillingOrderEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.page.order.OrderFlowPathView;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TBizStateDto;
import com.fendanex.acorn.thrift.TFulfillingOrderStatusDto;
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

	/**
	 * The title of an old-flow order (design/construction) from its current step: fulfilling
	 * type 0 is the measure visit, any other the contract; a cancelled step tells how its refund
	 * stands.
	 */
	public static String GetStatusTitleByOrder(OrderEntity order) {
		FulfillingOrderEntity current = order.getCurrentFulfillingOrder();
		if (current == null) {
			return "";
		}
		boolean measure = current.getFulFillingType() != null && current.getFulFillingType() == 0;
		TFulfillingOrderStatusDto status = current.getStatus();
		if (status == TFulfillingOrderStatusDto.CANCEL) {
			if (current.getBizState() == TBizStateDto.REFUNDING) {
				return "退款中";
			} else if (current.getBizState() == TBizStateDto.REFUND) {
				return "已退款";
			}
			return "订单已取消";
		} else if (status == TFulfillingOrderStatusDto.UNDO) {
			return measure ? "待支付量房费" : "待支付合同款";
		} else if (status == TFulfillingOrderStatusDto.DOING) {
			return measure ? "等待上门量房" : "服务进行中";
		} else if (status == TFulfillingOrderStatusDto.DONE) {
			return measure ? "量房完成" : "服务完成";
		}
		return "";
	}

	/** How the measure visit's fee stands: of the measure step, else of the current step (callers show it when that is the measure visit). */
	public static String GetMeasurePayStatus(OrderEntity order) {
		FulfillingOrderEntity measure = order.getMeasureFulfillingOrder() != null ? order.getMeasureFulfillingOrder() : order.getCurrentFulfillingOrder();
		return PayStatus(measure);
	}

	/** How the contract's payment stands (the current step). */
	public static String GetContractPayStatus(OrderEntity order) {
		return PayStatus(order.getCurrentFulfillingOrder());
	}

	private static String PayStatus(FulfillingOrderEntity step) {
		if (step == null || step.getStatus() == TFulfillingOrderStatusDto.UNDO) {
			return "待支付";
		} else if (step.getStatus() == TFulfillingOrderStatusDto.CANCEL) {
			if (step.getBizState() == TBizStateDto.REFUNDING) {
				return "退款中";
			} else if (step.getBizState() == TBizStateDto.REFUND) {
				return "已退款";
			}
			return "已取消";
		}
		return "已支付";
	}

	/**
	 * Marks the order's step on the flow: the measure visit is step 1 until it is done, which
	 * leads to the contract (2), which stays the step, paid or not, until it is finished (3); a
	 * measure visit still to pay is the one before it (0).
	 */
	public static void SetOrderProcessByOrder(OrderFlowPathView flowPathView, OrderEntity order) {
		FulfillingOrderEntity current = order.getCurrentFulfillingOrder();
		if (current == null) {
			flowPathView.setSelection(0);
			return;
		}
		boolean measure = current.getFulFillingType() != null && current.getFulFillingType() == 0;
		TFulfillingOrderStatusDto status = current.getStatus();
		if (measure) {
			flowPathView.setSelection(status == TFulfillingOrderStatusDto.UNDO ? 0 : status == TFulfillingOrderStatusDto.DONE ? 2 : 1);
		} else {
			flowPathView.setSelection(status == TFulfillingOrderStatusDto.DONE ? 3 : 2);
		}
	}

	/** The order's description rows (label -> value) as a JSON object, for FillOrderDescriptionStub. */
	public static String OrderDetail2JsonString(java.util.Map<String, String> orderDetail) {
		return orderDetail == null ? "{}" : JSON.toJSONString(orderDetail);
	}

	/** Fills the container with one "label  value" row per entry of the JSON object; anything else leaves it empty. */
	public static void FillOrderDescriptionStub(Context context, ViewGroup container, String json) {
		container.removeAllViews();
		JSONObject rows;
		try {
			rows = JSON.parseObject(json);
		} catch (RuntimeException e) {
			return;
		}
		if (rows == null) {
			return;
		}
		for (String label : rows.keySet()) {
			TextView row = new TextView(context);
			row.setText(label + "  " + rows.getString(label));
			container.addView(row);
		}
	}
}
