/*
 * Estimates percentiles of a stream of ints from a list of clusters, each a sum and a count whose
 * ratio is its center. add joins a value to the nearest cluster while that cluster is under a size
 * cap that peaks at the median and shrinks toward the tails. Otherwise it inserts a new cluster
 * and then merges neighbours that fit. reSort keeps centers in ascending order, which evaluate
 * relies on when it walks cumulative counts; n counts the values added.
 */
package oracle.apmaas.common.utility.percentile;

import java.util.ArrayList;

public class ArrayTDigest {

  private static final float DEFAULT_D = 0.1f;
  
  private final ArrayList<Cluster> clusters = new ArrayList<Cluster>();
  private int n;
 
 
  static class Cluster {
    /**
     * Held as a long so that the sum of many int values does not wrap.
     */
    long sum;
    int count;
    
    public Cluster(int x) {
      this.sum = x;
      this.count = 1;
    }

    public void add(int x) {
      this.sum += x;
      this.count += 1;
    }

    public float center() {
      return 1.0f * this.sum / this.count;
    }

    public float distance(int x) {
      return Math.abs(this.center() - x);
    }

    public void merge(Cluster that) {
      this.sum += that.sum;
      this.count += that.count;
    }
  }
  
  public int numClusters() {
    return this.clusters.size();
  }

  public void add(int x) {
    if (clusters.size() == 0) {
      clusters.add(new Cluster(x));
      n = 1;
      return;
    }
    float q = 0.0f;
    int closestI = 0;
    float closestQ = 0.0f;
    for (int i = 0; i < clusters.size(); i++) {
      Cluster c = clusters.get(i);
      if (c.distance(x) < clusters.get(closestI).distance(x)) {
        closestI = i;
        // Mid-point rank of the nearest cluster as a fraction of n. If the first cluster stays
        // nearest, this stays 0, the cap becomes 0 and a new cluster is always made.
        closestQ = q + 1.0f * c.count / n / 2.0f;
      }
      q += 1.0f * c.count / n;
    }
    // E.g. n = 100 and closestQ = 0.5 give 4 * 0.1 * 0.25 * 100 = 10, while closestQ = 0.05 gives
    // 1.9.
    float maxCount = 4.0f * DEFAULT_D * closestQ * (1.0f - closestQ) * n;
    if (clusters.get(closestI).count < maxCount) {
      clusters.get(closestI).add(x);
      reSort(closestI);
    } else {
      // The new cluster goes before the nearest one when x is at or below its center, else after
      // it.
      int realI = closestI + ((x <= clusters.get(closestI).center()) ? 0 : 1);
      clusters.add(realI, new Cluster(x));
      reSort(realI);
      consolidateClusters();
    }
    n += 1;
  }
  
  private void swap(int a, int b) {
    // List.set returns the element it replaced, so this one line exchanges both entries.
    clusters.set(b, clusters.set(a, clusters.get(b)));
  }
  
  private void reSort(int index) {
    int i;
    for (i = index; i >= 1 && clusters.get(i).center() < clusters.get(i - 1).center(); i--) {
      swap(i, i - 1);
    }
    for (i = index; i + 1 < clusters.size() && clusters.get(i).center() > clusters.get(i + 1).center(); i++) {
      swap(i, i + 1);
    }
  }

  public float evaluate(float p) {
    if (clusters.size() == 0) {
      return 0.0f;
    }
    if (clusters.size() == 1) {
      return clusters.get(0).center();
    }
    int t = 0;
    float q = p * n;
    for (int i = 0; i < clusters.size(); i++) {
      Cluster c = clusters.get(i);
      if (q <= t + c.count) {
        float delta = 0;
        if (i == 0) {
          delta = clusters.get(i + 1).center() - c.center();
        } else if (i == clusters.size() - 1) {
          delta = c.center() - clusters.get(i - 1).center();
        } else {
          delta = (clusters.get(i + 1).center() - clusters.get(i - 1).center()) / 2.0f;
        }
        if (c.count == 1) {
          return c.center();
        }
        // E.g. t = 10, count 4 and q = 12 give an offset of 0, so the center itself is returned.
        return c.center() + delta * ((q - t) / c.count - 0.5f);
      }
      t += c.count;
    }
    
    return clusters.get(clusters.size() - 1).center();
  }
  
  private void consolidateClusters() {
    float q = 1.0f * clusters.get(0).count / n;
    for (int i = 1; i < clusters.size(); i++) {
      float partq = 1.0f * clusters.get(i).count / n;
      float maxCount = 4.0f * DEFAULT_D * (q + partq / 2.0f) * (1.0f - (q + partq / 2.0f)) * n;
      if (clusters.get(i).count + clusters.get(i - 1).count < maxCount) {
        Cluster removed = clusters.remove(i - 1);
        clusters.get(i - 1).merge(removed);
        reSort(i - 1);
        i--;
      }
      q += partq;
    }
  }
}
