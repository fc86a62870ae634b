package oracle.apmaas.common.utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Special ByteArrayOutputStream that provides for sharing the buffer to
 * an InputStream without incurring an extra buffer allocation.
 */
public class ByteOutputStream extends ByteArrayOutputStream
  {
  public ByteOutputStream()
    { super(); }

  public ByteOutputStream(int size)
    { super(size); }

  /** Copy total buffer contents to a stream more efficiently than read/write. */
  public void copyToStream(OutputStream out) throws IOException
    {
    if (count > 0)  // don't write if empty buffer, since out may have already been closed!
      out.write(buf, 0, count);
    }

  /** Copy total an input stream to a stream more efficiently than read/write.
   * If the input stream is not from a buffer, then a go-thru buffer will be used.
   */
  public static void copyToStream(InputStream in, OutputStream out)
    throws IOException
    {
    if (! (in instanceof CopyingInputStream))  // if not a special input stream...
      {
      final int BUFFER_SIZE = 4096;
      byte[] copyBuf = new byte[BUFFER_SIZE];
      while (true)
        {
        int len = in.read(copyBuf);
        if (len < 0)
          break;  // exit at EOF
        out.write(copyBuf, 0, len);
        }
        return;
      }
    CopyingInputStream copyer = (CopyingInputStream) in;
    copyer.copyToStream(out);
    }

  // class used as special Inputstream that shares the buffer instead of a copy
  class ByteInputStream extends ByteArrayInputStream
    implements CopyingInputStream
    {
    ByteInputStream(byte [] buffer, int size)
      { super(buffer, 0,  size); }

    /** Copy the unread buffer contents to a stream more efficiently than read/write.
     */
    @Override
    public void copyToStream(OutputStream out) throws IOException
      {
      if (count > pos)  // from the read position to this stream's own size
        out.write(buf, pos, count - pos);
      }
    }

  /** Return an InputStream for this buffer.
   * The InputStream will share the output stream's buffer, so changing
   * the output stream after this call will change the input.
   */
  public InputStream getInputStream()
    {
    return new ByteInputStream(buf, count);
    }
  }
