/*
 * Uploads the player's ranking data while a loading dialog spins. onCreate gathers the request
 * parameters from the application object and the manifest meta-data, creates the progress dialog,
 * starts a RankThread and shows the dialog. sendRankRequest can be run from outside through
 * startRankRequest. It builds the submit URL, opens the connection and then signals the handler
 * with message 1000.
 */
package com.alvaren.shisanmei;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import unnamed.RankHandler;
import unnamed.RankThread;

public class UIRank extends Activity {
    private ProgressDialog loadingDialog;
    private Handler handler = new RankHandler(this);

    private AiQingApp app;

    private String appKey;
    private String packageName;
    private int userLevel;
    private String userId;
    private String sortDirection;
    private int sortOrder;
    private String pageSize;
    private String encodedValue;
    private int rankValue;

    /**
     * @Title: showLoadingDialog
     * @Description: 构造进度条对话框
     */
    private void showLoadingDialog() {
        loadingDialog.setMessage(getString(R.string.msg_dialog_loading));
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    public static void startRankRequest(UIRank rank) {
        rank.sendRankRequest();
    }

    /**
     * 初始化排行请求参数
     */
    private void initParams() {
        userId = app.getPhoneId();
        sortDirection = "desc";
        sortOrder = 1;
        pageSize = "100";
        packageName = getPackageName();
        Log.v("qq", packageName + "======getPackagename");

        try {
            // If the package lookup throws, appKey stays null and userLevel stays 0, because
            // userLevel is set inside the same try.
            appKey = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("appKey");
            userLevel = app.getScore();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // Encoding fits the name into a URL query, for example a space becomes + and non-ASCII
            // characters become UTF-8 percent escapes.
            encodedValue = URLEncoder.encode(app.getPlayerName(), "utf-8");
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * 
     * @Title: sendRankRequest
     * @Description: 提交排行数据
     */
    private void sendRankRequest() {
        try {
            // 设置参数，上传名次
            String urlString = getString(R.string.url_set);
            // The resource string is a format that takes five arguments in this order: id, encoded
            // name, score as text, rank value and app key. rankValue is always 0, set in onCreate.
            urlString = String.format(urlString, userId, encodedValue, String.valueOf(userLevel), rankValue, appKey);
            Log.v("qq", urlString + "------submit");
            HttpURLConnection httpConn;

            URL url = new URL(urlString);
            httpConn = (HttpURLConnection) url.openConnection();

            // Only the response code is read, and only for the log.
            httpConn.connect();
            Log.v("qq", httpConn.getResponseCode() + "-------------------is 200?");

        } catch (MalformedURLException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1000);

        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1000);
        } finally {
            // finally sends 1000 on every path; after an exception the catch has already sent one,
            // so the handler receives 1000 twice.
            handler.sendEmptyMessage(1000);
        }
    }

    /*
     * （非 Javadoc）
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ranking);
        rankValue = 0;
        app = (AiQingApp) getApplicationContext();

        initParams();
        // 设置进度条对话框
        loadingDialog = new ProgressDialog(this);
        // The thread starts before the dialog is shown; the dialog was just created, so the
        // isShowing check below passes.
        new RankThread(this).start();
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            showLoadingDialog();
        }
    }
}
