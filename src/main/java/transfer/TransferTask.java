/*
 * A sender task's steps: connect, sendHeaders then sendFiles, built from sendHeader and sendFile,
 * with callbacks for status and errors, and release to close everything.
 */
package transfer;

import com.lorrovik.transfermanager.entity.BaseFileInfo;

public interface TransferTask {
    void onError(Exception e);

    void onStatusChanged(BaseFileInfo file, int status);

    /**
     * 发送头信息
     */
    void sendHeaders() throws Exception;

    /**
     * 连接接收者
     */
    void connect() throws Exception;

    /**
     * 发送文件
     */
    void sendFiles();

    /**
     * 发送头信息
     */
    void sendHeader(BaseFileInfo info) throws Exception;

    /**
     * 发送文件
     */
    void sendFile(BaseFileInfo info);

    /**
     * 取消任务
     */
    void release();
}
