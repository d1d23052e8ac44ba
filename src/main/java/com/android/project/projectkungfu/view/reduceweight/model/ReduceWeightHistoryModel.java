/*
 * Describes one weight history entry: ids for the entry, task and user, a creation time string,
 * and a nested WeightRecord. The WeightRecord holds the photos, the weight and the dim flag.
 * ReduceWeightHistoryHolder reads createTime and all five WeightRecord fields to fill one row.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 历史model
 *  "createTime": "1477361739957",
 *              "weightRecord": {
 *                  "personPic": "url",
 *                  "weight": 70.5,
 *                  "weightPic": "url",
 */
public class ReduceWeightHistoryModel {



    /**
     * _id : 5994d12a2f1c5c2f974d65b5
     * taskId : 294dec016da14edd964e7e50691f8518
     * userId : 5989
     * createTime : 1501742378006
     * weightRecord : {"personPic":"url","weight":70.5,"weightPic":"url"}
     */

    private String _id;
    private String taskId;
    private String userId;
    /**
     * Stored as a string of digits, e.g. "1501742378006". The holder parses it with
     * Long.parseLong, so any other text throws there.
     */
    private String createTime;
    /**
     * May be null. The holder then shows only the placeholder person picture and skips the weight
     * photo and text.
     */
    private WeightRecord weightRecord;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public WeightRecord getWeightRecord() {
        return weightRecord;
    }

    public void setWeightRecord(WeightRecord weightRecord) {
        this.weightRecord = weightRecord;
    }
    /**
     * A non-static inner class, tied to an enclosing ReduceWeightHistoryModel instance.
     */
    public class WeightRecord {
        /**
         * personPic : url
         * weight : 70.5
         * weightPic : url
         */
        private String personPic;
        /**
         * The holder shows this text as is, e.g. "70.5", with no unit.
         */
        private String weight;
        private String weightPic;
        private String dimEndPic;
        /**
         * In the holder, "1" selects dimEndPic and "2" selects personPic; any other value shows
         * the placeholder.
         */
        private String isDim;

        public String getDimEndPic() {
            return dimEndPic;
        }

        public void setDimEndPic(String dimEndPic) {
            this.dimEndPic = dimEndPic;
        }

        public String getIsDim() {
            return isDim;
        }

        public void setIsDim(String isDim) {
            this.isDim = isDim;
        }

        public String getPersonPic() {
            return personPic;
        }

        public void setPersonPic(String personPic) {
            this.personPic = personPic;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeightPic() {
            return weightPic;
        }

        public void setWeightPic(String weightPic) {
            this.weightPic = weightPic;
        }
    }
}
