/*
 * Sends an SMS verification code to a phone number and checks a code the user entered, reporting
 * each outcome on its own holder. The type argument is sent with both calls and is turned into a
 * string before sending. Getters expose the holders as read-only LiveData and create them on first
 * call, so they must be called before the matching request.
 */
package com.zentevo.guangxi.student.model.child;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.http.api.SMSApis;
import com.zentevo.guangxi.student.model.HWViewModel;

import java.util.HashMap;
import java.util.Map;

public class SMSModel extends HWViewModel {

    private SMSApis smsApis;
    private MutableLiveData<HttpResp> sendSMSResponse;
    private MutableLiveData<HttpResp> checkSMSResponse;

    public SMSModel() {
        smsApis = RetrofitManager.getInstance().getHttpApis(SMSApis.class);
    }

    /**
     * Builds the body {"mobile", "type"}; String.valueOf turns type 2 into "2".
     */
    public void sendSMS(String phone, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", String.valueOf(type));
        smsApis.sendSMS(map).enqueue(getCallback(sendSMSResponse));
    }

    /**
     * Returned as LiveData so callers can observe it but not set values.
     */
    public LiveData<HttpResp> getSendSMSResponse() {
        if (sendSMSResponse == null) {
            sendSMSResponse = new MutableLiveData<>();
        }
        return sendSMSResponse;
    }

    /**
     * Sends mobile, code and type together, with type converted as in sendSMS.
     */
    public void checkSMS(String phone, String code, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("type", String.valueOf(type));
        smsApis.checkSMS(map).enqueue(getCallback(checkSMSResponse));
    }

    /**
     * Created on first call; checkSMS before this call would pass null to getCallback.
     */
    public LiveData<HttpResp> getCheckSMSResponse() {
        if (checkSMSResponse == null) {
            checkSMSResponse = new MutableLiveData<>();
        }
        return checkSMSResponse;
    }

}
