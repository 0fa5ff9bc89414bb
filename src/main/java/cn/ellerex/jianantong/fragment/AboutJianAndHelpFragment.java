/*
 * Builds a help menu whose rows open the guide activity, two web pages, a nested about fragment,
 * or a confirmation dialog for clearing local messages. onCreate installs the title bar and
 * content layout before initViews runs, because initViews looks up each row in that layout and
 * registers this fragment as the shared click listener. onClick then branches on the clicked
 * view's id. For the clear-cache row, the dialog receives a listener built around this fragment,
 * and handlePositiveClick holds the step that deletes the current user's messages.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.GuideActivity;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.http.api.ApiUrls;
import cn.ellerex.jianantong.sqldb.MsgAndFileDao;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.NetworkHelper;

public class AboutJianAndHelpFragment extends ProjectBaseFragment implements View.OnClickListener {

    private RelativeLayout aboutUsLayout;
    private RelativeLayout agreementLayout;
    private RelativeLayout functionLayout;
    private RelativeLayout introduceLayout;
    private RelativeLayout clearCacheLayout;
    private NetworkHelper helper;
    /**
     * Sent as the "type" extra to GuideActivity when the introduce row is tapped. It defaults to 1
     * and is public, so a caller can change it before that tap.
     */
    public int guideType = 1;


    /**
     * Must run after setContentLayout, since every findView call here reads an id from that
     * layout. The version label is "V" followed directly by the app's version name.
     */
    private void initViews(){
        aboutUsLayout = (RelativeLayout)findView(R.id.ab_aboutnFragment);
        aboutUsLayout.setOnClickListener(this);
        agreementLayout = (RelativeLayout)findView(R.id.ab_agreementFragment);
        agreementLayout.setOnClickListener(this);
        functionLayout = (RelativeLayout)findView(R.id.ab_functionIntroductionFragment);
        functionLayout.setOnClickListener(this);
        introduceLayout = (RelativeLayout)findView(R.id.ab_introduceFragment);
        introduceLayout.setOnClickListener(this);
        clearCacheLayout = (RelativeLayout)findView(R.id.ab_clearDataBaseCache);
        clearCacheLayout.setOnClickListener(this);
        TextView versioncode = (TextView)findView(R.id.ab_version);
        String versionstr = "V" + CommonUtils.getAppVersionName(getActivity());
        versioncode.setText(versionstr);

    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        finishLoading();
    }

    @Override
    public void onClick(View view) {
        // A new bundle is made on every click, but only the introduce case fills it and passes it
        // on.
        Bundle bundle = new Bundle();
        switch (view.getId()){
            //建安通功能介绍
            case R.id.ab_introduceFragment:
                bundle.putInt("type", guideType);
                startActivityByClass(GuideActivity.class, bundle);
                // The guide activity is started first and finish() is called after it, so the
                // launch is not skipped by closing the screen first.
                finish();
                break;

            //使用协议
            case R.id.ab_agreementFragment:
                PublicWebViewActivity.start(getActivity(),"使用协议", ApiUrls.useProtocolPageUrl);
                break;

            //功能介绍
            case R.id.ab_functionIntroductionFragment:
                PublicWebViewActivity.start(getActivity(),"功能介绍", ApiUrls.introductionPageUrl);
                break;

            //关于
            case R.id.ab_aboutnFragment:
                addFragment(new AboutUsFragment());
                break;
            //清空缓存
            case R.id.ab_clearDataBaseCache:
                // Cancel has no listener and only closes the dialog. Confirm gets a listener
                // wrapping this fragment, so nothing is deleted when the dialog is first shown.
                new JsAlertDialog(getActivity(),"提示：","此操作将清空本地数据,确认操作?","取消",null,"确认",new AboutJianAndHelpListener(AboutJianAndHelpFragment.this));
                break;
        }
    }

    /**
     * 确认清空本地数据：删除当前用户保存的消息
     */
    final void handlePositiveClick() {
        // Only the current user's id is passed, so the deletion is scoped by that id.
        MsgAndFileDao.deleteMessagesByUser(userInfo.getUserId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarVisible(true);
        setContentLayout(R.layout.aboutjianandhelpfragment);
        helper = NetworkHelper.getInstance(getActivity());
        setLeftButtonText("返回");
        setTitleText("关于建安通与帮助");
        setRightButtonImage(R.drawable.gohomepage);
        // initViews comes last because it needs the layout set just above.
        initViews();
    }


}
