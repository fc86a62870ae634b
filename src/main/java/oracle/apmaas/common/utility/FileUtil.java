package oracle.apmaas.common.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Map;

public class FileUtil {

    public static final long MB = 1024 * 1024;
    public static final long KB = 1024;

    /**
     * Reads the file specified, reads its contents, replaces parameters (name/value pairs) from the map specified, then writes
     * the contents to the outFileName specified.
     * 
     * @param inFileName file to read
     * @param outFileName file to write
     * @param params parameters to replace
     * @throws IOException if error reading or writing file
     */
    public static void replaceFileParams(String inFileName, String outFileName, Map params) throws IOException {
        String replacedFileContents = replaceParams(inFileName, params);
        stringToFile(replacedFileContents, outFileName);
    }

    /**
     * Reads the file specified, reads its contents, replaces parameters (name/value pairs) from the map specified and returns the
     * replaced contents as a string.
     * 
     * @param fileName file to read
     * @param params parameters to replace
     * @return replaced string
     * @throws IllegalStateException if invalid parameter definition(s)
     * @throws IOException if error reading file
     */
    public static String replaceParams(String fileName, Map params) throws IllegalStateException, IOException {
        String source = fileToString(fileName);

        try {
            return StringUtil.replaceParams(source, params);
        } catch (IllegalStateException e) {
            throw new IllegalStateException("Error running replaceParams on file " + fileName + " : " + ObjectUtil.getMessageWithCause(e), e);
        }
    }

    public static String fileToString(String fileName) throws IOException {

        FileInputStream fileIn = new FileInputStream(fileName);
        try {
            return fileToString(fileIn);
        } finally {
            fileIn.close();
        }
    }

    public static String fileToString(InputStream strm) throws IOException {
        StringBuilder strBuf = new StringBuilder();
        InputStreamReader rdr = new InputStreamReader(strm, "UTF-8");

        final int BUF_LEN = 2048;
        char[] charBuf = new char[BUF_LEN];
        int len;
        while ((len = rdr.read(charBuf, 0, BUF_LEN)) != -1) {
            strBuf.append(charBuf, 0, len);

        }
        return strBuf.toString();
    }

    public static void stringToFile(String value, String fileName) throws IOException {
        File file = new File(fileName);

        stringToFile(value, file);
    }

    public static void stringToFile(String value, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
        try {
            writer.write(value);
        } finally {
            writer.close();
        }
    }

    /**
     * Returns a fully-qualified path name representing the child path as a suffix of the specified parent path Slashes will be added
     * if needed. The last token of the child path will be returned with no trailing slash. The following are the values returned from
     * various values of parent path and child execution path parent-path -> com/oracle child -> com/oracle/ returned ->
     * com/oracle/com/oracle
     * 
     * 
     * @param parentPath path name representing the parent location
     * @param childPath path name to be appended as a suffix of the parent location; e.g. current folder executionPath
     * @return string representing the fully-qualified path
     */
    public static String appendPath(String parentPath, String childPath) {
        if (parentPath == null) {
            throw new NullPointerException("parent path parameter is null");
        }
        parentPath = parentPath.trim();
        if (parentPath.endsWith(File.separator)) {
            parentPath = parentPath.substring(0, (parentPath.length() - 1));
        }
        if (StringUtil.isEmpty(childPath)) {
            return parentPath;
        }
        childPath = childPath.trim();
        if (childPath.startsWith(File.separator)) {
            childPath = childPath.substring(1);
        }
        if (childPath.endsWith(File.separator)) {
            childPath = childPath.substring(0, childPath.length() - 1);
        }
        return parentPath + File.separator + childPath;
    }
}
