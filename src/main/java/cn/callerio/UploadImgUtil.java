/*
 * Holds a shared upload path and turns a list of file paths into multipart request bodies keyed by
 * form-part names.
 */
package cn.callerio;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadImgUtil {
  private static String uploadPath;

  public static String getUploadPath() {
    return uploadPath;
  }

  public static void setUploadPath(String uploadPath) {
    UploadImgUtil.uploadPath = uploadPath;
  }

  /**
   * Each path becomes a file-backed body; the key closes the quoted part name and appends the file
   * name, so photo.jpg gives AttachmentKey";filename="photo.jpg.
   */
  public static void prepareImageParts(Context context, List<String> uris) {
    Map<String, RequestBody> images = new HashMap<>();
    //遍历每一个选择的图片
    for (String uri : uris) {

      File file = new File(uri);
      //构建请求体 输入图片
      RequestBody requestBody =
          RequestBody.create(MediaType.parse("multipart/form-data"), file);
      //构造参数名
      String paramName = "AttachmentKey\";filename=\"" + file.getName();
      images.put(paramName, requestBody);
    }
  }
}
