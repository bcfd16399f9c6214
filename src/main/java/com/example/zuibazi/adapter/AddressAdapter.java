/*
 * Adapter over a list of AddressBean that shows each recipient, phone, joined address text and a
 * check mark. Edit and remove taps are passed to the AddressOnItemClickImp given at construction.
 * A tap on the check area goes to clear, which updates the check flags of the beans and redraws.
 * The holder's views are bound by ButterKnife.inject.
 */
package com.example.zuibazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.zuibazi.R;
import com.example.zuibazi.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
	List<AddressBean> addressBeans;
	
	public interface AddressOnItemClickImp{
		void remove(AddressBean bean);//删除地址
		void edit(AddressBean bean);//编辑
	}
	AddressOnItemClickImp clickListener;

	public List<AddressBean> getAddressBeans() {
		return addressBeans;
	}

	LayoutInflater inflater;

	public AddressAdapter(List<AddressBean> addressBeans, Context context, AddressOnItemClickImp clickListener) {
		this.addressBeans = addressBeans;
		this.inflater = LayoutInflater.from(context);
		this.clickListener = clickListener;
	}
	
	/**
	 * Replaces the list reference instead of copying into it, then redraws.
	 */
	public void refresh(List<AddressBean> addressBeans){
		this.addressBeans = addressBeans;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Toggles every bean whose ID equals id and unchecks all others. If A is checked and A is
	 * tapped, nothing stays checked; if B is tapped instead, only B is checked. With unique IDs at
	 * most one bean ends up checked.
	 */
	private void clear(String id) {
		for (AddressBean bean : addressBeans) {
			if(bean.getID().equals(id)){
				bean.setCheck(!bean.isCheck());
			}else{
				bean.setCheck(false);
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return addressBeans.size();
	}

	@Override
	public Object getItem(int i) {
		return addressBeans.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if(view!=null){
			holder= (ViewHolder) view.getTag();
		}else{
			// Passing the parent with false applies its layout params without attaching the row,
			// which the list does itself.
			view = inflater.inflate(R.layout.address_item,
					viewGroup,false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		final AddressBean bean = this.addressBeans.get(i);
		if(bean.isCheck()){
			holder.isChecked.setBackgroundResource(R.drawable.zuibazi_ok);
		}else{
			holder.isChecked.setBackgroundResource(R.drawable.circle_stroke_gary);
		}
		holder.userName.setText(bean.getRECIPIENT());
		holder.userPhone.setText(bean.getTELEPHONE());
		// When city and province ids match, the province part is left out so the same text is not
		// printed twice. Parts are joined with no separator.
		if(bean.getCITY_ID().equals(bean.getPROVINCE_ID())){
			holder.address.setText(bean.getCITY_ID()+bean.getAREA_ID()+bean.getADDRESS());
		}else{
			holder.address.setText(bean.getPROVINCE_ID()+bean.getCITY_ID()+bean.getAREA_ID()+bean.getADDRESS());
		}

		// Listeners are set again on every bind, so the closures on a recycled row refer to the
		// bean now shown, not an earlier one.
		holder.edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.edit(bean);
			}
		});

		holder.check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clear(bean.getID());
			}
		});

		holder.id_remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.remove(bean);
			}
		});
		return view;
	}

	class ViewHolder {
		@InjectView(R.id.isChecked) ImageView isChecked;
		@InjectView(R.id.userName) TextView userName;
		@InjectView(R.id.userPhone) TextView userPhone;
		@InjectView(R.id.address) TextView address;
		@InjectView(R.id.edit) ImageView edit;
		@InjectView(R.id.id_remove) TextView id_remove;
		@InjectView(R.id.check) LinearLayout check;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
