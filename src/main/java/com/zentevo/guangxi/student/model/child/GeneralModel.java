/*
 * Fetches banner lists and downloads files over HTTP, handing each result to observers through a
 * LiveData holder. Banner queries go straight through the inherited getCallback. A download
 * instead streams the response body into a local "pdf" directory on an IO thread and then reports
 * either the saved path or an error on PDFResp. Both holders are created by their getters, so each
 * getter must run before its request: queryBanner would otherwise hand null to getCallback, and
 * downloadFile's callbacks dereference PDFResp directly.
 */
package com.zentevo.guangxi.student.model.child;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.ZYFile;
import com.zentevo.guangxi.student.bean.item.ItemBanner;
import com.zentevo.guangxi.student.http.api.GeneralApis;
import com.zentevo.guangxi.student.model.HWViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeneralModel extends HWViewModel {

    private GeneralApis generalApis;
    private MutableLiveData<HttpResp<ArrayList<ItemBanner>>> bannerResp;
    /**
     * Receives every download outcome: code 200 with the saved path as data, the server's own code
     * and message, or -1 for a transport or file-write failure.
     */
    private MutableLiveData<HttpResp<String>> PDFResp;


    public GeneralModel() {
        generalApis = RetrofitManager.getInstance().getHttpApis(
                GeneralApis.class);
    }

    public GeneralApis getGeneralApis() {
        return generalApis;
    }

    /**
     * The result lands in bannerResp, so getBannerResp must be called first or getCallback
     * receives null.
     */
    public void queryBanner(String position) {
        generalApis.queryBanner(position).enqueue(
                getCallback(bannerResp));
    }

    public void downloadFile(String resourceUrl) {
        // writeResponseBodyToDisk is handed this call's URL to name the file, so a second download
        // started before then does not change the name used for the first one.
        generalApis.downloadFile(resourceUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only status exactly 200 counts as success; every other status, including other
                // 2xx codes, takes the error branch.
                if (response.code() == 200) {
                    // 反馈通知 在主线程中处理通知事件
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            String path = writeResponseBodyToDisk(response.body(), resourceUrl);
                            // A null path means the write failed and the failure was already
                            // posted, so nothing is emitted and the success consumer never runs.
                            if (!TextUtils.isEmpty(path)) {
                                emitter.onNext(path);
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String path) throws Exception {
                            HttpResp<String> pdfResp = new HttpResp<>(200, "文件保存成功！");
                            pdfResp.setData(path);
                            // observeOn(mainThread) puts this on the main thread, which setValue
                            // requires.
                            PDFResp.setValue(pdfResp);
                        }
                    });
                } else {
                    try {
                        String errorMessage = new String(response.errorBody().bytes());
                        Log.e(TAG, "onFailure: " + errorMessage);
                        // The error body is read as JSON with "code" and "message". If reading or
                        // parsing fails, the HTTP status is posted with a failure message.
                        JSONObject jsonObject = new JSONObject(errorMessage);
                        PDFResp.setValue(new HttpResp<String>(jsonObject.getInt("code"),
                                jsonObject.getString("message")));
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        PDFResp.setValue(new HttpResp<String>(response.code(), "网络请求失败"));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // No response arrived at all; this shares code -1 with a failed file write, and
                // only the message tells them apart.
                PDFResp.setValue(new HttpResp<String>(-1, "网络请求失败"));
            }
        });
    }

    /**
     * Names the file after the text following the URL's last slash, e.g. "files/guide.pdf" becomes
     * <pdf dir>/guide.pdf. String.split drops trailing empty pieces, so "files/guide/" yields
     * "guide". An existing file with that name is overwritten.
     */
    private String writeResponseBodyToDisk(ResponseBody body, String resourceUrl) {
        String[] split = resourceUrl.split("/");
        String filePath = ZYFile.getInstance().createLocalDir("pdf") + File.separator + split[split.length - 1];
        File file = new File(filePath);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] bytes = new byte[4096];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);
            // Copies in 4096-byte chunks until read returns -1, writing only the count actually
            // read so the last partial chunk carries no stale bytes.
            while (true) {
                int read = inputStream.read(bytes);
                if (read == -1) {
                    break;
                }
                outputStream.write(bytes, 0, read);
            }
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            // runs on the io thread
            PDFResp.postValue(new HttpResp<String>(-1, "文件保存失败！"));
            return null;
        } finally {
            // Both streams are closed whether or not the copy succeeded; a close failure is only
            // printed and does not change the returned path.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public MutableLiveData<HttpResp<ArrayList<ItemBanner>>> getBannerResp() {
        if (bannerResp == null) {
            bannerResp = new MutableLiveData<>();
        }
        return bannerResp;
    }

    public MutableLiveData<HttpResp<String>> getPDFResp() {
        // Created on first call and reused afterwards, so all callers observe the same holder.
        if (PDFResp == null) {
            PDFResp = new MutableLiveData<>();
        }
        return PDFResp;
    }

}
