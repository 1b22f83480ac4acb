/*
 * Static helpers for Android stream work: quietly closing Closeables and Cursors, draining a
 * stream into bytes or text, writing text, and copying one stream into another. The read and copy
 * methods wrap unbuffered streams in buffered ones and move data in chunks of 1024 units. Failures
 * are handled differently per method. The read methods print the IOException and return what they
 * have, or null. writeStr and copy rethrow it as a RuntimeException, so callers must know which
 * kind they call.
 */
package com.jalratra.xc.utils;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 文件读取工具类
 */
public final class IOUtils {

    /**
     * Throwing here stops instantiation even through reflection, since the class only holds static
     * methods.
     */
    private IOUtils() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    /**
     * 关闭可关闭对象
     *
     * @param closeable 可关闭对象
     */
    public static void close(Closeable closeable) {
        // Any Throwable from close is swallowed, so a null or failing resource never interrupts
        // the caller.
        try {
            if (null != closeable) closeable.close();
        } catch (Throwable ignore) {
        }
    }

    /**
     * 关闭可关闭对象
     *
     * @param closeables 可关闭对象
     */
    public static void close(Closeable... closeables) {
        // A null array is ignored, and each element goes through the single-object close, so one
        // failure does not stop the rest from being closed.
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            close(closeable);
        }
    }

    /**
     * 关闭可关闭对象
     *
     * @param closeable 可关闭对象
     */
    public static void close(Cursor closeable) {
        // Unlike the Closeable overload, nothing is caught here, so an exception from Cursor.close
        // reaches the caller.
        if (null != closeable) closeable.close();
    }

    /**
     * 关闭可关闭对象
     *
     * @param closeables 可关闭对象
     */
    public static void close(Cursor... closeables) {
        if (closeables == null) return;
        for (Cursor closeable : closeables) {
            close(closeable);
        }
    }

    /**
     * 读取流中的字节数组
     *
     * @param inputStream 输入流
     * @return 返回字节数组
     */
    public static byte[] readBytes(InputStream inputStream) {
        // The caller's stream is only read and is never closed here; closing the
        // ByteArrayOutputStream below does not touch it.
        if (!(inputStream instanceof BufferedInputStream))
            inputStream = new BufferedInputStream(inputStream);
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] buffer = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int len;
            // Chunks of up to 1024 bytes are appended until end of stream; a 2500-byte stream
            // typically takes reads of 1024, 1024 and 452.
            while ((len = inputStream.read(b)) != -1) {
                byteArrayOutputStream.write(b, 0, len);
            }
            buffer = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(byteArrayOutputStream);
        }
        // Null when an IOException occurred, since buffer is only assigned after the loop
        // finishes.
        return buffer;
    }

    /**
     * 跳过输入流中指定偏移量后读取指定长度数据
     *
     * @param inputStream 输入流
     * @param offset      跳过的偏移量大小
     * @param size        读取长度大小
     * @return 返回字节数组
     */
    public static byte[] readBytes(InputStream inputStream, long offset, int size) {
        byte[] buf = null;
        try {
            // skip may move fewer bytes than asked, so it is retried on the remainder. A zero or
            // negative result ends skipping, and reading then starts wherever the stream stands.
            if (offset > 0) {
                long offsetPos = offset;
                while (offsetPos > 0) {
                    long offsetTmp = inputStream.skip(offsetPos);
                    if (offsetTmp <= 0) break;
                    offsetPos -= offsetTmp;
                }
            }

            // size must not be negative, or array creation throws NegativeArraySizeException,
            // which is not caught.
            buf = new byte[size];
            // Reads one byte per call, up to size times; a shorter stream gives a shorter array.
            // An IOException partway returns the array with the unread tail left as zeros.
            for (int r = 0; r < size; r++) {
                int v = inputStream.read();
                if (v == -1) return Arrays.copyOf(buf, r);
                buf[r] = (byte) v;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf;
    }

    /**
     * 读取输入流数据
     *
     * @param inputStream 输入流
     * @return 返回字符串
     */
    public static String readStr(InputStream inputStream) {
        return readStr(inputStream, "UTF-8");
    }

    /**
     * 读取输入流数据
     *
     * @param inputStream 输入流
     * @return 返回字符串
     */
    public static String readStr(InputStream inputStream, String charset) {
        if (TextUtils.isEmpty(charset)) charset = "UTF-8";
        InputStreamReader inputStreamReader = null;
        if (!(inputStream instanceof BufferedInputStream))
            inputStream = new BufferedInputStream(inputStream);
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // An unknown charset name throws here and leaves the builder empty, so the method
            // returns an empty string rather than null.
            inputStreamReader = new InputStreamReader(inputStream, charset);
            char[] b = new char[1024];
            int len = -1;
            while ((len = inputStreamReader.read(b)) >= 0) {
                stringBuilder.append(b, 0, len);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the caller's stream through the buffered wrapper.
            close(inputStreamReader);
        }
        return stringBuilder.toString();
    }

    /**
     * 写入输出流数据
     *
     * @param outputStream 输出流
     * @param data         写入数据字符串
     */
    public static void writeStr(OutputStream outputStream, String data) {
        writeStr(outputStream, data, "UTF-8");
    }

    /**
     * 写入输出流数据
     *
     * @param outputStream 输出流
     * @param data         写入数据字符串
     * @param charset      写入编码格式
     */
    public static void writeStr(OutputStream outputStream, String data, String charset) {
        if (TextUtils.isEmpty(charset)) charset = "UTF-8";
        OutputStreamWriter outputStreamWriter = null;
        try {
            // An unknown charset is only printed, so nothing is written and no error reaches the
            // caller; an IOException is rethrown unchecked.
            outputStreamWriter = new OutputStreamWriter(outputStream, charset);
            outputStreamWriter.write(data);
            outputStreamWriter.flush();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // Closing the writer also closes the caller's outputStream, so it cannot be written to
            // afterwards.
            close(outputStreamWriter);
        }
    }

    /**
     * 把指定输入流数据复制到指定输出流
     *
     * @param inputStream  输入流
     * @param outputStream 输出流
     */
    public static void copy(InputStream inputStream, OutputStream outputStream) {
        // Neither stream is closed, so the caller keeps ownership of both.
        if (!(inputStream instanceof BufferedInputStream))
            inputStream = new BufferedInputStream(inputStream);
        if (!(outputStream instanceof BufferedOutputStream))
            outputStream = new BufferedOutputStream(outputStream);
        byte[] b = new byte[1024];
        try {
            int readLen;
            while ((readLen = inputStream.read(b)) != -1) {
                outputStream.write(b, 0, readLen);
            }
            // The BufferedOutputStream wrapper is local, so without this flush its last buffered
            // bytes would never reach the caller's stream.
            outputStream.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
