/*
 * Runs a three-gift prize game. On creation the screen asks the server for today's chance count
 * and shows it in tv_num. A round starts when the user taps any gift: the gift spins, and only the
 * round's first tap asks the server (getAward) whether the round wins, with further taps blocked
 * until that reply arrives. As each spin ends, onAnimationEnd picks a face image: a win repeats
 * the first image, and a loss forces a different one once all three taps are in. After the third
 * tap it resets the round and shows a result dialog, and a won prize is claimed later through the
 * apply icon.
 */
package com.example.zuibazi;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class F_dianwo extends Fragment implements View.OnClickListener, I_handleMsg,
		Animator.AnimatorListener {

	ImageView iv_back;
	ImageView iv_apply;
	ImageView iv_gift1, iv_gift2, iv_gift3;
	ImageView[] iv_gifts = new ImageView[3];
	TextView tv_num;
	boolean[] is_gift_clicked = new boolean[3];
	boolean is_waiting = false;
	boolean is_allFinished = false;
	boolean is_award = false;
	U_Handler handler;

	/**
	 * -1 means no spin of the current round has ended yet; the first end stores its random
	 * drawable here so later ends can copy it on a win or avoid it on a loss.
	 */
	int id_firstImg = -1;// 记录每次点击转动三个礼物生成的第一张之后用到
	int[] id_img = new int[] { R.drawable.zuibazi_dianwo_img1,
			R.drawable.zuibazi_dianwo_img2, R.drawable.zuibazi_dianwo_img3,
			R.drawable.zuibazi_dianwo_img4, R.drawable.zuibazi_dianwo_img5,
			R.drawable.zuibazi_dianwo_img6, R.drawable.zuibazi_dianwo_img7,
			R.drawable.zuibazi_dianwo_img8, R.drawable.zuibazi_dianwo_img9,
			R.drawable.zuibazi_dianwo_img10 };

	String userId;
	String awardId;
	/**
	 * Counts the taps in the current round, from 0 to 3; onAnimationEnd sets it back to 0 once it
	 * reaches 3.
	 */
	int num_dianwo = 0;// 当前点过几次礼物
	/**
	 * Set only by getAward replies and read by the result dialogs; the first count on screen comes
	 * from getRecordCount straight into tv_num.
	 */
	int chanceCount;// 服务器返回的当日点奖机会——小图标上显示的数

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.e("f_zhuce", "onattach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("f_zhuce", "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_dianwo, container, false);
		Log.e("f_zhuce", "onCreateView");
		initView(view);
		handler = new U_Handler(this);
		userId = U_spf.getUserId(getActivity());

		U_Param param = new U_Param().userId(userId);
		// The reply reaches handle_json under flag getRecordCount and fills tv_num, which
		// onGiftClicked later parses as the chance count.
		U_http.http(handler, "getRecordCount", param);

		return view;
	}

	void initView(View view) {
		U_init uinit = new U_init(view, this);
		iv_gift1 = (ImageView) uinit.initView(R.id.imageView_dianwo_gift1);
		iv_gift2 = (ImageView) uinit.initView(R.id.imageView_dianwo_gift2);
		iv_gift3 = (ImageView) uinit.initView(R.id.imageView_dianwo_gift3);
		iv_back = (ImageView) uinit.initView(R.id.imageView_back);// 返回按钮

		iv_gifts[0] = iv_gift1;
		iv_gifts[1] = iv_gift2;
		iv_gifts[2] = iv_gift3;

		iv_apply = (ImageView) uinit.initView(R.id.imageView_dianwo_apply);
		iv_apply.setImageResource(R.drawable.zuibazi_dianwo_biaozhi_no);

		tv_num = (TextView) uinit.initView(R.id.textView_dianwo_num, false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_back:
			A_All.replace(new F_homepage());
			break;
		case R.id.imageView_dianwo_gift1:
			onGiftClicked(0);
			break;
		case R.id.imageView_dianwo_gift2:
			onGiftClicked(1);

			break;
		case R.id.imageView_dianwo_gift3:
			onGiftClicked(2);
			break;
		case R.id.imageView_dianwo_apply:
			// awardId is cleared right after sending, so tapping the icon again does nothing until
			// another winning getAward reply stores a new id.
			if (awardId != null) {
				U_Param param = new U_Param().userId(userId).awardId(awardId);
				U_http.http(handler, "confirmAward", param);
				awardId = null;
				iv_apply.setImageResource(R.drawable.zuibazi_dianwo_biaozhi_no);
			}
			break;

		default:
			break;
		}
	}

	void onGiftClicked(int pos) {
		int num = Integer.parseInt(tv_num.getText().toString());

		// Taps in the middle of a round (num_dianwo above 0) go ahead even when the shown count is
		// 0, because the chance was already spent on the round's first tap.
		if (num == 0 && num_dianwo == 0) {
			Toast.makeText(getActivity(), "今日机会已用完", Toast.LENGTH_SHORT).show();// 点奖机会已用完
		} else {
			// is_waiting holds off taps while getAward is pending, so is_award is already set by
			// the time any later spin ends and reads it.
			if (!is_waiting && is_gift_clicked[pos] != true) {
				// 在第一次点礼物就获奖的情况下，后面的点击会弹出，所以加上is_gift_clicked[pos]!=true这个判断，一次全部礼物转动完成前，不允许重复点击。
				changeImgs(pos);
			}

		}

	}

	void changeImgs(int pos) {
		// 转动期间显示的图片
		U_tool.uil_load("drawable://2130838254", iv_gifts[pos]);
		// The durations are 300, 301 and 302 ms, and onAnimationEnd subtracts 300 to find the gift
		// again; for example, a spin of gift 2 lasts 302 ms and maps back to iv_gifts[2]. Each
		// spin turns 720 degrees.
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(iv_gifts[pos], "Rotation",
				0.0f, 360.0f * 2f).setDuration(300 + pos);// 不一样的持续时间是为了后面判断是哪个礼物
		oa2.setInterpolator(new AnticipateInterpolator());
		oa2.addListener(this);

		oa2.setStartDelay(0);
		oa2.start();
		// Only a round's first tap costs a server call, and the reply decides the outcome for all
		// three gifts.
		if (num_dianwo == 0) {
			is_waiting = true;
			// 只有同一次动画的第一个礼物点击才发http，因为动画过程中，三个礼物无论点哪个，中奖与否都是相同的。
			U_Param param = new U_Param().userId(userId);
			U_http.http(handler, "getAward", param);
		}
		is_gift_clicked[pos] = true;

		num_dianwo++;

	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationEnd(Animator animator) {
		int id_now_img;
		if (id_firstImg == -1) {
			// 如果标记为-1，说明是此次三次点击动画的的第一个
			int rand = (int) (Math.random() * id_img.length);// 获取随机数下标
			id_firstImg = id_img[rand];// 生成随机id
			id_now_img = id_firstImg;
		} else {
			// On a win every later spin shows the same image as the first, so matching faces
			// signal the prize.
			if (is_award) {
				Log.e("应当中奖", "生成相同id");
				id_now_img = id_firstImg;
			} else {
				int rand;
				Log.e("不应当中奖", "生成不同id");
				rand = (int) (Math.random() * id_img.length);// 获取随机数下标
				id_now_img = id_img[rand];

				// On a loss, once the third tap is in, it redraws until the image differs from the
				// first. This keeps the three faces from all matching.
				while (num_dianwo == 3 && id_now_img == id_firstImg) {
					// 最后一个礼物，必须和之前不同
					rand = (int) (Math.random() * id_img.length);// 获取随机数下标
					id_now_img = id_img[rand];
				}

			}
		}

		// 按动画时长找回对应的礼物
		U_tool.uil_load("drawable://" + id_now_img,
				iv_gifts[(int) (animator.getDuration() - 300)]);

		// This runs on the first spin end after the third tap. It clears the round state so the
		// next tap starts a fresh round and a new getAward call.
		if (num_dianwo == 3) {
			// 3次点击动画完成后的操作
			is_allFinished = true;
			id_firstImg = -1;// 重置为-1
			num_dianwo = 0;// 重置点礼物次数为0，下次点击礼物会重启动画
			for (int aa = 0; aa < is_gift_clicked.length; aa++) {
				is_gift_clicked[aa] = false;
			}
			// A win shows the prize dialog and switches the apply icon on, so the awardId stored
			// from the reply can be claimed.
			if (chanceCount >= 0 && is_award == true) {// 中奖
				Log.e("弹窗", "获奖");
				U_Dialog.dialog_DianwoYouWin(getActivity());
				iv_apply.setImageResource(R.drawable.zuibazi_dianwo_biaozhi);
				resetImgs();
			}
			if (chanceCount > 0 && is_award == false) {// 没中奖且有次数
				Log.e("弹窗", "未获奖");
				U_Dialog.dialog_DianwoAgain(getActivity());
				iv_apply.setImageResource(R.drawable.zuibazi_dianwo_biaozhi_no);
				resetImgs();
			}

			// If chanceCount is negative and there is no award, none of these three branches runs,
			// and the gifts keep their last images.
			if (chanceCount == 0 && is_award == false) {// 没中奖次数都没有
				U_Dialog.dialog_DianwoTomorrow(getActivity());
				iv_apply.setImageResource(R.drawable.zuibazi_dianwo_biaozhi_no);
				resetImgs();
			}
			return;
		}

	}

	void resetImgs() {
		for (int i = 0; i < iv_gifts.length; i++) {
			U_tool.uil_load("drawable://2130838219", iv_gifts[i]);// 复位为gift图
		}

	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}

	@Override
	public void onAnimationStart(Animator animator) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("f_zhuce", "onActivityCreated");
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void handle_json(String flag, JSONObject json) throws JSONException {
		if ("getRecordCount".equals(flag) && json != null) {
			// 点奖机会
			tv_num.setText("" + json.getInt("data"));
		}
		if ("confirmAward".equals(flag) && json != null) {

			if ((json.getInt("data") == 1)) {
				// 弹窗奖品领取成功
				U_Dialog.dialog_DianwoAll(getActivity(), "奖品领取成功\n请到个人中心查看详情");
			}
			if (json.getInt("data") == 0) {
				// 弹窗奖品领取失败
				U_Dialog.dialog_DianwoAll(getActivity(), "奖品领取失败");
			}

		}
		if ("getAward".equals(flag) && json != null) {
			// "state" decides the outcome. On a win "data" is an object holding count and
			// award_id; otherwise "data" may be a plain integer count.
			this.is_award = json.getBoolean("state");
			// 先查询是否中奖，再决定是否取出服务器给予的奖品码
			if (is_award && json.get("data") instanceof JSONObject) {
				// 中奖：取出点奖机会和奖品码
				this.chanceCount = json.getJSONObject("data").getInt("count");
				this.awardId = json.getJSONObject("data").getString("award_id");

			} else {
				Log.e("pandin", "判定未中奖");
				// 没点到奖品同样需要更改点奖机会
				Object obj = json.get("data");// 点奖机会数 int
				// A true state whose data is not an object is treated as a loss here.
				is_award = false;
				if (obj instanceof Integer) {
					this.chanceCount = json.getInt("data");

				}
			}
			// If data was neither form, chanceCount keeps its previous value.
			tv_num.setText("" + chanceCount);// 显示点奖机会
			Log.e("是否中奖" + is_award, "中奖码为" + awardId);

			is_waiting = false;// 解除等待，允许再次点击
		}
	}

	@Override
	public boolean handle_before(Message msg) {
		return true;
	}
}
