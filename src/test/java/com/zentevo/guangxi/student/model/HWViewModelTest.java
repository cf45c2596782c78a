/*
 * Feeds an HWViewModel callback a Retrofit error response whose body is HTML, not JSON. Checks
 * that the LiveData it fills still receives an HttpResp with the status code and a fixed failure
 * message.
 */
package com.zentevo.guangxi.student.model;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** The screen models' reply handling when a gateway answers with an error page instead of the API's JSON. */
@RunWith(RobolectricTestRunner.class)
public class HWViewModelTest {

    @Test
    public void anErrorReplyThatIsNotJsonReachesTheObserversAsAFailure() {
        MutableLiveData<HttpResp<String>> resp = new MutableLiveData<>();
        // The call argument is null; the callback is expected to read only the Response.
        new HWViewModel().getCallback(resp).onResponse(null,
                Response.error(502, ResponseBody.create("<html>502 Bad Gateway</html>", MediaType.get("text/html"))));
        // The HTTP status is carried into the HttpResp code even though the body could not be
        // parsed.
        assertEquals(502, resp.getValue().getCode());
        assertEquals("网络请求失败", resp.getValue().getMessage());
    }
}
