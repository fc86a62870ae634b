package oracle.apmaas.common.utility;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Utility methods for dealing with URI/URL/Files and paths
 */
public final class UriUtil
{
	/**
	 * Convert a java.io.File to a URI string with '/' separators,
	 * a file: prefix for absolute paths and a trailing '/' for directories
	 * @param file the file to be URIfied
	 * @return the URIfied file as a string
	 */
	public static String fileToUri(File file) {
		// The path is returned unencoded, so the result need not parse as a URI.
		return buildUri(file, false);
	}

	/**
	 * Convert a java.io.File to a canonical URI string with '/' separators,
	 * a file: prefix for absolute paths and a trailing '/' for directories
	 * @param file the file to be URIfied
	 * @return the URIfied file as a string
	 * @throws IOException if there was a file system problem getting the
	 *         file's canonical path
	 */
	public static String fileToCanonicalUri(File file) throws IOException
	{
		// getCanonicalPath resolves "." and ".." and symbolic links, and needs file system access.
		String canonicalPath = file.getCanonicalPath();
		return buildUri(new File(canonicalPath), false);
	}

	/**
	 * Convert a file path to a URI string
	 * @param path the file path
	 * @return the URIfied path as a string
	 */
	public static String pathToUri(String path) {
		return buildUri(new File(path), false);
	}

	/**
	 * Convert a file path to a canonical URI string
	 * @param path the file path
	 * @return the canonical URIfied path as a string
	 * @throws IOException
	 */
	public static String pathToCanonicalUri(String path) throws IOException{
		return fileToCanonicalUri(new File(path));
	}

	/**
	 * Convert File.getPath to look like a canonical URI
	 * Mostly replacing path separator characters with '/'
	 * Ensures absolute paths start with 'file://' or 'file:///'
	 * Ensures directory paths have a trailing '/'
	 * @param file
	 * @return a canonical URI path for the input file
	 */
	private static String canonicalizeFilePath(File file)
	{
		String path = file.getPath();
		if (File.separatorChar != '/')
		{
			// This runs only where the separator is not '/'. Example: C:\temp\a.txt becomes
			// "c:/temp/a.txt".
			path = path.replace(File.separatorChar, '/');
			// if the path begins with a disk designation, make the designation
			// lower case
			if (path.indexOf(':') == 1)
			{
				String driveSpec = path.substring(0, 1).toLowerCase();
				path = driveSpec + path.substring(1, path.length());
			}
		}

		if (file.isAbsolute())
		{
			if (path.startsWith("/"))
			{
				path = "file://" + path;
			}
			else
			{
				// for cases where path has no leading '/' to begin with (like c:/foo/bar.cfg)
				path = "file:///" + path;
			}
		}

		// if the file is a directory append a trailing '/'
		if (file.isDirectory())
		{
			// isDirectory consults the file system, so a path that is missing or is a plain file
			// gets no trailing '/'.
			if (!path.endsWith("/"))
			{
				path = path + "/";
			}
		}

		return path;
	}

	private static String buildUri(File file, boolean forceUri) {
		String path = canonicalizeFilePath(file);
		// With forceUri false, no parse check is made.
		if (!forceUri) {
			return path;
		}

		try {
			new URI(path);
		} catch (URISyntaxException e) {
			// Not a valid URI: URL-encode each path segment and rebuild
			path = encodePath(file);
			path = canonicalizeFilePath(new File(path)); // strip out dup slashes
			// The encoded path names no existing file, so canonicalizeFilePath does not add the
			// directory's '/'; it is appended here. This result is not parsed again.
			path = path + (file.isDirectory() ? "/" : "");
		}
		return path;
	}

	private static String encodePath(File file)
	{
		File parent = file.getParentFile();
		// The root drops its trailing separator so the '/' added by the caller is not doubled. "/"
		// becomes "", so "/tmp/a" encodes to "/tmp/a".
		if (parent == null) {
			// the root element may end with a separator char, which is dropped here
			String val = file.toString();
			if (val.endsWith(File.separator)) {
				return val.substring(0, val.length()-1);
			} else {
				return val;
			}
		}
		return encodePath(parent) + '/' + StringUtil.urlEncode(file.getName());
	}

	public static URI appendRelativePath(URI base, String path)
	{
		// Strip a leading '/' and ensure that the path ends with a '/',
		// so it resolves relative to the base and can itself serve as a base.
		String trimmedPath = path;
		if (trimmedPath.startsWith("/"))
		{
			trimmedPath = trimmedPath.substring(1);
		}
		if (!trimmedPath.endsWith("/"))
		{
			trimmedPath = trimmedPath + "/";
		}

		return base.resolve(trimmedPath);
	}

	public static String addRelativePath(URI base, String path)
	{
		return appendRelativePath(base, path).toString();
	}

	public static URI buildUri(String uriString) throws URISyntaxException
	{
		if (uriString.startsWith("file:"))
		{
			// Rebuild file URIs from the canonical file they refer to
			try
			{
				String fileName = uriString.substring("file:".length());
				if (fileName.startsWith("///"))
				{
					fileName = fileName.substring("//".length());
				}

				// On Windows, handle 'file:/C:/temp/file.txt' -> 'C:/temp/file.txt'
				if (fileName.length() > 3 &&
					fileName.charAt(0) == '/' &&
					File.separatorChar == '\\' &&
					Character.isLetter(fileName.charAt(1)) &&
					fileName.charAt(2) == ':')
				{
					// On Windows, "/C:/temp/file.txt" becomes "C:/temp/file.txt".
					fileName = fileName.substring(1);
				}

				// UNC names are passed through unchanged
				if (!fileName.startsWith("//"))
				{
					// A relative name such as "file:foo" resolves against the working directory
					// through getCanonicalFile.
					File file = new File(fileName);
					//
					// buildUri(File, true) retries with an encoded path if it cannot
					// create a URI from the File, so it does not throw.
					//
					uriString = buildUri(file.getCanonicalFile(), true);
				}
			}
			catch(IOException ioe)
			{
				// Just pass through the string and let the
				// URI construction handle any issues.
			}
		}

		// Non-file strings and UNC names reach the URI constructor unchanged.
		return new URI(uriString);
	}

