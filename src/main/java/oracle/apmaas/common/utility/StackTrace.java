package oracle.apmaas.common.utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Utility class used to gain information from Java stacks.  This class
 * provides callers with several methods that make information from a Java
 * stack available.
 * <p>
 * The raw output available from {@link #getStackTrace()} is probably the
 * least useful method from this class since it's just a raw dump of the
 * stack as output from the standard Throwable.printStackTrace() method.
 * However, calling that method is much easier than writing the output
 * to a StringWriter and then writing that String to a StringBuffer.
 * </p>
 * <p>
 * The more useful method provided by this class is {@link #getStackElements()}.
 * It returns an array of StackElement objects that represent the individual
 * frames on the stack.  This allows a program to more easily parse the
 * stack into the individual frames and, in turn, offers convenience methods
 * on the StackElement object to extract various pieces of information from
 * each frame.
 * </p>
 */
public final class StackTrace {

  private static final StackElement[] EMPTY_ARRAY = new StackElement[0];

  /**
   * @return the String representation of a stack trace as would be produced
   * by Throwable.printStackTrace().
   */
  public static String getStackTrace() { return getStackTrace(new Throwable()); }

  /**
   * @param t the Throwable to be output
   * @return the String representation of the stack trace for a Throwable, as
   * would be produced by Throwable.printStackTrace().
   */
  public static String getStackTrace(Throwable t) {
    // A null throwable gives "" here, while getStackElements(Throwable, int) throws
    // NullPointerException on null.
    if (t == null) return "";
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw, false);
    t.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }

  /**
   * @return the stack of the caller represented as an array of StackElement
   * objects.
   */
  public static StackElement[] getStackElements() { return getStackElements(new Throwable(), 1); }

  /**
   * @param t the Throwable for the stack to be extracted into StackElements
   * @return an array of StackElement objects representing the stack for the
   * specified Throwable.
   */
  public static StackElement[] getStackElements(Throwable t) { return getStackElements(t, 0); }

  /**
   * @param t the Throwable for the stack to be extracted into StackElements
   * @param discard the number of leading frames to skip
   * @return an array of StackElement objects representing the remaining frames.
   */
  public static StackElement[] getStackElements(Throwable t, int discard) {
    ArrayList<StackElement> list = new ArrayList<StackElement>();
    try {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw, false);
      t.printStackTrace(pw);
      pw.flush();
      String str = sw.toString();
      BufferedReader br = new BufferedReader(new StringReader(str));
      String line;
      int frameNumber = 0;

      for(line = br.readLine(); line != null; line = br.readLine()) {
        line = line.trim();

        // The count rises only on "at " lines; "Caused by" frames also start with "at " and are
        // kept, "... n more" lines are not. Discard 1 drops getStackElements()'s own frame.
        if (line.startsWith("at ") && ++frameNumber > discard) {
          int openParen = line.indexOf('(');
          if (openParen < 0) continue;
          int closeParen = line.indexOf(')', openParen);
          if (closeParen < 0) continue;
          // The last dot before "(" splits method from class: "at com.x.Foo.bar(Foo.java:42)"
          // gives class "com.x.Foo", method "bar", file "Foo.java", line 42.
          int dot = line.lastIndexOf('.', openParen);
          if (dot < 0) continue;
          int colon = line.lastIndexOf(':', closeParen);
          // A colon only before "(" cannot separate file and line, so that frame is skipped.
          if ((colon >= 0) && (colon <= openParen)) continue;
          // Index 3 skips the "at " prefix.
          String klass = line.substring(3, dot);
          String meth = line.substring(dot+1, openParen);
          String file;
          int num;
          // Without a colon, "Native Method" gives line -2, "Unknown Source" gives no file and -1,
          // and anything else is a file name with line -1.
          if (colon < 0) {
            String between = line.substring(openParen+1, closeParen);
            if (between.equals(StackElement.NATIVE_METHOD)) { file = null; num = -2; }
            else if (between.equals(StackElement.UNKNOWN_SOURCE)) { file = null; num = -1; }
            else { file = between; num = -1; }
          } else {
            file = line.substring(openParen+1, colon);
            // A non-numeric line part gives -1.
            try { num = Integer.parseInt(line.substring(colon+1, closeParen)); }
            catch(NumberFormatException npe) { num = -1; }
          }

          list.add(new StackElement(klass, meth, file, num));
        }
      }
    } catch(IOException ioe) { return EMPTY_ARRAY; }

    if (list.isEmpty()) return EMPTY_ARRAY;
    return list.toArray(new StackElement[list.size()]);
  }

  /**
   * Determine the index in the stack of the first frame, following the first run of frames
   * whose class begins with the specified class name, having a class which does not begin
   * with that name.
   *
   * @param klass The initial part (or all if complete) name of a class whose stack frames
   * are to be skipped (i.e. "org.apache" matches all classes in that
   * package and its subpackage).
   * @param stack The array of StackElements whose elements are to be searched.
   * @return the index of the found frame, or -1 if there is none.
   */
  public static int firstFrameAfter(String klass, StackElement[] stack) {
    int i = 0;
    int max = stack.length;

    // Find the first frame matching the specified class, then the next frame AFTER the matching frames.
    for(; i < max; i++) if (stack[i].getClassName().startsWith(klass)) break;
    // Prefix test only, so "org.apache" also matches "org.apachex.Y". Returns -1 if no frame
    // matches or the stack ends inside the run; [A, org.apache.X, org.apache.Y, B] gives 3.
    for(; i < max; i++) if (!stack[i].getClassName().startsWith(klass)) return i;
    return -1; // Not found.
  }

}
