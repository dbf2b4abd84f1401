/*
 * Creates an item order from explicit SKU ids and quantities through the transaction facade. The
 * constructor pairs each SKU with its quantity into order items and fills the consignee fields
 * once. operate sends that prebuilt request with the session token read at call time and returns
 * the created order as an entity.
 */
package com.fendanex.acorn.action.order.item;

import android.os.Bundle;
import android.text.TextUtils;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.ItemOrderEntity;
import com.fendanex.acorn.thrift.FCreateItemOrderRequest;
import com.fendanex.acorn.thrift.FOrderItem;
import com.fendanex.acorn.thrift.TItemOrder;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public class CreateItemOrderAction extends TxFacadeOperation{

	FCreateItemOrderRequest request;
	
	/**
	 * @param itemSkuIds 商品skuId列表
	 * @param nums 商品数量列表
	 * @param consigneeRealname 收货人真实姓名
	 * @param consigneeTelphone 收货人手机号
	 * @param consigneeAddressIds 收货地址id, 取前三级(省，市，区)以逗号拼接
	 * @param consigneeAddressName 收货地址名
	 * @param consigneeAddressDetail 收货地址详情
	 * @param memo 备注
	 */
	public CreateItemOrderAction(long[] itemSkuIds, int[] nums,
			String consigneeRealname, String consigneeTelphone,
			String[] consigneeAddressIds, String consigneeAddressName,
			String consigneeAddressDetail, String memo) {
		request = new FCreateItemOrderRequest();
		
		// Items are paired by index, itemSkuIds[i] with nums[i]: ids {7, 9} with nums {2, 1} give
		// two items of quantity 2 and 1. nums must be at least as long as itemSkuIds, and extra
		// counts are ignored. An empty id array yields an empty item list.
		List<FOrderItem> orderItems = new ArrayList<FOrderItem>();
		for(int i=0;i<itemSkuIds.length;i++){
			FOrderItem orderItem = new FOrderItem();
			orderItem.setItemSkuId(itemSkuIds[i]);
			orderItem.setNum(nums[i]);
			orderItems.add(orderItem);
		}
		request.setOrderItems(orderItems);
		request.setConsigneeRealname(consigneeRealname);
		request.setConsigneeTelphone(consigneeTelphone);
		// Same three-part join as the cart order: fewer than three elements throws, and any
		// further ones are dropped.
		request.setConsigneeAddressId(consigneeAddressIds[0] + "," + consigneeAddressIds[1] + "," + consigneeAddressIds[2]);
		request.setConsigneeAddressName(consigneeAddressName);
		request.setConsigneeAddressDetail(consigneeAddressDetail);
		
		if (!TextUtils.isEmpty(memo)) {
			request.setMemo(memo);
		}
	}

	@Override
	public HttpResponse operate(
			TxFacadeService.Iface iface,
			Bundle bundle) throws TException {
		TItemOrder response = iface.createItemOrder(MLApplication.token, request);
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
		return 5050;
	}

}
