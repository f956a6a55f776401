/*
 * Names the job to look up by jobId; null until set.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class BaiduJobDetailReq {

    private String jobId;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
}
