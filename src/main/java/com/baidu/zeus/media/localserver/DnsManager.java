/*
 * Keeps host-to-address mappings in memory, loaded once from a text file at construction and
 * written back by putAddress when the cache is full and by saveToFile. resolve asks the HTTP DNS
 * listener set through setHttpDnsProvider first, and only when that yields nothing does it look
 * the host string up in the cache. Both paths take the port from a "host:port" string and default
 * it to 80. Every method first offers its call to $ic; when $ic is set and returns a result, that
 * result is used and the method body is skipped.
 */
package com.baidu.zeus.media.localserver;

import com.baidu.cyberplayer.core.HostPort;
import com.baidu.cyberplayer.core.PlayerConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Host-to-address cache stored as lines of "host&address&timestamp" and capped at MAX_ENTRIES.
 * Once full, it is cut to the TRIM_SIZE newest entries and the file is rewritten. resolve tries
 * the HTTP DNS listener before this cache.
 */
public class DnsManager
{
  /**
   * putAddress trims the cache when a new host arrives and the size has reached this value;
   * saveToFile writes only while the size is at or below it.
   */
  public static int MAX_ENTRIES = 50;
  public static final Pattern IPV4_PATTERN = Pattern.compile("^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");
  /**
   * saveToFile writes only when the entry count is a multiple of this value.
   */
  public static int SAVE_INTERVAL = 5;
  public static String TAG = "filecache-DnsManager";
  /**
   * Number of entries, taken in comparator order, that survive a trim in putAddress.
   */
  public static int TRIM_SIZE = 40;
  public static Interceptable $ic = null;
  public File file;
  /**
   * Keys are the exact strings given to putAddress, so "host" and "host:port" are separate
   * entries.
   */
  public HashMap<String, DnsEntry> cache = new HashMap<String, DnsEntry>(100);
  /**
   * While this is null, resolveWithHttpDns returns null and resolve goes straight to the cache.
   */
  public LocalServer.ServerListener httpDns = null;

