/*
 * Shows a list screen of major hazard sources with an add button, and puts a confirmation dialog
 * in front of leaving it. Both the system back key and the title bar's left button lead into
 * onBackPressed. That method builds the dialog once and reuses it afterwards. The positive
 * button's listener is built around this fragment, while cancel has no listener and only closes
 * the dialog.
 */
package cn.ellerex.jianantong.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.adapter.DangerSourceAdapter;

public class DangerSourceFragment extends ProjectBaseFragment implements View.OnClickListener{
    private String title;
    private ListView dangerList;
    private DangerSourceAdapter dangerAdapter;
    private Button addButton;
    /**
     * Stays null until the first back press, then keeps the same dialog for later presses.
     */
    private Dialog confirmDialog;

    @Override
    public boolean onBackPressed() {
        if(confirmDialog == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("确定要退出当前操作吗？").setNegativeButton("取消",null).setPositiveButton("确定",new DangerSourceFinishListener(DangerSourceFragment.this));
            confirmDialog = builder.create();
        }
        // The isShowing check keeps repeated presses from calling show on a dialog that is already
        // visible.
        if(!confirmDialog.isShowing()){
            confirmDialog.show();
        }
        // Returns true on every call, including when the dialog was already showing, so the press
        // is reported as consumed.
        return true;
    }

    @Override
    public void onLeftBackClick() {
        super.onLeftBackClick();
        // The base left-button handling runs first, and then the same confirmation used for the
        // system back key.
        this.onBackPressed();
    }

    @Override
    public void onAsyncComplete(int stateCode, Object data) {
        super.onAsyncComplete(stateCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_add_dangersourcefragment:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarVisible(true);
        setContentLayout(R.layout.danger_source_fragment);
        setLeftButtonText("返回");
        dangerList = (ListView)findView(R.id.tab_list_danger_source);
        addButton  = (Button)findView(R.id.btn_add_dangersourcefragment);
        addButton.setOnClickListener(this);
        setTitleText("重大危险源");
        setRightButtonImage(R.drawable.gohomepage);
        // The adapter is created with no arguments and attached to the list here.
        dangerAdapter =new DangerSourceAdapter();
        dangerList.setAdapter(dangerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
