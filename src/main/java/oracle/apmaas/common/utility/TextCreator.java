package oracle.apmaas.common.utility;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This class is used to write format data to strings.  The data
 * gets written with proper indenting.
 */
public class TextCreator implements ITextCreator {

  protected StringBuffer  m_buf           = new StringBuffer();
  protected String        m_indent        = "";
  /**
   * Must stay m_indentSize characters long, since outdent strips m_indentSize characters per
   * level; setIndentSize keeps the two in step.
   */
  protected String        m_indentChunk   = "    ";
  protected int           m_indentSize    = 4;
  /**
   * A fixed US locale keeps date text the same whatever the default locale is.
   */
  protected DateFormat    m_dateFormatter = DateFormat.getDateTimeInstance(
                                                        DateFormat.MEDIUM,
                                                        DateFormat.MEDIUM,
                                                        Locale.US);

  public TextCreator() {}

  /**
   * Adds a line of the format "name : value" to the text
   * @param name The name portion of the text.
   * @param value The value portion of the text.
   */
  @Override
  public void addValue(String name, String value) {
    m_buf.append(m_indent);
    m_buf.append(name);
    m_buf.append(" : ");
    // A null value prints as "<null>" rather than "null".
    m_buf.append((value == null) ? "<null>" : value);
    m_buf.append("\n");
  }
  /**
   * addTextValue does nothing here, so such values are absent from the text output.
   */
  @Override
  public void addTextValue(String name, String value) {
    // Not supported.
  }
  /** Add an integer value.  @see #addValue(String, String) */
  @Override
  public void addValue(String name, int value)       { addValue(name, Integer.toString(value)); }
  /** Add a long value. @see #addValue(String, String) */
  @Override
  public void addValue(String name, long value)      { addValue(name, Long.toString(value)); }
  /** Add a float value. @see #addValue(String, String) */
  @Override
  public void addValue(String name, float value)     { addValue(name, Float.toString(value)); }
  /** Add a double value. @see #addValue(String, String) */
  @Override
  public void addValue(String name, double value)    { addValue(name, Double.toString(value)); }
  /** Add a boolean value. @see #addValue(String, String) */
  @Override
  public void addValue(String name, boolean value)   { addValue(name, Boolean.toString(value)); }
  /**
   * Add the value of a date in the form of a long.  The date is converted to a string using
   * the specified date time formatter for the instance.  @see #addValue(String, String)
   */
  @Override
  public void addDateValue(String name, long date)   { addValue(name, m_dateFormatter.format(new Date(date))); }
  /**
   * Add the value of an object.  The object will be converted to a string with
   * its toString() method, or "&lt;null&gt;" if it is null.  @see #addValue(String, String)
   */
  @Override
  public void addValue(String name, Object obj)      { addValue(name, (obj == null) ? "<null>" : obj.toString()); }

  /** Add a line of text without a name.  @see #addValue(String, String) */
  @Override
  public void addLine(String value) {
    m_buf.append(m_indent);
    m_buf.append(value);
    m_buf.append("\n");
  }

  /** Append text without indenting or a line terminator. */
  @Override
  public void append(String value) { m_buf.append(value); }
  /** Append text without indenting but add a line terminator after text. */
  @Override
  public void appendLine(String value) {
    m_buf.append(value);
    m_buf.append("\n");
  }

  /** Set the indenting for additional objects added to one "level in".  */
  @Override
  public void indent() { m_indent += m_indentChunk; }
  /** Set the indenting for additional objects added to one "level out".  */
  @Override
  public void outdent() {
    // Strips one level from the front; at one level or less it resets to "", so extra outdent
    // calls never throw.
    if (m_indent.length() > m_indentSize) m_indent = m_indent.substring(m_indentSize);
    else m_indent = "";
  }

