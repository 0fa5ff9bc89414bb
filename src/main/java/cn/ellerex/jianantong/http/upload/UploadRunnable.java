/*
 * Uploads the given files one after another on a worker thread. For each file it fills the shared
 * params JSON with the extension and a chosen name, and shrinks JPEGs through
 * UploadTask.compressAndSave. It then reads the bytes while reporting progress, wraps params and
 * bytes with ByteUtils.buildPacket and POSTs the packet to url. Replies and per-file completion go
 * to the task's listener. The maps of path, name and extension, keyed by the file's index, go to
 * onAllUploaded once every file is sent; any exception ends the loop, so later files are not sent.
 */
package cn.ellerex.jianantong.http.upload;

import android.util.Log;

import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class UploadRunnable implements Runnable {

    private final File[] files;
    private final String url;
    /**
     * The same JSON object is modified for every file, so each packet carries the values of the
     * file being sent.
     */
    private final JSONObject params;
    final UploadTask task;

    UploadRunnable(UploadTask task, File[] files, JSONObject params, String url) {
        this.task = task;
        this.files = files;
        this.params = params;
        this.url = url;
    }

    @Override
    public void run() {
        Map<String, String> paths = new HashMap<String, String>();
        Map<String, String> names = new HashMap<String, String>();
        Map<String, String> types = new HashMap<String, String>();
        try {
            int position = 0;
            for (File file : files) {
                String fileName = null;
                // The last dot-separated piece is taken as the extension, e.g. "a.b.jpg" gives
                // "jpg"; a name without a dot yields the whole name.
                String[] fileNames = files[position].getName().split("\\.");
                params.put("type",fileNames[fileNames.length-1]);
                Log.i("test","文件后缀名 type="+fileNames[fileNames.length-1]);
                paths.put(String.valueOf(position), file.getAbsolutePath());
                Log.i("test", "文件名称  路径   positon = " + position + "," + file.getAbsolutePath());

                //保持原文件名
                if (task.keepFileName) {
                    try {
                        // getName holds no separator, so the cut starts at 0 and ends at the last
                        // dot, e.g. "a.b.jpg" gives "a.b". A name with no dot makes substring
                        // throw, and the catch then uses the full name.
                        fileName = file.getName().substring(
                                file.getName().lastIndexOf("/") + 1,
                                file.getName().lastIndexOf("."));
                    } catch (Exception e) {
                        fileName = file.getName();
                    }
                }
                //随机生成文件名
                else {
                    // The random value from 1000 to 9999 is added to the millisecond time rather
                    // than appended, e.g. 5000 + 1234 gives "6234".
                    fileName = String.valueOf(System.currentTimeMillis()
                            + (int) (Math.random() * 9000 + 1000));
                }
                names.put(String.valueOf(position), fileName);
                types.put(String.valueOf(position),
                        fileNames[fileNames.length - 1]);
                position++;
                Log.i("test", "positon=" + position + ",fileName=" + fileName);
                //把要保存的文件名设置为fileName
                params.put("FileName",fileName);
                Log.i("test","新的文件名="+fileName);
                params.put("FileExtName",fileNames[fileNames.length-1]);
                // 连接和读取超时均为30秒

                HttpParams httpParameters = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
                HttpConnectionParams.setSoTimeout(httpParameters, 30000);
                // This turns off Nagle's algorithm, so small TCP writes go out without waiting to
                // be batched.
                HttpConnectionParams.setTcpNoDelay(httpParameters, true);

                InputStream inputStream = null;

                String newPos = file.getAbsolutePath();
                LogUtil.debug("test", "upload  路径0=" + newPos);

                String pos = "";//压缩生成的临时文件路径，非图片时为空
                //上传的文件是图片
                if(newPos.toLowerCase(Locale.getDefault()).endsWith(".jpg")||newPos.toLowerCase(Locale.getDefault()).endsWith(".jpeg"))
                {
                    //压缩图片处理并保存。返回的是保存的新路径
                    newPos=task.compressAndSave(newPos, newPos.substring(0,newPos.lastIndexOf(".")));
                    LogUtil.debug("test", "upload  路径1(经过压缩)=" + newPos);
                    // The compressed copy sits next to the original with the extension dropped,
                    // and pos remembers it so it can be deleted after the request.
                    pos = newPos;
                }

                File fp=new File(newPos) ;//介是输入流要读取的文件
                LogUtil.debug("test", "upload  路径3=" + newPos);
                inputStream = new FileInputStream(fp);
                // The whole file is read into one array whose size comes from an int cast of the
                // file length.
                int fileLength = (int) fp.length();
                byte[] picBytes = new byte[fileLength];

                int count = 0;
                long length = fp.length();

                int i;
                // read may return fewer bytes than asked, so the loop continues from count until
                // the array is full or the stream ends. Progress is the share read so far, e.g.
                // 512 of 2048 bytes gives 25.
                while (count < fileLength && (i = inputStream.read(picBytes, count, fileLength - count)) != -1) {
                    count += i;
                    int progress = (int) ((count * 100) / length);
                    task.listener.onProgress(progress);
                }
                inputStream.close();

                // params now holds this file's type, FileName and FileExtName, and these travel
                // inside the packet ahead of the file bytes.
                byte[] data = ByteUtils.buildPacket(params.toString(),picBytes);

                HttpClient httpClient = new DefaultHttpClient(httpParameters);
                // 执行提交数据的post请求
                HttpPost httpRequest = new HttpPost(url);
                InputStream imageStream =new ByteArrayInputStream(data);
                // A length of -1 marks the size as unknown, and chunked transfer encoding sends
                // the body without a Content-Length header.
                InputStreamEntity instreamEntity = new InputStreamEntity(imageStream,-1L);
                instreamEntity.setContentType("binary/octet-stream");
                instreamEntity.setChunked(true);

                httpRequest.setEntity(instreamEntity);

                HttpResponse response = httpClient
                        .execute(httpRequest);
                long endTime = System.currentTimeMillis();
                //请求结果码
                int code = response.getStatusLine().getStatusCode();
                // A non-200 reply is sent to onServerError with the HTTP code; onFileUploaded still fires below.
                if (code == HttpStatus.SC_OK) {
                    //请求成功，获取返回的字符串
                    task.result = EntityUtils.toString(response.getEntity());
                    // The body is also kept in task.result and parsed into PublicEntityModel.
                    // Success is reported only when its success flag is set; otherwise
                    // onServerError gets the 200 code.
                    PublicEntityModel model = XmlBinder.parseObject(task.result,PublicEntityModel.class);
                    if(model.isSUCCESS()){
                        Log.i("test", "request success");
                        Log.i("test", "result : " + task.result);
                        task.listener.onUploadSuccess(file.getAbsolutePath(),task.result);
                    }else{
                        task.listener.onServerError(code,file.getAbsolutePath()) ;
                    }

                } else {
                    Log.i("test", "网络连接错误 request erro,code: " + code);
                    task.listener.onServerError(code,file.getAbsolutePath()) ;
                    LogUtil.debug("test", "网络连接错误 newPos失败 =pos");
                }

                if(imageStream != null)
                {
                    imageStream.close();

                }
                //删除压缩时生成的缓存图片
                if(pos!=null&&!pos.isEmpty())
                {
                    // The compressed copy is removed only after the response arrives, whatever its
                    // outcome.
                    task.deleteFile(pos);
                    LogUtil.debug("test", "上传  删除临时缓存图片文件 ："+pos);
                }



                task.listener.onFileUploaded(file.getAbsolutePath());
            }
            // This is reached only if no file threw, so a run that stops partway never reports
            // onAllUploaded.
            task.listener.onAllUploaded(paths, names, types);
        } catch (Exception e) {
            e.printStackTrace();
            // The file being sent when the upload broke off is the last one listed.
            task.listener.onServerError(0, paths.get(String.valueOf(paths.size() - 1)));
        }
    }
}
