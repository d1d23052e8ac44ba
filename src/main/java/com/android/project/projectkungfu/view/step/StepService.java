/*
 * Counts steps in a bound service and posts each new total as a RunningStepUpdateEvent through
 * EventManager. On KitKat or later, onCreate registers one source: the hardware step counter, else
 * the step detector, else the accelerometer through StepCount. Counter and detector events arrive
 * in onSensorChanged, while the accelerometer path reports through a StepValuePassListener
 * callback; both write CURRENT_STEP. Clients bind, call getService and read or set the count
 * directly, and onDestroy zeroes it and unregisters the listeners.
 */
package com.android.project.projectkungfu.view.step;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.project.projectkungfu.event.RunningStepUpdateEvent;
import com.pelmebex.mangolib.event.EventManager;

/**
 * 步数统计服务
 */
public class StepService extends Service implements SensorEventListener {

    private String TAG = "StepService";
    private StepCount mStepCount;

    //Sensor:传感器
    private SensorManager sensorManager; //传感器管理者
    private Sensor countSensor; //计步传感器
    private Sensor detectorSensor;  //计步检测器
    /**
     * Static, so the chosen source outlives one service instance; onSensorChanged branches on it,
     * and it stays -1 while no step sensor has been chosen.
     */
    private static int stepSensorType = -1; //记录当前的使用的计步对象

    /**
     * Second counter baseline: the first reading is kept in hasStepCount, and later readings minus
     * it go into previousStepCount.
     */
    private boolean hasRecord = false;
    private int hasStepCount = 0;
    private int previousStepCount = 0;

    //当前运动步数,总步数
    private int CURRENT_STEP;

    /**
     * firstInStep holds the counter's first reading, with 0 meaning none yet; CURRENT_STEP is
     * measured from it.
     */
    private int firstInStep = 0, stepIndex = 0;

    private MyBinder myBinder = new MyBinder();

    public class MyBinder extends Binder {

        public StepService getService() {
            return StepService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CURRENT_STEP = 0;
        startStepDetector();
    }

    // 启动检测器
    private void startStepDetector() {
        Log.e("startStep", "11111");
        if (sensorManager != null) {
            sensorManager = null;
        }
        //获取传感器管理器
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //android4.4以后可以使用计步传感器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Below KitKat no sensor is registered and the count stays 0.
            addCountStepListener();
        }
    }

    private void addCountStepListener() {
        Log.e("startStep", "22222");
        countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // Only one source is registered: the counter wins over the detector, and the accelerometer
        // is used only when both are missing.
        if (countSensor != null) {
            stepSensorType = Sensor.TYPE_STEP_COUNTER;
            Log.v(TAG, "Sensor.TYPE_STEP_COUNTER");
            sensorManager.registerListener(StepService.this, countSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        } else if (detectorSensor != null) {
            Log.e("startStep", "3333");
            stepSensorType = Sensor.TYPE_STEP_DETECTOR;
            sensorManager.registerListener(StepService.this, detectorSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
            Log.e("startStep", "3333");
        } else {
            Log.e("startStep", "4444");
            Log.e("startStep", "计步器传感器不可用");
            //适配方案：使用加速度传感器
            addBasePedometerListener();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.e("startStep", "=====================================================");
        if (stepSensorType == Sensor.TYPE_STEP_COUNTER) {
            int tempStep = stepIndex;
            int s = (int) event.values[0];
            // The step counter reports steps since boot, so the first reading becomes the
            // baseline: 5230 then 5245 gives CURRENT_STEP 15. A reading of 0 leaves the baseline
            // unset, so the next reading takes its place.
            if (firstInStep == 0) {
                firstInStep = (int) event.values[0];
            } else {
                CURRENT_STEP = ((int) event.values[0]) - firstInStep;
            }
            if (!hasRecord) {
                hasRecord = true;
                hasStepCount = s;
            } else {
                int oneDayStep = s - hasStepCount;
                previousStepCount = oneDayStep;
            }
        } else if (stepSensorType == Sensor.TYPE_STEP_DETECTOR) {
            Log.e("startStep", "7777");
            // The detector reports 1.0 per detected step, so each such event adds one.
            if (event.values[0] == 1.0) {
                CURRENT_STEP++;
            }
        }
        // Posted after every event, including the first counter event, which still carries the
        // unchanged count.
        EventManager.getInstance().postEvent(new RunningStepUpdateEvent(CURRENT_STEP));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 适配其他设备，手机没有计步传感器
     * 使用加速度传感器来进行检测
     */
    private void addBasePedometerListener() {
        mStepCount = new StepCount();
        // Seeds the fallback with the current count, 0 when reached from onCreate.
        mStepCount.setSteps(CURRENT_STEP);
        //获得传感器的类型，这里获得的类型是加速度传感器
        //此方法用来注册，只有注册过才会生效，参数：SensorEventListener的实例，Sensor的实例，更新速率
        //硬件传感器
        Sensor sensor = sensorManager.
                getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        boolean countSensorAvailable = sensorManager.registerListener(mStepCount.getStepDetector(), sensor, SensorManager.SENSOR_DELAY_UI);

        mStepCount.initListener(new StepValuePassListener() {
            @Override
            public void stepChanged(int steps) {
                // Accelerometer totals arrive only through this callback, not onSensorChanged, and
                // replace the count before it is posted.
                CURRENT_STEP = steps;
                EventManager.getInstance().postEvent(new RunningStepUpdateEvent(CURRENT_STEP));
            }
        });

        if (countSensorAvailable) {
            Log.e("startStep", "加速度传感器可以使用");
        } else {
            Log.e("startStep", "加速度传感器无法使用");
        }
    }

    public int getCURRENT_STEP() {
        return CURRENT_STEP;
    }

    /**
     * In counter mode the next event recomputes the count from the baseline and drops this value;
     * in detector mode counting continues from it.
     */
    public void setCURRENT_STEP(int CURRENT_STEP) {
        this.CURRENT_STEP = CURRENT_STEP;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CURRENT_STEP = 0;
        firstInStep = 0;
        sensorManager.unregisterListener(this, countSensor);
        sensorManager.unregisterListener(this, detectorSensor);
        if (mStepCount != null) {
            sensorManager.unregisterListener(mStepCount.getStepDetector());
        }
    }
}
