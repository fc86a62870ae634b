package oracle.apmaas.common.utility;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Special InputStream interface that allows InputStream source to
 * do zero-copy of the data directly to the destination.
 */
public interface CopyingInputStream
  {
  /** Copy total buffer contents to a stream more efficiently than read/write.
   */
   public void copyToStream(OutputStream out)
    throws IOException;
  }
