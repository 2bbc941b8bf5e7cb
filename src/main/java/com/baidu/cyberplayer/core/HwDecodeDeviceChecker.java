/*
 * Keeps one shared object per process that decides whether hardware video decoding should be
 * avoided on this device. Its answers come from built-in lists of Build.DEVICE and Build.MODEL
 * names, from values stored through SettingsManager, and from an incompatibility flag that is
 * persisted after repeated codec creation failures. Each answer is cached in an int field where -1
 * means not yet looked up; the field is filled lazily, or ahead of time by preloadDeviceStates.
 * The two query methods return false until init has been called.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class HwDecodeDeviceChecker {

	public static Interceptable $ic;

	public static HwDecodeDeviceChecker instance = null;

	public boolean initialized = false;

	public Context context;

	private HwDecodeDeviceChecker() {
	}

	/**
	 * Creates the instance lazily under the class lock, so concurrent first calls share one
	 * object.
	 */
	public static HwDecodeDeviceChecker getInstance() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(16247, null);
			if (result != null) {
				return (HwDecodeDeviceChecker) result.objValue;
			}
		}
		synchronized (HwDecodeDeviceChecker.class) {
			if (null == instance) {
				instance = new HwDecodeDeviceChecker();
			}
			return instance;
		}
	}

	public void init(Context context) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeL(16239, this, context) != null) {
			return;
		}
		// The flag is set before the support check, and the check's result is discarded here; only
		// its cached state matters.
		this.initialized = true;
		this.context = context;
		isHwCodecSupported(context);
	}

	public void release() {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeV(16238, this) != null) {
			return;
		}
		// Clearing the static instance makes the next getInstance build a fresh object with every
		// cached state back to -1, while callers still holding this object keep its old state.
		synchronized (this) {
			this.context = null;
			this.instance = null;
			this.initialized = false;
		}
	}

	public void preloadDeviceStates(Context context) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeL(16242, this, context) != null) {
			return;
		}
		synchronized (this) {
			if (this.socDecodeState == -1) {
				this.socDecodeState = matchDeviceList(context,
						this.socDeviceList, Build.DEVICE);
			}
			if (this.modelDecodeState == -1) {
				this.modelDecodeState = matchDeviceList(context,
						this.modelBlacklist, Build.MODEL);
			}
			if (this.incompatibleCheckState == -1) {
				loadHwIncompatibleFlag(context);
			}
		}
	}

	/**
	 * Checks the SoC list first and consults the model list only when the device did not match;
	 * for example, Build.DEVICE "hwp7" yields state 1 and returns true without reading the model
	 * state.
	 */
	public boolean needsSoftwareDecode(Context context) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(16241, this, context);
			if (result != null) {
				return result.booleanValue;
			}
		}
		boolean code = false;
		if (this.initialized) {
			boolean isOk = false;
			if (this.socDecodeState == -1) {
				this.socDecodeState = matchDeviceList(context,
						this.socDeviceList, Build.DEVICE);
			}
			if (this.socDecodeState == 1) {
				isOk = true;
				PlayerConfig.logInfo("cyberplayer",
						"use software decode mode. device true Build.DEVICE:"
								+ Build.DEVICE + "!");
			} else {
				if (this.modelDecodeState == -1) {
					this.modelDecodeState = matchDeviceList(context,
							this.modelBlacklist, Build.MODEL);
				}
				if (this.modelDecodeState == 1) {
					isOk = true;
					PlayerConfig.logInfo("cyberplayer",
							"use software decode mode. MODEL true Build.MODEL:"
									+ Build.MODEL + "!");
				} else {
					PlayerConfig
							.logInfo("cyberplayer",
									"isDeviceInHwDecodeDeviceBlackList called end not in blacklist");
				}
			}
			code = isOk;
		}
		return code;
	}

	/**
	 * Returns 1 on a case-insensitive match with any list entry. Otherwise it returns the int
	 * stored through SettingsManager under the device or model string, and 0 when that string is
	 * null or empty.
	 */
	private int matchDeviceList(Context context, String[] deviceList,
			String device) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			Object[] args = new Object[4];
			args[0] = context;
			args[1] = deviceList;
			args[2] = device;
			InterceptResult result = interceptable.invokeCommon(16237, this, args);
			if (result != null) {
				return result.intValue;
			}
		}
		synchronized (this) {
			if (!TextUtils.isEmpty(device)) {
				for (String tmp : deviceList) {
					if (device.equalsIgnoreCase(tmp)) {
						return 1;
					}
				}
				return SettingsManager.getInstance().getInt(context, device, null);
			}
		}
		return 0;

	}

	public void setHwIncompatible(boolean flag) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeZ(16240, this, flag) != null) {
			return;
		}
		this.hwIncompatible = flag;
	}

	private void loadHwIncompatibleFlag(Context context) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeL(16246, this, context) != null) {
			return;
		}
		synchronized (this) {
			String strIsDeviceHwIncompatible = SettingsManager.getInstance()
					.getString(context,
							"video_device_hw_incompatible", "false");
			PlayerConfig.logInfo("cyberplayer",
					"isDeviceHwIncompatible strIsDeviceHwIncompatible:"
							+ strIsDeviceHwIncompatible);

			// Only the exact strings "true" and "false" change the state; any other stored value
			// leaves incompatibleCheckState at -1, so the setting is read again on the next check.
			if (TextUtils.isEmpty(strIsDeviceHwIncompatible))
				strIsDeviceHwIncompatible = "false";
			if (strIsDeviceHwIncompatible.equals("true")) {
				this.hwIncompatible = true;
				this.incompatibleCheckState = 1;
			} else if (strIsDeviceHwIncompatible.equals("false")) {
				this.hwIncompatible = false;
				this.incompatibleCheckState = 0;
			}
		}
	}

	public boolean isDeviceHwIncompatible(Context context) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(16243, this, context);
			if (result != null) {
				return result.booleanValue;
			}
		}
		boolean code = false;
		if (this.initialized) {
			PlayerConfig
					.logInfo("cyberplayer",
							"isDeviceHwIncompatible mIsDeviceHwIncompatible:"
									+ this.hwIncompatible
									+ " mCheckStateDeviceHwIncompatible:"
									+ this.incompatibleCheckState);

			// Once the in-memory flag is true, storage is not read again.
			if (this.hwIncompatible) {
				code = true;
			} else {
				PlayerConfig.logInfo("cyberplayer",
						"isDeviceHwIncompatible aContext:" + context);
				if (this.incompatibleCheckState == -1) {
					loadHwIncompatibleFlag(context);
				}
				code = this.hwIncompatible;
			}
		}
		return code;
	}

	public void onCodecCreateFailed(Context context) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeL(16244, this, context) != null) {
			return;
		}
		// The count lives only in memory. The fourth failure on one instance makes it 4, which
		// passes the > 3 test and persists "true", so later runs pick it up through
		// loadHwIncompatibleFlag.
		this.codecCreateFailCount++;
		PlayerConfig
				.logInfo(
						"VideoGlobalInfoManager",
						"doMediaCodecCreatedFailedCount called mCreateMediaCodecFailedCount:"
								+ this.codecCreateFailCount);
		if (this.codecCreateFailCount > 3) {
			setHwIncompatible(true);
			SettingsManager.getInstance().putString(context,
					"video_device_hw_incompatible", "true");
		}
	}

	public boolean isHwCodecSupported(Context context) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(16245, this, context);
			if (result != null) {
				return result.booleanValue;
			}
		}
		// A null context with no cached state returns false without caching, so a later call with
		// a context still performs the check.
		if (this.codecSupportState == -1) {
			if (null != context) {
				this.codecSupportState = (CpuAbi.isSupported(context) ? 1 : 0);
			} else {
				return false;
			}
		}
		return this.codecSupportState == 1;
	}

	public String[] socDeviceList = { "hwp7", "sp8830ec" };
	public String[] modelBlacklist = { "GT-I9500", "GT-I9268", "GT-I8268",
			"GT-I9260", "GT-I9508V", "SM-A7000", "SM-N9008V", "SM-N9006",
			"GT-I8552", "SM-N9009", "vivo X1", "X9077", "vivo X5Max+",
			"vivo X5M", "vivo\u00a0Y37L", "vivo\u00a0Y37", "vivo\u00a0X5Pro\u00a0V", "vivo X7",
			"OPPO R9tm", "2013022", "HUAWEI VNS-AL00", "HUAWEI G629-UL00",
			"Lenovo A606", "Lenovo Z2", "ALE-TL00", "ALE-UL00", "BLN-AL10",
			"Che-UL00", "CHE_TL00", "CK2-01", "EVA-AL10", "NX506J",
			"NEM-AL10", "VIE-AL10", "m2 note", "HTC E9t" };

	public int socDecodeState = -1;
	public int modelDecodeState = -1;

	/**
	 * Set to 1 or 0 only by loadHwIncompatibleFlag, and stays -1 until a recognised value has been
	 * read.
	 */
	public int incompatibleCheckState = -1;
	public int codecSupportState = -1;
	public boolean hwIncompatible = false;
	public int codecCreateFailCount = 0;
}
