/*
 * Sets up a face registration screen with two image slots, two choose buttons and a save button.
 * All five send their clicks to this fragment. onCreate must set the layout before initViews,
 * because its findView lookups read from that layout. Each of the five click cases shows the same
 * toast text, and only the first image slot also calls finishLoading.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.utils.NetworkHelper;

public class Face2RegisterFragment extends ProjectBaseFragment implements View.OnClickListener{

    private ImageView chooseImage1,chooseImage2;
    private ImageView chooseButton1,chooseButton2;
    private ImageView saveResultButton;
    private NetworkHelper helper;

    /**
     * Each view found here gets this fragment as its click listener. Adding a new clickable view
     * needs both a lookup here and a matching case in onClick.
     */
    private void initViews(){
        chooseImage1 = (ImageView)findView(R.id.face2reg_imagechoose1);
        chooseImage1.setOnClickListener(this);

        chooseImage2 = (ImageView)findView(R.id.face2reg_imagechoose2);
        chooseImage2.setOnClickListener(this);

        chooseButton1 = (ImageView)findView(R.id.face2reg_btnchoose1);
        chooseButton1.setOnClickListener(this);

        chooseButton2 = (ImageView)findView(R.id.face2reg_btnchoose2);
        chooseButton2.setOnClickListener(this);

        saveResultButton = (ImageView)findView(R.id.face2reg_btnsaveresult);
        saveResultButton.setOnClickListener(this);
    }


    @Override
    public void onLoadData() {
        super.onLoadData();

        finishLoading();
    }
    @Override
    public void onClick(View view) {
        // Ids without a case pass through the switch with no effect.
        switch (view.getId()){
            case R.id.face2reg_imagechoose1:
                showToast("保存结果时显示对比的百分比");
                finishLoading();
                break;

            case R.id.face2reg_imagechoose2:
                showToast("保存结果时显示对比的百分比");
                break;

            case R.id.face2reg_btnchoose1:
                showToast( "保存结果时显示对比的百分比");
                break;

            case R.id.face2reg_btnchoose2:
                showToast( "保存结果时显示对比的百分比");
                break;

            case R.id.face2reg_btnsaveresult:
                showToast( "保存结果时显示对比的百分比");
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarVisible(true);
        setContentLayout(R.layout.notused_facetoregister);
        setLeftButtonText("人脸注册");
        setTitleText("人脸注册");
        setRightButtonImage(R.drawable.gohomepage);
        helper = NetworkHelper.getInstance(getActivity());
        // initViews runs last because its lookups depend on the layout set above.
        initViews();
    }
}
