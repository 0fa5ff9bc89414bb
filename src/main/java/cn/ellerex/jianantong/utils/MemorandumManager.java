/*
 * Holds the current user's memos in a static list loaded from the local database and sorted newest
 * first. It turns their set times, epoch milliseconds stored as strings, into short Chinese
 * labels. Comparisons use Time.toString(), whose first 8 characters are yyyyMMdd and whose
 * characters 9 to 12 are HHmm, and day and time gaps are plain differences of those numbers.
 * formatTimes swaps each model's set time for a label and saves the raw values in timestamps, and
 * restoreTimes writes them back, so the two must be called in that order over the same list.
 */
package cn.ellerex.jianantong.utils;

import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.Time;
import android.util.Log;

import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.data.model.MemorandumModel;
import cn.ellerex.jianantong.sqldb.MemorandumDao;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 管理备忘录
 *
 */
public class MemorandumManager {
	/**
	 * Shared by every static method. get, add and getMemorandums expose it directly, and
	 * loadAndSort clears and refills it.
	 */
	private static List<MemorandumModel> memorandums = new ArrayList<MemorandumModel>();
	/**
	 * Raw set times indexed by list position; null until formatTimes sizes it.
	 */
	private static Long[] timestamps = null;
	private static ArrayList<MemorandumModel> sortedMemorandums = new ArrayList<MemorandumModel>();

	
	public static MemorandumModel get(int position) {
		return memorandums.get(position);
	}
	
    /**
     * Example: if the set time's yyyyMMdd is one above today's and its HHmm is 1405, dateDiff is 1
     * and the result is 明天14:05. An earlier day, or today with a smaller HHmm, gives 已过期. More
     * than two days ahead gives MM月dd日 HH:mm.
     */
    public static String formatRelativeTime(String time) {
		
		Time memorandumSetTime = new Time();
		memorandumSetTime.setToNow();
		String dateCurrent = memorandumSetTime.toString().substring(0, 8);
		String timeCurrent = memorandumSetTime.toString().substring(9, 13);
		
		memorandumSetTime.set(Long.parseLong(time));
		String tempDate = memorandumSetTime.toString().substring(0, 8);
		String timeSet = memorandumSetTime.toString().substring(9, 13);
		
		long dateDiff = Long.parseLong(tempDate) - Long.parseLong(dateCurrent);
		long timeDiff = Long.parseLong(timeSet) - Long.parseLong(timeCurrent);
		String result = null;
		Log.d("test", "timeSet = " + timeSet);
		if (dateDiff < 0 || (dateDiff == 0 && timeDiff < 0)) {
			result = "已过期";
		} else if (dateDiff == 0 && timeDiff >= 0) {
			result = (new StringBuffer("今天")).append(timeSet.substring(0, 2)).append(":").append(timeSet.substring(2, 4)).toString();
		} else if (dateDiff == 1) {
			result = (new StringBuffer("明天")).append(timeSet.substring(0, 2)).append(":").append(timeSet.substring(2, 4)).toString();
		} else if (dateDiff == 2) {
			result = (new StringBuffer("后天")).append(timeSet.substring(0, 2)).append(":").append(timeSet.substring(2, 4)).toString();
		} else if(dateDiff > 2) {
			Log.d("test", "tempDate > 2 " + tempDate.substring(4, 6) + "月" + tempDate.substring(6, 8) + "日 " + timeSet.substring(0, 2) + ":" + timeSet.substring(2, 4));
			result = (new StringBuffer(tempDate.substring(4, 6))).append("月").append(tempDate.substring(6, 8)).append("日 ").append(timeSet.substring(0, 2)).append(":").append(timeSet.substring(2, 4)).toString();
		}
		
		return result;
	}
	
	
	/**
	 * From now on today, tomorrow and the day after get 今天, 明天 and 后天. Earlier today, any past day
	 * and anything more than two days ahead fall to the final branch. That branch shows MM月dd日
	 * HH:mm and adds (已过期) only when isFinished is true and the date is not ahead.
	 */
	public static String formatDeadline(String timeStamp, boolean isFinished) {
		
        Time memorandumSetTime = new Time();
		memorandumSetTime.setToNow();	
		String dateCurrent = memorandumSetTime.toString().substring(0, 8);
		String timeCurrent = memorandumSetTime.toString().substring(9, 13);
	    memorandumSetTime.set(Long.parseLong(timeStamp));
		String tempDate = memorandumSetTime.toString().substring(0, 8);
		String timeSet = memorandumSetTime.toString().substring(9, 13);

		long dateDiff = Long.parseLong(tempDate) - Long.parseLong(dateCurrent);
		long timeDiff = Long.parseLong(timeSet) - Long.parseLong(timeCurrent);
		String result = null;
		if (dateDiff == 0 && timeDiff >= 0) {
			result = (new StringBuffer("今天")).append(timeSet.substring(0, 2)).append(":").append(timeSet.substring(2, 4)).toString();
		} else if (dateDiff == 1) {
			result = (new StringBuffer("明天")).append(timeSet.substring(0, 2)).append(":").append(timeSet.substring(2, 4)).toString();
		} else if (dateDiff == 2) {
			result = (new StringBuffer("后天")).append(timeSet.substring(0, 2)).append(":").append(timeSet.substring(2, 4)).toString();
		} else if(dateDiff <= 2 && dateDiff >= 0 && (dateDiff != 0 || timeDiff >= 0)){
			result = null;
		} else {
			if (isFinished && dateDiff <= 0) {
				result = (new StringBuffer(tempDate.substring(4, 6))).append("月").append(tempDate.substring(6, 8)).append("日 ")
					.append(timeSet.substring(0, 2)).append(":").append(timeSet.substring(2, 4)).append(" (已过期)").toString();
			} else {
			    result = (new StringBuffer(tempDate.substring(4, 6))).append("月").append(tempDate.substring(6, 8)).append("日 ")
						.append(timeSet.substring(0, 2)).append(":").append(timeSet.substring(2, 4)).toString();	
			}
			
		}
		
		return result;
	}
	

