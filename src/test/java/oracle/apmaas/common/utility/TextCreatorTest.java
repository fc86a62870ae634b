/*
 * Checks TextCreator's indented "name : value" lines, object and reference entries keyed by
 * identity hash, and HtmlTextCreator's page, table and anchor markup. It also checks TraceUtil's
 * walk of a bean graph that holds a cycle.
 */
package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TextCreatorTest {

    /** A bean graph node for TraceUtil. */
    public static class Node {
        private final String name;
        /**
         * The test sets this field directly to build the cycle a to b to a.
         */
        private Node next;

        Node(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public Node getNext() {
            return next;
        }

        /**
         * The fixed two-byte array traces as hex "0x01FF": 1 as 01 and -1 as FF.
         */
        public byte[] getData() {
            return new byte[] {1, -1};
        }
    }

    @Test
    void textIsIndentedNameColonValue() {
        TextCreator text = new TextCreator();
        text.addValue("a", 1);
        text.indent();
        text.addValue("b", (Object) null);
        // The indent size changes to 2 before the second indent, so "b" sits at 4 spaces and "c"
        // at 4 + 2 = 6.
        text.setIndentSize(2);
        text.indent();
        text.addLine("c");
        text.outdent();
        text.outdent();
        // A third outdent with no indent left puts "d" at column 0 instead of failing, and a null
        // value printed as <null>.
        text.outdent();
        text.addValue("d", true);
        assertEquals("a : 1\n    b : <null>\n      c\nd : true\n", text.toString());
        assertThrows(IllegalArgumentException.class, () -> text.setDateTimeFormatter(null));
    }

    @Test
    void objectsAndReferencesShareTheIdentityHash() {
        Object obj = new Object();
        String id = String.valueOf(System.identityHashCode(obj));
        TextCreator text = new TextCreator();
        text.startObject(obj, "o");
        text.addObjRefValue("self", obj, "me");
        text.endObject();
        // The start prints "[Object @ id" and the end prints "]", while the reference inside
        // prints type, label and the same id, so the two can be matched.
        assertEquals("o : [Object @ " + id + "\n    self : Object : me @ " + id + "\n]\n", text.toString());
    }

    @Test
    void htmlHasTablesAndObjectLinks() {
        Object obj = new Object();
        String id = String.valueOf(System.identityHashCode(obj));
        HtmlTextCreator html = new HtmlTextCreator();
        html.startTable(Arrays.asList("name", "value"));
        html.addNameValueRow("n", "v");
        html.endTable();
        html.startObject(obj, "o");
        // The reference becomes a link to "id=" plus the hash, and the object's start becomes the
        // named anchor it points to.
        html.addObjRefValue("ref", obj, null, "id");
        html.endObject();
        String page = html.toString();
        assertTrue(page.startsWith("<html>\n<body>\n<pre>\n"));
        assertTrue(page.endsWith("</pre>\n</body>\n</html>\n"));
        assertTrue(page.contains("<tr>\n<td>name</td>\n<td>value</td>\n</tr>"), page);
        assertTrue(page.contains("<td class=\"datalabel\">n</td>"), page);
        assertTrue(page.contains("<a name=\"" + id + "\">o : [Object @ " + id + "</a>"), page);
        assertTrue(page.contains("<a href=\"id=" + id + "\">ref : Object @ " + id + "</a>"), page);
        // With a title and no content, toStringNoPre gives the page without the pre block.
        assertTrue(new HtmlTextCreator("T").toStringNoPre().equals("<html>\n<title>T</title><body>\n</body>\n</html>\n"));
    }

    @Test
    void traceOfACycleTracesEachBeanOnceThenReferencesIt() {
        Node a = new Node("a");
        Node b = new Node("b");
        a.next = b;
        b.next = a;
        // a is traced first, b is reached through a.next, and b.next leads back to a.
        String trace = TraceUtil.getTraceString(a, "start");
        String idA = String.valueOf(System.identityHashCode(a));
        String node = "TextCreatorTest$Node";
        assertTrue(trace.startsWith("start : [" + node + " @ " + idA), trace);
        assertTrue(trace.contains("next : [" + node + " @ " + System.identityHashCode(b)), trace);
        // The second visit to a prints only a reference with an empty label instead of tracing a
        // again.
        assertTrue(trace.contains("next : " + node + " :  @ " + idA), trace);
        assertTrue(trace.contains("name : b"), trace);
        assertTrue(trace.contains("data : 0x01FF"), trace);
        String started = "[" + node + " @ " + idA;
        // Equal first and last indexes mean a's full entry appears exactly once.
        assertEquals(trace.indexOf(started), trace.lastIndexOf(started), trace);
    }
}
