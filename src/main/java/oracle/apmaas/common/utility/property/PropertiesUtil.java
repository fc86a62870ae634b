package oracle.apmaas.common.utility.property;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apmaas.common.utility.TimeUtils;
import oracle.apmaas.common.utility.security.EncryptionProvider;

public class PropertiesUtil
{
	public static Logger s_logger = Logger.getLogger("oracle.apmaas.common.utility") ;

	// A property line as the properties format splits it: the name, then '=', ':' or whitespace, then the value
	private static final Pattern PROPERTY_LINE = Pattern.compile("\\s*([^=:\\s]+)\\s*[=:\\s]\\s*(.*)") ;

	/**
	 * Purpose: Parses given file to Properties object.
	 *
	 * @param pathToFile - File path to parse properties from
	 * @return Properties object containing the values from file
	 */
	public static Properties readProperties(String pathToFile)
	{
		Properties properties = new Properties() ;
		InputStream inputStream = null ;
		try
		{
			inputStream = new FileInputStream(pathToFile) ;
			// Properties.load on a stream reads ISO-8859-1. On an IOException the method still
			// returns the object, empty or holding the entries read before the error.
			properties.load(inputStream) ;
		}
		catch (IOException ex)
		{
			s_logger.log(Level.SEVERE, "Failed to read " + pathToFile, ex) ;
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close() ;
				}
				catch (IOException e)
				{
					s_logger.log(Level.SEVERE, "Failed to close input stream for " + pathToFile, e) ;
				}
			}
		}
		return properties ;
	}

	public static enum SecuredStatus
		{
			NoPropertyToSecure,
			AlreadySecured,
			AssumeSecured,
			Secured,
			Failed
		}
	
	/**
	 * Purpose: Encrypts the sensitive values of the agent properties file, like oracle.apmaas.common.registrationKey=
	 * &lt;key&gt; or any property declared with the '.secure' suffix
	 * <br>
	 * <br>
	 * Returns:<br>
	 * <code>
	 * <br> 
	 * NoPropertyToSecure (no property to secure : file found, has properties but none is sensitive)
	 * <br> 
	 * AlreadySecured (all properties were already secured)
	 * <br> 
	 * AssumeSecured (other process was securing the file)
	 * <br> 
	 * Secured (file secured hereby)
	 * <br> 
	 * Failed (could not secure because of reason)
	 * </code>
	 */
	public static SecuredStatus secureProperties(String pathToFile)
	{
		boolean needSecure = false ;
		boolean hasSensitiveProperty = false ;
		FileLock lock = null ;
		boolean timeout = false ;
		// Use NIO so that we can lock the file
		FileChannel channel = null ;
		String fileContent = null ;
		SecuredStatus status = SecuredStatus.NoPropertyToSecure ;

		try
		{
			try
			{
				// Open the property file for read and write access
				RandomAccessFile raf = new RandomAccessFile(pathToFile, "rw") ;
				// The "rw" mode above creates an empty file if none exists, when its directory
				// exists. That case ends as NoPropertyToSecure.
				channel = raf.getChannel() ;

				long startedClock = System.currentTimeMillis() ;
				// Overlapping calls may occur - give up waiting for the lock after this timeout
				int waitForLock = 10 * 1000 ;
				// Only the first lock failure is traced, so the retry loop does not flood the log.
				boolean fineTrace = false ;

				// Check that we can get an exclusive access to the property file
				do
				{
					try
					{
						// tryLock returns null while another process holds the lock. If this JVM
						// already holds it, tryLock throws OverlappingFileLockException, which is
						// caught here and retried.
						lock = channel.tryLock() ;
					}
					catch (Exception ee)
					{
						if (! fineTrace && s_logger.isLoggable(Level.FINE))
						{
							s_logger.log(Level.FINE, "Failed locking the property file '" + pathToFile + "'", ee) ;
							fineTrace = true ;
						}
					}

					// The timeout is checked after every attempt. 10 * 1000 ms gives up after
					// about 10 s of 1 ms sleeps.
					timeout = (System.currentTimeMillis() - startedClock) > waitForLock ;

					// Sleep if no lock
					if (lock == null)
						TimeUtils.sleepInMillSec(1) ;

					// Loop till lock get or timeout
				}
				while (lock == null && ! timeout) ;

				// If the lock was obtained - read the properties
				if (! timeout)
				{
					// The thread owns its lock, then read the content of the file
					channel.position(0L) ;
					ByteBuffer buffer = ByteBuffer.allocateDirect((int) channel.size()) ;
					channel.read(buffer) ;
					buffer.rewind() ;
					// The content is kept as UTF-8 text because the rewrite below works on the raw
					// lines, not on the parsed Properties.
					fileContent = Charset.forName("UTF-8").decode(buffer).toString() ;

					Properties properties = new Properties() ;
					properties.load(new StringReader(fileContent)) ;

					for (Map.Entry<Object, Object> entry: properties.entrySet())
					{
						String propName = entry.getKey().toString() ;
						Object value = entry.getValue() ;
						if (value != null)
						{
							String propValue = value.toString() ;
							// Two kinds of entry count as sensitive: names listed in
							// propertiesToSecure, and any name ending in ".secure".
							if (CommonProperty.propertiesToSecure.contains(propName))
							{
								hasSensitiveProperty = true ;

								if (EncryptionProvider.needsEncryption(propValue))
									needSecure = true ;
							}

							// Check for secure properties (propName.secure=value)
							else if (propName.endsWith(CommonProperty.SECURE_PROPERTY_SUFFIX))
							{
								hasSensitiveProperty = true ;

								// Example: "db.password.secure" minus the 7-character suffix gives
								// "db.password".
								String propertyName = propName.substring(0, (propName.length() - CommonProperty.SECURE_PROPERTY_SUFFIX.length())) ;

								// Add to the list of property to secure - for all possible users
								CommonProperty.propertiesToSecure.add(propertyName) ;

								if (EncryptionProvider.needsEncryption(propValue))
									needSecure = true ;
							}
						}
					}
				}
			}
			catch (Exception ee)
			{
				// A file that cannot be opened or read could not be checked, so it is not reported as secured.
				s_logger.log(Level.WARNING, "Failed reading property file '" + pathToFile + "'. Check that the file exists and that its access rights are correctly set. ", ee) ;
				return(SecuredStatus.Failed) ;
			}

			// If no property to secure - then it is secured - just terminate
			if (! needSecure)
			{
				// timeout true means the lock was never obtained and the file was not read.
				if (! timeout)
					return(hasSensitiveProperty? SecuredStatus.AlreadySecured: SecuredStatus.NoPropertyToSecure) ;
				else
				{
					// The lock could not be obtained - another process is assumed to be securing the file
					s_logger.log(Level.INFO, "Property file '" + pathToFile + "' should have been secured by another starting process.") ;
					return(SecuredStatus.AssumeSecured) ;
				}
			}
			// Else - we have new content to overwrite the existing property with ...
			else
			{
				StringBuilder newFileContent = new StringBuilder() ;
				try
				{
					// The rewrite goes line by line over the original text, so comments, order and
					// non-sensitive lines stay as they were.
					BufferedReader reader = new BufferedReader(new StringReader(fileContent)) ;

					String line ;
					while ((line = reader.readLine()) != null)
					{
						// Verify that line is a property name / value
						Matcher matcher = PROPERTY_LINE.matcher(line) ;
						// Splitting at the first separator lets the value itself contain '=' or ':'.
						if (matcher.matches())
						{
							String propNamePart = matcher.group(1) ;
							String propValuePart = matcher.group(2).trim() ;

							// Encrypt the value of sensitive properties
							if (CommonProperty.propertiesToSecure.contains(propNamePart) || propNamePart.endsWith(CommonProperty.SECURE_PROPERTY_SUFFIX))
							{
								// Each value is checked again, so an already encrypted value is
								// not encrypted twice.
								if (EncryptionProvider.needsEncryption(propValuePart))
									line = propNamePart + " = " + EncryptionProvider.encrypt(propValuePart) ;
							}
						}
						// readLine strips line terminators and every line is rewritten with "\n",
						// so CRLF endings become LF.
						newFileContent.append(line).append("\n") ;
					}
					reader.close() ;

					// Build a file content out of the lines
					fileContent = newFileContent.toString() ;

					// Store the content of the file through the lock first
					ByteBuffer buffer = Charset.forName("UTF-8").encode(fileContent) ;
					channel.position(0L) ;
					// The write starts at offset 0 over the old content. The truncate that follows
					// drops leftover bytes when the new content is shorter.
					int writtenBytes = channel.write(buffer) ;

					// Flatten out the file based on the content length
					channel.truncate(writtenBytes) ;

					s_logger.log(Level.INFO, "Property file '" + pathToFile + "' has been secured.") ;
					status = SecuredStatus.Secured ;
				}
				catch (Exception ee)
				{
					status = SecuredStatus.Failed ;
					s_logger.log(Level.WARNING, "File '" + pathToFile + "' could not have its credentials secured. Sensitive information is still in plain text - make sure that its access rights are granted to owner only", ee) ;
				}
			}
		}
		finally
		{
			if (channel != null)
			{
				try
				{
					channel.close() ;
				}
				catch (IOException ee)
				{
					s_logger.log(Level.FINEST, "Failed closing channel", ee) ;
				}
			}
			if (lock != null)
			{
				try
				{
					lock.release() ;
				}
				catch (IOException ee)
				{
					s_logger.log(Level.FINEST, "Failed releasing lock", ee) ;
				}
			}
		}
		// Reached only after the rewrite branch, so status here is Secured or Failed.
		return(status) ;
	}

	/**
	 * Purpose: Writes given Properties object to a file,
	 * overriding it in case the file already exists at that path.
	 *
	 * @param pathToFile Path to the output file
	 * @param properties Properties object to be written to file
	 */
	public static void writeProperties(String pathToFile, Properties properties)
	{
		OutputStream outputStream = null ;
		try
		{
			// FileOutputStream empties an existing file at once, so a failure inside store leaves
			// the file partial.
			outputStream = new FileOutputStream(pathToFile) ;
			// store writes ISO-8859-1 with escapes and, with null comments, a date line only.
			// Comments and line order from an earlier file are not kept.
			properties.store(outputStream, null) ;
		}
		catch (IOException e)
		{
			s_logger.log(Level.SEVERE, "Failed to write properties to file " + pathToFile, e) ;
		}
		finally
		{
			if (outputStream != null)
			{
				try
				{
					outputStream.close() ;
				}
				catch (IOException e)
				{
					s_logger.log(Level.SEVERE, "Failed to close output stream for file "
							+ pathToFile, e) ;
				}
			}
		}
	}

}
