/*
 * Feeds accelerometer readings through Robolectric's shadow SensorManager and checks that the bug
 * reporter screen opens on the fourth shake and not before.
 */
package com.syrino.android.presenters

import android.hardware.Sensor
import android.hardware.SensorManager
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.stepFrames
import com.syrino.android.features.debug.bugreporter.screens.BugReporterFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class ShakeBugFilerTest {
    @Test fun theFourthShakeOpensTheBugFiler() {
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        // The sensor is added before MainActivity starts, so it already exists when the app starts
        // up.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also(sensors::addSensor)
        startMainActivity()
        fun shake() {
            // One reading per shake: 40 on x with 9.8 on z.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(40f, 0f, 9.8f)).build())
            // Forty frames between readings spread the shakes out in time and let any resulting
            // navigation finish.
            stepFrames(40)
        }
        // Three shakes must not be enough.
        repeat(3) { shake() }
        assertFalse(FragmentNavigator.currentFragment is BugReporterFragment)
        shake()
        assertTrue(FragmentNavigator.currentFragment is BugReporterFragment)
    }
}
