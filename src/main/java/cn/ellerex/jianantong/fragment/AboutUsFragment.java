/*
 * Shows an about screen with three rows. One opens a web page through ACTION_VIEW, one places a
 * phone call with ACTION_CALL, and one opens a dialog showing an account name to follow. onCreate
 * installs the layout before initViews looks up the rows and makes this fragment their click
 * listener, and onClick dispatches on the view id. The dialog's extra action and its close button
 * are handled by two callback objects, each built around this fragment.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.refactor.lib.colordialog.ColorDialog;

public class AboutUsFragment extends ProjectBaseFragment implements View.OnClickListener  {
    private RelativeLayout officeWebsiteLayout;
    private RelativeLayout connectUsLayout;
    private RelativeLayout subscribeWechatLayout;
    public int pageType = 1;

    private void initViews(){
        officeWebsiteLayout = (RelativeLayout)findView(R.id.ab_OfficeWebsite);
        officeWebsiteLayout.setOnClickListener(this);
        connectUsLayout = (RelativeLayout)findView(R.id.ab_connectUsFragment);
        connectUsLayout.setOnClickListener(this);
        subscribeWechatLayout = (RelativeLayout)findView(R.id.ab_SubscribeWechat);
        subscribeWechatLayout.setOnClickListener(this);
        TextView versioncode = (TextView)findView(R.id.ab_version);
        // The prefix here is a lowercase "v", while the help screen uses an uppercase "V".
        String versionstr = "v" + CommonUtils.getAppVersionName(getActivity());
        versioncode.setText(versionstr);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();

        finishLoading();
    }
    /**
     * Each call builds a new dialog, so tapping the row twice creates two separate instances. The
     * final chained call returns the object on which show() is invoked.
     */
    public void showWechatDialog(){
        ColorDialog dialog = new ColorDialog(getActivity());
        dialog.setTitle("关注微信");
        dialog.b(true);
        dialog.a("#12aec7");
        dialog.a((CharSequence) ("微信公众号：example_account"));
        dialog.a(getResources().getDrawable(R.drawable.wechat));
        // The callbacks hold a reference to this fragment, so they can act on it when a dialog
        // button is pressed.
        dialog.a(new CopyWechatCallback(AboutUsFragment.this));
        dialog.a("关闭",new AboutUsDismissCallback(AboutUsFragment.this)).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            //官网
            case R.id.ab_OfficeWebsite:

                Intent intent =new Intent();
                // With ACTION_VIEW and the URI set as data, the system picks whichever app handles
                // that URI.
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url =Uri.parse("http://www.company.example");
                intent.setData(content_url);
                startActivity(intent);
                break ;

            //联系我们
            case R.id.ab_connectUsFragment:
                    // ACTION_CALL dials immediately without a confirmation screen, and Android
                    // requires the CALL_PHONE permission for it.
                    Intent callIntent =new Intent(Intent.ACTION_CALL);
                    Uri con =Uri.parse("tel:01000000000");
                    callIntent.setData(con);
                    startActivity(callIntent);
                break ;

            //订阅微信
            case R.id.ab_SubscribeWechat:
                showWechatDialog();
                break ;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarVisible(true);
        setContentLayout(R.layout.aboutusfragment);
        setLeftButtonText("返回");
        setTitleText("关于");
        setRightButtonImage(R.drawable.gohomepage);
        initViews();
    }

}