	/**
	 * Extract just the path portion of a URL - i.e. everything before the
	 * query portion if it has one.
	 *
	 * @param url to be parsed
	 * @return the path without any query
	 */
	public static String getPath(String url) {
		if (url == null) {
			return null;
		}

		// The cut is at the first '?'; a fragment without a query is kept.
		int queryStart = url.indexOf('?');
		return url.substring(0, queryStart == -1 ? url.length() : queryStart);
	}

	/**
	 * This method combines a base path and a relatively path into a single
	 * string. The base path is allowed to have a trailing '/' or not, and
	 * the relative path is allowed to have a leading '/' or not, but in
	 * all cases the result will have one and only one '/' separating the
	 * base and relative path segments.
	 *
	 * @param basePath
	 * @param relPath
	 * @return contatenation of relative to base with normalized intervening '/'
	 */
	public static String combinePaths(String basePath, String relPath) {
		// A null relPath returns basePath. A null basePath throws NullPointerException.
		if (relPath == null) {
			return basePath;
		}

		boolean trailingSlash = basePath.endsWith("/");
		boolean leadingSlash = relPath.startsWith("/");

		// check the trailing and leading '/' cases...
		if(trailingSlash && leadingSlash){
			// there will be a single slash in the combined string
			StringBuilder combined = new StringBuilder(basePath.length() + relPath.length() - 1);
			// Exactly one '/' is removed: "a/" with "/b" gives "a/b".
			combined.append(basePath);
			combined.deleteCharAt(basePath.length() - 1);
			combined.append(relPath);
			return combined.toString();
		} else if (!trailingSlash && !leadingSlash){
			// no slash in base or relative, add '/'
			StringBuilder combined = new StringBuilder(basePath.length() + relPath.length() + 1);
			combined.append(basePath);
			combined.append("/");
			combined.append(relPath);
			return combined.toString();
		} else{
			// one has trailing or leading '/' but not both
			return basePath + relPath;
		}
	}

	/**
	 * This method creates a URL from the URL provided and a Map of query parameters.
	 * Query parameter values which are NULL are omitted from the query string.
	 *
	 * @param baseUrl The base Url to which the query parameters should be appended.
	 * @param queryParams Map where the key is the query parameter name, and the value
	 *                    is the query parameter value.
	 * @return	URL created using provided baseUrl and queryParams
	 * @throws	IOException
	 */
	public static URL createURL(String baseUrl, Map queryParams) throws IOException {
		String queryString = createQueryString(queryParams);
		String urlWithQueryString = appendQueryString(baseUrl, queryString);
		// Throws MalformedURLException, an IOException, when the result is not a valid URL.
		return new URL(urlWithQueryString);
	}

	/**
	 * This method appends a query string to the base URL provided.
	 *
	 * @param baseUrl The base Url to which the query parameters should be appended.
	 * @param queryString The query string to append to the base.
	 * @return	URL created using provided baseUrl and queryString
	 */
	public static String appendQueryString(String baseUrl, String queryString) {
		String result = baseUrl;
		if (queryString != null && queryString.length() > 0) {
			result = baseUrl + QUERY_PREFIX + queryString;
		}
		return result;
	}

	/**
	 * This method creates a query string from a Map of query parameters.
	 * Query parameter values which are NULL, empty or "null" are omitted from the query string.
	 *
	 * @param params Map where the key is the query parameter name, and the value
	 *               is the query parameter value.
	 * @return String containing the created query string
	 * @throws IOException
	 */
	public static String createQueryString(Map params) throws IOException {
		if (params == null || params.size() == 0) {
			return EMPTY_STRING;
		}

		Object aKey;
		Object aValue;
		String value;
		StringBuilder builder = new StringBuilder();
		// Pairs follow the map's iteration order. Keys are cast to String, so any other key type
		// throws ClassCastException.
		Iterator keyIter = params.keySet().iterator();
		while (keyIter.hasNext()) {
			aKey = keyIter.next();
			aValue = params.get(aKey);
			// Do not add a null value to the query string
			if (aValue == null) {
				continue;
			}

			value = aValue.toString();
			if (value == null ||
					value.equalsIgnoreCase(NULL_STRING_VALUE) ||
					value.length() == 0) {
				continue;

			}

			// URLEncoder turns a space into '+'. Its UnsupportedEncodingException is why this
			// method declares IOException.
			builder.append(URLEncoder.encode((String) aKey, UTF8_ENCODING)).append(EQUALS)
				.append(URLEncoder.encode(value, UTF8_ENCODING)).append(AND);
		}

		if (builder.length() > 0) {
			// Every pair ends with '&', so the final one is removed here.
			if (builder.charAt(builder.length() - 1) == AND) {
				builder.delete(builder.length() - 1, builder.length());
			}
		}

		return builder.toString();
	}

	private static final String UTF8_ENCODING = "UTF-8"; //$NON-NLS-1$
	private static final String QUERY_PREFIX = "?"; //$NON-NLS-1$
	private static final String NULL_STRING_VALUE = "null"; //$NON-NLS-1$
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$
	private static final String SLASH = "/"; //$NON-NLS-1$
	private static final char EQUALS = '='; //$NON-NLS-1$
	private static final char AND = '&'; //$NON-NLS-1$
}
