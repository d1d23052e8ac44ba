package com.android.project.projectkungfu.running;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.CreatPersonalRunTaskEvent;
import com.android.project.projectkungfu.event.CreatSupervisorEvent;
import com.android.project.projectkungfu.event.SignInDetailEvent;
import com.android.project.projectkungfu.event.StartPersonalTaskEvent;
import com.android.project.projectkungfu.event.WalletPayEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.OrderTypeUtil;
import com.android.project.projectkungfu.view.HintActivity;
import com.android.project.projectkungfu.view.running.InDoorRunningSignDetailActivity;
import com.android.project.projectkungfu.view.running.IndoorRunningActivity;
import com.android.project.projectkungfu.view.running.OutdoorRunningActivity;
import com.android.project.projectkungfu.view.running.RunningLockActivity;
import com.android.project.projectkungfu.view.running.RunningStopActivity;
import com.android.project.projectkungfu.view.running.model.CreatPersonalTaskInfo;
import com.android.project.projectkungfu.view.running.model.CreatSupervisorInfo;
import com.android.project.projectkungfu.view.running.model.CreatTaskResult;
import com.android.project.projectkungfu.view.running.service.InDoorRunningService;
import com.android.project.projectkungfu.view.running.service.LockInDoorService;
import com.android.project.projectkungfu.view.running.service.MusicService;
import com.android.project.projectkungfu.view.running.service.RunLocationService;
import com.android.project.projectkungfu.view.step.StepService;
import com.android.project.projectkungfu.view.task.model.SignInDetailResult;
import com.android.project.projectkungfu.view.wallet.WalletPayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J19-J23: a run task's run, outdoor (a GPS track fed through the location shadow) and indoor
 * (steps through the step service), its lock screen and voice.
 */
@RunWith(RobolectricTestRunner.class)
public class RunSessionTest {

    /** Users made so far in this sandbox: each test signs up new ones. */
    static int users;

    final Application app = RuntimeEnvironment.getApplication();
    final List<ActivityController<?>> screens = new ArrayList<>();
    final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void device() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
        ShadowMediaPlayer.setMediaInfoProvider(clip -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Closes the screens, then their run services (bound only, they end once unbound). */
    @After
    public void close() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        for (ServiceController<?> service : services) service.destroy();
        screens.clear();
        services.clear();
    }

    @Test
    public void outdoorRunOfAGpsTrackSignsInWithItsDistance() {
        Activity run = startRun(1, OutdoorRunningActivity.class, RunLocationService.class);
        double metres = 0;
        LatLng last = null;
        for (int i = 0; i < 32; i++) {
            LatLng here = new LatLng(39.9 + i * 0.0018, 116.4);
            metres += last == null ? 0 : AMapUtils.calculateLineDistance(last, here);
            last = here;
            elapse(61300);
            fix(here);
        }
        assertEquals(1f, run.findViewById(R.id.gps_1).getAlpha(), 0f);
        steps(2100);
        String km = String.format("%.2f", metres / 1000);
        TestSupport.waitUntil(() -> km.equals(text(run, R.id.running_distance)));
        run.findViewById(R.id.running_stop).performClick();
        SignInDetailResult record = signedRecord(run, RunningStopActivity.class);
        assertEquals(String.format("%.1f", metres / 1000), record.getRunDistance());
        assertEquals(32, record.getRunRecord().size());
    }

