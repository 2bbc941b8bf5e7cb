package com.baidu.searchbox.ui.multiwindow;

import com.baidu.titan.runtime.Interceptable;

/**
 * The task called when the tab show animation finished.
 */
public class TabShowFinishTask implements Runnable {
	/**
	 * Runtime interceptor used to patch methods; null when unpatched.
	 */
	public static Interceptable $ic;

	/**
	 * The listener associated with this task.
	 */
	public final TabShowAnimationListener showListener;

	/**
	 * The construction method.
	 * 
	 * @param listener
	 *            The show animation listener that created this task.
	 */
	public TabShowFinishTask(TabShowAnimationListener listener) {
		this.showListener = listener;
	}

	/**
	 * {@inheritDoc}
	 */
	public void run() {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeV(7900, this) != null) {
			return;
		}
		// The listener is read when the task runs and may have been cleared since the animation
		// started; in that case nothing is reported.
		if (WindowTab.getListener(this.showListener.tab) != null) {
			WindowTab.getListener(this.showListener.tab)
					.onTabShown(this.showListener.tab);
		}
	}
}
