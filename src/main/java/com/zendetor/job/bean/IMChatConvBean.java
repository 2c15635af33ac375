/*
 * Chat conversation data that also serves as the payload of card-style custom messages. Responses
 * fill it from JSON by field name, and code can also build one through the setters before sending
 * a card. msgNum numbers a card and fromMsgNum points at the card being answered, so a reply can
 * be matched back to its source. Nested beans carry the job, résumé, company, interview and video
 * call parts, each present only when the server or the sender fills it.
 */
package com.zendetor.job.bean;

/** 聊天会话信息，也是自定义消息（卡片）的内容，type 为卡片类型 */
public class IMChatConvBean {
    private String type;
    private long msgNum; // 卡片序列号
    private long fromMsgNum; // 所回复卡片的序列号
    private boolean receiveInvitation; // 已处理
    /**
     * Has a setter but no getter, so it can only be written here.
     */
    private int applyId;
    private String name;
    private String address;
    /**
     * Coordinates here are strings, unlike the Double coordinates in CompanyBean.
     */
    private String lat;
    private String lng;
    private JobInfoBean jobInfo;
    private ResumeBean resume;
    /**
     * Has a getter but no setter, so only JSON parsing fills it.
     */
    private CompanyBean company;
    private InterviewLogBean interviewLog;
    /**
     * Also getter-only, so only JSON parsing can set it.
     */
    private VideoCallBean videoCallBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(long msgNum) {
        this.msgNum = msgNum;
    }

    public long getFromMsgNum() {
        return fromMsgNum;
    }

    public void setFromMsgNum(long fromMsgNum) {
        this.fromMsgNum = fromMsgNum;
    }

    public boolean isReceiveInvitation() {
        return receiveInvitation;
    }

    public void setReceiveInvitation(boolean receiveInvitation) {
        this.receiveInvitation = receiveInvitation;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public JobInfoBean getJobInfo() {
        return jobInfo;
    }

    public void setJobInfo(JobInfoBean jobInfo) {
        this.jobInfo = jobInfo;
    }

    public ResumeBean getResume() {
        return resume;
    }

    public void setResume(ResumeBean resume) {
        this.resume = resume;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public InterviewLogBean getInterviewLog() {
        return interviewLog;
    }

    public void setInterviewLog(InterviewLogBean interviewLog) {
        this.interviewLog = interviewLog;
    }

    public VideoCallBean getVideoCallBean() {
        return videoCallBean;
    }

    /**
     * Job id and title; JobBean.Items extends this class, so list entries share the same fields.
     */
    public static class JobInfoBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Résumé summary with id, name, age and display strings for education and work experience;
     * gender is a raw int whose values are not defined here.
     */
    public static class ResumeBean {
        private int id;
        private String name;
        private int gender;
        private int age;
        private String edu_value;
        private String work_exp_value;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public String getEdu_value() {
            return edu_value;
        }

        public String getWork_exp_value() {
            return work_exp_value;
        }
    }

    /**
     * Latitude and longitude are boxed Doubles, so a missing value stays null instead of becoming
     * 0.
     */
    public static class CompanyBean {
        private int id;
        private String name;
        private Double latitude;
        private Double longitude;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }
    }

    /**
     * Interview record. Most fields have only setters, so code fills it before use and reads back
     * only id, date and address.
     */
    public static class InterviewLogBean {
        private int id;
        private int info_id;
        private String date;
        private String address;
        private String remark;
        private String contact_name;
        private String mobile;
        private String phone;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInfo_id(int info_id) {
            this.info_id = info_id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /** 视频通话详情 */
    public static class VideoCallBean {
    }
}
