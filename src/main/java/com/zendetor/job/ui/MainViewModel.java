package com.zendetor.job.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ApplyJobBean;
import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.bean.IMChatConvRoleBean;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.bean.InterviewBean;
import com.zendetor.job.bean.JobBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class MainViewModel extends ViewModel {

    interface Service {
        @FormUrlEncoded
        @POST("api/{path}")
        Call<JsonObject> post(@Header("token") String token, @Path(value = "path", encoded = true) String path, @FieldMap Map<String, Object> fields);
    }

    private static Service sService;
    private static String sServiceUrl;

    /**
     * 请求后端，回复 {code, msg, data}：code 200 为成功，其余为失败；结果在主线程交给 out
     *
     * @param params 参数名与参数值交替
     */
    public static <T> void request(Type type, Consumer<Resource<T>> out, String path, Object... params) {
        String url = SystemConst.getBaseUrl();
        if (!url.equals(sServiceUrl)) {
            sService = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(Service.class);
            sServiceUrl = url;
        }
        Map<String, Object> fields = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            fields.put((String) params[i], params[i + 1]);
        }
        sService.post(SystemConst.getLoginBean().getToken(), path, fields).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (body == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                } else if (body.get("code").getAsInt() == 200) {
                    out.accept(new Resource<>(new Gson().fromJson(body.get("data"), type), null, null, null));
                } else {
                    out.accept(new Resource<>(null, body.get("code").getAsString(), body.get("msg").getAsString(), null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                out.accept(new Resource<>(null, null, null, t));
            }
        });
    }

    private final MutableLiveData<Resource<JobBean>> mCompanyJobListLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<IMChatConvBean>> mIMConvDataLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<IMChatConvRoleBean>> mIMConvRoleLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> mBuyRecordLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> mAddBlackListByCompanyLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<IMChatConvBean>> mIMChatWithJobLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<IMChatConvBean>> mIMCheckInviteApplyLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> mApplyJobRefreshResumeCheckLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<ApplyJobBean>> mApplyJobLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<CompanyInfoBean>> mCompanyInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<InterviewBean>> mIMInterviewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> mConfirmInterviewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<IMChatPhraseBean>> mIMChatPhraseLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JobBean>> getCompanyJobListLiveData() {
        return mCompanyJobListLiveData;
    }

    public MutableLiveData<Resource<IMChatConvBean>> getIMConvDataLiveData() {
        return mIMConvDataLiveData;
    }

    public MutableLiveData<Resource<IMChatConvRoleBean>> getIMConvRoleLiveData() {
        return mIMConvRoleLiveData;
    }

    public MutableLiveData<Resource<Object>> getBuyRecordLiveData() {
        return mBuyRecordLiveData;
    }

    public MutableLiveData<Resource<Object>> getAddBlackListByCompanyLiveData() {
        return mAddBlackListByCompanyLiveData;
    }

    public MutableLiveData<Resource<IMChatConvBean>> getIMChatWithJobLiveData() {
        return mIMChatWithJobLiveData;
    }

    public MutableLiveData<Resource<IMChatConvBean>> getIMCheckInviteApplyLiveData() {
        return mIMCheckInviteApplyLiveData;
    }

    public MutableLiveData<Resource<Object>> getApplyJobRefreshResumeCheckLiveData() {
        return mApplyJobRefreshResumeCheckLiveData;
    }

    public MutableLiveData<Resource<ApplyJobBean>> getApplyJobLiveData() {
        return mApplyJobLiveData;
    }

    public MutableLiveData<Resource<CompanyInfoBean>> getCompanyInfoLiveData() {
        return mCompanyInfoLiveData;
    }

    public MutableLiveData<Resource<InterviewBean>> getIMInterviewLiveData() {
        return mIMInterviewLiveData;
    }

    public MutableLiveData<Resource<Object>> getConfirmInterviewLiveData() {
        return mConfirmInterviewLiveData;
    }

    public MutableLiveData<Resource<IMChatPhraseBean>> getIMChatPhraseLiveData() {
        return mIMChatPhraseLiveData;
    }

    public void getCompanyJobList(String companyId) {
        request(JobBean.class, mCompanyJobListLiveData::setValue, "company/jobs", "company_id", companyId);
    }

    public void getIMConvData(String imUserId) {
        request(IMChatConvBean.class, mIMConvDataLiveData::setValue, "im/conv", "im_user_id", imUserId);
    }

    public void checkConvRole(String imUserId) {
        request(IMChatConvRoleBean.class, mIMConvRoleLiveData::setValue, "im/role", "im_user_id", imUserId);
    }

    public void buyRecord(String imUserId) {
        request(Object.class, mBuyRecordLiveData::setValue, "im/buy", "im_user_id", imUserId);
    }

    public void addBlackListByCompany(int resumeId, boolean checked, String reason) {
        request(Object.class, mAddBlackListByCompanyLiveData::setValue, "company/blacklist", "resume_id", resumeId, "checked", checked, "reason", reason);
    }

    public void chatWithJob(String jobId, String imUserId, int type) {
        request(IMChatConvBean.class, mIMChatWithJobLiveData::setValue, "im/chat_job", "job_id", jobId, "im_user_id", imUserId, "type", type);
    }

    public void checkInviteApply(String imUserId) {
        request(IMChatConvBean.class, mIMCheckInviteApplyLiveData::setValue, "im/check_invite", "im_user_id", imUserId);
    }

    public void applyJobRefreshResumeCheck() {
        request(Object.class, mApplyJobRefreshResumeCheckLiveData::setValue, "resume/refresh_check");
    }

    /** 刷新简历，不关心结果 */
    public void refreshResume(int userId) {
        request(Object.class, resource -> {
        }, "resume/refresh", "user_id", userId);
    }

    public void applyJob(int jobId) {
        request(ApplyJobBean.class, mApplyJobLiveData::setValue, "job/apply", "job_id", jobId);
    }

    public void getCompanyInfo() {
        request(CompanyInfoBean.class, mCompanyInfoLiveData::setValue, "company/info");
    }

    public void createInterview(String mobile, String address, String remark, int jobId, int resumeId, int userId) {
        request(InterviewBean.class, mIMInterviewLiveData::setValue, "interview/create", "mobile", mobile, "address", address,
                "remark", remark, "job_id", jobId, "resume_id", resumeId, "user_id", userId);
    }

    public void confirmInterview(String id) {
        request(Object.class, mConfirmInterviewLiveData::setValue, "interview/confirm", "id", id);
    }

    public void getPhrase() {
        request(IMChatPhraseBean.class, mIMChatPhraseLiveData::setValue, "im/phrase");
    }

    /** 已读时间，不关心结果 */
    public void updateReadTime(String imUserId) {
        request(Object.class, resource -> {
        }, "im/read_time", "im_user_id", imUserId);
    }
}
