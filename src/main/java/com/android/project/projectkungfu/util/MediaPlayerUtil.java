/*
 * Plays spoken voice prompts for a run, one raw audio resource at a time, through one shared
 * MediaPlayer held by a lazily created singleton. The playX helpers and playKilomterMusic build a
 * list of MediaPlayType values and hand it to playMusic. playMusic starts MusicService and then
 * either plays a single clip directly or chains several through playOneMusic, where each
 * completion listener starts the next clip. initPlayMediaData maps each type to a raw resource and
 * replaces utilPlayer with a new player. canPlay, utilPlayer, mediaPlayTypes, playPosition and
 * counts are the shared state of the one sequence that may play at a time; a list offered while it
 * plays is ignored.
 */
package com.android.project.projectkungfu.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.running.service.MusicService;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayerUtil {

    /**
     * Single shared object returned by getInstance, created on the first request.
     */
    private static MediaPlayerUtil instance;

    /**
     * Player for the clip now loaded; initPlayMediaData gives each clip a new player, and the end
     * of a sequence releases it and sets this back to null.
     */
    private MediaPlayer utilPlayer;

    /**
     * Queue of the sequence now playing, read by index from the completion listeners; it is
     * replaced by an empty list when the sequence ends.
     */
    private List<MediaPlayType> mediaPlayTypes;

    /**
     * Index into mediaPlayTypes of the clip playing in multi-clip mode; each completion advances
     * it, and the end of a sequence sets it back to 0.
     */
    int playPosition = 0;

    /**
     * Gate for playMusic: it is set false when a list is accepted and set true again only by the
     * completion listener of the last clip, so a list offered in between is ignored.
     */
    private boolean canPlay = true;

    /**
     * One Intent reused to start and stop MusicService, so the stop in a completion listener
     * addresses the same service component that playMusic started.
     */
    Intent intent = new Intent();

    /**
     * Position i holds the clip for the number i, filled from 0 to 59 by the constructor;
     * playKilomterMusic looks numbers up here, so a value outside 0 to 59 finds no clip.
     */
    private List<MediaPlayType> allNumMediaTypes = new ArrayList<MediaPlayType>();

    /**
     * Clips of the current multi-clip sequence not yet started; playOneMusic decrements it before
     * each start, so it reads 0 while the last clip plays.
     */
    private int counts;

    /**
     * Adds the number clips in ascending order, which makes each list position equal the number it
     * speaks; reordering these lines would change which number is spoken for a value.
     */
    private MediaPlayerUtil() {
        allNumMediaTypes.add(MediaPlayType.TIME_0_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_1_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_2_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_3_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_4_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_5_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_6_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_7_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_8_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_9_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_10_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_11_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_12_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_13_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_14_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_15_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_16_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_17_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_18_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_19_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_20_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_21_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_22_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_23_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_24_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_25_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_26_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_27_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_28_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_29_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_30_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_31_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_32_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_33_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_34_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_35_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_36_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_37_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_38_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_39_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_40_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_41_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_42_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_43_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_44_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_45_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_46_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_47_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_48_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_49_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_50_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_51_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_52_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_53_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_54_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_55_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_56_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_57_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_58_MUSIC);
        allNumMediaTypes.add(MediaPlayType.TIME_59_MUSIC);
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards; every helper
     * below goes through it, so all requests share one player and one canPlay gate.
     */
    public static MediaPlayerUtil getInstance() {
        if (instance == null) {
            instance = new MediaPlayerUtil();
        }
        return instance;
    }

    public void playMusic(MediaPlayer tempPlayer, final Context context, List<MediaPlayType> playTypes) {
        // The service is started on every call, before the canPlay check, so it is started even
        // for a list that is then ignored; the intent target is rebound to the caller's context
        // each time.
        intent.setClass(context, MusicService.class);
        context.startService(intent);
        // Only a call made while no sequence is playing gets past here; any other call leaves the
        // player, the queue and the counters untouched.
        if (canPlay) {
            canPlay = false;
            // Both fields are replaced only when no sequence is playing, so a running chain keeps
            // reading its own list.
            utilPlayer = tempPlayer;
            mediaPlayTypes = playTypes;
            //判断播放的数据个数
            if (mediaPlayTypes.size() == 0) {
                return;
            } else {
                //判断当前是播放一个还是多个
                if (mediaPlayTypes.size() == 1) {
                    //如果播放的数据只有一个，直接播放这个数据
                    if (utilPlayer == null) {
                        // Gives release() below a player object to act on; initPlayMediaData then
                        // replaces utilPlayer with a new player for the real clip.
                        initPlayMediaData(MediaPlayType.RUNG_START_MUSIC, context);
                    }
                    try {
                        // The old or placeholder player is released before initPlayMediaData
                        // overwrites utilPlayer, since that method only assigns the field and
                        // never releases what it held.
                        utilPlayer.release();
                        // A one-clip list is loaded and started here directly, without
                        // playOneMusic, so counts and playPosition play no part in this path.
                        initPlayMediaData(mediaPlayTypes.get(0), context);
                        utilPlayer.start();
                        // For a one-clip list this listener ends the sequence itself: it stops the
                        // service, reopens the gate and empties the queue.
                        utilPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                context.stopService(intent);
                                canPlay = true;
                                mp.release();
                                // With utilPlayer null again, the next playMusic call given a null
                                // player goes through the placeholder step once more.
                                utilPlayer = null;
                                playPosition = 0;
                                mediaPlayTypes = new ArrayList<>();
                            }
                        });
                    } catch (Exception e) {
                        // A failure in release, create or start is only printed, so playMusic
                        // returns normally to its caller.
                        e.printStackTrace();
                    }
                } else {
                    //如果播放的数据有多个，那么逐个播放完毕为止,循环调用自己，直到队列取完为止
                    if (utilPlayer == null) {
                        initPlayMediaData(MediaPlayType.RUNG_START_MUSIC, context);
                    }
                    // counts starts at the list length and playOneMusic decrements it per clip;
                    // for 3 clips it goes 2, 1, 0, and the service is stopped when the clip
                    // started at 0 completes.
                    counts = mediaPlayTypes.size();
                    // The chain starts at index 0, matching playPosition, which is 0 whenever
                    // canPlay is true because both end paths reset it together with the gate.
                    playOneMusic(mediaPlayTypes.get(0), context);
                }
            }
        }
    }

    /**
     * Plays one clip of the sequence; its completion listener then calls this method again for the
     * clip at playPosition + 1, so the sequence advances through callbacks rather than a loop. It
     * expects playMusic to have set counts, mediaPlayTypes and utilPlayer first.
     */
    private void playOneMusic(MediaPlayType playType, final Context context) {
        try {
            // Decremented before start, so counts == 0 in the listener means the clip that just
            // finished was the last one started.
            counts--;
            // Releases the previous player; the next line assigns a new player for this clip to
            // utilPlayer.
            utilPlayer.release();
            initPlayMediaData(playType, context);
            utilPlayer.start();
            utilPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // MusicService is stopped only after the last clip, e.g. the third of three,
                    // once counts has reached 0.
                    if (intent != null && counts == 0) {
                        context.stopService(intent);
                    }
                    playPosition = playPosition + 1;
                    // With 3 clips, completions move playPosition from 0 to 1, 1 to 2 and 2 to 3;
                    // at 3 the test fails because 3 > size - 1 = 2, and the state is reset.
                    if (playPosition >= 0 && playPosition <= (mediaPlayTypes.size() - 1)) {
                        // The recursive call releases the finished player through
                        // utilPlayer.release() before it creates the next one.
                        playOneMusic(mediaPlayTypes.get(playPosition), context);
                    } else {
                        //清除所有数据
                        playPosition = 0;
                        canPlay = true;
                        // Only the end branch releases mp here; in the other branch the next
                        // playOneMusic call does the release.
                        mp.release();
                        utilPlayer = null;
                        mediaPlayTypes = new ArrayList<>();
                    }
                }
            });
        } catch (Exception e) {
            // A failure is only printed; no completion listener gets set, so no further clip of
            // the chain is started from here.
            e.printStackTrace();
        }
    }

    /**
     * 设置播放的媒体数据类型
     */
    private void initPlayMediaData(MediaPlayType mediaPlayType, Context context) {
        // A switch over an enum throws NullPointerException when the type is null.
        switch (mediaPlayType) {
            case RUNG_START_MUSIC:
                //开始跑步音频
                utilPlayer = MediaPlayer.create(context, R.raw.runningstart);
                break;
            case SPEED_TOO_SLOW:
                //速度太慢音频
                utilPlayer = MediaPlayer.create(context, R.raw.runningslow);
                break;
            case TOTLE_RUNNING_MUSIC:
                //你已跑了
                utilPlayer = MediaPlayer.create(context, R.raw.ninyipaole);
                break;
            case DISTANCE_UNIT_KILOMITER:
                //千米音频
                utilPlayer = MediaPlayer.create(context, R.raw.kilomiter);
                break;
            case USE_TIME_MUSIC:
                //音频“用时"
                utilPlayer = MediaPlayer.create(context, R.raw.yongshi);
                break;
            case TIME_UNIT_HOUR_MUSIC:
                //音频“时”
                utilPlayer = MediaPlayer.create(context, R.raw.hour);
                break;
            case TIME_UNIT_MIN_MUSIC:
                //音频“分”
                utilPlayer = MediaPlayer.create(context, R.raw.min);
                break;
            case TIME_UNIT_SECOND_MUSIC:
                //音频“秒”
                utilPlayer = MediaPlayer.create(context, R.raw.second);
                break;
            case LAST_KILOMITER:
                //上一公里
                utilPlayer = MediaPlayer.create(context, R.raw.shangyigongli);
                break;
            case TIME_0_MUSIC:
                //音频“0”
                utilPlayer = MediaPlayer.create(context, R.raw.k0);
                break;
            case TIME_1_MUSIC:
                //音频“1”
                utilPlayer = MediaPlayer.create(context, R.raw.k1);
                break;
            case TIME_2_MUSIC:
                //音频“2”
                utilPlayer = MediaPlayer.create(context, R.raw.k2);
                break;
            case TIME_3_MUSIC:
                //音频“3”
                utilPlayer = MediaPlayer.create(context, R.raw.k3);
                break;
            case TIME_4_MUSIC:
                //音频“4”
                utilPlayer = MediaPlayer.create(context, R.raw.k4);
                break;
            case TIME_5_MUSIC:
                //音频“5”
                utilPlayer = MediaPlayer.create(context, R.raw.k5);
                break;
            case TIME_6_MUSIC:
                //音频“6”
                utilPlayer = MediaPlayer.create(context, R.raw.k6);
                break;
            case TIME_7_MUSIC:
                //音频“7”
                utilPlayer = MediaPlayer.create(context, R.raw.k7);
                break;
            case TIME_8_MUSIC:
                //音频“8”
                utilPlayer = MediaPlayer.create(context, R.raw.k8);
                break;
            case TIME_9_MUSIC:
                //音频“9”
                utilPlayer = MediaPlayer.create(context, R.raw.k9);
                break;
            case TIME_10_MUSIC:
                //音频“10”
                utilPlayer = MediaPlayer.create(context, R.raw.k10);
                break;
            case TIME_11_MUSIC:
                //音频“11”
                utilPlayer = MediaPlayer.create(context, R.raw.k11);
                break;
            case TIME_12_MUSIC:
                //音频“12”
                utilPlayer = MediaPlayer.create(context, R.raw.k12);
                break;
            case TIME_13_MUSIC:
                //音频“13”
                utilPlayer = MediaPlayer.create(context, R.raw.k13);
                break;
            case TIME_14_MUSIC:
                //音频“14”
                utilPlayer = MediaPlayer.create(context, R.raw.k14);
                break;
            case TIME_15_MUSIC:
                //音频“15”
                utilPlayer = MediaPlayer.create(context, R.raw.k15);
                break;
            case TIME_16_MUSIC:
                //音频“16”
                utilPlayer = MediaPlayer.create(context, R.raw.k16);
                break;
            case TIME_17_MUSIC:
                //音频“17”
                utilPlayer = MediaPlayer.create(context, R.raw.k17);
                break;
            case TIME_18_MUSIC:
                //音频“18”
                utilPlayer = MediaPlayer.create(context, R.raw.k18);
                break;
            case TIME_19_MUSIC:
                //音频“19”
                utilPlayer = MediaPlayer.create(context, R.raw.k19);
                break;
            case TIME_20_MUSIC:
                //音频“20”
                utilPlayer = MediaPlayer.create(context, R.raw.k20);
                break;
            case TIME_21_MUSIC:
                //音频“21”
                utilPlayer = MediaPlayer.create(context, R.raw.k21);
                break;
            case TIME_22_MUSIC:
                //音频“22”
                utilPlayer = MediaPlayer.create(context, R.raw.k22);
                break;
            case TIME_23_MUSIC:
                //音频“23”
                utilPlayer = MediaPlayer.create(context, R.raw.k23);
                break;
            case TIME_24_MUSIC:
                //音频“24”
                utilPlayer = MediaPlayer.create(context, R.raw.k24);
                break;
            case TIME_25_MUSIC:
                //音频“25”
                utilPlayer = MediaPlayer.create(context, R.raw.k25);
                break;
            case TIME_26_MUSIC:
                //音频“26”
                utilPlayer = MediaPlayer.create(context, R.raw.k26);
                break;
            case TIME_27_MUSIC:
                //音频“27”
                utilPlayer = MediaPlayer.create(context, R.raw.k27);
                break;
            case TIME_28_MUSIC:
                //音频“28”
                utilPlayer = MediaPlayer.create(context, R.raw.k28);
                break;
            case TIME_29_MUSIC:
                //音频“29”
                utilPlayer = MediaPlayer.create(context, R.raw.k29);
                break;
            case TIME_30_MUSIC:
                //音频“30”
                utilPlayer = MediaPlayer.create(context, R.raw.k30);
                break;
            case TIME_31_MUSIC:
                //音频“31”
                utilPlayer = MediaPlayer.create(context, R.raw.k31);
                break;
            case TIME_32_MUSIC:
                //音频“32”
                utilPlayer = MediaPlayer.create(context, R.raw.k32);
                break;
            case TIME_33_MUSIC:
                //音频“33”
                utilPlayer = MediaPlayer.create(context, R.raw.k33);
                break;
            case TIME_34_MUSIC:
                //音频“34”
                utilPlayer = MediaPlayer.create(context, R.raw.k34);
                break;
            case TIME_35_MUSIC:
                //音频“35”
                utilPlayer = MediaPlayer.create(context, R.raw.k35);
                break;
            case TIME_36_MUSIC:
                //音频“36”
                utilPlayer = MediaPlayer.create(context, R.raw.k36);
                break;
            case TIME_37_MUSIC:
                //音频“37”
                utilPlayer = MediaPlayer.create(context, R.raw.k37);
                break;
            case TIME_38_MUSIC:
                //音频“38”
                utilPlayer = MediaPlayer.create(context, R.raw.k38);
                break;
            case TIME_39_MUSIC:
                //音频“39”
                utilPlayer = MediaPlayer.create(context, R.raw.k39);
                break;
            case TIME_40_MUSIC:
                //音频“40”
                utilPlayer = MediaPlayer.create(context, R.raw.k40);
                break;
            case TIME_41_MUSIC:
                //音频“41”
                utilPlayer = MediaPlayer.create(context, R.raw.k41);
                break;
            case TIME_42_MUSIC:
                //音频“42”
                utilPlayer = MediaPlayer.create(context, R.raw.k42);
                break;
            case TIME_43_MUSIC:
                //音频“43”
                utilPlayer = MediaPlayer.create(context, R.raw.k43);
                break;
            case TIME_44_MUSIC:
                //音频“44”
                utilPlayer = MediaPlayer.create(context, R.raw.k44);
                break;
            case TIME_45_MUSIC:
                //音频“45”
                utilPlayer = MediaPlayer.create(context, R.raw.k45);
                break;
            case TIME_46_MUSIC:
                //音频“46”
                utilPlayer = MediaPlayer.create(context, R.raw.k46);
                break;
            case TIME_47_MUSIC:
                //音频“47”
                utilPlayer = MediaPlayer.create(context, R.raw.k47);
                break;
            case TIME_48_MUSIC:
                //音频“48”
                utilPlayer = MediaPlayer.create(context, R.raw.k48);
                break;
            case TIME_49_MUSIC:
                //音频“49”
                utilPlayer = MediaPlayer.create(context, R.raw.k49);
                break;
            case TIME_50_MUSIC:
                //音频“50”
                utilPlayer = MediaPlayer.create(context, R.raw.k50);
                break;
            case TIME_51_MUSIC:
                // Like the cases above, each TIME_n_MUSIC case maps to the raw resource named k
                // followed by n.
                utilPlayer = MediaPlayer.create(context, R.raw.k51);
                break;
            case TIME_52_MUSIC:
                utilPlayer = MediaPlayer.create(context, R.raw.k52);
                break;
            case TIME_53_MUSIC:
                utilPlayer = MediaPlayer.create(context, R.raw.k53);
                break;
            case TIME_54_MUSIC:
                utilPlayer = MediaPlayer.create(context, R.raw.k54);
                break;
            case TIME_55_MUSIC:
                utilPlayer = MediaPlayer.create(context, R.raw.k55);
                break;
            case TIME_56_MUSIC:
                utilPlayer = MediaPlayer.create(context, R.raw.k56);
                break;
            case TIME_57_MUSIC:
                utilPlayer = MediaPlayer.create(context, R.raw.k57);
                break;
            case TIME_58_MUSIC:
                utilPlayer = MediaPlayer.create(context, R.raw.k58);
                break;
            case TIME_59_MUSIC:
                utilPlayer = MediaPlayer.create(context, R.raw.k59);
                break;
            case DA_KA_SUCCSS:
                // Clip queued by playSignSuccessMusic.
                utilPlayer = MediaPlayer.create(context, R.raw.dakechenggong);
                break;
        }
    }

    /**
     * 播放一个打卡成功的音频
     *
     * @param context
     */
    public void playSignSuccessMusic(Context context, boolean isCanRead) {
        // With isCanRead false nothing happens at all, not even the service start inside
        // playMusic; the same holds for the two helpers below.
        if (isCanRead) {
            List<MediaPlayType> playTypes = new ArrayList<>();
            playTypes.add(MediaPlayType.DA_KA_SUCCSS);
            // A null player sends playMusic through its placeholder step; the clip is ignored if
            // another sequence is still playing.
            MediaPlayerUtil.getInstance().playMusic(null, context, playTypes);
        }
    }

    /**
     * 播放一个跑步开始音频
     *
     * @param context
     */
    public void playRunStartMusic(Context context, boolean isCanRead) {
        if (isCanRead) {
            List<MediaPlayType> playTypes = new ArrayList<>();
            playTypes.add(MediaPlayType.RUNG_START_MUSIC);
            // getInstance() returns the singleton, so this clip competes for the same canPlay gate
            // as every other request.
            MediaPlayerUtil.getInstance().playMusic(null, context, playTypes);
        }
    }

    /**
     * 播放一个速度太慢音频
     *
     * @param context
     */
    public void playSpeedSlowMusic(Context context, boolean isCanRead) {
        if (isCanRead) {
            List<MediaPlayType> playTypes = new ArrayList<>();
            playTypes.add(MediaPlayType.SPEED_TOO_SLOW);
            MediaPlayerUtil.getInstance().playMusic(null, context, playTypes);
        }
    }

    /**
     * 开始播放千米语音
     *
     * @param km
     * @param usingTime
     * @param lastUsingTime
     * @param isReadKM
     * @param context
     */
    public void playKilomterMusic(int km, long usingTime, long lastUsingTime, boolean isReadKM, Context context) {
        // Builds one queue for a kilometre report. Example: km 13 and usingTime 4,918,000 ms give
        // 4918 s, that is 1 h 21 min 58 s, and the queue reads ran, 13, kilometre, time used, 1,
        // hour, 21, minute, 58, second, followed by the last-kilometre split because km > 1.
        if (isReadKM) {
            List<MediaPlayType> mediaPlayTypes = new ArrayList<MediaPlayType>();
            //你已跑
            mediaPlayTypes.add(MediaPlayType.TOTLE_RUNNING_MUSIC);
            //公里，比如13
            for (int i = 0; i < allNumMediaTypes.size(); i++) {
                // Finding index km is the same as allNumMediaTypes.get(km) for 0 to 59; any other
                // km adds no number clip, but the kilometre unit still follows.
                if (i == km) {
                    mediaPlayTypes.add(allNumMediaTypes.get(i));
                    break;
                }
            }
            //千米“公里”
            mediaPlayTypes.add(MediaPlayType.DISTANCE_UNIT_KILOMITER);
            //音频“用时 13.21'58
            mediaPlayTypes.add(MediaPlayType.USE_TIME_MUSIC);
            //比如13
            //分钟获取
            long sekendTime = usingTime / 1000;
            // Milliseconds are truncated to whole seconds first, e.g. 59,999 ms counts as 59 s;
            // shi is the count of whole hours.
            int shi = (int) (sekendTime / 3600);
            // Total minutes modulo 60, so the value stays within 0 to 59, e.g. 4918 s gives 81
            // min, then 21.
            int fenzhong = (int) (sekendTime / 60 % 60);
            //秒获取
            int miao = (int) (sekendTime % 60);
            // Hours are spoken only from one hour on; under an hour the time starts at minutes, so
            // 45 s is read as 0 minutes 45 seconds.
            if (shi > 0) {
                for (int i = 0; i < allNumMediaTypes.size(); i++) {
                    if (i == shi) {
                        mediaPlayTypes.add(allNumMediaTypes.get(i));
                        break;
                    }
                }
                // The hour unit is added whenever shi > 0, even when shi is above 59 and no number
                // clip matched.
                mediaPlayTypes.add(MediaPlayType.TIME_UNIT_HOUR_MUSIC);
            }
            for (int i = 0; i < allNumMediaTypes.size(); i++) {
                // From an hour on, the hours and the hour clip come first, then minutes 0 to 59.
                if (i == fenzhong) {
                    mediaPlayTypes.add(allNumMediaTypes.get(i));
                    break;
                }
            }
            mediaPlayTypes.add(MediaPlayType.TIME_UNIT_MIN_MUSIC);
            //秒 比如13
            for (int i = 0; i < allNumMediaTypes.size(); i++) {
                if (i == miao) {
                    mediaPlayTypes.add(allNumMediaTypes.get(i));
                    break;
                }
            }
            mediaPlayTypes.add(MediaPlayType.TIME_UNIT_SECOND_MUSIC);

            // The split for the previous kilometre is added only from the second kilometre on, so
            // km 0 or 1 ends after the total time.
            if (km > 1) {
                //上一公里，用时13.21'58
                //上一公里，比如13
                mediaPlayTypes.add(MediaPlayType.LAST_KILOMITER);
                //用时 13.21'58
                mediaPlayTypes.add(MediaPlayType.USE_TIME_MUSIC);
                //比如13
                //分钟获取
                long lastsekendTime = lastUsingTime / 1000;
                // This split has no hours: lastfenzhong is total minutes, e.g. 330,000 ms gives
                // 330 s, that is 5 min 30 s; from 60 minutes on no number clip matches, while the
                // minute unit is still added.
                int lastfenzhong = (int) (lastsekendTime / 60);
                //秒获取
                int lastmiao = (int) (lastsekendTime % 60);
                for (int i = 0; i < allNumMediaTypes.size(); i++) {
                    if (i == lastfenzhong) {
                        mediaPlayTypes.add(allNumMediaTypes.get(i));
                        break;
                    }
                }
                mediaPlayTypes.add(MediaPlayType.TIME_UNIT_MIN_MUSIC);
                //秒 比如13
                for (int i = 0; i < allNumMediaTypes.size(); i++) {
                    if (i == lastmiao) {
                        mediaPlayTypes.add(allNumMediaTypes.get(i));
                        break;
                    }
                }
                mediaPlayTypes.add(MediaPlayType.TIME_UNIT_SECOND_MUSIC);
            }
            // The queue holds at least five clips even when no number matched, so it always takes
            // the multi-clip path through playOneMusic, and it is ignored if another sequence is
            // still playing.
            MediaPlayerUtil.getInstance().playMusic(null, context, mediaPlayTypes);
        }
    }

}
