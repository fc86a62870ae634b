/*
 * Keeps a concurrent key-value map and trims it by least recent use on a background thread rather
 * than on each put. Every put and get stamps the entry's wrapper with the next value of a shared
 * counter. The constructor starts the cleaner thread and shutdown stops it. Each pass of that
 * thread removes the entries with the lowest stamps once the map grows past its bound, then
 * renumbers the stamps before the counter nears the int limit. Between passes the map can exceed
 * its bound.
 */
package oracle.apmaas.common.utility.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import oracle.apmaas.common.utility.property.CommonProperty;
import oracle.apmaas.common.utility.trace.CommonLogger;
import oracle.apmaas.common.utility.trace.ICommonLogger;

public class LruCache<K,V> {

  protected static final ICommonLogger LOGGER = CommonLogger.getLogger("oracle.apmaas.common.utility.cache");

  private static final int DEFAULT_SIZE = 8192;
  private static final float DEFAULT_LOAD_FACTOR = 0.75f;
  private ConcurrentHashMap<K,ValueWrapper<V>> myMap;
  private final float myLoadFactor;
  private int myBaseSize; 
  private AtomicInteger myAccessOrder = new AtomicInteger(0);
  
  private CleanerThread myCleaner;
  
  private String myName;
  
  /**
   * Field initializers run before the constructor body, so the interval is already set when the
   * cleaner thread starts.
   */
  private int sleepIntervalMillis = CommonProperty.getInt(CommonProperty.SYSPROP_AGENT_LRU_CLEAN_INTERVAL, CommonProperty.AGENT_LRU_CLEAN_INTERVAL_DEFAULT);
  
  public LruCache(String name) {
    this(name, DEFAULT_SIZE);
  }

  public LruCache(String name, int maxSize) {
    this(name, maxSize, DEFAULT_LOAD_FACTOR);
  }
  
  /**
   * Each instance owns its own daemon cleaner thread, which does not keep the JVM alive; call
   * shutdown to stop it once the cache is no longer used.
   */
  public LruCache(String name, int baseSize, float loadFactor) {
    myName = name;
    myMap = new ConcurrentHashMap<K,ValueWrapper<V>>();
    myBaseSize = baseSize;
    myLoadFactor = loadFactor;
    myCleaner = new CleanerThread(name);
    myCleaner.setDaemon(true);
    myCleaner.start();
  }
  
  public void put(K key, V value) {
    ValueWrapper<V> vWrapper = new ValueWrapper<V>(key, value, myAccessOrder.getAndIncrement());
    myMap.put(key, vWrapper);
  }

  /**
   * Because of the containsKey check, a counter value is consumed only when the key looked absent;
   * a racing put still wins through the map's own putIfAbsent.
   */
  public void putIfAbsent(K key, V value) {
    if (!myMap.containsKey(key)) {
      ValueWrapper<V> vWrapper = new ValueWrapper<V>(key, value, myAccessOrder.getAndIncrement());      
      myMap.putIfAbsent(key, vWrapper);
    }
  }
  
  public V get(K key) {
    ValueWrapper<V> vWrapper = myMap.get(key);
    if (vWrapper != null) {
      // The stamp is written on the wrapper held in the map, so recency changes without a map
      // write.
      vWrapper.accessOrder = myAccessOrder.getAndIncrement();
      return vWrapper.value;
    }
    return null;
  }
  
  public boolean containsKey(K key) {
    return myMap.containsKey(key);
  }
  
  public V remove(K key) {
    ValueWrapper<V> vWrapper =myMap.remove(key);
    if (vWrapper != null) {
      return vWrapper.value;
    }
    return null;
  }

  public Set<K> keySet() {
    return myMap.keySet();
  }
  
  public void clear() {
    myMap.clear();
  }

  public int size() {
    return myMap.size();
  }
  
  private class ValueWrapper<V> {
    private V value;
    private K key;
    private int accessOrder;
    public ValueWrapper(K key, V value, int accessOrder) {
      this.key = key;
      this.value = value;
      this.accessOrder = accessOrder;
    }
  }
  
