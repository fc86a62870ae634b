/*
 * Stand-in for WebLogic's naming, which cannot be had here: a JNDI InitialContextFactory whose
 * context answers java:comp/env/jmx/runtime with the platform MBeanServer and supports lookup
 * and close alone. Selected through the java.naming.factory.initial property.
 */
package appserver.stub;

import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class RuntimeContextFactory implements InitialContextFactory {

    public static final String RUNTIME_NAME = "java:comp/env/jmx/runtime";

    public Context getInitialContext(Hashtable<?, ?> environment) {
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] {Context.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                        if (method.getName().equals("close")) {
                            return null;
                        }
                        // Only lookup and close work here, and lookup knows one name; a WebLogic
                        // server's context also binds, lists and resolves its other names.
                        if (!method.getName().equals("lookup")) {
                            throw new OperationNotSupportedException(method.getName());
                        }
                        if (!RUNTIME_NAME.equals(String.valueOf(args[0]))) {
                            throw new NameNotFoundException(String.valueOf(args[0]));
                        }
                        return ManagementFactory.getPlatformMBeanServer();
                    }
                });
    }
}
