/*
 * Dialog for picking a reminder date and time. One Calendar, set to the current moment when the
 * dialog is built, is shared with the listeners: the date listeners write the date into it, and
 * the confirm listener adds the picker's hour and minute. On confirm the epoch milliseconds land
 * as a string in selectedTimeMillis, which stays null if the user cancels.
 */
package cn.ellerex.jianantong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TimePicker;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.utils.MemorandumManager;

import java.util.Calendar;
import java.util.TimeZone;

                                //自定义时间选择对话框类
public class TimeSetDialog extends Dialog{

    /**
     * Null until the confirm button is pressed; a cancel leaves it unchanged.
     */
    public String selectedTimeMillis = null;
    public Calendar calendar;
    Button dateButton;
    Button positiveButton;
    Button negativeButton;
    String dateText;
    TimePicker timePicker;
    /**
     * Self-reference the cancel and confirm listeners use to cancel the dialog.
     */
    TimeSetDialog thisDialog = null;

    public TimeSetDialog (Context context) {

        super(context);

        setContentView(R.layout.timeset_view);

        thisDialog = this;
        setTitle("设置时间提醒我");
        //得到实例
        calendar = Calendar.getInstance();

        //获得TimePicker
        timePicker = (TimePicker)findViewById(R.id.timePicker);

        //获得日期选择器按钮
        dateButton = (Button)findViewById(R.id.dateButton);

        //获得确认按钮
        positiveButton = (Button)findViewById(R.id.positiveButton);

        //获得取消按钮
        negativeButton = (Button)findViewById(R.id.negativeButton);

        // updateTime writes to the date button and picker, so it must run after all the
        // findViewById lookups.
        updateTime();   //更新时间

        //设置点击监听器
        dateButton.setOnClickListener(new DateButtonListener(this));

        positiveButton.setOnClickListener(new TimeConfirmListener(this));

        negativeButton.setOnClickListener(new TimeCancelListener(this));
    }

    //更新时间
    private void updateTime() {

        //从毫秒值中初始化日历对象
        calendar.setTimeInMillis(System.currentTimeMillis());

        dateButton.setText( MemorandumManager.formatDateWithWeekday(calendar));

        //获得当前的小时值和分钟值
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        //设置时间选择器
        timePicker.setIs24HourView(true);
        // The picker gets the hour and minute in the default zone; the calendar is then switched
        // to GMT+8, which keeps the instant but makes later field sets, date and hour/minute,
        // count in GMT+8.
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);

        //使用东八区毫秒值
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    }
}
