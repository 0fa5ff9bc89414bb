/*
 * Writes a byte array into an ImageCache folder under AppConfig.CACHE_DIR, and only does so while
 * external storage is mounted. It creates the folder on demand and overwrites any file of the same
 * name. The boolean result tells whether the bytes were written.
 */
package cn.ellerex.jianantong.http.download;

import android.os.Environment;

import cn.ellerex.jianantong.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CacheFileWriter {

    public static boolean saveToCache(String fileName,byte[] array){
        //检查SD卡的状态
        boolean written = false;
        // When storage is not mounted, nothing is touched and false is returned.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            //1.create folder if it does not exist
            String folderName = AppConfig.CACHE_DIR+"/ImageCache/";
            File folder = new File(folderName);
            if(!folder.exists()){folder.mkdirs();}

            File imageFile = new File(folderName,fileName);
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imageFile);
                fos.write(array,0,array.length);
                // This flag is set right after the write, so a later failure in flush or close
                // still returns true.
                written = true;
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(fos != null){
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return written;
    }
}
