/*
 * Maps a wallet record type code from "1" to "15" to its Chinese display label.
 */
package com.android.project.projectkungfu.util;

public class WalletTypeUtil {

    /**
     * Codes 1–12 cover deposits and rewards for solo, group and supervised running or weight loss;
     * 13, 14 and 15 are recharge, withdrawal and invitation reward. Unknown codes return "". A
     * null type throws NullPointerException because equals is called on it.
     */
    public static String walletType(String type){
        String str = "";
        if(type.equals("1")){
            str = "单人跑步押金";
        }else if(type.equals("2")){
            str = "多人跑步押金";
        }else if(type.equals("3")){
            str = "单人减肥押金";
        }else if(type.equals("4")){
            str = "多人减肥押金";
        }else if(type.equals("5")){
            str = "单人跑步奖金";
        }else if(type.equals("6")){
            str = "多人跑步奖金";
        }else if(type.equals("7")){
            str = "单人减肥奖金";
        }else if(type.equals("8")){
            str = "多人减肥奖金";
        }else if(type.equals("9")){
            str = "跑步监督押金";
        }else if(type.equals("10")){
            str = "跑步监督奖金";
        }else if(type.equals("11")){
            str = "减肥监督押金";
        }else if(type.equals("12")){
            str = "减肥监督奖金";
        }else if(type.equals("13")){
            str = "充值";
        }else if(type.equals("14")){
            str = "提现";
        }else if(type.equals("15")){
            str = "邀请奖励金";
        }
        return str;
    }
}
