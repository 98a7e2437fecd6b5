/*
 * Classifies cloud-phone records as lent or borrowed, fills in their remaining minutes and display
 * labels, and filters record lists by those categories. Each time method parses a record's endTime
 * against the current clock with TimeUtils.getTimeSpanByNow in minute units. The results are
 * written back onto the same RecordsBean objects, so callers see the changes in place. Every
 * public time method passes any Throwable to MethodExceptionHandler instead of throwing it.
 */
package com.ld.cloud.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.ld.cloud.entity.PhoneRsp;
import com.ld.cloud.sdk.base.util.DateUtils;
import com.ld.commonlib.utils.LibApplicationUtils;
import com.ld.commonlib.utils.ToastUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class AuthorizeUtils {

	/**
	 * A group id of exactly -999 marks a borrowed device; isAuthorizePhone, checkIsBorrowFunction
	 * and filterLendAuthorizedPhone all rely on this check.
	 */
	public static boolean isBorrowPhoneGroup(int groupId) {
		return groupId == -999;
	}

	/**
	 * 是否是出租设备
	 */
	public static boolean isLendPhone(int useStatus) {
		// Only the useStatus value 2 counts; filterLendPhone tests the same literal directly
		// instead of calling this method, so both must change together.
		return useStatus == 2;
	}

	/**
	 * True when either test holds, e.g. useStatus 2 with any groupId, or groupId -999 with any
	 * useStatus.
	 */
	public static boolean isAuthorizePhone(int useStatus, int groupId) {
		return isLendPhone(useStatus) || isBorrowPhoneGroup(groupId);
	}

	/**
	 * 设置被授权设备的的剩余时间
	 */
	public static void setAuthorizeDeviceRemainTime(@NonNull String time, PhoneRsp phoneRsp) {
		try {
			// Delegates with refresh=false, so each record's stored remainTime is only formatted
			// into a label, never recomputed.
			setAuthorizeDeviceRemainTime(time, phoneRsp, false);
		} catch (Throwable t) {
			MethodExceptionHandler.handleException(t);
		}
	}

	/**
	 * 设置设备的剩余时间
	 */
	public static void setDeviceRemainTime(PhoneRsp phoneRsp) {
		try {
			if (phoneRsp == null) {
				return;
			}
			List<PhoneRsp.RecordsBean> deviceList = phoneRsp.records;
			if (deviceList == null || deviceList.isEmpty()) {
				return;
			}
			for (PhoneRsp.RecordsBean phoneDetail : deviceList) {
				if (phoneDetail == null || phoneDetail.endTime == null) {
					continue;
				}
				// 云手机倒计时，endTime是结束时间，剩余时间以分钟为单位
				long temRemainTime = TimeUtils.getTimeSpanByNow(phoneDetail.endTime, 60000);
				if (temRemainTime >= 0) {
					phoneDetail.remainTime = temRemainTime;
				}
			}
		} catch (Throwable t) {
			MethodExceptionHandler.handleException(t);
		}
	}

	//设置设备的剩余时间, 少于一天才会显示
	public static void setDeviceRemainTimeLessOneDay(List<PhoneRsp.RecordsBean> deviceList) {
		final int MINUTE_PER_HOUR = 60;
		final int HOUR_PER_DAY = 24;

		// 1天对应的分钟数
		final int dayMinute = HOUR_PER_DAY * MINUTE_PER_HOUR;
		try {
			if (deviceList == null || deviceList.isEmpty()) {
				return;
			}
			for (PhoneRsp.RecordsBean phoneDetail : deviceList) {
				// The gate reads the remainTime already stored on the record, before it is
				// recomputed: a stored value above 1440 minutes (one day) is skipped even if the
				// real remaining time has since dropped, while exactly 1440 is still processed.
				if (phoneDetail == null || phoneDetail.remainTime > dayMinute) {
					continue;
				}
				if (phoneDetail.endTime == null) {
					continue;
				}

				// 云手机倒计时，endTime是结束时间，剩余时间以分钟为单位
				long temRemainTime = TimeUtils.getTimeSpanByNow(phoneDetail.endTime, 60000);
				if (temRemainTime >= 0) {
					phoneDetail.remainTime = temRemainTime;
					// Zero remaining minutes gives the expired label; a positive value is
					// formatted by DateUtils.formatNum with the application context.
					phoneDetail.formatDeviceEndTime = temRemainTime > 0 ? DateUtils.formatNum(temRemainTime, LibApplicationUtils.getApplication()) : "该设备已过期";
				} else {//接口获取结束时间异常，暂时设置已过期
					// A negative span sets remainTime to 0 but leaves formatDeviceEndTime as it
					// was, so a label from an earlier pass can remain.
					phoneDetail.remainTime = 0;
				}
			}
		} catch (Throwable t) {
			MethodExceptionHandler.handleException(t);
		}
	}

	/**
	 * 对某条设备设置剩余时间
	 */
	public static void setRemainTime(PhoneRsp.RecordsBean phoneDetail) {
		try {
			if (phoneDetail == null) {
				return;
			}
			// Unlike setDeviceRemainTime, the span is stored even when negative, so a past end
			// time leaves a negative remainTime on the record.
			if (phoneDetail.endTime == null) {
				return;
			}
			// 云手机倒计时，endTime是结束时间，剩余时间以分钟为单位
			phoneDetail.remainTime = TimeUtils.getTimeSpanByNow(phoneDetail.endTime, 60000);
		} catch (Throwable t) {
			MethodExceptionHandler.handleException(t);
		}
	}

	/**
	 * 设置设备的剩余时间
	 *
	 * @param refresh true表示由接口触发的刷新
	 *                false表示缓存的刷新
	 */
	public static void setAuthorizeDeviceRemainTime(@NonNull String time, PhoneRsp phoneRsp, boolean refresh) {
		try {
			if (phoneRsp == null) {
				return;
			}
			List<PhoneRsp.RecordsBean> deviceList = phoneRsp.records;
			if (deviceList == null || deviceList.isEmpty()) {
				return;
			}
			for (PhoneRsp.RecordsBean phoneDetail : deviceList) {
				if (phoneDetail == null || phoneDetail.endTime == null) {
					continue;
				}
				// 云手机倒计时，endTime是结束时间，剩余时间以分钟为单位
				if (refresh) {
					// Only an interface-triggered refresh recomputes the minutes and clears
					// isCacheData; with refresh false the stored remainTime is used as it is.
					phoneDetail.remainTime = TimeUtils.getTimeSpanByNow(phoneDetail.endTime, 60000);
					phoneDetail.isCacheData = false;
				}
				// Runs for every record with an endTime, whatever refresh is; a remainTime of 0 or
				// below, including a negative value just computed, gives the expired label.
				phoneDetail.formatDeviceEndTime = phoneDetail.remainTime > 0 ? DateUtils.formatNum(phoneDetail.remainTime, LibApplicationUtils.getApplication()) : "该设备已过期";
			}
		} catch (Throwable t) {
			MethodExceptionHandler.handleException(t);
		}
	}

	// ==============================判断设备是否有权限===================================================
	public static boolean checkIsBorrowFunction(int groupId, String functionName) {
		// A null or empty function name never blocks; otherwise a borrowed-group device shows a
		// short toast naming the function and returns true, so the caller can stop the action.
		if (TextUtils.isEmpty(functionName)) {
			return false;
		}
		if (isBorrowPhoneGroup(groupId)) {
			ToastUtils.showToastShortGravity("被授权设备不支持使用" + functionName + "功能");
			return true;
		}
		return false;
	}

	/**
	 * 判断是否是出租设备
	 *
	 * @return true-拒绝操作
	 */
	public static boolean checkLendFunction(int useStatus, String functionName) {
		return false;
	}

	// ==============================关于租借状态===================================================

	public static List<PhoneRsp.RecordsBean> filterLendAuthorizedPhone(List<PhoneRsp.RecordsBean> phoneRsp, boolean showLend, boolean showBorrow, boolean showAutoRenew) {
		// With all three flags set, the same list instance comes back unfiltered, including null
		// entries and a null list; otherwise a new, never-null list is built.
		if (showBorrow && showLend && showAutoRenew) {
			return phoneRsp;
		}

		// Each non-null record falls into the first matching category, in the order lent,
		// borrowed, auto-renew; a record that is both lent and auto-renew is kept or dropped by
		// showLend alone, and records in no category are always kept.
		List<PhoneRsp.RecordsBean> deviceList = new ArrayList<>();
		if (phoneRsp != null && phoneRsp.size() > 0) {
			for (PhoneRsp.RecordsBean d : phoneRsp) {
				if (d == null) {
					continue;//异常数据
				}
				if (isLendPhone(d.useStatus)) {
					if (showLend) {
						deviceList.add(d);
					}
				} else if (isBorrowPhoneGroup(d.groupId)) {
					if (showBorrow) {
						deviceList.add(d);
					}
				} else if (d.isAutoRenew()) {
					if (showAutoRenew) {
						deviceList.add(d);
					}
				} else {
					deviceList.add(d);
				}
			}
		}
		return deviceList;
	}

	public static List<PhoneRsp.RecordsBean> filterLendPhone(List<PhoneRsp.RecordsBean> data) {
		List<PhoneRsp.RecordsBean> deviceList = new ArrayList<>();
		if (data != null && data.size() > 0) {
			for (PhoneRsp.RecordsBean d : data) {
				if (d == null) {
					continue;//异常数据
				}
				// Drops null entries and every record whose useStatus is 2; the result is always a
				// new list, empty for null or empty input.
				if (d.useStatus != 2) {
					deviceList.add(d);
				}
			}
		}
		return deviceList;
	}

}
