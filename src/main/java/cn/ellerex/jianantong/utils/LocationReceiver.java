package cn.ellerex.jianantong.utils;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener
{
    final LocationUtils owner;

    LocationReceiver(LocationUtils owner)
    {
        this.owner = owner;
    }

    @Override
    public void onReceiveLocation(BDLocation paramBDLocation)
    {

        Log.i("test", "location.getLocType()+"+String.valueOf(paramBDLocation==null));
        Log.i("test", "地位到的城市0+"+(paramBDLocation==null ? null : paramBDLocation.getCity()));

        // Each null, city-less, or neither network nor GPS result counts as a failure. Exactly the third failure reports the
        // fallback city and stops the client; failures before that just wait for the next scan.
        if (paramBDLocation==null|| TextUtils.isEmpty(paramBDLocation.getCity()))
        {
            this.owner.retryCount++;
            if (this.owner.retryCount == 3)
            {
                Log.i("test", "地位到的城市(失败) 设置默认城市 南京 ，LocationTimes =" + owner.retryCount);
                owner.callback.onCityLocated("南京");
                owner.client.stop();
            }

            return;
        }

        // 161: 网络定位成功, 61: GPS定位成功
        if (paramBDLocation.getLocType() != 161 && paramBDLocation.getLocType() != 61){
            Log.i("test", "location.getLocType()+"+String.valueOf(paramBDLocation.getLocType()));
            this.owner.retryCount++;
            if (this.owner.retryCount == 3)
            {
                owner.callback.onCityLocated("南京");
                owner.client.stop();
            }
            return;
        }

        // Strips every occurrence of the city suffix character, not just a trailing one.
        String str = paramBDLocation.getCity().replace("市", "");
        Log.i("test", "地位到的城市+" + str);
        this.owner.callback.onCityLocated(str);
        this.owner.client.stop();
    }
}
