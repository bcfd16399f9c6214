/*
 * Drives the shopping cart list and keeps two outside TextViews, the cart total and the checkout
 * label, in step with it. Rows come from the list returned by ShopCarGoods.getList_data, and the
 * adapter edits that list in place. The select icon toggles is_choose, the minus and plus texts
 * change the quantity through updateNum, and each row's remove button deletes its item. Every
 * change ends in notifyDataSetChanged. Because getView recomputes the totals from
 * ShopCarGoods.bigCount and bigNum on each bind, redrawing the rows is what refreshes them.
 */
package com.example.zuibazi.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zuibazi.R;
import com.example.zuibazi.U_init;
import com.example.zuibazi.U_tool;

import java.util.List;

/**
 * 是购物车的adapter
 */
public class Ad_gouwuche_goods_list extends BaseAdapter implements
		View.OnClickListener {
	Context context;
	/**
	 * Total-amount view owned by the caller, written as a yuan sign followed by the rounded
	 * bigCount.
	 */
	TextView tv_count;
	/**
	 * Checkout label, rewritten with the bigNum count in brackets.
	 */
	TextView tv_topay;

	public Ad_gouwuche_goods_list(Context ctx, TextView tv_count,
			TextView tv_topay) {
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The rows shown here, the list that onClick reads and the list that remove edits all come
		// from ShopCarGoods.getList_data().
		data = ShopCarGoods.getList_data();
		this.tv_count = tv_count;
		this.tv_topay = tv_topay;
		this.context = ctx;
	}

	private LayoutInflater inflater;
	/** 显示界面数据列表 */
	private List<ShopCarGoods> data;

	class ViewHolder {
		// 是否选择
		ImageView iv_yesorno;
		// 商品名称
		TextView tv_gouwuche_name;
		// 增加
		TextView tv_gouwuche_add;
		// 减少
		TextView tv_gouwuche_reduce;
		// 小结
		TextView tv_gouwuche_littlecount;
		// 物品图
		ImageView iv_goodsimg;
		TextView tv_gouwuche_prize;
		TextView tv_gouwuche_num;
		TextView id_remove;
		LinearLayout linear_root;

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int pos) {
		return data.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// 设置布局编号
			convertView = inflater.inflate(R.layout.item_gouwuche_goods, null);
			viewHolder = new ViewHolder();
			// This adapter is passed to U_init along with the row.
			U_init uinit = new U_init(convertView, this);

			viewHolder.tv_gouwuche_add = (TextView) uinit
					.initView(R.id.textView_item_gouwuche_add);
			viewHolder.tv_gouwuche_littlecount = (TextView) uinit
					.initView(R.id.textView_item_gouwuche_littlecount);
			viewHolder.tv_gouwuche_name = (TextView) uinit
					.initView(R.id.textView_item_gouwuche_name);
			viewHolder.tv_gouwuche_reduce = (TextView) uinit
					.initView(R.id.textView_item_gouwuche_reduce);
			viewHolder.iv_yesorno = (ImageView) uinit
					.initView(R.id.imageView_item_gouwuche_yesorno);

			viewHolder.id_remove = (TextView) convertView
					.findViewById(R.id.id_remove);
			viewHolder.tv_gouwuche_num = (TextView) convertView
					.findViewById(R.id.textView_item_gouwuche_num);
			viewHolder.tv_gouwuche_prize = (TextView) convertView
					.findViewById(R.id.textView_item_gouwuche_prize);
			viewHolder.iv_goodsimg = (ImageView) convertView
					.findViewById(R.id.imageView_item_gouwuche_goodsimg);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// onClick reads these tags as Integer indexes before it checks the view id, so every view
		// routed to it needs a position tag.
		viewHolder.iv_yesorno.setTag(position);
		viewHolder.tv_gouwuche_reduce.setTag(position);
		viewHolder.tv_gouwuche_add.setTag(position);
		viewHolder.tv_gouwuche_littlecount.setTag(position);
		viewHolder.tv_gouwuche_name.setTag(position);
		viewHolder.tv_gouwuche_name.setText(data.get(position).name);

		final ShopCarGoods map = data.get(position);
		final String num = map.num + "";
		final String prize = "￥" + map.price;

		U_tool.uil_load(map.img, viewHolder.iv_goodsimg);
		viewHolder.tv_gouwuche_num.setText(num);
		viewHolder.tv_gouwuche_prize.setText(prize);
		// A new listener is set on each bind. It captures this row's ShopCarGoods and removes that
		// object rather than an index, so it still removes the right item after earlier rows are
		// gone.
		viewHolder.id_remove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ShopCarGoods.getList_data().remove(map);
				// The totals are written here as well. If the last item is removed, no row is
				// bound afterwards to refresh them.
				float x = Float.parseFloat(ShopCarGoods.bigCount());
				// Rounds to two decimals: 12.3456 becomes 1234.56, rounds to 1235 and divides back
				// to 12.35.
				x = Math.round(x * 100) / (float) 100;
				tv_count.setText("￥" + x);
				tv_topay.setText("去结算（" + ShopCarGoods.bigNum() + "）");
				notifyDataSetChanged();
			}
		});
		if (map.is_choose) {
			viewHolder.iv_yesorno.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.zuibazi_ok));

		} else {
			viewHolder.iv_yesorno.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.circle_stroke_gary));

		}
		// littlecount must be a numeric string, since parseFloat throws on anything else. It is
		// rounded the same way as the totals.
		float s = Float.parseFloat(map.littlecount);
		s = Math.round(s * 100) / (float) 100;
		viewHolder.tv_gouwuche_littlecount.setText("小计:￥" + s);
		// getView writes the totals while binding any row, so they refresh even when row 0 is
		// scrolled off screen.
		float x = Float.parseFloat(ShopCarGoods.bigCount());
		x = Math.round(x * 100) / (float) 100;
		tv_count.setText("￥" + x);
		tv_topay.setText("去结算（" + ShopCarGoods.bigNum() + "）");
		Log.e("来自adapter购物车", "pos==" + position + tv_count.getText());

		return convertView;
	}

	@Override
	public void onClick(View v) {
		ShopCarGoods scg = ShopCarGoods.getList_data().get(
				(Integer) v.getTag());

		switch (v.getId()) {

		case R.id.imageView_item_gouwuche_yesorno:
			// The redraw makes getView write the totals again after the flip.
			scg.is_choose = !scg.is_choose;
			notifyDataSetChanged();
			break;

		case R.id.textView_item_gouwuche_reduce:
			// This button never takes the quantity below 1; a tap at 1 does nothing.
			if (scg.num == 1) {

			} else {
				// The pre-decrement changes num before the call, so a quantity of 3 passes 2 to
				// updateNum.
				scg.updateNum(--scg.num);
				notifyDataSetChanged();
			}
			break;
		case R.id.textView_item_gouwuche_add:

			if (Float.parseFloat(scg.price) <= 1) {

			} else {
				// The pre-increment likewise passes the new quantity, so 2 passes 3.
				scg.updateNum(++scg.num);
				notifyDataSetChanged();
			}

			break;

		default:
			break;
		}

	}
}
