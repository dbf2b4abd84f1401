/*
 * Turns selected cart entries into an item order through the transaction facade. The constructor
 * assembles the whole request once, including a combined address id. operate sends that same
 * request with the session token read at call time and wraps the returned order in an entity.
 */
package com.fendanex.acorn.action.order.item;

import android.os.Bundle;
import android.text.TextUtils;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.ItemOrderEntity;
import com.fendanex.acorn.thrift.FCreateItemCartOrderRequest;
import com.fendanex.acorn.thrift.TItemOrder;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class CreateItemCartOrderAction extends TxFacadeOperation{

	FCreateItemCartOrderRequest request;
	/**
	 * @param itemCartIds 购物车id列表
	 * @param consigneeRealname 收货人真实姓名
	 * @param consigneeTelphone 收货人手机号
	 * @param consigneeAddressIds 收货地址id, 取前三级(省，市，区)以逗号拼接
	 * @param consigneeAddressName 收货地址名
	 * @param consigneeAddressDetail 收货地址详情
	 * @param memo 备注
	 */
	public CreateItemCartOrderAction(List itemCartIds, String consigneeRealname, String consigneeTelphone,
			String[] consigneeAddressIds, String consigneeAddressName,
			String consigneeAddressDetail, String memo) {
		request = new FCreateItemCartOrderRequest();
		request.setItemCartIds(itemCartIds);
		request.setConsigneeRealname(consigneeRealname);
		request.setConsigneeTelphone(consigneeTelphone);
		// consigneeAddressIds needs at least three elements, or an ArrayIndexOutOfBoundsException
		// is thrown. Extra elements are ignored: {"a","b","c","d"} gives "a,b,c". A null element
		// is joined as the text "null".
		request.setConsigneeAddressId(consigneeAddressIds[0] + "," + consigneeAddressIds[1] + "," + consigneeAddressIds[2]);
		request.setConsigneeAddressName(consigneeAddressName);
		request.setConsigneeAddressDetail(consigneeAddressDetail);
		// TextUtils.isEmpty is true for null or zero length, so an absent or empty memo leaves the
		// field unset.
		if (!TextUtils.isEmpty(memo)) {
			request.setMemo(memo);
		}
	}
	@Override
	public HttpResponse operate(
			TxFacadeService.Iface iface,
			Bundle bundle) throws TException {
		TItemOrder response = iface.createItemOrderByItemCart(MLApplication.token, request);
		ItemOrderEntity itemCart = new ItemOrderEntity(response);
		
		return new HttpResponse(bundle, null, itemCart);
	}
	@Override
	public HttpResponse handleNetException(int status, String httpReason,
			Bundle bundle) {
		return null;
	}
	@Override
	public int getActionId() {
		return 5057;
	}

}
