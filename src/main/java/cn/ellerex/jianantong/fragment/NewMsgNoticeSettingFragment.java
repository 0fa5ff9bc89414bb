/*
 * Drives the new-message notification settings screen. Three toggles write boolean preferences
 * through SharedPrefs, and each change also sets the "settings modified" key. A clickable row
 * opens the ringtone chooser fragment for a result. onResume reads the preferences back to set the
 * toggles, the visibility of the ringtone row and the ringtone name. onCreate must run initViews
 * before onResume touches the view fields. A RESULT_OK from the chooser forces sound on and calls
 * onResume again to refresh the screen.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;

public class NewMsgNoticeSettingFragment extends ProjectBaseFragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // Is display the message details(是否显示消息详情)
    private ToggleButton showDetailTBT;

    // Is open sound(是否打开声音)
    private ToggleButton soundTBT;
    /**
     * Vibration toggle; turning it on stores the preference and plays a short preview vibration.
     */
    private ToggleButton shockTBT;

    // current ringtone's name (当前提示音名)
    private TextView ringtoneNameText;
    /**
     * Row that opens the ringtone chooser; it is shown only while sound is on, together with the
     * nmnLine1 divider.
     */
    private RelativeLayout chooseRingtone;
    /**
     * Fetched again from the vibrator system service on every preview.
     */
    private Vibrator vibrator;
    /**
     * Passed to addFragmentForResult and matched in onFragmentResult; being a final field with a
     * constant initializer lets it serve as a switch case label.
     */
    final private int chooseRingtoneRequestCode = 18;

    /**
     * Needs setContentLayout to have run first, as onCreate does, because every lookup goes
     * through findView on that layout.
     */
    private void initViews() {
        showDetailTBT = (ToggleButton) findView(R.id.nmnNewMsg_IsShowNoticeDetail);
        showDetailTBT.setOnCheckedChangeListener(this);
        soundTBT = (ToggleButton) findView(R.id.nmnNewMsg_isOpenSound);
        soundTBT.setOnCheckedChangeListener(this);
        shockTBT = (ToggleButton) findView(R.id.nmnNewMsg_isOpenVibration);
        shockTBT.setOnCheckedChangeListener(this);
        ringtoneNameText = (TextView) findView(R.id.nmnNewMsg_CurrentRingTongName);
        chooseRingtone = (RelativeLayout) findView(R.id.nmnNewMsg_ChooseRingTone);
        chooseRingtone.setOnClickListener(this);
    }

    /**
     * With repeat index -1 the pattern plays once: wait 10 ms, vibrate 400 ms, then zero-length
     * off and on steps. The preview is therefore a single 400 ms buzz.
     */
    private void startVibration() {
        vibrator = (Vibrator) getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Alternating off/on durations in milliseconds (关闭/打开时长交替，毫秒为单位)
        long[] pattern = {
            10, 400, 0, 0
        };
        vibrator.vibrate(pattern, -1);
    }

    /*
     * (non-Javadoc)
     * @see cn.ellerex.jianantong.fragment.ProjectBaseFragment#onFragmentResult(int, int,
     * android.os.Bundle)
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
        case chooseRingtoneRequestCode:
            // Picking a ringtone implies sound should be on, so the sound key is forced true.
            // onResume is then called directly to reload every control, including the new ringtone
            // name.
            if (resultCode == Activity.RESULT_OK) {
                SharedPrefs.getInstance().put("key_newmsg_isopensound", true);
                // 标记新消息提醒设置已被修改过
                SharedPrefs.getInstance().put("key_regnotfirstinstallfornewmsgtipset", true);
                onResume();
            }
            break;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(
     * android.widget.CompoundButton, boolean)
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case copies the toggle state into its own preference key and then sets the modified
        // flag. The sound case also shows or hides the divider and ringtone row, and the vibration
        // case plays the preview when switched on.
        switch (buttonView.getId()) {
        case R.id.nmnNewMsg_IsShowNoticeDetail:
            if (isChecked) {
                SharedPrefs.getInstance().put("key_newmsg_isshownoticedetail", true);
            } else {
                SharedPrefs.getInstance().put("key_newmsg_isshownoticedetail", false);
            }
            SharedPrefs.getInstance().put("key_regnotfirstinstallfornewmsgtipset", true);
            break;
        case R.id.nmnNewMsg_isOpenSound:
            if (isChecked) {
                SharedPrefs.getInstance().put("key_newmsg_isopensound", true);
                (findView(R.id.nmnLine1)).setVisibility(View.VISIBLE);
                chooseRingtone.setVisibility(View.VISIBLE);
            } else {
                SharedPrefs.getInstance().put("key_newmsg_isopensound", false);
                (findView(R.id.nmnLine1)).setVisibility(View.GONE);
                chooseRingtone.setVisibility(View.GONE);
            }
            SharedPrefs.getInstance().put("key_regnotfirstinstallfornewmsgtipset", true);
            break;
        case R.id.nmnNewMsg_isOpenVibration:
            if (isChecked) {
                SharedPrefs.getInstance().put("key_newmsg_isopenvibration", true);
                startVibration();
            } else {
                SharedPrefs.getInstance().put("key_newmsg_isopenvibration", false);
            }
            SharedPrefs.getInstance().put("key_regnotfirstinstallfornewmsgtipset", true);
            break;
        default:
            break;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.nmnNewMsg_ChooseRingTone:
            addFragmentForResult(new NewMsgNoticeSettingChooseRingFragment(),
                    null, chooseRingtoneRequestCode);
            break;
        }
    }

    /*
     * (non-Javadoc)
     * @see cn.ellerex.jianantong.fragment.ProjectBaseFragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarVisible(true);
        setContentLayout(R.layout.newmsgnoticesettingfragment);
        setLeftButtonText("返回");
        setTitleText("新消息提醒");
        setRightButtonImage(R.drawable.gohomepage);

        initViews();
    }

    /*
     * (non-Javadoc)
     * @see cn.ellerex.jianantong.fragment.ProjectBaseFragment#onResume()
     */
    @Override
    public void onResume() {
        // Runs on every display of the screen and after a ringtone is chosen.
        // ToggleButton.setChecked fires onCheckedChanged only when the state really changes. When
        // it does, restoring a toggle here writes the same key back and sets the modified flag,
        // and restoring vibration to on also plays the preview.
        super.onResume();
        if (SharedPrefs.getInstance().getBoolean("key_newmsg_isshownoticedetail")) {
            showDetailTBT.setChecked(true);
            Log.d("test", "新消息提示音 是否显示详情 显示");
        } else {
            showDetailTBT.setChecked(false);
            Log.d("test", "新消息提示音 是否显示详情 关闭");
        }

        String ringTongandname = SharedPrefs.getInstance().getString("key_newmsg_ringtonguri");// 获取铃声路径、铃声名字
        LogUtil.debug("test", "提示音 ringtongandname" + ringTongandname);
        if (SharedPrefs.getInstance().getBoolean("key_newmsg_isopensound")) {
            Log.d("test", "新消息提示音 是否打开声音 打开");
            soundTBT.setChecked(true);
            (findView(R.id.nmnLine1)).setVisibility(View.VISIBLE);
            chooseRingtone.setVisibility(View.VISIBLE);
        } else {
            soundTBT.setChecked(false);
            (findView(R.id.nmnLine1)).setVisibility(View.GONE);
            chooseRingtone.setVisibility(View.GONE);
            Log.d("test", "新消息提示音 是否打开声音 关闭");
        }

        // The stored value joins path and name with '&'. For example, "path&Ding" splits into
        // ["path", "Ding"] and shows "Ding". An empty value, or one without '&', shows the default
        // label instead.
        if (ringTongandname.isEmpty() || !ringTongandname.contains("&")) {
            ringtoneNameText.setText("默认");
        } else {
            String[] ringtongAndname = ringTongandname.split("&");
            ringtoneNameText.setText(ringtongAndname[1]);// 提示音名称
        }

        if (SharedPrefs.getInstance().getBoolean("key_newmsg_isopenvibration")) {
            shockTBT.setChecked(true);
            Log.d("test", "新消息提示音 是否打开振动 打开");
        } else {
            shockTBT.setChecked(false);
            Log.d("test", "新消息提示音 是否打开振动 关闭 ");
        }
    }
}
