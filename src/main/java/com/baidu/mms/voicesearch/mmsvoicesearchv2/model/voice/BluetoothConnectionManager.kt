/*
 * Reports whether a Bluetooth headset is currently connected by asking the default Bluetooth
 * adapter for the HEADSET profile's connection state; the singleton keeps no state of its own
 * besides its log tag.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import com.baidu.mms.voicesearch.voice.common.AppLogger

object BluetoothConnectionManager {

    private const val tag = "BluetoothConnectionManager"

    init {
        AppLogger.d(tag, "BluetoothConnectionManager")
    }

    fun release() {
    }


    /**
     * Returns true only when an adapter exists, is enabled and reports STATE_CONNECTED for
     * HEADSET; a missing or disabled adapter, or any exception, leaves the result false.
     */
    fun isBluetoothHeadsetLinked(): Boolean {
        var bluetoothAdapterState: Boolean = false
        try {
            val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled) {
                val bluetoothHealth: Int = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                bluetoothAdapterState = (bluetoothHealth == BluetoothProfile.STATE_CONNECTED)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppLogger.i(tag, "isBluetoothHeadSetLink bluetoothAdapterState = $bluetoothAdapterState")

        return bluetoothAdapterState
    }
}
