/*
 * Turns image files, byte arrays and in-memory bitmaps into smaller or rotated Bitmaps, and writes
 * raw image bytes into a temp cache folder. The sampled decoders read the file twice: a
 * bounds-only pass fills outWidth and outHeight, calculateInSampleSize turns them into a sample
 * factor, and a second pass decodes at that reduced size. readExifRotation gives an angle in
 * degrees that fits the degree argument of decodeRotated. All methods are static and share no
 * state.
 */
package cn.ellerex.jianantong.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;

import cn.ellerex.jianantong.config.AppConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 缩放图片
 * 
 */
public class BitmapUtil {

	/**
	 * Calculate ratio with expected dimension
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight){
        // Needs options from a bounds-only decode. Example with reqWidth 480 and reqHeight 800: a
        // 1200 by 1600 image gives heightRatio round(2.0) = 2 and widthRatio round(2.5) = 3, so 2
        // is returned. An image that fits within both limits returns 1.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if(height > reqHeight || width > reqWidth){
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

	/**
	 * Rotates 90° and scales each axis on its own to reach 280x180. The aspect ratio is not kept,
	 * and the scale maps the size before rotation onto the rotated axes. Null input returns null.
	 */
	public static Bitmap rotateAndScale(Bitmap bitmap) {
		float rate_w, rate_h; // 缩放参数
		// 目标尺寸
		int w = 280;
		int h = 180;
		Bitmap adjustedBitmap = null;
		if (bitmap != null) {
			// The width target is divided by the source height, and the height target by the
			// source width, because the rotation swaps the axes. Example: a 1000 by 500 source
			// gives rate_w 0.56 and rate_h 0.18, so the rotated 500 by 1000 image becomes 280 by
			// 180.
			rate_w = (w) / (float) (bitmap.getHeight());
			rate_h = (h) / (float) (bitmap.getWidth()); // 算出需要的图片尺寸与原图片尺寸的比例
			LogUtil.debug("test", "fromat加载了");
			Matrix matrixRotate = new Matrix();
			matrixRotate.setRotate(90);// 90度旋转
			// postScale runs after the rotation, so each factor applies to the rotated axes.
			matrixRotate.postScale(rate_w, rate_h); // 按比例缩放
			// 得到旋转并缩放后的图片
			adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrixRotate, true);
		}
		return adjustedBitmap;
	}
    /**
     * 生成略缩图
     */
    public static Bitmap extractThumbnail(Bitmap bitmap, int width, int height){
        // Scales and center-crops to exactly width by height.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /**
     * 对图片旋转degree度，加载并缩放一半。
     */
    public static Bitmap decodeRotated(String filePath,int degree){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half width and half height, a quarter of the pixels, with no bounds pass
        // first.
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        Matrix m = new Matrix();
        m.postRotate(degree);
        Bitmap bmCorrect = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m, true);
        System.gc();
        return bmCorrect;
    }

    /**
     * 生成略缩图
     *
     * @param filePath The file path of the bitmap
     */
    public static Bitmap decodeThumbnail(String filePath,int width,int height){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        // This first decode fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        final int actualHeight = options.outHeight;
        final int actualWidth = options.outWidth;
        final int desiredWidth = actualWidth / width;
        final int desiredHeight = actualHeight / height;

        int sampleSize = 1;
        options.inSampleSize = sampleSize;
        // Decodes at full resolution. OPTIONS_RECYCLE_INPUT then lets extractThumbnail recycle the
        // full-size bitmap, so only the cropped width by height result survives.
        Bitmap roughBitmap = BitmapFactory.decodeFile(filePath, options);
        Bitmap scaledBitmap = ThumbnailUtils.extractThumbnail(roughBitmap,
                width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return scaledBitmap;
    }
    
    /**
     * 将图片字节数组转换为bitmap
     */
    public static Bitmap decodeBytes(byte[] bytes){
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    
    /**
     * 临时保存小图片保存于ImageCache/Temp目录下
     */
    public static String saveTempImage(byte[] data,String fileName){
		String dirPath = AppConfig.CACHE_DIR + "/ImageCache" + "/Temp";
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		File file;
		String saveImgPath = null;
		try {
			// A file with the same name is overwritten, since FileOutputStream truncates it.
			file = new File(dirPath, fileName);
			if(!file.exists()){
				file.createNewFile();
			}
			LogUtil.debug("test save path", dirPath + "/");
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			bos.write(data, 0, data.length);
			bos.flush();
			bos.close();

			System.gc();
			// The absolute path is set only after a full write, so any IOException leaves the
			// result null.
			saveImgPath = file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
		}	
		
		return saveImgPath;
    }
    
    public static void logDebug(String message){
    	LogUtil.debug("test", message);
    }
    
    /**
     * 读取exif数据，获取图片旋转角度
     */
    public static int readExifRotation(String filePath){
    	
    	// Stays 0 for a normal, missing or any other orientation value, flips included, and also
    	// when the file can't be read.
    	int result = 0;
		// 获取Exif中的旋转角度
		try {
			ExifInterface eif = new ExifInterface(filePath);
			int rotate = eif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (rotate) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				result = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				result = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				result = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
    }
    
    public static Bitmap decodeSampledLarge(String filePath) {
	  
		  final BitmapFactory.Options options = new BitmapFactory.Options();
		  options.inJustDecodeBounds=true;
		  BitmapFactory.decodeFile(filePath, options);
			
		  // The target is 480 by 800 here and 360 by 600 in decodeSampledSmall. The bounds pass
		  // must come first, and inJustDecodeBounds is reset so that the second call returns
		  // pixels.
		  options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 480, 800);
		  options.inJustDecodeBounds = false;
		  return BitmapFactory.decodeFile(filePath, options);
	}
    
	public static Bitmap decodeSampledSmall(String filePath) {
	  
		  final BitmapFactory.Options options = new BitmapFactory.Options();
		  options.inJustDecodeBounds=true;
		  BitmapFactory.decodeFile(filePath, options);
			
		  options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 360, 600);
		  options.inJustDecodeBounds = false;
		  return BitmapFactory.decodeFile(filePath, options);
	}
}
