/*
 * Orders DnsManager map entries by their DnsEntry timestamp in descending order. Sorting with it
 * puts the most recently stored or refreshed host first, which DnsManager.sortedEntries relies on
 * when it keeps only the newest entries.
 */
package com.baidu.zeus.media.localserver;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Comparator;
import java.util.Map;

public class DnsEntryComparator
  implements Comparator<Object>
{
  public static Interceptable $ic;
  public final DnsManager dnsManager;

  public DnsEntryComparator(DnsManager paramDnsManager)
  {
    this.dnsManager = paramDnsManager;
  }

  // Newest entries first
  public int compareByTimestamp(Map.Entry<String, DnsManager.DnsEntry> paramEntry1, Map.Entry<String, DnsManager.DnsEntry> paramEntry2)
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InterceptResult localInterceptResult = localInterceptable.invokeLL(22873, this, paramEntry1, paramEntry2);
      if (localInterceptResult != null)
        return localInterceptResult.intValue;
    }
    // The comparison is reversed: timestamps 100 and 200 give 1 here, so the entry stamped 200
    // sorts before the one stamped 100.
    if (DnsManager.DnsEntry.getTimestamp(paramEntry1.getValue()) < DnsManager.DnsEntry.getTimestamp(paramEntry2.getValue()))
      return 1;
    if (DnsManager.DnsEntry.getTimestamp(paramEntry1.getValue()) > DnsManager.DnsEntry.getTimestamp(paramEntry2.getValue()))
      return -1;
    return 0;
  }

  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    // The raw casts throw ClassCastException if anything other than Map.Entry values holding
    // DnsEntry objects is compared.
    return compareByTimestamp((Map.Entry)paramObject1, (Map.Entry)paramObject2);
  }
}
