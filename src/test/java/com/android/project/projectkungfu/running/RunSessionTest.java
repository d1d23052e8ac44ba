package com.android.project.projectkungfu.running;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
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
import com.android.project.projectkungfu.event.RunningStepUpdateEvent;
import com.android.project.projectkungfu.event.SignInDetailEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.service.MyIMLoginService;
import com.android.project.projectkungfu.util.ACache;
import com.android.project.projectkungfu.util.MediaPlayerUtil;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.HintActivity;
import com.android.project.projectkungfu.view.WelcomeActivity;
import com.android.project.projectkungfu.view.running.InDoorRunningSignDetailActivity;
import com.android.project.projectkungfu.view.running.IndoorRunningActivity;
import com.android.project.projectkungfu.view.running.OutdoorRunningActivity;
import com.android.project.projectkungfu.view.running.RunningLockActivity;
import com.android.project.projectkungfu.view.running.RunningStopActivity;
import com.android.project.projectkungfu.view.running.service.InDoorRunningService;
import com.android.project.projectkungfu.view.running.service.LockInDoorService;
import com.android.project.projectkungfu.view.running.service.MusicService;
import com.android.project.projectkungfu.view.running.service.RunLocationService;
import com.android.project.projectkungfu.view.step.StepService;
import com.android.project.projectkungfu.view.task.model.SignInDetailResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A run task's run, outdoor (a GPS track fed through the location shadow) and indoor
 * (steps through the step service), its lock screen and voice.
 */
@RunWith(RobolectricTestRunner.class)
public class RunSessionTest extends TestSupport {

    /** Users made so far in this sandbox: each test signs up new ones. */
    static int users;

    final Application app = RuntimeEnvironment.getApplication();
    /** The run services of this test, whose clocks elapse() moves. */
    final List<ServiceController<?>> services = new ArrayList<>();
    /** The clips the voice has played, in order. */
    final List<DataSource> clips = new ArrayList<>();

