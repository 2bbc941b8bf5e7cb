/*
 * Runs one background prefetch for a PrioritizedFeedItem on an AsyncTask, choosing the action by
 * the item's type code, and orders tasks by their own priority, then item priority, then start
 * time, so collections of tasks can be sorted. When waitBeforeRun is set, doInBackground first
 * arms a one-shot Timer that, after delayMs, hands off to PrefetchTimeoutTask, which cancels the
 * task unless the finished flag has been set. On completion or cancellation, the main-thread
 * callbacks release the pending-download entry for type 2 and notify the listeners. Most methods
 * first ask the static $ic hook, and a non-null result from it replaces the method's own body.
 */
package com.baidu.searchbox.feed.prefetch;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.hybrid.download.FeedLandingImageLoader;
import com.baidu.searchbox.feed.model.PrioritizedFeedItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * An asynchronous task to handle prefetching
 */
public class PrefetchTask extends AsyncTask<String, Void, Boolean> implements Comparable {

    /**
     * Shared by all instances; while it is null every guarded method runs its own body, otherwise
     * a non-null InterceptResult short-circuits the method with the hook's value, or with a bare
     * return for void methods.
     */
    public static Interceptable $ic;
	public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

	/**
	 * Set only at the end of doInBackground; PrefetchTimeoutTask reads it to decide whether to
	 * cancel.
	 */
	public boolean finished = false;
	/**
	 * Compared first in compareTask, where a larger value sorts earlier.
	 */
	public int priority;
	public PrioritizedFeedItem item;
	/**
	 * Uptime in milliseconds at construction, so it does not jump with wall-clock changes; it is
	 * the last tiebreaker in compareTask, where the task created later sorts first.
	 */
	public long startTime;

    /**
     * Milliseconds from the scheduleDelay call to the timeout check; read only when waitBeforeRun
     * is true.
     */
    public int delayMs = 500;
    public boolean waitBeforeRun = false;

    public AdListener adListener;
    /**
     * Called only from onPostExecute, so a cancelled task never reports onFinish.
     */
    public FinishCallback listener;

    interface AdListener {

        void onPostExecute();

        void onCancelled();
    }

    public interface FinishCallback {
        void onFinish();
    }

    public PrefetchTask(final PrioritizedFeedItem item, final int priority,final boolean waitBeforeRun) {
        this.item = item;
        this.priority = priority;
        this.startTime = SystemClock.uptimeMillis();
        this.waitBeforeRun = waitBeforeRun;
    }

    /**
     * Priority 0 and no timeout.
     */
    public PrefetchTask(final PrioritizedFeedItem item) {
        this(item, 0, false);
    }

    public String getNid() {
    	 Interceptable interceptable = $ic;
         if(interceptable!=null)
         {
        	InterceptResult result = interceptable.invokeV(10381, this);
        	if(result!=null)
        	{
        		return (String) result.objValue;
        	}
         }
        return item.getNid();
    }

    public int getType() {
    	Interceptable interceptable = $ic;
    	if(interceptable!=null)
        {
     	   InterceptResult result = interceptable.invokeV(10393, this);
     	   if(result!=null)
     	   {
     		   return result.intValue;
     	   }
        }
        return item.getType();
    }

    public PrioritizedFeedItem getItem() {
    	Interceptable interceptable = $ic;
    	if(interceptable!=null)
        {
     	   InterceptResult result = interceptable.invokeV(10382, this);
     	  if(result!=null)
      	   {
      		   return (PrioritizedFeedItem) result.objValue;
      	   }
        }
        return item;
    }

    @Override
    protected Boolean doInBackground(String... params) {
    	Interceptable interceptable = $ic;

    	if(interceptable!=null)
    	{
    		InterceptResult result = interceptable.invokeCommon(10394, this, new Object[]{params, null});
    		if(result!=null)
    		{
    			return (Boolean) result.objValue;
    		}
    	}

        // The timer starts here, before the work, and runs alongside it rather than delaying it:
        // with the default 500 ms, a prefetch still running at 500 ms is cancelled with
        // interruption.
        if (waitBeforeRun) {
            scheduleDelay();
        }

        // Dispatch reads item.getType() directly, so the $ic hook on getType is not consulted;
        // type 6 and any other unlisted code fall to default and do nothing, yet still mark the
        // task finished.
        switch (item.getType()) {
            case 0:
                // Types 0, 1 and 8 key both the needsPrefetch check and the URL prefetch on the
                // nid, with the suffix _html, _prefetch or none respectively, and pass the label
                // along.
                if (LandingPrefetchUtil.needsPrefetch(item.getNid(), item.getType())) {
                    LandingPrefetchWorker.prefetchUrl(item.getNid() + "_html", item.getLabel(), item.getType());
                }
                break;
            case 1:
                if (LandingPrefetchUtil.needsPrefetch(item.getNid(), item.getType())) {
                    LandingPrefetchWorker.prefetchUrl(item.getNid() + "_prefetch", item.getLabel(), item.getType());
                }
                break;
            case 2: {
                // Type 2 keys on the label instead; the pendingDownloads entry added here is
                // removed in onPostExecute or onCancelled on the main thread.
                if (LandingPrefetchUtil.needsPrefetch(item.getLabel(), item.getType())) {
                    FeedLandingImageLoader.pendingDownloads.put(item.getLabel(), 0);
                    LandingPrefetchWorker.prefetchLandingPage(item.getLabel());
                }
                break;
            }
            case 3:
                // Types 3 and 7 skip the needsPrefetch check.
                LandingPrefetchWorker.prefetchFirstImage(item.getLabel());
                break;
            case 4:
            // Types 4 and 5 share one path that hands the item's data to the feed context.
            case 5:
                FeedState.getFeedContext().handleArray(item.getData());
                break;
            case 7:
                AdPrefetchUtils.prefetch(item.getLabel(), item.getExtras());
                break;
            case 8:
            	if (LandingPrefetchUtil.needsPrefetch(item.getNid(), item.getType())) {
            		LandingPrefetchWorker.prefetchUrl(item.getNid(), item.getLabel(), item.getType());
            	}
            	break;
            default:
                break;
        }
        // Reached only if the switch returns normally; an exception leaves finished false, so a
        // pending timeout can still call cancel.
        finished = true;
        return true;
    }

