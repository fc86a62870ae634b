/*
 * Declares what a text builder offers: typed name/value entries, raw lines and text, indentation
 * control, a date formatter, and object sections with references between them, with toString
 * giving the result.
 */
package oracle.apmaas.common.utility;

import java.text.DateFormat;

public interface ITextCreator
{
    void addValue(String name, String value);
    void addTextValue(String name, String text);
    void addValue(String name, int value);
    void addValue(String name, long value);
    void addValue(String name, float value);
    void addValue(String name, double value);
    void addValue(String name, boolean value);
    void addDateValue(String name, long time);
    void addValue(String name, Object value);
    void addLine(String line);
    void append(String text);
    void appendLine(String line);
    void indent();
    void outdent();
    int  setIndentSize(int size);
    public String toString();
    DateFormat setDateTimeFormatter(DateFormat formatter);
    /**
     * startObject and endObject bracket the section for one object.
     */
    void startObject(Object obj, String name);
    void endObject();
    /**
     * The four-argument form adds linkQueryParam, which HtmlTextCreator uses to build the link
     * target.
     */
    void addObjRefValue(String name, Object obj, String objName);
    void addObjRefValue(String name,
                                      Object obj,
                                      String objName,
                                      String linkQueryParam);
}
