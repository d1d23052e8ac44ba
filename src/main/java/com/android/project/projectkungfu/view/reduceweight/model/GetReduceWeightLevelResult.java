/*
 * Wraps a result listing weight-loss levels: an id plus a list of LoseWeightConfigBean entries.
 * Each entry has a rank, a text label, a weight ratio and a numeric id. The getter returns the
 * stored list reference, so a caller that changes the list changes this result.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

import java.io.Serializable;
import java.util.List;

/**
 * 返回的结果
 */
public class GetReduceWeightLevelResult {

    /**
     * _id : 58f9d2162f1c5c2f95a7bf95
     * loseWeightConfig : [{"rank":1,"info":"至少一周","weightratio":"0.005","id":"1"},{"rank":2,"info":"至少二周","weightratio":"0.05","id":"2"},{"rank":3,"info":"至少三周","weightratio":"0.1","id":"3"},{"rank":4,"info":"至少一个月","weightratio":"0.2","id":"4"},{"rank":5,"info":"至少三个月","weightratio":"0.5","id":"5"}]
     */

    private String _id;
    /**
     * Null until set, so a caller must check it before iterating.
     */
    private List<LoseWeightConfigBean> loseWeightConfig;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public List<LoseWeightConfigBean> getLoseWeightConfig() {
        return loseWeightConfig;
    }

    public void setLoseWeightConfig(List<LoseWeightConfigBean> loseWeightConfig) {
        this.loseWeightConfig = loseWeightConfig;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing
     * GetReduceWeightLevelResult.
     */
    public class LoseWeightConfigBean implements Serializable {
        /**
         * rank : 1
         * info : 至少一周
         * weightratio : 0.005
         * id : 1
         */

        private String rank;
        private String info;
        /**
         * The ratio stays text, e.g. "0.005" for rank 1 in the listing above, and must be parsed
         * before use.
         */
        private String weightratio;
        private int id;

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getWeightratio() {
            return weightratio;
        }

        public void setWeightratio(String weightratio) {
            this.weightratio = weightratio;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