    @Before
    public void device() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A step detector is added so that steps() finds one through getDefaultSensor.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
        // a voice still speaking when the last test ended never hears its clip end (the looper's tasks are dropped): it is free again
        ReflectionHelpers.setField(MediaPlayerUtil.getInstance(), "canPlay", true);
        // Every clip given to a media player is recorded in order and reported as lasting 500 ms
        // with no preparation delay, so a clip ends 500 ms of looper time after it starts.
        ShadowMediaPlayer.setMediaInfoProvider(clip -> {
            clips.add(clip);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    @Test
    public void outdoorRunOfAGpsTrackSignsInWithItsDistance() {
        Activity run = startRun(1, OutdoorRunningActivity.class, RunLocationService.class);
        // Sums the track's real length the way AMap measures it, to compare with the screen and
        // the record.
        double metres = 0;
        LatLng last = null;
        for (int i = 0; i < 32; i++) {
            // Each fix is 0.0018 degrees of latitude north of the last, about 200 m apart, so the
            // 31 gaps make about 6.2 km.
            LatLng here = new LatLng(39.9 + i * 0.0018, 116.4);
            metres += last == null ? 0 : AMapUtils.calculateLineDistance(last, here);
            last = here;
            // 61.3 s pass before each fix, 32 × 61.3 s ≈ 32.7 min in all, past the 30 minutes
            // passed as the task's run time.
            elapse(61300);
            fix(here);
        }
        // After the fixes the first GPS indicator is fully opaque.
        assertEquals(1f, run.findViewById(R.id.gps_1).getAlpha(), 0f);
        steps(2100);
        // The screen shows kilometres to two decimals, the record to one.
        String km = String.format("%.2f", metres / 1000);
        waitUntil(() -> km.equals(text(run, R.id.running_distance)));
        run.findViewById(R.id.running_stop).performClick();
        SignInDetailResult record = signedRecord(run, RunningStopActivity.class);
        assertEquals(String.format("%.1f", metres / 1000), record.getRunDistance());
        // Each of the 32 fixes is kept as a track point.
        assertEquals(32, record.getRunRecord().size());
    }

    @Test
    public void outdoorRunStoppedBeforeTheTaskTimeIsNotSigned() {
        Activity run = startRun(1, OutdoorRunningActivity.class, RunLocationService.class);
        // Two fixes a minute apart and 0.0018 degrees apart give the 0.20 km shown.
        fix(new LatLng(39.9, 116.4));
        elapse(60000);
        fix(new LatLng(39.9018, 116.4));
        waitUntil(() -> "0.20".equals(text(run, R.id.running_distance)));
        run.findViewById(R.id.running_stop).performClick();
        // Stopping short of the task's time opens a dialog instead of signing in; giving up then
        // finishes the run screen.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains("你还未打卡成功"));
        ShadowDialog.getLatestDialog().findViewById(R.id.giveUp).performClick();
        assertTrue(run.isFinishing());
    }

    @Test
    public void anOutdoorRunTheSystemEndedGoesOnFromHomeWithItsDistanceAndTime() {
        Activity run = startRun(1, OutdoorRunningActivity.class, RunLocationService.class);
        fix(new LatLng(39.9, 116.4));
        elapse(60000);
        fix(new LatLng(39.9018, 116.4));
        waitUntil(() -> "0.20".equals(text(run, R.id.running_distance)));
        close(run); // the system ends the screen and its services, the run unfinished
        // The services are destroyed and dropped from the list, so elapse no longer shifts their
        // clocks.
        services.forEach(TestSupport::destroy);
        services.clear();

        connectService(MyIMLoginService.class);
        // The welcome screen leads to home, which offers to continue the unfinished run.
        Activity home = open(HomeActivity.class, started(open(WelcomeActivity.class, null), HomeActivity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你有未完成的跑步是否继续?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent goOn = started(home, OutdoorRunningActivity.class);
        // The continue intent marks the run as going on with is_running 1.
        assertEquals(1, extras(goOn).getInt("is_running"));
        RunLocationService.is_running = 1; // as the screen sets it before it binds the service
        try {
            services.add(connectService(RunLocationService.class));
            services.add(connectService(StepService.class));
            Activity again = open(OutdoorRunningActivity.class, goOn);
            // The resumed screen takes its distance and its start from what was saved; the start,
            // moved a minute back by elapse through ACache, makes the time begin with "01:".
            waitUntil(() -> "0.20".equals(text(again, R.id.running_distance)) && text(again, R.id.running_time).startsWith("01:"));
            elapse(60000);
            // One more minute and a fix 0.0018 degrees further bring 0.40 km and "02:".
            fix(new LatLng(39.9036, 116.4));
            waitUntil(() -> "0.40".equals(text(again, R.id.running_distance)) && text(again, R.id.running_time).startsWith("02:"));
        } finally {
            // Reset in finally, so a failing check still leaves the static flag at 0 for later
            // tests.
            RunLocationService.is_running = 0;
        }
    }

    @Test
    public void indoorRunUnderFiveMinutesIsNotSavedAndShowsTheLockScreen() {
        Activity run = startRun(2, IndoorRunningActivity.class, InDoorRunningService.class);
        // Starting an indoor run starts the lock service; this check also drains the queue of
        // started services.
        assertTrue(started(LockInDoorService.class));
        // The lock service is built and started by hand, since Robolectric only records a
        // startService call. With it running, turning the screen off brings up the lock screen.
        ServiceController<LockInDoorService> lockService = Robolectric.buildService(LockInDoorService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(startedScreen(RunningLockActivity.class));

        // 300 steps give 0.24 km, 0.8 m a step; four minutes stay under the five an indoor run
        // needs to be saved.
        steps(300);
        elapse(4 * 60000);
        waitUntil(() -> "0.24".equals(text(run, R.id.indoor_running_distance)));
        run.findViewById(R.id.running_stop).performClick();
        assertTrue(dialogText().contains("跑步时间小于5分钟，不保存数据"));
        ShadowDialog.getLatestDialog().findViewById(R.id.giveUp).performClick();
        assertTrue(run.isFinishing());
        // Closing the screens stops the lock service. Once that service is destroyed, screen off
        // no longer opens the lock screen.
        closeScreens();
        assertTrue(stopped(LockInDoorService.class));
        lockService.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(startedScreen(RunningLockActivity.class));
    }

    @Test
    public void indoorRunLongAndFastEnoughSignsIn() {
        Activity run = startRun(2, IndoorRunningActivity.class, InDoorRunningService.class);
        // 5000 steps at 0.8 m are 4.00 km, and 31 minutes pass the 30 the task asks.
        steps(5000);
        elapse(31 * 60000);
        waitUntil(() -> "4.00".equals(text(run, R.id.indoor_running_distance)));
        run.findViewById(R.id.running_stop).performClick();
        SignInDetailResult record = signedRecord(run, InDoorRunningSignDetailActivity.class);
        assertEquals("5000", record.getAllStepNum());
    }

    @Test
    public void aKilometreIsAnnouncedUnlessTheVoiceIsOff() {
        Activity run = startRun(2, IndoorRunningActivity.class, InDoorRunningService.class);
        // Drains the start clip's service start, so the next check sees only the announcement.
        started(MusicService.class); // the start clip
        elapse(52000);
        // 1300 steps at 0.8 m cross the first kilometre at 1.04 km, 52 s into the run.
        steps(1300);
        waitUntil(() -> "1.04".equals(text(run, R.id.indoor_running_distance)));
        assertTrue(started(MusicService.class));
        // the time, 52 seconds and the few the test takes, is spoken with its own number
        pass(6000);
        Set<DataSource> fifties = new HashSet<>();
        for (int clip : new int[]{R.raw.k51, R.raw.k52, R.raw.k53, R.raw.k54, R.raw.k55, R.raw.k56, R.raw.k57, R.raw.k58, R.raw.k59}) {
            // Clips are compared as resource URIs of the app's raw clips.
            fifties.add(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + clip));
        }
        assertTrue(clips.stream().anyMatch(fifties::contains));

        // With the voice switch off, the next kilometre, at 2.08 km, starts no MusicService.
        run.findViewById(R.id.setting_item_switch_btn).performClick();
        steps(1300);
        waitUntil(() -> "2.08".equals(text(run, R.id.indoor_running_distance)));
        assertFalse(started(MusicService.class));
    }

    // ------------------------------------------------------------------ the way to a run

    /** A started task's detail screen opens the hint with the run mode; the hint opens the run, whose countdown and start clip play out. */
    Activity startRun(int fromType, Class<? extends Activity> screen, Class<? extends android.app.Service> runService) {
        // Phone numbers come from the static counter, such as 13807000001 and 13807000002 for the
        // first run, so no two runs sign up the same user.
        BaseUser owner = loginNewUser(String.format("13807%06d", ++users));
        String taskId = startedTask(owner, loginNewUser(String.format("13807%06d", ++users)), "1");
        // Services are connected before the run screen opens, and listed so that elapse can shift
        // their clocks.
        services.add(connectService(runService));
        services.add(connectService(StepService.class));
        Bundle bundle = new Bundle();
        bundle.putBoolean("intentFromTask", true);
        bundle.putString("intentTaskId", taskId);
        bundle.putString("intentRunSpedd", "8");
        bundle.putString("intentRunTime", "30");
        // As the tests pass it, fromType 1 leads to the outdoor screen and 2 to the indoor one.
        bundle.putInt("fromType", fromType);
        Activity hint = open(HintActivity.class, withExtras(bundle));
        hint.findViewById(R.id.hint_start_running).performClick();
        Activity run = open(screen, started(hint, screen));
        LottieAnimationView countdown = run.findViewById(R.id.lottie_view);
        // The countdown is over once its animation has loaded and is hidden.
        waitUntil(() -> countdown.getComposition() != null && countdown.getVisibility() == android.view.View.GONE);
        // 600 ms outlast the 500 ms the start clip takes, as set in device().
        pass(600);
        return run;
    }

    /** A phone with a step counter: its readings count from the first one, each step once. */
    @Test
    public void aStepCounterCountsEachStepOnce() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        connectService(StepService.class);
        // Readings of 1000 then 1040 must count 0 then 40: the first reading is the base and later
        // ones count from it.
        for (float total : new float[]{1000f, 1040f}) {
            RunningStepUpdateEvent counted = await(RunningStepUpdateEvent.class, () -> shadowOf(sensors)
                    .sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).build()));
            assertEquals((int) total - 1000, (int) counted.getResult());
        }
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
        // Each service's start field, and its last-point field where it has one, is shifted back
        // by the time passed. The run, measured against System.currentTimeMillis, then sees that
        // much time gone.
        for (ServiceController<?> service : services) {
            for (String clock : new String[]{"startUpdateTime", "laterTime"}) {
                try {
                    // getDeclaredField finds only fields declared on the service's own class, not
                    // inherited ones.
                    Field field = service.get().getClass().getDeclaredField(clock);
                    field.setAccessible(true);
                    field.setLong(service.get(), field.getLong(service.get()) - millis);
                } catch (ReflectiveOperationException e) {
                    // StepService and the indoor service have not both clocks
                }
            }
        }
        ACache cache = ACache.get(app); // the start a resumed run reads
        // Needs a run started first: startTime must already be cached, or unboxing the missing
        // value throws.
        cache.put("startTime", (long) cache.getAsObject("startTime") - millis);
        // For example, elapse(60000) moves the run a minute on but the looper only 3 s.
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
        // Stamped now on both clocks a location carries.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the fix to the location listeners; idle then runs what they post.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /** Steps as the step detector reports them, one event a step. */
    void steps(int count) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor detector = sensors.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        for (int i = 0; i < count; i++) {
            // A step-detector event carries the value 1 for each step.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[]{1f}).build());
        }
        idle();
    }

    /** The run screen, once stopped and signed in, opens the record's screen; the record as the stand-in keeps it. */
    SignInDetailResult signedRecord(Activity run, Class<? extends Activity> recordScreen) {
        // A signed run finishes its screen and starts the record screen with the sign id.
        waitUntil(() -> run.isFinishing());
        String signId = extras(started(run, recordScreen)).getString("intentSignId");
        assertNotNull(signId);
        return await(SignInDetailEvent.class, () -> AccountManager.getInstance().signInDetail(signId)).getResult();
    }

    boolean startedScreen(Class<?> screen) {
        // Idles first so that starts still posted to the looper have happened.
        idle();
        return among(screen, () -> shadowOf(app).getNextStartedActivity());
    }

    boolean started(Class<?> service) {
        return among(service, () -> shadowOf(app).getNextStartedService());
    }

    boolean stopped(Class<?> service) {
        return among(service, () -> shadowOf(app).getNextStoppedService());
    }

    /** Whether one of the intents that `next` hands out, until none is left, is for the class. */
    static boolean among(Class<?> cls, Supplier<Intent> next) {
        boolean seen = false;
        // A null ends the loop. The queue is drained to its end even after a match, so each check
        // sees only intents started since the previous one.
        for (Intent i; (i = next.get()) != null; ) {
            seen |= cls.getName().equals(i.getComponent().getClassName());
        }
        return seen;
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString();
    }
}
