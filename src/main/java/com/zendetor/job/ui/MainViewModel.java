/*
 * Sends every API call as a form POST to api/{path} and exposes each endpoint's latest result as
 * LiveData keyed by that path. request keeps one static Retrofit service, rebuilt whenever the
 * stored base URL changes. It adds the stored login token as a header and turns the JSON reply
 * into a Resource holding data, a business failure or an error. post feeds that Resource into the
 * path's LiveData with setValue, which works because Retrofit callbacks run on the main looper. A
 * screen must read the LiveData under the same path that the matching call posts to.
 */
package com.zendetor.job.ui;

import android.os.*;

import androidx.lifecycle.*;

import com.google.gson.*;
import com.zendetor.job.base.*;
import com.zendetor.job.bean.*;

import java.lang.reflect.Type;
import java.util.*;
import java.util.function.Consumer;

import retrofit2.*;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.*;

public class MainViewModel extends ViewModel {

    /**
     * The path is marked encoded, so a slash in a value such as "company/jobs" stays a path
     * separator instead of becoming %2F.
     */
    interface Service {
        @FormUrlEncoded
        @POST("api/{path}")
        Call<JsonObject> post(@Header("token") String token, @Path(value = "path", encoded = true) String path, @FieldMap Map<String, Object> fields);
    }

    /**
     * Shared by every view model; sServiceUrl records which base URL sService was built for.
     */
    private static Service sService;
    private static String sServiceUrl;

