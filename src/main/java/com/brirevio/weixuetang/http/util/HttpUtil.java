/*
 * Collects the server address prefixes, the two upload endpoints and the external-storage folder
 * paths as constants. Fields of an interface are implicitly public, static and final, so any class
 * can read them through the interface name or by implementing it.
 */
package com.brirevio.weixuetang.http.util;

/**
 * 访问路径配置类
 *
 */
public interface HttpUtil {
	final String HTTP_BASE_URL ="http://www.learnhall.example/";//基础路径(访问除que以外且不需要加app的路径)
	final String HTTP_URL ="http://www.learnhall.example/app/"; // 应用路径
    final String HTTP_QUE_URL="http://www.learnhall.example/ques/"; // 申请答疑路径
    final String HTTP_QUE_OPERATION_URL="http://www.learnhall.example/que/"; // 答疑相关操作路径
    final String HTTP_WEB_URL="http://www.learnhall.example/web/"; // web端路径
    final String FILEUPLOAD_HEAD ="http://www.learnhall.example/appupload/headPicUploadFile.action";//上传头像地址
    final String FILEUPLOAD_QUEORANS ="http://www.learnhall.example/appupload/queOrAnswerUploadFile.action";//上传问题或答疑的文件
    /**
     * Has no trailing slash, unlike the prefixes above, so a path appended to it must begin with a
     * slash.
     */
    final String FILE_URL ="http://www.learnhall.example"; // 文件路径
    final int SERVER_COUNT=10;
    final String SDCARD_ROOT="/sdcard";//外部存储设备根目录
    final String SDCARD_PACKAGE="/sdcard/brirevio";//应用在外部存储设备的根目录
    /**
     * Nests inside SDCARD_PACKAGE, which nests inside SDCARD_ROOT, but each is spelled out in
     * full, so changing one prefix means editing the longer paths by hand.
     */
    final String SDCARD_FILE = "/sdcard/brirevio/file";//文件路径
}
