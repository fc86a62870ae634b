package oracle.apmaas.common.utility;

/**
 * The StackElement class represents a single stack frame as returned by
 * the StackTrace utility.
 * <p>
 * This class has no public constructor because the values for this object
 * need to be extracted from a StackTrace, typically using
 * {@link StackTrace#getStackElements()}.
 * </p>
 * <p>
 * This class provides a set of accessor methods to access the stack frame
 * information, as well as a {@link #toString()} method that creates a
 * string representation of the stack frame in the form
 * class.method(file:line).
 * </p>
 */
public class StackElement {

  /**
   * StackTrace compares frame text to these exactly; they match what printStackTrace writes for
   * native and unknown-source frames.
   */
  static final String NATIVE_METHOD = "Native Method";
  static final String UNKNOWN_SOURCE = "Unknown Source";

  private String m_klass;
  private String m_meth;
  private String m_file;
  /**
   * -2 for a native method, -1 when unknown, otherwise the source line.
   */
  private int    m_line;

  /**
   * Package-private, so only code in this package, such as StackTrace, creates instances.
   */
  StackElement(String klass, String meth, String file, int line) {
    m_klass = klass;
    m_meth  = meth;
    m_file  = file;
    m_line  = line;
  }

  /** Return the full name of the class for the stack frame */
  public String getClassName()  { return m_klass; }
  /** Return the name of the method for the stack frame */
  public String getMethodName() { return m_meth; }
  /** Return the name of the file being executed in this stack frame */
  public String getFileName()   { return m_file; }
  /**
   * Return the line number being executed in the file identified by
   * {@link #getFileName()} in this stack frame.  If this frame is for a native
   * method, then -2 is returned.  If the line was unknown, then -1 is returned.
   */
  public int    getLineNumber() { return m_line; }
  /** Return true if the frame represents a native method, false if not*/
  public boolean isNativeMethod() { return m_line == -2; }

  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(m_klass).append(".").append(m_meth).append("(");
    if (isNativeMethod()) buf.append(NATIVE_METHOD);
    else if (m_file != null) {
      buf.append(m_file);
      // A known file with line -1 prints as "Foo.bar(Foo.java)" with no number.
      if (m_line >= 0) buf.append(":").append(m_line);
    } else buf.append(UNKNOWN_SOURCE);
    buf.append(")");
    return buf.toString();
  }

  @Override
  public boolean equals(Object other) {
    if ((other == null) || !(other instanceof StackElement)) return false;
    StackElement se = (StackElement)other;
    return (ObjectUtil.equals2(m_klass, se.m_klass) &&
            ObjectUtil.equals2(m_meth,  se.m_meth) &&
            ObjectUtil.equals2(m_file,  se.m_file) &&
            (m_line == se.m_line));
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal elements get equal hashes.
    int hash = ObjectUtil.hashCode(m_klass, 0);
    hash = ObjectUtil.hashCode(m_meth, hash);
    hash = ObjectUtil.hashCode(m_file, hash);
    hash = ObjectUtil.hashCode(m_line, hash);
    return hash;
  }
}
