package com.example.rongclouddemo.app;

import android.app.Application;

import com.example.rongclouddemo.activity.RongCloudEvent;
import com.example.zuibazi.bean.OrderBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 应用入口：初始化图片加载、融云及其用户信息提供者，并保存几项全局状态。
 */
public class MyAppliction extends Application {
	private static String sex;
	/** 下一个打开的商品页来自秒杀列表（A_gthird 读取后清除） */
	private static boolean miaosha;
	private static List<OrderBean> orderBeans;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		RongIM.init(this);
		RongCloudEvent.init(this);
	}

	public static String getSex() {
		return sex;
	}

	public static void setSex(String sex) {
		MyAppliction.sex = sex;
	}

	public static boolean isMiaosha() {
		return miaosha;
	}

	public static void setMiaosha(boolean miaosha) {
		MyAppliction.miaosha = miaosha;
	}

	public static void setOrderBeans(List<OrderBean> orderBeans) {
		MyAppliction.orderBeans = orderBeans;
	}
}