  private Comparator<ValueWrapper> myComparator = new Comparator<ValueWrapper>() {
    public int compare(ValueWrapper v1, ValueWrapper v2) {
      return v1.accessOrder - v2.accessOrder;
    }
  };
  
  /**
   * The interrupt cuts short the thread's sleep and is caught and logged; the loop then sees the
   * cleared flag and ends, leaving the cache usable but no longer trimmed.
   */
  public void shutdown () {
    myCleaner.running = false;
    myCleaner.interrupt();
    myCleaner = null;
  }
  
  private class CleanerThread extends Thread {
    
    private boolean running = true;
    
    CleanerThread(String name) {
      super("Oracle APMaaS LruCache - "+name);
    }

    private void clean() {
      // Trimming starts when size times load factor exceeds the base size, so with the defaults
      // 8192 and 0.75 the map needs more than 10922 entries.
      if ((myMap.size() * myLoadFactor) > myBaseSize) {
        if (LOGGER.isLoggable(Level.FINE)) {
          LOGGER.log(Level.FINEST, "LruCache "+myName+" trimming map of size "+myMap.size()+" with load factor "+myLoadFactor+" down to "+myBaseSize);
        }
        
        Collection<ValueWrapper<V>> valueWrappers = myMap.values();
        // Copies are sorted, since gets change the access order of the entries while the sort runs
        List<ValueWrapper<V>> wrappers =  new ArrayList<ValueWrapper<V>>();
        for (ValueWrapper<V> wrapper : valueWrappers)
          wrappers.add(new ValueWrapper<V>(wrapper.key, wrapper.value, wrapper.accessOrder));
        Collections.sort(wrappers, myComparator);
        Iterator<ValueWrapper<V>> iter = wrappers.iterator();
        // Example: 12000 entries give (int)9000 - 8192 = 808 removals, oldest stamps first; this
        // leaves 11192 entries, still over the bound, so later passes keep trimming.
        int toRemove = (int)(myMap.size() * myLoadFactor) - myBaseSize;
        for (int count=0; iter.hasNext() && count<toRemove; count++) {
          ValueWrapper<V> wrapper = iter.next();
          myMap.remove(wrapper.key);
        }
      }
    }
    
    private void shuffle() {
      // Renumbering starts once the counter passes half of Integer.MAX_VALUE, leaving headroom
      // before increments would wrap negative.
      if (myAccessOrder.get() > Integer.MAX_VALUE / 2.0) {
        if (LOGGER.isLoggable(Level.FINE)) {
          LOGGER.log(Level.FINEST, "LruCache "+myName+" shuffling access order counter of "+myAccessOrder.get()+" with map size "+myMap.size()+" with load factor "+myLoadFactor+" base size "+myBaseSize);
        }
        
        Collection<ValueWrapper<V>> valueWrappers = myMap.values();
        // Unlike clean, this sorts the real wrappers, so the new stamps land on the entries held
        // in the map.
        List<ValueWrapper<V>> wrappers =  new ArrayList<ValueWrapper<V>>(valueWrappers);
        Collections.sort(wrappers, myComparator);
        Iterator<ValueWrapper<V>> iter = wrappers.iterator();
        // The counter restarts after the renumbered entries first, so entries put or read meanwhile
        // keep numbers above theirs.
        myAccessOrder.set(wrappers.size());
        int order = 0;
        while (iter.hasNext()) {
          ValueWrapper<V> wrapper = iter.next();
          wrapper.accessOrder = order++;
        }
      }
    }

    public void run() {
      // Any exception from a pass, including the interrupt from shutdown, is logged and the loop
      // goes on while running stays true.
      while (running) {
        try {
          clean();
          shuffle();
          Thread.sleep(sleepIntervalMillis);
        } catch (Exception e) {
          if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.log(Level.FINE, "Received error in LruCache "+myName+": "+e.getMessage());
          }
        }
      }
    }
  }
}