    /** params 为名与值交替；code 200 为成功；结果在主线程交给 out */
    public static <T> void request(Type type, Consumer<Resource<T>> out, String path, Object... params) {
        String url = SystemConst.getBaseUrl();
        // Rebuilds only when the stored URL differs, e.g. after setBaseUrl, so the next call
        // reaches the new server without a restart.
        if (!url.equals(sServiceUrl)) {
            // Retrofit requires the base URL to end with a slash, and the stored value is used as
            // is; the callback executor posts to the main looper, so out always runs on the UI
            // thread.
            sService = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(Service.class);
            sServiceUrl = url;
        }
        Map<String, Object> fields = new HashMap<>();
        // Pairs names with values: ("job_id", 7, "type", 1) gives the fields {job_id=7, type=1}. A
        // repeated name keeps the later value, and each value is sent in its string form.
        for (int i = 0; i < params.length; i += 2) {
            fields.put((String) params[i], params[i + 1]);
        }
        // The token is read from the stored login at call time, so a new login takes effect on the
        // next request.
        sService.post(SystemConst.getLoginBean().getToken(), path, fields).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // Only code 200 counts as success, and data is then parsed into the requested
                // type, e.g. JobBean.class for company/jobs.
                if (body.get("code").getAsInt() == 200) {
                    out.accept(new Resource<>(new Gson().fromJson(body.get("data"), type), null, null, null));
                } else {
                    // Any other code becomes a business failure carrying the code as text and msg,
                    // which OnCallback's default shows as a toast.
                    out.accept(new Resource<>(null, body.get("code").getAsString(), body.get("msg").getAsString(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures, such as no connection, become the error case, which
                // Resource.handler checks first and sends to onError.
                out.accept(new Resource<>(null, null, null, t));
            }
        });
    }

    /** 每个接口一个结果，按接口路径存放 */
    private final Map<String, MutableLiveData<?>> mLiveData = new HashMap<>();

    /**
     * Creates the LiveData for a path on first use, so a getter and a later call share one
     * instance. The cast is unchecked, so each path must always be used with the same result type.
     */
    @SuppressWarnings("unchecked")
    private <T> MutableLiveData<Resource<T>> liveData(String path) {
        return (MutableLiveData<Resource<T>>) mLiveData.computeIfAbsent(path, p -> new MutableLiveData<>());
    }

    /**
     * Takes a Class, so these endpoints decode into plain beans; request itself accepts any Type,
     * including generic ones.
     */
    private <T> void post(Class<T> type, String path, Object... params) {
        // Each new result for a path replaces the previous one, so observers see only the latest
        // outcome.
        request(type, this.<T>liveData(path)::setValue, path, params);
    }

    /**
     * Each getter's path string must equal the one its call posts to; with a mismatch the getter's
     * LiveData would never receive a value.
     */
    public MutableLiveData<Resource<JobBean>> getCompanyJobListLiveData() {
        return liveData("company/jobs");
    }

    public MutableLiveData<Resource<IMChatConvBean>> getIMConvDataLiveData() {
        return liveData("im/conv");
    }

    public MutableLiveData<Resource<IMChatConvRoleBean>> getIMConvRoleLiveData() {
        return liveData("im/role");
    }

    public MutableLiveData<Resource<Object>> getBuyRecordLiveData() {
        return liveData("im/buy");
    }

    public MutableLiveData<Resource<Object>> getAddBlackListByCompanyLiveData() {
        return liveData("company/blacklist");
    }

    public MutableLiveData<Resource<IMChatConvBean>> getIMChatWithJobLiveData() {
        return liveData("im/chat_job");
    }

    public MutableLiveData<Resource<IMChatConvBean>> getIMCheckInviteApplyLiveData() {
        return liveData("im/check_invite");
    }

    public MutableLiveData<Resource<Object>> getApplyJobRefreshResumeCheckLiveData() {
        return liveData("resume/refresh_check");
    }

    public MutableLiveData<Resource<ApplyJobBean>> getApplyJobLiveData() {
        return liveData("job/apply");
    }

    public MutableLiveData<Resource<CompanyInfoBean>> getCompanyInfoLiveData() {
        return liveData("company/info");
    }

    public MutableLiveData<Resource<InterviewBean>> getIMInterviewLiveData() {
        return liveData("interview/create");
    }

    public MutableLiveData<Resource<Object>> getConfirmInterviewLiveData() {
        return liveData("interview/confirm");
    }

    public MutableLiveData<Resource<IMChatPhraseBean>> getIMChatPhraseLiveData() {
        return liveData("im/phrase");
    }

    public void getCompanyJobList(String companyId) {
        post(JobBean.class, "company/jobs", "company_id", companyId);
    }

    public void getIMConvData(String imUserId) {
        post(IMChatConvBean.class, "im/conv", "im_user_id", imUserId);
    }

    public void checkConvRole(String imUserId) {
        post(IMChatConvRoleBean.class, "im/role", "im_user_id", imUserId);
    }

    public void buyRecord(String imUserId) {
        post(Object.class, "im/buy", "im_user_id", imUserId);
    }

    /**
     * The boolean checked is sent as the text true or false.
     */
    public void addBlackListByCompany(int resumeId, boolean checked, String reason) {
        post(Object.class, "company/blacklist", "resume_id", resumeId, "checked", checked, "reason", reason);
    }

    public void chatWithJob(String jobId, String imUserId, int type) {
        post(IMChatConvBean.class, "im/chat_job", "job_id", jobId, "im_user_id", imUserId, "type", type);
    }

    public void checkInviteApply(String imUserId) {
        post(IMChatConvBean.class, "im/check_invite", "im_user_id", imUserId);
    }

    /**
     * Posts with no form fields; the token header alone is sent.
     */
    public void applyJobRefreshResumeCheck() {
        post(Object.class, "resume/refresh_check");
    }

    public void refreshResume(int userId) {
        post(Object.class, "resume/refresh", "user_id", userId);
    }

    public void applyJob(int jobId) {
        post(ApplyJobBean.class, "job/apply", "job_id", jobId);
    }

    public void getCompanyInfo() {
        post(CompanyInfoBean.class, "company/info");
    }

    public void createInterview(String mobile, String address, String remark, int jobId, int resumeId, int userId) {
        post(InterviewBean.class, "interview/create", "mobile", mobile, "address", address,
                "remark", remark, "job_id", jobId, "resume_id", resumeId, "user_id", userId);
    }

    public void confirmInterview(String id) {
        post(Object.class, "interview/confirm", "id", id);
    }

    public void getPhrase() {
        post(IMChatPhraseBean.class, "im/phrase");
    }

    public void updateReadTime(String imUserId) {
        post(Object.class, "im/read_time", "im_user_id", imUserId);
    }
}