  /**
   * Set the indenting size for additional objects added.
   * @return the previous size for the indenting.
   */
  @Override
  public int setIndentSize(int newValue) {
    int oldValue = m_indentSize;
    // Going from 4 to 2 drops 2 characters from the chunk; 2 to 6 appends 4 spaces. Indent already
    // applied keeps its width, so a later outdent removes the new size. A negative size makes
    // substring throw.
    if (newValue < oldValue) m_indentChunk = m_indentChunk.substring(oldValue-newValue);
    else for(int i = newValue-oldValue; i > 0; i--) m_indentChunk = m_indentChunk + " ";
    m_indentSize = newValue;
    return oldValue;
  }

  /** @return the accumulated text as a String. */
  @Override
  public String toString() { return m_buf.toString(); }

  /**
   * Set the DateFormat to use when adding date values.  @see #addDateValue(String, long)
   * @return the previously used DateFormat.
   * @throws IllegalArgumentException If the specified date formatter is null.
   */
  @Override
  public DateFormat setDateTimeFormatter(DateFormat formatter) {
    // Rejected here because addDateValue uses the formatter without a null check.
    if (formatter == null) {throw new IllegalArgumentException("Can't set a null date formatter"); }
    DateFormat oldValue = m_dateFormatter;
    m_dateFormatter = formatter;
    return oldValue;
  }

  /**
   * Start an object.
   * @param obj The object to be dumped
   * @param name The name to be associated with this object, or null for none
   */
  @Override
  public void startObject(Object obj, String name) {
    // Each startObject must be matched by endObject, which outdents and writes the closing "]".
    m_buf.append(m_indent);
    doStartObject(obj, name);
    m_buf.append("\n");
    indent();
  }

  protected void doStartObject(Object obj, String name) {
    if (name != null) {
      m_buf.append(name);
      m_buf.append(" : ");
    }
    m_buf.append("[");
    m_buf.append(ObjectUtil.getSimpleClassName(obj));
    m_buf.append(" @ ");
    // The identity hash lets a reference line from addObjRefValue show the same number as the
    // object's start line.
    m_buf.append(System.identityHashCode(obj));
  }

  /** End the dumping of an object. @see #startObject(Object, String) */
  @Override
  public void endObject() {
    outdent();
    m_buf.append(m_indent);
    m_buf.append("]\n");
  }

  /**
   * Add a value that is a reference to another object.  The object
   * does not get dumped, but is represented in mostly the same way as
   * it would via startObject().  The difference is that nothing is
   * added to the indenting.
   * @param name The name to be associated with this value.
   * @param obj The object to which the name is attached.
   * @param objName The name assigned to the object when it was added to this location
   */
  @Override
  public void addObjRefValue(String name, Object obj, String objName) {
    m_buf.append(m_indent);
    // The text form has no link, so no query part is passed.
    doAddObjRefValue(name, obj, objName, null);
    m_buf.append("\n");
  }

  /**
   * Add a value that is a reference to another object.  The object
   * does not get dumped, but is represented in mostly the same way as
   * it would via startObject().  The difference is that nothing is
   * added to the indenting.
   * @param name The name to be associated with this value.
   * @param obj The object to which the name is attached.
   * @param objName The name assigned to the object when it was added to this location
   * @param linkQueryParam The query portion of the link URL for the data of the
   * specified value; not used in the text output.
   */
  @Override
  public void addObjRefValue(String name, Object obj, String objName, String linkQueryParam) {
    m_buf.append(m_indent);
    doAddObjRefValue(name, obj, objName, linkQueryParam);
    m_buf.append("\n");
  }

  protected void doAddObjRefValue(String name, Object obj, String objName, String linkQueryParam) {
    m_buf.append(name);
    m_buf.append(" : ");
    // For a null object, objName is ignored and only "<null>" follows the name.
    if (obj != null) {
      m_buf.append(ObjectUtil.getSimpleClassName(obj));
      if (objName != null) {
        m_buf.append(" : ");
        m_buf.append(objName);
      }
      m_buf.append(" @ ");
      m_buf.append(System.identityHashCode(obj));
    } else m_buf.append("<null>");
  }
}
