package oracle.apmaas.common.utility;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This stream is like a BufferedInputStream except that the entire stream is
 * read into the buffer initially. This allows for faster
 * zero-copy usage and makes a more expected IOException boundary at open.
 */
public class FullyBufferedInputStream extends FilterInputStream
  {
  /**
   * Constructor, which fully reads the target input stream into
   * a buffer as part of the constructor. The target will be closed at end
   * of the constructor.
   */
  public FullyBufferedInputStream(InputStream target)
     throws IOException
    {
    super(bufferTarget(target));
    }

  private static InputStream bufferTarget(InputStream target) throws IOException
    {
    try
      {
      int size = target.available();
      ByteOutputStream buffer = new ByteOutputStream(size);
      ByteOutputStream.copyToStream(target, buffer);
      return buffer.getInputStream();
      }
    finally
      {
      target.close();
      }
    }
    public static InputStream bufferStream(InputStream stream)
      {
      if (stream == null)
        return null;
      try
        {
        return new FullyBufferedInputStream(stream);
        }
      catch (IOException ex)
        { throw new RuntimeException(ex.getMessage(), ex); }
      }
  }