  /**
   * With a null file, the cache starts empty and file stays null.
   */
  public DnsManager(File paramFile)
  {
    if (paramFile == null)
      return;
    this.file = paramFile;
    try
    {
      // Each line is "host&address&timestamp"
      BufferedReader localBufferedReader = new BufferedReader(new FileReader(paramFile));
      while (true)
      {
        String localString = localBufferedReader.readLine();
        if (localString == null)
          break;
        // Field 0 is the host, field 1 the address and field 2 the timestamp in milliseconds.
        String[] arrayOfString = localString.split("&");
        DnsEntry localDnsEntry = new DnsEntry(arrayOfString[1], Long.parseLong(arrayOfString[2]));
        this.cache.put(arrayOfString[0], localDnsEntry);
      }
      localBufferedReader.close();
      return;
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    catch (NumberFormatException localNumberFormatException)
    {
      // A bad timestamp ends loading at that line; entries read before it stay in the cache.
      localNumberFormatException.printStackTrace();
    }
  }

  private boolean isIpLiteral(String paramString)
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InterceptResult localInterceptResult = localInterceptable.invokeL(22871, this, paramString);
      if (localInterceptResult != null)
        return localInterceptResult.booleanValue;
    }
    boolean bool = true;
    if ((paramString != null) && (paramString.length() > 0))
    {
      String[] arrayOfString = paramString.split(":");
      if (arrayOfString.length >= 1)
      {
        if (!IPV4_PATTERN.matcher(arrayOfString[0]).matches())
          bool = false;
      }
      else
        bool = false;
    }
    else
      bool = false;
    return bool;
  }

  /**
   * Returns null when the listener or host string is missing or the listener gives no IPs.
   * Otherwise it returns a HostAddress built from the listener's IP strings and the parsed port.
   */
  private HostAddress resolveWithHttpDns(LocalServer.ServerListener paramServerListener, String paramString, HostPort paramHostPort)
    throws UnknownHostException
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InterceptResult localInterceptResult = localInterceptable.invokeLLL(22864, this, paramServerListener, paramString, paramHostPort);
      if (localInterceptResult != null)
        return (HostAddress)localInterceptResult.objValue;
    }
    int j = 80;
    if ((paramServerListener != null) && (paramString != null) && (paramString.length() > 0))
    {
      PlayerConfig.logDebug(TAG, "parse host with HttpDns ok gooooooo!!");
      String[] arrayOfString = paramString.split(":");
      if (arrayOfString.length >= 2)
      {
        try
        {
          // "host:8080" gives port 8080, "host:-1" falls back to 80, and "host:abc" keeps 80 via
          // the empty catch.
          int m = Integer.parseInt(arrayOfString[1]);
          j = m < 0 ? 80 : m;
        }
        catch (NumberFormatException localNumberFormatException)
        {
        }
      }
      // The listener is queried with the host part alone, without the port.
      List ipList = paramServerListener.getIpList(arrayOfString[0]);
      if ((ipList != null) && (ipList.size() > 0))
      {
        int k = ipList.size();
        // One slot per listed IP; a slot whose getByName throws stays null in the array passed to
        // HostAddress.create.
        InetAddress[] arrayOfInetAddress = new InetAddress[k];
        if (arrayOfInetAddress != null)
        {
          for (int i = 0; i < k; i++)
          {
            try
            {
              PlayerConfig.logDebug(TAG, "parse host with httpdns, ip ==> " + (String)ipList.get(i));
              arrayOfInetAddress[i] = InetAddress.getByName((String)ipList.get(i));
            }
            catch (UnknownHostException localUnknownHostException)
            {
              localUnknownHostException.printStackTrace();
            }
          }
          return HostAddress.create(arrayOfInetAddress, j, paramHostPort);
        }
        return null;
      }
    }
    return null;
  }

  /**
   * Returns the stored address for an exact key match, or null for a null or unknown host.
   */
  public String getAddress(String paramString)
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InterceptResult localInterceptResult = localInterceptable.invokeL(22866, this, paramString);
      if (localInterceptResult != null)
        return (String)localInterceptResult.objValue;
    }
    String localObject = null;
    if (paramString != null)
    {
      DnsEntry localDnsEntry = this.cache.get(paramString);
      if (localDnsEntry != null)
        localObject = DnsEntry.getAddress(localDnsEntry);
    }
    return localObject;
  }

  /**
   * Returns the HTTP DNS result when there is one, else a HostAddress from the cached address. It
   * returns null for a null or empty host, a cache miss, or a lookup that throws.
   */
  public HostAddress resolve(String paramString, HostPort paramHostPort)
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InterceptResult localInterceptResult = localInterceptable.invokeLL(22865, this, paramString, paramHostPort);
      if (localInterceptResult != null)
        return (HostAddress)localInterceptResult.objValue;
    }
    int k = 80;
    PlayerConfig.logDebug(TAG, "trySearchAddress hostName:" + paramString);
    if (paramString != null)
    {
      int length = paramString.length();
      try
      {
        if (length > 0)
        {
          HostAddress httpDnsAddress = resolveWithHttpDns(this.httpDns, paramString, paramHostPort);
          if (httpDnsAddress != null)
            return httpDnsAddress;
          // The port is parsed again here because the HTTP DNS path keeps its own parsed value to
          // itself.
          String[] arrayOfString = paramString.split(":");
          if (arrayOfString.length >= 2)
          {
            try
            {
              int m = Integer.parseInt(arrayOfString[1]);
              k = m < 0 ? 80 : m;
            }
            catch (NumberFormatException localNumberFormatException)
            {
            }
          }
          // The lookup uses the full string, so "example.com:8080" hits only if putAddress stored
          // exactly that key.
          String cachedAddress = getAddress(paramString);
          if (cachedAddress != null)
            return HostAddress.create(InetAddress.getAllByName(cachedAddress), k, paramHostPort);
          return null;
        }
      }
      catch (NumberFormatException localNumberFormatException)
      {
        localNumberFormatException.printStackTrace();
      }
      catch (UnknownHostException localUnknownHostException)
      {
        localUnknownHostException.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Refreshes an existing host, adds a new one while there is room, or trims and rewrites the file
   * when full. IP-literal hosts are never stored.
   */
  public void putAddress(String host, String address)
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable != null) && (localInterceptable.invokeLL(22870, this, host, address) != null))
      return;
    if (isIpLiteral(host))
      return;
    DnsEntry existingEntry = this.cache.get(host);
    if (existingEntry != null)
    {
      // Re-resolving a known host replaces its address and resets its timestamp, which also moves
      // it in comparator order.
      DnsEntry.setAddress(existingEntry, address);
      DnsEntry.setTimestamp(existingEntry, System.currentTimeMillis());
    }
    else if (this.cache.size() < MAX_ENTRIES)
    {
      DnsEntry newEntry = new DnsEntry(address, System.currentTimeMillis());
      this.cache.put(host, newEntry);
    }
    else
    {
      // Cache is full: keep only the most recent entries and rewrite the file
      try
      {
        PlayerConfig.logDebug(TAG, "Deletes old dns file and then save the new dns to file:");
        // The old file is removed and replaced by whatever CacheConfig.getDnsFile returns before
        // rewriting.
        this.file.delete();
        this.file = CacheConfig.getDnsFile();
        BufferedWriter localBufferedWriter = new BufferedWriter(new FileWriter(this.file));
        // Sorted before clear(), because sortedEntries copies from the live cache.
        ArrayList<Map.Entry<String, DnsEntry>> localArrayList = sortedEntries();
        this.cache.clear();
        // Keeps the first TRIM_SIZE entries in comparator order; everything after them is dropped
        // from memory and from the file.
        for (int i = 0; i < TRIM_SIZE; i++)
        {
          Map.Entry<String, DnsEntry> localEntry = localArrayList.get(i);
          String line = localEntry.getKey() + "&" + DnsEntry.getAddress(localEntry.getValue()) + "&" + DnsEntry.getTimestamp(localEntry.getValue());
          PlayerConfig.logDebug(TAG, line);
          localBufferedWriter.write(line);
          localBufferedWriter.newLine();
          this.cache.put(localEntry.getKey(), localEntry.getValue());
        }
        // The new host is added after the file is written, so it is held only in memory. Adding a
        // 51st host to a full cache leaves 41 entries in memory and 40 on file.
        DnsEntry newEntry = new DnsEntry(address, System.currentTimeMillis());
        this.cache.put(host, newEntry);
        localArrayList.clear();
        localBufferedWriter.flush();
        localBufferedWriter.close();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
    }
  }

  /**
   * Rewrites the whole file from the cache, but only at sizes 0, 5, 10 and so on up to 50 with the
   * defaults. After a trim to 41 entries, nothing is written until the size reaches 45.
   */
  public void saveToFile()
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable != null) && (localInterceptable.invokeV(22868, this) != null))
      return;
    try
    {
      if ((this.cache.size() <= MAX_ENTRIES) && (this.cache.size() % SAVE_INTERVAL == 0))
      {
        PlayerConfig.logDebug(TAG, "update dns to file:");
        BufferedWriter localBufferedWriter = new BufferedWriter(new FileWriter(this.file));
        // FileWriter truncates the file, so lines follow comparator order and entries no longer
        // cached disappear from it.
        for (Map.Entry<String, DnsEntry> localEntry : sortedEntries())
        {
          String str = localEntry.getKey() + "&" + DnsEntry.getAddress(localEntry.getValue()) + "&" + DnsEntry.getTimestamp(localEntry.getValue());
          PlayerConfig.logDebug(TAG, str);
          localBufferedWriter.write(str);
          localBufferedWriter.newLine();
        }
        localBufferedWriter.flush();
        localBufferedWriter.close();
      }
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Passing null turns HTTP DNS off for later resolve calls.
   */
  public void setHttpDnsProvider(LocalServer.ServerListener paramServerListener)
  {
    Interceptable localInterceptable = $ic;
    if ((localInterceptable != null) && (localInterceptable.invokeL(22869, this, paramServerListener) != null))
      return;
    this.httpDns = paramServerListener;
  }

  /**
   * Returns a new list, so sorting never changes the map's own iteration.
   */
  private ArrayList<Map.Entry<String, DnsEntry>> sortedEntries()
  {
    Interceptable localInterceptable = $ic;
    if (localInterceptable != null)
    {
      InterceptResult localInterceptResult = localInterceptable.invokeV(22867, this);
      if (localInterceptResult != null)
        return (ArrayList<Map.Entry<String, DnsEntry>>)localInterceptResult.objValue;
    }
    ArrayList<Map.Entry<String, DnsEntry>> localArrayList = new ArrayList<Map.Entry<String, DnsEntry>>(this.cache.entrySet());
    Collections.sort(localArrayList, new DnsEntryComparator(this));
    return localArrayList;
  }

  /**
   * An address with its last-update time in milliseconds; the static accessors write or read one
   * field and return the value given or read.
   */
  static class DnsEntry
  {
    public static Interceptable $ic;
    public String address;
    public long timestamp;

    public static long setTimestamp(DnsEntry paramDnsEntry, long paramLong)
    {
      paramDnsEntry.timestamp = paramLong;
      return paramLong;
    }

    public static String getAddress(DnsEntry paramDnsEntry)
    {
      return paramDnsEntry.address;
    }

    public static String setAddress(DnsEntry paramDnsEntry, String paramString)
    {
      paramDnsEntry.address = paramString;
      return paramString;
    }

    public static long getTimestamp(DnsEntry paramDnsEntry)
    {
      return paramDnsEntry.timestamp;
    }

    public DnsEntry(String paramString, long paramLong)
    {
      this.address = paramString;
      this.timestamp = paramLong;
    }
  }
}
