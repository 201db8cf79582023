/*
 * Closes streams, deletes files, and stores or loads serialized objects, all at paths relative to
 * the external storage root. The reader refuses every class descriptor, so only values that need
 * none can be read back. Both read and write print failures and carry on instead of throwing: the
 * reader returns null, and the writer just returns.
 */
package cn.callerio.core.control.util;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * 处理所有输入输出流读取
 */
public class IOUtils {
    public static void closeQuietly(Closeable... closeables) {
        if (closeables != null) {
            try {
                // The catch sits outside the loop, so the first close that throws stops the
                // remaining closeables from being closed.
                for (int i = 0; i < closeables.length; i++) {
                    if (closeables[i] != null) {
                        closeables[i].close();
                    }
                }
            } catch (IOException ioe) {
            }
        }
    }

    /**
     * 清除外部缓存文件
     *
     * @param url
     */
    public static void deleteExternalFile(String url) {
        try {

            File sdCard = Environment.getExternalStorageDirectory();
            // url is resolved under the external storage root rather than used as an absolute
            // path.
            File f = new File(sdCard, url);
            if (f.exists()) {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 从外部缓存目录获取Object对象
     *
     * @param fileName
     * @return
     */
    public static Object readObjectFromExternal(String fileName) {
        File file = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            File sdCard = Environment.getExternalStorageDirectory();
            file = new File(sdCard, fileName);
            if (!file.exists()) {
                // A missing file gives null, the same result as a failed read.
                return null;
            }
            fis = new FileInputStream(file);
            // Only strings are read back: every class descriptor is refused, and a String needs none.
            ois = new ObjectInputStream(fis) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException {
                    throw new InvalidClassException(desc.getName(), "not read from external storage");
                }
            };
            // Any class-based object in the stream raises InvalidClassException, which the catch
            // below turns into a null result.
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed separately, each in its own try, so a failure closing one
            // does not skip the other.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return null;
    }

    /**
     * 存储Object变量到某个外部缓存文件
     *
     * @param fileName
     * @param object
     */
    public static void writeObjectToExternal(String fileName, Object object) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        File file = null;
        try {
            File sdCard = Environment.getExternalStorageDirectory();
            file = new File(sdCard, fileName);
            // Opening the stream truncates any existing file with the same name.
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            // The flush pushes the buffered object bytes into fos before the finally block closes
            // fos ahead of oos.
            oos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
