/*
 * Builds an HTML page as text on top of TextCreator's buffer m_buf. A constructor writes the
 * opening tags, and the table, link and button methods add markup through addLine or straight into
 * m_buf. toString or toStringNoPre then returns the buffer with the closing tags added. Object
 * sections and object references become anchors and links keyed by System.identityHashCode, so a
 * reference written by doAddObjRefValue can jump to the section that doStartObject wrote for the
 * same object. Only the title constructor opens no <pre> block.
 */
package oracle.apmaas.common.utility;

import java.util.List;

/**
 *  Similar to TextCreator but generates HTML-formatted text instead.
 *  Note that toString() returns text enclosed by
 *  <pre></pre> tags, so that (unless overridden) the text is displayed
 *  as is with new lines and extra white space intact (E.g. as
 *  displayed by TextCreator).
 *  Use toStringNoPre() to close the document without the </pre> tag.
 *
 */
public class HtmlTextCreator
extends TextCreator
implements ITextCreator
{


    //******************************************************

    public HtmlTextCreator()
    {
        // Opens a <pre> block so the inherited plain-text layout keeps its line breaks and
        // spacing; toString closes it.
        m_buf.append("<html>\n<body>\n<pre>\n");
    }


    //******************************************************

    /**
    Create a HtmlTextCreator.

    If <i>nocache</i> is set to <b>true</b> then a directive to disable
    public caching of the page is included.
    */
    public HtmlTextCreator(boolean nocache)
    {
        m_buf.append("<html>\n<body>\n");

        // The META tag goes inside body but before <pre>, so it is written as markup and not as
        // preformatted text.
        if (nocache)
            m_buf.append("<META HTTP-EQUIV=\"CACHE-CONTROL\" " +
                "CONTENT=\"NO-CACHE\"/>\n");

        m_buf.append("<pre>\n");
    }


    //******************************************************

    public HtmlTextCreator(String title)
    {
        // The title is inserted as given, before <body>, and no <pre> is opened here;
        // toStringNoPre closes a page without adding </pre>.
        m_buf.append("<html>\n<title>");
        m_buf.append(title);
        m_buf.append("</title><body>\n");
    }


    //******************************************************

    public void startTable()
    {
        addLine("<table cellpadding=\"1\" " +
            "cellspacing=\"1\" border=\"1\">");

    }


    //******************************************************

    public void endTable()
    {
        addLine("</table>");
    }


    //******************************************************

    public void startTable(List <String> colNames)
    {
        // The column names become an ordinary first row of <td> cells, not header cells.
        startTable();
        addTableRow(colNames);
    }


    //******************************************************

    public void addTableRow(List <String> colValues)
    {
        addLine("<tr>");

        // Each cell goes on its own line. An empty list yields only <tr> and </tr>, and a null
        // list throws NullPointerException.
        for (String colVal : colValues)
            addLine("<td>" + colVal + "</td>");

        addLine("</tr>");
    }


    //******************************************************

    /**
    Same as addTableRow(List<String>) except that the table row and
    column tags are styled using the specified styles.
    */
    public void addTableRowWithStyle(List <String> colValues,
                                     String trStyle,
                                     String tdStyle)
    {
        addLine("<tr style=\"" + trStyle + "\">");

        for (String colVal : colValues)
            addLine("<td style=\"" + tdStyle + "\">" + colVal + "</td>");

        addLine("</tr>");
    }


    //******************************************************

    public void addTableRow(String [] colValues)
    {
        addLine("<tr>");

        for (String colVal : colValues)
            addLine("<td>" + colVal + "</td>");

        addLine("</tr>");
    }


    //******************************************************

    public void addNameValueRow(String name, String val)
    {
        addLine("<tr>");
        addLine("<td class=\"datalabel\">" + name + "</td>");
        addLine("<td align=\"left\">" + val + "</td>");
        addLine("</tr>");
    }


    //******************************************************

    public String toStringNoPre()
    {
        // Adds the closing tags to the returned text, not to m_buf, so it can be called more than
        // once and more lines can still be added afterwards.
        return m_buf.toString() + "</body>\n</html>\n";
    }


    //******************************************************

    @Override
    public String toString()
    {
        return m_buf.toString() + "</pre>\n</body>\n</html>\n";
    }


    //******************************************************

    @Override
    protected void doStartObject(Object obj, String name)
    {
        // The anchor name is the object's identity hash: a hash of 12345 gives <a name="12345">,
        // which is the target that doAddObjRefValue links to.
        m_buf.append("<a name=\"");
        m_buf.append(System.identityHashCode(obj));
        m_buf.append("\">");
        super.doStartObject(obj, name);
        m_buf.append("</a>");
    }


    //******************************************************

    @Override
    protected void doAddObjRefValue(String name,
                                    Object obj,
                                    String objName,
                                    String linkQueryParam)
    {
        // A null reference gets no link, only the text written by the superclass.
        if (obj != null)
        {
            m_buf.append("<a href=\"");

            // With no query parameter the link points within the page: hash 12345 gives
            // href="#12345". With the parameter "id" it gives href="id=12345".
            if (linkQueryParam == null)
                m_buf.append("#");
            else
            {
                m_buf.append(linkQueryParam);
                m_buf.append("=");
            }

            m_buf.append(System.identityHashCode(obj));
            m_buf.append("\">");
        }

        super.doAddObjRefValue(name, obj, objName, linkQueryParam);

        if (obj != null)
            m_buf.append("</a>");
    }


    //******************************************************

    public String genLink(String label, String href)
    {
        // Only builds the string; nothing is added to the buffer.
        return "<a href=\"" + href + "\">" + label + "</a>";
    }


    //******************************************************

    public void addLinkButton(String label, String url)
    {
        // Writes straight into m_buf instead of going through addLine.
        m_buf.append(
            "<button type=\"button\" onclick=location.href=\"");

        m_buf.append(url);
        m_buf.append("\">");
        m_buf.append(label);
        m_buf.append("</button>");
    }


    //******************************************************
}
