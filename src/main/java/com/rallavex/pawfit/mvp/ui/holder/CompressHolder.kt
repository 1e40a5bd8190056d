/*
 * Reports the compass heading in whole degrees to a value listener. startListening uses the
 * orientation sensor when one exists and reads its first value as degrees. If that sensor is
 * missing or has given NaN, it uses the rotation-vector sensor and derives the azimuth from a
 * rotation matrix. Both paths normalise to 0–360, round, store azimuth and notify only when the
 * rounded value changes. stopListening unregisters everything.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.rallavex.base.ext.approxEquals
import com.rallavex.base.utils.AppLog
import kotlin.math.roundToInt

/**
 * @Desc 指南针工具，本工具为重量级工具建议不用时禁用
 *
 */
class CompressHolder(private val ctx: Context) {

    var isEnabled = true
    var azimuth = 0F
        private set
    private var initialized = false
    var isMoving = false
        private set
    private var valueListener: ((Float) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    private val sensorManager: SensorManager by lazy {
        ctx.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
    /**
     * Holds the rotation-vector sensor, which drives the fallback path.
     */
    private val accelerometerSensor: Sensor? by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    }
    private val magnetometerSensor: Sensor? by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }
    private val orientationSensor: Sensor? by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
    }
    private var lastUpdateTime = 0L
    private var sensorError = false

    private val isOrientationSensorMissing: Boolean
        get() = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) == null

    /**
     * Chooses which branch of onSensorChanged handles events. True means orientation-sensor mode.
     */
    private var orientationActive = true

    /**
     * Scratch arrays reused for every rotation-vector event, so no arrays are allocated per
     * sample.
     */
    private val orientationValues = FloatArray(3) { 0F }
    private val rotationMatrix = FloatArray(9) { 0F }

    private val sensorListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }

        override fun onSensorChanged(event: SensorEvent) {
            if (orientationActive) {
                val aValue = event.values[0]
                // A NaN reading switches to the fallback for good: sensorError is never cleared,
                // so the restart below takes the rotation-vector path.
                if (aValue.isNaN()) {
                    sensorError = true
                    stopListening()
                    startListening()
                    return
                }
                // Moves negative readings into 0–360, so -10 becomes 350. The value is then
                // rounded, 360 wraps to 0 and 0.0001 is added: 123.4 gives 123.0001 and 359.6
                // gives 0.0001.
                val degree = (aValue + 360) % 360
                // round to whole degrees
                val azimuth = (degree * 1).roundToInt() % 360 / 1F + 0.0001F
                val changeCall = !this@CompressHolder.azimuth.approxEquals(azimuth)
                this@CompressHolder.azimuth = azimuth
                // isMoving latches true on the first non-zero reading. Only the fallback NaN case
                // clears it.
                if (!isMoving && !degree.approxEquals(0F)) {
                    isMoving = true
                }
                lastUpdateTime = System.currentTimeMillis()
                if (changeCall) {
                    valueListener?.invoke(this@CompressHolder.azimuth)
                }
            } else {
                // Magnetic-field events also arrive here but are ignored. Only rotation-vector
                // events update the heading.
                if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                    SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                    // getOrientation gives azimuth, pitch and roll in radians. Index 0 is the
                    // azimuth in -π..π, so -π/2 becomes 270 degrees after the shift below.
                    val aValue = SensorManager.getOrientation(rotationMatrix, orientationValues)[0]
                    // Unlike the orientation path, a NaN here does not re-register. It resets the
                    // heading and reports 0.
                    if (aValue.isNaN()) {
                        isMoving = false
                        azimuth = 0F
                        valueListener?.invoke(0F)
                        return
                    }
                    val degree = ((Math.toDegrees(aValue.toDouble()) + 360) % 360).toFloat()
                    // round to whole degrees
                    val azimuth = (degree * 1).roundToInt() % 360 / 1F + 0.0001F
                    val changeCall = !this@CompressHolder.azimuth.approxEquals(azimuth)
                    this@CompressHolder.azimuth = azimuth
                    if (!isMoving && !degree.approxEquals(0F)) {
                        isMoving = true
                    }
                    lastUpdateTime = System.currentTimeMillis()
                    if (changeCall) {
                        valueListener?.invoke(this@CompressHolder.azimuth)
                    }
                }
            }
        }

    }

    fun startListening() {
        if (isOrientationSensorMissing || sensorError) {
            orientationActive = false
            sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME)
            sensorManager.registerListener(sensorListener, magnetometerSensor, SensorManager.SENSOR_DELAY_GAME)
            AppLog.debugTagged(TAG, "use accelerometer magnetic")
        } else {
            AppLog.debugTagged(TAG, "use aSensor")
            orientationActive = true
            sensorManager.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun stopListening() {
        // Resets the mode flag so the next startListening chooses its path afresh. Unregistering
        // the listener detaches it from every sensor.
        orientationActive = true
        sensorManager.unregisterListener(sensorListener)
    }

    fun disable() {
        isEnabled = false
    }

    fun enable() {
        isEnabled = true
    }

    fun setOnValueChangeListener(listener: ((Float) -> Unit)? = null) {
        valueListener = listener
    }

    fun setFeatureCallback(listener: ((Float) -> Unit)?) = setOnValueChangeListener(listener)

    fun setOnDismissListener(listener: (() -> Unit)? = null) {
        dismissListener = listener
    }

    companion object {

        const val TAG = "CompressHolder"

    }


}
