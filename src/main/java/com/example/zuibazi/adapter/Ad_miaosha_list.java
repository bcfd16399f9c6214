/*
 * Shows a list of flash-sale goods. Each row has an hour, minute and second countdown and a button
 * that opens the goods page while time remains. A background thread started in the constructor
 * waits a second, then passes the shared data list and the per-position mark array to
 * MiaoshaGoods.oneSecond. It then posts message 1 to a main-looper handler, which calls
 * notifyDataSetChanged so getView redraws on the UI thread. getView uses the mark array and the
 * holder's lastPos to choose between a time-only repaint and a full bind, and uses
 * is_drawnFinished to switch between the active and finished looks. onClick reads the row position
 * from the button's tag and checks is_canClick before opening the page.
 */
package com.example.zuibazi.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.rongclouddemo.app.MyAppliction;
import com.example.zuibazi.R;
import com.example.zuibazi.U_constant;
import com.example.zuibazi.U_tool;

import java.util.List;

public class Ad_miaosha_list extends BaseAdapter implements
		View.OnClickListener{
	private LayoutInflater inflater;
	private List<MiaoshaGoods> data;
	/**
	 * getView indexes this by position; rows from the 13th on show their number instead.
	 */
	static String[] str_romans = {"Ⅰ","Ⅱ","Ⅲ","Ⅳ","Ⅴ","Ⅵ","Ⅶ","Ⅷ","Ⅸ","Ⅹ","Ⅺ","Ⅻ"};
	Context context;
	Handler handler;
	/**
	 * Per-position refresh marks of this list, passed to MiaoshaGoods.oneSecond each second. 0
	 * and -1 mean no timer refresh is pending, and -1 is
	 * also set once a row is drawn as finished. Any other value sends getView down the timer
	 * branch. The array has room for 100 positions.
	 */
	int[] list_isOnlyTimernew = new int[100];
	/**
	 * Counts inflated row views; it only feeds the log line in getView.
	 */
	int v_num = 0;
	Thread countdownThread;

	public Ad_miaosha_list(Context context,
			List<MiaoshaGoods> list_data) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// data keeps the caller's list itself rather than a copy, so items changed in that list
		// show up on the next redraw.
		if (list_data != null)
			data = list_data;
		this.context = context;
		// The handler is bound to the main looper because notifyDataSetChanged must run on the UI
		// thread, while the countdown thread only sends messages.
		handler = new Handler(context.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message 1 is the only code Runnable_sec sends; any other code is ignored.
				if (msg.what == 1)
					notifyDataSetChanged();
			}
		};
		// Started once per adapter. It keeps running until MiaoshaGoods.oneSecond returns true or
		// stop() interrupts it.
		countdownThread = new Thread(new Runnable_sec());
		countdownThread.start();
	}

	/** Ends the countdown thread; the screen calls it when it is destroyed. */
	public void stop() {
		// The interrupt wakes the thread from its sleep, and run catches the InterruptedException
		// and returns, so no more redraw messages are posted.
		countdownThread.interrupt();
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

	@Override
	public View getView(final int pos, View v, ViewGroup parent) {
		final ViewHolder holder;
		if (v == null) {
			Log.e("新建viewpos"+pos,++v_num+"");
			v = inflater.inflate(R.layout.item_miaosha, null);
			holder = new ViewHolder();
			holder.iv_img = (ImageView) v
					.findViewById(R.id.imageView_item_miaosha_img);
			holder.tv_name = ((TextView) v
					.findViewById(R.id.textView_item_miaosha_name));
			holder.tv_price = ((TextView) v
					.findViewById(R.id.textView_item_miaosha_price));
			holder.tv_views = ((TextView) v
					.findViewById(R.id.textView_item_miaosha_views));
			holder.tv_intro = ((TextView) v
					.findViewById(R.id.textView_item_miaosha_intro));
			holder.tv_hour = ((TextView) v
					.findViewById(R.id.textView_item_miaosha_hour));
			holder.tv_min = ((TextView) v
					.findViewById(R.id.textView_item_miaosha_min));
			holder.tv_second = ((TextView) v
					.findViewById(R.id.textView_item_miaosha_second));
			holder.tv_roman = ((TextView) v
					.findViewById(R.id.textView_item_miaosha_roman));
			holder.linear_timebar = v
					.findViewById(R.id.linear_item_miaosha_timebar);
			holder.tv_click = (TextView) v
					.findViewById(R.id.textView_item_miaosha_click);
			// One listener, the adapter itself, serves every row's button; the rows are told apart
			// by the position tag set during binding.
			holder.tv_click.setOnClickListener(this);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// For example, pos 0 shows Ⅰ, pos 11 shows Ⅻ and pos 12 shows 13.
		holder.tv_roman.setText(pos < str_romans.length ? str_romans[pos] : "" + (pos + 1));
		MiaoshaGoods map = data.get(pos);
		// remain_time is treated as milliseconds, as setTime's divisions show, and parseLong
		// throws NumberFormatException on a value that is not a whole number. A value of 0 or
		// below selects the finished look.
		long time = Long.parseLong(map.remain_time);
		// The timer branch only repaints the time of a view still at its position. Name, price and
		// image are bound in the else branch, and only when the view moves to a new position.
		if (list_isOnlyTimernew[pos] != 0 && list_isOnlyTimernew[pos] != -1 && holder.lastPos == pos) {
			/**
			 *    计时线程标记了该位置需要刷新
			 *    1,如果未结束,直接pos和holder设time就行
			 *    2,如果已结束,只需要pos和holder被动设时间为0
			 */
			if(time < 1&&!holder.is_drawnFinished){
				// is_drawnFinished keeps the finished look from being drawn twice on one holder.
				// Setting -1 stops later ticks from entering this branch again.
				data.get(pos).is_canClick = false;
				// The finished look is a grey button reading 已结束, a grey time bar, and grey digits
				// all set to 0.
				holder.tv_click.setText("已结束");
				holder.tv_click.setBackground(context.getResources().getDrawable(
						R.drawable.corner_stroke_60_gary_a));
				holder.tv_click.setTextColor(context.getResources().getColor(
						R.color.dodo_gary));
				holder.linear_timebar.setBackground(context.getResources()
						.getDrawable(R.drawable.zuibazi_miaosha_bg));
				int color_gary = context.getResources().getColor(
						R.color.dodo_gary);
				holder.tv_hour.setTextColor(color_gary);
				holder.tv_min.setTextColor(color_gary);
				holder.tv_second.setTextColor(color_gary);
				holder.tv_hour.setText("0");
				holder.tv_min.setText("0");
				holder.tv_second.setText("0");
				list_isOnlyTimernew[pos] = -1;
				holder.is_drawnFinished = true;
				Log.e("timer更新,已结束，理论上只执行一次","pos"+pos);
			}else{
				//未结束设定时间和本轮循环已结束设定时间
				setTime(holder, time,pos);
				// Clearing the mark to 0 consumes it, so this row takes the timer branch again
				// only after oneSecond marks it anew.
				list_isOnlyTimernew[pos] = 0;
				Log.e("timer更新,疯抢中","pos"+pos);
				
			}
		} else {
			/**
			 * 滚页或重新绑定时走这里
			 */
			if(holder.lastPos != pos){
				/**
				 * 初始化该view
				 */
				holder.tv_name.setText(map.name);
				holder.tv_views.setText(map.views);
				holder.tv_price.setText("￥" + map.price);
				holder.tv_intro.setText(map.content);
				// U_tool.uil_load gets the image URL and the target view. It runs only when the
				// view moves to a new position, so rebinding at the same position does not reload
				// the image.
				U_tool.uil_load(map.img, holder.iv_img);
				// The position goes into the button's tag for onClick to read, which casts it back
				// with (int).
				holder.tv_click.setTag(pos);
				// Recording the position here makes later binds of this view at the same position
				// skip the item fields.
				holder.lastPos = pos;
			}
			if (time < 1) {
				/**
				 * 已结束
				 * 特别标注:之前是已结束界面，不做更新
				 */
				if(!holder.is_drawnFinished){
					// Clearing is_canClick makes onClick ignore this item's button until a later
					// bind or tick sets it again.
					data.get(pos).is_canClick = false;
					holder.tv_click.setText("已结束");
					holder.tv_click.setBackground(context.getResources()
							.getDrawable(R.drawable.corner_stroke_60_gary_a));
					holder.tv_click.setTextColor(context.getResources()
							.getColor(R.color.dodo_gary));
					holder.linear_timebar.setBackground(context.getResources()
							.getDrawable(R.drawable.zuibazi_miaosha_bg));
					int color_gary = context.getResources().getColor(
							R.color.dodo_gary);
					holder.tv_hour.setTextColor(color_gary);
					holder.tv_min.setTextColor(color_gary);
					holder.tv_second.setTextColor(color_gary);
					holder.tv_hour.setText("0");
					holder.tv_min.setText("0");
					holder.tv_second.setText("0");
					list_isOnlyTimernew[pos] = -1;
					Log.e("滚页更新,已结束", "pos"+pos);
					//抬头是已结束
					holder.is_drawnFinished = true;
				}
			} else {
				/**
				 * 判断为未结束，那么要分2个情况:1是之前是结束的那么需要全部画一遍，2是之前是相同界面，那么只刷新时间
				 * 0和-1一样
				 */
				if (holder.is_drawnFinished) {
					// The view last showed the finished look, possibly for another item, so the
					// orange button, red bar and red digits are restored before the time is drawn.
					holder.tv_click.setBackground(context.getResources()
							.getDrawable(R.drawable.corner_stroke_60_orange));
					holder.tv_click.setTextColor(context.getResources()
							.getColor(R.color.dodo_orange));
					holder.linear_timebar.setBackground(context.getResources()
							.getDrawable(R.drawable.zuibazi_miaosha_bg_red));
					data.get(pos).is_canClick = true;
					int color_red = context.getResources().getColor(
							R.color.dodo_red);
					holder.tv_click.setText("点击查看");
					holder.tv_hour.setTextColor(color_red);
					holder.tv_min.setTextColor(color_red);
					holder.tv_second.setTextColor(color_red);
					holder.is_drawnFinished = false;
					Log.e("滚页更新,疯抢中,需要全部绘制", "pos"+pos);
				}else{
					Log.e("滚页更新,疯抢中,之前绘制过同样界面，本次只绘制时间", "pos"+pos);
				}
				// Reached whether or not the look was redrawn, so the digits follow the current
				// remain_time on every active bind.
				setTime(holder, time,pos);
			}

		}
		return v;
	}

	/**
	 * Splits milliseconds into whole hours, minutes and seconds, with hours not wrapped into days.
	 * For example, 3,723,000 ms gives 1 h 2 min 3 s, and 90,000,000 ms gives 25 h 0 min 0 s.
	 */
	void setTime(ViewHolder holder, long time,int pos) {
		int hour = (int) (time / (1000 * 60 * 60));
		int min = (int) ((time / 1000 / 60) % 60);
		int second = (int) ((time / 1000) % 60);
		holder.tv_second.setText(second + "");
		holder.tv_min.setText(min + "");
		holder.tv_hour.setText(hour + "");
	}

	/**
	 * lastPos starts at -1, so the first bind always fills the item fields. is_drawnFinished is
	 * true while the view shows the finished look.
	 */
	class ViewHolder {
		ImageView iv_img;
		TextView tv_name;
		TextView tv_price;
		TextView tv_views;
		TextView tv_intro;
		TextView tv_hour;
		TextView tv_min;
		TextView tv_second;
		TextView tv_roman;
		View linear_timebar;
		TextView tv_click;
		boolean is_drawnFinished = false;
		int lastPos = -1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_item_miaosha_click:
			// Reads the position stored in the tag at bind time and checks that item's
			// is_canClick, which getView and CcountTimer set.
			if (data.get((int) v.getTag()).is_canClick) {
				// The MyAppliction flag is set to true before U_constant.jumpGthird is called with
				// the item's goodsId and the context.
				MyAppliction.setMiaosha(true);
				U_constant.jumpGthird(data.get((int) v.getTag()).goodsId,
						context);
			} else {
				Log.e("不可点击pos" + (int) v.getTag(), "tv_click");
			}
			break;
		}

	}
	

	/**
	 * Sleeps one second before the first call and then repeats call, message, sleep, so each
	 * oneSecond call is followed by exactly one redraw request.
	 */
	class Runnable_sec implements Runnable {
		int num = 0;
		@Override
		public void run() {
			try {
				Thread.currentThread().sleep(1000);
				// The loop ends as soon as oneSecond returns true, after which this thread
				// triggers no more redraws.
				while (!MiaoshaGoods.oneSecond(data,list_isOnlyTimernew)) {
					// Message.obtain takes a message from the shared pool instead of allocating a
					// new one every second.
					Message msg = Message.obtain();
					msg.what = 1;
					handler.sendMessage(msg);
					Thread.currentThread().sleep(1000);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A CountDownTimer bound to one holder and one position: onTick draws the active look and the
	 * remaining time, and onFinish draws the finished look.
	 */
	class CcountTimer extends CountDownTimer {
		boolean isFinished = false;
		ViewHolder holder;
		int pos;
		public CcountTimer(ViewHolder holder,int pos,long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.holder = holder;
			this.pos = pos;
		}

		@Override
		public void onFinish() {
			// isFinished makes onFinish draw the finished look at most once per timer.
			if(!isFinished){
				isFinished = true;
				Log.e(isFinished+"isFinished倒计时已结束pos"+pos,"应将该事件告知holder");
				// With no holder bound, nothing is drawn and only a log line is written.
				if(holder == null){
					Log.e("暂时无绑pos"+pos,"稍后告知holder");
				}else{
					int color_gary = context.getResources().getColor(R.color.dodo_gary);
					holder.linear_timebar.setBackground(context.getResources().getDrawable(R.drawable.zuibazi_miaosha_bg));
					holder.tv_hour.setTextColor(color_gary);
					holder.tv_min.setTextColor(color_gary);
					holder.tv_second.setTextColor(color_gary);
					holder.tv_hour.setText("0");
					holder.tv_min.setText("0");
					holder.tv_second.setText("0");
					data.get(pos).is_canClick = false;
					holder.tv_click.setText("已结束");
					holder.tv_click.setBackground(context.getResources().getDrawable(
							R.drawable.corner_stroke_60_gary_a));
					holder.tv_click.setTextColor(context.getResources().getColor(R.color.dodo_gary));
				}
			}
			
		}

		@Override
		public void onTick(long time) {
			if(pos == 3)
				Log.e("五秒出现一次pos"+pos,"告知重绘，holder为空？"+(holder == null));
			// Each tick with a holder re-enables the item's click and redraws the orange button
			// before setting the time, so a reused holder still shows the active look.
			if(holder != null){
				data.get(pos).is_canClick = true;
				holder.tv_click.setText("点击查看");
				holder.tv_click.setBackground(context.getResources().getDrawable(
						R.drawable.corner_stroke_60_orange));
				holder.tv_click.setTextColor(context.getResources().getColor(R.color.dodo_orange));
				setTime(holder, time,pos);
			}
			
		}
	}
	
	/**
	 * Plain container for one position's hour, minute, second, raw time and finished state.
	 */
	class ViewTime{
		int hour;
		int min;
		int second;
		int pos;
		long time;
		boolean isFinished = false;
	}
}
