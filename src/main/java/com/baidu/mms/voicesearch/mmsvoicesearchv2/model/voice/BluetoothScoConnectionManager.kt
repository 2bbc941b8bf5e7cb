/*
 * Tracks the Bluetooth SCO audio link state and turns the platform's asynchronous SCO start and
 * stop requests into blocking calls bounded by a three-second wait. On first access the singleton
 * registers a receiver for SCO state broadcasts and seeds the state from the sticky intent, and a
 * missing sticky intent marks SCO as unusable. startSco and stopSco each create a Condition under
 * their own lock, issue the request and wait. The receiver writes the shared state and signals the
 * matching condition when a terminal state arrives. State is read and written under the object's
 * monitor, while each condition is set and cleared under its lock.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.baidu.mms.voicesearch.api.VoiceSearchManager
import com.baidu.mms.voicesearch.voice.common.AppLogger
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil
import java.util.Date
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * 蓝牙SCO接口链接状态监听器
 */
object BluetoothScoConnectionManager {

    private const val tag = "BluetoothSCOConnectionManager"
    // 不是系统定义的SCO状态，表示状态未知
    const val STATE_UNKNOWN: Int = 3
    const val STATE_CONNECTING: Int = AudioManager.SCO_AUDIO_STATE_CONNECTING
    const val STATE_CONNECTED: Int = AudioManager.SCO_AUDIO_STATE_CONNECTED
    const val STATE_ERROR: Int = AudioManager.SCO_AUDIO_STATE_ERROR
    /**
     * Upper bound for each wait in startSco and stopSco; when it passes, the methods simply read
     * whatever state the receiver last stored.
     */
    private const val timeoutMillis: Long = 3000L

    private var audioManager: AudioManager? = null
    private var scoReceiver: ScoStateReceiver? = null
    /**
     * Non-null only while startSco holds connectLock; the receiver signals it only when non-null,
     * so a broadcast that arrives with no waiter wakes nobody.
     */
    private var connectCondition: Condition? = null
    private var connectLock: Lock = ReentrantLock()
    private var disconnectCondition: Condition? = null
    private var disconnectLock: Lock = ReentrantLock()
    /**
     * Cleared only in init when registration returns no sticky intent and never set back to true,
     * so isScoAvailable then stays false.
     */
    private var scoAvailable: Boolean = true
    /**
     * 获取当前状态
     */
    private var state: Int = STATE_UNKNOWN;
    /**
     * Synchronized because the receiver writes the state from the broadcast thread while callers
     * read it from theirs.
     */
    fun getState(): Int {
        synchronized(this) {
            return state
        }
    }
    fun setState(state: Int) {
        synchronized(this) { // 同步修改state
            this.state = state
        }
    }

