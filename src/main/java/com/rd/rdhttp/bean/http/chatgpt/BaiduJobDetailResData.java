/*
 * Holds a job's status code, its error code and, in a nested JobResult, the image list, a
 * resized-image map and an image sign; nothing here defaults them, so callers check for null.
 */
package com.rd.rdhttp.bean.http.chatgpt;

import java.util.List;
import java.util.Map;

/**
 * State of an image job: jobStatus 1 running, 2 failed (jobErrCode says why), 3 done with jobResult.
 */
public class BaiduJobDetailResData {

    private int jobStatus;
    private int jobErrCode;
    private JobResult jobResult;

    public int getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public int getJobErrCode() {
        return jobErrCode;
    }

    public void setJobErrCode(int jobErrCode) {
        this.jobErrCode = jobErrCode;
    }

    public JobResult getJobResult() {
        return jobResult;
    }

    public void setJobResult(JobResult jobResult) {
        this.jobResult = jobResult;
    }

    /**
     * Static nested, so it can be built without an outer BaiduJobDetailResData.
     */
    public static class JobResult {

        /**
         * May be null or empty; the list is stored as given, not copied.
         */
        private List<String> images;
        /**
         * Values are untyped Objects, so each needs a cast or type check when read.
         */
        private Map<String, Object> resizedImages;
        private String imageSign;

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public Map<String, Object> getResizedImages() {
            return resizedImages;
        }

        public void setResizedImages(Map<String, Object> resizedImages) {
            this.resizedImages = resizedImages;
        }

        public String getImageSign() {
            return imageSign;
        }

        public void setImageSign(String imageSign) {
            this.imageSign = imageSign;
        }
    }
}
