/*
 * Run-level configuration, a list of beans that each hold a level name, a per-run duration and a
 * pace as strings; only the nested bean is Serializable, so one chosen level can travel in an
 * Intent extra but the outer list cannot.
 */
package com.android.project.projectkungfu.view.running.model;

import java.io.Serializable;
import java.util.List;

/**
 * 跑步档位配置
 */
public class GetRunConfigListResult {
    /**
     * 低、中、高三个档位
     */
    private List<RankConfigBean> rankConfig;

    public List<RankConfigBean> getRankConfig() {
        return rankConfig;
    }

    public void setRankConfig(List<RankConfigBean> rankConfig) {
        this.rankConfig = rankConfig;
    }

    /**
     * 一个档位，选中后带到交押金页
     */
    public static class RankConfigBean implements Serializable {
        /**
         * 档位名
         */
        private String rank;
        /**
         * 每次跑步时长，分钟
         */
        private String duration;
        /**
         * 配速，分钟/公里
         */
        private String speed;

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        /**
         * Pace is in minutes per kilometre, so a smaller number is faster: "5" beats "6".
         */
        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }
    }
}
