package oracle.apmaas.common.utility.httputils.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * HTTP Server API wrapper for testing
 */
public class HttpTestServer {

    private HttpServer m_server;
    /**
     * Null for the port-only constructors. getAddress then reports "localhost".
     */
    private String m_host;

    /**
     * Constructs the HttpServer to listen on the given port on all local addresses
     * @param port
     * @throws IOException 
     */
    public HttpTestServer( int port ) throws IOException {
        // Port 0 lets the system pick a free port. getAddress reports the one chosen.
        InetSocketAddress addr = new InetSocketAddress(port);
        m_server = createServer(addr);
        // Started at once, so handlers from addHandler attach to a running server.
        m_server.start();
    }

    /**
     * Constructs the HttpServer to listen on the given port bound to the given host
     * @param host
     * @param port
     * @throws IOException 
     */
    public HttpTestServer( String host, int port ) throws IOException {
        m_host = host;
        InetSocketAddress addr = new InetSocketAddress(host,port);
        m_server = createServer(addr);
        m_server.start();

    }

    /**
     * Constructs HttpServer listening on the given port using the given thread pool
     * @param port
     * @param executor
     * @param backlogCnt
     * @throws IOException 
     */
    public HttpTestServer( int port, Executor executor, int backlogCnt ) throws IOException {
        InetSocketAddress addr = new InetSocketAddress(port);
        // Bypasses createServer, so subclass server types are not used here. A backlog of zero or
        // less selects the system default.
        m_server = HttpServer.create(addr, backlogCnt);
        m_server.setExecutor(executor);
        m_server.start();
    }

    /**
     * Shuts down the server, waiting delay ms for still pending requests
     * to complete.
     * @param delay ms to allow within before shutting down server.
     */
    public void shutdown( int delay ) {
        if( m_server!=null ) {
            m_server.stop(delay);
        }
    }

    /**
     * Returns the address the server is listening on
     * @return InetSocketAddress
     */
    public InetSocketAddress getAddress() {
        // The bound address can be the wildcard, which is no client target. The host is replaced
        // and the real bound port is kept.
        InetSocketAddress addr = m_server.getAddress();
        if(m_host!=null) {
            addr = new InetSocketAddress(m_host, addr.getPort());
        } else {
            addr = new InetSocketAddress("localhost", addr.getPort());
        }
        return addr;
    }

    /**
     * Returns a string containing the hostname and port
     * @return String URL for server: http://hostname:port
     */
    public String getServerUrl() {
        InetSocketAddress addr = this.getAddress();
        return "http://"+addr.getHostName()+":"+addr.getPort();
    }

    /**
     * Allows subclasses to create HttpS or other server types
     * @param addr
     * @return HttpServer
     * @throws IOException 
     */
    protected HttpServer createServer( InetSocketAddress addr ) throws IOException {
        // Backlog 0 selects the system default.
        return HttpServer.create(addr, 0);
    }

    /**
     * Register a handler for the given server path
     * @param path URI path to handler (i.e. "/my/path/handler/")
     * @param handler instance for processing requests on the given path
     */
    public void addHandler( String path, HttpHandler handler ) {
        m_server.createContext(path, handler);
    }

    /**
     * Reads the whole request body
     * @param req
     * @return byte[] request body data
     * @throws IOException 
     */
    public static byte[] getRequestData( HttpExchange req ) throws IOException {
        if( req!=null ) {
            return getBytes(req.getRequestBody());
        } else {
            throw new IllegalArgumentException("Illegal null HttpExchange to getContentLength");
        }
    }
    
    /**
     * Reads until end of stream and leaves the stream open. Short reads are fine, e.g. 10000 bytes
     * arrive over at least three reads.
     */
    public static byte[] getBytes( InputStream in ) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte buf[] = new byte[4096];
        int readCnt = 0;
        while ((readCnt = in.read(buf)) != -1){
            data.write(buf, 0, readCnt);
        }
        return data.toByteArray();
    }

    /**
     * Sends the given data as a response to the client using the HttpExchange
     * @param req HttpExchange request to respond to
     * @param status integer response status code (HttpURLConnection.HTTP_NOT_FOUND)
     * @param data byte[] response data to send
     * @throws IOException 
     */
    public static void sendResponse( HttpExchange req, int status, byte[] data ) throws IOException {
        // Null or empty data gives length 0, which HttpExchange treats as chunked with no body
        // written.
        long len=0;
        if(data!=null) {
            len = data.length;
        }
        // Send headers with the length of the data
        req.sendResponseHeaders(status, len);
        if(data!=null) {
            req.getResponseBody().write(data);
        }
        // Closing ends the exchange and completes a chunked response.
        req.close();
    }
    
    /**
     * Returns the Java string representation for the HTTP Content type.
     * <p>
     * Note: UTF-8 or other encoding type defined in content-type value
     * @param req HttpExchange receiving a request
     * @return String HTTP Content type value
     */
    public static String getContentType( HttpExchange req ) {
    	// Header lookup ignores case. Several values are joined with "; ", e.g. "text/plain" and
    	// "charset=UTF-8" give "text/plain; charset=UTF-8".
    	List<String> type = req.getRequestHeaders().get("Content-type");
    	if( type==null ) {
    		// An absent header yields "", never null.
    		return ""; // Optional header
    	} else if( type.size()==1 ) {
    		return type.get(0);
    	} else {
    		StringBuilder joined = new StringBuilder();
    		for( String val : type ) {
    			if( joined.length()!=0 ) {
    				joined.append("; ");
    			}
    			joined.append(val);
    		}
    		return joined.toString();
    	}
    }
}