    @Test
    public void outdoorRunStoppedBeforeTheTaskTimeIsNotSigned() {
        Activity run = startRun(1, OutdoorRunningActivity.class, RunLocationService.class);
        fix(new LatLng(39.9, 116.4));
        elapse(60000);
        fix(new LatLng(39.9018, 116.4));
        TestSupport.waitUntil(() -> "0.20".equals(text(run, R.id.running_distance)));
        run.findViewById(R.id.running_stop).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains("你还未打卡成功"));
        ShadowDialog.getLatestDialog().findViewById(R.id.giveUp).performClick();
        assertTrue(run.isFinishing());
    }

    @Test
    public void indoorRunUnderFiveMinutesIsNotSavedAndShowsTheLockScreen() {
        Activity run = startRun(2, IndoorRunningActivity.class, InDoorRunningService.class);
        assertTrue(started(LockInDoorService.class));
        ServiceController<LockInDoorService> lockService = Robolectric.buildService(LockInDoorService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(startedScreen(RunningLockActivity.class));

        steps(300);
        elapse(4 * 60000);
        TestSupport.waitUntil(() -> "0.24".equals(text(run, R.id.indoor_running_distance)));
        run.findViewById(R.id.running_stop).performClick();
        assertTrue(dialogText().contains("跑步时间小于5分钟，不保存数据"));
        ShadowDialog.getLatestDialog().findViewById(R.id.giveUp).performClick();
        assertTrue(run.isFinishing());
        close();
        assertEquals(LockInDoorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        lockService.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(startedScreen(RunningLockActivity.class));
    }

    @Test
    public void indoorRunLongAndFastEnoughSignsIn() {
        Activity run = startRun(2, IndoorRunningActivity.class, InDoorRunningService.class);
        steps(5000);
        elapse(31 * 60000);
        TestSupport.waitUntil(() -> "4.00".equals(text(run, R.id.indoor_running_distance)));
        run.findViewById(R.id.running_stop).performClick();
        SignInDetailResult record = signedRecord(run, InDoorRunningSignDetailActivity.class);
        assertEquals("5000", record.getAllStepNum());
    }

    @Test
    public void aKilometreIsAnnouncedUnlessTheVoiceIsOff() {
        Activity run = startRun(2, IndoorRunningActivity.class, InDoorRunningService.class);
        started(MusicService.class); // the start clip
        steps(1300);
        TestSupport.waitUntil(() -> "1.04".equals(text(run, R.id.indoor_running_distance)));
        assertTrue(started(MusicService.class));

        run.findViewById(R.id.setting_item_switch_btn).performClick();
        steps(1300);
        TestSupport.waitUntil(() -> "2.08".equals(text(run, R.id.indoor_running_distance)));
        assertFalse(started(MusicService.class));
    }

    // ------------------------------------------------------------------ the way to a run

    /** A started task's detail screen opens the hint with the run mode; the hint opens the run, whose countdown and start clip play out. */
    Activity startRun(int fromType, Class<? extends Activity> screen, Class<? extends android.app.Service> runService) {
        BaseUser owner = TestSupport.loginNewUser(String.format("13807%06d", ++users));
        String taskId = startedRunTask(owner);
        services.add(TestSupport.connectService(runService));
        services.add(TestSupport.connectService(StepService.class));
        Bundle bundle = new Bundle();
        bundle.putBoolean("intentFromTask", true);
        bundle.putString("intentTaskId", taskId);
        bundle.putString("intentRunSpedd", "8");
        bundle.putString("intentRunTime", "30");
        bundle.putInt("fromType", fromType);
        Activity hint = open(HintActivity.class, new Intent().putExtra("bundleAuction", bundle));
        hint.findViewById(R.id.hint_start_running).performClick();
        Intent next = shadowOf(hint).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity run = open(screen, next);
        LottieAnimationView countdown = run.findViewById(R.id.lottie_view);
        TestSupport.waitUntil(() -> countdown.getComposition() != null && countdown.getVisibility() == android.view.View.GONE);
        pass(600);
        return run;
    }

    /** The owner's personal run task (30 minutes at 8 min/km), supervised and paid for by another user, started. */
    String startedRunTask(BaseUser owner) {
        BaseUser supervisor = TestSupport.loginNewUser(String.format("13807%06d", ++users));
        owner.save();
        CreatPersonalTaskInfo info = new CreatPersonalTaskInfo();
        info.setType("1");
        info.setLevelName("初级");
        info.setRunTime("30");
        info.setRunVelocity("8");
        info.setDeposit("1000");
        info.setOrderno(OrderTypeUtil.getOrderNum("P"));
        TestSupport.server().setWallet(owner.getUserId(), 100000, "");
        CreatTaskResult task = TestSupport.await(CreatPersonalRunTaskEvent.class, () -> AccountManager.getInstance().creatRunTask(info)).getResult();
        pay(task.getDeposit(), task.getOrder());
        supervisor.save();
        TestSupport.server().setWallet(supervisor.getUserId(), 100000, "");
        CreatSupervisorInfo sup = new CreatSupervisorInfo();
        sup.setTaskid(task.get_id());
        sup.setTaskuserid(owner.getUserId());
        sup.setUserid(supervisor.getUserId());
        sup.setOrderno(OrderTypeUtil.getOrderNum("J"));
        sup.setBonus("500");
        CreatSupervisorEvent bonus = TestSupport.await(CreatSupervisorEvent.class, () -> AccountManager.getInstance().creatSupervisor(sup));
        pay(bonus.getResult().getBonus(), bonus.getResult().getOrderNo());
        owner.save();
        assertFalse(TestSupport.await(StartPersonalTaskEvent.class, () -> AccountManager.getInstance().personalTaskStart(task.get_id(), "1")).isFail());
        return task.get_id();
    }

    static void pay(String fen, String order) {
        WalletPayInfo pay = new WalletPayInfo();
        pay.setPayPassword("");
        pay.setMoney(fen);
        pay.setOrderNum(order);
        assertFalse(TestSupport.await(WalletPayEvent.class, () -> AccountManager.getInstance().walletPay(pay)).isFail());
    }

    // ------------------------------------------------------------------ the device

    /** Time passes on Robolectric's clock: the main looper runs what falls due. */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Minutes of running pass. The run services time the run with System.currentTimeMillis,
     * which Robolectric's clock does not move, so the run's start (and the outdoor service's
     * last recorded point) are moved back by as much; the looper's clock moves on by up to the
     * three seconds between two GPS fixes.
     */
    void elapse(long millis) {
        for (ServiceController<?> service : services) {
            for (String clock : new String[]{"startUpdateTime", "laterTime"}) {
                try {
                    Field field = service.get().getClass().getDeclaredField(clock);
                    field.setAccessible(true);
                    field.setLong(service.get(), field.getLong(service.get()) - millis);
                } catch (ReflectiveOperationException e) {
                    // StepService and the indoor service have not both clocks
                }
            }
        }
        pass(Math.min(millis, 3000));
    }

    /** A GPS fix at the point, now. */
    void fix(LatLng point) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(point.latitude);
        location.setLongitude(point.longitude);
        location.setAltitude(50);
        location.setSpeed(3.3f);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        TestSupport.waitUntil(() -> true);
    }

    /** Steps as the step detector reports them, one event a step. */
    void steps(int count) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = sensors.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        for (int i = 0; i < count; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[]{1f}).build());
        }
        TestSupport.waitUntil(() -> true);
    }

    /** The run screen, once stopped and signed in, opens the record's screen; the record as the stand-in keeps it. */
    SignInDetailResult signedRecord(Activity run, Class<? extends Activity> recordScreen) {
        TestSupport.waitUntil(() -> run.isFinishing());
        Intent next = shadowOf(run).getNextStartedActivity();
        assertEquals(recordScreen.getName(), next.getComponent().getClassName());
        String signId = next.getBundleExtra("bundleAuction").getString("intentSignId");
        assertNotNull(signId);
        return TestSupport.await(SignInDetailEvent.class, () -> AccountManager.getInstance().signInDetail(signId)).getResult();
    }

    boolean startedScreen(Class<?> screen) {
        TestSupport.waitUntil(() -> true);
        boolean seen = false;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            seen |= screen.getName().equals(i.getComponent().getClassName());
        }
        return seen;
    }

    boolean started(Class<?> service) {
        boolean seen = false;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            seen |= service.getName().equals(i.getComponent().getClassName());
        }
        return seen;
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString();
    }
}
