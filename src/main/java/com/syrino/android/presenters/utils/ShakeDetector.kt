package com.syrino.android.presenters.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import kotlin.math.sqrt

/**
 * Counts shakes from the accelerometer: a jolt over [SHAKE_THRESHOLD_GRAVITY] g counts once per
 * [SHAKE_SLOP_MS]; a pause of [SHAKE_COUNT_RESET_MS] starts counting again. Each shake reports the
 * count so far to the listener.
 */
class ShakeDetector(private val listener: OnShakeListener) : SensorEventListener {
    fun interface OnShakeListener {
        fun onShake(count: Int)
    }

    private var shakeTimestamp = 0L
    private var shakeCount = 0

    fun start(sensorManager: SensorManager) {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    fun stop(sensorManager: SensorManager) = sensorManager.unregisterListener(this)

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values.map { it / SensorManager.GRAVITY_EARTH }
        if (sqrt(x * x + y * y + z * z) <= SHAKE_THRESHOLD_GRAVITY) return
        val now = SystemClock.elapsedRealtime()
        if (shakeTimestamp + SHAKE_SLOP_MS > now) return
        if (shakeTimestamp + SHAKE_COUNT_RESET_MS < now) shakeCount = 0
        shakeTimestamp = now
        listener.onShake(++shakeCount)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        const val SHAKE_THRESHOLD_GRAVITY = 2.7f
        const val SHAKE_SLOP_MS = 500
        const val SHAKE_COUNT_RESET_MS = 3000
    }
}