    @Override
    protected void onPreExecute() {
    	Interceptable interceptable = $ic;
    	if(interceptable!=null)
    	{
    		InterceptResult result = interceptable.invokeV(10398, this);
    		if(result!=null)
    		{
    			return;
    		}
    	}
    	super.onPreExecute();

    }

    @Override
    protected void onPostExecute(final Boolean result) {
    	Interceptable interceptable = $ic;
    	if(interceptable!=null)
    	{
    		 InterceptResult interceptResult = interceptable.invokeL(10388, this, result);
    		 if(interceptResult!=null)
    		 {
    			 return;
    		 }
    	}
        super.onPostExecute(result);
        // Runs for every type-2 task, even when needsPrefetch was false and nothing was put.
        if (item.getType() == 2) {
            FeedLandingImageLoader.pendingDownloads.remove(item.getLabel());
        }

        if (adListener != null) {
            adListener.onPostExecute();
        }

        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    	Interceptable interceptable = $ic;
    	if(interceptable!=null)
    	{
    		InterceptResult result = interceptable.invokeCommon(10389, this, new Object[]{values, null});
    		if(result!=null)
    		{
    			return;
    		}
    	}
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled(final Boolean result) {
    	Interceptable interceptable  = $ic;
    	if(interceptable!=null)
    	{
    		InterceptResult interceptResult = interceptable.invokeL(10391, this, result);
        	if(interceptResult!=null)
        	{
        		return;
        	}
    	}
        // AsyncTask's default onCancelled(Boolean) calls onCancelled(), so the no-argument
        // override below also runs through here.
        super.onCancelled(result);
        if (item.getType() == 2) {
            FeedLandingImageLoader.pendingDownloads.remove(item.getLabel());
        }
        if (adListener != null) {
            adListener.onCancelled();
        }
    }

    @Override
    protected void onCancelled() {
    	Interceptable interceptable = $ic;
    	if(interceptable!=null)
    	{
    		InterceptResult result = interceptable.invokeV(10395, this);
    		if(result!=null)
    		{
    			return;
    		}
    	}
        super.onCancelled();

    }

   /**
    * 延迟之后若任务仍未完成，则取消任务
    */
    private void scheduleDelay() {
    	Interceptable interceptable = $ic;
    	if(interceptable!=null)
    	{
    		InterceptResult result = interceptable.invokeV(10383, this);
    		if(result!=null)
    		{
    			return;
    		}
    	}
        // Each call creates its own Timer; PrefetchTimeoutTask does the finished check when it fires.
        final Timer timer = new Timer();
        final TimerTask task = new PrefetchTimeoutTask(this);
        // The wrapper cancels the Timer once the one-shot check has run, even if the check throws,
        // so each Timer's background thread ends instead of lingering.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, delayMs);
    }

    /***
     * 判断任务是否已经完成
     */
    public static boolean isFinished(PrefetchTask task) {
        // Plain field read; the flag is written on the worker thread and read here from the Timer
        // thread.
        return task.finished;
    }

    public void setAdListener(AdListener listener) {
    	Interceptable interceptable = $ic;
    	if(interceptable!=null)
    	{
    		InterceptResult result = interceptable.invokeL(10379, this, listener);
    		if(result!=null)
    		{
    			return;
    		}
    	}
        adListener = listener;
    }

    public void setListener(FinishCallback callback) {
    	Interceptable interceptable = $ic;
    	if(interceptable!=null)
    	{
    		 InterceptResult result = interceptable.invokeL(10380, this, callback);
    		 if(result!=null)
    		 {
    			 return;
    		 }
    	}
        listener = callback;
    }

    /**
     * In ascending order, a higher priority comes first, then PrioritizedFeedItem.comparePriority
     * decides, then the newer task (larger startTime) wins. Equal on all three gives 0.
     */
    public int compareTask(final PrefetchTask another) {
    	Interceptable interceptable = $ic;
    	if(interceptable!=null)
    	{
    		 InterceptResult result = interceptable.invokeL(10378, this, another);
    		 if(result!=null)
    		 {
    			 return result.intValue;
    		 }
    	}
    	  // Example: priorities 5 and 3 give -1 for the 5, so it sorts before the 3.
    	  if (this.priority != another.priority) {
              return this.priority < another.priority ? 1 : -1;
          }

          // comparePriority is evaluated twice when non-zero, and its result is passed through
          // unchanged.
          if (this.item.comparePriority(another.item) != 0) {
              return this.item.comparePriority(another.item);
          }

          // Example: startTime 2000 against 1000 gives -1, so the task created later sorts first.
          if (this.startTime != another.startTime) {
              return this.startTime < another.startTime ? 1 : -1;
          } else {
              return 0;
          }
    }

      /**
       * Throws ClassCastException when another is not a PrefetchTask.
       */
      @Override
      public int compareTo(final Object another) {
        return compareTask((PrefetchTask) another);
      }
}
