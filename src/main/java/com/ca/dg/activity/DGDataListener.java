package com.ca.dg.activity;

/**
 * Callbacks from the loading flow. Error codes match the constants in DGLoadActivity.
 */
public interface DGDataListener {
    void onEnter();

    void onExit();

    /**
     * 大厅加载完成
     */
    void onLoadFinish();

    /**
     * 返回错误信息
     *
     * @param errorCode -- SocketNetError 0  连接服务器失败
     *                  -- MemberInitError 1  会员初始化失败
     *                  -- MemberStop 2  会员停用
     *                  -- ResourceDownloadError 3  资源下载失败
     */
    void onLoadError(int errorCode);
}