    /**
     * Runs once on first access; with a null context nothing is registered and audioManager stays
     * null, so startSco returns false and stopSco returns at once.
     */
    init {
        val context = VoiceSearchManager.getApplicationContext()
        if (audioManager == null && context != null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            scoReceiver = ScoStateReceiver()
            // 注册Sco监听器
            try {
                val bluetoothIntent = IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                val sticky = context.registerReceiver(scoReceiver, bluetoothIntent)

                // 此处判断是走的黏性广播中获取的状态。
                // 如果粘性广播中存在状态，则当前接口连接状态为Intent获取的状态。
                // 如果粘性广播中不存在状态，则当前接口连接不可用。

                if (sticky != null) { //SCO状态
                    // A missing extra gives -1, which matches no constant here, so startSco will
                    // still issue a request rather than bail out as for STATE_UNKNOWN.
                    val scoState: Int = sticky.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)
                    setState(scoState)
                } else {
                    scoAvailable = false
                }
            } catch (e: Exception) {
                // A failed registration leaves the state unknown, which makes every startSco
                // return false.
                setState(STATE_UNKNOWN)
            }
            AppLogger.i(tag, "蓝牙SCO初始 State = ${getState()}")
        }
    }


    /**
     * 判断蓝牙耳机是否连接上
     * 判断蓝牙输入开关是否打开
     * 判断是否不在蓝牙输入黑名单中
     * 判断SCO接口状态是否允许
     *
     * @return SCO链路是否可用
     */
    fun isScoAvailable(): Boolean {
        var avail = false
        val bluetoothinputallow = TakeSampleUtil.isBlueToothInputEnabled(VoiceSearchManager.getApplicationContext())
        AppLogger.i(tag, "蓝牙输入开关：$bluetoothinputallow")
        val bluetoothinputforbidden = TakeSampleUtil.isBluetoothBlacklisted(VoiceSearchManager.getApplicationContext())
        AppLogger.i(tag, "是否在蓝牙输入黑名单中：$bluetoothinputforbidden")
        if (audioManager != null &&
            // 蓝牙输入开关
            bluetoothinputallow &&
            // 不在蓝牙输入黑名单
            !bluetoothinputforbidden &&
            // 蓝牙耳机连接上了
            BluetoothConnectionManager.isBluetoothHeadsetLinked()) {
            // Even when the app-level checks pass, the platform must report off-call SCO support
            // and the sticky broadcast must have been present.
            if (audioManager!!.isBluetoothScoAvailableOffCall && scoAvailable) {
                avail = true
            }
        }
        return avail
    }

    /**
     * 开始SCO链路,同步等待
     */
    fun startSco(): Boolean {
        if (getState() == STATE_UNKNOWN || audioManager == null) {
            return false
        }
        // Already connected: only route audio and skip the request and the wait.
        if (STATE_CONNECTED == getState()) {
            audioManager!!.setBluetoothScoOn(true)
            return true
        }
        connectLock.lock()
        try {
            // The condition is created and the request sent while holding connectLock, so an early
            // broadcast blocks in the receiver until awaitUntil releases the lock, and its signal
            // is not lost.
            connectCondition = connectLock.newCondition()
            audioManager!!.startBluetoothSco()
        } catch (e: Exception) {
            // The later finally block is never reached on this path, so the condition is cleared
            // and the lock released here.
            connectCondition = null
            connectLock.unlock()
            return false
        }
        AppLogger.i(tag, "发起了请求SCO请求：${getState()}")
        // 异步后同步化
        try {
            // An absolute deadline; the wait's own return value is ignored and the stored state
            // alone decides the result.
            val date = Date(System.currentTimeMillis() + timeoutMillis)
            if (connectCondition != null) {
                connectCondition!!.awaitUntil(date)
            }
        } catch (e: InterruptedException) {
            // 被打断
        } finally {
            connectCondition = null
            connectLock.unlock()
        }
        AppLogger.i(tag, "SCO请求结果回来了：${getState()}")
        // For example, an ERROR broadcast wakes the waiter with state ERROR, so audio is not
        // routed and false is returned.
        if (STATE_CONNECTED == getState()) {
            audioManager!!.setBluetoothScoOn(true)
        }
        return STATE_CONNECTED == getState()
    }

    /**
     * 断开SCO链路,同步等待
     */
    fun stopSco() {
        if (audioManager == null) {
            return
        }
        // Disconnected, error and unknown states skip the request, because no broadcast would
        // arrive to end the wait.
        if (STATE_CONNECTED == getState() || STATE_CONNECTING == getState()) {
            audioManager!!.setBluetoothScoOn(false)
            disconnectLock.lock()
            try {
                disconnectCondition = disconnectLock.newCondition()
                audioManager!!.stopBluetoothSco()
                AppLogger.i(tag, "发起了断开了蓝牙SCO链路请求")
                val date = Date(System.currentTimeMillis() + timeoutMillis)
                // Waits up to three seconds for the DISCONNECTED broadcast and returns whatever
                // the outcome.
                disconnectCondition!!.awaitUntil(date)
            } catch (e: InterruptedException) {
            } finally {
                disconnectCondition = null
                disconnectLock.unlock()
            }
            AppLogger.i(tag, "断开了蓝牙SCO链路")
        }
    }


    /**
     * Always stores the broadcast state first, then wakes the waiter whose wait that state ends.
     */
    private class ScoStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                //SCO状态
                val state: Int = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)
                BluetoothScoConnectionManager.setState(state)
                AppLogger.i(BluetoothScoConnectionManager.tag, "SCO 链接状态发生了改变：" + BluetoothScoConnectionManager.getState())
                // Both CONNECTED and ERROR end a connect wait; CONNECTING does not, so startSco
                // keeps waiting.
                if (STATE_CONNECTED == BluetoothScoConnectionManager.getState() || STATE_ERROR == BluetoothScoConnectionManager.getState()) {
                    // signal() requires holding the condition's lock, which also orders it after
                    // startSco's await has begun.
                    BluetoothScoConnectionManager.connectLock.lock()
                    try {
                        val condition = BluetoothScoConnectionManager.connectCondition
                        if (condition != null) {
                            condition.signal()
                            AppLogger.i(BluetoothScoConnectionManager.tag, "触发signal()" + BluetoothScoConnectionManager.getState())
                        }
                    } finally {
                        BluetoothScoConnectionManager.connectLock.unlock()
                    }
                }

                // Only DISCONNECTED wakes stopSco; any other state leaves it waiting until the
                // deadline.
                if (AudioManager.SCO_AUDIO_STATE_DISCONNECTED == BluetoothScoConnectionManager.getState()) {
                    BluetoothScoConnectionManager.disconnectLock.lock()
                    try {
                        val condition = BluetoothScoConnectionManager.disconnectCondition
                        if (condition != null) {
                            condition.signal()
                            AppLogger.i(BluetoothScoConnectionManager.tag, "触发Closed signal()" + BluetoothScoConnectionManager.getState())
                        }
                    } finally {
                        BluetoothScoConnectionManager.disconnectLock.unlock()
                    }
                }
            }
        }
    }

}
