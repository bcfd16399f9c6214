/*
 * Shows one order passed as the serializable "orderbean" extra. onCreate sets the layout, lets
 * ButterKnife fill the view fields and then runs initData, which copies the order's fields into
 * the views, turns the state code into a label and lists the order's items. Tapping an item opens
 * its goods page through U_constant.jumpGthird. back finishes the screen, and into opens
 * ExpressListAct with the order id.
 */
package com.example.zuibazi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.adapter.OrderInfoAdapter;
import com.example.zuibazi.bean.Express;
import com.example.zuibazi.bean.OrderBean;
import com.example.zuibazi.bean.OrderItem;
import com.example.zuibazi.view.ListViewForScrollView;

import java.util.List;

public class OrderInfoAct extends Activity implements View.OnClickListener{
	@InjectView(R.id.address)TextView address;
	@InjectView(R.id.tax)TextView taxTxt;
	@InjectView(R.id.goodsList)ListViewForScrollView goodsList;
	@InjectView(R.id.postage)TextView postageTxt;
	@InjectView(R.id.into)ImageView into;
	@InjectView(R.id.breaks)TextView breaksTxt;
	@InjectView(R.id.remark)TextView remark;
	@InjectView(R.id.price)TextView price;
	@InjectView(R.id.orderId)TextView orderId;
	@InjectView(R.id.orderStats)TextView orderStats;
	@InjectView(R.id.datetime)TextView datetime;
	@InjectView(R.id.userName)TextView userName;
	@InjectView(R.id.back)ImageView back;
	@InjectView(R.id.payType)TextView payType;
	@InjectView(R.id.total)TextView totalTxt;
	@InjectView(R.id.phone)TextView phone;
	OrderBean bean;
	Express express;
	List<OrderItem> items;
	OrderInfoAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderinfo);
		// Must come after setContentView, because the views are looked up in that layout; initData
		// then relies on the bound fields.
		ButterKnife.inject(this);
		initData();
	
	}
	private void initData() {
		// The intent must carry an OrderBean under "orderbean". Otherwise bean is null and the
		// next line throws; STATE must also be non-null for the equals checks.
		bean = (OrderBean)getIntent().getSerializableExtra("orderbean");
		orderId.setText(bean.ORDER_ID);
		// STATE codes 0 to 7 map to labels. Any other value leaves the layout's default text.
		if(bean.STATE.equals("0")){
			orderStats.setText("未付款");
		}else if(bean.STATE.equals("1")){
			orderStats.setText("未发货");
		}else if(bean.STATE.equals("2")){
			orderStats.setText("待收货");
		}else if(bean.STATE.equals("3")){
			orderStats.setText("确认收货");
		}else if(bean.STATE.equals("4")){
			orderStats.setText("退款中");
		}else if(bean.STATE.equals("5")){
			orderStats.setText("退款成功");
		}else if(bean.STATE.equals("6")){
			orderStats.setText("退换完成");
		}else if(bean.STATE.equals("7")){
			orderStats.setText("拒绝退货");
		}
		userName.setText(bean.NAME);
		phone.setText(bean.TELEPHONE);
		address.setText(bean.ADDRESS);
		taxTxt.setText(bean.TAX);
		postageTxt.setText(bean.POSTAGE);
		breaksTxt.setText(bean.BREAKS);
		// express must be non-null because its remark and datetime are read just below.
		express = bean.express;
		totalTxt.setText(bean.PAYMENT);
		remark.setText(express.remark);
		datetime.setText(express.datetime);
		items = bean.subs;
		// The adapter and the click listener share bean.subs, so a list position indexes the same
		// item in both.
		adapter = new OrderInfoAdapter(items, this);
		goodsList.setAdapter(adapter);
		price.setText(bean.BASIC_PAY);
		payType.setText(bean.SETTLE_TYPE);
		
		back.setOnClickListener(this);
		into.setOnClickListener(this);
		
		goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position picks the item from items, whose goods_id selects the page that opens.
				U_constant.jumpGthird(items.get(position).goods_id, OrderInfoAct.this);
				
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.into:
				Intent intent = new Intent(this,ExpressListAct.class);
				// The express list receives the order id under the key "id".
				intent.putExtra("id", bean.ORDER_ID);
				startActivity(intent);
				break;
			default:
				break;
		}
		
	}
	
}