    /**
     * Builds yyyy年MM月d日  星期X. The month is zero-padded after adding 1 to the zero-based
     * Calendar.MONTH, the day is not padded, and X is the Chinese weekday taken from DAY_OF_WEEK.
     */
    public static String formatDateWithWeekday(Calendar calendar) {
        String weekday = null;
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
        case Calendar.SUNDAY:
            weekday = "日";
            break;
        case Calendar.SATURDAY:
            weekday = "六";
            break;
        case Calendar.MONDAY:
            weekday = "一";
            break;
        case Calendar.TUESDAY:
            weekday = "二";
            break;
        case Calendar.WEDNESDAY:
            weekday = "三";
            break;
        case Calendar.THURSDAY:
            weekday = "四";
            break;
        case Calendar.FRIDAY:
            weekday = "五";
            break;
        }

        StringBuffer buffer = new StringBuffer(String.valueOf(calendar.get(Calendar.YEAR))).append("年");
        buffer.append(padZero(calendar.get(Calendar.MONTH) + 1)).append("月");
        buffer.append(calendar.get(Calendar.DATE)).append("日").append("  星期").append(weekday);
        return buffer.toString();
    }
	
    /**
     * Prefixes a single-character number with 0, so 3 becomes 03 and 12 stays 12.
     */
    public static String padZero(int monthOfYear) {
        String target = "" + monthOfYear;
        if (target.length() == 1) {
            target = "0" + target;
        }
        return target;
    }
	

    /**
     * Labels are read from memorandums at each index, not from memorandumList, so the argument
     * must hold the same entries in the same order.
     */
    public static void formatTimes(List<MemorandumModel> memorandumList) {
    	int size = memorandumList.size();
    	timestamps = new Long[size];
    	
		for (int i = 0; i < size; i++) {
			String time = formatTimeLabel(i);
			memorandumList.get(i).setMemorandumSetTime(time);
		}
	}
	
	/**
	 * Parses both values as yyyy-MM-dd and returns true when time1 is the same day as time2 or
	 * later. A parse failure returns false.
	 */
	public static boolean isNotBefore(String time1, String time2) {
		boolean flag = false;
		DateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date1 = formatDate.parse(time1);
			Date date2 = formatDate.parse(time2);
			if (date1.getTime() > date2.getTime() || date1.getTime() == date2.getTime()) {
				flag = true;
			} 
			if (date1.getTime() < date2.getTime()) {
				flag = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return flag;
	}
	
    /**
     * Needs a prior formatTimes call over at least as many entries, since it reads timestamps by
     * index.
     */
    public static void restoreTimes(List<MemorandumModel> memorandumList) {
    	int size = memorandumList.size();
		for (int i = 0; i < size; i++) {
			String timestamp = String.valueOf(timestamps[i]);
			memorandumList.get(i).setMemorandumSetTime(timestamp);
		}
	}
	
	/**
	 * Also records the raw value in timestamps, so that array must already be sized. Here dateDiff
	 * is today minus the set date: 0 gives HH:mm, 1 gives 昨天, 2 or more gives MM/dd, and a set
	 * date after today returns null.
	 */
	public static String formatTimeLabel(int position) {
		
		Time memorandumSetTime = new Time();
		String time = memorandums.get(position).getMemorandumSetTime();
		Long longTime = Long.parseLong(time);
		timestamps[position] = longTime;
		
		memorandumSetTime.setToNow();
		String dateCurrent = memorandumSetTime.toString().substring(0, 8);
		String timeCurrent = memorandumSetTime.toString().substring(9, 13);
		
		memorandumSetTime.set(longTime);
		String tempDate = memorandumSetTime.toString().substring(0, 8);
		String timeSet = memorandumSetTime.toString().substring(9, 13);

		long dateDiff = Long.parseLong(dateCurrent) - Long.parseLong(tempDate);
		long timeDiff = Long.parseLong(timeCurrent) - Long.parseLong(timeSet);
		String result = null;
		if (dateDiff == 0) {
			result = (new StringBuffer(timeSet.substring(0, 2))).append(":").append(timeSet.substring(2, 4)).toString();
		} else if (dateDiff == 1) {
			result = (new StringBuffer("昨天")).toString();
		} else if (dateDiff >= 2) {
			result = (new StringBuffer(tempDate.substring(4, 6))).append("/").append(tempDate.substring(6, 8)).toString();
		}

		return result;
	} 
	
	public static void loadAndSort(SQLiteOpenHelper dbHandler){
		// Reloads from scratch, so calling it again replaces the list instead of appending to it.
		memorandums.clear();
		
		//从本地数据库中加载备忘录
		MemorandumDao.fillByUser(SessionCache.getUserInfoModel().getUserId(), memorandums);	
		int size = memorandums.size();
		
		//按日期排序
		for (int i = size-1; i >= 0; i--) {
			for(int j = 0; j < i; j++) {
				Log.i("test","arraylist.get(j).get(\\\"datetime\\\") ="
				+memorandums.get(j).getMemorandumSetTime());
				// A bubble sort in descending order: each outer pass moves the smallest remaining
				// time to position i. Example: 5, 9, 7 becomes 9, 5, 7 and then 9, 7, 5. Every set
				// time must parse as a long.
				if (Long.parseLong(memorandums.get(j).getMemorandumSetTime()) < 
					Long.parseLong(memorandums.get(j+1).getMemorandumSetTime()) ) {
					MemorandumModel temp = memorandums.get(j);
					memorandums.set(j, memorandums.get(j+1));
					memorandums.set(j+1, temp);
				}
			}
		}
	}
	
	
	public static void add(MemorandumModel model) {
		memorandums.add(model);
	}
	
	public static List<MemorandumModel> getMemorandums() {
		return memorandums;
	}

	// 获取系统时间
	public String currentTimeString() {
		// Returns the current local time as yyyy-MM-dd HH:mm:ss. Unlike the other members, this
		// one needs an instance.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(System.currentTimeMillis()));
	}
}
