/*
 * Displays a QR code image, using a cached copy on disk when one exists and downloading it
 * otherwise. onCreate sets the layout and fetches the network helper before loadQrCode, which
 * needs both. loadQrCode shows a readable file at savePath through showQrCode; if there is none,
 * it starts a DownloadTask that writes to that same path and reports to downloadCallback, but only
 * when the network is available. showQrCode decodes the image scaled toward half the screen width
 * and sizes the view to a square of that side.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.http.download.task.DownloadCallback;
import cn.ellerex.jianantong.http.download.task.DownloadTask;
import cn.ellerex.jianantong.utils.ImageResizer;
import cn.ellerex.jianantong.utils.NetworkHelper;

import java.io.File;

public class CaptureImageFragment extends ProjectBaseFragment{
    /*图片二维码加载*/
    ImageView qrImageView;

    /*二维码图片下载地址*/
    private String downloadUrl = "http://download.example/jatapi/apk/JianAnTong.png";
    /**
     * This path is both the cache check and the download target, so once a download has saved the
     * file, later visits read it from disk.
     */
    String savePath = AppConfig.CACHE_DIR +"/ImageCache/QRCodeShare.png";
    /**
     * The callback is created in the field initializer with a reference to this fragment, before
     * onCreate runs.
     */
    DownloadCallback downloadCallback = new ImageDownloadListener(CaptureImageFragment.this);
    private ProgressDialog progressDialog;
    private NetworkHelper helper;
    @Override
    public void onLoadData() {
        super.onLoadData();
        finishLoading();
    }

    /*加载需要分享出去的二维码图片*/
    void loadQrCode(){
        qrImageView = (ImageView)findView(R.id.imagephoto);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("正在加载！");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Non-cancelable means the back key cannot dismiss the dialog once it is shown. This
        // method only builds and configures it.
        progressDialog.setCancelable(false);
        File captureImage = new File(savePath);
        // The cached file is used only if it both exists and can be read; in any other case
        // control falls to the download branch.
        if(captureImage != null && captureImage.exists() && captureImage.canRead()){
            showQrCode(captureImage.getAbsolutePath());
        }else {
            // With no readable cached file and no network, nothing is started, and the image view
            // stays as the layout defines it.
            if(helper.isNetworkAvailable()){
                (new DownloadTask(getActivity(),downloadCallback,downloadUrl,savePath)).execute();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarVisible(true);
        setContentLayout(R.layout.capture_imagefragment);
        helper =  NetworkHelper.getInstance(getActivity());
        setLeftButtonText("返回");
        setTitleText("二维码分享");
        setRightButtonImage(R.drawable.gohomepage);
        loadQrCode();
    }

    void showQrCode(String captureImagePath){
        /*加载二维码图片*/
        ImageResizer imageResizer =new ImageResizer();
        // Example: a screenWidth of 1080 gives a 540 by 540 target, used for decoding here and for
        // the view size below.
        qrImageView.setImageBitmap(imageResizer.decodeSampledBitmapFromPath(captureImagePath,screenWidth/2,screenWidth/2));
        ViewGroup.LayoutParams params = qrImageView.getLayoutParams();
        // When the view has no layout params, resizing is skipped and only the bitmap is set.
        if(params != null ){
            params.height = screenWidth / 2;
            params.width = screenWidth / 2;
            qrImageView.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
